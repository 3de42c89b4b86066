/*
 * Stand-in for com.ibm.wbit.bpel.extensions.BPELExtensionRegistry of the WID BPEL model: the serializers and
 * deserializers of the extension elements of BPEL processes, by parent type and element type.
 */
package com.ibm.wbit.bpel.extensions;

import javax.wsdl.extensions.ExtensionRegistry;

public class BPELExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = 1L;
}
