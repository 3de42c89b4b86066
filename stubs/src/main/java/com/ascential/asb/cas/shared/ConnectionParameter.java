// Stand-in for the connector access service's ConnectionParameter (not served): a named, typed parameter value of a data connection.
package com.ascential.asb.cas.shared;

import java.io.Serializable;

public class ConnectionParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;

	private final int fType;

	private final String fValue;

	public ConnectionParameter(String name, int type, String value) {
		fName = name;
		fType = type;
		fValue = value;
	}

	public String getName() {
		return fName;
	}

	public int getType() {
		return fType;
	}

	public String getValue() {
		return fValue;
	}
}
