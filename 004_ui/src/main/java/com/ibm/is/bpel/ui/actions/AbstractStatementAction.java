/*
 * Base class for palette actions that build a BPEL invoke carrying a data management activity as
 * an extensibility element. getCreationFactory lazily builds a factory whose getNewObject calls
 * createInvoke for the bare invoke, then asks the subclass through createDataManagementActivity
 * for the activity and attaches it. isInstanceOf later recognizes such invokes by finding an
 * extensibility element of getModelType(), so a subclass must return an activity of its own model
 * type for its invokes to be recognized.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.WSDLFactory;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.adapters.DataManagementAdapterFactory;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.PartnerLink;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.ui.util.ModelHelper;
import com.ibm.wbit.bpelpp.util.BPELPlusConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Provides common functionality used by actions that create activities with a {@link TAbstractStatement}
 * subclass.
 *
 */
public abstract class AbstractStatementAction extends AbstractBPELAction implements IStatementCreationAction {
	
	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** Cached creation factory */
	protected CreationFactory fFactory = null;
	
    public CreationFactory getCreationFactory() {
        // The factory is built once per action instance and kept in fFactory, and this check is
        // not synchronized; each getNewObject call still builds a fresh invoke.
        if (fFactory == null) {
            fFactory = new CreationFactory() {
                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
                 */
                public Object getNewObject() {
                    Invoke invoke = AbstractStatementAction.createInvoke();
                    TAbstractDataManagementActivity da = createDataManagementActivity();
                    da.setElementType(InfoserverUIConstants.DMA_ELEMENT_TYPE);                    
                    // Attaching the activity here is what isInstanceOf relies on to tell these
                    // invokes apart from plain ones.
                    invoke.getEExtensibilityElements().add(da);

                    // Reuses the port type made by createInvoke and replaces its qualified name,
                    // swapping the namespace set there for the activity namespace while keeping
                    // the local name "null".
                    PortType portType = invoke.getPortType();
                    portType.setQName(new QName("http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", "null")); //$NON-NLS-1$ //$NON-NLS-2$
                    invoke.setPortType(portType);

                    return invoke;
                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
                 */
                public Object getObjectType() {
                    // Reports the subclass's model class, not Invoke, as the object type.
                    return getModelType();
                }
            };
        }
        return fFactory;
    }

    public boolean isInstanceOf(Object object) {
        boolean isInstanceOf = false;
        if (object instanceof Invoke) {
           // Objects that are not Invoke yield false without a lookup; an invoke counts only if it
           // holds an element of this action's model type.
           isInstanceOf = ModelHelper.getExtensibilityElement(object, getModelType()) != null;
        }
        return isInstanceOf;
    }

    public AdapterFactory getAdapterFactory() {
        return DataManagementAdapterFactory.getInstance();
    }

	/**
	 * Subclasses should create an instance of their data management activity
	 * class, with its statement set, and return it.
	 * @return the activity instance
	 */
	protected abstract TAbstractDataManagementActivity createDataManagementActivity();

	/**
	 * Creates a basic invoke  with partner link, port type, and operation.
	 * @return the completed invoke
	 */
	public static Invoke createInvoke(){
		// Names on the partner link, port type and operation are the literal text "null", not null
		// references, so the invoke starts with all three references set.
		Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
		PartnerLink pl = BPELFactory.eINSTANCE.createPartnerLink ();
		pl.setName("null"); //$NON-NLS-1$
		invoke.setPartnerLink(pl);   
		
		PortType pt = WSDLFactory.eINSTANCE.createPortType();
        pt.setQName(new QName(BPELPlusConstants.NAMESPACE, "null")); //$NON-NLS-1$
	    invoke.setPortType(pt);
	    
	    Operation op = WSDLFactory.eINSTANCE.createOperation();
	    op.setName("null"); //$NON-NLS-1$
	    invoke.setOperation(op);
	    
	    
	    return invoke;
	}
}
