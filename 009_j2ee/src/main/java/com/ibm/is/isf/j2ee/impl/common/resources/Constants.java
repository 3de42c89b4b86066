package com.ibm.is.isf.j2ee.impl.common.resources;

import com.ascential.asb.util.format.ResourceAccessor;

/**
 *  Accesses properties for Constants. 
 */
public class Constants extends ResourceAccessor
{
	/**
	 * Initializes the resource accessor.
	 * 
	 * @param bundleName The name of the resource bundle.
	 * 
	 * @see ResourceAccessor
	 */
	public Constants( String bundleName )
	{
		super ( bundleName );
	}

}
