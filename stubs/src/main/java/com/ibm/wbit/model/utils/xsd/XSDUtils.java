/*
 * Stand-in for com.ibm.wbit.model.utils.xsd.XSDUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.model.utils.xsd;

public class XSDUtils {
}
