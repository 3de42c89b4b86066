/*
 * Checks the variable value section, which shows a sub-section chosen by the selected variable's
 * type and name and keeps values in the process's .ids side file. select picks a process variable
 * by index and returns the section. The tests cover a data source JNDI name stored in the side
 * file model and on disk, and the sub-section for a set reference. They also cover a variable name
 * that is not valid and its repair, and the shortening of an overlong table prefix.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** A variable's initial value, by the kind of its type, kept in the process's .ids file. */
class VariableValueContainerSectionTest {

	private static VariableValueContainerSection select(BPELEditor editor, int variable) throws Exception {
		editor.selectModelObject(editor.getProcess().getVariables().getChildren().get(variable));
		return UITestHost.section(VariableValueContainerSection.class);
	}

	@Test
	void dataSourceJndiNameIsKeptInTheIdsFile() throws Exception {
		BPELEditor editor = UITestHost.open();
		VariableValueContainerSection section = select(editor, 0);
		// fCurrentSection holds the index of the sub-section on show; variable 0 is expected to be
		// a data source.
		assertEquals(AbstractVariableValueContainerSection.DATA_SOURCE_VALUE, section.fCurrentSection);

		Text jndi = UITestHost.find(UITestHost.host().getPropertySheet().getControl(), Text.class, t -> t.getEditable());
		jndi.setText("jdbc/orders");
		// The default selection event, as sent by Enter, makes the section store the typed name.
		jndi.notifyListeners(SWT.DefaultSelection, new Event());

		TVariableEntry entry = (TVariableEntry) SideFileManager.getInstanceDataSetup(editor).getVariableEntry().get(0);
		assertEquals("OrderDB", entry.getVariable());
		editor.doSave(null);
		// The .ids path is the process file's location with its extension replaced by ids.
		assertTrue(Files.readString(Path.of(editor.getEditModelClient().getEditModel().getPrimaryFile().getLocation()
				.removeFileExtension().addFileExtension("ids").toOSString())).contains("jdbc/orders"));
	}

	@Test
	void sectionFollowsTheVariable() throws Exception {
		// Every quoted "customer" becomes "1customer", a name starting with a digit, which the
		// section must report as corrupt for variable 2.
		BPELEditor editor = UITestHost.open(Files.readString(Path.of("examples/ui/OrderProcess.bpel")).replace("\"customer\"", "\"1customer\""));
		assertEquals(AbstractVariableValueContainerSection.SET_REF_VALUE, select(editor, 1).fCurrentSection);
		assertEquals(AbstractVariableValueContainerSection.CORRUPT_NAME, select(editor, 2).fCurrentSection);
		((BPELVariable) editor.getProcess().getVariables().getChildren().get(2)).setName("customer");
		// Once variable 2 has a valid name, the section must move off the corrupt case.
		assertEquals(AbstractVariableValueContainerSection.NO_VALUE, select(editor, 2).fCurrentSection);
	}

	@Test
	void tooLongPrefixIsRefused() throws Exception {
		BPELEditor editor = UITestHost.open();
		VariableValueContainerSection container = select(editor, 1);
		// The prefix field is private, so reflection reads it from the set reference sub-section.
		Field prefixField = SetRefValueSection.class.getDeclaredField("fTablePrefixText");
		prefixField.setAccessible(true);
		Text prefix = (Text) prefixField.get(container.fSections[AbstractVariableValueContainerSection.SET_REF_VALUE]);
		// OK answers the dialog that the overlong prefix brings up.
		UITestHost.onDialog(shell -> UITestHost.press(shell, IDialogConstants.OK_LABEL));
		prefix.setText("ORDERS123");
		// The key-up event triggers the length check: ORDERS123 has nine characters and is cut to
		// its first eight.
		prefix.notifyListeners(SWT.KeyUp, new Event());
		assertEquals("ORDERS12", prefix.getText());
	}
}
