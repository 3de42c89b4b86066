/*
 * Tests the process's installation data in its .dds side file. The first test adds a data source
 * and a preparation statement with the section's buttons, saves, and reads the entry back through
 * a reopened editor. The second test puts an entry holding its own JNDI name into the side file
 * model and renames it in the section. It then checks that a declaration entry now holds the data
 * source and that the entry names that declaration.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * A data source and its preparation statement, added with the buttons of the process's installation tab, kept
 * in the .dds side file and read back with the process.
 */
class SqlSupportSectionTest {

	@Test
	void dataSourceIsKeptInTheDdsFile() throws Throwable {
		BPELEditor editor = UITestHost.open();
		// Selecting the process brings up the process-level sections, this one among them.
		editor.selectModelObject(editor.getProcess());
		Control sheet = UITestHost.host().getPropertySheet().getControl();
		UITestHost.section(SqlSupportSection.class);
		// No side file exists before the edits, so its presence after the save shows the save
		// wrote it.
		assertFalse(SideFileManager.existsDDS(editor));
		// Tab 0 of the folder holds the data source tree and buttons used below.
		UITestHost.find(sheet, CTabFolder.class, f -> true).setSelection(0);

		UITestHost.press(sheet, Messages.getString("AbstractDataSetupSection.New_Datasource_Button_Text"));
		// The first new data source is labelled with the data source label followed by " 0".
		String dataSource = Messages.getString("StatementLabelProvider.Datasource_Label") + " 0";
		// Selecting the data source's preparation statements node makes New Statement add a
		// statement there.
		Widgets.select(UITestHost.find(sheet, Tree.class, t -> true), dataSource, Messages.getString("StatementLabelProvider.Preparation_Statements_Label"));
		UITestHost.press(sheet, Messages.getString("AbstractDataSetupSection.New_Statement_Button_Text"));
		editor.doSave(null);
		assertTrue(SideFileManager.existsDDS(editor));

		IFile process = editor.getEditModelClient().getEditModel().getPrimaryFile();
		BPELEditor reopened = UITestHost.host().openEditor(process);
		// The asserts read the side file model of the reopened editor.
		TStatementDataDefinitionEntry entry = (TStatementDataDefinitionEntry) SideFileManager.getDeploymentDataSetup(reopened)
				.getStatementDataDefinitionEntry().get(0);
		assertEquals(dataSource, entry.getDisplayName());
		assertEquals(1, entry.getPreparationStatement().size());
	}

	@Test
	void editingTheDisplayNameKeepsTheStoredJndiName() throws Throwable {
		BPELEditor editor = UITestHost.open();
		// a data source whose JNDI name the .dds holds in the entry itself, not in a declaration
		TStatementDataDefinitionEntry entry = DmaFactory.eINSTANCE.createTStatementDataDefinitionEntry();
		entry.setDisplayName("Orders");
		entry.setDataSource(DmaFactory.eINSTANCE.createTDataSource());
		entry.getDataSource().setJndiName("jdbc/Orders");
		TDeploymentDataSetup dds = SideFileManager.getDeploymentDataSetup(editor);
		// The entry is added straight to the model, so the section shows it once the process is
		// selected.
		dds.getStatementDataDefinitionEntry().add(entry);
		editor.selectModelObject(editor.getProcess());
		Control sheet = UITestHost.host().getPropertySheet().getControl();
		UITestHost.section(SqlSupportSection.class);
		UITestHost.find(sheet, CTabFolder.class, f -> true).setSelection(0);
		Widgets.select(UITestHost.find(sheet, Tree.class, t -> true), "Orders");

		Text displayName = UITestHost.find(sheet, Text.class, t -> "Orders".equals(t.getText()));
		displayName.setText("Order database");
		// The default selection event, as sent by Enter, is what makes the section take the new
		// name.
		displayName.notifyListeners(SWT.DefaultSelection, new Event());
		TDeclarationEntry declaration = (TDeclarationEntry) dds.getDeclarationEntry().get(0);
		// After the rename, the entry refers to the declaration by name, and the declaration's
		// value carries the JNDI name.
		assertEquals(declaration.getName(), entry.getDataSourceDeclaration());
		assertTrue(declaration.getValue() instanceof TDataSource, "the declaration has the data source");
		assertEquals("jdbc/Orders", ((TDataSource) declaration.getValue()).getJndiName());
	}
}
