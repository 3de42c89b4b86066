/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Looks up each model class and feature by its name every time a getter is called, instead of
 * holding them in fields. An unregistered class name gives null, so the feature getters for that
 * class throw NullPointerException, and a feature of the other kind fails its cast.
 */
public interface DmaPackage extends EPackage {
	String eNAME = "dma";
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma";
	String eNS_PREFIX = "dma";
	/**
	 * Set when the interface is first initialised; DmaFactory.eINSTANCE reads its factory from
	 * this instance.
	 */
	DmaPackage eINSTANCE = DmaPackageImpl.init();

	default EClass getTAtomicSQLSnippetSequence() { return (EClass) getEClassifier("TAtomicSQLSnippetSequence"); }
	default EClass getTDataDefinitionStatement() { return (EClass) getEClassifier("TDataDefinitionStatement"); }
	default EAttribute getTDataDefinitionStatement_Schema() { return (EAttribute) getTDataDefinitionStatement().getEStructuralFeature("schema"); }
	default EAttribute getTDataDefinitionStatement_Table() { return (EAttribute) getTDataDefinitionStatement().getEStructuralFeature("table"); }
	default EClass getTDsJob() { return (EClass) getEClassifier("TDsJob"); }
	default EClass getTInvokeInformationService() { return (EClass) getEClassifier("TInvokeInformationService"); }
	default EClass getTInvokeInformationServiceStatement() { return (EClass) getEClassifier("TInvokeInformationServiceStatement"); }
	default EAttribute getTInvokeInformationServiceStatement_Application() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("application"); }
	default EAttribute getTInvokeInformationServiceStatement_BootstrapPort() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("bootstrapPort"); }
	default EReference getTInvokeInformationServiceStatement_Input() { return (EReference) getTInvokeInformationServiceStatement().getEStructuralFeature("input"); }
	default EAttribute getTInvokeInformationServiceStatement_Namespace() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("namespace"); }
	default EAttribute getTInvokeInformationServiceStatement_Operation() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("operation"); }
	default EAttribute getTInvokeInformationServiceStatement_OperationDescription() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("operationDescription"); }
	default EAttribute getTInvokeInformationServiceStatement_OperationType() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("operationType"); }
	default EReference getTInvokeInformationServiceStatement_Output() { return (EReference) getTInvokeInformationServiceStatement().getEStructuralFeature("output"); }
	default EAttribute getTInvokeInformationServiceStatement_Server() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("server"); }
	default EAttribute getTInvokeInformationServiceStatement_Service() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("service"); }
	default EAttribute getTInvokeInformationServiceStatement_ServiceDescription() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("serviceDescription"); }
	default EAttribute getTInvokeInformationServiceStatement_ServicePort() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("servicePort"); }
	default EAttribute getTInvokeInformationServiceStatement_ServiceURI() { return (EAttribute) getTInvokeInformationServiceStatement().getEStructuralFeature("serviceURI"); }
	default EClass getTParameter() { return (EClass) getEClassifier("TParameter"); }
	default EAttribute getTParameter_Part() { return (EAttribute) getTParameter().getEStructuralFeature("part"); }
	default EClass getTRetrieveSet() { return (EClass) getEClassifier("TRetrieveSet"); }
	default EClass getTRetrieveSetSource() { return (EClass) getEClassifier("TRetrieveSetSource"); }
	default EReference getTRetrieveSetSource_Body() { return (EReference) getTRetrieveSetSource().getEStructuralFeature("body"); }
	default EClass getTSqlBody() { return (EClass) getEClassifier("TSqlBody"); }
	default EReference getTSqlBody_Parameter() { return (EReference) getTSqlBody().getEStructuralFeature("parameter"); }
	default EReference getTSqlBody_SetReference() { return (EReference) getTSqlBody().getEStructuralFeature("setReference"); }
	default EClass getTSqlSnippet() { return (EClass) getEClassifier("TSqlSnippet"); }
	default EClass getTSqlSnippetStatement() { return (EClass) getEClassifier("TSqlSnippetStatement"); }
	default EReference getTSqlSnippetStatement_Body() { return (EReference) getTSqlSnippetStatement().getEStructuralFeature("body"); }
	default EClass getTVariableAccess() { return (EClass) getEClassifier("TVariableAccess"); }
	default EAttribute getTVariableAccess_Part() { return (EAttribute) getTVariableAccess().getEStructuralFeature("part"); }
	default EAttribute getTVariableAccess_Query() { return (EAttribute) getTVariableAccess().getEStructuralFeature("query"); }
	default EAttribute getTVariableAccess_Variable() { return (EAttribute) getTVariableAccess().getEStructuralFeature("variable"); }
}
