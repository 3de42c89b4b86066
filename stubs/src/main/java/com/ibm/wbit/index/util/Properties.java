/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.util;

import java.util.ArrayList;
import java.util.List;

/** The properties of an index entry. */
public class Properties {

	private final List<Property> fProperties = new ArrayList<Property>();

	public void addProperty(Property property) {
		fProperties.add(property);
	}

	public List<Property> getProperties() {
		return fProperties;
	}
}
