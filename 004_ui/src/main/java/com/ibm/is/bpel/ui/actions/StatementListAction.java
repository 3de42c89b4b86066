package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.WSDLFactory;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.adapters.DataManagementAdapterFactory;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.PartnerLink;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.ui.util.ModelHelper;
import com.ibm.wbit.bpelpp.util.BPELPlusConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Supports creation of an AtomicSQLSnippetSequence element within the extension element representing
 * a custom activity of type DMA.
 */
@SuppressWarnings("unchecked")
public class StatementListAction extends AbstractBPELAction {
    
	public static final String		COPYRIGHT	= "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getModelType()
	 */
	public EClass getModelType() {
		return DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getLabel()
	 */
	public String getLabel() {
		return Messages.getString("StatementListAction.Label"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getDescription()
	 */
	public String getDescription() {
		return Messages.getString("StatementListAction.Description"); //$NON-NLS-1$
	}

	/*
	 * Return a creation factory for an Invoke activity.  The
	 * Invoke is populated with an AtomicSQLSnippetSequence extension element.
	 */
	private CreationFactory fFactory;

	public CreationFactory getCreationFactory() {
		if (fFactory == null) {
			fFactory = new CreationFactory() {

				/**
				 * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
				 */
				public Object getNewObject() {
					// create an invoke activity
					Invoke invoke = StatementListAction.createInvoke();

					// create a statement list extension element
					TAtomicSQLSnippetSequence dma = DmaFactory.eINSTANCE.createTAtomicSQLSnippetSequence();
					dma.setElementType(InfoserverUIConstants.DMA_ELEMENT_TYPE);

					// Add extension element to the invoke
					invoke.getEExtensibilityElements().add(dma);

					// Put the portType into the DMA namespace
					PortType port = invoke.getPortType();
					port.setQName(new QName("http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", "null")); //$NON-NLS-1$ //$NON-NLS-2$
					invoke.setPortType(port);
					return invoke;
				}

				/**
				 * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
				 */
				public Object getObjectType() {
					return getModelType();
				}
			};
		}
		return fFactory;
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getLargeImageDescriptor()
	 */
	public ImageDescriptor getLargeImageDescriptor() {
		return getSmallImageDescriptor();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getSmallGIFImageDescriptor()
	 */
	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getSmallImageDescriptor()
	 */
	public ImageDescriptor getSmallImageDescriptor() {
		return UIPlugin.getPlugin().getImageRegistry()
				.getDescriptor("pal/sequence_pal.gif"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#isInstanceOf(java.lang.Object)
	 */
	public boolean isInstanceOf(Object object) {
		boolean isInstanceOf = false;
		if (object instanceof Invoke) {
			isInstanceOf = ModelHelper.getExtensibilityElement(object,tAtomicSQLSnippetSequenceClass == null ? (tAtomicSQLSnippetSequenceClass = classForName("com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence")) : tAtomicSQLSnippetSequenceClass) != null;
		}
		return isInstanceOf;
	}
    

	/**
	 * Create a new invoke with blank PartnerLink, PortType, and Operation (for
	 * use by this class).
	 * 
	 * @return Invoke with blank partner link, port type, and operation
	 */
	public static Invoke createInvoke() {
		String name = "null"; //$NON-NLS-1$
		String namespace = BPELPlusConstants.NAMESPACE;

		// Set an Invoke here
		Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
		
		PartnerLink partnerLink = BPELFactory.eINSTANCE.createPartnerLink();
		partnerLink.setName(name);
		invoke.setPartnerLink(partnerLink);

		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		portType.setQName(new QName(namespace, name));
		invoke.setPortType(portType);

		Operation operation = WSDLFactory.eINSTANCE.createOperation();
		operation.setName(name);
		invoke.setOperation(operation);

		return invoke;
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getAdapterFactory()
	 */
	public AdapterFactory getAdapterFactory() {
		return DataManagementAdapterFactory.getInstance();
	}
	static Class tAtomicSQLSnippetSequenceClass;
	static Class classForName (String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

}
