/*
 * Stand-in for com.ibm.wbit.bpel.extensions.IBPELRegistryExtension of the WID BPEL model: a plug-in's
 * contribution of serializers to the BPEL extension registry.
 */
package com.ibm.wbit.bpel.extensions;

public interface IBPELRegistryExtension {

	void extend(BPELExtensionRegistry registry);
}
