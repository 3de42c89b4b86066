package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddEntryToBodyCommand;
import com.ibm.is.bpel.ui.commands.ClearBodyCommand;
import com.ibm.is.bpel.ui.commands.EMFSetCommand;
import com.ibm.is.bpel.ui.properties.InputElementsRegistry;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.ui.editors.TextDocumentProvider;
import com.ibm.wbit.bpel.ui.editors.TextEditorInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewerExtension2;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.source.ISharedTextColors;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditor;

/**
 * Editor for the SQL text of an SQL activity. Input set references and parameters appear in the text as
 * <code>#displayname#</code> and act as links.
 * 
 * @see InputElementsRegistry
 */
public class EmbeddedSqlEditor extends AbstractDecoratedTextEditor {
    /**
     * Constant defining the copyright string for this source file.
     */
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Ltd\n5724-I66\n\u00a9 Copyright Acme Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

    /**
     * The editor id.
     */
    public static final String EDITOR_ID = "com.ibm.is.bpel.ui.incubator.EmbeddedSqlEditor";

    /**
     * A registry with all input element parameters and tables of the activity.
     */
    private InputElementsRegistry fInputElements;

    /**
     * A listener is added to this text editor. This flag is turned on while a text wihtout any users interaction is
     * applied to the editor, for example when a display name is inserted.
     */
    private boolean fNonUserChange;

    /**
     * The listener for the SQL text editor.
     */
    private ExtendedModifyListener fModifyListener;

    /**
     * The hyper link creator for the items of the text editor. Allows to open the parameters and to clicks on them.
     */
    private HyperLinkCreator fLinkCreator;

    /**
     * The link listener which reacts upon clicks on objects. May be null.
     */
    private InputClickListener fLinkListener;

    /**
     * The model of the SQL snipplet.
     */
    private TSqlBody fBody;

    private EObject fBodyContainer;

    private EStructuralFeature fBodyFeature;

    /**
     * The current text of the editor.
     */
    private String fCurrentString = null;

    /**
     * The string that encloses the display name of an input element parameter or set reference in the text.
     */
    private static final String HASH_STRING = "#";

    /**
     * The single char '<code>#</code>'.
     */
    private static final char HASH_CHAR = '#';

    /**
     * A space followed by {@link #HASH_STRING}.
     */
    private static final String SPACE_DASH = " " + HASH_STRING;

    /**
     * {@link #HASH_STRING} followed by a space.
     */
    private static final String DASH_SPACE = HASH_STRING + " ";


    /**
     * Creates a new editor. The initialization method {@link #setInput(EObject, EStructuralFeature)} has to be called
     * before it is used.
     */
    public EmbeddedSqlEditor() {
        super();
        setDocumentProvider(new TextDocumentProvider());
        setSourceViewerConfiguration(new SqlSourceVieweConfiguration(this, getSharedColors()));
        fModifyListener = createModifyListener();
    }

    /**
     * Sets the basic input for this editor.
     * 
     * @param bodyContainer the parent for the body.
     * @param bodyFeature the feature for the body. If the sql editor is available for several bodies then this and the
     *            bodyParent must fit together.
     * @see #getModel()
     */
    public void setInput(EObject bodyContainer, EStructuralFeature bodyFeature) {
        fBodyContainer = bodyContainer;
        fBodyFeature = bodyFeature;
        fBody = (TSqlBody) fBodyContainer.eGet(bodyFeature);
        createInputElementsRegistry(fBody);
        fCurrentString = modelToText(fBody);
        // Trigger a call to doSetInput(IEditorInput).
        setInput(new TextEditorInput(fCurrentString));
    }

    /**
     * This method is called by the implementation of {@link #setInput(IEditorInput)}.
     */
    protected void doSetInput(IEditorInput input) throws CoreException {
        super.doSetInput(input);

    }

    /**
     * Fills the map of referenced objects <code>fInputElements</code>. The keys of the map are the display names in the
     * text.
     * 
     * @param body the model to parse
     */
    private void createInputElementsRegistry(TSqlBody body) {
        fInputElements = new InputElementsRegistry();
        if (body != null) {
            FeatureMap map = body.getMixed();
            int setReferenceCount = 0;
            int parameterCount = 0;
            if (map != null) {
                for (Iterator it = map.iterator(); it.hasNext();) {
                    FeatureMap.Entry entry = (FeatureMap.Entry) it.next();
                    Object obj = entry.getValue();
                    if (obj instanceof TInputSetReference) {
                        TInputSetReference ref = (TInputSetReference) obj;
                        String key = ref.getDisplayName();
                        if (key == null || key.length() == 0) {
                            key = Messages
                                    .getString("SqlStatementSection.Input_Set_Reference_Default_Label") + setReferenceCount; //$NON-NLS-1$
                            ref.setDisplayName(key);
                        }
                        setReferenceCount++;
                        fInputElements.putInputTable(key, ref);
                    } else if (obj instanceof TParameter) {
                        TParameter ref = (TParameter) obj;
                        String key = ref.getDisplayName();
                        if (key == null || key.length() == 0) {
                            key = Messages
                                    .getString("SqlStatementSection.Input_Parameter_Default_Label") + parameterCount; //$NON-NLS-1$
                            ref.setDisplayName(key);
                        }
                        parameterCount++;
                        fInputElements.putInputParameter(key, ref);
                    }
                }
            }
        }
    }

    /**
     * Sets the listener for link clicks to the given listener.
     * 
     * @param listener the link listener for clicks on parameters and set references. May not be null; use
     *            {@link #unsetLinkListener(EmbeddedSqlEditor.InputClickListener)} instead.
     */
    public void setLinkListener(InputClickListener listener) {
        fLinkListener = listener;
    }

    /**
     * Sets the listener for link clicks to null.
     * 
     * @param listener only if this listener is currently the registered one, the listener is removed.
     */
    public void unsetLinkListener(InputClickListener listener) {
        if (listener == fLinkListener) {
            fLinkListener = null;
        }
    }


    /**
     * Notifies the listener, if present, on a click on an input set reference.
     * 
     * @param ref the reference
     * @param allNames all known display names
     */
    private void notifySetReferenceClick(TInputSetReference ref, List allNames) {
        if (fLinkListener != null) {
            fLinkListener.setReferenceClicked(ref, allNames);
        }
    }

    /**
     * Notifies the listener, if present, on a click on an parameter.
     * 
     * @param param the parameter
     * @param allNames all known display names
     */
    private void notifyParametyerClick(TParameter param, List allNames) {
        if (fLinkListener != null) {
            fLinkListener.parameterClicked(param, allNames);
        }
    }

    /**
     * Adds the parameter to the registry and inserts a text such as <code>#'displayname'#</code> at the current
     * position of the text cursor.
     * 
     * @param param the parameter
     * @return the current model for this editor
     */
    public CompoundCommand insertParameterAtCurrentPosition(TParameter param) {
        fInputElements.putInputParameter(param.getDisplayName(), param);
        startNonUserTextChange();
        insertDisplayName(param.getDisplayName());
        finishNonUserTextChange();
        return getModel();
    }


    /**
     * Adds the input set reference to the registry and inserts a text such as <code>#'displayname'#</code> at the
     * current position of the text cursor.
     * <p>
     * Updates all link decorators.
     * </p>
     * 
     * @param ref the reference
     * @return the current model for this editor
     */
    public CompoundCommand insertSetReferenceAtCurrentPosition(TInputSetReference ref) {
        fInputElements.putInputTable(ref.getDisplayName(), ref);
        startNonUserTextChange();
        insertDisplayName(ref.getDisplayName());
        finishNonUserTextChange();
        return getModel();
    }

    /**
     * Inserts a text such as <code>#'displayname'#</code> at the current position of the text control.
     * 
     * @param displayName the text label
     */
    private void insertDisplayName(String displayName) {
        int pos = getCharetOffset();
        StringBuffer sb = new StringBuffer(SPACE_DASH).append(displayName).append(DASH_SPACE);
        StringBuffer text = new StringBuffer(getCurrentText());
        text.insert(pos, sb);
        fCurrentString = text.toString();
        setCurrentText(text.toString());
    }

    /**
     * Gets the caret offset of the text widget.
     * 
     * @return The current caret offset.
     */
    private int getCharetOffset() {
        ISourceViewer viewer = getSourceViewer();
        Assert.isNotNull(viewer);
        StyledText textControl = viewer.getTextWidget();
        Assert.isNotNull(textControl);
        return textControl.getCaretOffset();
    }

    /**
     * Computes and gets a command that, if executed, brings the model to the same state as the viewer.
     * 
     * @return The command, which transforms the model to the current state of the viewer.
     */
    public CompoundCommand getModel() {
        return text2Model(getCurrentText());
    }

    /**
     * Converts the given model to the sql text. Set references and parameters are written as
     * <code>#displayname#</code>.
     * 
     * @param body the model, may be null
     * @return the text
     */
    public String modelToText(TSqlBody body) {
        StringBuffer buf = new StringBuffer();
        if (body != null) {
            FeatureMap map = body.getMixed();
            for (Iterator i = map.iterator(); i.hasNext();) {
                FeatureMap.Entry entry = (FeatureMap.Entry) i.next();
                // Only continue if it is not the text.
                if (!entry.getEStructuralFeature().getName().equals("text")) {
                    // If it is a plain String, then it is a sql text snipped. Put it into the text.
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        buf.append((String) value);
                    } else if (value instanceof TInputSetReference) {
                        String name = ((TInputSetReference) value).getDisplayName();
                        buf.append(HASH_STRING).append(name).append(HASH_STRING);
                    } else if (value instanceof TParameter) {
                        String name = ((TParameter) value).getDisplayName();
                        buf.append(HASH_STRING).append(name).append(HASH_STRING);
                    }
                }
            }
        }
        return buf.toString();
    }

    /**
     * Converts the given sql text to a command that brings the body model into the state of the text, transferring
     * the text to a series of parameter and set reference items and cdata text nodes. This is not 100% reversable to
     * {@link #modelToText(TSqlBody)} due to whitespace that is added and removed.
     * 
     * @param sqlText the text
     * @return the compound command
     */
    public CompoundCommand text2Model(String sqlText) {
        // If there is not yet any element for containing the sql text model,
        // then create one and add it using a command.
        if (fBody == null) {
            return createNewBody(sqlText);
        } 

        CompoundCommand cc = new CompoundCommand();

        // Clear the existing body before its entries are added again.
        cc.add(new ClearBodyCommand(fBody));

        String text = sqlText;
        List positions = getElementPositions(text);
        FeatureMap.Entry entry;
        int seekPos = 0;
        String cdata, name;
        int beginElement, endElement;
        // Loop through the positions of the input elements.
        for (Iterator i = positions.iterator(); i.hasNext();) {
            Integer[] ar = (Integer[]) i.next();
            beginElement = ar[0].intValue();
            endElement = ar[1].intValue();
            // Only add text (as CDATA) if there is some between the two elements.
            if (seekPos < beginElement) {
                cdata = text.substring(seekPos, beginElement);
                entry = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
                        cdata);
                cc.add(new AddEntryToBodyCommand(fBody, entry));
            }
            seekPos = endElement + 1;
            name = text.substring(beginElement + 1, endElement);

            Object element = fInputElements.get(name);
            entry = null;
            if (element instanceof TInputSetReference) {
                entry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_SetReference(),
                        element);
            } else if (element instanceof TParameter) {
                entry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_Parameter(), element);
            }

            cc.add(new AddEntryToBodyCommand(fBody, entry));
        }
        // add the rest, if any text is left
        if (seekPos < text.length()) {
            cdata = text.substring(seekPos, text.length());
            entry = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(), cdata);
            cc.add(new AddEntryToBodyCommand(fBody, entry));
        }
        return cc;
    }

    /**
     * Looks for all positions in the text where an input element begins and ends. Between the two <code>#</code>
     * there has to be the name of a registered input element, and the <code>#</code> have to stand at the begin or
     * end of the text or next to a delimiter.
     * 
     * @param text the sql text
     * @return a list of <code>Integer[]</code> with the positions of the opening and the closing <code>#</code>
     */
    private List getElementPositions(String text) {
        List result = new ArrayList();
        int beginElement = text.indexOf(HASH_CHAR, 0);
        if (beginElement == -1) {
            // early ending...
            return result;
        }
        boolean goOn = true;
        while (goOn) {
            int endElement = getEndOfNextInputElement(beginElement + 1, text);
            boolean validBegin = beginElement == 0 || DmaUIUtil.isDelimiter(text.charAt(beginElement - 1));
            if (endElement != -1 && validBegin) {
                boolean validEnd = endElement == text.length() - 1
                        || DmaUIUtil.isDelimiter(text.charAt(endElement + 1));
                if (validEnd) {
                    result.add(new Integer[] { new Integer(beginElement), new Integer(endElement) });
                    beginElement = endElement;
                } else {
                    beginElement = endElement - 1;
                }
            } else {
                beginElement = text.indexOf(HASH_CHAR, beginElement + 1);
                goOn = (beginElement != -1);
            }
        }

        return result;
    }

    /**
     * Checks whether up to the next <code>#</code> there is text that is a name of a key in the registry.
     * 
     * @param endPos the position where to start the seek
     * @param text the text in which to seek
     * @return the position of the <code>#</code> after the name or -1 if there is no further item
     */
    private int getEndOfNextInputElement(int endPos, String text) {
        int next = text.indexOf(HASH_CHAR, endPos);
        if (next == -1) {
            return -1;
        }
        String name = text.substring(endPos, next);
        if (fInputElements.get(name) != null) {
            return next;
        } else {
            return -1;
        }
    }

    /**
     * Creates a new body model out of the given sql string and returns a command that sets it on the body container.
     * 
     * @param text the sql text
     * @return the compound command which adds the new model
     */
    private CompoundCommand createNewBody(String text) {
        fBody = DmaFactory.eINSTANCE.createTSqlBody();
        FeatureMap map = fBody.getMixed();
        String content = text;
        List positions = getElementPositions(content);
        FeatureMap.Entry entry;
        int seekPos = 0;
        String cdata, name;
        int beginElement, endElement;
        for (Iterator i = positions.iterator(); i.hasNext();) {
            Integer[] ar = (Integer[]) i.next();
            beginElement = ar[0].intValue();
            endElement = ar[1].intValue();
            // Only add text (as CDATA) if there is some between the two elements.
            if (seekPos < beginElement) {
                cdata = content.substring(seekPos, beginElement);
                entry = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
                        cdata);
                map.add(entry);
            }
            seekPos = endElement + 1;
            name = content.substring(beginElement + 1, endElement);

            Object element = fInputElements.get(name);
            entry = null;
            if (element instanceof TInputSetReference) {
                entry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_SetReference(),
                        element);
            } else if (element instanceof TParameter) {
                entry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_Parameter(), element);
            }

            map.add(entry);
        }
        // add the rest, if any text is left
        if (seekPos < content.length()) {
            cdata = content.substring(seekPos, content.length());
            entry = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(), cdata);
            map.add(entry);
        }
        CompoundCommand cc = new CompoundCommand();
        cc.add(new EMFSetCommand(fBodyContainer, fBodyFeature, fBody, Messages
                .getString("EmbeddedSqlEditor.SetSQLStatementCommandLabel"))); //$NON-NLS-1$
        return cc;
    }


    /**
     * Gets the current text of this text editor's source viewer's text widget.
     * 
     * @return The current text.
     */
    public String getCurrentText() {
        return getSourceViewer().getTextWidget().getText();
    }

    /**
     * Sets the given string as text into the text control.
     */
    public void setCurrentText(String string) {
        getSourceViewer().getTextWidget().setText(string);
        refresh();
    }

    /**
     * Call this element when the text content or positions have changed.
     */
    public void refresh() {
        fLinkCreator.refresh();
    }

    public InputElementsRegistry getInputElementsRegistry() {
        return fInputElements;
    }

    /**
     * Gets the shared colors.
     * 
     * @return the shared colors
     */
    public ISharedTextColors getColors() {
        return getSharedColors();
    }

    /**
     * Sets the flag for text changes that do not correspond to user events.
     */
    public void startNonUserTextChange() {
        Assert.isTrue(!fNonUserChange);
        fNonUserChange = true;
    }

    /**
     * Resets the flag for text changes that do not correspond to user events.
     */
    public void finishNonUserTextChange() {
        Assert.isTrue(fNonUserChange);
        fNonUserChange = false;
    }

    public void createPartControl(Composite composite) {
        super.createPartControl(composite);
        fLinkCreator = new HyperLinkCreator();
        fLinkCreator.activateListeners();
        ISourceViewer viewer = getSourceViewer();
        Assert.isNotNull(viewer);
        StyledText textControl = viewer.getTextWidget();
        Assert.isNotNull(textControl);
        textControl.addExtendedModifyListener(fModifyListener);
    }

    /**
     * Creates a new modify listener for this editor.
     * 
     * @return the modify listener
     */
    private ExtendedModifyListener createModifyListener() {
        return new ExtendedModifyListener() {
            public void modifyText(ExtendedModifyEvent event) {
                // If this text change is not related to a user action,
                // do not do any checks.
                if (!isNonUserChange()) {
                    // For potential restoring
                    String oldText = fCurrentString;
                    String newText = getCurrentText();
                    List missings = new ArrayList();
                    List dups = new ArrayList();
                    // Check all currently registered tags, whether there is any
                    // duplicate or a tag that does not exist anymore.
                    // The duplicate check has a higher priority, so it is done first.
                    Collection inputTables = getInputElementsRegistry().getInputTables();
                    Collection inputParameters = getInputElementsRegistry().getInputParameters();
                    List allDisplayNames = getDisplayNames(newText);

                    int index;
                    for (Iterator i1 = inputTables.iterator(); i1.hasNext();) {
                        TInputSetReference ref = (TInputSetReference) i1.next();
                        index = allDisplayNames.indexOf(ref.getDisplayName());
                        if (index != -1) {
                            if(allDisplayNames.lastIndexOf(ref.getDisplayName()) != index){
                                dups.add(ref);
                            }
                        } 
                        else {
                            missings.add(ref);
                        }
                    }

                    for (Iterator i1 = inputParameters.iterator(); i1.hasNext();) {
                        TParameter param = (TParameter) i1.next();
                        index = allDisplayNames.indexOf(param.getDisplayName());
                        if (index != -1) {
                            if(allDisplayNames.lastIndexOf(param.getDisplayName()) != index){
                                dups.add(param);
                            }
                        } 
                        else {
                            missings.add(param);
                        }
                    }

                    if (dups.size() > 0) {
                        String msg = getElementList(dups);
                        MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getShell(), Messages
                                .getString("SqlStatementSection.Duplicate_Input_Dialog_Titel"), //$NON-NLS-1$
                                null,
                                Messages.getString("SqlStatementSection.Duplicate_Input_Dialog_Message")
                                        + msg, MessageDialog.ERROR,
                                new String[] { IDialogConstants.OK_LABEL }, 0);
                        dialog.create();
                        dialog.open();
                        fCurrentString = oldText;
                        // Set the string to the text widget.
                        setCurrentText(fCurrentString);
                        // Repaint the text...
                        refresh();
                        return;
                    } else if (missings.size() > 0) {
                        String msg = getElementList(missings);
                        MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getShell(), Messages
                                .getString("SqlStatementSection.Deleting_Input_Dialog_Title"), //$NON-NLS-1$
                                null,
                                Messages.getString("SqlStatementSection.Deleting_Input_Dialog_Warning")
                                        + msg
                                        + Messages
                                                .getString("SqlStatementSection.Deleting_Input_Dialog_Suggestion"),
                                MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL,
                                        IDialogConstants.CANCEL_LABEL }, 0);
                        dialog.create();
                        dialog.open();
                        if (dialog.getReturnCode() == 0) {
                            //
                            // The decision has been taken to remove the elements
                            // from the registry.
                            //
                            Object x;
                            String name;
                            for (Iterator i = missings.iterator(); i.hasNext();) {
                                name = null;
                                x = i.next();
                                if (x instanceof TInputSetReference) {
                                    name = ((TInputSetReference) x).getDisplayName();
                                } else if (x instanceof TParameter) {
                                    name = ((TParameter) x).getDisplayName();
                                }
                                getInputElementsRegistry().removeElement(name);
                            }
                            fCurrentString = newText;
                        } else if (dialog.getReturnCode() == 1) {
                            //
                            // The modification has been rejected, so reset the
                            // editor to the last text.
                            //
                            fCurrentString = oldText;
                            // Set the string to the text widget.
                            setCurrentText(fCurrentString);
                            // Repaint the text...
                            refresh();
                            return;
                        }
                    }
                    fCurrentString = newText;
                }
            }

            private List getDisplayNames(String text) {
                ArrayList result = new ArrayList();
                int beginElement, endElement;
                // Collect all texts enclosed by # that are delimited on both sides.
                beginElement = text.indexOf(HASH_CHAR, 0);
                boolean goOn = true;
                while (goOn) {
                    if (beginElement != -1) {
                        endElement = text.indexOf(HASH_CHAR, beginElement + 1);
                        if (endElement != -1) {
                            boolean validBegin = beginElement == 0
                                    || DmaUIUtil.isDelimiter(text.charAt(beginElement - 1));
                            boolean validEnd = endElement == text.length() - 1
                                    || DmaUIUtil.isDelimiter(text.charAt(endElement + 1));
                            if (validEnd && validBegin) {
                                result.add(text.substring(beginElement + 1, endElement));
                            }
                            beginElement = endElement;
                        } else {
                            goOn = false;
                        }
                    } else {
                        goOn = false;
                    }
                }

                return result;
            }

            private String getElementList(List names) {
                String content = "\n";
                int i = 0;
                Object x;
                for (Iterator it = names.iterator(); it.hasNext();) {
                    x = it.next();
                    i++;
                    if (x instanceof TInputSetReference) {
                        content = content
                                + "\n" + i + ". " + ((TInputSetReference) x).getDisplayName() + Messages.getString("SqlStatementSection.Deleting_Input_Dialog_Set_Reference"); //$NON-NLS-1$ //$NON-NLS-2$
                    } else if (x instanceof TParameter) {
                        content = content
                                + "\n" + i + ". " + ((TParameter) x).getDisplayName() + Messages.getString("SqlStatementSection.Deleting_Input_Dialog_Parameter"); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                }
                return content;
            }
        };
    }

    public boolean isNonUserChange() {
        return fNonUserChange;
    }

    /**
     * Marks this editor as clean by saving it.
     */
    public void markAsClean() {
        doSave(null);
    }

    /**
     * Adds the given focus listener to the text control.
     * 
     * @param listener the listener to add
     */
    public void setFocusListener(FocusListener listener) {
        StyledText text = getSourceViewer().getTextWidget();
        if (text != null) {
            text.addFocusListener(listener);
        }
    }

    /**
     * Removes the given focus listener from the text control.
     * 
     * @param listener the listener to remove
     */
    public void unsetFocusListener(FocusListener listener) {
        StyledText text = getSourceViewer().getTextWidget();
        if (text != null) {
            text.removeFocusListener(listener);
        }
    }

    /**
     * Sets the focus to the text control.
     */
    public void setFocus() {
        StyledText text = getSourceViewer().getTextWidget();
        if (text != null) {
            text.setFocus();
        }
        refresh();
    }

    /**
     * The listener for clicks on links in the Statement Editor embedded SQL text.
     */
    interface InputClickListener {
        /**
         * Constant defining the copyright string for this source file.
         */
        public static final String COPYRIGHT = "\n\n(C) Copyright Acme Ltd 2006.\n\n"; //$NON-NLS-1$ 

        /**
         * Will be called when the parameter is clicked. You need all information here to perform the changes. Do not
         * keep a reference to the parameter.
         * 
         * @param param the parameter
         * @param allNames all display names
         */
        void parameterClicked(TParameter param, List allNames);

        /**
         * Will be called when the set reference is clicked. You need all information here to perform the changes. Do not
         * keep a reference to the input table.
         * 
         * @param ref the reference
         * @param allNames all display names
         */
        void setReferenceClicked(TInputSetReference ref, List allNames);
    }

    /**
     * Creates hyperlinks for input parameters and set references. Makes them act like links if
     * <ul>
     * <li>The mouse moves over the link, which is then underlined
     * <li>The link is clicked with the first mouse button
     * <li>F3 is pressed while the caret is on the link
     * </ul>
     */
    public class HyperLinkCreator implements MouseMoveListener, MouseListener, KeyListener, PaintListener {

        /**
         * Constant defining the copyright string for this source file.
         */
        public static final String COPYRIGHT = "\n\n(C) Copyright Acme Ltd 2006.\n\n"; //$NON-NLS-1$ 

        /**
         * The hand cursor shown over a link. Disposed when the link is deactivated.
         */
        private Cursor fCursor;

        /**
         * The name of the current display element under the mouse location if it is active. Otherwise null.
         */
        private String fDisplayName;

        /**
         * This range will be displayed underlined by the paint listener as long as the listener is active.
         */
        private IRegion fRegionToPaint;

        /**
         * The color with which the link has to be painted.
         */
        private Color fLinkColor;

        /**
         * On mouse down on a link this value will be set to true and the event will be handled by mouse up. On mouse
         * down on non link text or a text part of an input element this value will be put to false and the event will
         * be ignored.
         */
        private boolean openLink = false;

        /**
         * Creates a new hyper link creator.
         */
        public HyperLinkCreator() {
        }

        public void mouseMove(MouseEvent e) {
            if (e.widget instanceof Control && !((Control) e.widget).isFocusControl()) {
                deactivate();
                return;
            }
            ISourceViewer viewer = getSourceViewer();
            if (viewer == null) {
                deactivate();
                return;
            }
            StyledText text = viewer.getTextWidget();
            if (text == null || text.isDisposed()) {
                deactivate();
                return;
            }
            IRegion region = getCurrentRegionInText(viewer);
            if (region == null || region.getLength() == 0) {
                // No region under the mouse.
                clearRegionToPaint();
                deactivate();
                return;
            }

            fDisplayName = viewer.getTextWidget().getContent().getTextRange(region.getOffset(), region.getLength());
            if (fDisplayName.length() > 2 && fDisplayName.startsWith(HASH_STRING) && fDisplayName.endsWith(HASH_STRING)) {

                String name = fDisplayName.substring(1, fDisplayName.length() - 1);
                Object x = getInputElementsRegistry().get(name);
                Color textColor = getColorAtCurrentPosition(region, text);

                if (x instanceof TInputSetReference) {
                    fLinkColor = textColor;
                } else if (x instanceof TParameter) {
                    fLinkColor = textColor;
                } else {
                    fLinkColor = null;
                    return;
                }
                // Underline the text.
                underlineRegion(viewer, region);
                // Set the cursor.
                activateLinkCursor(viewer);
            } else {
                clearRegionToPaint();
            }
        }

        /**
         * Gets the color of the text at the current offset.
         * 
         * @param region the region
         * @param text where to get the color
         * @return the color of the text
         */
        private Color getColorAtCurrentPosition(IRegion region, StyledText text) {
            StyleRange styleRange = text.getStyleRangeAtOffset(region.getOffset());
            return styleRange.foreground;
        }

        /**
         * Adds listeners onto the text widget.
         */
        public void activateListeners() {
            ISourceViewer viewer = getSourceViewer();
            if (viewer != null) {
                StyledText text = viewer.getTextWidget();
                text.addMouseMoveListener(this);
                text.addMouseListener(this);
                text.addKeyListener(this);
                text.addPaintListener(this);
            }
        }

        /**
         * Clears all currently marked links.
         */
        private void deactivate() {
            ISourceViewer viewer = getSourceViewer();
            fDisplayName = null;
            if (viewer != null) {
                deactivateLinkCursor(viewer);
            }
        }

        /**
         * Shows a "hand cursor" over the link.
         * 
         * @param viewer the viewer
         */
        private void activateLinkCursor(ISourceViewer viewer) {
            StyledText text = viewer.getTextWidget();
            if (text == null || text.isDisposed()) {
                return;
            }
            Display display = text.getDisplay();
            if (fCursor == null) {
                fCursor = new Cursor(display, SWT.CURSOR_HAND);
            }
            text.setCursor(fCursor);
        }

        /**
         * Resets the cursor of the text control and disposes the link cursor.
         * 
         * @param viewer the viewer
         */
        private void deactivateLinkCursor(ISourceViewer viewer) {
            StyledText text = viewer.getTextWidget();
            if (text != null && !text.isDisposed()) {
                text.setCursor(null);
            }

            if (fCursor != null) {
                fCursor.dispose();
                fCursor = null;
            }
        }

        /**
         * Gets the full text region under the mouse cursor. Uses {@link #getCurrentPositionInText(ISourceViewer)} and
         * obtains the whole text token under that position.
         * 
         * @return The full region of the word under the mouse cursor or null.
         */
        private IRegion getCurrentRegionInText(ISourceViewer viewer) {
            int offset = getCurrentPositionInText(viewer);
            if (offset == -1) {
                return null;
            }
            return getRegionFromPosition(viewer.getDocument(), offset);
        }

        /**
         * Resolves the text position of the current mouse cursor location.
         * 
         * @return The text position or -1 if no such position is present.
         */
        private int getCurrentPositionInText(ISourceViewer viewer) {
            int correctPos;
            try {
                StyledText text = viewer.getTextWidget();
                if (text == null || text.isDisposed()) {
                    return -1;
                }
                Display display = text.getDisplay();

                Point position = text.toControl(display.getCursorLocation());
                correctPos = text.getOffsetAtLocation(position) + viewer.getVisibleRegion().getOffset();
            } catch (IllegalArgumentException ex) {
                correctPos = -1;
            }
            return correctPos;
        }

        /**
         * Seeks the beginning end ending of a text that is enclosed by '#' and returns the offset and length of the
         * range including the '#' as an <code>IRegion</code>.
         * 
         * @return The region as an object of <code>IRegion</code> or null.
         */
        private IRegion getRegionFromPosition(IDocument doc, int offset) {
            try {
                int first = offset;
                while (first >= 0 && doc.getChar(first) != HASH_CHAR) {
                    first--;
                }

                if (first != 0 && !DmaUIUtil.isDelimiter(doc.getChar(first - 1))) {
                    return null;
                }
                int last = offset;
                int len = doc.getLength();
                while (last < len && doc.getChar(last) != HASH_CHAR) {
                    last++;
                }

                if (last != len - 1 && !DmaUIUtil.isDelimiter(doc.getChar(last + 1))) {
                    return null;
                }

                return new Region(first, last - first + 1);
            } catch (BadLocationException ex) {
                // position outside the text, no region
            }
            return null;
        }

        /**
         * Removes all listeners from the text viewer listening to the mouse move events.
         */
        public void deactivateListeners() {
            ISourceViewer viewer = getSourceViewer();
            if (viewer != null) {
                StyledText text = viewer.getTextWidget();
                if (text != null) {
                    text.removeMouseMoveListener(this);
                    text.removeKeyListener(this);
                    text.removeMouseListener(this);
                    text.removePaintListener(this);
                }
            }
        }

        public void mouseDoubleClick(MouseEvent e) {
        }

        public void mouseDown(MouseEvent e) {
            openLink = false;
            if (e.button != 1) {
                return;
            }
            if (fDisplayName == null) {
                return;
            }
            if (fDisplayName.length() < 3) {
                return;
            }

            if (fDisplayName.startsWith(HASH_STRING) && fDisplayName.endsWith(HASH_STRING)) {
                String name = fDisplayName.substring(1, fDisplayName.length() - 1);
                openLink = getInputElementsRegistry().get(name) != null;
            }
        }

        public void mouseUp(MouseEvent e) {
            if ((e.stateMask & SWT.BUTTON1) == 0) {
                return;
            }
            if (!openLink) {
                return;
            }
            if (fCursor == null) {
                return;
            }
            if (fDisplayName == null) {
                return;
            }
            ISourceViewer viewer = getSourceViewer();
            if (viewer == null) {
                return;
            }
            if (fDisplayName.startsWith(HASH_STRING) && fDisplayName.endsWith(HASH_STRING)) {

                String name = fDisplayName.substring(1, fDisplayName.length() - 1);
                String newName = null;
                Object element = getInputElementsRegistry().get(name);
                if (element == null) {
                    return;
                }
                // Get the beginning and end of the text.
                IRegion region = getCurrentRegionInText(viewer);
                if (element instanceof TInputSetReference) {
                    newName = handleMouseUpForInputTable((TInputSetReference) element, name);
                } else if (element instanceof TParameter) {
                    newName = handleMouseUpForInputParameter((TParameter) element, name);
                }

                if (newName != null && !newName.equals(name)) {
                    resetEditorContents(newName, region);
                }
            }

        }

        private String handleMouseUpForInputTable(TInputSetReference ref, String oldName) {
            notifySetReferenceClick(ref, DmaUIUtil.getPossibleDisplayNames(getCurrentText()));
            String newName = ref.getDisplayName();
            // Only act if the name changed.
            if (!newName.equals(oldName)) {
                fInputElements.removeElement(oldName);
                fInputElements.putInputTable(ref.getDisplayName(), ref);
                return newName;
            }
            return null;
        }

        private String handleMouseUpForInputParameter(TParameter param, String oldName) {
            notifyParametyerClick(param, DmaUIUtil.getPossibleDisplayNames(getCurrentText()));
            String newName = param.getDisplayName();
            // If the name of the parameter changed, the name in the text must be updated.
            if (!newName.equals(oldName)) {
                fInputElements.removeElement(oldName);
                fInputElements.putInputParameter(param.getDisplayName(), param);
                return newName;
            }
            return null;
        }

        public void keyPressed(KeyEvent e) {
            // F3 opens the element at the caret.
            if (e.keyCode == SWT.F3) {
                ISourceViewer viewer = getSourceViewer();
                if (viewer == null) {
                    deactivate();
                    return;
                }
                StyledText text = viewer.getTextWidget();
                if (text == null || text.isDisposed()) {
                    deactivate();
                    return;
                }
                // Get what element is marked.
                //
                // Here the offset is the only place to take. Calling
                // getCurrentPositionInText(ISourceViewer) makes no sense here.
                //
                IRegion region = getRegionFromPosition(viewer.getDocument(), text.getCaretOffset());
                if (region == null || region.getLength() == 0) {
                    deactivate();
                    return;
                }
                String name = viewer.getTextWidget().getContent()
                        .getTextRange(region.getOffset(), region.getLength());
                fDisplayName = name;

                if (name.startsWith(HASH_STRING) && name.endsWith(HASH_STRING)) {
                    String displayName = name.substring(1, name.length() - 1);
                    Object element = getInputElementsRegistry().get(displayName);
                    String newName = null;
                    if (element instanceof TInputSetReference) {
                        newName = handleMouseUpForInputTable((TInputSetReference) element, displayName);
                    } else if (element instanceof TParameter) {
                        newName = handleMouseUpForInputParameter((TParameter) element, displayName);
                    }
                    if (newName != null && !newName.equals(displayName)) {
                        resetEditorContents(newName, region);
                    }
                }
            }
        }

        /**
         * Replaces the text of the given region with the new display name. Called from keyPressed and mouseUp.
         * 
         * @param newName the new display name
         * @param region the region to replace
         */
        private void resetEditorContents(String newName, IRegion region) {
            startNonUserTextChange();
            String t = getCurrentText();
            int offset = region.getOffset();
            newName = new StringBuffer(HASH_STRING).append(newName).append(HASH_STRING).toString();
            StringBuffer buf = new StringBuffer();
            buf.append(t.substring(0, offset));

            buf.append(newName);
            buf.append(t.substring(offset + region.getLength(), t.length()));
            setCurrentText(buf.toString());
            fCurrentString = buf.toString();
            markAsClean();
            finishNonUserTextChange();
        }

        public void keyReleased(KeyEvent e) {
        }

        /**
         * Marks the given region for underlining the text.
         * 
         * @param viewer the viewer
         * @param region the region, may not be null
         */
        private void underlineRegion(ISourceViewer viewer, IRegion region) {
            if (region.equals(fRegionToPaint)) {
                return;
            }
            clearRegionToPaint();
            StyledText text = viewer.getTextWidget();
            if (text != null && !text.isDisposed()) {
                text.redrawRange(region.getOffset() - viewer.getVisibleRegion().getOffset(), region.getLength(), false);
                fRegionToPaint = region;
                ((ITextViewerExtension2) viewer).invalidateTextPresentation(region.getOffset(), region.getLength());
            } else {
                return;
            }
        }

        /**
         * Redraws the currently under painted region.
         */
        private void clearRegionToPaint() {
            if (fRegionToPaint == null) {
                return;
            }

            int offset = fRegionToPaint.getOffset();
            int len = fRegionToPaint.getLength();
            fRegionToPaint = null;
            ISourceViewer viewer = getSourceViewer();
            if (viewer != null) {
                deactivateLinkCursor(viewer);
                ((ITextViewerExtension2) viewer).invalidateTextPresentation(offset, len);
                offset -= viewer.getVisibleRegion().getOffset();
                try {
                    viewer.getTextWidget().redrawRange(offset, len, false);
                } catch (IllegalArgumentException ex) {
                    // ignored
                }
            }
        }

        /**
         * Paints a line under a text based on the given range.
         */
        public void paintControl(PaintEvent e) {
            if (fRegionToPaint == null) {
                return;
            }
            ISourceViewer viewer = getSourceViewer();
            if (viewer == null) {
                return;
            }
            StyledText text = viewer.getTextWidget();
            if (text == null || text.isDisposed()) {
                return;
            }
            IRegion region = viewer.getVisibleRegion();
            if (fRegionToPaint.getOffset() < region.getOffset()
                    || fRegionToPaint.getOffset() + fRegionToPaint.getLength() > region.getOffset()
                            + region.getLength()) {
                return;
            }
            int offset = fRegionToPaint.getOffset() - region.getOffset();
            int length = fRegionToPaint.getLength();
            Point start = text.getLocationAtOffset(offset);
            Point end = text.getLocationAtOffset(offset + length);

            // Paint a line under the text.
            final int x1 = start.x;
            final int x2 = end.x - 1;
            final int y = start.y + text.getLineHeight() - 1;

            // Set the color.
            if (fLinkColor != null && !fLinkColor.isDisposed()) {
                e.gc.setForeground(fLinkColor);
            }

            e.gc.drawLine(x1, y, x2, y);
        }

        /**
         * Resets the link state.
         */
        public void refresh() {
            fCursor = null;
            fDisplayName = null;
            fRegionToPaint = null;
            fLinkColor = null;
            clearRegionToPaint();
        }
    }
}
