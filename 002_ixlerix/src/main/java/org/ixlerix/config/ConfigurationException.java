package org.ixlerix.config;

/**
 * Thrown when the settings files cannot be read.
 */
public class ConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(Throwable cause) {
		super(cause);
	}
}
