package com.ibm.is.bpel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;

/** U1-U5: each activity kind registered in WID's palette adds an invoke with its DMA element; undo removes it. */
class ActivityCreationTest {

	@ParameterizedTest
	@ValueSource(classes = { SqlStatementAction.class, RetrieveSetAction.class, InfoServiceAction.class,
			DataStageJobAction.class, StatementListAction.class })
	void paletteEntryAddsTheActivityAndUndoRemovesIt(Class<?> kind) throws Exception {
		BPELEditor editor = UITestHost.open();
		AbstractBPELAction action = editor.getPaletteActions().stream().filter(kind::isInstance).findFirst().orElseThrow();
		EObject activity = editor.createActivity(action);

		assertEquals(List.of(activity), UITestHost.sequence(editor).getActivities());
		ExtensibilityElement dma = (ExtensibilityElement) ((Invoke) activity).getEExtensibilityElements().get(0);
		assertTrue(action.getModelType().isInstance(dma));
		assertEquals(InfoserverUIConstants.DMA_ELEMENT_TYPE, dma.getElementType());
		assertTrue(action.isInstanceOf(activity));

		editor.getCommandStack().undo();
		assertTrue(UITestHost.sequence(editor).getActivities().isEmpty());
	}
}
