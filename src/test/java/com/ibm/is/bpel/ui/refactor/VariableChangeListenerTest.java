/*
 * Checks how statements and the initial values kept beside a process react when process variables
 * are renamed, deleted or retyped in an open editor. The tests open a process through UITestHost,
 * attach statements through the palette actions and set variable references by name. They then
 * change the BPELVariable objects, either on the model directly or through the editor's context
 * menu. The assertions read the same statement objects afterwards, so the updates must reach the
 * live model without any save or reload. A dialog handler catches the messages shown on the way
 * and answers them with OK.
 */
package com.ibm.is.bpel.ui.refactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.DataStageJobAction;
import com.ibm.is.bpel.ui.actions.InfoServiceAction;
import com.ibm.is.bpel.ui.actions.SqlStatementAction;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Scope;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** Renaming or deleting a variable keeps the statements (a DataStage job's too) and the initial values (.ids) in step, and says so. */
class VariableChangeListenerTest {

	@Test
	void renameAndDeleteFollowTheVariable() throws Exception {
		// The process gets two variables: ref typed SetReference and x typed as an XML Schema
		// string.
		BPELEditor editor = UITestHost.host().openEditor(
				ProcessFixture.process(ProcessFixture.module("Variables"), "Order", "ref", "SetReference", "x", "{http://www.w3.org/2001/XMLSchema}string"));
		Process process = editor.getProcess();
		TInvokeInformationServiceStatement statement = ProcessFixture.find(ProcessFixture.add(process, new InfoServiceAction()),
				TInvokeInformationServiceStatement.class);
		TInvokeInformationServiceParameter parameter = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
		parameter.setVariable("x");
		parameter.setPart("body");
		statement.getInput().add(parameter);
		// The initial values come from SideFileManager for this editor; the entry links variable
		// ref to a declaration named refValue.
		TInstanceDataSetup setup = SideFileManager.getInstanceDataSetup(editor);
		TVariableEntry entry = DmaFactory.eINSTANCE.createTVariableEntry();
		entry.setVariable("ref");
		entry.setValueDeclaration("refValue");
		setup.getVariableEntry().add(entry);
		TDeclarationEntry declaration = DmaFactory.eINSTANCE.createTDeclarationEntry();
		declaration.setName("refValue");
		setup.getDeclarationEntry().add(declaration);
		// Only the setup's resource is saved; the process stays unsaved in the editor.
		setup.eResource().save(null);

		// Calling setName on the model is enough to update the parameter; no refactoring call is
		// made.
		variable(process, "x").setName("y");
		assertEquals("y", parameter.getVariable());
		variable(process, "ref").setName("ref2");
		assertEquals("ref2", entry.getVariable());

		// The handler is installed only here, so it records only the dialogs from the steps below.
		List<String> messages = new ArrayList<String>();
		UITestHost.onDialog(message -> {
			messages.add(message.getText());
			UITestHost.press(message, IDialogConstants.OK_LABEL);
		});
		// 2ref starts with a digit, which makes the name invalid, so the entry and its declaration
		// are both removed.
		variable(process, "ref2").setName("2ref");
		assertTrue(setup.getVariableEntry().isEmpty() && setup.getDeclarationEntry().isEmpty(), "an invalid name drops the initial value");
		// Deleting y clears both the variable and the part of the parameter.
		process.getVariables().getChildren().remove(variable(process, "y"));
		assertNull(parameter.getVariable());
		assertNull(parameter.getPart(), "a deleted variable leaves no part behind");
		// Across the invalid rename and the deletion, exactly one dialog appears, and its text is
		// the name-change title.
		assertEquals(List.of(Messages.getString("InitialValueChangeMessageBox.TITLE_NAME_CHANGE")), messages);
	}

	@Test
	void aDataStageJobFollowsItsVariables() throws Exception {
		String string = "{http://www.w3.org/2001/XMLSchema}string";
		// Three string variables: runDay for a job parameter, dsHost for the server and region for
		// the project.
		BPELEditor editor = UITestHost.host().openEditor(ProcessFixture.process(ProcessFixture.module("DataStageVariables"), "Load",
				"runDay", string, "dsHost", string, "region", string));
		Process process = editor.getProcess();
		TDsJobStatement statement = ProcessFixture.find(ProcessFixture.add(process, new DataStageJobAction()), TDsJobStatement.class);
		TDsJobParameter parameter = DmaFactory.eINSTANCE.createTDsJobParameter();
		parameter.setVariable("runDay");
		statement.getParameter().add(parameter);
		// Server and project are variable accesses created on the statement; only project also
		// names a part.
		statement.setServer(DmaFactory.eINSTANCE.createTVariableAccess());
		statement.getServer().setVariable("dsHost");
		statement.setProject(DmaFactory.eINSTANCE.createTVariableAccess());
		statement.getProject().setVariable("region");
		statement.getProject().setPart("body");

		// These changes go through the editor's context menu rather than setName, so the menu
		// actions must lead to the same updates.
		rightClick(editor, variable(process, "runDay"), "Rename...", "loadDay");
		rightClick(editor, variable(process, "dsHost"), "Rename...", "etlHost");
		// Delete opens no rename dialog, so newName is null.
		rightClick(editor, variable(process, "region"), "Delete", null);
		assertEquals(List.of("loadDay", "etlHost"), List.of(parameter.getVariable(), statement.getServer().getVariable()));
		// The access to the deleted variable keeps neither a variable nor a part.
		assertNull(statement.getProject().getVariable());
		assertNull(statement.getProject().getPart());
	}

	@Test
	void aStatementInAScopeWithoutVariablesFollowsTheProcessVariable() throws Exception {
		BPELEditor editor = UITestHost.host().openEditor(ProcessFixture.process(ProcessFixture.module("ScopeVariables"), "Order",
				"x", "{http://www.w3.org/2001/XMLSchema}string"));
		Process process = editor.getProcess();
		// The scope is created from its EClass in the BPEL package, and its activity feature is
		// set by name.
		Scope scope = (Scope) EcoreUtil.create((EClass) BPELPackage.eINSTANCE.getEClassifier("Scope"));
		// The invoke comes straight from the action's creation factory, so it sits inside the
		// scope, which declares no variables.
		Invoke invoke = (Invoke) new InfoServiceAction().getCreationFactory().getNewObject();
		scope.eSet(scope.eClass().getEStructuralFeature("activity"), invoke);
		((Sequence) process.getActivity()).getActivities().add(scope);
		TInvokeInformationServiceParameter parameter = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
		parameter.setVariable("x");
		ProcessFixture.find(invoke, TInvokeInformationServiceStatement.class).getInput().add(parameter);

		// The reference resolves to the process variable x, because the scope has no variables of
		// its own.
		variable(process, "x").setName("y");
		assertEquals("y", parameter.getVariable());
		process.getVariables().getChildren().remove(variable(process, "y"));
		assertNull(parameter.getVariable());
	}

	@Test
	void aRetypedDataSourceVariableLeavesTheStatement() throws Exception {
		BPELEditor editor = UITestHost.host().openEditor(ProcessFixture.process(ProcessFixture.module("RetypedVariables"), "Order",
				"db", "DataSource"));
		Process process = editor.getProcess();
		TSqlSnippetStatement statement = ProcessFixture.find(ProcessFixture.add(process, new SqlStatementAction()), TSqlSnippetStatement.class);
		statement.setDataSource(DmaFactory.eINSTANCE.createTUseDataSource());
		statement.getDataSource().setVariable("db");
		assertEquals("DataSource", variable(process, "db").getType().getName());

		// Retyping db to the XML Schema string type, resolved from the schema for schemas, means
		// it is no longer a data source.
		variable(process, "db").setType(XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001).resolveTypeDefinition("string"));
		// The data source reference is cleared by the retype itself.
		assertNull(statement.getDataSource().getVariable());
	}

	/** Right click on the variable's figure in the editor > the item (Rename... answered with the new name). */
	private static void rightClick(BPELEditor editor, BPELVariable variable, String label, String newName) throws Exception {
		// Selecting the variable makes the editor's context menu act on it.
		editor.selectModelObject(variable);
		Menu menu = editor.getGraphicalViewer().getControl().getMenu();
		// Show is sent so the menu fills its items before they are searched by label.
		menu.notifyListeners(SWT.Show, new Event());
		if (newName != null) {
			// The handler is registered before the item is selected, since Rename... opens its
			// dialog at that point.
			UITestHost.onDialog(dialog -> {
				UITestHost.find(dialog, Text.class, text -> true).setText(newName);
				UITestHost.press(dialog, IDialogConstants.OK_LABEL);
			});
		}
		// findFirst().get() throws when no item has the label, which fails the test.
		UITestHost.select(Arrays.stream(menu.getItems()).filter(item -> item.getText().equals(label)).findFirst().get());
	}

	private static BPELVariable variable(Process process, String name) {
		// Looks only among the process-level variables; it returns null when no variable has the
		// name, and callers then hit a NullPointerException.
		for (Object variable : process.getVariables().getChildren()) {
			if (name.equals(((BPELVariable) variable).getName())) {
				return (BPELVariable) variable;
			}
		}
		return null;
	}
}
