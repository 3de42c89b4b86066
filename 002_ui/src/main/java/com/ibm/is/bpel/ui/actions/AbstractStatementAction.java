/*
 * Base class for palette actions that insert data management activities into a BPEL process. A
 * subclass supplies the concrete activity through createDataManagementActivity and its EClass
 * through getModelType. The creation factory builds an Invoke with placeholder partner link, port
 * type and operation, attaches the activity as an extensibility element and re-qualifies the port
 * type. isInstanceOf recognises such an Invoke by looking for an extensibility element of the
 * subclass's model type.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.adapters.DataManagementAdapterFactory;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.PartnerLink;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.util.BPELUtils;
import com.ibm.wbit.bpelpp.util.BPELPlusConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;

/**
 * An abstract superclass that implementations of DataManagementActivity model 
 * objects extend to implement a DataManagement activity palette item
 * 
 * @see {@link AbstractBPELAction} 
 * 
 */
public abstract class AbstractStatementAction extends AbstractBPELAction implements IStatementCreationAction {
    /**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
    
    /**
     * Cached on the first call to getCreationFactory and reused afterwards.
     */
    protected CreationFactory fFactory;
    
    public CreationFactory getCreationFactory() {         
        if (fFactory == null) {
            fFactory = new CreationFactory() {
                // Each request yields a new Invoke with its own new activity.
                public Object getNewObject() {                  
                    Invoke invoke = AbstractStatementAction.createInvoke();
                    TAbstractDataManagementActivity activity = createDataManagementActivity();
                    activity.setElementType(InfoserverUIConstants.DMA_ELEMENT_TYPE);
                    invoke.getEExtensibilityElements().add(activity);
                    // createInvoke has already set a port type, so this one is non-null and only
                    // has its QName replaced by the dma namespace.
                    PortType pt = invoke.getPortType();
                    pt.setQName(new QName(
                    		"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma",
                    		"null"));                    
                    invoke.setPortType(pt);
                    return invoke;
                }

                public Object getObjectType() {
                    // Reports the subclass's model EClass, the same type isInstanceOf tests for.
                    return getModelType();
                }
            };
        }
        return fFactory;
    }
    
    public boolean isInstanceOf(Object pObject) {
        // Only an Invoke carrying an extensibility element of this action's model type matches;
        // any other object gives false.
        if(pObject instanceof Invoke){
            EObject lEObject = BPELUtils.getExtensibilityElement(
                               pObject, 
                               getModelType());
            return lEObject != null;
        }else{
            return false;
        }       
    }
    
    public AdapterFactory getAdapterFactory() {
        return DataManagementAdapterFactory.getInstance();
    }
    
    /**
     * Must return a new activity on every call, since each palette creation adds the result to its
     * own Invoke.
     */
    protected abstract TAbstractDataManagementActivity createDataManagementActivity();
    
    /**
     * Builds an Invoke whose partner link, port type local part and operation are all given the
     * literal name "null".
     */
    public static Invoke createInvoke(){
        BPELFactory factory = BPELFactory.eINSTANCE;
        WSDLFactory wFactory = WSDLFactory.eINSTANCE;
        Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
        
        PartnerLink partnerLink =  factory.createPartnerLink();
        partnerLink.setName("null");
        invoke.setPartnerLink(partnerLink);
        
        PortType portType = wFactory.createPortType();
        portType.setQName(new QName(
        		BPELPlusConstants.NAMESPACE,
        		"null"));
        invoke.setPortType(portType);
        
        Operation operation = wFactory.createOperation();
        operation.setName("null");
        invoke.setOperation(operation);

        return invoke;
    }
}
