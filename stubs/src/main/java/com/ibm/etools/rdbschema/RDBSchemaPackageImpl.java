/*
 * Stand-in for IBM's relational database model (com.ibm.etools.rdbschema): only the members the plug-in calls.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/** The database model, built with Ecore's API: a connection contains its databases, which have a name. */
final class RDBSchemaPackageImpl extends EPackageImpl implements RDBSchemaPackage {

	private RDBSchemaPackageImpl() {
		super(eNS_URI, new RDBSchemaFactoryImpl());
		setName("rdbschema"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		setNsPrefix("RDBSchema"); //$NON-NLS-1$
	}

	static RDBSchemaPackage init() {
		RDBSchemaPackageImpl rdb = new RDBSchemaPackageImpl();
		EClass connection = rdb.cls("RDBConnection", RDBConnection.class); //$NON-NLS-1$
		EClass database = rdb.cls("RDBDatabase", RDBDatabase.class); //$NON-NLS-1$
		EAttribute name = EcoreFactory.eINSTANCE.createEAttribute();
		name.setName("name"); //$NON-NLS-1$
		name.setEType(EcorePackage.Literals.ESTRING);
		connection.getEStructuralFeatures().add(name);
		database.getEStructuralFeatures().add(EcoreUtil.copy(name));
		EReference databases = EcoreFactory.eINSTANCE.createEReference();
		databases.setName("database"); //$NON-NLS-1$
		databases.setEType(database);
		databases.setContainment(true);
		databases.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		connection.getEStructuralFeatures().add(databases);
		// Besides registering the package, as a generated init does, this stub also maps the xmi
		// extension to an XMI resource factory. Loading .xmi files therefore needs no further
		// setup, and putIfAbsent keeps any factory already registered for that extension.
		EPackage.Registry.INSTANCE.put(eNS_URI, rdb);
		// the model files are XMI
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		return rdb;
	}

	private EClass cls(String name, Class<? extends EObject> type) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(type);
		getEClassifiers().add(eClass);
		return eClass;
	}

	private static final class RDBSchemaFactoryImpl extends EFactoryImpl {
		public EObject create(EClass eClass) {
			// Any class other than RDBConnection gets a database object in this stub, whereas a
			// factory generated by EMF throws IllegalArgumentException for a class it does not
			// know.
			DynamicEObjectImpl eObject = "RDBConnection".equals(eClass.getName()) ? new RDBConnectionImpl() : new RDBDatabaseImpl(); //$NON-NLS-1$
			eObject.eSetClass(eClass);
			return eObject;
		}
	}

	private static final class RDBConnectionImpl extends DynamicEObjectImpl implements RDBConnection {}

	private static final class RDBDatabaseImpl extends DynamicEObjectImpl implements RDBDatabase {}
}
