/*
 * Stand-in for com.ibm.wbit.bpel.ui.details.providers.VariableTreeContentProvider of the WID BPEL editor: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.details.providers;

public class VariableTreeContentProvider {
}
