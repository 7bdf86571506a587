/*
 * Role name strings; each constant's value equals its own name.
 */
package org.ixlerix.constants;

public class RoleConstants {
	public static final String ROLE_SYS_ADMIN="ROLE_SYS_ADMIN";
	public static final String ROLE_USER="ROLE_USER";
	public static final String ROLE_ANONYMOUSE="ROLE_ANONYMOUSE";
}
