// Stand-in for XMeta's DataAccessException (not served).
package com.ascential.xmeta.exception.data;

import com.ascential.xmeta.exception.ServiceException;

public class DataAccessException extends ServiceException {

	public DataAccessException(String message) {
		super(message);
	}
}
