/*
 * Runs as a workbench context-menu action that shows the details of the Information Server service
 * behind a selected web service import. It first resolves a WSDL definition from the selection,
 * then reads service annotation data from that WSDL. Next it asks the user for server, port and
 * credentials in a wizard, and finally looks up the matching service remotely and shows it in a
 * details dialog. selectionChanged must store a selection before run reads it. The
 * getWSDLDefinition overloads chain from import element to SCDL binding, then to the indexed port
 * artifact, its primary file, and loadModel.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.wizards.OkWizardDialog;
import com.ibm.is.isd.integration.client.Integration;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;

import java.io.IOException;
import java.io.InputStream;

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
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Definition;

public class WSDLPopupAction implements IObjectActionDelegate {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2007, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

  /**
   * Key passed to InfoServerESDMessageUtil.getString for the title of the dialog shown when the
   * WSDL carries no service annotation.
   */
  public static String MSG_NO_INFO_SERVICE_WINDOW_TITLE = "WSDLPopupAction.NoInfoServiceWindowTitle"; //$NON-NLS-1$

  public static String MSG_NO_INFO_SERVICE_DESC = "WSDLPopupAction.NoInfoServiceDescription"; //$NON-NLS-1$

  /**
   * Set by selectionChanged; run casts it to IStructuredSelection and uses only its first element.
   */
  private ISelection fSelection;

  /**
   * Empty Constructor
   */
  public WSDLPopupAction() {
    super();
  }

  /**
   * @see org.eclipse.ui.IActionDelegate#run(IAction)
   */
  public void run( IAction action ) {

    WSDLPopupWizard wizard = null;

    // get the first selection.
    final IStructuredSelection ss = (IStructuredSelection) fSelection;
    Definition def = null;
    // Any element type other than the three handled below leaves def null, and that null goes on
    // to getInfoServiceAnnotationFromWSDL.
    Object sel = ss.getFirstElement();
    if (sel instanceof WebServiceImportElement) {
      def = getWSDLDefinition((WebServiceImportElement) sel);
    } else if (sel instanceof WebServicePortArtifact) {
      def = getWSDLDefinition((WebServicePortArtifact) sel);
    } else if (sel instanceof WebServiceImportBinding) {
      WebServiceImportBinding binding = (WebServiceImportBinding) sel;
      // get the project from the binding handle.
      String projectName = binding.eResource().getURI().segment(1);
      def = getWSDLDefinition(binding, ResourcesPlugin.getWorkspace().getRoot().getProject(
        projectName));
    }
    // from the wsdl get the is data
    final ServiceImportData inport = WSDLAnnotator.getInfoServiceAnnotationFromWSDL(def);
    // A null result means the WSDL has no usable annotation, so the user is only informed and
    // nothing is looked up.
    if (inport == null) {
      MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
        .getShell(), InfoServerESDMessageUtil.getString(MSG_NO_INFO_SERVICE_WINDOW_TITLE),
        InfoServerESDMessageUtil.getString(MSG_NO_INFO_SERVICE_DESC));
    } else {
      String user = null;
      String user_pwd = null;

      SelectionResult result = new SelectionResult();
      // Host and port from the annotation pre-fill the wizard so the user only has to confirm or
      // edit them.
      result.setServer(inport.getHostName());
      result.setServicePort(Integer.toString(inport.getHttpPort()));
      wizard = new WSDLPopupWizard(result);
      // To change the ok button from finish to ok
      WizardDialog dialog = new OkWizardDialog(PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getShell(), wizard);
      dialog.create();
      // The shell exists only after create(), so sizing must come between create() and open().
      dialog.getShell().setBounds(200, 200, 400, 400);
      dialog.open();

      // check return code if cancel no need to proceed.
      if (dialog.getReturnCode() != Window.OK) {
        return;
      }

      SelectionResult user_result = wizard.getSelectionResult();
      final String finalPassword = user_result.getPassword();
      final String finalUser = user_result.getUser();
      // The edited host and port replace the annotation values in inport, which findService then
      // reads for the connection.
      inport.setHostName(user_result.getServer());
      inport.setHttpPortAsString(user_result.getServicePort());
      // A one-element array lets the anonymous Runnable hand its result back, because local
      // variables it captures must be final.
      final InfoServerService[] serviceHandle = new InfoServerService[1];

      // showWhile runs the lookup synchronously on this thread with a busy cursor, so
      // serviceHandle is filled before the next line runs.
      BusyIndicator.showWhile(null, new Runnable() {
        public void run() {
          // call meta data lookup
          serviceHandle[0] = findService(inport, finalUser, finalPassword);
        }
      });

      InfoServerService service = serviceHandle[0];
      // Null covers both "no matching service" and a logged failure in findService; either way the
      // action ends without a message.
      if (service == null) {
        return;
      }

      ServiceDetailsDialog detailsDialog = new ServiceDetailsDialog(PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getShell(), service);
      detailsDialog.create();
      detailsDialog.getShell().setSize(400, 400);
      detailsDialog.open();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
   * org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged( IAction action, ISelection selection ) {
    fSelection = selection;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
   * org.eclipse.ui.IWorkbenchPart)
   */
  public void setActivePart( IAction action, IWorkbenchPart targetPart ) {
  }

  /**
   * Loads the model contained in the given file.
   * 
   * @param model - the file to load
   * @return the first root object of the loaded resource
   * @throws CoreException
   * @throws IOException
   */
  static Object loadModel( IFile model ) throws CoreException, IOException {
    // The resource URI is built from the file name alone, and the contents come from the stream
    // rather than from that URI.
    InputStream is = model.getContents();
    ResourceSet set = new ResourceSetImpl();
    Resource scdlResource = set.createResource(URI.createURI(model.getName()));
    scdlResource.load(is, null);
    // the model is the first root object of the resource.
    Object result = scdlResource.getContents().get(0);
    return result;
  }

  /**
   * Loads the element's primary file as an SCDL document, takes the binding of its import and
   * resolves the WSDL through the project's ports. A load failure returns null without logging,
   * unlike the IFile overload.
   */
  public static Definition getWSDLDefinition( WebServiceImportElement e ) {

    Definition wsdli = null;
    IFile file = e.getPrimaryFile();
    IProject prj = file.getProject();
    DocumentRoot document = null;
    try {
      document = (DocumentRoot) loadModel(file);
    } catch (Exception exception) {
      return wsdli;
    }

    Import imp = document.getImport();
    WebServiceImportBinding binding = (WebServiceImportBinding) imp.getBinding();
    return getWSDLDefinition(binding, prj);

  }

  /**
   * Finds the indexed web service port whose QName equals the binding's port and loads that port's
   * WSDL, or returns null when no port matches.
   */
  public static Definition getWSDLDefinition( WebServiceImportBinding binding, IProject prj ) {
    QName deploymentPort = (QName) (binding.getPort());
    com.ibm.wbit.index.util.QName deployWebQName = null;

    WebServicePortArtifact artifact = null;
    WebServicePortArtifact[] arts = IndexSystemUtils.getWebServicePorts(prj, true);
    for (int i = 0; i < arts.length; i++) {
      deployWebQName = arts[i].getIndexQName();
      // Both parts must be equal: a binding port {urn:a}P matches an artifact only with namespace
      // urn:a and local name P, and the first such artifact wins.
      if (deployWebQName.getNamespace().equals(deploymentPort.getNamespaceURI())
        && deployWebQName.getLocalName().equals(deploymentPort.getLocalPart())) {
        artifact = arts[i];
        break;
      }
    }

    // artifact stays null when nothing matched, and the next overload turns that into a null
    // result.
    return com.ibm.is.esd.WSDLPopupAction.getWSDLDefinition(artifact);
  }

  public static Definition getWSDLDefinition( WebServicePortArtifact artifact ) {

    if (artifact == null) {
      return null;
    }
    IFile file = artifact.getPrimaryFile();
    return com.ibm.is.esd.WSDLPopupAction.getWSDLDefinition(file);
  }

  /**
   * Loads the file as a WSDL model; any load or cast failure is logged and yields null.
   */
  public static Definition getWSDLDefinition( IFile artifact ) {
    Definition wsdli = null;
    try {
      wsdli = (Definition) loadModel(artifact);
    } catch (Exception exception) {
      EsdPlugin.getDefault().logException(exception);
    }

    return wsdli;
  }

  /**
   * Method to find the InfoService service generating code for Information Server
   * 
   * @param inport - ServiceImportData
   * @param user - user to connect to Information Server
   * @param password - password to connect to Information Server
   * @return InfoServerService - the InfoService service
   */
  InfoServerService findService( ServiceImportData inport, String user, String password ) {
    // call meta data lookup
    InfoServerService service = null;
    try {
      Integration integration = ISMetaDataLookup.createIntegrationService(
        inport.getHostName(), inport.getHttpPort(), null);
      // Login comes first so that the metadata object below is built on a logged-in integration.
      integration.login(user, password);
      String appName = inport.getApplicationName();
      String serviceName = inport.getServiceName();
      InfoServerMetaData metaData = new InfoServerMetaData(integration, inport.getHostName(),
        inport.getHttpPortAsString());
      InfoServerProject[] project = metaData.getProjects();
      int size = project.length;
      // The label lets the inner break leave all levels at once, giving the first service named
      // serviceName inside the first application named appName that holds one. Searching goes on
      // across later applications and projects while none has matched.
      loop: for (int idx = 0; idx < size; idx++) {
        int m = 0;
        while (m < project[idx].getApplications().length) {
          if (project[idx].getApplications()[m].getApplicationDetails().getName().equals(appName)) {
            // search in the application for the service.
            int s = 0;
            while (s < project[idx].getApplications()[m].getServices().length) {
              if (project[idx].getApplications()[m].getServices()[s].getServiceInfo().getName()
                .equals(serviceName)) {
                service = project[idx].getApplications()[m].getServices()[s];
                break loop;
              }
              s++;
            }
          }
          m++;
        }
      }
    } catch (Exception e) {
      EsdPlugin.getDefault().logException(e);
      return service;
    }
    return service;
  }

}
