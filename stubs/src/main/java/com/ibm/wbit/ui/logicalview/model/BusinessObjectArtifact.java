/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.index.util.QName;

/** A business object of the logical view: a complex type of an .xsd file of the module. */
public class BusinessObjectArtifact extends DataTypeArtifactElement {

	public BusinessObjectArtifact(IFile file, QName indexQName) {
		super(file, indexQName);
	}
}
