/*
 * Keeps data management activity parameters in BPEL resources in step when a WSDL message part is
 * renamed. initialize reads the old and new part names and the enclosing message's QName, and it
 * must run before createChangesFor, because every filter reads those fields. createChangesFor
 * walks each resource once and passes each parameter to a handleParameter overload. That overload
 * checks that the parameter's variable is typed by that message and names the old part. If so, it
 * registers a pre-save runnable that rewrites the part name and adds a matching change.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.refactor.util.BPELElementRenameArgWrapper;
import com.ibm.wbit.bpel.refactor.util.BPELRefactorUtil;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.model.utils.emf.EMFUtils;
import com.ibm.wbit.model.utils.emf.EMFVisitor;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.RefactorHelpers;
import com.ibm.wbit.refactor.utils.bpel.SetDirectReferenceRunnable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.wst.wsdl.Message;

/**
 * Participant for a WSDL message part rename refactoring.
 */
public class WSDLMessagePartRenameParticipant extends AbstractElementLevelParticipant {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * Wraps the change arguments. It is set in initialize and read only there.
	 */
	BPELElementRenameArgWrapper fArguments;

	/**
	 * QName of the message that owns the renamed part. A parameter is changed only when its
	 * variable's message type matches this name.
	 */
	QName fMessageQName;

	/**
	 * Local part name only, for example "orderId". Parameters store the part as a plain string, so
	 * the namespace is dropped.
	 */
	String fOldPartName;

	String fNewPartName;

	/**
	 * Constructor
	 */
	public WSDLMessagePartRenameParticipant() {
	}

	@Override
	protected void initialize(RefactoringArguments arguments) {
		super.initialize(arguments);

		this.fArguments = new BPELElementRenameArgWrapper(getChangeArguments());
		this.fOldPartName = this.fArguments.getOldName().getLocalName();
		this.fNewPartName = this.fArguments.getNewName().getLocalName();

		// The changing element is the part itself. Its corresponding indexed element is taken as
		// the message that declares it, and that message's name becomes fMessageQName.
		IElement messagePartElement = getChangingElement();
		IElement messageElement = messagePartElement.getCorrespondingIndexedElement();

		// Fails fast, because without the message name no parameter could be matched.
		if (messageElement == null) {
			throw new IllegalArgumentException("no messageElement!"); //$NON-NLS-1$
		}

		this.fMessageQName = messageElement.getElementName();
	}

	/**
	 * Skips a null resource and one already processed, so each resource's parameters are visited
	 * and changed at most once even when several elements lead to it.
	 */
	protected void createChangesFor(final IElement activeElement) {
		final Resource resource = getResource(activeElement);

		if ((resource == null) || resourceWasAlreadyProcessed(resource)) {
			return;
		}

		EMFUtils.visitResource(resource, new EMFVisitor() {
			public boolean visit(EObject eo) {
				if (eo instanceof TParameter) {
					// The same resource is passed as both the resource and the save resource. The
					// runnable is therefore applied when the resource that holds the parameter is
					// saved.
					handleParameter((TParameter) eo, resource, activeElement, resource);
				}
				else if (eo instanceof TInvokeInformationServiceParameter) {
					handleParameter((TInvokeInformationServiceParameter) eo, resource, activeElement, resource);
				}
				return true;
			}
		});
	}

	/**
	 * Handles invoke information service parameters. It returns without a change at the first
	 * missing link: no part, no variable with that name, or a variable without a message type.
	 */
	private void handleParameter(TInvokeInformationServiceParameter parameter, Resource resource, IElement element,
	      Resource saveResource) {
		if (parameter.getPart() == null) {
			return;
		}

		// Look up the variable it references
		BPELVariable variable = DmaUIUtil.getVariableForName(parameter, parameter.getVariable());
		if (variable == null) {
			return;
		}

		Message variableMessage = variable.getMessageType();
		if (variableMessage == null) {
			return;
		}

		String particPartString = parameter.getPart();
		if (particPartString == null) {
			return;
		}

		// Both tests are needed because one part name can exist in several messages. Take a
		// parameter naming "orderId" whose variable is typed by the renamed message, with old name
		// "orderId": it is changed. The same part name on a variable of another message is left
		// alone.
		if ((BPELRefactorUtil.matches(fMessageQName, variableMessage.getQName()))
		      && particPartString.equals(fOldPartName)) {

			String description = Messages
			      .getString("WSDLMessagePartRenameParticipant.Change_Invoke_Parameter_Description"); //$NON-NLS-1$
			String details = RefactorHelpers
			      .formatString(Messages
			            .getString("WSDLMessagePartRenameParticipant.Change_Invoke_Parameter_Details"), //$NON-NLS-1$
			            fNewPartName);
			// Targets the Part feature inherited from TVariableAccess and replaces fOldPartName
			// with fNewPartName.
			SetDirectReferenceRunnable runnable = new SetDirectReferenceRunnable(parameter, DmaPackage.eINSTANCE
			      .getTVariableAccess_Part(), fOldPartName, fNewPartName) {
			};
			// The edit is deferred to save time through the participant context. The change added
			// next carries the description and the details, which are formatted with the new part
			// name, for the refactoring preview.
			getParticipantContext().registerPreSaveRunnable(saveResource, runnable);
			addChange(runnable.createChange(element, description, details));
		}
	}

	/**
	 * Same steps as the invoke overload. It differs only in using the TParameter Part feature and
	 * the input parameter message keys.
	 */
	private void handleParameter(TParameter parameter, Resource resource, IElement element, Resource saveResource) {
		if (parameter.getPart() == null) {
			return;
		}

		// Look up the variable it references
		BPELVariable variable = DmaUIUtil.getVariableForName(parameter, parameter.getVariable());
		if (variable == null) {
			return;
		}

		Message variableMessage = variable.getMessageType();
		if (variableMessage == null) {
			return;
		}

		String particPartString = parameter.getPart();
		if (particPartString == null) {
			return;
		}

		if ((BPELRefactorUtil.matches(fMessageQName, variableMessage.getQName()))
		      && particPartString.equals(fOldPartName)) {

			String description = Messages.getString("WSDLMessagePartRenameParticipant.Change_Input_Parameter_Description"); //$NON-NLS-1$
			String details = RefactorHelpers.formatString(Messages
			      .getString("WSDLMessagePartRenameParticipant.Change_Input_Parameter_Details"), fNewPartName); //$NON-NLS-1$
			SetDirectReferenceRunnable runnable = new SetDirectReferenceRunnable(parameter, DmaPackage.eINSTANCE
			      .getTParameter_Part(), fOldPartName, fNewPartName) {
			};
			getParticipantContext().registerPreSaveRunnable(saveResource, runnable);
			addChange(runnable.createChange(element, description, details));
		}
	}

}
