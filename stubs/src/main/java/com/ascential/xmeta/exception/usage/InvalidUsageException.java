// Stand-in for XMeta's InvalidUsageException (not served).
package com.ascential.xmeta.exception.usage;

import com.ascential.xmeta.exception.ServiceException;

public class InvalidUsageException extends ServiceException {

	public InvalidUsageException(String message) {
		super(message);
	}
}
