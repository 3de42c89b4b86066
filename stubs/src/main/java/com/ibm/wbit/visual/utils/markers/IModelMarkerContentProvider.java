/*
 * Stand-in for com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.visual.utils.markers;

public interface IModelMarkerContentProvider {
}
