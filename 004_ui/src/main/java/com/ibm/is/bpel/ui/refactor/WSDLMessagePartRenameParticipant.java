/*
 * Propagates a WSDL message part rename into data management activity parameters that name that
 * part as a plain string. initialize records the renamed message's qualified name and the old and
 * new part names. createChangesFor then visits each model object of a resource, once per resource,
 * and passes every parameter object to one of two handleParameter overloads. For each parameter
 * that matches, a handler registers a runnable that rewrites the part reference before the
 * resource is saved, and adds a refactoring change built from that runnable.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.etools.wsdl.Message;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.refactor.util.BPELElementRenameArgWrapper;
import com.ibm.wbit.bpel.refactor.util.BPELRefactorUtil;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.EMFVisitor;
import com.ibm.wbit.refactor.utils.RefactorHelpers;
import com.ibm.wbit.refactor.utils.bpel.SetDirectReferenceRunnable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class WSDLMessagePartRenameParticipant extends AbstractElementLevelParticipant {
	
	public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of Sample Vendor\n"  //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "© Copyright Sample Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n"; //$NON-NLS-1$
    
    /**
     * Wrapped change arguments; initialize reads the old and new names from them.
     */
    BPELElementRenameArgWrapper fArguments;
    /**
     * Qualified name of the message that owns the renamed part, compared with the message type of
     * each parameter's variable.
     */
    QName fMessageQName;
    /**
     * Local names only; a parameter stores its part as a bare string, so the namespace takes no
     * part in matching.
     */
    String fOldPartName;
    String fNewPartName;
    
    public WSDLMessagePartRenameParticipant() {
        super();
    }

    /**
     * Must run before createChangesFor, since every field the handlers read is set here.
     */
    protected void initialize(RefactoringArguments arguments) {
        super.initialize(arguments);
        fArguments = new BPELElementRenameArgWrapper(getChangeArguments());
        fOldPartName = fArguments.getOldName().getLocalName();
        fNewPartName = fArguments.getNewName().getLocalName();
       
        // The message is resolved through the changing element's indexed element; with no message
        // there is no QName to match, so initialization fails at once.
        IElement messageElement = getChangingElement().getCorrespondingIndexedElement();
        if (messageElement == null) {
            throw new java.lang.IllegalArgumentException("no messageElement!"); //$NON-NLS-1$
        }
        fMessageQName = messageElement.getElementName();

    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant#createChangesFor(com.ibm.wbit.refactor.elementlevel.IElement)
     */
    protected void createChangesFor(final IElement activeElement) {
        final Resource resource = getResource(activeElement);
        
        // Several active elements can share one resource; skipping a resource already handled
        // keeps duplicate changes out of the change set.
        if (resource == null || resourceWasAlreadyProcessed(resource)) 
        	return;
        
		// The visitor returns true for every object, so no branch of the tree is cut short. An
		// object that is a TParameter takes the first branch, so at most one handler runs for it.
		RefactorHelpers.visitResource(resource, new EMFVisitor(){
			public boolean visit(EObject element) {
				
				if (element instanceof TParameter) {
					handleParameter((TParameter)element, resource, activeElement, resource);
				}
				else if (element instanceof TInvokeInformationServiceParameter) {
					handleParameter((TInvokeInformationServiceParameter)element, resource, activeElement, resource);
				}
				
				return true;
			}});
	} // end createChangesFor

   
	
	/**
	 * Handles invoke-service parameters. It returns early when the parameter has no part, its
	 * variable cannot be found, or the variable has no message type.
	 */
	private void handleParameter(TInvokeInformationServiceParameter t,
			 final Resource resource, final IElement activeElement, Resource saveResource) {

	    			
        // look up the variable, then get its message type
        	
    	String part = t.getPart(); 
        if (part != null) {
        	// The variable is looked up by name relative to the parameter object, and its message
        	// type decides whether this parameter belongs to the renamed message.
        	BPELVariable bpv = DmaUIUtil.getVariableForName(t, t.getVariable());
        	if (bpv == null) {
        		return;
        	}
        	Message m = bpv.getMessageType();
        	
        	if (m == null) {
        		return;
        	}

        	part = t.getPart();
        	
        	if (part == null) {
        		return;
        	}
        	
        	
            // Both tests must pass. If part "id" of message Order becomes "orderId", a parameter
            // with part "id" on an Order variable is changed. A parameter with part "id" on a
            // variable of any other message is left unchanged.
            if (BPELRefactorUtil.matches(fMessageQName, m.getQName())) {
                if (part.equals(fOldPartName)) {
                	
    		    	String shortDesc = Messages
    						.getString("WSDLMessagePartRenameParticipant.Change_Invoke_Parameter_Description"); //$NON-NLS-1$
    				String details = RefactorHelpers
    						.formatString(
    								Messages.getString("WSDLMessagePartRenameParticipant.Change_Invoke_Parameter_Details"), //$NON-NLS-1$
    								fNewPartName); 
    		            	               	                    	
            		// The runnable targets the variable-access part feature, moving it from the
            		// old name to the new one.
            		SetDirectReferenceRunnable runnable = 
                    	new SetDirectReferenceRunnable(
                    			t, 
                    			DmaPackage.eINSTANCE.getTVariableAccess_Part(), 
                    			fOldPartName, 
                    			fNewPartName) {};
        	        	        
        	        // Registering before save means the model edit is applied when this resource
        	        // is written. The change added below is what the refactoring shows and
        	        // performs.
        	        getParticipantContext().registerPreSaveRunnable(saveResource, runnable);

        	        addChange(runnable.createChange(activeElement, shortDesc, details));		                    	

                }
            }
        }

		return;
    			
    }
	
	/**
	 * Same lookup and matching as the invoke overload. It differs only in using the TParameter
	 * part feature and the input-parameter description and detail messages.
	 */
	private void handleParameter(TParameter t, final Resource resource, final IElement activeElement, Resource saveResource) {
		    			
        // look up the variable, then get its message type
		
    	String part = t.getPart(); 
        if (part != null) {
        	BPELVariable bpv = DmaUIUtil.getVariableForName(t, t.getVariable());
        	if (bpv == null) {
        		return;
        	}
        	Message m = bpv.getMessageType();
        	
        	if (m == null) {
        		return;
        	}

        	part = t.getPart();
        	
        	if (part == null) {
        		return;
        	}
        	
        	
            if (BPELRefactorUtil.matches(fMessageQName, m.getQName())) {
                if (part.equals(fOldPartName)) {
                	
    		    	String shortDesc = Messages
    						.getString("WSDLMessagePartRenameParticipant.Change_Input_Parameter_Description"); //$NON-NLS-1$
    				String details = RefactorHelpers
    						.formatString(
    								Messages.getString("WSDLMessagePartRenameParticipant.Change_Input_Parameter_Details"), //$NON-NLS-1$
    								fNewPartName); 
    		            	               	                    	
            		SetDirectReferenceRunnable runnable = 
                    	new SetDirectReferenceRunnable(
                    			t, 
                    			DmaPackage.eINSTANCE.getTParameter_Part(), 
                    			fOldPartName, 
                    			fNewPartName) {};
        	        	        
        	        getParticipantContext().registerPreSaveRunnable(saveResource, runnable);

        	        addChange(runnable.createChange(activeElement, shortDesc, details));		                    	

                }
            }
        }

		return;
    			
	}
	
}
