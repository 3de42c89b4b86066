/*
 * Stand-in for com.ibm.wbit.refactor.filelevel.move.FileMoveChange of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.move;

public class FileMoveChange {
}
