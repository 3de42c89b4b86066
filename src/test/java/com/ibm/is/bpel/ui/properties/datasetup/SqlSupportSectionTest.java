package com.ibm.is.bpel.ui.properties.datasetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.commands.AddStatementDataDefinitionEntryToDdsCommand;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** U14: a data source of the process's installation, kept in the .dds side file and read back with the process. */
class SqlSupportSectionTest {

	@Test
	void dataSourceIsKeptInTheDdsFile() throws Throwable {
		BPELEditor editor = UITestHost.open();
		editor.selectModelObject(editor.getProcess());
		UITestHost.section(SqlSupportSection.class);
		assertFalse(SideFileManager.existsDDS(editor));

		TStatementDataDefinitionEntry entry = DmaFactory.eINSTANCE.createTStatementDataDefinitionEntry();
		entry.setDisplayName("Orders");
		editor.getCommandFramework().execute(new AddStatementDataDefinitionEntryToDdsCommand(SideFileManager.getDeploymentDataSetup(editor), entry));
		editor.doSave(null);
		assertTrue(SideFileManager.existsDDS(editor));

		IFile process = editor.getEditModelClient().getEditModel().getPrimaryFile();
		BPELEditor reopened = UITestHost.host().openEditor(process);
		assertEquals("Orders", ((TStatementDataDefinitionEntry) SideFileManager.getDeploymentDataSetup(reopened)
				.getStatementDataDefinitionEntry().get(0)).getDisplayName());
	}
}
