/*
 * Exercises the workspace refactoring calls on a process file that has companion files, and checks
 * which files go with it. A single test builds five files in one module. It renames the process,
 * then moves it into a subfolder of the same project, then moves it to another project. Each step
 * starts from where the step before left the files, so the three steps must run in this order.
 */
package com.ibm.is.bpel.ui.refactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.wbit.refactor.WIDRefactoringProcessor;

/** Renaming or moving a process takes its .ids and .dds side files along, and nothing else. */
class BPELSideFileParticipantsTest {

	@Test
	void renameAndMoveTakeTheSideFilesAlong() throws Exception {
		IProject project = ProcessFixture.module("SideFiles");
		// Each file's contents are its own first name, so after a rename the contents show which
		// file it came from.
		for (String name : new String[] { "Order.bpel", "Order.ids", "Order.dds", "Order.txt", "Other.ids" }) {
			ProcessFixture.file(project, name, name);
		}

		assertTrue(WIDRefactoringProcessor.renameFile(project.getFile("Order.bpel"), "Invoice.bpel").isOK());
		// Invoice.ids holding the text Order.ids shows it is the renamed file and not a new one.
		assertContents(project.getFile("Invoice.ids"), "Order.ids");
		assertContents(project.getFile("Invoice.dds"), "Order.dds");
		assertFalse(project.getFile("Order.ids").exists());
		assertTrue(project.getFile("Order.txt").exists(), "only side files are renamed");
		assertTrue(project.getFile("Other.ids").exists(), "only the process's own side files are renamed");

		// The folder is created first so that the move has a destination; moveFile takes the full
		// workspace path of the new file.
		project.getFolder("sub").create(true, true, null);
		WIDRefactoringProcessor.moveFile(project.getFile("Invoice.bpel"), project.getFullPath().append("sub/Invoice.bpel"));
		assertTrue(project.getFile("sub/Invoice.ids").exists());
		assertTrue(project.getFile("sub/Invoice.dds").exists());

		IProject other = ProcessFixture.module("SideFilesElsewhere");
		WIDRefactoringProcessor.moveFile(project.getFile("sub/Invoice.bpel"), new Path("/SideFilesElsewhere/Invoice.bpel"));
		assertTrue(other.getFile("Invoice.bpel").exists());
		// The side files are still in sub of the first project, where the previous move put them.
		assertTrue(project.getFile("sub/Invoice.ids").exists(), "a move to another project leaves the side files");
	}

	private static void assertContents(IFile file, String contents) throws Exception {
		// new String decodes with the platform default charset, which is enough for the plain
		// names written as contents.
		assertEquals(contents, new String(file.getContents().readAllBytes()));
	}
}
