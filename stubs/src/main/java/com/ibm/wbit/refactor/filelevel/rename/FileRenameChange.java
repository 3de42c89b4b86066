/*
 * Stand-in for com.ibm.wbit.refactor.filelevel.rename.FileRenameChange of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.rename;

public class FileRenameChange {
}
