/*
 * Stand-in for com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.rename;

public class FileRenameArguments {
}
