package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

public class GenericDistributedMapFactory implements ObjectFactory {

	private static GenericDistributedMap gDM = null;

	/**
	* For GenericDistributedMapFactory is the actual ObjectFactory class
	* that will be used for constructing the gDM
	*/
	public Object getObjectInstance(Object info, Name name, Context nameCtx, Hashtable env)
	throws Exception {
		return getGenericDistributedMap();
	}

/**
 * Returns the shared generic distributed cache map, creating it on first use.
 * @return
 */
	static GenericDistributedMap getGenericDistributedMap(){

		if (gDM == null)
		{
			gDM = new GenericDistributedMap();
		}

		return gDM;

	}

}
