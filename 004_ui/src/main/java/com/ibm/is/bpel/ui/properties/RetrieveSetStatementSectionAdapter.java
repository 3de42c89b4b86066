/*
 * Listens for EMF change notifications and turns each into one refresh call on the owning
 * properties section. A change to the statement's target updates the target label, and a change to
 * its source updates the source label. Any notification from a Variables object triggers a full
 * section refresh. The checks run in order and only the first match acts, so other notifications
 * are ignored.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetTarget;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;

import org.eclipse.emf.common.notify.Notification;

/**
 * An <code>MultiObjectAdapter</code> to witness model changes made to the model and update 
 * the properties section's UI elements.
 */
@SuppressWarnings("nls")
class RetrieveSetStatementSectionAdapter 
	extends MultiObjectAdapter
{	
	private final RetrieveSetStatementSection section;
	
	/**
	 * Constructor.
	 * 
	 * @param section the parent properties section
	 */
  RetrieveSetStatementSectionAdapter(RetrieveSetStatementSection section) 
  {
  	super();
  	this.section = section;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.wbit.bpel.ui.util.MultiObjectAdapter#notify(org.eclipse.emf.common.notify.Notification)
   */
  public void notify(Notification notification) 
  {	
  	// A notification that matches an earlier check never reaches the later ones, so each
  	// notification causes at most one update.
  	if (isTargetAffected(notification)) {
  		section.updateTargetLabel();
  	} else if (isSourceAffected(notification)) {
  		section.updateSourceLabel();
  	} else if (isVariablesAffected(notification)) {
  		// No event type is checked here, so any change reported by a Variables object, such as an
  		// add or remove, refreshes the whole section.
  		section.refresh();
  	}
  }

	private boolean isVariablesAffected(Notification notification) {
		return (notification.getNotifier() instanceof Variables);
	}

	private boolean isSourceAffected(Notification notification) {
		if (notification.getNotifier() instanceof TRetrieveSetStatement &&
				(notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET)) {
			// The old value is checked as well because an UNSET has a null new value. For example,
			// unsetting the source gives a null new value and a TRetrieveSetSource old value, so
			// the result is true.
			return (notification.getNewValue() instanceof TRetrieveSetSource || 
					notification.getOldValue() instanceof TRetrieveSetSource);
		}
		return false;
	}
	
	/**
	 * Uses the same test as isSourceAffected, but for TRetrieveSetTarget values.
	 */
	private boolean isTargetAffected(Notification notification) {
		if (notification.getNotifier() instanceof TRetrieveSetStatement &&
				(notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET)) {
			return (notification.getNewValue() instanceof TRetrieveSetTarget || 
					notification.getOldValue() instanceof TRetrieveSetTarget);
		}
		return false;
	}
}
