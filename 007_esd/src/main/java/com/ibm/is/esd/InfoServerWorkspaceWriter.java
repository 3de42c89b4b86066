package com.ibm.is.esd;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.wsdl.Definition;
import com.ibm.is.bpel.ui.util.BORefactorUtil;
import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.InterfaceArtifact;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 *
 * The workspace writing component for the InfoServer discovery agent.  It takes the InfoServerImportResult from the discovery agent as
 * input and creates the necessary artifacts in the workspace for creating the service import (WSDL artifact and SCDL file).
 * 
 */
public class InfoServerWorkspaceWriter implements IWorkspaceResourceWriter
{
	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Acme Software\n" +
		"5724-I66\n" +
		"\u00a9 Copyright Acme Software 2007 - All Rights Reserved.\n" +
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern();	

	public static final String MSG_WORKSPACE_WRITER_DESCRIPTION = "InfoServerWorkspaceWriter.WorkspaceWriterDescription";
	
	public static final String MSG_WORKSPACE_WRITER_DISPLAYNAME = "InfoServerWorkspaceWriter.WorkspaceWriterDisplayName";
	
	public static final String MSG_COULD_NOT_READ_FILE = "InfoServerWorkspaceWriter.CouldNotReadFile";
	
	public static final String MSG_COULD_NOT_CREATE_FILE = "InfoServerWorkspaceWriter.CouldNotCreateFile";
	
	public static final String MSG_RETRIEVE_WSDL_FAILED = "InfoServerWorkspaceWriter.RetrieveWSDLFailed";
	
	public static final String MSG_EXTRACT_BOS_FAILED = "InfoServerWorkspaceWriter.ExtractBOsFailed";
	
	public static final String MSG_WSDL_ALREADY_EXISTS = "InfoServerWorkspaceWriter.WSDLAlreadyExists";
	
	public static final String PG_WORKSPACE_WRITER_INIT_PROPERTYGROUP = "InfoServerWorkspaceWriter.WorkspaceWriterInitPropertyGroup";
	
	public static final String PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY = "InfoServerWorkspaceWriter.CreateImportProperty";
	
	public static final String PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY = "InfoServerWorkspaceWriter.ExtractBOsProperty";
	
	public static final String PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL = "InfoServerWorkspaceWriter.ExplicitlyAnnotateWSDL";
	
	public static final String PG_WORKSPACE_WRITER_MODULE_PROPERTY = "InfoServerWorkspaceWriter.Module";
	
	public static final String STATUS_ID_WSDL_ALREADY_EXISTS = "InfoServerWorkspaceWriter.IDWSDLAlreadyExists";
	
	/**
	 * Set by the framework through setClassification and returned as given; this class never reads
	 * it.
	 */
	private Classification[] fClassifications;
	
	/**
	 * Set only in initialize, so writeToWorkspace must run after initialize on the same instance.
	 */
	private InfoServerImportResult fImportResult;
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getDescription()
	 */
	public String getDescription() {
		return InfoServerESDMessageUtil.getString(MSG_WORKSPACE_WRITER_DESCRIPTION);
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getDisplayName()
	 */
	public String getDisplayName() {
		return InfoServerESDMessageUtil.getString(MSG_WORKSPACE_WRITER_DISPLAYNAME);
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#newInstance()
	 */
	public IWorkspaceResourceWriter newInstance() {
		return new InfoServerWorkspaceWriter();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#acceptsImportResult(com.ibm.adapter.framework.api.IImportResult)
	 */
	public boolean acceptsImportResult(IImportResult importResult) {
		return (importResult instanceof InfoServerImportResult);
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getAcceptedImportKinds()
	 */
	public QName[] getAcceptedImportKinds() {
		// Only the single InfoServer import kind is accepted, matching acceptsImportResult, which
		// takes only InfoServerImportResult.
		QName[] importKinds = new QName[1];
		importKinds[0] = new QName("com/ibm/is/esd", "InfoServerImportKind");
		return importKinds;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getName()
	 */
	public QName getName() {
        return new QName("com/ibm/is/esd",
                         "InfoServerWorkspaceResourceWriter");
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getOutputKind()
	 */
	public QName getOutputKind() {
        return new QName("com/ibm/is/esd",
                "InfoServerOutputKind");
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getClassification()
	 */
	public Classification[] getClassification() {
		return fClassifications;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#setClassification(com.ibm.adapter.framework.api.classification.Classification[])
	 */
	public void setClassification(Classification[] classifications) {
		fClassifications = classifications;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.api.IImportEnvironment, com.ibm.adapter.framework.api.IImportResult)
	 */
	public IPropertyGroup initialize(IImportEnvironment importEnv, IImportResult importResult) throws ImportException 
	{
		// Cast the incoming import result to be an instance of InfoServerImportResult
		fImportResult = (InfoServerImportResult)importResult;
		
		BasePropertyGroup workspaceWriterGroup;
		
		// Any CoreException from building the group or its properties is logged and rethrown as an
		// ImportException, so no partial group is returned.
		try {
			
			workspaceWriterGroup =
				PropertyGroupUtil.createBasePropertyGroup(PG_WORKSPACE_WRITER_INIT_PROPERTYGROUP);
			
			String moduleDisplayName = InfoServerESDMessageUtil.getString(PG_WORKSPACE_WRITER_MODULE_PROPERTY);
			
			WBIModuleProjectProperty moduleProperty =
				new WBIModuleProjectProperty(moduleDisplayName, WBIModuleProjectProperty.MODULE_PROPERTY_DESCRIPTION, workspaceWriterGroup);

			// Initialize a folder property.
			final ProjectRelativeFolderProperty folderProp = 
				new ProjectRelativeFolderProperty(workspaceWriterGroup);
						
			// Create a listener for the module property so that when it changes, the folder property
			// will also be updated to be on the module that is currently selected.
			moduleProperty.addPropertyChangeListener(
					new IPropertyChangeListener() {
						// Keeps the folder property on the currently selected module; a new value
						// that is not an IProject, including null, leaves the folder property
						// unchanged.
						public void propertyChange(PropertyChangeEvent changeEvent) {
							Object newValue = changeEvent.getNewValue();
													
							if (newValue instanceof IProject) {
													
								IProject module = (IProject)newValue;
								folderProp.setWbiModule(module);
							}
						}
					});
			
			// Property that lets the user configure if they want to actually create an
			// import from the service.  The default is to create the import
			BaseSingleValuedProperty importProperty =
				PropertyGroupUtil.createSingleValuedProperty(PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY, 
					Boolean.class, workspaceWriterGroup);
			
			// All three flags are required Booleans with defaults, so createImports and
			// createWSDLs unbox their values directly.
			importProperty.setRequired(true);
			importProperty.setDefaultValue(Boolean.TRUE);
			
			// Property that lets the user configure if they want to extract BOs out of the WSDL.
			// The default is not to extract any BOs.
			BaseSingleValuedProperty extractBosProperty = 
				PropertyGroupUtil.createSingleValuedProperty(PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY, 
					Boolean.class, workspaceWriterGroup);
			
			extractBosProperty.setRequired(true);
			extractBosProperty.setDefaultValue(Boolean.FALSE);
			
			// Property that lets the user configure if they want to explicitly annotate
			// the WSDL of the selected services.  The default is true.
			BaseSingleValuedProperty annotateProperty = 
				PropertyGroupUtil.createSingleValuedProperty(PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL, 
					Boolean.class, workspaceWriterGroup);
			
			annotateProperty.setRequired(true);
			annotateProperty.setDefaultValue(Boolean.TRUE);
			
		} catch (CoreException e) {
			EsdPlugin.getDefault().logException(e);
			String message = InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.CouldNotCreatePropertyGroup");
			throw new ImportException(message, e);
		}
		
		return workspaceWriterGroup;
	}
	
	/**
	 * Retrieves the definition described by the given input stream returned as the first root content
	 * object.
	 * 
	 * @param wsdlInputStream The input stream to load the definition from
	 * @return Definition The WSDL definition loaded as the first root content
	 * @throws IOException If the stream cannot be read
	 */
	Definition getWSDLDefinition(InputStream wsdlInputStream) throws IOException {
		// The URI is never written to; its ".wsdl" extension only selects the EMF resource factory
		// that parses the stream as WSDL.
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.createResource(URI.createURI("dummy.wsdl")); //$NON-NLS-1$
		resource.load(wsdlInputStream, null);
		// Assumes the stream holds a WSDL document: empty contents throw IndexOutOfBoundsException
		// and a different root type throws ClassCastException.
		return (Definition) resource.getContents().get(0);
	}
	
	/**
	 * Determines if a WSDL artifact already exists in the workspace.  A WSDL is considered
	 * to exist if an existing one has the same namespace, service names and 
	 * porttype names.
	 * 
	 * @param wsdlDefinition The definition to inspect
	 * @param existingDefinitions The WSDLs that already exist in the workspace
	 * @return Definition The existing WSDL definition matching the given definition,
	 *         else null
	 */
	Definition wsdlAlreadyExists(Definition wsdlDefinition, Definition[] existingDefinitions) {
		
		Definition existingDef = null;
		
		Set serviceNames = wsdlDefinition.getServices().keySet();
		Set portTypeNames = wsdlDefinition.getPortTypes().keySet();
		String namespace = wsdlDefinition.getTargetNamespace();
		
		// A match needs the same target namespace and exactly the same sets of service names and
		// port type names, in any order; the first match wins.
		for (int i = 0; i < existingDefinitions.length; i++) {
			Definition def = existingDefinitions[i];
			
			if (def.getTargetNamespace().equals(namespace)) {
				Set existingServiceNames = def.getServices().keySet();
				if (serviceNames.equals(existingServiceNames)) {
					Set existingPortTypeNames = def.getPortTypes().keySet();
					if (portTypeNames.equals(existingPortTypeNames)) {
						existingDef = def;
						break;
					}
				}
			}			
		}
		
		return existingDef;
	}
	
	/**
	 * Retrieves the bytes of a WSDL from a URL string.
	 *  
	 * @param url The URL to retrieve the bytes from
	 * @return byte[] The bytes of the WSDL content
	 * @throws IOException If a problem occurs attempting to read the WSDL
	 */
	byte[] retrieveWSDLAtURL(String url) throws IOException {
		URL wsdlURL = new URL(url);
		// The whole document is buffered in memory, 4096 bytes per read, so it can be parsed and
		// then written out again from the same bytes.
		InputStream inputStream = wsdlURL.openStream();
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		int read;
		byte buffer[] = new byte[4096];
		
		while((read = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, read);
		}
		bos.close();
		
		byte[] wsdlContents = bos.toByteArray();
		
		inputStream.close();
		
		return wsdlContents;
	}
	
	/**
	 * Creates the file in the workspace.
	 * 
	 * @param fileToCreate The file to create
	 * @param iFolder The folder to create before the file, or null
	 * @param isLink Not used
	 * @param contents The contents of the file
	 * @param iProgressMonitor The progress monitor
	 * @throws ImportException If the creation fails
	 */
	void createFile(IFile fileToCreate, IFolder iFolder, boolean isLink, InputStream contents, IProgressMonitor iProgressMonitor) throws ImportException {
		
		IProgressMonitor progressMonitor = iProgressMonitor;
		
		// Callers in this class pass null, so a no-op monitor is used.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		try {
			
			// Make sure the folder exists
			if (iFolder != null) {
				// The folder is created first because creating a file under a missing parent
				// fails.
				ProjectRelativeFolderProperty.createFolder(iFolder);
			}
			
			// With force set to false, creation fails if the file already exists or is out of sync
			// with the file system; the CoreException is reported as an ImportException naming the
			// file.
			fileToCreate.create(contents, false, progressMonitor);
			
		} catch (CoreException e) {
			EsdPlugin.getDefault().logException(e);
			String message = InfoServerESDMessageUtil.getString(MSG_COULD_NOT_CREATE_FILE, fileToCreate.getName());
			throw new ImportException(message, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup, com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public com.ibm.env.uri.URI writeToWorkspace(IPropertyGroup propertyGroup, IImportEnvironment env) throws ImportException {
		
		// Collects every file created during this run so a later failure can delete them all.
		List createdFiles = new ArrayList();
		
		IProgressMonitor progressMonitor = env.getProgressMonitor();
		
		WBIModuleProjectProperty moduleProp = (WBIModuleProjectProperty)propertyGroup.getProperty(WBIModuleProjectProperty.MODULE_PROPERTY_NAME);
		
		IProject module = moduleProp.getModule();
		
		ProjectRelativeFolderProperty folderProperty = (ProjectRelativeFolderProperty) propertyGroup.getProperty(
				ProjectRelativeFolderProperty.FOLDER_PROP_NAME);
		IFolder rootFolder = folderProperty.getIFolder();
		
		// Three units of work, one for each worked call below.
		progressMonitor.beginTask(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskName"), 3);
		
		try {
			
			// Read before any new file is written, so the duplicate check only compares against
			// WSDLs that were on the module before this run.
			Definition[] existingWSDLs = getExistingWSDLs(module);
			
			int workCount = 0;
			
			progressMonitor.worked(++workCount);
			
			// WSDLs are written before imports; an import refers to the port type, port and
			// service by namespace and name.
			createWSDLs(propertyGroup, progressMonitor, module, rootFolder, existingWSDLs, createdFiles);
			
			progressMonitor.worked(++workCount);
			
			createImports(propertyGroup, progressMonitor, module, createdFiles);
						
			progressMonitor.worked(++workCount);
			
		}
		catch (Exception e) {
			
			// If an exception occurs, make sure that all the files that were created are deleted.
			for (Iterator iter = createdFiles.iterator(); iter.hasNext(); ) {
				IFile next = (IFile)iter.next();
				try {
					next.delete(true, null);
				} catch (CoreException e1) {
					EsdPlugin.getDefault().logException(e1);
				}
			}
			
			// Other exceptions, such as the RuntimeException thrown on a serialization failure,
			// are wrapped so callers only see ImportException.
			if (e instanceof ImportException) {
				throw (ImportException)e;
			}
			else {
				throw new ImportException(e.getLocalizedMessage(), e);
			}
		}
		
		progressMonitor.done();
		
		return null;
	}
	
	/**
	 * Creates the SCDL imports from the InfoServer services and add them to the list indicating
	 * that they have been created.
	 * 
	 * @param propertyGroup The property group
	 * @param progressMonitor The progress monitor
	 * @param module The module to create them on
	 * @param createdFiles The list of files that were created
	 * @throws ImportException If the creation of the imports fails
	 */
	private void createImports(IPropertyGroup propertyGroup, IProgressMonitor progressMonitor, IProject module, List createdFiles) throws ImportException {
		
		BaseSingleValuedProperty doCreate = (BaseSingleValuedProperty)propertyGroup
				.getProperty(PG_WORKSPACE_WRITER_CREATE_IMPORT_PROPERTY);
		
		// Imports are created only when the create-import flag is true, which is the default.
		if ((Boolean)doCreate.getValue()) {
			
			progressMonitor.setTaskName(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskCreateImports"));
						
			for (Iterator iter = fImportResult.iterator(); iter.hasNext(); ) {
			
				ServiceImportData serviceData = (ServiceImportData)iter.next();
				
				final String extension = "import";
				
				IFile fileToCreate = 
					BORefactorUtil.getNewFile(module, null, serviceData.getServiceName(), extension);

				// The name comes from the returned file, so the import name follows whatever file
				// name was chosen, even if it differs from the service name.
				String fileName = fileToCreate.getName();
				
				// Strips the dot and the extension, e.g. "Orders.import" gives "Orders".
				String shortFileName = fileName.substring(0, 
						fileName.length() - 1 - fileToCreate.getFileExtension().length());
				
				progressMonitor.subTask(shortFileName);
				
				String namespace = serviceData.getNamespace();
				String lookupString = serviceData.getEndpoint();
				String wsdlPort = serviceData.getWsdlPort();
				String wsdlService = serviceData.getServiceName();
				
				// Same result as shortFileName whenever the extension is "import".
				String scdlName = fileName.substring(0, fileName.length() - extension.length() - 1);
								 
				// porttype
				String portTypeName = serviceData.getServiceName();
								 
				// Suffix counter used to find an unused namespace prefix
				int i = 1;

				DocumentRoot documentRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
				Import importNode = SCDLFactory.eINSTANCE.createImport();
				  
				String scdlNamespacePrefix = "is";
				Map map = documentRoot.getXMLNSPrefixMap();
				while (map.containsKey(scdlNamespacePrefix)) 
				{
					scdlNamespacePrefix = "is" + i; //$NON-NLS-1$
					i ++;
				}
				map.put(scdlNamespacePrefix, namespace);
				
				documentRoot.setImport(importNode);
				importNode.setDisplayName(scdlName);
				importNode.setName(scdlName);
				
				InterfaceSet interfaceSet = SCDLFactory.eINSTANCE.createInterfaceSet();
				importNode.setInterfaceSet(interfaceSet);

				// Let's add the portType
				WSDLPortType wsdlPortType = WSDLFactory.eINSTANCE.createWSDLPortType();
				interfaceSet.getInterfaces().add(wsdlPortType);               
				// The port type name is the service name, so the WSDL must declare a port type
				// named after its service.
				wsdlPortType.setPortType(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, portTypeName,
				  scdlNamespacePrefix));

				WebServiceImportBinding binding = WebServiceFactory.eINSTANCE.createWebServiceImportBinding();
				importNode.setBinding(binding);
				binding.setEndpoint(lookupString);
				binding.setPort(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, wsdlPort,
				                                                                  scdlNamespacePrefix));
				binding.setService(new org.eclipse.emf.ecore.xml.type.internal.QName(namespace, wsdlService,
				                                                                     scdlNamespacePrefix));

				// Serialized in memory; the ".import" URI only selects the SCDL resource factory
				// and is never written to.
				byte[] scdlBytes = new byte[0];
				
				try {
					
					ResourceSet resourceSet = new ResourceSetImpl();
					Resource resource = resourceSet.createResource(URI.createURI("dummy.import")); //$NON-NLS-1$
					resource.getContents().add(documentRoot);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					resource.save(bos, null);
					bos.close();
					
					scdlBytes = bos.toByteArray();
	            
				} catch (IOException ioe) {
					EsdPlugin.getDefault().logException(ioe);
					// The unchecked exception is wrapped by writeToWorkspace, which also deletes
					// any files already created.
					throw new RuntimeException(ioe);
				} 
				
				InputStream contents = new ByteArrayInputStream(scdlBytes);
				// The file goes where getNewFile placed it; no folder is created first.
				createFile(fileToCreate, null, false, contents, null);
				
				// The file was created, so add it to the list of created files so it can be
				// deleted if a later step fails
				createdFiles.add(fileToCreate);
			}
		}
	}
	
	/**
	 * Creates the WSDL files from the InfoServer service data and add them to the list indicating
	 * that they have been created.
	 * 
	 * @param propertyGroup The property group
	 * @param progressMonitor The progress monitor
	 * @param module The module to create them on
	 * @param moduleRootFolder The root folder on the module to create them in
	 * @param existingWSDLs The existing WSDLs on the module
	 * @param createdFiles The list of files that were created
	 * @throws ImportException If the creation of the WSDLs fails
	 */
	private void createWSDLs(IPropertyGroup propertyGroup, IProgressMonitor progressMonitor, IProject module, IFolder moduleRootFolder, Definition[] existingWSDLs, List createdFiles) throws ImportException {
		
		// Unboxed directly; the property is required and has a default of true.
		BaseSingleValuedProperty explicitlyAnnotateProp = (BaseSingleValuedProperty)propertyGroup
				.getProperty(PG_WORKSPACE_WRITER_EXPLICITLY_ANNOTATE_WSDL);
		
		boolean doExplicitlyAnnotate = ((Boolean)explicitlyAnnotateProp.getValue()).booleanValue();
		
		progressMonitor.setTaskName(InfoServerESDMessageUtil.getString("InfoServerWorkspaceWriter.PMTaskExtractWSDLs"));
		
		// Maps the URL of the WSDL to the IFile representing it on the module, so that a WSDL
		// referenced by several of the selected services is only created once.
		Map urlToFileMap = new HashMap();
		
		// A WSDL referenced by several selected services is fetched and written only once.
		for (Iterator iter = fImportResult.iterator(); iter.hasNext(); ) {
			
			ServiceImportData serviceData = (ServiceImportData)iter.next();
			
			// The map is filled only when a new file is created, because an existing match aborts
			// the whole run.
			if (!urlToFileMap.containsKey(serviceData.getUrl())) {
				
				IFile wsdlFile = null;
				
				byte[] wsdlBytes = null;
				Definition wsdlDef = null;
				
				String wsdlURLString = serviceData.getUrl();
				
				progressMonitor.subTask(wsdlURLString);
				
				try {
					wsdlBytes = retrieveWSDLAtURL(wsdlURLString);
					// Parsing from the buffered bytes keeps them available as a fallback when the
					// definition has no resource to save from.
					wsdlDef = getWSDLDefinition(new ByteArrayInputStream(wsdlBytes));
				} catch (IOException e) {
					EsdPlugin.getDefault().logException(e);
					String message = InfoServerESDMessageUtil.getString(MSG_RETRIEVE_WSDL_FAILED, wsdlURLString);
					throw new ImportException(message, e);
				}
				
				if (doExplicitlyAnnotate) {
					// The definition is changed in place, so the re-serialized bytes and the
					// duplicate check below both see the annotations.
					WSDLAnnotator.annotateInformationServiceWSDL(wsdlDef, serviceData);
				}
				
				// Re-serialize the definition so the bytes written to the workspace include any annotations
				Resource resource = wsdlDef.eResource();
				// Without a resource, the fetched bytes are written unchanged and any annotations
				// are lost.
				if (resource != null) {
					try {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						resource.save(bos, null);
						wsdlBytes = bos.toByteArray();
						bos.close();
					} catch (IOException ioe) {
						EsdPlugin.getDefault().logException(ioe);
						throw new RuntimeException(ioe);
					}
				}
				
				// Compare the parsed definition to see if it already exists
				
				Definition existingWSDL = wsdlAlreadyExists(wsdlDef, existingWSDLs);
				// Only WSDLs on the module before this run are compared; files created earlier in
				// this loop are not in existingWSDLs.
				if (existingWSDL == null) {
					
					// Need to create the file
										
					wsdlFile =
						BORefactorUtil.getNewFile(module, moduleRootFolder, serviceData.getServiceName(), "wsdl");
					
					InputStream inputStream = 
						new ByteArrayInputStream(wsdlBytes);
					
					// Added to createdFiles only after createFile succeeds, so a failed creation
					// is never deleted by the rollback.
					createFile(wsdlFile, moduleRootFolder, false, inputStream, null);
					
					// If no exceptions, added to created files list
					createdFiles.add(wsdlFile);
					
					// Add to the map
					urlToFileMap.put(serviceData.getUrl(), wsdlFile);
					
					// Extract the business objects, only if we created the file
					BaseSingleValuedProperty extractBOsProp = (BaseSingleValuedProperty)propertyGroup
							.getProperty(PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY);
					
					// Business objects are extracted only from a newly created WSDL, and the files
					// produced are tracked for rollback.
					boolean doExtractBOs = ((Boolean)extractBOsProp.getValue()).booleanValue();
					
					if (doExtractBOs) {
						
						try {
							Collection boFiles = BORefactorUtil.extractBOsFromWSDL(wsdlFile, module, moduleRootFolder);
							createdFiles.addAll(boFiles);
						} catch (Exception e) {
							EsdPlugin.getDefault().logException(e);
							String message = InfoServerESDMessageUtil.getString(MSG_EXTRACT_BOS_FAILED);
							throw new ImportException(message, e);
						}
					}
					
				} else {
					// Tell the user that the WSDL already exists
					
					String message = InfoServerESDMessageUtil.getString(MSG_WSDL_ALREADY_EXISTS, new Object[]{
							serviceData.getServiceName(),
							existingWSDL.getLocation()
					});
					
					// A matching WSDL is treated as an error: the whole import stops, and
					// writeToWorkspace deletes every file created so far.
					SimpleStatus status = new SimpleStatus(STATUS_ID_WSDL_ALREADY_EXISTS, message, IStatus.ERROR);
					
					throw new ImportException(status);
				}
			}
		}
	}
	
	/**
	 * Returns the parsed WSDL Definitions of all the WSDLs that already exist on the specified module.
	 * 
	 * @param module The module to find the existing WSDLs for
	 * @return Definition[] The parsed definitions for all the WSDLs. 
	 * @throws ImportException If a problem occurs parsing the WSDL definition
	 */
	private Definition[] getExistingWSDLs(IProject module) throws ImportException {
		
		// Every interface on the module is parsed, so one unreadable WSDL aborts the import.
		InterfaceArtifact[] existingWSDLs = IndexSystemUtils.getInterfaces(module, true);
		
		Definition[] definitions = new Definition[existingWSDLs.length];
		
		for (int i = 0; i < existingWSDLs.length; i++) {
			
			InterfaceArtifact next = existingWSDLs[i];
			IFile wsdlFile = next.getSourceFile();
			
			try {
				InputStream inputStream = wsdlFile.getContents();
				Definition wsdlDef = getWSDLDefinition(inputStream);
				
				// Set the definition's location to the project relative path of the file
				wsdlDef.setLocation(wsdlFile.getProjectRelativePath().toString());
				definitions[i] = wsdlDef;
				
			} catch (Exception e) {
				EsdPlugin.getDefault().logException(e);
				String message = InfoServerESDMessageUtil.getString(MSG_COULD_NOT_READ_FILE, wsdlFile.getName());
				throw new ImportException(message, e);
			}
		}
		return definitions;
	}	
}
