/*
 * Tests the style combo of an SQL statement activity, which replaces the activity's first
 * extensibility element. A shared helper adds the activity, picks the third of four styles and
 * fires the selection. One test sets the warning preference to true, queues no answer, and checks
 * both the swap and its undo. The other sets the preference to false, answers No to every
 * question, and checks that exactly one question was asked and nothing changed.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.CCombo;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.SqlStatementEntry;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** The style switch of an activity's property sheet replaces its DMA element, after the user's confirmation. */
class InfoserviceStyleSwitchSectionTest {

	private static final String WARNING = "change_infoservice_style_dialog_warning";

	private static Invoke switchToRetrieveSet(BPELEditor editor) throws Exception {
		UITestHost.add(editor, SqlStatementEntry.class);
		UITestHost.section(InfoserviceStyleSwitchSection.class);
		// The style combo is found as the sheet's combo with four items.
		CCombo style = UITestHost.find(UITestHost.host().getPropertySheet().getControl(), CCombo.class, c -> c.getItemCount() == 4);
		// the window runs as the user sees it: SWT hooks its own listeners on the combo
		while (style.getDisplay().readAndDispatch()) {
		}
		// Index 2 is the style the assertions expect to produce a retrieve set.
		style.select(2);
		// Selecting through the API does not notify listeners, so the selection event is sent
		// explicitly.
		UITestHost.select(style);
		// The activity is read from the sequence after the switch rather than kept from add, so
		// the test sees whatever the switch left in first place.
		return (Invoke) UITestHost.sequence(editor).getActivities().get(0);
	}

	@Test
	void switchReplacesTheActivityAndUndoRestoresIt() throws Exception {
		BPELEditor editor = UITestHost.open();
		UIPlugin.getPlugin().getPreferenceStore().setValue(WARNING, true);
		Invoke invoke = switchToRetrieveSet(editor);
		assertTrue(invoke.getEExtensibilityElements().get(0) instanceof TRetrieveSet);
		editor.getCommandStack().undo();
		// The activity is read again after undo for the same reason.
		assertTrue(((Invoke) UITestHost.sequence(editor).getActivities().get(0)).getEExtensibilityElements().get(0) instanceof TSqlSnippet);
	}

	@Test
	void declinedConfirmationAsksOnceAndKeepsTheActivity() throws Exception {
		BPELEditor editor = UITestHost.open();
		UIPlugin.getPlugin().getPreferenceStore().setValue(WARNING, false);
		// The counter sits in an array so the handler can increment it.
		int[] asked = { 0 };
		answerNo(asked);
		Invoke invoke = switchToRetrieveSet(editor);
		assertEquals(1, asked[0], "questions asked for one choice");
		assertTrue(invoke.getEExtensibilityElements().get(0) instanceof TSqlSnippet);
		// assertSame works on these small ints because autoboxed values from -128 to 127 are
		// cached.
		assertSame(1, UITestHost.sequence(editor).getActivities().size());
	}

	/** Answers each question No, counting them. */
	private static void answerNo(int[] asked) throws Exception {
		UITestHost.onDialog(shell -> {
			UITestHost.press(shell, IDialogConstants.NO_LABEL);
			asked[0]++;
			try {
				// Each handler queues the next one, so any further question is also answered No
				// and counted instead of blocking the test.
				answerNo(asked);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
