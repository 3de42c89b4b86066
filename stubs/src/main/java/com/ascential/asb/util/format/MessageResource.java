// Stand-in for ASB's MessageResource (not served): a message id whose text stands in a resource bundle.
package com.ascential.asb.util.format;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MessageResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fBundleName;

	private final String fId;

	public MessageResource(String bundleName, String id) {
		fBundleName = bundleName;
		fId = id;
	}

	public String format(Object[] parameters) {
		return fId + ": " + MessageFormat.format(ResourceBundle.getBundle(fBundleName).getString(fId), parameters);
	}
}
