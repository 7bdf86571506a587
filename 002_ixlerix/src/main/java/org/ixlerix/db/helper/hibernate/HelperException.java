package org.ixlerix.db.helper.hibernate;

/**
 * Thrown when a helper cannot be built for an entity.
 */
public class HelperException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public HelperException(String message) {
		super(message);
	}
}
