/*
 * Checks that the monitoring registry turns each data management activity into an event source
 * name and resolves that name back to the same activity. Five actions each add an invoke to a
 * loaded process. The expected name for each is the activity's kind, then ":/", then the invoke's
 * URI fragment in the process's resource.
 */
package com.ibm.is.bpel.ui.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.is.bpel.ui.actions.DataStageJobAction;
import com.ibm.is.bpel.ui.actions.InfoServiceAction;
import com.ibm.is.bpel.ui.actions.RetrieveSetAction;
import com.ibm.is.bpel.ui.actions.SqlStatementAction;
import com.ibm.is.bpel.ui.actions.StatementListAction;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.cei.ui.MonExtensionRegistry;

/** The monitoring names of the data management activities, and back from a name to its activity. */
class InfoServerMonDelegateTest {

	@Test
	void eventSourceNamesOfTheActivities() throws Exception {
		Process process = ProcessFixture.load(ProcessFixture.process(ProcessFixture.module("Monitoring"), "Order"));
		Resource resource = process.eResource();
		AbstractBPELAction[] actions = { new SqlStatementAction(), new RetrieveSetAction(), new InfoServiceAction(),
				new DataStageJobAction(), new StatementListAction() };
		// Kinds pair with the actions by index. The fourth kind is empty, so the expected name for
		// that action starts directly with ":/".
		String[] kinds = { "SQLSnippet", "RetrieveSet", "InvokeInformationService", "", "AtomicSQLSnippetSequence" };
		for (int i = 0; i < actions.length; i++) {
			Invoke invoke = ProcessFixture.add(process, actions[i]);
			String name = MonExtensionRegistry.computeEventSourceName(invoke);
			assertEquals(kinds[i] + ":/" + resource.getURIFragment(invoke), name);
			// The round trip must resolve against the resource that produced the fragment, so the
			// same resource is passed back.
			assertEquals(invoke, MonExtensionRegistry.getModelObject(resource, name));
		}
		assertNull(MonExtensionRegistry.computeEventSourceName(process), "the process is not a data management activity");
		// A bare kind with no ":/" and no fragment must not match anything.
		assertNull(MonExtensionRegistry.getModelObject(resource, "SQLSnippet"), "a name without an id");
		// The fragment here points at a real activity, so null can come only from the kind, which
		// this registry does not own.
		assertNull(MonExtensionRegistry.getModelObject(resource, "Assign:/" + resource.getURIFragment(process.getActivity())), "a kind of another plug-in");
	}
}
