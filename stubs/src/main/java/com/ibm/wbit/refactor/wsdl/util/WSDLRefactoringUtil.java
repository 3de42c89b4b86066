/*
 * Stand-in for com.ibm.wbit.refactor.wsdl.util.WSDLRefactoringUtil of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.wsdl.util;

public class WSDLRefactoringUtil {
}
