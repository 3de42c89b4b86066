/*
 * Stand-in for com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand of WebSphere Integration Developer
 * (WID): an edit model command whose modified resources are the resources it names.
 */
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditModelCommand extends Command implements IEditModelCommand {

	public abstract Resource[] getResources();

	public Resource[] getModifiedResources() {
		return getResources();
	}
}
