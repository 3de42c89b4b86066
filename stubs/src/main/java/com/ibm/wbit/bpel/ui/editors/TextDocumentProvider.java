/*
 * Stand-in for com.ibm.wbit.bpel.ui.editors.TextDocumentProvider of the WID BPEL editor: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.editors;

public class TextDocumentProvider {
}
