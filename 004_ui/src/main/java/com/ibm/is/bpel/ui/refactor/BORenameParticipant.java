/*
 * Updates parameter type references when a type is renamed. initialize stores the old and new
 * local names and the qualified name of the indexed element being renamed, and fails if there is
 * none. createChangesFor visits the active element's resource. For each
 * TInvokeInformationServiceParameter whose type string parses to a qualified name equal to the
 * stored one, it queues a RunnableChange. Running that change writes back the same namespace with
 * the new local name and marks the resource modified.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.EMFVisitor;
import com.ibm.wbit.refactor.utils.RefactorHelpers;
import com.ibm.wbit.refactor.utils.RunnableChange;
import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class BORenameParticipant extends AbstractElementLevelParticipant {

    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                           "Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
                                           "5724-I66\n" +//$NON-NLS-1$
                                           "© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
                                           "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    protected QName fBoQName;


    /**
     * Local names only; the namespace always comes from fBoQName.
     */
    protected String fOldBOName,
    fNewBOName;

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
        fOldBOName = fArguments.getOldName().getLocalName();
        fNewBOName = fArguments.getNewName().getLocalName();


        IElement boElement = getChangingElement().getCorrespondingIndexedElement();

        // Without an indexed element there is no qualified name to compare parameter types
        // against, so initialize throws.
        if (boElement == null) {
            throw new IllegalArgumentException("no boElement!"); //$NON-NLS-1$
        }
        fBoQName = boElement.getElementName();

    }

    protected void createChangesFor(final IElement activeElement) {

        final Resource resource = getResource(activeElement);
        // No changes are made for a null resource or one already reported as processed.
        if (resource == null || resourceWasAlreadyProcessed(resource)) {
            return;
        }
        RefactorHelpers.visitResource(resource,
                                      new EMFVisitor() {

            public boolean visit(EObject eObject) {

                if (eObject instanceof TInvokeInformationServiceParameter) {
                    handleInputParameter( (TInvokeInformationServiceParameter) eObject,
                                          activeElement );
                }
                return true;
            }
        });

    }


    private void handleInputParameter ( final TInvokeInformationServiceParameter parameter,
                                        final IElement o ) {
        // The stored type is text, so it is parsed before comparing; a parameter whose type
        // differs in namespace or in local name is skipped.
        QName type = QName.qnameFromString(parameter.getType());

        if ( fBoQName.equals( type )) {

            Runnable change = new Runnable() {
                public void run() {
                    // Only the local name changes: a type with namespace N and name Customer,
                    // renamed to Client, becomes namespace N and name Client, written back as a
                    // string.
                    parameter.setType(new QName(fBoQName.getNamespace(), fNewBOName).toString());
                    parameter.eResource().setModified( true );
                }
            };

            String shortDesc = Messages.getString( "BORenameParticipant.Change_Type_Description" ); //$NON-NLS-1$
            // The details show the full new qualified name in the same string form that is written
            // to the parameter.
            String longDesc = RefactorHelpers.formatString( Messages.getString( "BORenameParticipant.Change_Type_Details" ), new QName(fBoQName.getNamespace(), fNewBOName).toString()); //$NON-NLS-1$

            RunnableChange runnableChange = new RunnableChange(shortDesc, longDesc, change, new ElementLevelChangeArguments(o));
            addChange(runnableChange);
        }
    }



}
