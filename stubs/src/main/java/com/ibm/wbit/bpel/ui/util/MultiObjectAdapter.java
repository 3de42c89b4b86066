/*
 * Stand-in for com.ibm.wbit.bpel.ui.util.MultiObjectAdapter of the WID BPEL editor: one adapter listening to
 * several model objects at once.
 */
package com.ibm.wbit.bpel.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public class MultiObjectAdapter implements Adapter {

	private final List<Notifier> fTargets = new ArrayList<Notifier>();

	/** Called for each change of an object listened to. */
	public void notify(Notification notification) {
	}

	public void notifyChanged(Notification notification) {
		notify(notification);
	}

	public void addToObject(Notifier target) {
		if (target != null && !target.eAdapters().contains(this)) {
			target.eAdapters().add(this);
			fTargets.add(target);
		}
	}

	public void removedFrom(Notifier target) {
		if (target != null) {
			target.eAdapters().remove(this);
			fTargets.remove(target);
		}
	}

	public void removeFromAll() {
		for (Notifier target : new ArrayList<Notifier>(fTargets)) {
			removedFrom(target);
		}
	}

	public Notifier getTarget() {
		return fTargets.isEmpty() ? null : fTargets.get(fTargets.size() - 1);
	}

	public void setTarget(Notifier newTarget) {
	}

	public boolean isAdapterForType(Object type) {
		return false;
	}
}
