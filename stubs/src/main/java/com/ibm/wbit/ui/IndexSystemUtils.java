/*
 * Stand-in for com.ibm.wbit.ui.IndexSystemUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact;
import com.ibm.wbit.ui.logicalview.model.DataTypeArtifactElement;
import com.ibm.wbit.ui.logicalview.model.InterfaceArtifact;
import com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact;

/** Finds the data types of a module by reading its files (where WID asks its index). */
public class IndexSystemUtils {

	/** The named complex types of the .xsd files of the project (and the projects it references). */
	public static BusinessObjectArtifact[] getBusinessObjects(IProject project, boolean includeReferencedProjects) {
		List result = find(project, includeReferencedProjects, "xsd"); //$NON-NLS-1$
		return (BusinessObjectArtifact[]) result.toArray(new BusinessObjectArtifact[result.size()]);
	}

	/** The named complex types defined inline in the .wsdl files of the project (and the projects it references). */
	public static DataTypeArtifactElement[] getWSDLBusinessObjects(IProject project, boolean includeReferencedProjects) {
		List result = find(project, includeReferencedProjects, "wsdl"); //$NON-NLS-1$
		return (DataTypeArtifactElement[]) result.toArray(new DataTypeArtifactElement[result.size()]);
	}

	/** The interfaces (port types) of the .wsdl files of the project (and the projects it references). */
	public static InterfaceArtifact[] getInterfaces(IProject project, boolean includeReferencedProjects) {
		List result = new ArrayList();
		for (Map.Entry<IFile, Definition> wsdl : definitions(project, includeReferencedProjects).entrySet()) {
			for (Object name : wsdl.getValue().getPortTypes().keySet()) {
				javax.xml.namespace.QName portType = (javax.xml.namespace.QName) name;
				result.add(new InterfaceArtifact(wsdl.getKey(), new QName(portType.getNamespaceURI(), portType.getLocalPart())));
			}
		}
		return (InterfaceArtifact[]) result.toArray(new InterfaceArtifact[result.size()]);
	}

	/** The ports of the services of the .wsdl files of the project (and the projects it references). */
	public static WebServicePortArtifact[] getWebServicePorts(IProject project, boolean includeReferencedProjects) {
		List result = new ArrayList();
		for (Map.Entry<IFile, Definition> wsdl : definitions(project, includeReferencedProjects).entrySet()) {
			for (Object service : wsdl.getValue().getServices().values()) {
				for (Object port : ((Service) service).getPorts().values()) {
					result.add(new WebServicePortArtifact(wsdl.getKey(), new QName(wsdl.getValue().getTargetNamespace(), ((Port) port).getName())));
				}
			}
		}
		return (WebServicePortArtifact[]) result.toArray(new WebServicePortArtifact[result.size()]);
	}

	/** The definition of each .wsdl file of the project (and the projects it references); a file that cannot be read has none. */
	private static Map<IFile, Definition> definitions(IProject project, boolean includeReferencedProjects) {
		Map<IFile, Definition> definitions = new LinkedHashMap<IFile, Definition>();
		ResourceSet resourceSet = new ResourceSetImpl();
		for (Iterator i = files(project, includeReferencedProjects, "wsdl").iterator(); i.hasNext();) { //$NON-NLS-1$
			IFile file = (IFile) i.next();
			try {
				definitions.put(file, (Definition) DataTypeArtifactElement.load(resourceSet, file).getContents().get(0));
			} catch (IOException e) {
				// a file that cannot be read defines nothing
			}
		}
		return definitions;
	}

	private static List find(IProject project, boolean includeReferencedProjects, final String extension) {
		List files = files(project, includeReferencedProjects, extension);
		List result = new ArrayList();
		ResourceSet resourceSet = new ResourceSetImpl();
		for (Iterator i = files.iterator(); i.hasNext();) {
			IFile file = (IFile) i.next();
			try {
				for (XSDSchema schema : DataTypeArtifactElement.getSchemas(DataTypeArtifactElement.load(resourceSet, file))) {
					for (XSDTypeDefinition type : schema.getTypeDefinitions()) {
						if (type instanceof XSDComplexTypeDefinition && type.getName() != null) {
							QName name = new QName(type.getTargetNamespace(), type.getName());
							result.add("xsd".equals(extension) ? new BusinessObjectArtifact(file, name) : new DataTypeArtifactElement(file, name)); //$NON-NLS-1$
						}
					}
				}
			} catch (IOException e) {
				// a file that cannot be read defines no types
			}
		}
		return result;
	}

	/** The files of the project (and the projects it references) that have the extension. */
	private static List files(IProject project, boolean includeReferencedProjects, final String extension) {
		final List files = new ArrayList();
		List projects = new ArrayList();
		projects.add(project);
		try {
			if (includeReferencedProjects) {
				for (IProject referenced : project.getReferencedProjects()) {
					projects.add(referenced);
				}
			}
			for (Iterator i = projects.iterator(); i.hasNext();) {
				IProject p = (IProject) i.next();
				if (p.isAccessible()) {
					p.accept(resource -> {
						if (resource.getType() == IResource.FILE && extension.equalsIgnoreCase(resource.getFileExtension())) {
							files.add(resource);
						}
						return true;
					});
				}
			}
		} catch (CoreException e) {
			return new ArrayList();
		}
		return files;
	}
}
