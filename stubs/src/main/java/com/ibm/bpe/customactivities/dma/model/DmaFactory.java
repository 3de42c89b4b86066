/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * Declares one create method per model class; eINSTANCE is cast from the factory instance that
 * DmaPackage.eINSTANCE holds, so first use of this interface also initialises the package.
 */
public interface DmaFactory extends EFactory {
	DmaFactory eINSTANCE = (DmaFactory) DmaPackage.eINSTANCE.getEFactoryInstance();

	DocumentRoot createDocumentRoot();
	TAtomicSQLSnippetSequence createTAtomicSQLSnippetSequence();
	TCleanupStatement createTCleanupStatement();
	TDataSource createTDataSource();
	TDeclarationEntry createTDeclarationEntry();
	TDeploymentDataSetup createTDeploymentDataSetup();
	TDsJob createTDsJob();
	TDsJobParameter createTDsJobParameter();
	TDsJobStatement createTDsJobStatement();
	TInputSetReference createTInputSetReference();
	TInstanceDataSetup createTInstanceDataSetup();
	TInvokeInformationService createTInvokeInformationService();
	TInvokeInformationServiceParameter createTInvokeInformationServiceParameter();
	TInvokeInformationServiceStatement createTInvokeInformationServiceStatement();
	TParameter createTParameter();
	TPreparationStatement createTPreparationStatement();
	TProperty createTProperty();
	TResultSetReference createTResultSetReference();
	TRetrieveSet createTRetrieveSet();
	TRetrieveSetSource createTRetrieveSetSource();
	TRetrieveSetStatement createTRetrieveSetStatement();
	TRetrieveSetTarget createTRetrieveSetTarget();
	TSchemaName createTSchemaName();
	TSetAddress createTSetAddress();
	TSetDataDefinitionStatements createTSetDataDefinitionStatements();
	TSetProperties createTSetProperties();
	TSetReference createTSetReference();
	TSqlBody createTSqlBody();
	TSqlSnippet createTSqlSnippet();
	TSqlSnippetStatement createTSqlSnippetStatement();
	TStatementDataDefinitionEntry createTStatementDataDefinitionEntry();
	TTableName createTTableName();
	TUseDataSource createTUseDataSource();
	TVariableAccess createTVariableAccess();
	TVariableEntry createTVariableEntry();
}
