package com.zalbemex.jds;

/**
 * This Java exception extends RuntimeException and is declared by readRow(), writeRow(), and rejectRow()
 * for a link that is not ready.
 */
public class LinkNotReadyException extends RuntimeException {
	/**
	 * Explicit value keeps class edits from changing the computed serialization identifier.
	 */
	private static final long serialVersionUID = 1L;
}
