/*
 * Stand-in for com.ibm.wbit.bpel.ui.extensions.BPELUIRegistry of the WID BPEL editor: the activity kinds
 * (actions) that plug-ins contribute, by model type.
 */
package com.ibm.wbit.bpel.ui.extensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;

import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;

public class BPELUIRegistry {

	/** A registered action. */
	public static class ActionDescriptor {
		private final AbstractBPELAction fAction;

		public ActionDescriptor(AbstractBPELAction action) {
			fAction = action;
		}

		public AbstractBPELAction getAction() {
			return fAction;
		}
	}

	private static final BPELUIRegistry INSTANCE = new BPELUIRegistry();

	private final Map<EClass, ActionDescriptor> fActions = new LinkedHashMap<EClass, ActionDescriptor>();

	public static BPELUIRegistry getInstance() {
		return INSTANCE;
	}

	/** Registers an activity kind under its model type. */
	public void registerAction(AbstractBPELAction action) {
		fActions.put(action.getModelType(), new ActionDescriptor(action));
	}

	public ActionDescriptor getActionDescriptor(EClass modelType) {
		return fActions.get(modelType);
	}

	/** The adapter factories of the registered actions, each once. */
	public List<AdapterFactory> getAdapterFactories() {
		List<AdapterFactory> factories = new ArrayList<AdapterFactory>();
		for (ActionDescriptor descriptor : fActions.values()) {
			AdapterFactory factory = descriptor.getAction().getAdapterFactory();
			if (factory != null && !factories.contains(factory)) {
				factories.add(factory);
			}
		}
		return factories;
	}
}
