/*
 * Stand-in for com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty of WID's adapter properties:
 * the module (project) that a discovery writes into.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WBIModuleProjectProperty extends BaseSingleValuedProperty {

	public static final String MODULE_PROPERTY_NAME = "WBIModuleProjectProperty.Module";

	public static final String MODULE_PROPERTY_DESCRIPTION = "The module that the artifacts are written to";

	public WBIModuleProjectProperty(String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(MODULE_PROPERTY_NAME, displayName, description, IProject.class, parent);
		setRequired(true);
	}

	public IProject getModule() {
		return (IProject) getValue();
	}
}
