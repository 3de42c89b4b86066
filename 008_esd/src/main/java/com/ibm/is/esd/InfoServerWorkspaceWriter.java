/*
 * Publishes selected service descriptions into an Eclipse workspace module, fetching each item's
 * WSDL through the integration service and writing it unless a matching definition already exists
 * in the project. It optionally annotates each WSDL, then generates an SCA import file per item
 * and creates or updates a deployment configuration file carrying authentication settings.
 * createPublishingSet wraps the import results and supplies the property group. performWrite
 * stores the items in fServiceImportDataObjects and calls writeToWorkspace, which reads existing
 * WSDLs, then writes WSDLs, imports and the deployment file, in that order. The import names set
 * while creating imports are read by the deployment step, and files created in a run are deleted
 * if any step fails.
 */
package com.ibm.is.esd;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.etools.webservice.wscbnd.BasicAuth;
import com.ibm.etools.webservice.wscbnd.ComponentScopedRefs;
import com.ibm.etools.webservice.wscbnd.PortQnameBinding;
import com.ibm.etools.webservice.wscbnd.SecurityRequestGeneratorBindingConfig;
import com.ibm.etools.webservice.wscbnd.ServiceRef;
import com.ibm.etools.webservice.wscbnd.WscbndFactory;
import com.ibm.etools.webservice.wscext.ClientServiceConfig;
import com.ibm.etools.webservice.wscext.SecurityRequestGeneratorServiceConfig;
import com.ibm.etools.webservice.wscext.WscextFactory;
import com.ibm.etools.webservice.wscommonbnd.CallbackHandler;
import com.ibm.etools.webservice.wscommonbnd.PartReference;
import com.ibm.etools.webservice.wscommonbnd.TokenGenerator;
import com.ibm.etools.webservice.wscommonbnd.ValueType;
import com.ibm.etools.webservice.wscommonbnd.WscommonbndFactory;
import com.ibm.etools.webservice.wscommonext.SecurityToken;
import com.ibm.etools.webservice.wscommonext.WscommonextFactory;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.FileUtil;
import com.ibm.is.isd.integration.client.Integration;
import com.ibm.is.isd.integration.client.IntegrationException;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.InterfaceArtifact;
import com.ibm.wsspi.sca.scaj2ee.ComponentScopedRefsBindings;
import com.ibm.wsspi.sca.scaj2ee.ComponentScopedRefsExtensions;
import com.ibm.wsspi.sca.scaj2ee.IntegrationModuleDeploymentConfiguration;
import com.ibm.wsspi.sca.scaj2ee.Scaj2eeFactory;
import com.ibm.wsspi.sca.scaj2ee.WebServiceImports;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.InterfaceSet;
import com.ibm.wsspi.sca.scdl.SCDLFactory;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLFactory;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLPortType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.wsdl.Definition;

/**
 * Resource writer whose run state lives in fServiceImportDataObjects, so each publish run relies
 * on performWrite refilling that field before any writing step reads it; newInstance hands out a
 * fresh writer with no items.
 */
public class InfoServerWorkspaceWriter implements IResourceWriter {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" +
	 		"\n5724-I66" +
	 		"\n\u00a9 Copyright Example Vendor 2007, 2008 - All Rights Reserved." +
	 		"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" +
	 		"\nrestricted by GSA ADP Schedule Contract with Example Vendor." +
	 		"\n\n".intern();

	/**
	 * Keys into the message bundle, resolved through InfoServerESDMessageUtil.getString; several
	 * take the file name or URL as a format argument.
	 */
	public static final String MSG_WORKSPACE_WRITER_DESCRIPTION = "InfoServerWorkspaceWriter.WorkspaceWriterDescription"; //$NON-NLS-1$
	public static final String MSG_WORKSPACE_WRITER_DISPLAYNAME = "InfoServerWorkspaceWriter.WorkspaceWriterDisplayName"; //$NON-NLS-1$
	public static final String MSG_COULD_NOT_READ_FILE = "InfoServerWorkspaceWriter.CouldNotReadFile"; //$NON-NLS-1$
	public static final String MSG_COULD_NOT_CREATE_FILE = "InfoServerWorkspaceWriter.CouldNotCreateFile"; //$NON-NLS-1$
	public static final String MSG_RETRIEVE_WSDL_FAILED = "InfoServerWorkspaceWriter.RetrieveWSDLFailed"; //$NON-NLS-1$
	public static final String MSG_EXTRACT_BOS_FAILED = "InfoServerWorkspaceWriter.ExtractBOsFailed"; //$NON-NLS-1$

	public static final String MSG_WSDL_ALREADY_EXISTS = "InfoServerWorkspaceWriter.WSDLAlreadyExists"; //$NON-NLS-1$

	/**
	 * Names of the publishing property group and its properties; the create-import and annotate
	 * names are also the keys that createImports and createWSDLs read back through
	 * PropertyGroupUtil.getSimpleValue.
	 */
	public static final String PG_WORKSPACE_WRITER_INIT_PROPERTYGROUP = "InfoServerWorkspaceWriter.WorkspaceWriterInitPropertyGroup"; //$NON-NLS-1$
	public static final String PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY = "InfoServerWorkspaceWriter.CreateImportProperty"; //$NON-NLS-1$
	public static final String PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL = "InfoServerWorkspaceWriter.ExplicitlyAnnotateWSDL"; //$NON-NLS-1$
	public static final String PG_WORKSPACE_WRITER_MODULE_PROPERTY = "InfoServerWorkspaceWriter.Module"; //$NON-NLS-1$

	public static final String STATUS_ID_WSDL_ALREADY_EXISTS = "InfoServerWorkspaceWriter.IDWSDLAlreadyExists"; //$NON-NLS-1$

	public static final String STATUS_CREATING_SCA_J2EE_SECURITY = "InfoServerWorkspaceWriter.PMTaskCreateDeployScaJ2ee"; //$NON-NLS-1$
	/**
	 * Component link of the scoped-reference groups this writer creates, and the only link value
	 * whose groups are extended when an existing deployment file is modified.
	 */
	public static final String WS_SEC_COMPONENT_NAME_LINK = "Module"; //$NON-NLS-1$
	/**
	 * Prefixed to an import name to form a service reference link, for example import Orders gives
	 * sca/import/Orders.
	 */
	public static final String WS_SEC_SCA_IMPORT_PREFIX = "sca/import/"; //$NON-NLS-1$
	public static final String WS_SEC_DEPLOY_SCA_J2EE_FILE = "ibm-deploy.scaj2ee"; //$NON-NLS-1$
	/**
	 * Name of a throwaway resource used only to serialize the deployment model; its extension lets
	 * the resource set pick the matching resource factory.
	 */
	public static final String WS_SEC_TMP_DEPLOY_SCA_J2EE_FILE = "dummy.scaj2ee"; //$NON-NLS-1$
	public static final String WS_SEC_USERNAME_TOKEN_LOCAL_NAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken"; //$NON-NLS-1$
	public static final String WS_SEC_TOKEN_GEN_CLASSNAME = "com.ibm.wsspi.wssecurity.token.UsernameTokenGenerator"; //$NON-NLS-1$
	public static final String WS_SEC_CALLBACK_HANDLER_CLASSNAME = "com.ibm.wsspi.wssecurity.auth.callback.NonPromptCallbackHandler"; //$NON-NLS-1$
	public static final String WS_SEC_MSG_COULD_NOT_ADAPT_FILE = "InfoServerWorkspaceWriter.CouldAdaptSCAJ2EEDeployFile"; //$NON-NLS-1$
	/**
	 * Suffixes appended to an import name: Orders gives the token OrdersToken and the generator
	 * OrdersTokenGenerator, and the binding side's part reference points at the token name defined
	 * on the extension side.
	 */
	public static final String WS_SEC_TOKEN_POSTFIX = "Token"; //$NON-NLS-1$
	public static final String WS_SEC_TOKEN_GENERATOR_POSTFIX = "TokenGenerator"; //$NON-NLS-1$
	public static final String WS_SEC_VALUE_TYPE_NAME = "Username Token"; //$NON-NLS-1$

	public static final String XML_DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Items to publish, rebuilt by performWrite on each call and read by createWSDLs,
	 * createImports and both deployment-file paths.
	 */
	private List<ServiceImportData> fServiceImportDataObjects;
	
	public InfoServerWorkspaceWriter() {
	}

	/**
	 * Both labels come from the message bundle rather than literals.
	 */
	public String getDescription() {
        return InfoServerESDMessageUtil.getString(MSG_WORKSPACE_WRITER_DESCRIPTION);
	}

	public String getDisplayName() {
        return InfoServerESDMessageUtil.getString(MSG_WORKSPACE_WRITER_DISPLAYNAME);
	}

	/**
	 * Returns a new writer so no item list is carried over from this instance.
	 */
	public IResourceWriter newInstance() {
		return new InfoServerWorkspaceWriter();
	}

	public QName getName() {
		return new QName("com/ibm/is/esd", "InfoServerWorkspaceResourceWriter"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Supplies no initialization properties; the publishing properties are built by
	 * createInfoServerPublishingProperties when a publishing set is created.
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		return null;
	}

	/**
	 * Builds the publishing property group: a module property, a folder property tied to the
	 * chosen module, and two required flags that both default to true.
	 */
	public IPropertyGroup createInfoServerPublishingProperties() throws BaseException {
		try {
			BasePropertyGroup ret = PropertyGroupUtil.createBasePropertyGroup(PG_WORKSPACE_WRITER_INIT_PROPERTYGROUP);

			// Literal key with the same value as PG_WORKSPACE_WRITER_MODULE_PROPERTY.
			String str = InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.Module"); //$NON-NLS-1$
			final WBIModuleProjectProperty moduleProp = new WBIModuleProjectProperty(str, WBIModuleProjectProperty.MODULE_PROPERTY_DESCRIPTION, ret);
			final ProjectRelativeFolderProperty folderProp = new ProjectRelativeFolderProperty(ret);
			// Keeps the folder property rooted in whichever project the user picks as module; a
			// new value that is not an IProject leaves the folder property unchanged.
			moduleProp.addPropertyChangeListener(new IPropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent event) {
					Object ob = event.getNewValue();
					if (ob instanceof IProject) {
						IProject project = (IProject)ob;
						folderProp.setWbiModule(project);
					}
				}
			});
			// Controls whether createImports writes any import files.
			BaseSingleValuedProperty create_import = PropertyGroupUtil.createSingleValuedProperty(PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY, Boolean.class, ret);
			create_import.setRequired(true);
			create_import.setDefaultValue(Boolean.TRUE);
			// Controls whether createWSDLs runs the annotator on each fetched definition.
			BaseSingleValuedProperty explicitlyAnnotateWSDL = PropertyGroupUtil.createSingleValuedProperty(PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL, Boolean.class, ret);
			explicitlyAnnotateWSDL.setRequired(true);
			explicitlyAnnotateWSDL.setDefaultValue(Boolean.TRUE);

			return ret;
		} catch (CoreException e1) {
			EsdPlugin.getDefault().logException(e1);
			throw BaseException.createException(InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.CouldNotCreatePropertyGroup"), e1);
		}

	}


	/**
	 * No setup is needed; all inputs arrive through performWrite.
	 */
	public void initialize(IEnvironment env, IPropertyGroup propGroup) throws BaseException {		
	}

	/* package */ Definition getWSDLDefinition(InputStream in) throws IOException {
		// A new resource set per call keeps every parsed definition independent of the others.
		ResourceSet resSet = new ResourceSetImpl();
		// The URI is never read or written; its .wsdl extension is what selects the WSDL resource
		// factory for the load.
		Resource res = resSet.createResource(URI.createURI("dummy.wsdl")); //$NON-NLS-1$
		java.util.Map options = null;
		res.load(in, options);
		// The first root object of the loaded resource is taken as the definition; a stream that
		// yields no root object makes get(0) throw.
		Definition def = (Definition)res.getContents().get(0);
		return def;

	}

	/* package */ Definition wsdlAlreadyExists(Definition def, Definition[] definitions) {
		// A WSDL is considered to already exist, if a WSDL with the same target namespace
		// and same services and port types exists.
		Set defServices = def.getServices().keySet();
		Set defPortTypes = def.getPortTypes().keySet();
		String targetNamespace = def.getTargetNamespace();
		// Existing definitions are checked in array order and the first one with an equal target
		// namespace, equal service key set and equal port type key set is returned; for example a
		// new definition with services {S} does not match an existing one with services {S, S2}.
		for (int i = 0; i < definitions.length; i++) {
			Definition d = definitions[i];
			if (d.getTargetNamespace().equals(targetNamespace)) {
				Set embServices = d.getServices().keySet();
				if (defServices.equals(embServices)) {
					Set embPortTypes = d.getPortTypes().keySet();
					if (defPortTypes.equals(embPortTypes)) {
						return d;
					}
				}
			}
		}
		// Null means no existing definition matched, so the caller writes a new file.
		return null;
	}

	/* package */ byte[] retrieveWSDLAtURL(String url) throws IOException {
		// The WSDL is fetched through the plugin's integration service rather than opened directly
		// from the URL.
		Integration integrationService = EsdPlugin.getDefault().getIntegrationService();
		try {
			InputStream wsdlInputStream = integrationService.getWsdl(url);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Copies the stream in 4096-byte chunks until read returns -1, so WSDLs of any size
			// end up in one byte array.
			byte[] bytes = new byte[4096]; int read = 0;
			while ((read = wsdlInputStream.read(bytes)) != -1) {
				bos.write(bytes, 0, read);
			}
			bos.close();
			byte[] wsdlContents = bos.toByteArray();
			wsdlInputStream.close();
			return wsdlContents;
		} catch (IntegrationException e) {
			// The wrapped cause is shown to the user if there is one, otherwise the integration
			// exception itself.
			Throwable cause = (e.getCause()==null? e : e.getCause());
			DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), cause.getMessage());
			// An IOException cause is rethrown unwrapped so createWSDLs reports it as a retrieval
			// failure for that URL; any other cause escapes as a RuntimeException.
			if (cause instanceof IOException) {
				throw (IOException)cause;
			} else {
				throw new RuntimeException(cause);
			}
		}
	}

	private void createFile(IFile file, IFolder folder, boolean isDerived, InputStream data, IProgressMonitor progressMonitor)
		throws BaseException
	{
		// Callers pass null, so a no-op monitor is substituted before the workspace call.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}

		try {
			// The target folder is created first when given; a null folder means the file goes
			// straight under the project.
			if (folder != null) {
				ProjectRelativeFolderProperty.createFolder(folder);
			}
			// Creates the file without forcing, so the workspace call fails if the file already
			// exists; that CoreException is logged and rethrown naming the file.
			file.create(data, false, progressMonitor);
		} catch (CoreException cExc) {
			EsdPlugin.getDefault().logException(cExc);
			throw BaseException.createException(
					InfoServerESDMessageUtil.getString(MSG_COULD_NOT_CREATE_FILE, file.getName()), cExc);
		}
	}

	public java.net.URI writeToWorkspace(IPropertyGroup propertyGroup, IEnvironment env) throws BaseException {

		// Every file created in this run is recorded here so the catch block can delete them if a
		// later step fails.
		final List createdFiles = new ArrayList();

		IProgressMonitor pm = env.getProgressMonitor();

		// Module and folder both come from the properties built in
		// createInfoServerPublishingProperties.
		WBIModuleProjectProperty moduleProp = (WBIModuleProjectProperty)propertyGroup.getProperty(WBIModuleProjectProperty.MODULE_PROPERTY_NAME);
		IProject project = moduleProp.getModule();

		ProjectRelativeFolderProperty folderProp = 
			(ProjectRelativeFolderProperty)propertyGroup.getProperty(ProjectRelativeFolderProperty.FOLDER_PROP_NAME);
		IFolder folder = folderProp.getIFolder();
	
		pm.beginTask(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskName"),	3); //$NON-NLS-1$
		// Running count of finished steps fed to the progress monitor.
		final int[] worked = {0};
		try {
			// extract existing WSDL definitions
			Definition[] existingDefinitions = getExistingWSDLs(project);
			pm.worked(++worked[0]);

			// WSDLs, then imports, then deployment file: createImports sets each item's import
			// name, which the deployment step uses to build service reference links.
			createWSDLs(propertyGroup, pm, project, folder, existingDefinitions, createdFiles);
			pm.worked(++worked[0]);
			
			createImports(propertyGroup, pm, project, createdFiles);
			pm.worked(++worked[0]);
			
			createDeployScaJ2ee(pm, project, createdFiles);
			pm.worked(++worked[0]);			
			
		} catch (Exception ex) {
			// if an exception occured, delete all created files
			for (Iterator it = createdFiles.iterator(); it.hasNext();) {
				IFile file = (IFile) it.next();
				try {
					file.delete(true, null);
				} catch (CoreException cExc) {
					EsdPlugin.getDefault().logException(cExc);
				}
			}

			// BaseExceptions pass through unchanged; anything else, including RuntimeExceptions
			// from serialization, is wrapped with its localized message.
			if (ex instanceof BaseException) {
				throw (BaseException)ex;
			} else {
				throw BaseException.createException(ex.getLocalizedMessage(), ex);
			}
		}
		// Reached only on success; on failure the exception leaves before the monitor is finished.
		pm.done();
		
		return null;
	}

	private void createImports(IPropertyGroup propertyGroup, IProgressMonitor pm, IProject project,
			List createdFiles) throws BaseException {

		Boolean createImports = (Boolean)PropertyGroupUtil.getSimpleValue(propertyGroup, PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY);

		// When the flag is false no import files are written and no import names are set on the
		// items.
		if (createImports.booleanValue()) {
			pm.setTaskName(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskCreateImports")); //$NON-NLS-1$
			
			for (Iterator it = fServiceImportDataObjects.iterator(); it.hasNext();) {
				ServiceImportData data = (ServiceImportData) it.next();
			
				String fileExtension = "import"; //$NON-NLS-1$
				// The file is placed at the project root and named after the service;
				// FileUtil.getNewFile is relied on to return a file that createFile can create.
				IFile newFile = FileUtil.getNewFile(project, null, data.getServiceName(), fileExtension);
				String fileName = newFile.getName();
				// Shows the file name without its extension, for example Orders.import is shown as
				// Orders.
				pm.subTask(fileName.substring(0, fileName.length()-(1+newFile.getFileExtension().length())));

				String namespace = data.getNamespace();
				String endpoint = data.getEndpoint();
				String wsdlPort = data.getWsdlPort();
				String service = data.getServiceName();
				
				// The import name is the file name minus .import, so it stays unique when the
				// chosen file name differs from the service name.
				String importName = fileName.substring(0, fileName.length()-(1+fileExtension.length()));
				// Stored on the item because the deployment-file step builds sca/import/<name>
				// links from it.
				data.setImportName(importName);

				String displayName = data.getServiceName();

				DocumentRoot documentRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
				Import imp = SCDLFactory.eINSTANCE.createImport();

				// The root is new, so the map normally lacks is and that prefix is used; if it
				// were taken, the loop would try is1, then is2, and so on.
				String prefix = "is"; //$NON-NLS-1$
				int counter = 1;
				Map prefixMap = documentRoot.getXMLNSPrefixMap();

				while (prefixMap.containsKey(prefix)) {
					prefix = "is" + counter; //$NON-NLS-1$
					counter++;
				}

				// Binding the prefix to the service namespace lets the port type, port and service
				// QNames below serialize with that prefix.
				prefixMap.put(prefix, namespace);

				documentRoot.setImport(imp);
				imp.setDisplayName(importName);
				imp.setName(importName);

				InterfaceSet interfaceSet = SCDLFactory.eINSTANCE.createInterfaceSet();
				imp.setInterfaceSet(interfaceSet);

				WSDLPortType wsdlPortType = WSDLFactory.eINSTANCE.createWSDLPortType();
				interfaceSet.getInterfaces().add(wsdlPortType);
				
				// The port type's local name is the service name, in the service's namespace.
				wsdlPortType.setPortType(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, displayName, prefix));

				// The web service binding carries the endpoint plus the port and service QNames,
				// all in the same namespace and prefix.
				WebServiceImportBinding importBinding = WebServiceFactory.eINSTANCE.createWebServiceImportBinding();
				imp.setBinding(importBinding);
				importBinding.setEndpoint(endpoint);
				importBinding.setPort(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, wsdlPort, prefix));
				importBinding.setService(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, service, prefix));
				
				byte[] contents = null;
				try {
					// The import is serialized through a throwaway resource whose .import
					// extension selects the factory; an IOException becomes a RuntimeException,
					// which writeToWorkspace wraps and rolls back.
					ResourceSet resSet = new ResourceSetImpl();
					Resource res = resSet.createResource(URI.createURI("dummy.import")); //$NON-NLS-1$
					res.getContents().add(documentRoot);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					res.save(bos, null);
					bos.close();
					contents = bos.toByteArray();
				} catch (IOException ioe) {
					EsdPlugin.getDefault().logException(ioe);
					throw new RuntimeException(ioe);
				}
				final InputStream wsdlInputStream = new ByteArrayInputStream(contents);

				// A null folder places the import at the project root next to where getNewFile
				// looked.
				createFile(newFile, null, false, wsdlInputStream, null);
				
				// Recorded only after creation succeeds, so rollback never deletes a file this run
				// did not create.
				createdFiles.add(newFile);
			}
		}
	}

	private void createWSDLs(IPropertyGroup propertyGroup, IProgressMonitor pm, IProject project, IFolder targetFolder,
			Definition[] existingDefinitions, List createdFiles) throws BaseException {

		Boolean annotateWSDLs = (Boolean)PropertyGroupUtil.getSimpleValue(propertyGroup, PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL);;

		pm.setTaskName(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskExtractWSDLs")); //$NON-NLS-1$

		// Maps each handled URL to its workspace file; only the keys are checked here, so items
		// sharing a URL cause one fetch and at most one file.
		Map urlWSDLMap = new HashMap();

		// Process each selected operation.
		for (Iterator it = fServiceImportDataObjects.iterator(); it.hasNext();) {
			ServiceImportData data = (ServiceImportData) it.next();
			byte[] contents = null;
			Definition def = null;
			String url = data.getUrl();
			// Skip URLs whose WSDL has already been handled
			if (!urlWSDLMap.containsKey(url)) {
				String wsdlString = url;
				pm.subTask(wsdlString);

				try {
					// Fetch and parse happen together so either failure is reported as a retrieval
					// failure naming the URL.
					contents = retrieveWSDLAtURL(url);
					final InputStream wsdlInputStream = new ByteArrayInputStream(contents);
					def = getWSDLDefinition(wsdlInputStream);
				} catch (IOException ioExc) {
					EsdPlugin.getDefault().logException(ioExc);
					throw BaseException.createException(InfoServerESDMessageUtil.getString(MSG_RETRIEVE_WSDL_FAILED, url),
							ioExc);
				}

				// The annotator changes the loaded definition in place using this item's data,
				// before it is serialized or compared.
				if (annotateWSDLs.booleanValue()) {
					WSDLAnnotator.annotateInformationServiceWSDL(def, data);
				}

				// the file contents are taken from the (possibly annotated) loaded resource
				Resource res = def.eResource();
				// When the definition has no resource, the bytes as fetched are written instead.
				if (res != null) {
					try {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						res.save(bos, null);
						contents = bos.toByteArray();
						bos.close();
					} catch (IOException ex) {
						EsdPlugin.getDefault().logException(ex);
						throw new RuntimeException(ex);
					}
				}
				
				// Compared only with definitions that existed before this run.
				Definition alreadyExistingDef = wsdlAlreadyExists(def, existingDefinitions);
				if (alreadyExistingDef == null) {
					final InputStream wsdlInputStream = new ByteArrayInputStream(contents);
					// does not already exist, so create a new file for it
					IFile newFile = FileUtil.getNewFile(project, targetFolder, data.getServiceName(), "wsdl"); //$NON-NLS-1$
	
					createFile(newFile, targetFolder, false, wsdlInputStream, null);
	
					createdFiles.add(newFile);
					urlWSDLMap.put(data.getUrl(), newFile);
				} else {
					// already exists so just grab the file for this WSDL
					IFile file = FileUtil.getIFile(project, targetFolder, data.getServiceName());
	
					urlWSDLMap.put(data.getUrl(), file);
				}
			}
		}
	}


	/**
	 * Parses every interface source file the index reports for the project into a definition,
	 * keeping the index order. Each definition's location is set to the file's project-relative
	 * path, and a failure on any file aborts with a message naming it.
	 */
	private Definition[] getExistingWSDLs(IProject project) throws BaseException {
		
		// check what WSDLs already exist 
		InterfaceArtifact[] interfaceArtifacts = IndexSystemUtils.getInterfaces(project, true);
		// A project with no interfaces yields an empty array, so every fetched WSDL is treated as
		// new.
		Definition[] definitions = new Definition[interfaceArtifacts.length];
		for (int idx=0; idx<interfaceArtifacts.length; idx++) {
			InterfaceArtifact interfaceArtifact = interfaceArtifacts[idx];
			IFile sourceFile = interfaceArtifact.getSourceFile();
			try {
				Definition embedded = getWSDLDefinition(sourceFile.getContents());
				embedded.setLocation(sourceFile.getProjectRelativePath().toString());
				definitions[idx] = embedded;
				
			} catch (Exception exc) {
				EsdPlugin.getDefault().logException(exc);
				throw BaseException.createException(InfoServerESDMessageUtil.getString(MSG_COULD_NOT_READ_FILE, sourceFile.getName()), exc);
			}
		}
		return definitions;
	}

	public void close() throws BaseException {
	}

	/**
	 * Wraps each import result element, in order, in a PublishingObject for performWrite; the
	 * result must be an InfoServerImportResult. The anonymous set builds its own property group on
	 * construction and always passes the publish check.
	 */
	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		final InfoServerImportResult infoServerImportResult = (InfoServerImportResult)importResult;
		final IPublishingObject[] publishingObjects = new IPublishingObject[infoServerImportResult.size()];
		for (int i = 0; i < publishingObjects.length; i++) {
			publishingObjects[i] = new PublishingObject(infoServerImportResult.elementAt(i));
		}
		return new BasePublishingSet() {

			{
				// Instance initializer that fills the inherited publishingProperties field when
				// the set is created.
				publishingProperties = createInfoServerPublishingProperties();
			}
			
			public IPublishingObject[] getPublishingObjects() {
				return publishingObjects;
			}

			public boolean publishCheck() throws BaseException {
				return true;
			}
		};
	}

	public String[] getConfiguration() {
		return null;
	}

	public String[] getSupportedConfiguration() {
		return null;
	}

	public void initializeContext(Object[] contextObjects) throws BaseException {
	}

	/**
	 * Replaces any previous item list with the data carried by the set's publishing objects, then
	 * writes with the active publishing properties. The objects must be PublishingObject instances
	 * as made by createPublishingSet.
	 */
	public URI performWrite(IEnvironment env, IPublishingSet publishingSet) throws BaseException {
		BasePublishingSet publishingSetImpl = (BasePublishingSet)publishingSet;
		IPropertyGroup publishingProperties = publishingSetImpl.getActivePublishingProperties();
		IPublishingObject[] publishingObjects = publishingSetImpl.getPublishingObjects();
		fServiceImportDataObjects = new ArrayList<ServiceImportData>();
		for (int i = 0; i < publishingObjects.length; i++) {
			fServiceImportDataObjects.add(((PublishingObject)publishingObjects[i]).getImportData());
		}

		// Pass it on to the workspace writer
		writeToWorkspace(publishingProperties, env);
		
		return null;
	}

	public void setConfiguration(String[] configuration) throws BaseException {
	}
	
	/**
	 * The deployment file lives at the project root; it is created when absent and recorded for
	 * rollback, otherwise existing content is extended in place.
	 */
	private void createDeployScaJ2ee(IProgressMonitor pm, IProject project, List createdFiles) throws BaseException
	{
		pm.setTaskName(MessageFormat.format(InfoServerESDMessageUtil.getString(STATUS_CREATING_SCA_J2EE_SECURITY),
				new Object[] {WS_SEC_DEPLOY_SCA_J2EE_FILE}));
		
		IFile deployScaJ2eeFile = FileUtil.getIFile(project, null, WS_SEC_DEPLOY_SCA_J2EE_FILE);
		if (!deployScaJ2eeFile.exists())
		{
			createDeployScaJ2eeFile(deployScaJ2eeFile, pm, createdFiles);
		} else
		{
			modifyDeployScaJ2eeFile(deployScaJ2eeFile, pm);
		}
	}
	
	/**
	 * Builds a new deployment model: one binding group and one extension group, both linked to
	 * Module, each filled with service references for items that have authentication data. It is
	 * saved as UTF-8 and created as a new file; with no authenticated items both groups stay
	 * empty.
	 */
	private void createDeployScaJ2eeFile(IFile deployScaJ2eeFile, IProgressMonitor pm, List createdFiles) 
	throws BaseException
	{
		final String fileName = deployScaJ2eeFile.getName();
		pm.subTask(fileName.substring(0, fileName.length() - (1+deployScaJ2eeFile.getFileExtension().length())));

		IntegrationModuleDeploymentConfiguration imdc = Scaj2eeFactory.eINSTANCE.createIntegrationModuleDeploymentConfiguration();

		WebServiceImports wsImports = Scaj2eeFactory.eINSTANCE.createWebServiceImports();
		imdc.setWsImports(wsImports);
		
		ComponentScopedRefsBindings bindings = Scaj2eeFactory.eINSTANCE.createComponentScopedRefsBindings();
		wsImports.setComponentScopedRefsBindings(bindings);

		ComponentScopedRefs scr = WscbndFactory.eINSTANCE.createComponentScopedRefs();
		scr.setComponentNameLink(WS_SEC_COMPONENT_NAME_LINK);
		bindings.getComponentScopedRefs().add(scr);

		createServiceRefBindings(scr, fServiceImportDataObjects.iterator());

		ComponentScopedRefsExtensions scrExtensions = Scaj2eeFactory.eINSTANCE.createComponentScopedRefsExtensions();
		com.ibm.etools.webservice.wscext.ComponentScopedRefs scrExt = WscextFactory.eINSTANCE.createComponentScopedRefs();
		// Literal with the same value as WS_SEC_COMPONENT_NAME_LINK, keeping the extension group's
		// link equal to the binding group's.
		scrExt.setComponentNameLink("Module");
		scrExtensions.getComponentScopedRefs().add(scrExt);
		wsImports.setComponentScopedRefsExtensions(scrExtensions);

		createServiceRefExtensions(scrExt, fServiceImportDataObjects.iterator());

		final byte[] contents = createDeployFileContent(imdc);
		final InputStream wsdlInputStream = new ByteArrayInputStream(contents);
		createFile(deployScaJ2eeFile, null, false, wsdlInputStream, null);
		createdFiles.add(deployScaJ2eeFile);
	}
	
	/**
	 * Loads the existing deployment file from its file-system location and appends service
	 * references to every binding and extension group linked to Module. Groups with other links
	 * are left alone, and existing references are kept, so publishing the same import name twice
	 * adds a second reference. The result is written back over the file.
	 */
	private void modifyDeployScaJ2eeFile(IFile deployScaJ2eeFile, IProgressMonitor pm) 
	throws BaseException
	{
		ResourceSet resourceSet = new ResourceSetImpl();
		URI deployFileURI = URI.createFileURI(deployScaJ2eeFile.getLocation().toString());
		// The second argument asks the resource set to load the file immediately; its first root
		// object is taken as the deployment configuration.
		Resource res = resourceSet.getResource(deployFileURI, true);
		IntegrationModuleDeploymentConfiguration imdc = 
			(IntegrationModuleDeploymentConfiguration)res.getContents().get(0);
		
		WebServiceImports wsImports = imdc.getWsImports();

		for (Iterator iter = wsImports.getComponentScopedRefsBindings().getComponentScopedRefs().iterator(); iter.hasNext();) 
		{
			ComponentScopedRefs csr = (ComponentScopedRefs)iter.next();
			if (csr.getComponentNameLink().equals(WS_SEC_COMPONENT_NAME_LINK))
			{
				createServiceRefBindings(csr, fServiceImportDataObjects.iterator());
			}
		}

		for (Iterator iter = 
			wsImports.getComponentScopedRefsExtensions().getComponentScopedRefs().iterator(); iter.hasNext();)
		{
			com.ibm.etools.webservice.wscext.ComponentScopedRefs csr = 
				(com.ibm.etools.webservice.wscext.ComponentScopedRefs)iter.next();
			if (csr.getComponentNameLink().equals(WS_SEC_COMPONENT_NAME_LINK))
			{
				createServiceRefExtensions(csr, fServiceImportDataObjects.iterator());
			}
		}
		// Adding the loaded model to the serialization resource moves it out of the resource it
		// was loaded into, as EMF containment allows one resource per root.
		final byte[] contents = createDeployFileContent(imdc);
		final InputStream wsdlInputStream = new ByteArrayInputStream(contents);
		try
		{
			// Update flags of 0 mean no force and no local history, so an out-of-sync file makes
			// this fail with the adapt-file error.
			deployScaJ2eeFile.setContents(wsdlInputStream, 0, pm);
		} catch(CoreException cExc)
		{
			cExc.printStackTrace();
			EsdPlugin.getDefault().logException(cExc);
			throw BaseException.createException(
					MessageFormat.format(
					InfoServerESDMessageUtil.getString(
					WS_SEC_MSG_COULD_NOT_ADAPT_FILE), new Object[] {WS_SEC_DEPLOY_SCA_J2EE_FILE}), cExc);
		}
	}
	
	/**
	 * Serializes the model as UTF-8 bytes through a throwaway resource; an IOException is logged
	 * and rethrown as a BaseException with the adapt-file message.
	 */
	private byte[] createDeployFileContent(IntegrationModuleDeploymentConfiguration imdc)
	throws BaseException
	{
		try
		{
			ResourceSet resSet = new ResourceSetImpl();
			Resource res = resSet.createResource(URI.createURI(WS_SEC_TMP_DEPLOY_SCA_J2EE_FILE));
			res.getContents().add(imdc);
			Map options = new HashMap();
			options.put(XMLResource.OPTION_ENCODING, XML_DEFAULT_ENCODING);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			res.save(bos, options);
			bos.close();
			byte[] contents = bos.toByteArray();
			return contents;
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
			EsdPlugin.getDefault().logException(ioe);
			throw BaseException.createException(
					MessageFormat.format(
					InfoServerESDMessageUtil.getString(
					WS_SEC_MSG_COULD_NOT_ADAPT_FILE), new Object[] {WS_SEC_DEPLOY_SCA_J2EE_FILE}), ioe);
		}
	
	}
	
	/**
	 * Consumes the iterator, adding one service reference per item with authentication data; items
	 * without it are skipped. Each reference links to sca/import/<import name> and holds a port
	 * binding with the port's local name and the item's endpoint as override. WS-Security items
	 * get a token generator; every other type gets basic credentials on the port binding.
	 */
	private void createServiceRefBindings(ComponentScopedRefs csr, Iterator<ServiceImportData> iter)
	{
		while (iter.hasNext()) 
		{
			ServiceImportData data = (ServiceImportData)iter.next();
			AuthDataStorage authDataHolder = data.getAuthenticationData();

			if (authDataHolder == null) {
				continue;
			}

			// Add service ref for this import
			ServiceRef serviceRef = WscbndFactory.eINSTANCE.createServiceRef();
			serviceRef.setServiceRefLink(WS_SEC_SCA_IMPORT_PREFIX + data.getImportName());
			csr.getServiceRefs().add(serviceRef);

			// Add port qname binding for this import/port
			PortQnameBinding portBinding = WscbndFactory.eINSTANCE.createPortQnameBinding();
			portBinding.setPortQnameLocalNameLink(data.getWsdlPort());
			portBinding.setOverriddenEndpointURI(data.getEndpoint());
			serviceRef.getPortQnameBindings().add(portBinding);

			// For example import Orders with port OrdersPort and WS-Security auth gets link
			// sca/import/Orders and a generator OrdersTokenGenerator.
			switch(authDataHolder.getType()) {
				case WSSecurity:
					setWSSecurityUserTokenAuth(authDataHolder, data.getImportName(), portBinding);
				break;
				default:
					BasicAuth basicAuth = WscbndFactory.eINSTANCE.createBasicAuth();
					basicAuth.setUserid(authDataHolder.getUserID());
					basicAuth.setPassword(authDataHolder.getPassword());

					portBinding.setBasicAuth(basicAuth);
				break;
			}
		}

	}
	
	/**
	 * Extension-side counterpart of createServiceRefBindings, using the same skip rule and link
	 * form; only WS-Security items get a client security configuration, the others get a reference
	 * and port entry without one.
	 */
	private void createServiceRefExtensions(com.ibm.etools.webservice.wscext.ComponentScopedRefs csr, Iterator<ServiceImportData> iter)
	{
		while (iter.hasNext()) 
		{
			ServiceImportData data = (ServiceImportData)iter.next();
			AuthDataStorage authDataHolder = data.getAuthenticationData();

			if (authDataHolder == null) {
				continue;
			}

			// Add service ref for this import
			com.ibm.etools.webservice.wscext.ServiceRef serviceRef = WscextFactory.eINSTANCE.createServiceRef();
			serviceRef.setServiceRefLink(WS_SEC_SCA_IMPORT_PREFIX + data.getImportName());
			csr.getServiceRefs().add(serviceRef);

			// Add port qname binding for this import/port
			com.ibm.etools.webservice.wscext.PortQnameBinding portExtension = 
				WscextFactory.eINSTANCE.createPortQnameBinding();
			portExtension.setPortQnameLocalNameLink(data.getWsdlPort());
			serviceRef.getPortQnameBindings().add(portExtension);
			
			if (authDataHolder.getType() == AuthDataStorage.Type.WSSecurity) {
				setWSSecurityUserTokenAuth(authDataHolder, data.getImportName(), portExtension);
			}
		}

	}
	
	/**
	 * Binding-side WS-Security setup: a token generator named <import>TokenGenerator using the
	 * username token class and value type, a non-prompting callback handler holding the user ID
	 * and password, and a part reference to <import>Token. That part name equals the token name
	 * the extension-side overload creates, which is what pairs the two.
	 */
	private void setWSSecurityUserTokenAuth(AuthDataStorage authDataHolder, String importName, 
		PortQnameBinding portBinding)
	{
		SecurityRequestGeneratorBindingConfig secGenBindingCfg = WscbndFactory.eINSTANCE.createSecurityRequestGeneratorBindingConfig();
		portBinding.setSecurityRequestGeneratorBindingConfig(secGenBindingCfg);
		
		TokenGenerator tokenGen = WscommonbndFactory.eINSTANCE.createTokenGenerator();
		tokenGen.setName(importName	+ WS_SEC_TOKEN_GENERATOR_POSTFIX);
		tokenGen.setClassname(WS_SEC_TOKEN_GEN_CLASSNAME);
		secGenBindingCfg.getTokenGenerator().add(tokenGen);
		
		ValueType vType = WscommonbndFactory.eINSTANCE.createValueType();
		vType.setLocalName(WS_SEC_USERNAME_TOKEN_LOCAL_NAME);
		vType.setName(WS_SEC_VALUE_TYPE_NAME);
		vType.setUri("");
		tokenGen.setValueType(vType);
		
		CallbackHandler callBackHandler = WscommonbndFactory.eINSTANCE.createCallbackHandler();
		callBackHandler.setClassname(WS_SEC_CALLBACK_HANDLER_CLASSNAME);
		tokenGen.setCallbackHandler(callBackHandler);
		
		BasicAuth basicAuth = WscbndFactory.eINSTANCE.createBasicAuth();
		basicAuth.setUserid(authDataHolder.getUserID());
		basicAuth.setPassword(authDataHolder.getPassword());
		callBackHandler.setBasicAuth(basicAuth);
		
		PartReference partRef = WscommonbndFactory.eINSTANCE.createPartReference();
		partRef.setPart(importName + WS_SEC_TOKEN_POSTFIX);
		tokenGen.setPartReference(partRef);
	}
	
	/**
	 * Extension-side WS-Security setup: a client service configuration holding a request generator
	 * configuration with one username security token named <import>Token, the name the
	 * binding-side part reference points to.
	 */
	private void setWSSecurityUserTokenAuth(AuthDataStorage authDataHolder, String importName, 
		com.ibm.etools.webservice.wscext.PortQnameBinding portExtension)
	{
		ClientServiceConfig clientServiceCfg = WscextFactory.eINSTANCE.createClientServiceConfig();
		portExtension.setClientServiceConfig(clientServiceCfg);
		
		SecurityRequestGeneratorServiceConfig securityServiceCfg = WscextFactory.eINSTANCE.createSecurityRequestGeneratorServiceConfig();
		SecurityToken token = WscommonextFactory.eINSTANCE.createSecurityToken();
		token.setName(importName	+ WS_SEC_TOKEN_POSTFIX);
		String actorURI = authDataHolder.getActorURI();
		// The actor is set only for a non-null, non-empty URI; otherwise the generator
		// configuration has no actor.
		if (actorURI != null && (actorURI.length() > 0))
		{
			securityServiceCfg.setActor(actorURI);
		}		
		token.setUri("");
		token.setLocalName(WS_SEC_USERNAME_TOKEN_LOCAL_NAME);
		securityServiceCfg.getSecurityToken().add(token);
		clientServiceCfg.setSecurityRequestGeneratorServiceConfig(securityServiceCfg);
	}
	
	/**
	 * Carries one item's import data from createPublishingSet to performWrite.
	 */
	public static class PublishingObject extends BasePublishingObject {
		private ServiceImportData fImportData;

		public PublishingObject(ServiceImportData importData) {
			fImportData = importData;
		}

		public ServiceImportData getImportData() {
			return fImportData;
		}
	}	

}
