/*
 * Stand-in for com.ibm.wbit.bpel.refactor.util.BPELRefactorUtil of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.refactor.util;

public class BPELRefactorUtil {
}
