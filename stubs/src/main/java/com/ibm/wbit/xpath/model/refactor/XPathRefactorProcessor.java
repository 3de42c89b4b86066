/*
 * Stand-in for the XPath refactoring of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.xpath.model.refactor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class XPathRefactorProcessor {

	private static final String PLUGIN_ID = "com.ibm.wbit.xpath.model"; //$NON-NLS-1$

	/**
	 * Renames, in the path expression that starts at the base type, the steps that name the renamed attribute
	 * (element) of the business object.
	 *
	 * @return OK with the new expression, or INFO when the expression does not go through the attribute
	 */
	public static XPathRefactorStatus refactorXPathExpressionPreChange(String boNamespace, String boName,
			String oldNamespace, String oldName, String newNamespace, String newName, String xpath,
			XSDComplexTypeDefinition baseType) {
		String[] steps = XPathRefactorUtility.steps(xpath);
		StringBuffer result = new StringBuffer(xpath.trim().startsWith("/") ? "/" : ""); //$NON-NLS-1$ //$NON-NLS-2$
		boolean changed = false;
		XSDTypeDefinition type = baseType;
		for (int i = 0; i < steps.length; i++) {
			String name = XPathRefactorUtility.localName(steps[i]);
			String step = steps[i];
			if (type != null && boName.equals(type.getName()) && boNamespace.equals(type.getTargetNamespace()) && oldName.equals(name)) {
				int start = step.indexOf(name, step.indexOf(':') + 1);
				step = step.substring(0, start) + newName + step.substring(start + name.length());
				changed = true;
			}
			result.append(i > 0 ? "/" : "").append(step); //$NON-NLS-1$ //$NON-NLS-2$
			XSDElementDeclaration element = type instanceof XSDComplexTypeDefinition
					? XPathRefactorUtility.findElement((XSDComplexTypeDefinition) type, name) : null;
			type = element == null ? null : element.getTypeDefinition();
		}
		return changed ? new XPathRefactorStatus(Status.OK_STATUS, result.toString())
				: new XPathRefactorStatus(new Status(IStatus.INFO, PLUGIN_ID, "The expression does not use " + oldName), xpath); //$NON-NLS-1$
	}
}
