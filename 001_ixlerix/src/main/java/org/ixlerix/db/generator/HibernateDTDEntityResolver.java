package org.ixlerix.db.generator;

import org.hibernate.util.DTDEntityResolver;

/**
 * Reads the Hibernate mapping DTD from Hibernate's own jar, so a mapping is parsed without the
 * network.
 */
public class HibernateDTDEntityResolver extends DTDEntityResolver {

	private static final long serialVersionUID = 1L;
}
