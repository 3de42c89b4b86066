/*
 * Stand-in for com.ibm.wbit.visual.utils.editmodel.IEditModelCommand of WebSphere Integration Developer (WID):
 * a command that names the resources it touches, so the edit model knows which ones become dirty.
 */
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.emf.ecore.resource.Resource;

public interface IEditModelCommand {

	Resource[] getResources();

	Resource[] getModifiedResources();
}
