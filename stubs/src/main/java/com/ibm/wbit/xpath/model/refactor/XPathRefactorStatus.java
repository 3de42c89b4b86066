/*
 * Stand-in for com.ibm.wbit.xpath.model.refactor.XPathRefactorStatus of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.xpath.model.refactor;

public class XPathRefactorStatus {
}
