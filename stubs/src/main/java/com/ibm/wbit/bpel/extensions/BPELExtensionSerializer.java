/*
 * Stand-in for com.ibm.wbit.bpel.extensions.BPELExtensionSerializer of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.extensions;

public interface BPELExtensionSerializer {
}
