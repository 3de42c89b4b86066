/*
 * Stand-in for com.ibm.wbit.bpel.ui.BPELUIPlugin of the WID BPEL editor: its error log.
 */
package com.ibm.wbit.bpel.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BPELUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.wbit.bpel.ui"; //$NON-NLS-1$

	/**
	 * This stub logs through java.util.logging rather than through an Eclipse plug-in log.
	 */
	public static void log(Throwable e) {
		Logger.getLogger(PLUGIN_ID).log(Level.SEVERE, e.getMessage(), e);
	}
}
