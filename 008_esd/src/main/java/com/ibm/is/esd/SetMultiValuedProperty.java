package com.ibm.is.esd;

import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * A bounded multi valued property that maintains a list of values and ensures
 * that each added value is unique.
 */
public class SetMultiValuedProperty extends BaseBoundedMultiValuedProperty
{
	   public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                    "5724-I66\n" + //$NON-NLS-1$
                                                    "© Copyright IBM Corporation 2007 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                    .intern();

	
	/**
	 * @param id
	 * @param displayname
	 * @param description
	 * @param dataType
	 * @param parent
	 * @param maxCardinality
	 * @param maxLengthIsOctets
	 * @throws CoreException
	 */
	public SetMultiValuedProperty(String id, String displayname, String description,
			Class dataType, BasePropertyGroup parent, int maxCardinality, boolean maxLengthIsOctets)
			throws CoreException 
	{
		super(id, displayname, description, dataType, parent, maxCardinality, maxLengthIsOctets);
	}
	
	protected int search( Object o )
	{
		Object[] list = getValues();
	
		for( int i=0;i<list.length;i++ )
		{
			if( list[i].equals(o) )
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public void addValue(Object value, int idx) throws CoreException, IndexOutOfBoundsException
	{
		int index = search(value);
		
		if( index == -1 )
		{
			super.addValue(value, idx);
		}		
	}
	
	public void addValue(Object value) throws CoreException
	{
		int index = search(value);
		
		if( index == -1 )
		{
			super.addValue(value);
		}
	}	
}
