// Stand-in for XMeta's ServiceException (not served).
package com.ascential.xmeta.exception;

public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
