/*
 * Runs once for each palette entry class on a fresh copy of the example process. Each run adds the
 * entry's activity and checks that it is the sequence's only child, carries a DMA extensibility
 * element of the action's model type, and has a name. A second add of the same entry must get the
 * first name with 1 appended, and two undos must then empty the sequence.
 */
package com.ibm.is.bpel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.gef.tools.CreationTool;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;

/**
 * Each palette entry registered with WID's activity kinds adds an invoke with its DMA element, named uniquely in
 * the process; undo removes it.
 */
class ActivityCreationTest {

	@ParameterizedTest
	@ValueSource(classes = { SqlStatementEntry.class, RetrieveSetEntry.class, InfoServiceEntry.class,
			DataStageJobEntry.class, StatementListEntry.class })
	void paletteEntryAddsTheActivityAndUndoRemovesIt(Class<?> entry) throws Exception {
		BPELEditor editor = UITestHost.open();
		Invoke activity = UITestHost.add(editor, entry);

		// The example process's sequence must start empty, so the new activity is its only child.
		assertEquals(List.of(activity), UITestHost.sequence(editor).getActivities());
		// The action comes from the creation factory of the same palette entry that UITestHost.add
		// used: the first one matching the class.
		AbstractBPELAction action = ((ActionUIObjectFactory) editor.getPaletteEntries().stream().filter(entry::isInstance)
				.findFirst().orElseThrow().getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY)).getAction();
		// The invoke's first extensibility element is expected to be its DMA element.
		ExtensibilityElement dma = (ExtensibilityElement) activity.getEExtensibilityElements().get(0);
		assertTrue(action.getModelType().isInstance(dma));
		assertEquals(InfoserverUIConstants.DMA_ELEMENT_TYPE, dma.getElementType());
		assertTrue(action.isInstanceOf(activity));
		assertNotNull(activity.getName());
		// For example, a first activity named X makes the second X1.
		assertEquals(activity.getName() + "1", UITestHost.add(editor, entry).getName(), "a name unique in the process");

		// One undo per add, taking back the second activity and then the first.
		editor.getCommandStack().undo();
		editor.getCommandStack().undo();
		assertTrue(UITestHost.sequence(editor).getActivities().isEmpty());
	}
}
