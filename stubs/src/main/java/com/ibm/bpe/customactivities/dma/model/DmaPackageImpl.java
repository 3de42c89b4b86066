/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The DMA package, built with Ecore's API. References contain; the features carry the ExtendedMetaData of their
 * XML form: attributes of simple values, elements of the namespace for objects and lists, mixed text and elements
 * in TSqlBody and the data definition statements.
 */
final class DmaPackageImpl extends EPackageImpl implements DmaPackage {
	private static final int MANY = ETypedElement.UNBOUNDED_MULTIPLICITY;
	private static final ExtendedMetaData META = ExtendedMetaData.INSTANCE;
	private static final EDataType STRING = EcorePackage.Literals.ESTRING;

	private final Map<EClass, Supplier<DynamicEObjectImpl>> impls = new HashMap<>();

	private DmaPackageImpl() {
		super(eNS_URI, new DmaFactoryImpl());
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
	}

	/**
	 * Builds a new package on each call and leaves it unfrozen and out of EPackage.Registry,
	 * unlike an EMF-generated init, which returns the package already registered under the
	 * namespace URI when there is one, and otherwise freezes and registers the package it builds.
	 */
	static DmaPackage init() {
		DmaPackageImpl dmaPackage = new DmaPackageImpl();
		dmaPackage.build();
		dmaPackage.createResource(eNS_URI);
		return dmaPackage;
	}

	private void build() {
		EClass documentRoot = cls(DocumentRoot.class, DocumentRootImpl::new);
		EClass tAbstractDataManagementActivity = cls(TAbstractDataManagementActivity.class, null);
		EClass tAbstractStatement = cls(TAbstractStatement.class, null);
		EClass tAtomicSQLSnippetSequence = cls(TAtomicSQLSnippetSequence.class, TAtomicSQLSnippetSequenceImpl::new, tAbstractDataManagementActivity);
		EEnum tCleanupScopeValues = enumeration(TCleanupScopeValues.class);
		EClass tDataDefinitionStatement = cls(TDataDefinitionStatement.class, null);
		EClass tCleanupStatement = cls(TCleanupStatement.class, TCleanupStatementImpl::new, tDataDefinitionStatement);
		EEnum tCleanupValues = enumeration(TCleanupValues.class);
		EClass tDataSource = cls(TDataSource.class, TDataSourceImpl::new);
		EClass tDeclarationEntry = cls(TDeclarationEntry.class, TDeclarationEntryImpl::new);
		EClass tDeploymentDataSetup = cls(TDeploymentDataSetup.class, TDeploymentDataSetupImpl::new);
		EClass tDsJob = cls(TDsJob.class, TDsJobImpl::new, tAbstractDataManagementActivity);
		EClass tVariableAccess = cls(TVariableAccess.class, TVariableAccessImpl::new);
		EClass tDsJobParameter = cls(TDsJobParameter.class, TDsJobParameterImpl::new, tVariableAccess);
		EClass tDsJobStatement = cls(TDsJobStatement.class, TDsJobStatementImpl::new, tAbstractStatement);
		EClass tInputSetReference = cls(TInputSetReference.class, TInputSetReferenceImpl::new, tVariableAccess);
		EClass tInstanceDataSetup = cls(TInstanceDataSetup.class, TInstanceDataSetupImpl::new);
		EClass tInvokeInformationService = cls(TInvokeInformationService.class, TInvokeInformationServiceImpl::new, tAbstractDataManagementActivity);
		EClass tInvokeInformationServiceParameter = cls(TInvokeInformationServiceParameter.class, TInvokeInformationServiceParameterImpl::new, tVariableAccess);
		EClass tInvokeInformationServiceStatement = cls(TInvokeInformationServiceStatement.class, TInvokeInformationServiceStatementImpl::new, tAbstractStatement);
		EClass tParameter = cls(TParameter.class, TParameterImpl::new, tVariableAccess);
		EEnum tParameterKind = enumeration(TParameterKind.class);
		EClass tPreparationStatement = cls(TPreparationStatement.class, TPreparationStatementImpl::new, tDataDefinitionStatement);
		EEnum tPreparationValues = enumeration(TPreparationValues.class);
		EClass tProperty = cls(TProperty.class, TPropertyImpl::new);
		EClass tResultSetReference = cls(TResultSetReference.class, TResultSetReferenceImpl::new, tVariableAccess);
		EClass tRetrieveSet = cls(TRetrieveSet.class, TRetrieveSetImpl::new, tAbstractDataManagementActivity);
		EClass tRetrieveSetSource = cls(TRetrieveSetSource.class, TRetrieveSetSourceImpl::new, tVariableAccess);
		EClass tRetrieveSetStatement = cls(TRetrieveSetStatement.class, TRetrieveSetStatementImpl::new, tAbstractStatement);
		EClass tRetrieveSetTarget = cls(TRetrieveSetTarget.class, TRetrieveSetTargetImpl::new, tVariableAccess);
		EClass tSchemaName = cls(TSchemaName.class, TSchemaNameImpl::new);
		EEnum tSchemaNameGenerate = enumeration(TSchemaNameGenerate.class);
		EClass tSetAddress = cls(TSetAddress.class, TSetAddressImpl::new);
		EClass tSetDataDefinitionStatements = cls(TSetDataDefinitionStatements.class, TSetDataDefinitionStatementsImpl::new);
		EClass tSetProperties = cls(TSetProperties.class, TSetPropertiesImpl::new);
		EClass tSetReference = cls(TSetReference.class, TSetReferenceImpl::new);
		EClass tSetReferenceDataDefinitionEntry = cls(TSetReferenceDataDefinitionEntry.class, TSetReferenceDataDefinitionEntryImpl::new);
		EClass tSqlBody = cls(TSqlBody.class, TSqlBodyImpl::new);
		EClass tSqlSnippet = cls(TSqlSnippet.class, TSqlSnippetImpl::new, tAbstractDataManagementActivity);
		EClass tSqlSnippetStatement = cls(TSqlSnippetStatement.class, TSqlSnippetStatementImpl::new, tAbstractStatement);
		EClass tStatementDataDefinitionEntry = cls(TStatementDataDefinitionEntry.class, TStatementDataDefinitionEntryImpl::new);
		EClass tTableName = cls(TTableName.class, TTableNameImpl::new);
		EEnum tTableNameGenerate = enumeration(TTableNameGenerate.class);
		EClass tUseDataSource = cls(TUseDataSource.class, TUseDataSourceImpl::new, tVariableAccess);
		EClass tVariableEntry = cls(TVariableEntry.class, TVariableEntryImpl::new);

		// the plug-in switches on these classifier IDs (DataManagementAdapterFactory, VariableChangeListener)
		place(4, tInvokeInformationServiceStatement, 5, tAtomicSQLSnippetSequence, 15, tDsJob, 17, tDsJobStatement,
				20, tInvokeInformationService, 28, tRetrieveSet, 30, tRetrieveSetStatement, 42, tSqlSnippet, 43, tSqlSnippetStatement);

		add(documentRoot, "dataManagementActivity", tAbstractDataManagementActivity);
		add(documentRoot, "instanceDataSetup", tInstanceDataSetup);
		add(documentRoot, "deploymentDataSetup", tDeploymentDataSetup);
		add(tAbstractDataManagementActivity, "elementType", XMLTypePackage.Literals.QNAME).setTransient(true);
		add(tAbstractDataManagementActivity, "required", EcorePackage.Literals.EBOOLEAN_OBJECT).setTransient(true);
		add(tAbstractStatement, "displayName", STRING);
		add(tAtomicSQLSnippetSequence, "statement", tAbstractStatement, MANY);
		mixed(tDataDefinitionStatement, tCleanupStatement, tPreparationStatement);
		add(tDataDefinitionStatement, "schema", STRING);
		add(tDataDefinitionStatement, "table", STRING);
		add(tDataSource, "jndiName", STRING);
		add(tDeclarationEntry, "name", STRING);
		add(tDeclarationEntry, "value", EcorePackage.Literals.EOBJECT);
		add(tDeploymentDataSetup, "declarationEntry", tDeclarationEntry, MANY);
		add(tDeploymentDataSetup, "setReferenceDataDefinitionEntry", tSetReferenceDataDefinitionEntry, MANY);
		add(tDeploymentDataSetup, "statementDataDefinitionEntry", tStatementDataDefinitionEntry, MANY);
		add(tDsJob, "statement", tDsJobStatement);
		add(tDsJobParameter, "name", STRING);
		add(tDsJobParameter, "description", STRING);
		add(tDsJobParameter, "value", tVariableAccess);
		add(tDsJobStatement, "server", tVariableAccess);
		add(tDsJobStatement, "user", tVariableAccess);
		add(tDsJobStatement, "password", tVariableAccess);
		add(tDsJobStatement, "project", tVariableAccess);
		add(tDsJobStatement, "job", tVariableAccess);
		add(tDsJobStatement, "parameter", tDsJobParameter, MANY);
		add(tInputSetReference, "displayName", STRING);
		add(tInputSetReference, "preparation", tPreparationValues);
		add(tInputSetReference, "cleanup", tCleanupValues);
		add(tInputSetReference, "cleanupScope", tCleanupScopeValues);
		add(tInstanceDataSetup, "declarationEntry", tDeclarationEntry, MANY);
		add(tInstanceDataSetup, "variableEntry", tVariableEntry, MANY);
		add(tInstanceDataSetup, "setReferenceDataDefinitionEntry", tSetReferenceDataDefinitionEntry, MANY);
		add(tInstanceDataSetup, "statementDataDefinitionEntry", tStatementDataDefinitionEntry, MANY);
		add(tInvokeInformationService, "statement", tInvokeInformationServiceStatement);
		add(tInvokeInformationServiceParameter, "name", STRING);
		add(tInvokeInformationServiceParameter, "description", STRING);
		add(tInvokeInformationServiceParameter, "type", STRING);
		add(tInvokeInformationServiceStatement, "server", STRING);
		add(tInvokeInformationServiceStatement, "bootstrapPort", EcorePackage.Literals.EINT);
		add(tInvokeInformationServiceStatement, "servicePort", EcorePackage.Literals.EINT);
		add(tInvokeInformationServiceStatement, "application", STRING);
		add(tInvokeInformationServiceStatement, "service", STRING);
		add(tInvokeInformationServiceStatement, "serviceDescription", STRING);
		add(tInvokeInformationServiceStatement, "serviceURI", STRING);
		add(tInvokeInformationServiceStatement, "namespace", STRING);
		add(tInvokeInformationServiceStatement, "operation", STRING);
		add(tInvokeInformationServiceStatement, "operationDescription", STRING);
		add(tInvokeInformationServiceStatement, "operationType", STRING);
		add(tInvokeInformationServiceStatement, "input", tInvokeInformationServiceParameter, MANY);
		add(tInvokeInformationServiceStatement, "output", tInvokeInformationServiceParameter);
		add(tParameter, "displayName", STRING);
		add(tParameter, "kind", tParameterKind);
		add(tParameter, "property", STRING);
		add(tProperty, "name", STRING);
		add(tProperty, "value", EcorePackage.Literals.EOBJECT);
		add(tResultSetReference, "position", EcorePackage.Literals.EBIG_INTEGER);
		add(tResultSetReference, "preparation", tPreparationValues);
		add(tResultSetReference, "cleanup", tCleanupValues);
		add(tResultSetReference, "cleanupScope", tCleanupScopeValues);
		add(tResultSetReference, "setReference", tSetReference);
		add(tRetrieveSet, "statement", tRetrieveSetStatement);
		add(tRetrieveSetSource, "body", tSqlBody);
		add(tRetrieveSetStatement, "from", tRetrieveSetSource);
		add(tRetrieveSetStatement, "to", tRetrieveSetTarget);
		add(tSchemaName, "name", STRING);
		add(tSchemaName, "prefix", STRING);
		add(tSchemaName, "generate", tSchemaNameGenerate);
		add(tSetAddress, "dataSource", tDataSource);
		add(tSetAddress, "schema", tSchemaName);
		add(tSetAddress, "table", tTableName);
		add(tSetDataDefinitionStatements, "preparationStatement", tPreparationStatement, MANY);
		add(tSetDataDefinitionStatements, "cleanupStatement", tCleanupStatement, MANY);
		add(tSetProperties, "property", tProperty, MANY);
		add(tSetReference, "setAddress", tSetAddress);
		add(tSetReference, "setProperties", tSetProperties);
		add(tSetReferenceDataDefinitionEntry, "preparation", tPreparationValues);
		add(tSetReferenceDataDefinitionEntry, "cleanup", tCleanupValues);
		mixed(tSqlBody);
		add(tSqlBody, "parameter", tParameter, MANY);
		add(tSqlBody, "setReference", tInputSetReference, MANY);
		add(tSqlSnippet, "statement", tSqlSnippetStatement);
		add(tSqlSnippetStatement, "dataSource", tUseDataSource);
		add(tSqlSnippetStatement, "body", tSqlBody);
		add(tSqlSnippetStatement, "resultSetReference", tResultSetReference, MANY);
		add(tStatementDataDefinitionEntry, "displayName", STRING);
		add(tStatementDataDefinitionEntry, "dataSource", tDataSource);
		add(tStatementDataDefinitionEntry, "dataSourceDeclaration", STRING);
		add(tStatementDataDefinitionEntry, "preparationStatement", STRING, MANY);
		add(tStatementDataDefinitionEntry, "cleanupStatement", STRING, MANY);
		add(tTableName, "name", STRING);
		add(tTableName, "prefix", STRING);
		add(tTableName, "generate", tTableNameGenerate);
		add(tVariableAccess, "variable", STRING);
		add(tVariableAccess, "part", STRING);
		add(tVariableAccess, "query", STRING);
		add(tVariableEntry, "variable", STRING);
		add(tVariableEntry, "part", STRING);
		add(tVariableEntry, "value", EcorePackage.Literals.EOBJECT);
		add(tVariableEntry, "valueDeclaration", STRING);
		META.setDocumentRoot(documentRoot);
	}

	private EClass cls(Class<? extends EObject> type, Supplier<DynamicEObjectImpl> impl, EClass... supers) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(type.getSimpleName());
		eClass.setInstanceClass(type);
		eClass.setAbstract(impl == null);
		eClass.getESuperTypes().addAll(Arrays.asList(supers));
		getEClassifiers().add(eClass);
		impls.put(eClass, impl);
		return eClass;
	}

	private EEnum enumeration(Class<? extends Enumerator> type) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(type.getSimpleName());
		eEnum.setInstanceClass(type);
		getEClassifiers().add(eEnum);
		for (Enumerator literal : type.getEnumConstants()) {
			addEEnumLiteral(eEnum, literal);
		}
		return eEnum;
	}

	/** Moves the classes to the given classifier IDs: pairs of ID and class, in rising order. */
	private void place(Object... idsAndClasses) {
		// A classifier's ID in this package is its index in this list, so each class not placed
		// here keeps whatever index its order in build and these moves leave it; a generated EMF
		// package instead gives every classifier a fixed ID constant.
		EList<EClassifier> classifiers = getEClassifiers();
		for (int i = 1; i < idsAndClasses.length; i += 2) {
			classifiers.remove(idsAndClasses[i]);
		}
		for (int i = 0; i < idsAndClasses.length; i += 2) {
			classifiers.add((Integer) idsAndClasses[i], (EClass) idsAndClasses[i + 1]);
		}
	}

	/** Makes the class and its subclasses hold mixed text and elements in their feature "mixed". */
	private void mixed(EClass eClass, EClass... subclasses) {
		EAttribute mixed = EcoreFactory.eINSTANCE.createEAttribute();
		mixed.setName("mixed");
		mixed.setEType(EcorePackage.Literals.EFEATURE_MAP_ENTRY);
		mixed.setUpperBound(MANY);
		eClass.getEStructuralFeatures().add(mixed);
		META.setName(mixed, ":mixed");
		META.setFeatureKind(mixed, ExtendedMetaData.ELEMENT_WILDCARD_FEATURE);
		META.setContentKind(eClass, ExtendedMetaData.MIXED_CONTENT);
		for (EClass subclass : subclasses) {
			META.setContentKind(subclass, ExtendedMetaData.MIXED_CONTENT);
		}
	}

	private EStructuralFeature add(EClass owner, String name, EClassifier type) {
		return add(owner, name, type, 1);
	}

	private EStructuralFeature add(EClass owner, String name, EClassifier type, int upperBound) {
		EStructuralFeature feature;
		if (type instanceof EClass) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			reference.setContainment(true);
			feature = reference;
		} else {
			feature = EcoreFactory.eINSTANCE.createEAttribute();
			feature.setUnsettable(type instanceof EEnum);
		}
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(upperBound);
		owner.getEStructuralFeatures().add(feature);
		EStructuralFeature mixed = owner.getEStructuralFeature("mixed");
		boolean element = type instanceof EClass || feature.isMany() || mixed != null;
		META.setFeatureKind(feature, element ? ExtendedMetaData.ELEMENT_FEATURE : ExtendedMetaData.ATTRIBUTE_FEATURE);
		if (element) {
			META.setNamespace(feature, eNS_URI);
		}
		if (mixed != null) {
			// a part of the mixed content: kept in the feature map
			META.setGroup(feature, mixed);
			feature.setTransient(true);
			feature.setVolatile(true);
			feature.setDerived(true);
		}
		return feature;
	}

	static final class DmaFactoryImpl extends EFactoryImpl implements DmaFactory {
		@Override
		public EObject create(EClass eClass) {
			Supplier<DynamicEObjectImpl> impl = ((DmaPackageImpl) getEPackage()).impls.get(eClass);
			if (impl == null) {
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
			DynamicEObjectImpl eObject = impl.get();
			eObject.eSetClass(eClass);
			return eObject;
		}

		@Override
		public Object createFromString(EDataType eDataType, String literal) {
			Object value = super.createFromString(eDataType, literal);
			// an enumeration's values are its Java enum constants
			return value instanceof EEnumLiteral ? ((EEnumLiteral) value).getInstance() : value;
		}

		private EObject create(String className) {
			return create((EClass) getEPackage().getEClassifier(className));
		}

		public DocumentRoot createDocumentRoot() { return (DocumentRoot) create("DocumentRoot"); }
		public TAtomicSQLSnippetSequence createTAtomicSQLSnippetSequence() { return (TAtomicSQLSnippetSequence) create("TAtomicSQLSnippetSequence"); }
		public TCleanupStatement createTCleanupStatement() { return (TCleanupStatement) create("TCleanupStatement"); }
		public TDataSource createTDataSource() { return (TDataSource) create("TDataSource"); }
		public TDeclarationEntry createTDeclarationEntry() { return (TDeclarationEntry) create("TDeclarationEntry"); }
		public TDeploymentDataSetup createTDeploymentDataSetup() { return (TDeploymentDataSetup) create("TDeploymentDataSetup"); }
		public TDsJob createTDsJob() { return (TDsJob) create("TDsJob"); }
		public TDsJobParameter createTDsJobParameter() { return (TDsJobParameter) create("TDsJobParameter"); }
		public TDsJobStatement createTDsJobStatement() { return (TDsJobStatement) create("TDsJobStatement"); }
		public TInputSetReference createTInputSetReference() { return (TInputSetReference) create("TInputSetReference"); }
		public TInstanceDataSetup createTInstanceDataSetup() { return (TInstanceDataSetup) create("TInstanceDataSetup"); }
		public TInvokeInformationService createTInvokeInformationService() { return (TInvokeInformationService) create("TInvokeInformationService"); }
		public TInvokeInformationServiceParameter createTInvokeInformationServiceParameter() { return (TInvokeInformationServiceParameter) create("TInvokeInformationServiceParameter"); }
		public TInvokeInformationServiceStatement createTInvokeInformationServiceStatement() { return (TInvokeInformationServiceStatement) create("TInvokeInformationServiceStatement"); }
		public TParameter createTParameter() { return (TParameter) create("TParameter"); }
		public TPreparationStatement createTPreparationStatement() { return (TPreparationStatement) create("TPreparationStatement"); }
		public TProperty createTProperty() { return (TProperty) create("TProperty"); }
		public TResultSetReference createTResultSetReference() { return (TResultSetReference) create("TResultSetReference"); }
		public TRetrieveSet createTRetrieveSet() { return (TRetrieveSet) create("TRetrieveSet"); }
		public TRetrieveSetSource createTRetrieveSetSource() { return (TRetrieveSetSource) create("TRetrieveSetSource"); }
		public TRetrieveSetStatement createTRetrieveSetStatement() { return (TRetrieveSetStatement) create("TRetrieveSetStatement"); }
		public TRetrieveSetTarget createTRetrieveSetTarget() { return (TRetrieveSetTarget) create("TRetrieveSetTarget"); }
		public TSchemaName createTSchemaName() { return (TSchemaName) create("TSchemaName"); }
		public TSetAddress createTSetAddress() { return (TSetAddress) create("TSetAddress"); }
		public TSetDataDefinitionStatements createTSetDataDefinitionStatements() { return (TSetDataDefinitionStatements) create("TSetDataDefinitionStatements"); }
		public TSetProperties createTSetProperties() { return (TSetProperties) create("TSetProperties"); }
		public TSetReference createTSetReference() { return (TSetReference) create("TSetReference"); }
		public TSqlBody createTSqlBody() { return (TSqlBody) create("TSqlBody"); }
		public TSqlSnippet createTSqlSnippet() { return (TSqlSnippet) create("TSqlSnippet"); }
		public TSqlSnippetStatement createTSqlSnippetStatement() { return (TSqlSnippetStatement) create("TSqlSnippetStatement"); }
		public TStatementDataDefinitionEntry createTStatementDataDefinitionEntry() { return (TStatementDataDefinitionEntry) create("TStatementDataDefinitionEntry"); }
		public TTableName createTTableName() { return (TTableName) create("TTableName"); }
		public TUseDataSource createTUseDataSource() { return (TUseDataSource) create("TUseDataSource"); }
		public TVariableAccess createTVariableAccess() { return (TVariableAccess) create("TVariableAccess"); }
		public TVariableEntry createTVariableEntry() { return (TVariableEntry) create("TVariableEntry"); }
	}

	static final class DocumentRootImpl extends DynamicEObjectImpl implements DocumentRoot {}
	static final class TAtomicSQLSnippetSequenceImpl extends DynamicEObjectImpl implements TAtomicSQLSnippetSequence {}
	static final class TCleanupStatementImpl extends DynamicEObjectImpl implements TCleanupStatement {}
	static final class TDataSourceImpl extends DynamicEObjectImpl implements TDataSource {}
	static final class TDeclarationEntryImpl extends DynamicEObjectImpl implements TDeclarationEntry {}
	static final class TDeploymentDataSetupImpl extends DynamicEObjectImpl implements TDeploymentDataSetup {}
	static final class TDsJobImpl extends DynamicEObjectImpl implements TDsJob {}
	static final class TDsJobParameterImpl extends DynamicEObjectImpl implements TDsJobParameter {}
	static final class TDsJobStatementImpl extends DynamicEObjectImpl implements TDsJobStatement {}
	static final class TInputSetReferenceImpl extends DynamicEObjectImpl implements TInputSetReference {}
	static final class TInstanceDataSetupImpl extends DynamicEObjectImpl implements TInstanceDataSetup {}
	static final class TInvokeInformationServiceImpl extends DynamicEObjectImpl implements TInvokeInformationService {}
	static final class TInvokeInformationServiceParameterImpl extends DynamicEObjectImpl implements TInvokeInformationServiceParameter {}
	static final class TInvokeInformationServiceStatementImpl extends DynamicEObjectImpl implements TInvokeInformationServiceStatement {}
	static final class TParameterImpl extends DynamicEObjectImpl implements TParameter {}
	static final class TPreparationStatementImpl extends DynamicEObjectImpl implements TPreparationStatement {}
	static final class TPropertyImpl extends DynamicEObjectImpl implements TProperty {}
	static final class TResultSetReferenceImpl extends DynamicEObjectImpl implements TResultSetReference {}
	static final class TRetrieveSetImpl extends DynamicEObjectImpl implements TRetrieveSet {}
	static final class TRetrieveSetSourceImpl extends DynamicEObjectImpl implements TRetrieveSetSource {}
	static final class TRetrieveSetStatementImpl extends DynamicEObjectImpl implements TRetrieveSetStatement {}
	static final class TRetrieveSetTargetImpl extends DynamicEObjectImpl implements TRetrieveSetTarget {}
	static final class TSchemaNameImpl extends DynamicEObjectImpl implements TSchemaName {}
	static final class TSetAddressImpl extends DynamicEObjectImpl implements TSetAddress {}
	static final class TSetDataDefinitionStatementsImpl extends DynamicEObjectImpl implements TSetDataDefinitionStatements {}
	static final class TSetPropertiesImpl extends DynamicEObjectImpl implements TSetProperties {}
	static final class TSetReferenceImpl extends DynamicEObjectImpl implements TSetReference {}
	static final class TSetReferenceDataDefinitionEntryImpl extends DynamicEObjectImpl implements TSetReferenceDataDefinitionEntry {}
	static final class TSqlBodyImpl extends DynamicEObjectImpl implements TSqlBody {}
	static final class TSqlSnippetImpl extends DynamicEObjectImpl implements TSqlSnippet {}
	static final class TSqlSnippetStatementImpl extends DynamicEObjectImpl implements TSqlSnippetStatement {}
	static final class TStatementDataDefinitionEntryImpl extends DynamicEObjectImpl implements TStatementDataDefinitionEntry {}
	static final class TTableNameImpl extends DynamicEObjectImpl implements TTableName {}
	static final class TUseDataSourceImpl extends DynamicEObjectImpl implements TUseDataSource {}
	static final class TVariableAccessImpl extends DynamicEObjectImpl implements TVariableAccess {}
	static final class TVariableEntryImpl extends DynamicEObjectImpl implements TVariableEntry {}
}
