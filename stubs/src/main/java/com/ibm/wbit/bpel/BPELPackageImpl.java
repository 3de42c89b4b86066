/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/** The BPEL package, built with Ecore's API: a process and its scopes contain their variables and activity. */
final class BPELPackageImpl extends EPackageImpl implements BPELPackage {

	private BPELPackageImpl() {
		super(eNS_URI, new BPELFactoryImpl());
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
	}

	static BPELPackage init() {
		BPELPackageImpl bpel = new BPELPackageImpl();
		// classifier IDs: the plug-in takes 6 for an invoke, and an object of 5, 15, 20, 28 or 42 for a data management
		// activity of the DMA model's class of that ID (DataManagementAdapterFactory): no object shown in the editor has
		// them (a partner link is only named by an invoke, a process's or scope's variables are shown one by one)
		EClass extensibleElement = bpel.cls("ExtensibleElement", null);
		EClass activity = bpel.cls("Activity", Activity.class, extensibleElement);
		EClass variable = bpel.cls("BPELVariable", BPELVariable.class, extensibleElement);
		EClass process = bpel.cls("Process", Process.class, extensibleElement);
		EClass scope = bpel.cls("Scope", Scope.class, activity);
		EClass partnerLink = bpel.cls("PartnerLink", PartnerLink.class, extensibleElement);
		EClass invoke = bpel.cls("Invoke", Invoke.class, activity);
		EClass sequence = bpel.cls("Sequence", Sequence.class, activity);
		// the activities of every process WID makes, which the plug-in does not call, and the structured ones that hold
		// activities: a flow its concurrent ones, a while its body, a switch its cases and otherwise (BPELResourceImpl)
		for (String kind : new String[] { "Receive", "Reply", "Assign", "Flow", "While", "Switch" }) {
			bpel.cls(kind, null, activity).setAbstract(false);
		}
		EClass flow = (EClass) bpel.getEClassifier("Flow");
		EClass whileActivity = (EClass) bpel.getEClassifier("While");
		EClass switchActivity = (EClass) bpel.getEClassifier("Switch");
		EClass switchCase = bpel.cls("Case", null, extensibleElement);
		EClass variables = bpel.cls("Variables", Variables.class, extensibleElement);
		EClass otherwise = bpel.cls("Otherwise", null, extensibleElement);
		switchCase.setAbstract(false);
		otherwise.setAbstract(false);
		activity.setAbstract(true);

		// WSDL's extensible element; a variable's name and type follow as feature IDs 3 and 6, which the plug-in
		// takes from its notifications (VariableMarkerManager, VariableChangeListener)
		add(extensibleElement, "documentationElement", EcorePackage.Literals.EJAVA_OBJECT).setTransient(true);
		add(extensibleElement, "element", EcorePackage.Literals.EJAVA_OBJECT).setTransient(true);
		contain(extensibleElement, "eExtensibilityElements", EcorePackage.Literals.EOBJECT, ETypedElement.UNBOUNDED_MULTIPLICITY);
		add(variable, "name", EcorePackage.Literals.ESTRING);
		add(variable, "messageType", EcorePackage.Literals.EOBJECT);
		add(variable, "xsdElement", XSDPackage.Literals.XSD_ELEMENT_DECLARATION);
		add(variable, "type", XSDPackage.Literals.XSD_TYPE_DEFINITION);
		add(activity, "name", EcorePackage.Literals.ESTRING);
		add(invoke, "partnerLink", partnerLink);
		add(invoke, "portType", EcorePackage.Literals.EOBJECT);
		add(invoke, "operation", EcorePackage.Literals.EOBJECT);
		contain(scope, "variables", variables, 1);
		contain(scope, "activity", activity, 1);
		contain(flow, "activities", activity, ETypedElement.UNBOUNDED_MULTIPLICITY);
		contain(whileActivity, "activity", activity, 1);
		contain(switchActivity, "cases", switchCase, ETypedElement.UNBOUNDED_MULTIPLICITY);
		contain(switchActivity, "otherwise", otherwise, 1);
		contain(switchCase, "activity", activity, 1);
		contain(otherwise, "activity", activity, 1);
		add(partnerLink, "name", EcorePackage.Literals.ESTRING);
		add(process, "name", EcorePackage.Literals.ESTRING);
		add(process, "targetNamespace", EcorePackage.Literals.ESTRING);
		contain(process, "variables", variables, 1);
		contain(process, "activity", activity, 1);
		contain(sequence, "activities", activity, ETypedElement.UNBOUNDED_MULTIPLICITY);
		contain(variables, "children", variable, ETypedElement.UNBOUNDED_MULTIPLICITY);
		bpel.createResource(eNS_URI);
		return bpel;
	}

	private EClass cls(String name, Class<? extends EObject> type, EClass... supers) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(type);
		eClass.setAbstract(type == null);
		for (EClass superType : supers) {
			eClass.getESuperTypes().add(superType);
		}
		getEClassifiers().add(eClass);
		return eClass;
	}

	/** Adds an attribute, or a reference to an object that is held elsewhere. */
	private static EStructuralFeature add(EClass owner, String name, EClassifier type) {
		EStructuralFeature feature = type instanceof EClass
				? EcoreFactory.eINSTANCE.createEReference() : EcoreFactory.eINSTANCE.createEAttribute();
		feature.setName(name);
		feature.setEType(type);
		owner.getEStructuralFeatures().add(feature);
		return feature;
	}

	private static void contain(EClass owner, String name, EClass type, int upperBound) {
		EReference reference = (EReference) add(owner, name, type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
	}

	static final class BPELFactoryImpl extends EFactoryImpl implements BPELFactory {
		@Override
		public EObject create(EClass eClass) {
			DynamicEObjectImpl eObject;
			switch (eClass.getName()) {
			case "BPELVariable": eObject = new BPELVariableImpl(); break;
			case "Invoke": eObject = new InvokeImpl(); break;
			case "PartnerLink": eObject = new PartnerLinkImpl(); break;
			case "Process": eObject = new ProcessImpl(); break;
			case "Scope": eObject = new ScopeImpl(); break;
			case "Sequence": eObject = new SequenceImpl(); break;
			case "Variables": eObject = new VariablesImpl(); break;
			case "Receive": case "Reply": case "Assign": case "Flow": case "While": case "Switch": eObject = new ActivityImpl(); break;
			case "Case": case "Otherwise": eObject = new DynamicEObjectImpl(); break;
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
			eObject.eSetClass(eClass);
			return eObject;
		}

		private EObject create(String className) {
			return create((EClass) getEPackage().getEClassifier(className));
		}

		public BPELVariable createBPELVariable() { return (BPELVariable) create("BPELVariable"); }
		public Invoke createInvoke() { return (Invoke) create("Invoke"); }
		public PartnerLink createPartnerLink() { return (PartnerLink) create("PartnerLink"); }
	}

	static final class ActivityImpl extends DynamicEObjectImpl implements Activity {}
	static final class BPELVariableImpl extends DynamicEObjectImpl implements BPELVariable {}
	static final class InvokeImpl extends DynamicEObjectImpl implements Invoke {}
	static final class PartnerLinkImpl extends DynamicEObjectImpl implements PartnerLink {}
	static final class ProcessImpl extends DynamicEObjectImpl implements Process {}
	static final class ScopeImpl extends DynamicEObjectImpl implements Scope {}
	static final class SequenceImpl extends DynamicEObjectImpl implements Sequence {}
	static final class VariablesImpl extends DynamicEObjectImpl implements Variables {}
}
