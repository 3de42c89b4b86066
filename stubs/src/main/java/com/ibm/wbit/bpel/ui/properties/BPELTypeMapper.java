/*
 * Stand-in for the type mapper of the WID BPEL editor's tabbed property sheet: an activity that carries an
 * extension activity (an invoke with an extensibility element) is shown as the kind of its extension, so that
 * property sections can name that kind as their input type.
 */
package com.ibm.wbit.bpel.ui.properties;

import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

import com.ibm.wbit.bpel.Invoke;

public class BPELTypeMapper implements ITypeMapper {

	public Class mapType(Object object) {
		if (object instanceof Invoke && !((Invoke) object).getEExtensibilityElements().isEmpty()) {
			return ((Invoke) object).getEExtensibilityElements().get(0).getClass();
		}
		return object.getClass();
	}
}
