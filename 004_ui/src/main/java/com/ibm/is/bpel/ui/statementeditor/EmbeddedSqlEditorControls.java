/*
 * Builds a property-sheet panel with a toolbar (a label and buttons to add an input table, add an
 * input parameter or import a statement) above a bordered area that hosts an EditorViewer showing
 * the SQL body of a model object. Subclasses supply the feature holding the body and a wrapper
 * applied to the commands built here. Edits go back to the model as GEF commands run through the
 * command framework: buttons and placeholder clicks open wizards and run compound commands, while
 * typing is reported as an ongoing change whose apply command the framework requests.
 * createControls must run before setInput, refreshEditor or aboutToBeShown, which use the viewer
 * it creates; every command built here except the imported-statement set includes a
 * MarkAsCleanCommand.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.EMFSetCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpScopeForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetDisplayNameForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetDisplayNameForParameterCommand;
import com.ibm.is.bpel.ui.commands.SetParameterKindCommand;
import com.ibm.is.bpel.ui.commands.SetPartForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetPartForSetInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetPreparationForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetQueryForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForInputTableCommand;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.InputSetReferenceData;
import com.ibm.is.bpel.ui.util.ParameterData;
import com.ibm.is.bpel.ui.wizards.ImportSqlStatementWizard;
import com.ibm.is.bpel.ui.wizards.InputParameterWizard;
import com.ibm.is.bpel.ui.wizards.InputTableWizard;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public abstract class EmbeddedSqlEditorControls {

	public static final String COPYRIGHT = new StringBuffer()
			.append("\n\nLicensed Material - Property of IBM\n5724-I66\n\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();
	/**
	 * Width hint passed with each toolbar button to BPELUtil.calculateButtonWidth.
	 */
	private static final int STANDARD_BUTTON_WIDTH = 60;
	/**
	 * Created by createControls; null before that.
	 */
	private EditorViewer fViewer;
	private TabbedPropertySheetWidgetFactory wf;
	private Button fAddInputTable;
	private Button fAddInputParam;
	private Button fImportStatement;
	/**
	 * Cast to EObject and handed to every wizard opened here.
	 */
	private Object fContext;
	/**
	 * Built anew by each aboutToBeShown; while null, textChanged and focusLost do nothing.
	 */
	private IOngoingChange fChange;
	/**
	 * True from the first textChanged until focusLost or aboutToBeHidden reports the change done
	 * and resets it.
	 */
	private boolean fChangeInProgress = false;
	private ICommandFramework fCommandFramework;
	private IEmbeddedSqlEditorListener fEditorListener;
	/**
	 * Holds the SQL body under getBodyFeature(); set by setInput and replaced by an import.
	 */
	private EObject fBodyContainer;

	/**
	 * Read each time a set-reference wizard opens, so a change affects only later wizards.
	 */
	private boolean fShowSetRefLifeCycle = true;
	/**
	 * Read each time a parameter wizard opens, so a change affects only later wizards.
	 */
	private boolean fAllowOutputParameter = true;

	public EmbeddedSqlEditorControls(ICommandFramework commandFramework, TabbedPropertySheetWidgetFactory wf) {
		this.fCommandFramework = commandFramework;
		this.wf = wf;
	}

	/**
	 * Stores both values, then loads the body into the viewer, so createControls must already have
	 * run.
	 */
	public void setInput(Object context, EObject bodyContainer) {
		fBodyContainer = bodyContainer;
		fContext = context;
		refreshEditor();
	}

	/**
	 * createApplyCommand returns null when there is no viewer or the viewer yields no body
	 * command; otherwise it returns a compound of the mark-clean step followed by the body
	 * command, passed through wrapInShowContextCommand. restoreOldState reloads the model value,
	 * discarding typed text.
	 */
	private void createChangeHelper() {
		fChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SqlStatementSection.Update_SQL_Statement_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				if (fViewer == null)
					return null;
				final Command body = fViewer.getBody();
				if (body == null)
					return null;
				CompoundCommand cc = new CompoundCommand() {
					public void execute() {
						try {
							super.execute();
						} catch (Throwable t) {
							throw t;
						}
					}
				};
				cc.add(new MarkAsCleanCommand(EmbeddedSqlEditorControls.this));
				cc.add(body);
				return wrapInShowContextCommand(cc);
			}

			public void restoreOldState() {
				refreshEditor();
			}

		};
	}

	/**
	 * Called on setInput, on restoreOldState and after an import.
	 */
	public void refreshEditor() {
		fViewer.setBody(fBodyContainer, getBodyFeature());
	}

	/**
	 * Names the feature of the body container that holds the TSqlBody, used both to show it and to
	 * replace it on import.
	 */
	abstract protected EStructuralFeature getBodyFeature();

	/**
	 * The editor listener is created only once but registered on the viewer again here, undoing
	 * the unsetListener done in aboutToBeHidden.
	 */
	public void aboutToBeShown() {
		if (fViewer != null) {
			fViewer.aboutToBeShown();
		}
		createChangeHelper();
		createEditorListener();
	}

	private void createListeners() {
		createEditorListener();
		createNewParamListener();
		createNewTableListener();
		createImportStatementListener();
	}

	/**
	 * The listener is removed first so no further text events arrive; a pending change is then
	 * reported done so typed text is applied before the panel hides.
	 */
	public void aboutToBeHidden() {
		if (fViewer != null) {
			fViewer.unsetListener(fEditorListener);
			if (fChange != null && fChangeInProgress) {
				fCommandFramework.notifyChangeDone(fChange);
				fChangeInProgress = false;
			}
			fViewer.aboutToBeHidden();
		}
	}

	/**
	 * The toolbar spans the top edge and the editor fills everything from 4 pixels below it to the
	 * bottom. Listeners are attached last because they use the buttons and viewer built by the two
	 * preceding calls.
	 */
	public void createControls(Composite parent) {
		Composite main = createFlatFormComposite(parent);

		Composite toolbar = createFlatFormComposite(main);

		Composite editor = createBorderComposite(main);
		
		FlatFormData gd = new FlatFormData();
		gd.left = new FlatFormAttachment(0, 0);
		gd.right = new FlatFormAttachment(100, 0);
		gd.top = new FlatFormAttachment(0, 0);
		toolbar.setLayoutData(gd);

		gd = new FlatFormData();
		gd.left = new FlatFormAttachment(0, 0);
		gd.top = new FlatFormAttachment(toolbar, 4);
		gd.right = new FlatFormAttachment(100, 0);
		gd.bottom = new FlatFormAttachment(100, 0);
		editor.setLayoutData(gd);

		createEditorControls(toolbar);
		createEditor(editor);
		createListeners();
	}

	private void createEditor(Composite parent) {
		fViewer = new EditorViewer();
		fViewer.createControls(parent);
	}

	/**
	 * The buttons are chained from the right: import at the right edge, parameter 5 pixels left of
	 * it, table 5 pixels left of that, and the label stretches from the left edge to 5 pixels
	 * before the table button.
	 */
	private void createEditorControls(Composite parent) {
		Label lbl = wf.createLabel(parent, Messages.getString("SqlStatementSection.SQL_Statement_Label")); //$NON-NLS-1$
		fAddInputTable = wf.createButton(parent, Messages.getString("SqlStatementSection.Input_Table_Button_Text"), //$NON-NLS-1$
				SWT.PUSH);
		fAddInputTable.setToolTipText(Messages.getString("SqlStatementSection.Input_Table_Button_Tool_Tip")); //$NON-NLS-1$
		fAddInputParam = wf.createButton(parent, Messages
				.getString("SqlStatementSection.Input_Parameter_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fAddInputParam.setToolTipText(Messages.getString("SqlStatementSection.Input_Parameter_Button_Tool_Tip")); //$NON-NLS-1$
		fImportStatement = wf.createButton(parent, Messages.getString("SqlStatementSection.Import_SQL_Button_Text"), //$NON-NLS-1$
				SWT.PUSH);
		fImportStatement.setToolTipText(Messages.getString("SqlStatementSection.Import_SQL_Button_Tool_Tip")); //$NON-NLS-1$

		FlatFormData gd;
		gd = new FlatFormData();
		gd.left = new FlatFormAttachment(0, 0);
		gd.top = new FlatFormAttachment(0, 0);
		gd.right = new FlatFormAttachment(fAddInputTable,-5);
		lbl.setLayoutData(gd);

		gd = new FlatFormData();
		gd.right = new FlatFormAttachment(fAddInputParam, -5);
		gd.top = new FlatFormAttachment(0, 0);
		gd.width = BPELUtil.calculateButtonWidth(fAddInputTable, STANDARD_BUTTON_WIDTH);
		fAddInputTable.setLayoutData(gd);

		gd = new FlatFormData();
		gd.right = new FlatFormAttachment(fImportStatement, -5);
		gd.top = new FlatFormAttachment(0, 0);
		gd.width = BPELUtil.calculateButtonWidth(fAddInputParam, STANDARD_BUTTON_WIDTH);
		fAddInputParam.setLayoutData(gd);

		gd = new FlatFormData();
		gd.right = new FlatFormAttachment(100, 0);
		gd.top = new FlatFormAttachment(0, 0);
		gd.width = BPELUtil.calculateButtonWidth(fImportStatement, STANDARD_BUTTON_WIDTH);
		fImportStatement.setLayoutData(gd);
	}

	/**
	 * Reuses an existing listener and only re-registers it on the viewer.
	 */
	private void createEditorListener() {
		if (fEditorListener == null) {
			fEditorListener = new IEmbeddedSqlEditorListener() {

				// Opens the parameter wizard prefilled from the parameter; on cancel or with no
				// modification nothing runs, otherwise one compound command sets display name,
				// variable, part, query and kind and then marks the viewer clean.
				public void parameterClicked(TParameter parameter, List existingParamNames) {
					ParameterData data = DmaUIUtil.createParameterData(parameter);
					InputParameterWizard wizard = new InputParameterWizard(existingParamNames, (EObject)fContext, data);
					wizard.allowOutputParameters(fAllowOutputParameter);
					int index = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
					if (index == Dialog.CANCEL) {
						return;
					} 
					data = wizard.getData();
					if (data.isModified()) {
						CompoundCommand cc = new CompoundCommand();
						cc.setLabel(Messages.getString("SqlStatementEditor.Update_Parameter_Command_Label")); //$NON-NLS-1$
						cc.add(new SetDisplayNameForParameterCommand(parameter, data.getDisplayName()));
						cc.add(new SetVariableForInputParameterCommand(parameter, data.getVariableName()));
						cc.add(new SetPartForInputParameterCommand (parameter, data.getPartName()));
						cc.add(new SetQueryForInputParameterCommand(parameter,data.getQuery()));
						cc.add(new SetParameterKindCommand(parameter,TParameterKind.get(data.getKind())));
						cc.add(new MarkAsCleanCommand(EmbeddedSqlEditorControls.this));
						fCommandFramework.execute(wrapInShowContextCommand(cc));
					}
				}

				// Same flow as parameterClicked for an input set reference, setting display name,
				// variable, part, cleanup scope, cleanup value and preparation value in one
				// compound command.
				public void setReferenceClicked(TInputSetReference ref, List existingParamNames) {
					InputSetReferenceData data = DmaUIUtil.createSetRefData(ref);
					InputTableWizard wizard = new InputTableWizard(existingParamNames, (EObject)fContext, data);
					wizard.showLifeCycleAttributes(fShowSetRefLifeCycle);
					int index = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),  wizard);
					if (index == Dialog.CANCEL) {
						return;
					}
					data = wizard.getData();
					if (data.isModified()) {
						CompoundCommand cc = new CompoundCommand();
						cc.setLabel(Messages.getString("SqlStatementEditor.Update_Set_Ref_Command_Label")); //$NON-NLS-1$
						cc.add(new SetDisplayNameForInputTableCommand(ref, data.getDisplayName()));
						cc.add(new SetVariableForInputTableCommand (ref, data.getVariable()));
						cc.add(new SetPartForSetInputTableCommand(ref,data.getPart()));
						// Stays null unless the cleanup value is 1, so any other cleanup value
						// clears the scope; cleanup value 1 with scope s sets
						// TCleanupScopeValues.get(s).
						TCleanupScopeValues scopeVal = null;
						// a cleanup scope only applies to cleanup value 1
						if (data.getCleanupValue() == 1) {
							scopeVal = TCleanupScopeValues.get(data.getCleanupScope());
						}
						cc.add(new SetCleanUpScopeForInputTableCommand(ref, scopeVal));
						cc.add(new SetCleanUpForInputTableCommand(ref, TCleanupValues.get(data.getCleanupValue())));
						cc.add(new SetPreparationForInputTableCommand(ref, TPreparationValues.get(data.getPreparationValue())));
						cc.add(new MarkAsCleanCommand(EmbeddedSqlEditorControls.this));
						fCommandFramework.execute(wrapInShowContextCommand(cc));
					}
				}

				public void focusGained(FocusEvent e) {

				}

				// Losing focus ends an ongoing edit so the framework can apply it as one command.
				public void focusLost(FocusEvent e) {
					if (fChange != null && fChangeInProgress) {
						fCommandFramework.notifyChangeDone(fChange);
						fChangeInProgress = false;
					}
				}

				// Each keystroke reports progress; only the first sets the flag, which later tells
				// focusLost and aboutToBeHidden that a change is pending.
				public void textChanged() {
					if (fChange != null) {
						if (!fChangeInProgress) {
							fChangeInProgress = true;
						}
						fCommandFramework.notifyChangeInProgress(fChange);
					}
				}

			};
		}
		fViewer.setListener(fEditorListener);
	}

	private void createImportStatementListener() {
		fImportStatement.addSelectionListener(new SelectionListener(){

			// On OK, the wizard's statement replaces the body feature in one command and the
			// viewer is reloaded to show it.
			public void widgetSelected(SelectionEvent e) {
				ImportSqlStatementWizard wizard = new ImportSqlStatementWizard();
				int index = WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						wizard);
				if (index == Dialog.CANCEL) return;
				TSqlBody importedSqlBody = wizard.getStatement();
				fCommandFramework.execute(wrapInShowContextCommand(
						new EMFSetCommand(fBodyContainer,
								getBodyFeature(),
								importedSqlBody,
								Messages.getString("EmbeddedSqlEditorControls.SetSQLStatementCommandLabel")))); //$NON-NLS-1$
				refreshEditor();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// nothing to do
			}
			
		});

	}

	private void createNewParamListener() {
		fAddInputParam.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// nothing to do

			}

			// Offers display names derived from the current text, asks the viewer for a compound
			// that inserts the new parameter at the caret, and gives focus back to the viewer
			// whether or not the wizard was cancelled.
			public void widgetSelected(SelectionEvent e) {
				String text = fViewer.getCurrentStatementText();
				InputParameterWizard wizard = new InputParameterWizard(
						DmaUIUtil.getPossibleDisplayNames(text), (EObject)fContext, DmaUIUtil.createParameterData(null));
				wizard.allowOutputParameters(fAllowOutputParameter);
				int index = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
				if (index != Dialog.CANCEL) {
					ParameterData data = wizard.getData();
					TParameter parameter = DmaUIUtil.createParameter(data);
					CompoundCommand cc = fViewer.insertParameterAtCurrentPosition(parameter);
					cc.setLabel(Messages.getString("SqlStatementSection.Add_Input_Parameter_Label")); //$NON-NLS-1$
					cc.add(new MarkAsCleanCommand(EmbeddedSqlEditorControls.this));
					fCommandFramework.execute(wrapInShowContextCommand(cc));
				}
				fViewer.setFocus();
			}

		});
	}

	private void createNewTableListener() {
		fAddInputTable.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// nothing to do

			}

			// Same flow as the parameter button, inserting a new input set reference at the caret.
			public void widgetSelected(SelectionEvent e) {
				String text = fViewer.getCurrentStatementText();
				InputTableWizard wizard = new InputTableWizard(
						DmaUIUtil.getPossibleDisplayNames(text), (EObject)fContext, DmaUIUtil.createSetRefData(null));
				wizard.showLifeCycleAttributes(fShowSetRefLifeCycle);
				int index = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
				if (index != Dialog.CANCEL) {
					InputSetReferenceData data = wizard.getData();
					TInputSetReference ref = DmaUIUtil.createSetReference(data);
					CompoundCommand cc = fViewer.insertSetReferenceAtCurrentPosition(ref);
					cc.setLabel(Messages.getString("SqlStatementSection.Add_Input_Table_Command_Label")); //$NON-NLS-1$
					cc.add(new MarkAsCleanCommand(EmbeddedSqlEditorControls.this));
					fCommandFramework.execute(wrapInShowContextCommand(cc));
				}
				fViewer.setFocus();
			}

		});
	}

	/**
	 * Applied to every command this class runs or returns.
	 */
	protected abstract Command wrapInShowContextCommand(Command cc);

	protected Composite createFlatFormComposite(Composite parent) {
		Composite formComp = wf.createFlatFormComposite(parent);
		FlatFormLayout layout = new FlatFormLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		formComp.setLayout(layout);
		return formComp;
	}

	/**
	 * The one-pixel FillLayout margins keep the child clear of the border drawn by the paint
	 * listener.
	 */
	protected Composite createBorderComposite(Composite parent) {
		final Composite result = wf.createComposite(parent);
		final FillLayout layout = new FillLayout();
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		result.setLayout(layout);
		// draws a one-pixel border around the composite
		result.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle r = result.getBounds();
				r.x = 0;
				r.y = 0;
				// For bounds 200 wide the rectangle gets width 199; SWT's drawRectangle spans
				// width + 1 pixels, so it covers pixels 0 to 199, exactly the control.
				r.width = r.width - 2 + 1;
				r.height = r.height - 2 + 1;
				e.gc.drawRectangle(r);
			}
		});
		return result;
	}

	/**
	 * Returns the viewer's current text, including typing not yet applied to the model.
	 */
	public String getQuery() {
		return fViewer.getCurrentStatementText();		
	}

	public void showSetRefLifeCycle(boolean showLifeCycle) {
		fShowSetRefLifeCycle = showLifeCycle;
	}

	public void allowOutputParameter(boolean allowOutput) {
		fAllowOutputParameter = allowOutput;
	}

	
	
	/**
	 * Command whose execute only calls markAsClean on the viewer of the given controls; it reports
	 * no resources, so running it marks no file as changed.
	 */
	protected static class MarkAsCleanCommand extends Command implements IEditModelCommand {
		public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2006.\n\n";
		
		public Resource[] EMPTY_RESOURCE_ARRAY;
		private final EmbeddedSqlEditorControls controls;

		protected MarkAsCleanCommand(EmbeddedSqlEditorControls controls) {
			this.controls = controls;
			EMPTY_RESOURCE_ARRAY = new Resource[0];
		}

		public void execute() {
			controls.fViewer.markAsClean();
			
		}

		public Resource[] getResources() {
			return EMPTY_RESOURCE_ARRAY;
		}

		public Resource[] getModifiedResources() {
			return EMPTY_RESOURCE_ARRAY;
		}		
		
	}

	/**
	 * Always null; restoreUserContext hands any value straight to the viewer.
	 */
	public Object getUserContext() {
		return null;
	}

	public void restoreUserContext(Object object) {
		fViewer.restoreUserContext(object);
		
	}
	
}
