/*
 * Stand-in for the XPath refactoring of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.xpath.model.refactor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Follows a path expression (steps "a/b/c", each maybe with a prefix and a predicate) through the element
 * declarations of complex types.
 */
public class XPathRefactorUtility {

	/** The complex types the path goes through, starting at the base type, as "{namespace}name". */
	public static List getXPathDependencies(String xpath, XSDComplexTypeDefinition baseType) {
		List result = new ArrayList();
		XSDTypeDefinition type = baseType;
		String[] steps = steps(xpath);
		for (int i = 0; type instanceof XSDComplexTypeDefinition; i++) {
			if (type.getName() != null) {
				String name = new javax.xml.namespace.QName(type.getTargetNamespace(), type.getName()).toString();
				if (!result.contains(name)) {
					result.add(name);
				}
			}
			XSDElementDeclaration element = i < steps.length ? findElement((XSDComplexTypeDefinition) type, localName(steps[i])) : null;
			type = element == null ? null : element.getTypeDefinition();
		}
		return result;
	}

	/** The steps of the path. */
	static String[] steps(String xpath) {
		String path = xpath.trim();
		while (path.startsWith("/")) { //$NON-NLS-1$
			path = path.substring(1);
		}
		return path.length() == 0 ? new String[0] : path.split("/"); //$NON-NLS-1$
	}

	/** The name of the step, without its prefix and predicate. */
	static String localName(String step) {
		String name = step.indexOf('[') < 0 ? step : step.substring(0, step.indexOf('['));
		return name.substring(name.indexOf(':') + 1).trim();
	}

	/** The element of the given name in the content of the complex type, or null. */
	static XSDElementDeclaration findElement(XSDComplexTypeDefinition type, String name) {
		return type.getContentType() instanceof XSDParticle ? findElement((XSDParticle) type.getContentType(), name) : null;
	}

	private static XSDElementDeclaration findElement(XSDParticle particle, String name) {
		if (particle.getTerm() instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = ((XSDElementDeclaration) particle.getTerm()).getResolvedElementDeclaration();
			return name.equals(element.getName()) ? element : null;
		}
		if (particle.getTerm() instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) particle.getTerm()).getContents().iterator(); i.hasNext();) {
				XSDElementDeclaration element = findElement((XSDParticle) i.next(), name);
				if (element != null) {
					return element;
				}
			}
		}
		return null;
	}
}
