/*
 * Listens to EMF notifications from the data-setup model and does two things: attaches newly
 * created model objects to the section's first adapter, and refreshes the section when the values
 * it shows change. A declaration entry being added, a set reference being set on an entry, an
 * address being set on a reference, or a properties container being set on a reference each cause
 * the new object to be attached; for entries and references, their nested reference and address
 * are attached too when present. Refreshes follow any notification from a TSetAddress or
 * TSetProperties and the setting of a set reference. The checks run independently, so a property
 * add matches both isPropertyAdd and isPropertyAffected and refreshes the section twice.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TSetProperties;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

class SetRefValueSectionAdapter extends MultiObjectAdapter 
{
	/**
	 * The section's adapters array needs at least one element, since every registration goes to
	 * index zero.
	 */
	private final SetRefValueSection section;
	
	SetRefValueSectionAdapter(SetRefValueSection section) {
		this.section = section;
	}
	
	public void notify(Notification notification) 
	{
		if (isSetAddressAffected(notification)) {
			section.refresh();
		}
		if (isEntryAdded(notification)) {
			// The entry itself is attached first, then its value if that is a set reference, and
			// then the reference's address when it has one, since these may arrive already filled
			// in.
			TDeclarationEntry entry = (TDeclarationEntry)notification.getNewValue();
			section.adapters[0].addToObject(entry);
			EObject entryValue = entry.getValue();
			
			if (entryValue instanceof TSetReference) {
				section.adapters[0].addToObject(entryValue);
				TSetAddress addr = ((TSetReference)entryValue).getSetAddress();
				if (addr != null) {
					section.adapters[0].addToObject(addr);
				}
			}			
		}
		if (isSetRefSet(notification)) {
			// Refreshing after attaching lets the section show the newly set reference and its
			// address.
			TSetReference setRef = (TSetReference)notification.getNewValue();
			section.adapters[0].addToObject(setRef);
			TSetAddress addr = setRef.getSetAddress();
			if (addr != null) {
				section.adapters[0].addToObject(addr);
			}
			section.refresh();			
		}
		if (isSetAddressSet(notification)) {
			TSetAddress addr = (TSetAddress)notification.getNewValue();
			section.adapters[0].addToObject(addr);	
		}
		
		if (isPropertiesSet(notification)) {
			TSetProperties propSet = (TSetProperties)notification.getNewValue();
			section.adapters[0].addToObject(propSet);
		}
		if (isPropertyAdd(notification)) {
			section.refresh();
		}
		if (isPropertyDeleted(notification)) {
			section.refresh();
		}
		if (isPropertyAffected(notification)) {
		    section.refresh();
		}			
		
	}
	
	/**
	 * Matches an address being set on a set reference.
	 */
	private boolean isSetAddressSet(Notification notification) { //SET ADDRESS SET
		boolean isCorrectNotifier = (notification.getNotifier() instanceof TSetReference);
		boolean isCorrectNewValue = (notification.getNewValue() instanceof TSetAddress);
		boolean  isSetAddressSet = (notification.getEventType() == Notification.SET);
		return isCorrectNotifier && isCorrectNewValue && isSetAddressSet;
	}
	
	/**
	 * Matches a set reference being set as a declaration entry's value.
	 */
	private boolean isSetRefSet(Notification notification) { //SETRef SET
		boolean isCorrectNotifier = (notification.getNotifier() instanceof TDeclarationEntry);
		boolean isCorrectNewValue = (notification.getNewValue() instanceof TSetReference);
		boolean  isSetAddressSet = (notification.getEventType() == Notification.SET);
		return isCorrectNotifier && isCorrectNewValue && isSetAddressSet;
	}
	
	/**
	 * Matches a declaration entry being added to the instance data setup.
	 */
	private boolean isEntryAdded(Notification notification) //DECLARATION ENTRY ADD
	{
		boolean isCorrectNotifier = (notification.getNotifier() instanceof TInstanceDataSetup);
		boolean isCorrectNewValue = (notification.getNewValue() instanceof TDeclarationEntry);
		boolean  entryAdded = (notification.getEventType() == Notification.ADD);
		return isCorrectNotifier && isCorrectNewValue && entryAdded;
	}

	/**
	 * Any event type from an address counts, including changes to its own attributes.
	 */
	private boolean isSetAddressAffected(Notification notification) {  // TSetAddress ANY
		return (notification.getNotifier() instanceof TSetAddress);
	}

	/**
	 * Matches a property being added to a properties container.
	 */
	private boolean isPropertyAdd(Notification notification) {
			//Property Added
			boolean isCorrectNotifier = (notification.getNotifier() instanceof TSetProperties);
			boolean isCorrectNewValue = (notification.getNewValue() instanceof TProperty);
			boolean  propAdded = (notification.getEventType() == Notification.ADD);
			return isCorrectNotifier && isCorrectNewValue && propAdded;
	}
	
	/**
	 * Matches a properties container being set on a set reference.
	 */
	private boolean isPropertiesSet(Notification notification) {
		//propertiesSet
		boolean isCorrectNotifier = (notification.getNotifier() instanceof TSetReference);
		boolean isCorrectNewValue = (notification.getNewValue() instanceof TSetProperties);
		boolean  propSet = (notification.getEventType() == Notification.SET);
		return isCorrectNotifier && isCorrectNewValue && propSet;	
}

	/**
	 * A REMOVE notification carries the removed object as its old value, so the property type is
	 * checked there rather than on the new value.
	 */
	private boolean isPropertyDeleted(Notification notification) {
		// PropertyDeleted
		boolean isDescendantContainer = (notification.getNotifier() instanceof TSetProperties);
	
		boolean removedEntryMatchesFilter = (notification.getOldValue() instanceof TProperty);
	
		boolean  contentHasChanged = (notification.getEventType() == Notification.REMOVE);
	
		return isDescendantContainer && contentHasChanged && removedEntryMatchesFilter;
	}

	/**
	 * Any event type from a properties container counts, so it also matches the adds and removes
	 * caught above.
	 */
	private boolean isPropertyAffected(Notification notification) {
		// TSetProperties ANY
		return (notification.getNotifier() instanceof TSetProperties);
	}
}
