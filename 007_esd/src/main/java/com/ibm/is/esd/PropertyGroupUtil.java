/*
 * Builds property groups and properties whose display name and description are message keys formed
 * from the id plus a fixed suffix, and reads property values back out of a group by name.
 */
package com.ibm.is.esd;

import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class PropertyGroupUtil {

	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Acme Software\n" +
		"5724-I66\n" +
		"\u00a9 Copyright Acme Software 2007 - All Rights Reserved.\n" +
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern();	

	/**
	 * Appended to an id to form its display-name key, e.g.
	 * "InfoServerWorkspaceWriter.CreateImportProperty" becomes
	 * "InfoServerWorkspaceWriter.CreateImportProperty.DisplayName".
	 */
	public static final String DISPLAYNAME_SUFFIX = ".DisplayName";
	
	public static final String DESCRIPTION_SUFFIX = ".Description";
	
	
	/**
	 * The id serves as the group id and as the stem of both message keys.
	 */
	public static BasePropertyGroup createBasePropertyGroup(String id) throws CoreException {
		return new BasePropertyGroup(id, InfoServerESDMessageUtil.getString(id + DISPLAYNAME_SUFFIX), 
				InfoServerESDMessageUtil.getString(id + DESCRIPTION_SUFFIX));
	}
	
	public static BaseSingleValuedProperty createSingleValuedProperty(String id, Class clazz, BasePropertyGroup parent) throws CoreException {
		return new BaseSingleValuedProperty(id, InfoServerESDMessageUtil.getString(id + DISPLAYNAME_SUFFIX),
				InfoServerESDMessageUtil.getString(id + DESCRIPTION_SUFFIX), clazz, parent);
	}
	
	/**
	 * maxCount and isList are passed unchanged to SetMultiValuedProperty.
	 */
	public static BaseBoundedMultiValuedProperty createSetProperty(String id, Class clazz, BasePropertyGroup parent, int maxCount, boolean isList) throws CoreException {
		return new SetMultiValuedProperty(id, InfoServerESDMessageUtil.getString(id + DISPLAYNAME_SUFFIX),
				InfoServerESDMessageUtil.getString(id + DESCRIPTION_SUFFIX), clazz, parent, maxCount, isList);
	}
	
	/**
	 * The named property must be a BaseSingleValuedProperty, or the cast throws
	 * ClassCastException.
	 */
	public static Object getSimpleValue(IPropertyGroup parent, String propName) {
		return ((BaseSingleValuedProperty)parent.getProperty(propName)).getValue();
	}
	
	/**
	 * The same cast rule applies, here for a BaseBoundedMultiValuedProperty.
	 */
	public static Object[] getSimpleValues(IPropertyGroup parent, String propName) {
		return ((BaseBoundedMultiValuedProperty)parent.getProperty(propName)).getValues();
	}
}
