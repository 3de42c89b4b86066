/*
 * Stand-in for com.ibm.wbit.bpel.ui.util.BPELUtil of the WID BPEL editor: adapters, variables in scope,
 * copies of model trees and widget sizes.
 */
package com.ibm.wbit.bpel.ui.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Scope;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.extensions.BPELUIRegistry;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

public class BPELUtil {

	/** The result of cloneSubtree: the copy of the root. */
	public static class CloneResult {
		public EObject targetRoot;
	}

	/**
	 * Returns an adapter of the given type for the object: one already attached to it, or a new one from the
	 * adapter factories of the registered actions.
	 */
	public static Object adapt(Object object, Class type) {
		if (!(object instanceof EObject)) {
			return null;
		}
		EObject target = (EObject) object;
		for (Adapter adapter : target.eAdapters()) {
			if (adapter.isAdapterForType(type)) {
				return adapter;
			}
		}
		for (AdapterFactory factory : BPELUIRegistry.getInstance().getAdapterFactories()) {
			Object adapter = factory.adaptNew(target, type);
			if (type.isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	/** Copies the tree under source; the copy is added to the target resource if one is given. */
	public static CloneResult cloneSubtree(EObject source, Resource targetResource, Map copyMap) {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		CloneResult result = new CloneResult();
		result.targetRoot = copier.copy(source);
		copier.copyReferences();
		if (copyMap != null) {
			copyMap.putAll(copier);
		}
		if (targetResource != null) {
			targetResource.getContents().add(result.targetRoot);
		}
		return result;
	}

	/** The process that contains the object, or null. */
	public static Process getProcess(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof Process) {
				return (Process) o;
			}
		}
		return null;
	}

	/** The variables visible from the object: those of its scopes, innermost first, then of the process. */
	public static Object[] getVisibleVariables(EObject object) {
		List<Object> result = new ArrayList<Object>();
		for (EObject o = object; o != null; o = o.eContainer()) {
			Variables variables = o instanceof Scope ? ((Scope) o).getVariables()
					: o instanceof Process ? ((Process) o).getVariables() : null;
			if (variables != null) {
				result.addAll(variables.getChildren());
			}
		}
		return result.toArray();
	}

	public static int calculateButtonWidth(Control button, int minimumWidth) {
		return calculateWidth(button, minimumWidth);
	}

	public static int calculateLabelWidth(Control label, int minimumWidth) {
		return calculateWidth(label, minimumWidth);
	}

	private static int calculateWidth(Control control, int minimumWidth) {
		return Math.max(minimumWidth, control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	/** A composite drawn with a border, filled by its one child. */
	public static Composite createBorderComposite(Composite parent, TabbedPropertySheetWidgetFactory wf) {
		Composite composite = wf.createComposite(parent, SWT.BORDER);
		FillLayout layout = new FillLayout();
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		composite.setLayout(layout);
		return composite;
	}
}
