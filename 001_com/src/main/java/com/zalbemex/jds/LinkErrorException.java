package com.zalbemex.jds;

/**
 * This Java exception extends RuntimeException and is declared by readRow(), writeRow(), and rejectRow()
 * for a link error.
 */
public class LinkErrorException extends RuntimeException {
	/**
	 * Fixed so serialized instances still deserialize after this class changes; RuntimeException
	 * is Serializable.
	 */
	private static final long serialVersionUID = 1L;
}
