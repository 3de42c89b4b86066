package com.ibm.is.bpel.ui.serialization;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.wbit.bpel.extensions.BPELExtensionRegistry;
import com.ibm.wbit.bpel.extensions.IBPELRegistryExtension;

import org.eclipse.wst.wsdl.ExtensibleElement;

/**
 * Hooks the data management activity serializer and deserializer into the BPEL extension registry.
 * It registers them for one element type under ExtensibleElement, so reading and writing that
 * element pass through this matching pair.
 */
public class SerializationRegistryExtension implements IBPELRegistryExtension {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	public SerializationRegistryExtension() {
	}

	public void extend(BPELExtensionRegistry extensionRegistry) {
		
		// Both are registered under the same parent class and element type, so XML written by
		// DmaSerializerImpl is read back by DmaDeserializerImpl.
		extensionRegistry.registerDeserializer(ExtensibleElement.class,
				InfoserverUIConstants.DMA_ELEMENT_TYPE, new DmaDeserializerImpl());
		extensionRegistry.registerSerializer(ExtensibleElement.class,
				InfoserverUIConstants.DMA_ELEMENT_TYPE, new DmaSerializerImpl());
	}
	
}
