package com.ibm.is.bpel.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the plug-in, read from the bundle com.ibm.is.bpel.ui.messages.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.is.bpel.ui.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the text of the key, or the key between '!' if the bundle lacks it.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
