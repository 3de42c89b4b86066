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
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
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

/**
 * Class to contain useful functions for the DMA UI.
 * 
 */

public class DmaUIUtil
{

  /**
   * Required copyright clause
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

  // Characters which should act as delimiters for words in the process expression text editor
  private static final char[] fDelimiter = { '(', ')', '.', ',', ' ', '\n', '\t', '\r', '\f' };

  // default port of the WISD log-on service
  public static final String DEFAULT_SERVICE_PORT = "9080";

  // default bootstrap port of the WISD service
  public static final String DEFAULT_BOOTSTRAP_PORT = "2809";

  public static final int SIZING_WIZARD_WIDTH = 560;
  public static final int SIZING_WIZARD_HEIGHT= 500;
  /**
   * Returns the internal representation of the given variable if existing, else <code>null</code>.
   * 
   * @param object
   *            The DMA activity in the context of which this method is called, passed to
   *            <code>BPELPlusUtil.getVisibleVariables(EObject)</code>
   * @param variableName
   *            Name of the variable
   * 
   * @return the variable, or <code>null</code> if not found
   * 
   */
  public static BPELVariable getVariableForName(EObject object, String variableName)
  {
    if (variableName == null)
      return null;

    BPELVariable bpelvari = null;
    BPELVariable bpelvariable = null;

    List varilist = BPELPlusUtil.getVisibleVariables(object);

    Iterator varis = varilist.iterator();

    while (varis.hasNext())
    {
      Object temp = varis.next();
      if (temp instanceof BPELVariable)
        bpelvari = (BPELVariable) temp;
      else
        throw new IllegalStateException();

      if ((bpelvari.getName()).equals(variableName))
      {
        bpelvariable = bpelvari;
        break;
      }

    }
    return bpelvariable;
  }

  /**
   * Returns the <code>Part</code> with the given name of the given <code>Variable</code>.
   * 
   * @param variable
   * @param partName
   * 
   * @return The given part
   */
  public static Part getPartForName(BPELVariable variable, String partName)
  {
    if (partName == null)
      return null;
    if (variable == null)
      return null;

    Message msg = variable.getMessageType();
    if (msg == null)
      return null;

    return (Part) msg.getPart(partName);
  }

  /**
   * Returns the qualified name of the selected variable part.
   * 
   * @param selection
   *            The <code>VariablePartSelection</code> whose qualified variable name should be returned
   *            
   * @return The variable name in the form <i>variable</i>/<i>part</i>[/<i>query</i>], or <i>"no value"</i>
   *         if no selection exists.
   */
  public static String getVariableAccessString(VariablePartSelection selection)
  {
    String varString = Messages.getString("DmaUIUtil.No_Value_Label");
    if (selection.getVariable() != null)
    {
      varString = selection.getVariable();

      if (selection.getPart() != null)
        varString = varString + "/" + selection.getPart();

      if (selection.getQuery() != null)
      {
        if (selection.getQuery().startsWith("/"))
          varString = varString + selection.getQuery();
        else
          varString = varString + "/" + selection.getQuery();
      }
    }
    return varString;
  }

  /**
   * Returns the qualified name of the selected variable part.
   * 
   * @param access
   *            The <code>TVariableAccess</code> whose qualified variable name should be returned
   *            
   * @return The variable name in the form <i>variable</i>/<i>part</i>[/<i>query</i>], or <i>"no value"</i>
   *         if no selection exists.
   */
  public static String getVariableAccessString(TVariableAccess access)
  {
    String varString = Messages.getString("DmaUIUtil.No_Value_Label");
    if (access.getVariable() != null)
    {
      varString = access.getVariable();

      if (access.getPart() != null)
        varString = varString + "/" + access.getPart();

      if (access.getQuery() != null)
      {
        if (access.getQuery().startsWith("/"))
          varString = varString + access.getQuery();
        else
          varString = varString + "/" + access.getQuery();
      }
    }
    return varString;
  }

  /**
   * Tests whether the given character represents a word delimiter.
   * 
   * @param character
   *            The character to test
   * 
   * @return <code>boolean</code>
   * 
   */
  public static boolean isDelimiter(char character)
  {
    if (Character.isWhitespace(character))
      return true;
    for (char delimiter : fDelimiter)
    {
      if (character == delimiter)
        return true;
    }
    return false;
  }

  /**
   * Creates a new DmaInputSetReferenceData-object with the values of the given DmaInputSetReference-object.
   * 
   * @param ref
   *            The reference whose values are used for creating a new <code>InputSetReferenceData</code>
   *            object.
   * 
   * @return The <code>InputSetReferenceData</code> object which was created
   * 
   */
  public static InputSetReferenceData createSetRefData(TInputSetReference ref)
  {
    InputSetReferenceData refData = new InputSetReferenceData();
    if (ref == null)
      return refData;

    refData.setDisplayName(ref.getDisplayName());
    refData.setVariable(ref.getVariable());
    refData.setPart(ref.getPart());
    if (ref.getCleanup() != null)
    {
      refData.setCleanupValue(ref.getCleanup().getValue());
    }
    if (ref.getCleanupScope() != null)
    {
      refData.setCleanupScope(ref.getCleanupScope().getValue());
    }
    if (ref.getPreparation() != null)
    {
      refData.setPreparationValue(ref.getPreparation().getValue());
    }
    refData.setSetReference(ref);
    
    return refData;
  }

  /**
   * Creates a new DmaParameterData-object with the values of the given DmaParameter-object.
   * 
   * @param param
   *            The <code>TParameter</code> whose values are used for create a new
   *            <code>ParameterData</code> object.
   * 
   * @return The <code>ParameterData</code> object which was created
   * 
   */
  public static ParameterData createParameterData(TParameter param)
  {
    ParameterData data = new ParameterData();
    if (param == null)
      return data;

    data.setDisplayName(param.getDisplayName());
    data.setVariableName(param.getVariable());
    data.setPartName(param.getPart());
    data.setQuery(param.getQuery());
    if (param.getKind() != null)
    {
      data.setKind(param.getKind().getValue());
    }
    data.setParameter(param);
    return data;
  }

  /**
   * Creates a new DmaParameter-object for the given DmaParameterData-object.
   * 
   * @param data
   *            The <code>ParameterData</code> whose value will be used for creating a new
   *            <code>TParameter</code> object.
   * 
   * @return The <code>TParameter</code> object which was created
   * 
   */
  public static TParameter createParameter(ParameterData data)
  {
    TParameter param = DmaFactory.eINSTANCE.createTParameter();
    param.setDisplayName(data.getDisplayName());
    param.setKind(TParameterKind.get(data.getKind()));
    param.setVariable(data.getVariableName());
    param.setPart(data.getPartName());
    param.setQuery(data.getQuery());
    return param;
  }

  /**
   * Creates a new DmaInputSetReference-object for the given DmaInputSetReferenceData-object.
   * 
   * @param refData
   *            The <code>InputSetReferenceData</code> whose value will be used for creating a new
   *            <code>TInputSetReference</code> object.
   * 
   * @return The <code>TInputSetReference</code> object which was created
   * 
   */
  public static TInputSetReference createSetReference(InputSetReferenceData refData)
  {
    TInputSetReference ref = DmaFactory.eINSTANCE.createTInputSetReference();
    ref.setDisplayName(refData.getDisplayName());
    ref.setCleanup(TCleanupValues.NO_LITERAL);
    ref.unsetCleanupScope();
    ref.setPreparation(TPreparationValues.NO_LITERAL);
    ref.setVariable(refData.getVariable());
    ref.setPart(refData.getPart());
    return ref;
  }

  /**
   * Returns <code>IFile</code> for the given <code>EObject</code>.
   * 
   * @param object EObject for which the <code>IFile</code> is to be determined.
   */
  public static IFile getFileResourceFromEObject(EObject object)
  {
    URI uri = object.eResource().getURI();
    IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
    IPath path = new Path(uri.path()).removeFirstSegments(1);
    IFile file = wsroot.getFile(path);
    return file;
  }

  /**
   * Returns all possible Display-Names from a given String which is delimited with #.
   * 
   * @param displayName a String delimited with #
   *            
   * @return a List of Strings containing all possible Display-Names or an empty List.
   */
  public static List<String> getPossibleDisplayNames(String displayName)
  {
    List<String> posDisplayNames = new ArrayList<String>();
    int flag = 1;
    int pos = 0;
    pos = displayName.indexOf('#', 0);

    while (flag==1) {
      if (pos != -1) {
        int pos2 = displayName.indexOf('#', pos + 1);
        if (pos2 != -1) {
          posDisplayNames.add(displayName.substring(pos + 1, pos2));
          pos = pos2;
        } else
          flag = 0;
      } else
        flag = 0;
    }
    return posDisplayNames;
  }

  /**
   * 
   * @param resource resource resource with default Server Settings 
   * @return HashMap with default values
   */
  public static HashMap getDefaultServerSettings(IResource resource)
  {
    // read stored default server settings
    String server = null;
    String port = null;
    HashMap map = new HashMap(3);

    if (resource != null && resource.exists()) {
      try {
        server = resource.getPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVER);
        port = resource.getPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT);
      } catch (CoreException e) {
        UIPlugin.getPlugin().logException(e, false);
      }
    }

    if (server == null)
      server = "";
    if (port == null)
      port = DEFAULT_SERVICE_PORT;

    map.put(InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
    map.put(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, port);
    return map;
  }

  /**
   * set default server settings
   * @param resource resource for persistence
   * @param server server with default settings
   * @param port port with default settings
   */
  public static void setDefaultServerSettings(IResource resource, String server, String port)
  {
    if (resource != null && resource.exists()) {
      try {
        resource.setPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVER, server);
        resource.setPersistentProperty(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT, port);
      } catch (CoreException e) {
        UIPlugin.getPlugin().logException(e, false);
      }
    }
  }
  /**
   * Popup user notification that an error has occurred.
   * @param status Status including error information.
   */
  public static void popUserNotification(final IStatus status)
  {
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run()
      {
        MessageDialog errorDlg = new MessageDialog(new Shell(), Messages
            .getString("DmaUIUtil.ErrorMessageDialogTitle"), null, Messages
                .getString("DmaUIUtil.ErrorMessageDialogText"), MessageDialog.ERROR,
                    new String[] { IDialogConstants.OK_LABEL }, 0);
        errorDlg.create();
        errorDlg.open();
      }
    });
  }
  
  /**
   * Popup user error with individual string. 
   * @param title Title to be used.
   * @param message Message text to be used.
   */
  public static void popUserError(final String title, final String message)
  {
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run()
      {
        MessageDialog errorDlg = new MessageDialog(new Shell(), title, null, message
            , MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);
        errorDlg.create();
        errorDlg.open();
      }
    });
  }


  /**
   * Opens a wizard with the specified size
   * @param shell The shell to open the wizard
   * @param wizard The wizard to open
   * @return the return code
   */
  public static int openWizard(Shell shell, IWizard wizard) {
    
    WizardDialog wizardDialog = new OkWizardDialog(shell, wizard);
    wizardDialog.create();

    // compute the size without the starting page description, using a minimum width
    IWizardPage startingPage = wizard.getStartingPage();
    String startingPageDescription = null;
    if (startingPage != null) {
      startingPageDescription = startingPage.getDescription();
      startingPage.setDescription("");
    }
    Shell shell2 = wizardDialog.getShell();
    Point newSize = shell2.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    newSize.x = Math.max(newSize.x, SIZING_WIZARD_WIDTH);
    Point piv = getInitialLocation(shell2, newSize);
    shell2.setBounds(piv.x, piv.y, newSize.x, newSize.y);
    if (startingPageDescription != null)
      startingPage.setDescription(startingPageDescription);

    return wizardDialog.open();

  }

  /*
   * Centers the shell horizontally and places it at a third of the height of its
   * parent, or of the display's client area if there is no parent.
   */
  private static Point getInitialLocation(Shell shell, Point initialSize) {
    Composite parent = shell.getParent();

    Rectangle bounds = parent != null ? parent.getBounds() : shell.getDisplay().getClientArea();

    return new Point(Math.max(0, bounds.x + (bounds.width - initialSize.x) / 2),
        Math.max(0, bounds.y + (bounds.height - initialSize.y) / 3));
  }

}
