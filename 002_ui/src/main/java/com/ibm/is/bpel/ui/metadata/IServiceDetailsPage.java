/*
 * Contract for pages that show an operation's details. init supplies the operation, credentials
 * and extra data, and canDisplayObject reports whether the page applies.
 */
package com.ibm.is.bpel.ui.metadata;

import java.io.Serializable;

import org.eclipse.jface.dialogs.IDialogPage;

/**
 * Interface for service details pages
 */
public interface IServiceDetailsPage extends IDialogPage
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;
	
	void init(InfoServerOperation operation,Serializable auth, Object data);
	boolean canDisplayObject(InfoServerOperation operation);
	String getName();
	void setName(String name);
}
