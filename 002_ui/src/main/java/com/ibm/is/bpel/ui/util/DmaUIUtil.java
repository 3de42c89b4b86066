package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.wizards.OkWizardDialog;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpelpp.util.BPELPlusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import org.eclipse.wst.wsdl.Part;

public class DmaUIUtil {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern(); //$NON-NLS-1$
  private static final char[] fDelimiter = {'(', ')', '.', ',', ' ', '\n',
      '\t', '\r', '\f'};
  public static final String DEFAULT_SERVICE_PORT = "9080"; //$NON-NLS-1$
  public static final String DEFAULT_BOOTSTRAP_PORT = "2809"; //$NON-NLS-1$

  public static final int SIZING_WIZARD_WIDTH = 560, SIZING_WIZARD_HEIGHT = 500;
  
  public DmaUIUtil() {
    super();
  }

  /**
   * @param base
   * @param variableName
   * @return BPELVariable
   */
  public static BPELVariable getVariableForName(EObject base, String variableName) {
    if (variableName == null) return null;

    List variables = BPELPlusUtil.getVisibleVariables(base);
    for (Iterator varI = variables.iterator(); varI.hasNext();) {
      Object object = varI.next();
      if (object instanceof BPELVariable) {
        BPELVariable variable = (BPELVariable) object;
        if (variable.getName().equals(variableName)) return variable;
      } else {
        throw new IllegalStateException();
      }
    }
    return null; // we did not find any variable with the specified name
  }

  /**
   * @param variable
   * @param partName
   * @return Part
   */
  public static Part getPartForName(BPELVariable variable, String partName) {
    if (partName == null) return null;

    if (variable == null) return null;

    Message type = variable.getMessageType();
    if (type == null) return null;

    return (Part) type.getPart(partName);
  }

  /**
   * @param selection
   * @return String
   */
  public static String getVariableAccessString(VariablePartSelection selection) {
    String rtn = Messages.getString("DmaUIUtil.No_Value_Label"); //$NON-NLS-1$
    if (selection.getVariable() != null) {
      rtn = selection.getVariable();
      if (selection.getPart() != null) rtn += "/" + selection.getPart(); //$NON-NLS-1$
      if (selection.getQuery() != null) if (selection.getQuery().startsWith("/")) //$NON-NLS-1$
        rtn += selection.getQuery();
      else
        rtn += "/" + selection.getQuery(); //$NON-NLS-1$
    }
    return rtn;
  }

  /**
   * @param access
   * @return String
   */
  public static String getVariableAccessString(TVariableAccess access) {
    String rtn = Messages.getString("DmaUIUtil.No_Value_Label"); //$NON-NLS-1$
    if (access.getVariable() != null) {
      rtn = access.getVariable();
      if (access.getPart() != null) rtn += "/" + access.getPart(); //$NON-NLS-1$
      if (access.getQuery() != null) if (access.getQuery().startsWith("/")) //$NON-NLS-1$
        rtn += access.getQuery();
      else
        rtn += "/" + access.getQuery(); //$NON-NLS-1$
    }
    return rtn;
  }

  /**
   * Returns true if the given character is a delimiter character.
   * 
   * @param ch
   *          the character to be checked
   * @return true if the given character is a delimiter character
   */
  public static boolean isDelimiter(char ch) {
    if (Character.isWhitespace(ch)) return true;
    for (int i = 0; i < fDelimiter.length; i++) {
      if (ch == fDelimiter[i]) return true;
    }
    return false;
  }

  /**
   * @param set
   * @return InputSetReferenceData
   */
  public static InputSetReferenceData createSetRefData(TInputSetReference set) {
    InputSetReferenceData data = new InputSetReferenceData();
    if (set == null) return data;
    data.setDisplayName(set.getDisplayName());
    data.setVariable(set.getVariable());
    data.setPart(set.getPart());
    if (set.getCleanup() != null) data.setCleanupValue(set.getCleanup().getValue());
    if (set.getCleanupScope() != null)
      data.setCleanupScope(set.getCleanupScope().getValue());
    if (set.getPreparation() != null) {
      data.setPreparationValue(set.getPreparation().getValue());
    }
    data.setSetReference(set);
    return data;
  }

  /**
   * @param param
   * @return ParameterData
   */
  public static ParameterData createParameterData(TParameter param) {
    ParameterData info = new ParameterData();
    if (param == null) return info;
    info.setDisplayName(param.getDisplayName());
    info.setVariableName(param.getVariable());
    info.setPartName(param.getPart());
    info.setQuery(param.getQuery());
    if (param.getKind() != null) {
      info.setKind(param.getKind().getValue());
    }
    info.setParameter(param);
    return info;
  }

  /**
   * Creates a <code>TParameter</code> from a <code>ParameterData</code>
   * 
   * @param param
   * @return TParameter
   */
  public static TParameter createParameter(ParameterData param) {
    TParameter info = DmaFactory.eINSTANCE.createTParameter();
    info.setDisplayName(param.getDisplayName());
    info.setKind(TParameterKind.get(param.getKind()));
    info.setVariable(param.getVariableName());
    info.setPart(param.getPartName());
    info.setQuery(param.getQuery());
    return info;
  }

  /**
   * Creates a <code>TInputSetReference</code> from a
   * <code>InputSetReferenceData</code>
   * 
   * @param data
   * @return TInputSetReference
   */
  public static TInputSetReference createSetReference(InputSetReferenceData data) {
    TInputSetReference ref = DmaFactory.eINSTANCE.createTInputSetReference();
    ref.setDisplayName(data.getDisplayName());
    ref.setCleanup(TCleanupValues.NO_LITERAL);
    ref.unsetCleanupScope();
    ref.setPreparation(TPreparationValues.NO_LITERAL);

    ref.setVariable(data.getVariable());
    ref.setPart(data.getPart());
    return ref;
  }

  /**
   * @param modelObject
   * @return IFile
   */
  public static IFile getFileResourceFromEObject(EObject modelObject) {
    URI modelURI = modelObject.eResource().getURI();
    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
        (new Path(modelURI.path())).removeFirstSegments(1));
    return file;
  }

  /*
   * Returns the texts enclosed between consecutive hash characters, e.g. "#a#b#" yields
   * "a" and "b".
   */
  public static List getPossibleDisplayNames(String historyDisplayNames) {

    List listPossibleDNames = new ArrayList();
    int posStartHash = historyDisplayNames.indexOf('#', 0);
    boolean bContinue = true;

    while (bContinue) {
      if (posStartHash != -1) {
        // there was a HASH
        int posEndHash = historyDisplayNames.indexOf('#', (posStartHash + 1));
        if (posEndHash != -1) {
          // there was a second HASH
          String dispNamePart = historyDisplayNames.substring(posStartHash + 1,
              posEndHash);
          listPossibleDNames.add(dispNamePart);
          // adding substring into the  list of possible display names
          posStartHash = posEndHash; // update for the next search pass
        } else {
          // finished finding the last HASH+1 string
          bContinue = false;
        }
      } else {
        // there was no more HASH in it
        bContinue = false;
      }
    }

    return listPossibleDNames;
  }

  /**
   * This method loads the default server setting from a workspace per-resource persistent
   * property.
   * 
   * @param resource
   * @return - the map of server and service port settings
   */
  public static HashMap getDefaultServerSettings(IResource resource) {

    HashMap serverSettings = new HashMap(3);
    String server = null;
    String servicePort = null;

    if ((resource != null) && (resource.exists())) {
      try {
        server = resource.getPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVER);
        servicePort = resource.getPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT);
      } catch (CoreException e) {
        UIPlugin.getPlugin().logException(e, false);
      }
    }

    if (server == null) server = ""; //$NON-NLS-1$
    if (servicePort == null) servicePort = DEFAULT_SERVICE_PORT;
    serverSettings.put(InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
    serverSettings.put(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, servicePort);

    return serverSettings;
  }

  /**
   * This method stores the default server settings
   * 
   * @param resource
   * @param server
   * @param servicePort
   */
  public static void setDefaultServerSettings(IResource resource, String server,
      String servicePort) {
    if ((resource != null) && (resource.exists())) {
      try {
        resource.setPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
        resource.setPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, servicePort);
      } catch (CoreException e) {
        UIPlugin.getPlugin().logException(e, false);
      }
    }
  }

  /**
   * @param status
   * 
   */
  public static void popUserNotification(final IStatus status) {
    //SWT has to be run in the main thread, AsyncExec allows this
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        MessageDialog dialog = new MessageDialog(new Shell(), Messages
            .getString("DmaUIUtil.ErrorMessafeDialogTitle"), null, //$NON-NLS-1$
            Messages.getString("DmaUIUtil.ErrorMessageDialogText"), //$NON-NLS-1$
            MessageDialog.ERROR, new String[]{IDialogConstants.OK_LABEL},
            IDialogConstants.OK_ID);
        dialog.create();
        dialog.open();
      }
    });
  }

  public static void popUserError(final String titel, final String message) {
    //SWT has to be run in the main thread, AsyncExec allows this
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        MessageDialog dialog = new MessageDialog(new Shell(), titel, null, message,
            MessageDialog.ERROR, new String[]{IDialogConstants.OK_LABEL},
            IDialogConstants.OK_ID);
        dialog.create();
        dialog.open();
      }
    });

  }

  /**
   * Opens the given wizard inside a wizard dialog. The width computed by the dialog is
   * raised to the default width if it is too small, and the dialog is centered.
   * 
   * @param shell
   * @param wizard
   * @return the return code of the dialog
   */
  public static int openWizard(Shell shell, IWizard wizard) {
    WizardDialog dlg = new OkWizardDialog(shell, wizard);
    dlg.create();

    // prevent the size computation from considering the description text height
    IWizardPage page = wizard.getStartingPage();
    String description = null;
    if (page != null) {
      description = page.getDescription();
      page.setDescription(""); //$NON-NLS-1$
    }

    // ad-hoc size computation
    Shell shellFromDlg = dlg.getShell();
    Point size = shellFromDlg.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    size.x = Math.max(size.x, SIZING_WIZARD_WIDTH);

    // re-initializing bounds
    Point location = getInitialLocation(shellFromDlg, size);
    shellFromDlg.setBounds(location.x, location.y, size.x, size.y);

    // rolling back description
    if(description != null)
		page.setDescription(description);

    return dlg.open();
  }

  /*
   * Centers the shell horizontally and places it at a third of the height, relative to the
   * parent or, without a parent, to the display's client area.
   */
  private static Point getInitialLocation(Shell shell, Point initialSize) {
    Composite parent = shell.getParent();

    Rectangle parentBounds = (parent == null) ? shell.getDisplay().getClientArea()
        : parent.getBounds();
    int locationX = Math.max(0, parentBounds.x + ((parentBounds.width - initialSize.x) / 2));
    int locationY = Math.max(0, parentBounds.y + ((parentBounds.height - initialSize.y) / 3));
    return new Point(locationX, locationY);
  }

}
