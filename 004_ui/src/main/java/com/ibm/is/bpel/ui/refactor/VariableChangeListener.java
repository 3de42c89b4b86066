package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDsJob;
import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationService;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetTarget;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.bpe.util.BPELUtilities;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Scope;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.bpel.ui.extensions.IModelListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xml.utils.XMLChar;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class listenes for all variable changes.
 *
 */
public class VariableChangeListener implements IModelListener {

	/**
	 * The variable name changed.
	 */
	public static final int VARIABLE_NAME_CHANGE = 1;
	/**
	 * The variable type changed from a data source.
	 */
	public static final int DATA_SOURCE_VARIABLE_TYPE_CHANGE = 2;
	/**
	 * The variable type changed from an information set reference.
	 */
	public static final int SET_REF_VARIABLE_TYPE_CHANGE = 3;
	/**
	 * The variable has been deleted.
	 */
	public static final int VARIABLE_DELETED = 4;
	/**
	 * The variable type changed from an information set.
	 */
	private static final int ANY_SIMPLE_TYPE_VARIABLE_TYPE_CHANGE = 5;
	/**
	 * The variable type changed from an information set.
	 */
	private static final int ANY_TYPE_VARIABLE_TYPE_CHANGE = 6;
	/** Indication that the type did not change*/
	private static final int NO_CHANGE = -1;

	/**
	 * Detect if data has changed.
	 * 
	 * @param notification The notification.
	 */
	public void handleChange(Notification notification) {
		
		Object notifiedObj = notification.getNotifier();
		
		if (notifiedObj instanceof BPELVariable) {
			
			if (notification.getEventType() == Notification.SET) {

				handleVariableChanged((BPELVariable)notifiedObj, notification);
			}
		} else if ((notifiedObj instanceof Variables) 
				&& (notification.getEventType() == Notification.REMOVE)
				&& (notification.getOldValue() instanceof BPELVariable)) {
		
			handleRemoveVariable((BPELVariable)notification.getOldValue(), notification);
		}
		
	}

	/**
	 * The removed variable is already out of the Variables list when a REMOVE notification
	 * arrives, so the scope walk below can no longer find it by name.
	 */
	private void handleRemoveVariable(BPELVariable oldVariable, Notification notification) {
		Variables variables = (Variables)notification.getNotifier();
		EObject scope = variables.eContainer();
		List activities = null;
		List allDmas = null;
		
		// The Variables element is detached from any scope or process, so there are no activities
		// to search.
		if (scope == null) return;
		
		activities = BPELUtilities.getActivityList(scope, false, false);
		
		// Get all the data management activities
		allDmas = getAllDmas(activities);
		
		// Filter out those DMAs whose scope is not that of the variables in the notifier		
		Iterator it = allDmas.iterator();
		
		List dmas = new ArrayList();
		
		while(it.hasNext()) {
			EObject dma = (EObject) it.next();
			
			// Keep only activities that actually resolved the deleted name to this Variables list.
			// An activity under a scope that declares a variable with the same name keeps its
			// reference untouched.
			if (isDeletedInScope(dma, oldVariable, variables)) {
				dmas.add(dma);
			}
		}
		// A null new name clears every matching reference. VARIABLE_DELETED also clears the query
		// and part.
		handleAllStatements(dmas, oldVariable.getName(), null, VARIABLE_DELETED);
		// Remove initial values if relevant
		XSDTypeDefinition type = oldVariable.getType();
		
		if (type != null) {
			QName typeName = new QName(type.getTargetNamespace(), type.getName());
			
			// Initial values are only kept for set reference and data source variables, so other
			// types leave the side file alone.
			if (typeName.equals(InfoserverUIConstants.SET_REFERENCE_QUALIFIER) || 
					typeName.equals(InfoserverUIConstants.DATASOURCE_QUALIFIER)) {
			
				refactorInitialValues(scope, oldVariable.getName(), null, VARIABLE_DELETED);
			}
		}
		
	}

	/**
	 * Return true if the deleted variable is the one visible
	 * from the activity's scopes.
	 * @param dma the data management activity to check
	 * @param oldVariable the deleted variable
	 * @param variables The variables that deleted it
	 * @return true if the activity referred to the deleted variable
	 */
	private boolean isDeletedInScope(EObject dma, BPELVariable oldVariable,
			Variables variables) {
			
			
		// Walks outward from the activity through each enclosing scope and process. The first
		// enclosing declaration of the name wins, as in BPEL scoping.
		EObject scope = dma;
		
		while(scope != null) {
			
			// Traverse the parents until we reach a process or scope
			while (scope != null && 
					!(scope instanceof com.ibm.wbit.bpel.Process) &&
					!(scope instanceof Scope)) {
				scope = scope.eContainer();
			}
			
			if (scope == null) break;
			
			Variables parentVars = null;
			
			if (scope instanceof com.ibm.wbit.bpel.Process) {
				parentVars = ((com.ibm.wbit.bpel.Process)scope).getVariables();
			} else {
				parentVars = ((Scope)scope).getVariables();
			}
			
			
			Iterator it = parentVars == null ? Collections.EMPTY_LIST.iterator() : parentVars.getChildren().iterator();
			
			while(it.hasNext()) {
				BPELVariable var = (BPELVariable) it.next();
				
				// If we find the same variable name in one of the parents, then this is not the deleted variable
				if (oldVariable.getName().equals(var.getName())) {
					// A remaining variable with this name shadows the deleted one for this
					// activity.
					return false;
				}
			}
			
			// This is the deleted variable's scope.
			if (variables == parentVars) {
				// The name was not found anywhere between the activity and the Variables list that
				// lost it.
				return true;
			}
			scope = scope.eContainer();

		}
		
		// The walk ran out of containers without reaching the notifying Variables list, so the
		// activity lies outside the deleted variable's scope.
		return false;
	}

	/**
	 * Simply handle setting updates
	 * 
	 * @param parent
	 * @param varName
	 * @param newName
	 * @param change
	 */
	private void refactorInitialValues(EObject parent, String varName,
			String newName, int change) {

		// Only the active editor is consulted. If it shows another process, or none, the initial
		// values are left unchanged.
		BPELEditor editor = getEditor(getParentProcess(parent));

		if (editor != null) {
			if (SideFileManager.existsIDS(editor)) {

				try {
					
					TInstanceDataSetup setup = SideFileManager.getInstanceDataSetup(editor);

					if (setup != null) {

						TVariableEntry varEntry = null;
						Iterator it = setup.getVariableEntry().iterator();
						while (it.hasNext()) {
							TVariableEntry entry = (TVariableEntry) it.next();
							
							String varName2 = entry.getVariable();
							// If several entries name the variable, the last one is used.
							if (varName2 != null && varName2.equals(varName)) {
								varEntry = entry;
							}
						}

						// We found the variable, now lets change it if needed
						if (varEntry != null) {

							// Lets make sure the file will save
							setup.eResource().setModified(true);

							switch (change) {

							case (VARIABLE_NAME_CHANGE):
								// If the new name is not a valid NCName, it cannot be stored as an
								// entry name. The entry is dropped and listeners are told, just as
								// for a deletion.
								if (!XMLChar.isValidNCName(newName)) {
									deleteValueAndEntry(setup, varEntry);
									notifyListeners(varName, newName, change);
								} else {
									varEntry.setVariable(newName);
								}
								break;
							case (VARIABLE_DELETED):							
							case (DATA_SOURCE_VARIABLE_TYPE_CHANGE):
							case (SET_REF_VARIABLE_TYPE_CHANGE):
								// The stored initial value no longer fits the variable, so the
								// value and its declaration are removed.
								deleteValueAndEntry(setup, varEntry);
								notifyListeners(varName, newName, change);
								break;

							}
						}
					}
				} catch (Throwable e) {

					// Any failure while reading or editing the side file is logged here and never
					// reaches the model notification that triggered it.
					UIPlugin.getPlugin().logException(e, true);
				}
			}
		}

	}

	/**
	 * Listeners get the old name, the new name (null on delete or type change) and the change
	 * constant.
	 */
	private void notifyListeners(String oldVarName, String newVarName, int change) {
		List allListeners = UIPlugin.getPlugin().getInitialValueChangeListeners();
		Iterator it = allListeners.iterator();
		while(it.hasNext()) {
			IInitialValueChangeListener listener = (IInitialValueChangeListener)it.next();
			listener.initialValueChanged(change, oldVarName, newVarName);
		}
	}

	/**
	 * Return reference to the process
	 * @param parent the object to start the search from
	 * @return the process or null if not found
	 */
	private com.ibm.wbit.bpel.Process getParentProcess(EObject parent) {
		
		// Returns the nearest enclosing Process. It returns null if the object is detached or the
		// walk reaches a Resource first.
		while(parent != null && !(parent instanceof Resource)) {
			
			if (parent instanceof com.ibm.wbit.bpel.Process) {
				return ((com.ibm.wbit.bpel.Process)parent);
			}
			parent = parent.eContainer();
		}
		return null;
	}

	private void handleVariableChanged(BPELVariable var, Notification notification) {

		int variableType;
		
		// Find the type of feature that changed
		variableType = notification.getFeatureID(bpelVariableClass == null ? (bpelVariableClass = classForName("com.ibm.wbit.bpel.BPELVariable")) : bpelVariableClass);

		switch (variableType) {
		// Handle Name Changed
		case 3	:
			handleVariableNameChanged(var, notification); 
			break;
			// Handle Type Changed
		case 6	:
			handleVariableTypeChanged(var, notification); 
		break;
		}
	}

	/**
	 * Handle case where variable change from infoServer qname
	 * 
	 * @param var
	 * @param notification
	 */
	private void handleVariableTypeChanged(BPELVariable var, Notification notification) {

		// The old type
		Object oldValue = notification.getOldValue();

		// Only the previous type matters. A variable that changes into an infoserver type has no
		// references to fix yet.
		if (oldValue instanceof XSDTypeDefinition) {

			XSDTypeDefinition xsdType = (XSDTypeDefinition)oldValue;
			QName qname = new QName(xsdType.getTargetNamespace(), xsdType.getName());

			int variableChangeType = NO_CHANGE;
			if (qname.equals(InfoserverUIConstants.SET_REFERENCE_QUALIFIER)) {
				variableChangeType = SET_REF_VARIABLE_TYPE_CHANGE;
			} else if (qname.equals(InfoserverUIConstants.DATASOURCE_QUALIFIER)) {
				variableChangeType = DATA_SOURCE_VARIABLE_TYPE_CHANGE;
			} else if (qname.equals(InfoserverUIConstants.SET_QUALIFIER)) {
				variableChangeType = ANY_SIMPLE_TYPE_VARIABLE_TYPE_CHANGE;
			} else if (qname.equals(InfoserverUIConstants.SET_QUALIFIER)) {
				variableChangeType = ANY_TYPE_VARIABLE_TYPE_CHANGE;
			}
			// Old types other than the infoserver qualifiers need no refactoring.
			if (variableChangeType != NO_CHANGE) {

				// Find the scope for the variable
				EObject parentScope = getParentScope(var);

				// Update the statements of the activities that refer to the variable
				handleAllStatements(findDmas(parentScope, var, var.getName()), var.getName(), null, variableChangeType);

				switch (variableChangeType) {

				case (DATA_SOURCE_VARIABLE_TYPE_CHANGE) :
				case (SET_REF_VARIABLE_TYPE_CHANGE)	:
					// Initial values exist only for set reference and data source variables.
					refactorInitialValues(parentScope, var.getName(), null, variableChangeType);
				}
			}
		}
	}



	/**
	 * Handle case where variable change name
	 * 
	 * @param var
	 * @param notification
	 */
	private void handleVariableNameChanged(BPELVariable var, Notification notification) {

		// Find the scope for the variable
		EObject parentScope = getParentScope(var);

		// The old name (this should not be null, but to be safe...)
		String oldValue = notification.getOldStringValue();

		// The notifier already carries the new name, so references can only be found by the old
		// one.
		if (oldValue == null) return;

		// The new name
		String newStringValue = notification.getNewStringValue();

		// Get all data management activities in the scope that refer to the old variable
		List dmas = findDmas(parentScope, var, oldValue);


		handleAllStatements(dmas, oldValue, newStringValue, VARIABLE_NAME_CHANGE);
		
		// Handle initial values
		refactorInitialValues(parentScope, oldValue, newStringValue, VARIABLE_NAME_CHANGE);

	}

	/**
	 * Clear both value and declaration entries.
	 * 
	 * @param setup
	 * @param variableEntry
	 */
	private void deleteValueAndEntry(TInstanceDataSetup setup,
			TVariableEntry variableEntry) {

		// Get the declaration entry
		TDeclarationEntry declEntry = getDeclarationEntry(setup, variableEntry);

		if (declEntry != null) {
			setup.getDeclarationEntry().remove(declEntry);
		}
		// The declaration is looked up through the variable entry's value declaration, so it is
		// found before the variable entry is removed.
		setup.getVariableEntry().remove(variableEntry);
	}

	/**
	 * Return the corresponding declaration entry.
	 * 
	 * @param setup
	 * @param variableEntry
	 * @return declaration entry that this variable entry refers to.
	 */
	private TDeclarationEntry getDeclarationEntry(TInstanceDataSetup setup,
			TVariableEntry variableEntry) {


		// Matches the declaration whose name equals the entry's value declaration. Returns null if
		// none matches.
		if (setup == null) return null;
		String decl = variableEntry.getValueDeclaration();

		Iterator it = setup.getDeclarationEntry().iterator();

		while (it.hasNext()) {
			TDeclarationEntry declEntry = (TDeclarationEntry) it.next();
			String name = declEntry.getName();
			if (name != null && name.equals(decl)) {
				return declEntry;
			}
		}
		return null;
	}

	/**
	 * Get the editor for the given process.
	 * 
	 * @param process The process is needed.
	 * @return The active editor if it shows this process, null otherwise.
	 */
	private BPELEditor getEditor(com.ibm.wbit.bpel.Process process) {

		IEditorPart part = PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		
		if (part instanceof BPELEditor) {
			BPELEditor editor = (BPELEditor)part;
			// The editor is returned only if it shows exactly this process.
			if (editor.getProcess().equals(process)) {
				return editor;
			}
		}
		return null;

	}

	/**
	 * Apply the variable change to the statements of all the given activities.
	 * 
	 * @param dmas
	 * @param oldValue
	 * @param newValue
	 * @param change
	 */
	private void handleAllStatements(List dmas, String oldValue,
			String newValue, int change) {

		Iterator it = dmas.iterator();

		while(it.hasNext()) {

			// The list holds only TAbstractDataManagementActivity elements, as built by
			// getAllDmas.
			TAbstractDataManagementActivity obj = (TAbstractDataManagementActivity)it.next();

			EClass eClass = obj.eClass();
			// Classifier IDs of the data management activity types
			switch(eClass.getClassifierID()) {
			// Each case casts to one activity type, so a case ID must stay paired with the class
			// whose classifier ID it is, or the cast fails. Unlisted types are skipped.
			case 15:
				TDsJobStatement statement = ((TDsJob)obj).getStatement();
				handleVariableChangeForDataStageStatement(statement,	oldValue, newValue, change);
				break;
			case 42:
				TSqlSnippetStatement sqlStatement = ((TSqlSnippet)obj).getStatement();
				handleVariableChangeForSqlStatement(sqlStatement, oldValue, newValue, change);
				break;
			case 28:
				
				handleVariableChangeForRetrieveStatement(((TRetrieveSet)obj).getStatement(), oldValue, newValue, change);
				break;
			case 20:
				
				handleVariableChangeForInfoServerStatement(
						((TInvokeInformationService) obj).getStatement(),
						oldValue, newValue, change);
				break;
			case 5:
				
				// A sequence holds several statements. Each one is routed by its own statement
				// type.
				Iterator statementIt = ((TAtomicSQLSnippetSequence)obj).getStatement().iterator();
				
				while (statementIt.hasNext()) {
					handleVariableChangeForStatement((TAbstractStatement)statementIt.next() ,oldValue, newValue, change);
				}
				break;
			}
		}
	}

	/**
	 * Handle changes like name and data source changes.
	 * 
	 * @param obj
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForStatement(TAbstractStatement obj,
			String oldValue, String newValue, int change) {

		EClass eClass = obj.eClass();

		// Classifier IDs of the statement types
		switch(eClass.getClassifierID()) {
		// Same pairing rule as for activities: each ID must match the class it is cast to.
		case 43:
			handleVariableChangeForSqlStatement(
					(TSqlSnippetStatement) obj, oldValue, newValue, change);
			break;
		case 17:
			handleVariableChangeForDataStageStatement(
					(TDsJobStatement) obj, oldValue, newValue, change);
			break;
		case 30:
			handleVariableChangeForRetrieveStatement(
					(TRetrieveSetStatement) obj, oldValue, newValue, change);
			break;
		case 4:
			handleVariableChangeForInfoServerStatement(
					(TInvokeInformationServiceStatement) obj, oldValue, newValue, change);
			break;
		}
	}

	/**
	 * Handle changes like name and data source changes.
	 * 
	 * @param statement
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForSqlStatement(
			TSqlSnippetStatement statement, String oldValue, String newValue, int change) {

		// Handle Variable name change and delete
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE || change == DATA_SOURCE_VARIABLE_TYPE_CHANGE) {
			
			// Handle all the data sources
			TUseDataSource dataSource = statement.getDataSource();
	
			if (dataSource != null) {
	
				handleVariableChangeInDataSource(dataSource, oldValue, newValue, change);
			}
		}
		
		// Handle Variable name change and delete including set ref change.
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE || change == SET_REF_VARIABLE_TYPE_CHANGE) {
			
			// Handle all the result set references
			EList resultSetRefs = statement.getResultSetReference();
	
			if (resultSetRefs != null && resultSetRefs.isEmpty() == false) {
	
				handleVariableChangeInResultSetRefs(resultSetRefs, oldValue, newValue, change);
	
			}
		}
		
		TSqlBody body = statement.getBody();

		if (body != null) {
			
			// The body is always visited. It filters by change kind itself.
			handleVariableChangeForSqlBody(body, oldValue, newValue, change);		
		}
		
		

	}

	/**
	 * @param body
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForSqlBody(TSqlBody body, String oldValue, String newValue, int change) {

		// Handle Variable deleted or renamed.
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE) {
			// Go through all the parameters in the body
			Iterator it2 = body.getParameter().iterator();
			
			while(it2.hasNext()) {
				
				TParameter parameter = (TParameter) it2.next();
				
				String varName = parameter.getVariable();
	
				if ((varName != null) && varName.equals(oldValue)) {
					
					// Set to null on deletion. The part and query then no longer apply, so they
					// are cleared too.
					parameter.setVariable(newValue);
					
					if (change == VARIABLE_DELETED) {
						parameter.setPart(null);
						parameter.setQuery(null);
					}
				}
				
			}
			
		}		
		
		// Handle Variable deleted or not intotsetreference anymore.
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE || change == SET_REF_VARIABLE_TYPE_CHANGE) {
			

			// Go through all the set references in the body
			Iterator it2 = body.getSetReference().iterator();
			
			while(it2.hasNext()) {
				
				TInputSetReference setRef = (TInputSetReference) it2.next();
				
				String varName = setRef.getVariable();
	
				if ((varName != null) && varName.equals(oldValue)) {
					
					setRef.setVariable(newValue);
					
					if (change == VARIABLE_DELETED) {
						setRef.setPart(null);
						setRef.setQuery(null);
					}
				}
				
			}
			
		}		


	}

	/**
	 * @param resultSetRefs
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeInResultSetRefs(EList resultSetRefs,
			String oldValue, String newValue, int change) {
		Iterator it = resultSetRefs.iterator();

		while(it.hasNext()) {

			TResultSetReference resultSetRef = (TResultSetReference) it.next();

			String varName = resultSetRef.getVariable();

			// Delete clears the query and part as well as the name. Rename only replaces the name.
			if (varName != null && varName.equals(oldValue)) {

				resultSetRef.setVariable(newValue);
				if (change == VARIABLE_DELETED) {
					resultSetRef.setQuery(null);
					resultSetRef.setPart(null);
				}
			}

		}
	}

	/**
	 * @param statement
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForRetrieveStatement(
			TRetrieveSetStatement statement, String oldValue, String newValue, int change) {

		// Handle case of delete or name change or set ref change.
		if (change == VARIABLE_NAME_CHANGE || change == VARIABLE_DELETED || change == SET_REF_VARIABLE_TYPE_CHANGE) {
			// Handle source
			TRetrieveSetSource source = statement.getFrom();
	
			if (source != null) {
	
				String varName = source.getVariable();
				if (varName != null && varName.equals(oldValue)) {
					source.setVariable(newValue);
					if (change == VARIABLE_DELETED) {
						source.setQuery(null);
						source.setPart(null);
					}
				}
	
				TSqlBody body = source.getBody();
	
				if (body != null) {
					// The source body follows the same rules as a SQL statement body.
					handleVariableChangeForSqlBody(body, oldValue, newValue, change);
				}
	
			}
		}
		
		if (change == VARIABLE_NAME_CHANGE || change == VARIABLE_DELETED || change == ANY_SIMPLE_TYPE_VARIABLE_TYPE_CHANGE || change == ANY_TYPE_VARIABLE_TYPE_CHANGE) {
			
			// Handle Target
			TRetrieveSetTarget target = statement.getTo();
	
			if (target != null) {
				String varName = target.getVariable();
				if (varName != null && varName.equals(oldValue)) {
					target.setVariable(newValue);
					if (change == VARIABLE_DELETED) {
						target.setQuery(null);
						target.setPart(null);
					}
				}
			}
		}

	}

	/**
	 * Handle the job's parameters and its server, user, password, project and job values
	 * 
	 * @param statement
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForDataStageStatement(
			TDsJobStatement statement, String oldValue, String newValue, int change) {

		// Handle deletion or name change
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE) {
			// Parameters are copied into a new list so the fixed fields can be appended without
			// touching the model's own list.
			List accesses = new ArrayList(statement.getParameter());
			accesses.addAll(Arrays.asList(new TVariableAccess[] {statement.getServer(), statement.getUser(),
					statement.getPassword(), statement.getProject(), statement.getJob()}));
			Iterator it = accesses.iterator();

			while(it.hasNext()) {

				TVariableAccess access = (TVariableAccess) it.next();
				// Any of the fixed fields may be unset, so null accesses are skipped.
				String varName = access == null ? null : access.getVariable();
				if (varName != null && varName.equals(oldValue)) {
					access.setVariable(newValue);
					if (change == VARIABLE_DELETED) {
						access.setQuery(null);
						access.setPart(null);
					}
				}
			}
		}
	}

	/**
	 * Handle infoserver
	 * 
	 * @param statement
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeForInfoServerStatement(
			TInvokeInformationServiceStatement statement, String oldValue, String newValue, int change) {

		// Handle deletion or name change
		if (change == VARIABLE_DELETED || change == VARIABLE_NAME_CHANGE) {
			// Inputs and the single output are handled alike. Type changes do not reach this
			// statement.
			Iterator it = statement.getInput().iterator();

			while(it.hasNext()) {

				TInvokeInformationServiceParameter param = 
					(TInvokeInformationServiceParameter) it.next();
				String varName = param.getVariable();
				if (varName != null && varName.equals(oldValue)) {
					param.setVariable(newValue);		
					if (change == VARIABLE_DELETED) {
						param.setQuery(null);
						param.setPart(null);
					}	
				}
			}

			TInvokeInformationServiceParameter output = statement.getOutput();
			if (output != null) {
				String varName = output.getVariable();
				if (varName != null && varName.equals(oldValue)) {
					output.setVariable(newValue);
					if (change == VARIABLE_DELETED) {
						output.setQuery(null);
						output.setPart(null);
					}			
				}
			}	
		}
	}
	

	/**
	 * @param source
	 * @param oldValue
	 * @param newValue
	 */
	private void handleVariableChangeInDataSource(TUseDataSource source,
			String oldValue, String newValue, int change) {

		// An unset data source variable never matches.
		if (source.getVariable() == null) return;

		if (source.getVariable().equals(oldValue)) {

			source.setVariable(newValue);
			if (change == VARIABLE_DELETED) {
				source.setPart(null);
				source.setQuery(null);
			}
		}
	}


	/**
	 * Find all the dataservice.
	 * 
	 * @param parentScope
	 * @param var
	 * @param oldValue
	 * @return The list of dataservice dmas in the scope
	 */
	private List findDmas(EObject parentScope, BPELVariable var, String oldValue) {

		List dsActivities = new ArrayList();

		// A variable without a scope has no activities to update.
		if (parentScope == null) return dsActivities;

		List activities = BPELUtilities.getActivityList(parentScope, false, false);



		List allDmas = getAllDmas(activities);
		Iterator it = allDmas.iterator();
		while(it.hasNext()) {
			EObject dma = (EObject) it.next();

			// Identity comparison: a same-named variable in a nearer scope does not count.
			if (getActiveVariable(dma, var, oldValue) == var) {
				dsActivities.add(dma);
			}
		}

		return dsActivities;
	}

	/**
	 * Get all the data management activities attached to Invoke activities.
	 * 
	 * @param activities the activities to search
	 * @return the data management activities found in the extensibility elements of the Invoke activities
	 */
	private List getAllDmas(List activities) {
		
		List allDmas = new ArrayList();
		Iterator it = activities.iterator();
		
		while(it.hasNext()) {
			Object obj = it.next();
			
			// Data management activities are found only as extensibility elements of Invoke
			// activities, in activity order.
			if (obj instanceof Invoke) {
				List elements = ((Invoke)obj).getEExtensibilityElements();
				
				Iterator extensions = elements.iterator();
				
				while(extensions.hasNext()) {
					
					Object extensionObject = extensions.next();
					
					if (extensionObject instanceof TAbstractDataManagementActivity) {
						allDmas.add(extensionObject);
					} 
				}	
			}
		}	
	
		return allDmas;
	}

	/**
	 * Get the correct active variable for the given name. 
	 * 
	 * @param obj some activity
	 * @param deletedVariable The variable being looked for
	 * @param varName The variable name
	 * @return the first variable in the enclosing scopes with this name or identity, null if none
	 */
	private BPELVariable getActiveVariable(EObject obj,
			BPELVariable deletedVariable, String varName) {

		EObject scope = obj;

		while(scope != null) {

			// Traverse the parents until we reach a process or scope
			while (scope != null && !(scope instanceof com.ibm.wbit.bpel.Process) &&
					!(scope instanceof Scope)) {
				scope = scope.eContainer();
			}

			if (scope == null) return null;

			Variables parentVars = null;

			if (scope instanceof com.ibm.wbit.bpel.Process) {
				parentVars = ((com.ibm.wbit.bpel.Process)scope).getVariables();
			} else {
				parentVars = ((Scope)scope).getVariables();
			}

			Iterator it = parentVars == null ? Collections.EMPTY_LIST.iterator() : parentVars.getChildren().iterator();

			while(it.hasNext()) {

				BPELVariable var = (BPELVariable) it.next();
				// Matching on the old name finds a shadowing variable. Matching on identity finds
				// the renamed variable itself, which already carries the new name.
				if (varName.equals(var.getName())) {
					// We found it and it is either the deleted variable or not
					return var;
				} else if (var == deletedVariable) {
					// It is the same variable and no harm or no foul
					return var;
				}	
			}

			scope = scope.eContainer();

		}
		// Reached when the walk runs out of containers.
		return null;
	}

	/**
	 * @param var the variable
	 * @return the container of the variable's Variables element
	 */
	private EObject getParentScope(BPELVariable var) {

		// Precondition: the variable sits in a Variables element that is itself contained,
		// otherwise this throws.
		EObject variables = var.eContainer();

		EObject parentScope = variables.eContainer();

		return parentScope;
	}
	
	static Class bpelVariableClass;
	
	/**
	 * Return a Class object that represents the class or interface with the specified name.
	 *
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			// Turns the checked exception into an error so the caller needs no handler.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	public static final String COPYRIGHT = 
	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n©" +
	" Copyright Example Vendor 2006 - All Rights Reserved.\n" +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern();

}
