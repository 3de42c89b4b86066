/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import java.util.ArrayList;
import java.util.List;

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

/** The SQL query package, built with Ecore's API: a statement contains its correlations and expressions. */
final class SQLQueryPackageImpl extends EPackageImpl implements SQLQueryPackage {

	private SQLQueryPackageImpl() {
		super(eNS_URI, new SQLQueryFactoryImpl());
		setName("sqlquery"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		setNsPrefix("sqlquery"); //$NON-NLS-1$
	}

	static SQLQueryPackage init() {
		SQLQueryPackageImpl sqlquery = new SQLQueryPackageImpl();
		EClass statement = sqlquery.cls("SQLStatement", SQLStatement.class); //$NON-NLS-1$
		EClass correlation = sqlquery.cls("SQLCorrelation", SQLCorrelation.class); //$NON-NLS-1$
		EClass fromTable = sqlquery.cls("SQLFromTable", SQLFromTable.class); //$NON-NLS-1$
		EClass expression = sqlquery.cls("SQLSimpleExpression", SQLSimpleExpression.class); //$NON-NLS-1$
		contain(statement, "correlations", correlation, ETypedElement.UNBOUNDED_MULTIPLICITY); //$NON-NLS-1$
		contain(statement, "expressions", expression, ETypedElement.UNBOUNDED_MULTIPLICITY); //$NON-NLS-1$
		attribute(correlation, "name"); //$NON-NLS-1$
		contain(correlation, "SQLFromTable", fromTable, 1); //$NON-NLS-1$
		attribute(fromTable, "name"); //$NON-NLS-1$
		attribute(expression, "text"); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, sqlquery);
		return sqlquery;
	}

	private EClass cls(String name, Class<? extends EObject> type) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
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

	private static final class SQLQueryFactoryImpl extends EFactoryImpl {
		public EObject create(EClass eClass) {
			DynamicEObjectImpl eObject;
			switch (eClass.getName()) {
			case "SQLStatement": eObject = new SQLStatementImpl(); break; //$NON-NLS-1$
			case "SQLCorrelation": eObject = new SQLCorrelationImpl(); break; //$NON-NLS-1$
			case "SQLFromTable": eObject = new SQLFromTableImpl(); break; //$NON-NLS-1$
			case "SQLSimpleExpression": eObject = new SQLSimpleExpressionImpl(); break; //$NON-NLS-1$
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			eObject.eSetClass(eClass);
			return eObject;
		}
	}

	private static final class SQLStatementImpl extends DynamicEObjectImpl implements SQLStatement {
		private final List fSegments = new ArrayList();

		public List getSegments() {
			return fSegments;
		}
	}

	private static final class SQLCorrelationImpl extends DynamicEObjectImpl implements SQLCorrelation {}

	private static final class SQLFromTableImpl extends DynamicEObjectImpl implements SQLFromTable {
		public String toString() {
			return (String) eGet(eClass().getEStructuralFeature("name")); //$NON-NLS-1$
		}
	}

	private static final class SQLSimpleExpressionImpl extends DynamicEObjectImpl implements SQLSimpleExpression {
		public String toString() {
			return (String) eGet(eClass().getEStructuralFeature("text")); //$NON-NLS-1$
		}
	}
}
