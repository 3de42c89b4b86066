/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

public class BusinessObjectArtifact {
}
