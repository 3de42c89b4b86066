/*
 * Stand-in for com.ibm.wbit.model.utils.xsd.XSDUtils of WebSphere Integration Developer (WID): only the members
 * the plug-in calls.
 */
package com.ibm.wbit.model.utils.xsd;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

public class XSDUtils {

	/** The declaration that a reference, particle or attribute use stands for; any other object itself. */
	public static Object resolveXSDObject(Object object) {
		if (object instanceof XSDParticle) {
			return resolveXSDObject(((XSDParticle) object).getTerm());
		}
		if (object instanceof XSDAttributeUse) {
			return resolveXSDObject(((XSDAttributeUse) object).getAttributeDeclaration());
		}
		if (object instanceof XSDElementDeclaration) {
			return ((XSDElementDeclaration) object).getResolvedElementDeclaration();
		}
		if (object instanceof XSDAttributeDeclaration) {
			return ((XSDAttributeDeclaration) object).getResolvedAttributeDeclaration();
		}
		return object;
	}
}
