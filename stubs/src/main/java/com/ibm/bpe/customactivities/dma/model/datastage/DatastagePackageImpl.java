/*
 * Stand-in for the Process Server DMA runtime's model of DataStage jobs (com.ibm.bpe.customactivities.dma.model.datastage),
 * written from the plug-in's calls: the accessors read and write the EMF features that DatastagePackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model.datastage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The package of DataStage jobs, built with Ecore's API: a job contains its parameter set, the set its parameters. */
final class DatastagePackageImpl extends EPackageImpl implements DatastagePackage {

	private DatastagePackageImpl() {
		super(eNS_URI, new DatastageFactoryImpl());
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
	}

	/**
	 * Each call builds a new package and does not put it in EPackage.Registry. EMF-generated init
	 * methods instead return a package already registered under the namespace URI, and register
	 * the new one there.
	 */
	static DatastagePackage init() {
		DatastagePackageImpl datastage = new DatastagePackageImpl();
		EClass job = datastage.cls(JobType.class);
		EClass paramSet = datastage.cls(ParamSetType.class);
		EClass param = datastage.cls(ParamType.class);
		attribute(job, "name");
		attribute(job, "desc");
		contain(job, "paramSet", paramSet, 1);
		contain(paramSet, "param", param, ETypedElement.UNBOUNDED_MULTIPLICITY);
		attribute(param, "name");
		attribute(param, "desc");
		datastage.createResource(eNS_URI);
		return datastage;
	}

	private EClass cls(Class<? extends EObject> type) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(type.getSimpleName());
		eClass.setInstanceClass(type);
		getEClassifiers().add(eClass);
		return eClass;
	}

	private static void attribute(EClass owner, String name) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		owner.getEStructuralFeatures().add(attribute);
	}

	private static void contain(EClass owner, String name, EClass type, int upperBound) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
		owner.getEStructuralFeatures().add(reference);
	}

	static final class DatastageFactoryImpl extends EFactoryImpl implements DatastageFactory {
		@Override
		public EObject create(EClass eClass) {
			DynamicEObjectImpl eObject;
			switch (eClass.getName()) {
			case "JobType": eObject = new JobTypeImpl(); break;
			case "ParamSetType": eObject = new ParamSetTypeImpl(); break;
			case "ParamType": eObject = new ParamTypeImpl(); break;
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
			eObject.eSetClass(eClass);
			return eObject;
		}

		private EObject create(String className) {
			return create((EClass) getEPackage().getEClassifier(className));
		}

		public JobType createJobType() { return (JobType) create("JobType"); }
		public ParamSetType createParamSetType() { return (ParamSetType) create("ParamSetType"); }
		public ParamType createParamType() { return (ParamType) create("ParamType"); }
	}

	static final class JobTypeImpl extends DynamicEObjectImpl implements JobType {}
	static final class ParamSetTypeImpl extends DynamicEObjectImpl implements ParamSetType {}
	static final class ParamTypeImpl extends DynamicEObjectImpl implements ParamType {}
}
