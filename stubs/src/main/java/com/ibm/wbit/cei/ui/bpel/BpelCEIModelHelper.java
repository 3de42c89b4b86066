/*
 * Stand-in for com.ibm.wbit.cei.ui.bpel.BpelCEIModelHelper of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.cei.ui.bpel;

public class BpelCEIModelHelper {
}
