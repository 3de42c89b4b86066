package com.ibm.is.esd;

import com.ascential.rti.metadata.MetaData;
import com.ibm.etools.wsdl.Definition;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.wizards.OkWizardDialog;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xml.type.internal.QName;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * WSDLPopupAction ia context menu action that popups up details on the information service that this
 * WSDL is associated to. It brings up a dialog with the information service model object.
 */
public class WSDLPopupAction implements IObjectActionDelegate {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  /* messages */
  static public String MSG_NO_INFO_SERVICE_WINDOW_TITLE = "WSDLPopupAction.NoInfoServiceWindowTitle";
  static public String MSG_NO_INFO_SERVICE_DESC = "WSDLPopupAction.NoInfoServiceDescription";

  private ISelection fSelection;

  /**
   * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
   */
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

  /**
   * Each call uses a fresh ResourceSet and names the resource after the file name alone, so the
   * resource factory is chosen from that name. Returns the first root object; an empty resource
   * throws, which callers catch.
   */
  static Object loadModel(IFile file) throws CoreException, IOException {
    ResourceSet resourceSet = new ResourceSetImpl();

    InputStream is = file.getContents();

    Resource resource = resourceSet.createResource(URI.createURI(file.getName()));
    resource.load(is, null);
    return resource.getContents().get(0);
  }

  /**
   * Given the WebServiceImportElement (which is the top level WDSL element in the WBIT environment)
   * load the WSDL and get the Definition model Element.
   * 
   * @param element the web service import element
   * @return WSDL Definition, or null if it can not be loaded
   */
  public static Definition getWSDLDefinition(WebServiceImportElement element) {
    IFile file = element.getPrimaryFile();

    DocumentRoot document = null;
    IProject project = file.getProject();
    try {
      // A failed load or a root that is not a DocumentRoot is logged and yields null.
      document = (DocumentRoot) loadModel(file);
    } catch (Exception e) {
      EsdPlugin.getDefault().logException(e);
      return null;
    }

    Import imp = document.getImport();
    WebServiceImportBinding binding = (WebServiceImportBinding) imp.getBinding();

    return getWSDLDefinition(binding, project);
  }

  /**
   * Given the Binding object, and a project find the corresponding WSDL definition model object
   * 
   * @param binding the web service import binding
   * @param project the project to search
   * @return WSDL Definition
   */
  public static Definition getWSDLDefinition(WebServiceImportBinding binding, IProject project) {

    QName name = (QName) binding.getPort();
    WebServicePortArtifact foundPort = null;

    // Search for the port and corresponding WSDL.
    // PORTS HAVE TO BE UNIQUE - cause in SCDL the
    // port name is saved as ( { }name)
    WebServicePortArtifact[] ports = IndexSystemUtils.getWebServicePorts(project, true);

    // find the port
    for (int i = 0; i < ports.length; i++) {
      // The first port whose namespace and local name both match wins; with no match foundPort
      // stays null and the lookup below returns null.
      com.ibm.wbit.index.util.QName qname = ports[i].getIndexQName();
      if (qname.getNamespace().equals(name.getNamespaceURI())
          && qname.getLocalName().equals(name.getLocalPart())) {
        foundPort = ports[i];
        break;
      }
    }

    return getWSDLDefinition(foundPort);
  }

  /**
   * Given a web service port artifact, find the associated WSDL definition model
   * 
   * @param wsdlPort given WebServicePortArtifact
   * 
   * @return WSDL Definition
   */
  public static Definition getWSDLDefinition(WebServicePortArtifact wsdlPort) {
    if (wsdlPort == null) {
      return null;
    } else {
      return getWSDLDefinition(wsdlPort.getPrimaryFile());
    }
  }

  /**
   * Given a WSDL file model as a IFile object load the model and get the WSDL Definition model element
   * 
   * @param wsdlImpFile file containing the WSDL definition
   * @return WSDL Definition
   */
  public static Definition getWSDLDefinition(IFile wsdlImpFile) {
    Definition wsdlDef = null;

    // load the WSDL document.
    try {
      // Load or cast failures are logged and leave the result null.
      wsdlDef = (Definition) loadModel(wsdlImpFile);
    } catch (Exception e) {
      EsdPlugin.getDefault().logException(e);
    }

    return wsdlDef;
  }

  /**
   * @see IObjectActionDelegate#run(IAction)
   */
  public void run(IAction action) {
    IStructuredSelection select = (IStructuredSelection) fSelection;

    // find the WSDL object
    Definition wsdlDef = null;
    Object selectedObj = select.getFirstElement();
    if (selectedObj instanceof WebServiceImportElement) {
      wsdlDef = getWSDLDefinition((WebServiceImportElement) selectedObj);
    } else if (selectedObj instanceof WebServicePortArtifact) {

      // load the WSDL document.
      wsdlDef = getWSDLDefinition((WebServicePortArtifact) selectedObj);
    } else if (selectedObj instanceof WebServiceImportBinding) {
      WebServiceImportBinding binding = (WebServiceImportBinding) selectedObj;
      // could of done it off of the model object, but this should be faster.
      String projectName = binding.eResource().getURI().segment(1);
      wsdlDef = getWSDLDefinition(binding, ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));

    }

    // if not found, then return
    if (wsdlDef == null) {
      // Load failures were already logged; a selection of any other type also ends here without a
      // message.
      return;
    }

    // does the WSDL have annotations
    final ServiceImportData data = WSDLAnnotator.getInfoServiceAnnotationFromWSDL(wsdlDef);

    // Null means neither an annotation element nor an endpoint matching the wisd address pattern
    // was found.
    if (data == null) {
      // no its not
      MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
          InfoServerESDMessageUtil.getString(MSG_NO_INFO_SERVICE_WINDOW_TITLE),
          InfoServerESDMessageUtil.getString(MSG_NO_INFO_SERVICE_DESC));
    } else {
      // Get the connection Information

      // create a selectionDialog
      SelectionResult sel = new SelectionResult();
      sel.setServer(data.getHostName());
      sel.setServicePort(Integer.toString(data.getHttpPort()));
      // The annotation carries no bootstrap port, so the default is always offered.
      sel.setBootStrapPort(DmaUIUtil.DEFAULT_BOOTSTRAP_PORT);

      // Create a wizard and display it
      WSDLPopupWizard wizard = new WSDLPopupWizard(sel);
      WizardDialog d = new OkWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);

      // The shell only exists after create(), so sizing has to happen between create() and open().
      d.create();
      // set the size
      d.getShell().setBounds(200, 200, 400, 400);
      d.open();
      // Anything but OK, such as cancel, abandons the lookup.
      if (d.getReturnCode() != WizardDialog.OK) {
        return;
      }

      // get the items from the selection
      SelectionResult result = wizard.getSelectionResult();

      final String finalPassword = result.getPassword();
      final String finalUser = result.getUser();

      // Server and port edited in the wizard replace the values taken from the WSDL; application
      // and service names stay as read from it.
      data.setHostName(result.getServer());
      data.setHttpPortAsString(result.getServicePort());

      // find the service

      final InfoServerService[] serviceHandle = new InfoServerService[1];
      Runnable runnable = new Runnable() {
        public void run() {
          serviceHandle[0] = findService(data, finalUser, finalPassword);
        }
      };

      // With a null display the busy cursor uses the current thread's display; the runnable runs
      // synchronously, so serviceHandle is filled when this returns.
      BusyIndicator.showWhile(null, runnable);

      // findService returns null both when nothing matches and after a logged exception; in either
      // case nothing more is shown.
      if (serviceHandle[0] == null) {
        // no connection possible
        return;
      }
      ServiceDetailsDialog dialog = new ServiceDetailsDialog(PlatformUI.getWorkbench()
          .getActiveWorkbenchWindow().getShell(), serviceHandle[0]);

      dialog.create();

      // set the size
      dialog.getShell().setSize(400, 400);

      dialog.open();
    }
  }

  /**
   * Searches every project for the first application with the given name, then the first service
   * in it with the given name. Any exception is logged and gives null.
   */
  InfoServerService findService(ServiceImportData data, String user, String password) {

    try {
      int port = data.getHttpPort();

      Serializable auth = ISMetaDataLookup.createAuthObject(user, password);

      // authentication
      MetaData md = ISMetaDataLookup.retrieveMetaData(data.getHostName(), auth, port, null);

      String applicationName = data.getApplicationName();
      String serviceName = data.getServiceName();

      InfoServerMetaData infoServer = new InfoServerMetaData(auth, md, data.getHostName(),
          data.getHttpPortAsString(), "");

      int projectCount = infoServer.getProjects().length;
      for (int iProject = 0; iProject < projectCount; iProject++) {
      InfoServerApplication[] applications = infoServer.getProjects()[iProject].getApplications();
      for (int iApplication = 0; iApplication < applications.length; iApplication++) {
        if (applications[iApplication].getApplicationInfo().getName().equals(applicationName)) {
          InfoServerService[] services = applications[iApplication].getServices();
          for (int iService = 0; iService < services.length; iService++) {
            if (services[iService].getServiceInfo().getName().equals(serviceName)) {
              return services[iService];
            }
          }
        }
      }
      }

      return null;
    } catch (Exception e) {
      EsdPlugin.getDefault().logException(e);
    }
    return null;
  }

  /**
   * @see IActionDelegate#selectionChanged(IAction, ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
    fSelection = selection;
  }
}
