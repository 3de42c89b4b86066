/*
 * Stand-in for the XPath refactoring of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.xpath.model.refactor;

import org.eclipse.core.runtime.IStatus;

/** The outcome of refactoring an XPath expression: OK with the new expression, or why nothing changed. */
public class XPathRefactorStatus {

	private final IStatus fStatus;
	private final String fNewXPathExpression;

	public XPathRefactorStatus(IStatus status, String newXPathExpression) {
		fStatus = status;
		fNewXPathExpression = newXPathExpression;
	}

	public IStatus getStatus() {
		return fStatus;
	}

	public String getNewXPathExpression() {
		return fNewXPathExpression;
	}
}
