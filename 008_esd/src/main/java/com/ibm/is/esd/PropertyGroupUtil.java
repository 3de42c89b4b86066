package com.ibm.is.esd;

import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Utility class that builds out the property group model based on resource bundle entries; mainly for the purpose
 * of NLS.
 * <p>
 * Assumes a naming convention between central constant refs, such as:
 * <code>
 *   public static final String PG_MACHINE_PROPERTYGROUP = "InfoServerDiscoverPropertyGroup.MachineProperty";
 * </code>
 * and the resource bundle constants as in:
 * <code>
 *   InfoServerDiscoverPropertyGroup.MachineProperty.DisplayName = Host name: -  Specify...
 *   InfoServerDiscoverPropertyGroup.MachineProperty.Description= Specify the name of the host computer the services reside on.
 * </code>
 */
public class PropertyGroupUtil 
{
      public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                   "5724-I66\n" + //$NON-NLS-1$
                                                   "© Copyright IBM Corporation 2007 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                   .intern();


	public static final String DISPLAYNAME_SUFFIX = ".DisplayName"; //$NON-NLS-1$
	public static final String DESCRIPTION_SUFFIX = ".Description"; //$NON-NLS-1$
	
	
	/**
	 * Creates a basic property group using the following resource bundle entries based on <i>id</i>:
	 *   <code>{id}.DisplayName</code>   : used for the display name
	 *   <code>{id}.Description</code>   : used for the description
	 * 
	 * @param id
	 * @return Basic property group
	 * @throws CoreException
	 */
	public static BasePropertyGroup createBasePropertyGroup( String id ) throws CoreException
	{
		return new BasePropertyGroup( id, InfoServerESDMessageUtil.getString(id+DISPLAYNAME_SUFFIX), 
				InfoServerESDMessageUtil.getString(id+DESCRIPTION_SUFFIX));
	}
	
	/**
	 * Creates a basic single valued property using the following resource bundle entries based on <i>id</i>:
	 *   <code>{id}.DisplayName</code>   : used for the display name
	 *   <code>{id}.Description</code>   : used for the description
	 * 
	 * @param id
	 * @param type
	 * @param parent
	 * @return Basic single valued property
	 * @throws CoreException
	 */
	public static BaseSingleValuedProperty createSingleValuedProperty( String id, Class type, BasePropertyGroup parent ) 
	    throws CoreException
	{
		return new BaseSingleValuedProperty( id, InfoServerESDMessageUtil.getString(id+DISPLAYNAME_SUFFIX), 
				InfoServerESDMessageUtil.getString(id+DESCRIPTION_SUFFIX), type, parent );
	}
	
	/**
	 * Creates a basic bounded multi valued set property using the following resource bundle entries based on <i>id</i>:
	 *   <code>{id}.DisplayName</code>   : used for the display name
	 *   <code>{id}.Description</code>   : used for the description
	 * 
	 * @param id
	 * @param type     - must be a string type
	 * @param parent
	 * @param maxCardinality
	 * @param expandable
	 * @return Set property of string values
	 * @throws CoreException
	 */
	public static BaseBoundedMultiValuedProperty createSetProperty( String id, Class type, BasePropertyGroup parent,
			                                              int maxCardinality, boolean expandable ) 
	         throws CoreException
	{
		return new SetMultiValuedProperty( id, InfoServerESDMessageUtil.getString(id+DISPLAYNAME_SUFFIX), 
				InfoServerESDMessageUtil.getString(id+DESCRIPTION_SUFFIX), String.class, parent, maxCardinality, true );
	}
	
	
	/**
	 * Returns the simple value of a property, property must exist.
	 * 
	 * @param pg
	 * @param propertyName
	 * @return Value of property name.
	 */
	public static Object getSimpleValue( IPropertyGroup pg, String propertyName )
	{
		return ((BaseSingleValuedProperty)pg.getProperty(propertyName)).getValue();
	}
	
	/**
	 * Returns the values of a multi valued property, property must exist.
	 * 
	 * @param pg
	 * @param propertyName
	 * @return Values of property name.
	 */
	public static Object[] getSimpleValues( IPropertyGroup pg, String propertyName  )
	{
		return ((BaseBoundedMultiValuedProperty)pg.getProperty(propertyName)).getValues();
	}
}
