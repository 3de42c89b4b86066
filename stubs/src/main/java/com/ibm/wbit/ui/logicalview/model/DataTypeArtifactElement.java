/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.DataTypeArtifactElement of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import com.ibm.wbit.index.util.QName;

/** A data type of the logical view: a named type defined in a file of the module. */
public class DataTypeArtifactElement {

	private final IFile fFile;
	private final QName fIndexQName;

	public DataTypeArtifactElement(IFile file, QName indexQName) {
		fFile = file;
		fIndexQName = indexQName;
	}

	public QName getIndexQName() {
		return fIndexQName;
	}

	public IFile getPrimaryFile() {
		return fFile;
	}

	/** The type, read from its file into the resource set. */
	public XSDTypeDefinition getDataType(ResourceSet resourceSet) {
		try {
			for (XSDSchema schema : getSchemas(load(resourceSet, fFile))) {
				for (XSDTypeDefinition type : schema.getTypeDefinitions()) {
					if (fIndexQName.getLocalName().equals(type.getName())
							&& fIndexQName.getNamespace().equals(String.valueOf(type.getTargetNamespace()))) {
						return type;
					}
				}
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/** Loads the .xsd or .wsdl file into the resource set. */
	public static Resource load(ResourceSet resourceSet, IFile file) throws IOException {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		Resource resource = resourceSet.getResource(uri, false);
		if (resource == null) {
			resource = "wsdl".equalsIgnoreCase(file.getFileExtension()) ? new WSDLResourceImpl(uri) //$NON-NLS-1$
					: new XSDResourceFactoryImpl().createResource(uri);
			resourceSet.getResources().add(resource);
			resource.load(resourceSet.getLoadOptions());
		}
		return resource;
	}

	/** The schema of an .xsd resource, or the schemas in the types of a .wsdl resource. */
	public static List<XSDSchema> getSchemas(Resource resource) {
		List<XSDSchema> schemas = new ArrayList<XSDSchema>();
		for (Object content : resource.getContents()) {
			if (content instanceof XSDSchema) {
				schemas.add((XSDSchema) content);
			} else if (content instanceof Definition && ((Definition) content).getTypes() != null) {
				for (Object element : ((Definition) content).getTypes().getExtensibilityElements()) {
					if (element instanceof XSDSchemaExtensibilityElement) {
						schemas.add(((XSDSchemaExtensibilityElement) element).getSchema());
					}
				}
			}
		}
		return schemas;
	}
}
