/*
 * Rewrites parameter queries when an attribute of a complex type is renamed. initialize records
 * the old and new attribute names and the qualified name of the matching indexed element; it must
 * run before createChangesFor, which reads those fields. createChangesFor walks the EMF objects in
 * the active element's resource. Each TParameter or TInvokeInformationServiceParameter with a
 * non-empty query is sent to the XPath refactor processor, together with the complex type its
 * variable resolves to. When the processor reports OK, a RunnableChange is queued. The query is
 * replaced and the resource marked modified only when that change runs, not during the visit.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.EMFVisitor;
import com.ibm.wbit.refactor.utils.RefactorHelpers;
import com.ibm.wbit.refactor.utils.RunnableChange;
import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;
import com.ibm.wbit.xpath.model.refactor.XPathRefactorProcessor;
import com.ibm.wbit.xpath.model.refactor.XPathRefactorStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class BOAttributeRenameParticipant extends AbstractElementLevelParticipant {

    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                           "Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
                                           "5724-I66\n" +//$NON-NLS-1$
                                           "© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
                                           "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    /**
     * Namespace and local name of the indexed element matching the changing element, passed to the
     * XPath processor as the type whose attribute is renamed.
     */
    protected QName fBoQName;


    protected String fOldAttributeName,
                     fNewAttributeName;

    /**
     * Its old and new names carry both namespace and local name, whereas the two String fields
     * keep only the local names.
     */
    protected ElementRenameArgWrapper fArguments;

    /**
     * Get the relevant information from the Arguments
     */
    protected void initialize(RefactoringArguments args) {

        /* -----------------------------------------------------------
         * call the super initialize() method
         * -----------------------------------------------------------
         */
        super.initialize(args);

        fArguments = new ElementRenameArgWrapper(getChangeArguments());
        fOldAttributeName = fArguments.getOldName().getLocalName();
        fNewAttributeName = fArguments.getNewName().getLocalName();


        // Without an indexed element there is no type name to match against, so initialization
        // fails with IllegalArgumentException.
        IElement boElement = getChangingElement().getCorrespondingIndexedElement();

        if (boElement == null) {
            throw new IllegalArgumentException("no boElement!"); //$NON-NLS-1$
        }
        fBoQName = boElement.getElementName();

    }

    protected void createChangesFor(final IElement activeElement) {


        final Resource resource = getResource(activeElement);
        // A null resource, or one for which resourceWasAlreadyProcessed returns true, yields no
        // changes for this active element.
        if (resource == null || resourceWasAlreadyProcessed(resource)) {
            return;
        }
        
        RefactorHelpers.visitResource(resource,
                                      new EMFVisitor() {

                                          public boolean visit(EObject eObject) {

                                              // TParameter is tested first; the visitor returns
                                              // true for every object whatever its type.
                                              if (eObject instanceof TParameter) {
                                                  handleInputParameter((TParameter) eObject,
                                                                       activeElement);
                                              }

                                              else if (eObject instanceof TInvokeInformationServiceParameter) {
                                                  handleInfoServiceParameter((TInvokeInformationServiceParameter) eObject,
                                                                             activeElement);

                                              }
                                              return true;
                                          }

                                      });

    }




    private void handleInfoServiceParameter ( final TInvokeInformationServiceParameter parameter,
                                             final IElement o ) {
        handleXPathQuery(parameter, o, InfoServerRefactorUtil.getBaseComponent(parameter));
    }
    
    /**
     * Both handleXPathQuery overloads take the same steps and differ only in the parameter type
     * and the message keys used for the change text.
     */
    private void handleXPathQuery(final TInvokeInformationServiceParameter parameter, final IElement o, XSDComplexTypeDefinition baseComponent) {
        
        String xPath = parameter.getQuery();
        // A null or empty query has nothing to rewrite, so no change is queued.
        if (xPath == null || "".equals(xPath)) { //$NON-NLS-1$
            return;
        }
        
        final XPathRefactorStatus status = getRefactorStatus(xPath, baseComponent);
        
        // Any severity other than OK, such as a warning or error from the processor, leaves the
        // query untouched and queues nothing.
        if (status.getStatus().getSeverity() == IStatus.OK) {
            
            // The new expression is computed now but written only when the change is performed;
            // the runnable keeps the final parameter and status for that.
            Runnable change = new Runnable() {
                public void run() {
                    parameter.setQuery(status.getNewXPathExpression());
                    parameter.eResource().setModified(true);
                }
            };
            
            String shortDesc = Messages.getString( "BOAttributeRenameParticipant.Change_Parameter_Description" ); //$NON-NLS-1$
            // The detail text is the message template with the new attribute's local name
            // inserted.
            String longDesc = RefactorHelpers.formatString( Messages.getString( "BOAttributeRenameParticipant.Change_Parameter_Details" ), fNewAttributeName); //$NON-NLS-1$

            RunnableChange runnableChange = new RunnableChange ( shortDesc, longDesc, change, new ElementLevelChangeArguments( o ) );
            addChange(runnableChange);
            
        }
    }

    private XPathRefactorStatus getRefactorStatus(String xPath, XSDComplexTypeDefinition baseComponent) {
        // Passes the owning type as namespace and local name, then the old and new attribute names
        // the same way, then the expression and the base type. The base type is null when the
        // variable or part cannot be resolved or its type is not complex.
        XPathRefactorStatus status = XPathRefactorProcessor.refactorXPathExpressionPreChange(fBoQName.getNamespace(), 
                fBoQName.getLocalName(), 
                fArguments.getOldName().getNamespace(), 
                fArguments.getOldName().getLocalName(), 
                fArguments.getNewName().getNamespace(),
                fArguments.getNewName().getLocalName(), 
                xPath,
                baseComponent);
        return status;
    }
    

    private void handleInputParameter ( final TParameter parameter,
                                       final IElement o ) {
        XSDComplexTypeDefinition component = InfoServerRefactorUtil.getBaseComponent(parameter);
        handleXPathQuery(parameter, o, component);
    }

    private void handleXPathQuery(final TParameter parameter, final IElement o,
            XSDComplexTypeDefinition component) {
        String xPath = parameter.getQuery();
        if (xPath == null || "".equals(xPath)) { //$NON-NLS-1$
            return;
        }
        
        final XPathRefactorStatus status = getRefactorStatus(xPath, component);
        if (status.getStatus().getSeverity() == IStatus.OK) {
            Runnable change = new Runnable() {
                public void run() {
                    parameter.setQuery(status.getNewXPathExpression());
                    parameter.eResource().setModified(true);
                }
            };
            
            String shortDesc = Messages.getString( "BOAttributeRenameParticipant.Change_Invoke_Parameter_Description" ); //$NON-NLS-1$
            String longDesc = RefactorHelpers.formatString( Messages.getString( "BOAttributeRenameParticipant.Change_Invoke_Parameter_Details" ), fNewAttributeName); //$NON-NLS-1$

            RunnableChange runnableChange = new RunnableChange(shortDesc, longDesc, change, new ElementLevelChangeArguments(o));
            addChange(runnableChange);
            
        }
    }

}
