/*
 * Checks that the markers on a process file follow the types of its variables. A variable of a DMA
 * type gets one marker whose kind depends on the type, while a plain XML Schema type or a removed
 * variable leaves none. Opening a process creates one marker per DMA-typed variable, even when it
 * is opened twice. Markers are read back from the file itself at depth zero, so only markers on
 * that file count.
 */
package com.ibm.is.bpel.ui.markers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider;
import com.ibm.wbit.visual.utils.markers.ModelMarkerContentProviders;

/** A variable used as a set reference or data source carries its marker, with the text the editor shows. */
class VariableMarkerManagerTest {

	@Test
	void markersFollowTheVariablesType() throws Exception {
		IFile file = ProcessFixture.process(ProcessFixture.module("Markers"), "Order");
		BPELEditor editor = UITestHost.host().openEditor(file);
		// The type is set before the variable joins the process, so the marker must appear when it
		// is added.
		BPELVariable variable = BPELFactory.eINSTANCE.createBPELVariable();
		variable.setName("openOrders");
		variable.setType(dmaType("SetReference"));
		editor.getProcess().getVariables().getChildren().add(variable);

		// Markers are looked up through the model object, which must give exactly one for the new
		// variable.
		List<?> markers = EMFMarkerManager.getMarkers(variable);
		assertEquals(1, markers.size());
		IMarker marker = (IMarker) markers.get(0);
		assertEquals("com.ibm.is.bpel.ui.setRefMarker", marker.getType());
		// The provider registered for the marker supplies the label and image that the editor
		// shows.
		IModelMarkerContentProvider provider = ModelMarkerContentProviders.getProvider(marker);
		assertEquals(Messages.getString("VariableMarkerUtils.SetReferenceLabel"), provider.getText(marker));
		assertNotNull(provider.getImage(marker));

		// Changing only the type swaps the marker kind; types reads the file, so the old
		// set-reference marker must be gone.
		variable.setType(dmaType("DataSource"));
		assertEquals(List.of("com.ibm.is.bpel.ui.dataSourceMarker"), types(file));
		variable.setType(XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001).resolveTypeDefinition("string"));
		assertEquals(List.of(), types(file), "a plain variable has no marker");
		// The type is switched to Set before removal, so the deleted variable would have a marker
		// to leave behind.
		variable.setType(dmaType("Set"));
		editor.getProcess().getVariables().getChildren().remove(variable);
		assertEquals(List.of(), types(file), "a deleted variable leaves no marker");
	}

	@Test
	void openedProcessShowsItsVariablesMarkers() throws Exception {
		// Variables come as name/type pairs: three DMA types by local name and one plain string
		// given as {namespace}name.
		IFile file = ProcessFixture.process(ProcessFixture.module("Opened"), "Order", "orderDB", "DataSource", "openOrders", "SetReference",
				"orders", "Set", "customer", "{http://www.w3.org/2001/XMLSchema}string");
		// Opening the same file twice must not duplicate markers.
		UITestHost.host().openEditor(file);
		BPELEditor editor = UITestHost.host().openEditor(file);
		// The list is sorted so the assertion does not depend on findMarkers' order; the string
		// variable adds no marker.
		assertEquals(List.of("com.ibm.is.bpel.ui.dataSourceMarker", "com.ibm.is.bpel.ui.setMarker", "com.ibm.is.bpel.ui.setRefMarker"),
				types(file).stream().sorted().toList(), "one marker a variable, however often its process is opened");
		// Index 0 is orderDB, the first variable written, so its data-source marker is the one
		// that goes.
		editor.getProcess().getVariables().getChildren().remove(0);
		assertEquals(List.of("com.ibm.is.bpel.ui.setMarker", "com.ibm.is.bpel.ui.setRefMarker"), types(file).stream().sorted().toList());
	}

	private static org.eclipse.xsd.XSDTypeDefinition dmaType(String name) {
		return XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)
				.resolveTypeDefinition(InfoserverUIConstants.DMA_TYPES_NAMESPACE, name);
	}

	private static List<String> types(IFile file) throws Exception {
		// A null type with subtypes included returns every marker kind, and DEPTH_ZERO limits the
		// search to the file itself.
		return java.util.Arrays.stream(file.findMarkers(null, true, IResource.DEPTH_ZERO)).map(m -> {
			try {
				return m.getType();
			} catch (Exception e) {
				// getType declares a checked CoreException, which the stream lambda cannot throw,
				// so it is wrapped.
				throw new IllegalStateException(e);
			}
		}).toList();
	}
}
