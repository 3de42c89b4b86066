/*
 * Builds a module holding the process Order.bpel and the side file Order.ids, adds an
 * information-service invoke whose input parameter uses a qualified type, saves the process and
 * indexes both files. The index must link the process and its side file in both directions and
 * list the process as referencing the parameter's type. A process in a project without the module
 * nature must get no references.
 */
package com.ibm.is.bpel.ui.indexing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationService;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.actions.InfoServiceAction;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.index.IndexManager;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.ui.WBIUIConstants;

/** The index learns a process's side files, the process of a side file, and the types its parameters use. */
class IndexHandlersTest {

	@Test
	void indexesSideFilesAndParameterTypes() throws Exception {
		// module sets the module nature, unlike the plain project made further down, whose process
		// must stay unindexed.
		IProject project = ProcessFixture.module("Indexed");
		IFile process = ProcessFixture.process(project, "Order");
		IFile ids = ProcessFixture.file(project, "Order.ids", "<ids/>");
		// The file is loaded into its own resource set, so the edits below change a model that is
		// saved straight back to this file.
		Process model = ProcessFixture.load(process);
		Invoke invoke = ProcessFixture.add(model, new InfoServiceAction());
		TInvokeInformationServiceParameter parameter = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
		parameter.setName("customer");
		// The type is written in {namespace}local form and is later matched as a QName of that
		// namespace and local part.
		parameter.setType("{http://example.com/crm}Customer");
		((TInvokeInformationService) invoke.getEExtensibilityElements().get(0)).getStatement().getInput().add(parameter);
		// Saving before indexing lets the indexer read the added parameter from the file.
		model.eResource().save(null);

		IndexManager index = IndexManager.getIndexManager();
		index.addFileToIndex(process);
		index.addFileToIndex(ids);
		// File references come back as workspace path strings, while getReferencingFiles returns
		// IFile objects.
		assertEquals(List.of("/Indexed/Order.ids"), index.getFileReferences(process), "no .dds file, no reference");
		assertEquals(List.of("/Indexed/Order.bpel"), index.getFileReferences(ids));
		assertEquals(List.of(process), index.getReferencingFiles(WBIUIConstants.INDEX_QNAME_DATA_TYPE, new QName("http://example.com/crm", "Customer")));

		IProject plain = ProcessFixture.project("NotAModule");
		// A minimal process with no variables or activities, so only the missing module nature
		// keeps it out of the index.
		IFile other = ProcessFixture.file(plain, "Other.bpel", "<process/>");
		index.addFileToIndex(other);
		assertTrue(index.getFileReferences(other).isEmpty(), "only the processes of modules are indexed");
	}
}
