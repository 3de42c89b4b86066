/*
 * Hooks data management activity serialization into the BPEL extension registry. extend registers
 * a DmaDeserializerImpl and a DmaSerializerImpl, both keyed by the extensible element class and
 * the DMA element type.
 */
package com.ibm.is.bpel.ui.serialization;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.wbit.bpel.extensions.BPELExtensionRegistry;
import com.ibm.wbit.bpel.extensions.IBPELRegistryExtension;

public class SerializationRegistryExtension implements IBPELRegistryExtension {
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of Sample Vendor\n"  //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "© Copyright Sample Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n"; //$NON-NLS-1$
    

    /**
     * Caches the reflectively loaded class so that only the first lookup in extend calls
     * classForName.
     */
    static Class extensibleElementClass;

    public SerializationRegistryExtension() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.bpel.extensions.IBPELRegistryExtension#extend(com.ibm.wbit.bpel.extensions.BPELExtensionRegistry)
     */
    public void extend(BPELExtensionRegistry reg) {
    	// On the first evaluation the field is null, so the class is loaded and stored; the
    	// serializer registration below then reuses it.
    	reg.registerDeserializer(
    		extensibleElementClass == null ? (extensibleElementClass = classForName("com.ibm.etools.wsdl.ExtensibleElement")) : extensibleElementClass,  //$NON-NLS-1$
    		InfoserverUIConstants.DMA_ELEMENT_TYPE, 
    		new DmaDeserializerImpl());
    	reg.registerSerializer(
    		extensibleElementClass == null ? (extensibleElementClass = classForName("com.ibm.etools.wsdl.ExtensibleElement")) : extensibleElementClass,  //$NON-NLS-1$
    		InfoserverUIConstants.DMA_ELEMENT_TYPE, 
    		new DmaSerializerImpl());
    }
    
    static Class classForName(String name){
        Class targetClass;
        try
        {
            targetClass = Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
        	// ClassNotFoundException is checked, so it is rethrown as the unchecked
        	// NoClassDefFoundError, which lets callers skip a throws clause.
        	throw new NoClassDefFoundError(e.getMessage());
        }
        return targetClass;
    }   
}
