/*
 * Stand-in for com.ibm.wbit.refactor.utils.bpel.SetDirectReferenceRunnable of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils.bpel;

public class SetDirectReferenceRunnable {
}
