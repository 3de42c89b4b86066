/*
 * Stand-in for org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement of the WST WSDL model (not served): only the members the plug-in calls.
 */
package org.eclipse.wst.wsdl;

public interface XSDSchemaExtensibilityElement {
}
