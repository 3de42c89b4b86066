/*
 * Stand-in for com.ibm.wbit.refactor.wsdl.util.WSDLRefactoringUtil of WebSphere Integration Developer (WID):
 * only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.wsdl.util;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.ui.logicalview.model.DataTypeArtifactElement;

public class WSDLRefactoringUtil {

	/**
	 * Moves complex types defined inline in the WSDL into schema files of their own beside it: each file holds
	 * the type, and the WSDL's schema imports it instead. Both the new files and the WSDL are saved.
	 *
	 * @param bo2File the names of the types (QName) and the names of their new files (String)
	 */
	public static void extractBO(Map bo2File, WSDLResourceImpl wsdl, IProgressMonitor monitor) throws IOException {
		for (Iterator i = bo2File.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			QName name = (QName) entry.getKey();
			String fileName = (String) entry.getValue();
			for (XSDSchema schema : DataTypeArtifactElement.getSchemas(wsdl)) {
				XSDTypeDefinition type = find(schema, name);
				if (type == null) {
					continue;
				}
				XSDSchema boSchema = XSDFactory.eINSTANCE.createXSDSchema();
				boSchema.setTargetNamespace(name.getNamespace());
				boSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
				boSchema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
				boSchema.getQNamePrefixToNamespaceMap().put("tns", name.getNamespace()); //$NON-NLS-1$
				boSchema.getContents().add((XSDTypeDefinition) type.cloneConcreteComponent(true, false));
				Resource boResource = new XSDResourceFactoryImpl().createResource(wsdl.getURI().trimSegments(1).appendSegment(fileName));
				boResource.getContents().add(boSchema);
				boResource.save(Collections.EMPTY_MAP);

				schema.getContents().remove(type);
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(name.getNamespace());
				xsdImport.setSchemaLocation(fileName);
				schema.getContents().add(0, xsdImport);
				break;
			}
		}
		wsdl.save(Collections.EMPTY_MAP);
	}

	private static XSDTypeDefinition find(XSDSchema schema, QName name) {
		for (Object content : schema.getContents()) {
			if (content instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) content;
				if (name.getLocalName().equals(type.getName()) && name.getNamespace().equals(String.valueOf(type.getTargetNamespace()))) {
					return type;
				}
			}
		}
		return null;
	}
}
