package com.ibm.is.isf.j2ee.impl.was.security;

import java.util.regex.Pattern;

/**
 * A user registry search pattern: '*' matches any characters, everything else stands for itself.
 */
public class RegExpSample {

	private Pattern pattern;

	public RegExpSample(String pattern) {
		this.pattern = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
	}

	public boolean match(String name) {
		return name != null && pattern.matcher(name).matches();
	}
}
