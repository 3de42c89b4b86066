/*
 * Stand-in for com.ibm.wbit.bpel.ui.expressions.IExpressionEditor of the WID BPEL editor: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.expressions;

public interface IExpressionEditor {
}
