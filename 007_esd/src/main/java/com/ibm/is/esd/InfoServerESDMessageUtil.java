package com.ibm.is.esd;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the texts of the Information Server discovery plug-in from its bundle InfoServerESDMessages.
 */
public class InfoServerESDMessageUtil {

	private static final String BUNDLE_NAME = "com.ibm.is.esd.InfoServerESDMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * @param key the key of the text
	 * @return the text, or the key between '!' if the bundle has none
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * @param key the key of the text
	 * @param argument the value of its placeholder {0}
	 * @return the formatted text
	 */
	public static String getString(String key, Object argument) {
		return getString(key, new Object[] { argument });
	}

	/**
	 * @param key the key of the text
	 * @param arguments the values of its placeholders
	 * @return the formatted text
	 */
	public static String getString(String key, Object[] arguments) {
		return MessageFormat.format(getString(key), arguments);
	}
}
