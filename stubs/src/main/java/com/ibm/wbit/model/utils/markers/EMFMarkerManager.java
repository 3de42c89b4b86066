/*
 * Stand-in for com.ibm.wbit.model.utils.markers.EMFMarkerManager of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.model.utils.markers;

public class EMFMarkerManager {
}
