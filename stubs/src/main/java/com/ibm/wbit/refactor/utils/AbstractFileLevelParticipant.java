/*
 * Stand-in for com.ibm.wbit.refactor.utils.AbstractFileLevelParticipant of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

public abstract class AbstractFileLevelParticipant {
}
