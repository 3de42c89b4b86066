/*
 * Stand-in for com.ibm.wbit.refactor.filelevel.move.FileMoveArguments of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.move;

public class FileMoveArguments {
}
