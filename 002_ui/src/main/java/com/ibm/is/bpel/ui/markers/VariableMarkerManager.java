/*
 * Keeps marker decorations on process variables in step with the model. On add, retype or resolve
 * it adds the marker for the first category the variable's type matches (data source, set
 * reference, set); on retype it also deletes the other two kinds, and on removal it deletes all
 * three. handleChange routes each EMF notification by notifier, the private handlers query the
 * three static TypeFilters in a fixed order, and markers are created through VariableMarkerUtils
 * and found again through EMFMarkerManager by type id. Any CoreException is logged rather than
 * propagated.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.extensions.IModelListener;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;

public class VariableMarkerManager
	implements IModelListener {

	public static final String	COPYRIGHT									=
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Static filters shared by all instances, each built from one qualifier constant; the order in
	 * which the handlers query them decides which marker a variable gets.
	 */
	private static TypeFilter	fSetTypeFilter = new TypeFilter(InfoserverUIConstants.SET_QUALIFIER, false);

	private static TypeFilter	fSetRefTypeFilter =	new TypeFilter(InfoserverUIConstants.SET_REFERENCE_QUALIFIER, false);

	private static TypeFilter	fDataSourceTypeFilter =	new TypeFilter(InfoserverUIConstants.DATASOURCE_QUALIFIER, false);
	
	public VariableMarkerManager() {
		super();
	}

	public void handleChange(Notification msg) {
		try {
			Object obj = msg.getNotifier();

			// A change on a variable itself is checked for a type change; otherwise a Variables
			// container event is handled, and separately any RESOLVE whose new value is a variable
			// adds its marker.
			if (obj instanceof BPELVariable) {
				handleVariableChanged((BPELVariable) obj, msg, BPELVariable.class);
			} else {
				if (obj instanceof Variables) {
					handleVariablesChanged((Variables) obj, msg);
				}			
				if (msg.getNewValue() instanceof BPELVariable && msg.getEventType() == Notification.RESOLVE) {
					handleResolvedVariable((BPELVariable) msg.getNewValue());
				}
			}
		} catch (CoreException e) {
			// Errors are logged and swallowed, so handleChange itself never throws CoreException.
			UIPlugin.getPlugin().logException(e, false);
		}
	}

	private void handleVariablesChanged(Variables variables, Notification msg) throws CoreException {

		switch (msg.getEventType()) {			
			// A newly added variable is treated like a retype, so a matching type gets its marker
			// at once; ADD_MANY adds none.
			case Notification.ADD :
			{
				Object newValue = msg.getNewValue();
				if (newValue instanceof BPELVariable) {
					handleTypeChange((BPELVariable) newValue);				
				}
			} 
			break;
			case Notification.ADD_MANY :
				// nothing for now
				break;
			// Removal of several variables arrives with a list as old value, a single removal with
			// the variable itself; either way every marker kind is dropped.
			case Notification.REMOVE_MANY :
			case Notification.REMOVE :				
			{
				Object oldValue = msg.getOldValue();
				if (oldValue instanceof EList) {
					handleRemovedVariables((List)oldValue);
				} else if (oldValue instanceof BPELVariable) {
					removeMarkers((BPELVariable) oldValue);
				}
			}
			break;
		}
	}

	/**
	 * Only adds: the first accepting filter wins in the order data source, set reference, set, so
	 * a variable all three accept gets just the data-source marker; no match changes nothing.
	 */
	private void handleResolvedVariable(BPELVariable variable) throws CoreException {

		if (fDataSourceTypeFilter.isVariableValid(variable)) {		
			addDataSourceMarker(variable);
			return;
		}
		if (fSetRefTypeFilter.isVariableValid(variable)) {		
			addSetRefMarker(variable);
			return;
		}
		if (fSetTypeFilter.isVariableValid(variable)) {		
			addSetMarker(variable);
			return;
		}
	}
	
	private void handleRemovedVariables(List variables) throws CoreException {
		Iterator iter = variables.iterator();
		while (iter.hasNext()) {	
			Object element = iter.next();	
			if (element instanceof BPELVariable) {
				removeMarkers((BPELVariable) element);
			}
		}
	}

	private void handleVariableChanged(BPELVariable variable, Notification msg, Class clazz) throws CoreException {

		// SET and UNSET of this feature both re-evaluate the variable; other features and events
		// are ignored.
		switch (msg.getFeatureID(clazz)) {	
			// feature id of the variable's type
			case 6:			
				switch (msg.getEventType()) {	
					case Notification.SET:
						handleTypeChange(variable);
						break;
					case Notification.UNSET:
						handleTypeChange(variable);
						break;										
				}								
			break;
		}
	}

	/**
	 * Same priority as handleResolvedVariable, but each branch also deletes the other two kinds.
	 * Example: retyping from a set type to a data-source type adds a data-source marker and
	 * deletes the set marker; a type no filter accepts removes all three.
	 */
	private void handleTypeChange(BPELVariable variable) throws CoreException {

		boolean isDSVar = fDataSourceTypeFilter.isVariableValid(variable);	
		if (isDSVar) {
			addDataSourceMarker(variable);
			removeSRMarker(variable);	
			removeSetMarker(variable);				
			return;
		}

		boolean isRefVar = fSetRefTypeFilter.isVariableValid(variable);	
		if (isRefVar) {
			addSetRefMarker(variable);
			removeDSMarker(variable);					
			removeSetMarker(variable);						
			return;
		}

		boolean isSetVar = fSetTypeFilter.isVariableValid(variable);	
		if (isSetVar) {
			addSetMarker(variable);
			removeDSMarker(variable);			
			removeSRMarker(variable);						
			return;
		}
		
		removeMarkers(variable);	
	}

	/**
	 * Creates the marker on the variable's file, then ties it to the variable through
	 * setEMFAttribute.
	 */
	private void addSetMarker(BPELVariable variable) throws CoreException {
		IMarker marker = VariableMarkerUtils.createSetMarker(variable);
		EMFMarkerManager.setEMFAttribute(marker, variable);
	}

	private void removeSetMarker(BPELVariable variable) throws CoreException {
		IMarker marker = getSetMarker(variable);
		// A variable without this marker gives null and is left untouched.
		if (marker != null && marker.exists()) {
			marker.delete();
		}
	}

	private void removeMarkers(BPELVariable variable) throws CoreException {
		removeDSMarker(variable);
		removeSRMarker(variable);
		removeSetMarker(variable);
	}

	private void removeDSMarker(BPELVariable variable) throws CoreException {
		IMarker marker = getDataSourceMarker(variable);
		if (marker != null && marker.exists()) {
			marker.delete();
		}
	}

	private void removeSRMarker(BPELVariable variable) throws CoreException {
		IMarker marker = getSetRefMarker(variable);
		if (marker != null && marker.exists()) {
			marker.delete();
		}
	}
	
	private IMarker getDataSourceMarker(BPELVariable variable) throws CoreException {
		return getMarker(variable, "com.ibm.is.bpel.ui.dataSourceMarker"); //$NON-NLS-1$
	}

	private IMarker getSetRefMarker(BPELVariable variable) throws CoreException {
		return getMarker(variable, "com.ibm.is.bpel.ui.setRefMarker"); //$NON-NLS-1$
	}

	private IMarker getSetMarker(BPELVariable variable) throws CoreException {
		return getMarker(variable, "com.ibm.is.bpel.ui.setMarker"); //$NON-NLS-1$
	}	
	
	/**
	 * Returns the first existing marker of the given type id among those EMFMarkerManager reports
	 * for the variable, or null if none match.
	 */
	private IMarker getMarker(BPELVariable variable, String type) throws CoreException {

		Object[] array = EMFMarkerManager.getMarkers(variable).toArray();
		
		for (int i=0, length = array.length; i < length; i++) {
				
			IMarker marker = (IMarker) array[i];
			
			if (marker.exists() && marker.getType().equals(type)) {
				return marker;
			}
		}		
		return null;
	}

	private void addSetRefMarker(BPELVariable variable) throws CoreException {
		IMarker marker = VariableMarkerUtils.createSetRefMarker(variable);
		EMFMarkerManager.setEMFAttribute(marker, variable);
	}

	private void addDataSourceMarker(BPELVariable variable) throws CoreException {
		IMarker marker = VariableMarkerUtils.createDataSourceMarker(variable);
		EMFMarkerManager.setEMFAttribute(marker, variable);
	}
}
