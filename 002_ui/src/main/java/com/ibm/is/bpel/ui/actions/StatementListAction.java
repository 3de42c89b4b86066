/*
 * Provides the palette action for a statement-list activity, which is modelled as a BPEL Invoke
 * carrying a TAtomicSQLSnippetSequence extensibility element. The editor asks getCreationFactory
 * for new objects. Its factory calls createInvoke for the Invoke skeleton, attaches the sequence
 * and replaces the port type's namespace. isInstanceOf recognises existing activities by that same
 * element. getModelType, the image methods and getAdapterFactory connect the action to the palette
 * and to adapter lookup.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.adapters.DataManagementAdapterFactory;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.PartnerLink;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.util.BPELUtils;
import com.ibm.wbit.bpelpp.util.BPELPlusConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;

public class StatementListAction extends AbstractBPELAction {
	
	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		  "5724-I66\n" + //$NON-NLS-1$
		  "\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		  "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$
		
	
	/**
	 * Created on the first getCreationFactory call and reused afterwards, so every call returns
	 * the same factory instance.
	 */
	private CreationFactory fFactory;


	public EClass getModelType() {
		return DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence();
	}

	public String getLabel() {
		return Messages.getString("StatementListAction.Label"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.getString("StatementListAction.Description"); //$NON-NLS-1$
	}

	public CreationFactory getCreationFactory() {
		if( fFactory == null ) {
			fFactory = new CreationFactory() {
				public Object getNewObject() {
					Invoke folder = createInvoke();
					TAtomicSQLSnippetSequence statementList = DmaFactory.eINSTANCE.createTAtomicSQLSnippetSequence();
					// The sequence is tagged with the shared element type constant before it is
					// added to the Invoke's extensibility elements.
					statementList.setElementType(InfoserverUIConstants.DMA_ELEMENT_TYPE);
					folder.getEExtensibilityElements().add( statementList );
					// This is the same PortType object that createInvoke built. Only its QName is
					// replaced: the BPELPlusConstants namespace becomes the dma namespace, and the
					// local part stays "null".
					PortType portType = folder.getPortType();
					portType.setQName(new QName(
							"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", 
					"null"));
					folder.setPortType(portType);
					return folder;
				}
				// The object type is taken from getModelType, so created objects report
				// TAtomicSQLSnippetSequence as their type rather than Invoke.
				public Object getObjectType() {
					return getModelType();
				}
			};
		}
		return fFactory;
	}

	/**
	 * The large and GIF descriptors both delegate to the small one, so all three return the same
	 * registry image.
	 */
	public ImageDescriptor getLargeImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallImageDescriptor() {
		return UIPlugin.getPlugin().getImageRegistry().getDescriptor("pal/sequence_pal.gif"); //$NON-NLS-1$
	}

	/**
	 * Only an Invoke that holds a TAtomicSQLSnippetSequence extension matches. A plain Invoke or
	 * any non-Invoke object yields false.
	 */
	public boolean isInstanceOf(Object other) {
		if( other instanceof Invoke ) {
			return BPELUtils.getExtensibilityElement(other, TAtomicSQLSnippetSequence.class) != null;
		}
		return false;
	}

	/**
	 * Builds an Invoke whose partner link, port type and operation are all set and named with the
	 * literal string "null", which is not a Java null. The creation factory then adjusts the port
	 * type's namespace.
	 */
	public static Invoke createInvoke() {
		Invoke container = BPELFactory.eINSTANCE.createInvoke();
		PartnerLink partnerLink = BPELFactory.eINSTANCE.createPartnerLink();
		partnerLink.setName("null");
		container.setPartnerLink( partnerLink );	
		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		portType.setQName(new QName(BPELPlusConstants.NAMESPACE,"null"));
		container.setPortType( portType );
		Operation operation = WSDLFactory.eINSTANCE.createOperation();
		operation.setName("null");
		container.setOperation( operation );
		return container;
	}

	public AdapterFactory getAdapterFactory() {
		return DataManagementAdapterFactory.getInstance();
	}
}
