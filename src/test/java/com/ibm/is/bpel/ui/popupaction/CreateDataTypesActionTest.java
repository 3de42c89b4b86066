/*
 * Runs the popup action on the open process twice. The first run follows the removal of
 * dmaTypes.xsd and expects the file's bytes to equal those the factory extracts. The second run
 * follows an overwrite of the file with a tiny schema and expects those bytes to be left
 * untouched.
 */
package com.ibm.is.bpel.ui.popupaction;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.DMAContextFactory;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** The popup action on a process creates dmaTypes.xsd in its module, and keeps one that is there. */
class CreateDataTypesActionTest {

	private static final String ACTION = "com.ibm.is.bpel.ui.popupaction.CreateDataTypesAction";

	@Test
	void createsDmaTypesOnceInTheModule() throws Exception {
		BPELEditor editor = UITestHost.open();
		IFile types = editor.getEditModelClient().getEditModel().getPrimaryFile().getProject().getFile("dmaTypes.xsd");
		if (types.exists()) {
			// Deleting the file first makes the first run a creation rather than a keep, whatever
			// earlier tests left behind.
			types.delete(true, null);
		}
		UITestHost.host().runPopupAction(ACTION, editor.getProcess());
		// Waiting for workspace jobs before reading keeps the assertion from racing any job the
		// action schedules.
		UITestHost.host().waitForJobs();
		assertArrayEquals(DMAContextFactory.extractDMATypesXSD(), read(types));

		types.setContents(new ByteArrayInputStream("<schema/>".getBytes()), true, false, null);
		UITestHost.host().runPopupAction(ACTION, editor.getProcess());
		UITestHost.host().waitForJobs();
		assertArrayEquals("<schema/>".getBytes(), read(types));
	}

	private static byte[] read(IFile file) throws Exception {
		// With force set to true, getContents reads the file even if the workspace is out of sync
		// with the file system. Try-with-resources closes the stream.
		try (InputStream in = file.getContents(true)) {
			return in.readAllBytes();
		}
	}
}
