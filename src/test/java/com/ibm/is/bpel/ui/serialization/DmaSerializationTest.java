package com.ibm.is.bpel.ui.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.RetrieveSetEntry;
import com.ibm.is.bpel.ui.actions.SqlStatementEntry;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.resource.BPELResourceImpl;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** U18: a process with DMA elements, saved through DmaSerializerImpl and read back through DmaDeserializerImpl. */
class DmaSerializationTest {

	@Test
	void savedProcessReadsBackTheSame() throws Exception {
		BPELEditor editor = UITestHost.open();
		Invoke sql = UITestHost.add(editor, SqlStatementEntry.class);
		UITestHost.add(editor, RetrieveSetEntry.class);
		TUseDataSource dataSource = DmaFactory.eINSTANCE.createTUseDataSource();
		((TSqlSnippet) sql.getEExtensibilityElements().get(0)).getStatement().setDataSource(dataSource);
		((TSqlSnippet) sql.getEExtensibilityElements().get(0)).getStatement().setDisplayName("Read orders");
		editor.doSave(null);
		assertTrue(!editor.isDirty());

		IFile file = editor.getEditModelClient().getEditModel().getPrimaryFile();
		BPELResourceImpl reread = new BPELResourceImpl(org.eclipse.emf.common.util.URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		reread.load(file.getContents(), null);
		List<?> saved = ((Sequence) editor.getProcess().getActivity()).getActivities();
		List<?> read = ((Sequence) ((Process) reread.getContents().get(0)).getActivity()).getActivities();
		assertEquals(2, read.size());
		for (int i = 0; i < saved.size(); i++) {
			assertTrue(EcoreUtil.equals(((Invoke) saved.get(i)).getEExtensibilityElements(), ((Invoke) read.get(i)).getEExtensibilityElements()),
					"activity " + i);
		}
		assertEquals(3, ((Process) reread.getContents().get(0)).getVariables().getChildren().size());
	}
}

