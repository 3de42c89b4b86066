/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;

/**
 * Reads the service call's settings through reflective eGet. Both port getters unbox the stored
 * Integer, so a null value throws NullPointerException. Server, the ports, application and service
 * have no setters here.
 */
public interface TInvokeInformationServiceStatement extends TAbstractStatement {
	default String getServer() { return (String) eGet(eClass().getEStructuralFeature("server")); }
	default int getBootstrapPort() { return (Integer) eGet(eClass().getEStructuralFeature("bootstrapPort")); }
	default int getServicePort() { return (Integer) eGet(eClass().getEStructuralFeature("servicePort")); }
	default String getApplication() { return (String) eGet(eClass().getEStructuralFeature("application")); }
	default String getService() { return (String) eGet(eClass().getEStructuralFeature("service")); }
	default String getServiceDescription() { return (String) eGet(eClass().getEStructuralFeature("serviceDescription")); }
	default void setServiceDescription(String value) { eSet(eClass().getEStructuralFeature("serviceDescription"), value); }
	default String getOperation() { return (String) eGet(eClass().getEStructuralFeature("operation")); }
	default void setOperation(String value) { eSet(eClass().getEStructuralFeature("operation"), value); }
	default String getOperationDescription() { return (String) eGet(eClass().getEStructuralFeature("operationDescription")); }
	default void setOperationDescription(String value) { eSet(eClass().getEStructuralFeature("operationDescription"), value); }
	default String getOperationType() { return (String) eGet(eClass().getEStructuralFeature("operationType")); }
	default void setOperationType(String value) { eSet(eClass().getEStructuralFeature("operationType"), value); }
	default EList getInput() { return (EList) eGet(eClass().getEStructuralFeature("input")); }
	default TInvokeInformationServiceParameter getOutput() { return (TInvokeInformationServiceParameter) eGet(eClass().getEStructuralFeature("output")); }
	default void setOutput(TInvokeInformationServiceParameter value) { eSet(eClass().getEStructuralFeature("output"), value); }
}
