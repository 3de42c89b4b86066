/*
 * Stand-in for com.ibm.wbit.bpel.ui.extensions.BPELUIRegistry of the WID BPEL editor: the activity kinds
 * (actions) that plug-ins contribute through the extension point com.ibm.wbit.bpel.ui.actions, by model type.
 */
package com.ibm.wbit.bpel.ui.extensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;

import com.ibm.wbit.bpel.ui.BPELUIPlugin;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;

public class BPELUIRegistry {

	/** A registered action, with the palette entry that the registration names (attribute paletteEntry), if any. */
	public static class ActionDescriptor {
		private final AbstractBPELAction fAction;
		private final BPELCreationToolEntry fPaletteEntry;

		public ActionDescriptor(AbstractBPELAction action, BPELCreationToolEntry paletteEntry) {
			fAction = action;
			fPaletteEntry = paletteEntry;
		}

		public AbstractBPELAction getAction() {
			return fAction;
		}

		public BPELCreationToolEntry getPaletteEntry() {
			return fPaletteEntry;
		}
	}

	private static BPELUIRegistry instance;

	private final Map<EClass, ActionDescriptor> fActions = new LinkedHashMap<EClass, ActionDescriptor>();

	/** The registry, holding the registered actions from its first use on. */
	public static synchronized BPELUIRegistry getInstance() {
		if (instance == null) {
			instance = new BPELUIRegistry();
			for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.bpel.ui.actions")) { //$NON-NLS-1$
				try {
					AbstractBPELAction action = (AbstractBPELAction) element.createExecutableExtension("class"); //$NON-NLS-1$
					instance.registerAction(action, element.getAttribute("paletteEntry") == null ? null //$NON-NLS-1$
							: (BPELCreationToolEntry) element.createExecutableExtension("paletteEntry")); //$NON-NLS-1$
				} catch (CoreException e) {
					BPELUIPlugin.log(e);
				}
			}
		}
		return instance;
	}

	/** Registers an activity kind, with its palette entry, under its model type. */
	public void registerAction(AbstractBPELAction action, BPELCreationToolEntry paletteEntry) {
		fActions.put(action.getModelType(), new ActionDescriptor(action, paletteEntry));
	}

	public java.util.Collection<ActionDescriptor> getActionDescriptors() {
		return fActions.values();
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
