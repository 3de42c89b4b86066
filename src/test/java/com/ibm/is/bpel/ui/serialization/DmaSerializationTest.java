/*
 * Round-trips processes that hold data management activities through the editor's save and a fresh
 * load. The first test builds a process in the editor, saves it and reads the file into a new
 * BPELResourceImpl. It then compares each invoke's extensibility elements with EcoreUtil.equals.
 * The second test opens hand-written XML with the usual prefixes and activities, edits one
 * statement and inspects the saved file through DOM. The third loads an example file, edits a
 * nested statement and compares the saved document with the original, ignoring whitespace, so that
 * only the display name differs.
 */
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
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.RetrieveSetEntry;
import com.ibm.is.bpel.ui.actions.SqlStatementEntry;
import com.ibm.is.bpel.ui.properties.SqlStatementSection;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.resource.BPELResourceImpl;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** A process with DMA elements, saved through DmaSerializerImpl and read back through DmaDeserializerImpl. */
class DmaSerializationTest {

	@Test
	void savedProcessReadsBackTheSame() throws Exception {
		BPELEditor editor = UITestHost.open();
		// UITestHost.add places palette entries into the editor's process: first an SQL statement,
		// then a retrieve set.
		Invoke sql = UITestHost.add(editor, SqlStatementEntry.class);
		UITestHost.add(editor, RetrieveSetEntry.class);
		// A data source and a display name give the saved statement content that must come back on
		// reading.
		TUseDataSource dataSource = DmaFactory.eINSTANCE.createTUseDataSource();
		((TSqlSnippet) sql.getEExtensibilityElements().get(0)).getStatement().setDataSource(dataSource);
		((TSqlSnippet) sql.getEExtensibilityElements().get(0)).getStatement().setDisplayName("Read orders");
		editor.doSave(null);
		// A clean editor after doSave shows that the save went through.
		assertTrue(!editor.isDirty());

		IFile file = editor.getEditModelClient().getEditModel().getPrimaryFile();
		// A new resource, given the file's platform URI, reads the file as written, apart from the
		// editor's model.
		BPELResourceImpl reread = new BPELResourceImpl(org.eclipse.emf.common.util.URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		reread.load(file.getContents(), null);
		List<?> saved = ((Sequence) editor.getProcess().getActivity()).getActivities();
		List<?> read = ((Sequence) ((Process) reread.getContents().get(0)).getActivity()).getActivities();
		// Two activities, one for each entry added.
		assertEquals(2, read.size());
		// Compared by index, so the order must survive the round trip; EcoreUtil.equals compares
		// the lists element by element and structurally.
		for (int i = 0; i < saved.size(); i++) {
			assertTrue(EcoreUtil.equals(((Invoke) saved.get(i)).getEExtensibilityElements(), ((Invoke) read.get(i)).getEExtensibilityElements()),
					"activity " + i);
		}
		assertEquals(3, ((Process) reread.getContents().get(0)).getVariables().getChildren().size());
	}

	/** The same on a process as WID makes it: partner links, receive, assign, reply, the prefixes declared on the process. */
	@Test
	void usualWidProcessLoadsItsActivitiesAndWritesBackTheRest() throws Exception {
		// The invoke uses the dma prefix with the literal null as operation, partner link and port
		// type, and holds an empty statement.
		BPELEditor editor = UITestHost.open("<bpws:process xmlns:bpws=\"http://schemas.xmlsoap.org/ws/2004/03/business-process/\""
				+ " xmlns:wpc=\"http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/\""
				+ " xmlns:dma=\"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:ns=\"http://example.com/orders/OrderInterface\" name=\"Orders\" targetNamespace=\"http://example.com/orders\">"
				+ "<bpws:partnerLinks><bpws:partnerLink myRole=\"Interface\" name=\"Interface\" partnerLinkType=\"ns:OrderInterfacePLT\"/></bpws:partnerLinks>"
				+ "<bpws:variables><bpws:variable name=\"customer\" type=\"xsd:string\"/></bpws:variables>"
				+ "<bpws:sequence name=\"Main\">"
				+ "<bpws:receive createInstance=\"yes\" name=\"Receive\" operation=\"order\" partnerLink=\"Interface\" portType=\"ns:OrderInterface\">"
				+ "<wpc:output><wpc:parameter name=\"customer\" variable=\"customer\"/></wpc:output></bpws:receive>"
				+ "<bpws:assign name=\"Assign\"><bpws:copy><bpws:from variable=\"customer\"/><bpws:to variable=\"customer\"/></bpws:copy></bpws:assign>"
				+ "<bpws:invoke name=\"ReadOrders\" operation=\"null\" partnerLink=\"null\" portType=\"dma:null\">"
				+ "<dma:dataManagementActivity xsi:type=\"dma:TSqlSnippet\"><dma:statement/></dma:dataManagementActivity></bpws:invoke>"
				+ "<bpws:reply name=\"Reply\" operation=\"order\" partnerLink=\"Interface\" portType=\"ns:OrderInterface\"/>"
				+ "</bpws:sequence></bpws:process>");
		List<?> activities = UITestHost.sequence(editor).getActivities();
		// The order is receive, assign, invoke, reply, so the data management invoke is at index
		// 2.
		assertEquals(4, activities.size());
		TSqlSnippet snippet = (TSqlSnippet) ((Invoke) activities.get(2)).getEExtensibilityElements().get(0);
		snippet.getStatement().setDisplayName("Read orders");
		editor.doSave(null);

		IFile file = editor.getEditModelClient().getEditModel().getPrimaryFile();
		javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		org.w3c.dom.Document saved = factory.newDocumentBuilder().parse(file.getContents());
		// The prefix ns must still be declared where the partner link can see it, and its
		// attribute must keep that prefix.
		org.w3c.dom.Element partnerLink = (org.w3c.dom.Element) saved.getElementsByTagNameNS(BPELPackage.eNS_URI, "partnerLink").item(0);
		assertEquals("http://example.com/orders/OrderInterface", partnerLink.lookupNamespaceURI("ns"));
		assertEquals("ns:OrderInterfacePLT", partnerLink.getAttribute("partnerLinkType"));
		// names keeps only element children, so whitespace text between them does not count.
		assertEquals(List.of("receive", "assign", "invoke", "reply"), names(saved.getElementsByTagNameNS(BPELPackage.eNS_URI, "sequence").item(0).getChildNodes()));
		// The receive's output parameter, in its own namespace, is written back with its variable.
		assertEquals("customer", ((org.w3c.dom.Element) saved.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/", "parameter").item(0)).getAttribute("variable"));
		// The assign keeps its single copy.
		assertEquals(1, saved.getElementsByTagNameNS(BPELPackage.eNS_URI, "copy").getLength());
		// The edited snippet, read back through ProcessFixture.load, must equal the one in the
		// editor.
		Invoke reread = (Invoke) ((Sequence) ProcessFixture.load(file).getActivity()).getActivities().get(2);
		assertTrue(EcoreUtil.equals(snippet, (TSqlSnippet) reread.getEExtensibilityElements().get(0)));
	}

	/**
	 * DMA activities in structured activities (examples/ui/OrderHandling.bpel): a DMA activity in a scope's flow is shown and
	 * edited; the process is saved with only that edit changed, WID's attributes, conditions and the rest as read.
	 */
	@Test
	void nestedActivityIsEditedAndTheRestIsSavedAsRead() throws Exception {
		// The path is relative to the working directory of the test run.
		String bpel = java.nio.file.Files.readString(java.nio.file.Path.of("examples/ui/OrderHandling.bpel"));
		BPELEditor editor = UITestHost.open(bpel);
		Invoke nested = ProcessFixture.find(editor.getProcess(), Invoke.class);
		editor.selectModelObject(nested);
		// Opens the SQL statement section for the selected nested invoke.
		UITestHost.section(SqlStatementSection.class);
		((TSqlSnippet) nested.getEExtensibilityElements().get(0)).getStatement().setDisplayName("Open orders");
		editor.doSave(null);

		String saved = new String(editor.getEditModelClient().getEditModel().getPrimaryFile().getContents().readAllBytes(), "UTF-8");
		// The expected document is the example with its one display name replaced; saved is the
		// message shown on failure.
		assertTrue(element(bpel.replace("Read orders", "Open orders")).isEqualNode(element(saved)), saved);
	}

	/** The document element of the XML, without the white space between elements. */
	private static org.w3c.dom.Element element(String xml) throws Exception {
		javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		org.w3c.dom.Element root = factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getDocumentElement();
		// Collects every text node that is empty or only whitespace, so that indentation does not
		// affect isEqualNode.
		org.w3c.dom.NodeList spaces = (org.w3c.dom.NodeList) javax.xml.xpath.XPathFactory.newInstance().newXPath()
				.evaluate("//text()[normalize-space()='']", root, javax.xml.xpath.XPathConstants.NODESET);
		for (int i = 0; i < spaces.getLength(); i++) {
			spaces.item(i).getParentNode().removeChild(spaces.item(i));
		}
		return root;
	}

	private static List<String> names(org.w3c.dom.NodeList nodes) {
		List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Text and other non-element nodes are skipped, and getLocalName drops the prefix.
			if (nodes.item(i) instanceof org.w3c.dom.Element) {
				names.add(nodes.item(i).getLocalName());
			}
		}
		return names;
	}
}

