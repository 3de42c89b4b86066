/*
 * Static helpers for the editor of a data-management BPEL activity. They look up visible BPEL
 * variables and their WSDL message parts, and format variable/part/query access paths for display.
 * They convert between the activity's model objects (TParameter, TInputSetReference) and the
 * editable ParameterData and InputSetReferenceData holders in both directions. They also read and
 * write per-resource server settings as persistent properties, and show error dialogs and sized
 * wizard dialogs. The class keeps no state beyond constants and the private delimiter table used
 * by isDelimiter.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.wizards.OkWizardDialog;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** This class contains convenience methods.
 */
public class DmaUIUtil {

	public static final String COPYRIGHT =
	    "\n\nLicensed Material - Property of Example Vendor Inc.\n" + //$NON-NLS-1$
	    "5724-I66\n" + //$NON-NLS-1$
	    "\u00A9 Copyright Example Vendor Inc. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n".intern(); //$NON-NLS-1$

	/** Returns the BPEL Variable for the specified name.
	 * The given model object is taken as context for getting the visible variables.
	 *
	 * @param modelObject the object for which the visible Variables are 
	 *  retrieved.
	 * @param name The name of the BPEL Variable we are looking for.
	 * @return The BPEL Variable with the specified name or null.
	 */
	public static BPELVariable getVariableForName(EObject modelObject, String name) {
		// A null name returns null before any lookup, so getName().equals is never asked to match
		// null.
		if (name == null)
			return null;
		
		// The visible variables come from BPELUtil, using the given model object as context. The
		// loop returns the first exact, case-sensitive name match, so if a name repeats, the
		// earliest entry in that array wins.
		Object variables[] = BPELUtil.getVisibleVariables(modelObject);
		
		for (int ii = 0; ii < variables.length; ++ii) {
			// Every visible entry is expected to be a BPELVariable; any other type aborts the
			// search with IllegalStateException instead of being skipped.
			if (!(variables[ii] instanceof BPELVariable)) {
				throw new IllegalStateException();
			}
			BPELVariable bpelVariable = (BPELVariable)variables[ii];
			if (bpelVariable.getName().equals(name)) {
				return bpelVariable;
			}
		}
		return null;
	}

	/** Returns the WSDL Part for the specified name.
	 *
	 * @param bpelVariable  The BPEL Variable we need a Part associated with.
	 * @param partName      The name of the part we are looking for.
	 * @return The Part with the specified name or null.
	 */
	public static Part getPartForName(BPELVariable bpelVariable, String partName) {
		// A null part name, a null variable, or a variable without a message type each give null
		// rather than an exception.
		if (partName == null)
			return null;

		if (bpelVariable == null)
			return null;

		Message message = bpelVariable.getMessageType();
		
		if (message == null)
			return null;

		// The lookup is delegated to the WSDL message, and the cast assumes its parts are the Part
		// model type.
		return (Part)message.getPart(partName);
	}


    /** Returns the access string, pointing to the variable.
     *
     * @param variablePartSelection The selection with variable, part and query.
     * @return The String.
     */
    public static String getVariableAccessString(VariablePartSelection variablePartSelection) {
        // Starts from the localized no-value label, which is returned unchanged when no variable
        // is selected, even if a part or query is set. Otherwise the result is the variable, then
        // '/part' if present, then the query, with a '/' inserted only if the query lacks a
        // leading one. Example: variable v, part p and query a/b give v/p/a/b, and query /a/b
        // gives the same.
        String variable = Messages.getString("DmaUIUtil.No_Value_Label"); //$NON-NLS-1$
        if (variablePartSelection.getVariable() != null) {
            variable = variablePartSelection.getVariable();
            if (variablePartSelection.getPart() != null) {
                variable += "/"; //$NON-NLS-1$
                variable += variablePartSelection.getPart();
            }
            if (variablePartSelection.getQuery() != null) {
                if (variablePartSelection.getQuery().startsWith("/")) { //$NON-NLS-1$
                    variable += variablePartSelection.getQuery();
                } else {
                    variable += "/"; //$NON-NLS-1$
                    variable += variablePartSelection.getQuery();
                }
            }
        }
        return variable;
    }

    /** Returns the access string, pointing to the variable.
     *
     * @param variableAccess The variable access with variable, part and query.
     * @return The String.
     */
    public static String getVariableAccessString(TVariableAccess variableAccess) {
        // Formats exactly like the VariablePartSelection overload, but reads the model's
        // TVariableAccess. Example: variable v with query x and no part gives v/x.
        String variable = Messages.getString("DmaUIUtil.No_Value_Label"); //$NON-NLS-1$
        if (variableAccess.getVariable() != null) {
            variable = variableAccess.getVariable();
            if (variableAccess.getPart() != null) {
                variable += "/"; //$NON-NLS-1$
                variable += variableAccess.getPart();
            }
            if (variableAccess.getQuery() != null) {
                if (variableAccess.getQuery().startsWith("/")) { //$NON-NLS-1$
                    variable += variableAccess.getQuery();
                } else {
                    variable += "/"; //$NON-NLS-1$
                    variable += variableAccess.getQuery();
                }
            }
        }
        return variable;
    }
    

	/**
	 * Returns true if the character represents a delimiter. Otherwise
	 * false is returned.
	 */
	public static boolean isDelimiter(char ch) {
		
		// Character.isWhitespace already covers the space, newline, tab, carriage-return and
		// form-feed entries of fDelimiter, so the table scan only adds '(', ')', '.' and ','.
		if (Character.isWhitespace(ch)) {
			return true;
		}
		
		int i = 0;
		while (i < fDelimiter.length) {
			if (ch == fDelimiter[i]) {
				return true;
			}
			++i;
		}
		
		return false;
	}

	/**
	 * Holds the delimiter characters.	 
	 */
	private static final char[] fDelimiter = {'(', ')', '.', ',', ' ', '\n', '\t', '\r', '\f'};

	/**
	 * A null reference gives an empty holder rather than null. Cleanup, cleanup scope and
	 * preparation are copied as their enum int values only when set, leaving the holder's own
	 * values otherwise. The source object itself is stored in the holder with setSetReference.
	 */
	public static InputSetReferenceData createSetRefData(TInputSetReference setRef) {
		InputSetReferenceData data = new InputSetReferenceData();
		if (setRef == null)
			return data;
		
		data.setDisplayName(setRef.getDisplayName());
		data.setVariable(setRef.getVariable());
		data.setPart(setRef.getPart());
		
		if (setRef.getCleanup() != null)
		    data.setCleanupValue(setRef.getCleanup().getValue());
		if (setRef.getCleanupScope() != null)
		    data.setCleanupScope(setRef.getCleanupScope().getValue());
		if (setRef.getPreparation() != null)
		    data.setPreparationValue(setRef.getPreparation().getValue());
		
		data.setSetReference(setRef);
		
		return data;
	}

	/**
	 * Follows the same pattern for parameters: null gives an empty holder, the kind is copied as
	 * its int value only when present, and the original TParameter is stored in the holder.
	 */
	public static ParameterData createParameterData(TParameter parameter) {
		ParameterData data = new ParameterData();
		if (parameter == null)
			return data;
		
		data.setDisplayName(parameter.getDisplayName());
		data.setVariableName(parameter.getVariable());
		data.setPartName(parameter.getPart());
		data.setQuery(parameter.getQuery());
		if (parameter.getKind() != null)
		    data.setKind(parameter.getKind().getValue());
		
		data.setParameter(parameter);
		
		return data;
	}
	
	/**
	 * Builds a new TParameter through the DMA model factory, mapping the holder's int kind back
	 * with TParameterKind.get. parameterData must not be null, and the original parameter held in
	 * it is not consulted.
	 */
	public static TParameter createParameter(ParameterData parameterData) {
		TParameter parameter = DmaFactory.eINSTANCE.createTParameter();
		parameter.setDisplayName(parameterData.getDisplayName());
		parameter.setKind(TParameterKind.get(parameterData.getKind()));
		parameter.setVariable(parameterData.getVariableName());
		parameter.setPart(parameterData.getPartName());
		parameter.setQuery(parameterData.getQuery());
		return parameter;
	}

	/**
	 * Unlike createSetRefData, this ignores the holder's cleanup, cleanup scope and preparation
	 * values. Cleanup and preparation are set to NO_LITERAL and cleanup scope is unset, so only
	 * the display name, variable and part carry over.
	 */
	public static TInputSetReference createSetReference(
			InputSetReferenceData inputSetReferenceData) {
		TInputSetReference setReference = DmaFactory.eINSTANCE.createTInputSetReference();
		setReference.setDisplayName(inputSetReferenceData.getDisplayName());
        setReference.setCleanup(TCleanupValues.NO_LITERAL);
        setReference.unsetCleanupScope();
        setReference.setPreparation(TPreparationValues.NO_LITERAL);
		setReference.setVariable(inputSetReferenceData.getVariable());
		setReference.setPart(inputSetReferenceData.getPart());
		return setReference;
	}

	/**
	 * Maps the model object's EMF resource URI to a workspace file by dropping the first path
	 * segment and resolving the rest against the workspace root. Example: path
	 * /resource/Proj/a.bpel becomes Proj/a.bpel. The object must belong to a resource.
	 */
	public static IFile getFileResourceFromEObject(EObject modelObject) {
		URI uri = modelObject.eResource().getURI();
		return ResourcesPlugin.getWorkspace().getRoot().getFile(
		        new Path(uri.path()).removeFirstSegments(1));
	}

	/** This method creates a list of Strings, which are possible
	 * display names within the input string, which should contain
	 * the display names enclosed in '#' characters.
	 * E.g. #inputvariable#
	 * @param input The input String.
	 * @return The list containing strings.
	 */
	public static List getPossibleDisplayNames(String input) {
		ArrayList result = new ArrayList();
		
		// Each '#' after the first closes one name and opens the next, so names are the texts
		// between consecutive hashes, not disjoint pairs. Example: 'a #x# and #y#' has hashes at
		// 2, 4, 10 and 12 and yields x, ' and ', y. Input must not be null, fewer than two hashes
		// give an empty list, and '##' yields an empty string.
		int lastHashIndex = input.indexOf('#', 0);
		
		boolean nextAvailable = true;
		while (nextAvailable) {
			if (lastHashIndex == -1) {
				nextAvailable = false;
			} else {
				// Searching from lastHashIndex + 1 skips the current hash; the loop ends once no
				// further hash is found.
				int nextHashIndex = input.indexOf('#', lastHashIndex + 1);
				
				if (nextHashIndex == -1) {
					nextAvailable = false;
				} else {
					String variableDisplayName = input.substring(lastHashIndex + 1, nextHashIndex);
					result.add(variableDisplayName);
					lastHashIndex = nextHashIndex;
				}
			}
		}
		return result;
	}

	
	/**
	 * Used to retrieve the default infoserver server settings stored
	 * with the resource.
	 * 
	 * @param resource The resource.
	 * @return A Map holding the stored settings, or the defaults if none are stored.
	 */
	public static HashMap getDefaultServerSettings(IResource resource) {
	    // The returned map always holds all three keys. Values come from the resource's persistent
	    // properties when it exists, and any missing value falls back to an empty server name or
	    // to DEFAULT_SERVICE_PORT and DEFAULT_BOOTSTRAP_PORT.
	    HashMap result = new HashMap(3);
	    String server = null;
	    String servicePort = null;
	    String bootstrapPort = null;

	    if (resource != null) {
	        if (resource.exists()) {
	            try {
	                server = resource.getPersistentProperty(
	                        InfoserverUIConstants.DEFAULT_WISD_SERVER);
	                servicePort = resource.getPersistentProperty(
	                        InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT);
	                bootstrapPort = resource.getPersistentProperty(
	                        InfoserverUIConstants.DEFAULT_WISD_BOOTSTRAP_PORT);
	            } catch (CoreException e) {
	                // A failed read is only logged, and any value not yet read stays null and so
	                // receives its default; the error never reaches the caller.
	                UIPlugin.getPlugin().logException(e, false);
	            }
	        }
	    }
	    
	    if (server == null)
	        server = ""; //$NON-NLS-1$
	    if (servicePort == null)
	        servicePort = DEFAULT_SERVICE_PORT;
        if (bootstrapPort == null)
            bootstrapPort = DEFAULT_BOOTSTRAP_PORT;
        
        result.put(InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
        result.put(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, servicePort);
        result.put(InfoserverUIConstants.DEFAULT_WISD_BOOTSTRAP_PORT, bootstrapPort);
	    
	    return result;
	}
	
    /**
     * These fallback port strings are used by getDefaultServerSettings when the resource has no
     * stored value.
     */
    public final static String DEFAULT_SERVICE_PORT = "9080";  //$NON-NLS-1$
    public final static String DEFAULT_BOOTSTRAP_PORT = "2809";  //$NON-NLS-1$

    /**
     * Writes under the same three keys that getDefaultServerSettings reads, and does nothing for a
     * null or non-existent resource. A CoreException is only logged; earlier properties stay
     * written and the later ones are skipped. A null value removes its property, so the getter
     * then falls back to the default.
     */
    public static void setDefaultServerSettings(IResource resource, 
            String server, String servicePort, String bootstrapPort) {

        if (resource != null) {
            if (resource.exists()) {
                try {
                    resource.setPersistentProperty(
                            InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
                    resource.setPersistentProperty(
                            InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, servicePort);
                    resource.setPersistentProperty(
                            InfoserverUIConstants.DEFAULT_WISD_BOOTSTRAP_PORT, bootstrapPort);
                } catch (CoreException e) {
                    UIPlugin.getPlugin().logException(e, false);
                }
            }
        }
    }

    public static void popUserNotification(IStatus status) {

        // The dialog is queued on the UI thread with asyncExec, so this can be called from any
        // thread and returns before the dialog shows. The title and text come from the message
        // bundle.
        Display.getDefault().asyncExec(new Runnable() {

            public void run() {
                MessageDialog dialog = new MessageDialog(
                    new Shell(),
                    Messages.getString("DmaUIUtil.ErrorMessafeDialogTitle"), //$NON-NLS-1$
                    null,
                    Messages.getString("DmaUIUtil.ErrorMessageDialogText"), //$NON-NLS-1$
                    MessageDialog.ERROR,
                    new String[] {IDialogConstants.OK_LABEL}, 
                    0);
                
                dialog.create();
                dialog.open();
            }
        });
    }

    /**
     * Shows the same asynchronous error dialog, but with a caller-supplied title and message; both
     * parameters are final because the anonymous Runnable captures them.
     */
    public static void popUserError(final String titel, final String message) {
        
        Display.getDefault().asyncExec(new Runnable() {

            public void run() {
                MessageDialog dialog = new MessageDialog(
                    new Shell(),
                    titel,
                    null,
                    message,
                    MessageDialog.ERROR,
                    new String[] {IDialogConstants.OK_LABEL}, 
                    0);
                
                dialog.create();
                dialog.open();
            }
        });
    }

    /**
     * openWizard raises the computed dialog width to at least this value.
     */
    public final static int SIZING_WIZARD_WIDTH = 560;

    public final static int SIZING_WIZARD_HEIGHT = 500;

    /**
     * Centers the dialog horizontally and places it a third of the way down within the parent's
     * bounds, or within the display client area when the shell has no parent. Math.max keeps it
     * from going left of or above zero. Example: a parent at 0,0 sized 1200x900 and a size of
     * 560x450 give x=(1200-560)/2=320 and y=(900-450)/3=150.
     */
    private static Point getInitialLocation(Shell shell, Point size) {
        Composite parent = shell.getParent();

        Rectangle parentSize;
        if (parent != null) {
            parentSize = parent.getBounds();
        } else {
            parentSize = shell.getDisplay().getClientArea();
        }

        int locationX = Math.max(0, parentSize.x + (parentSize.width - size.x)
                / 2);
        int locationY = Math.max(0, parentSize.y + (parentSize.height - size.y)
                / 3);

        return new Point(locationX, locationY);
    }
    

    /**
     * Opens the wizard in a dialog with at least SIZING_WIZARD_WIDTH width,
     * placed relative to the parent shell.
     */
    public static int openWizard(Shell parentShell, IWizard dialogWizard) {
        // create() must run before the shell is measured, since the shell and page controls exist
        // only afterwards.
        WizardDialog dialog = new OkWizardDialog(parentShell, dialogWizard);
        dialog.create();
        
        // The description is cleared while the dialog size is computed.
        IWizardPage startingPage = dialogWizard.getStartingPage();
        String description = null;
        // A wizard without a starting page skips both the clearing and the restoring.
        if (startingPage != null) {
            description = startingPage.getDescription();
            startingPage.setDescription(""); //$NON-NLS-1$
        }

        Shell shell = dialog.getShell();
        // Measured while the description is blank, so its text does not add to the preferred size.
        // The width is then raised to at least SIZING_WIZARD_WIDTH, while the height stays as
        // computed.
        Point size = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        size.x = Math.max(size.x, DmaUIUtil.SIZING_WIZARD_WIDTH);
        Point location = DmaUIUtil.getInitialLocation(shell, size);
        shell.setBounds(location.x, location.y, size.x, size.y);

        // Restore the description of the starting page.
        if (description != null) {
            startingPage.setDescription(description);
        }

        // open() blocks until the dialog closes, and its return code, such as Window.OK or
        // Window.CANCEL, is passed back to the caller.
        int returnCode = dialog.open();

        return returnCode;
    }
}
