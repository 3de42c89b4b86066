/*
 * Stand-in for com.ibm.wbit.bpel.ui.expressions.DefaultExpressionEditor of the WID BPEL editor: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.expressions;

public class DefaultExpressionEditor implements IExpressionEditor {
}
