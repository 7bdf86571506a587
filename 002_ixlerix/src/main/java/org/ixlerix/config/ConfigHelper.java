/*
 * Loads settings once, when the class is first initialized: a default properties file looked up
 * relative to this class's package, then an optional file of the same name at the classpath root,
 * whose entries override the defaults. The static getters read from the merged table.
 */
package org.ixlerix.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigHelper {
	
	public static final String DAO_DEFAULT_PAGE_SIZE="dao.default.page.size";
	public static final String SYSTEM_DAO_PROPERTIES_FILE="system-dao.properties";
	public static final String ORG_NAME="org.name";
	public static final String PROJECT_PROPERTIES_FILE="project.properties.file";

	public static final void main(String[] args) {
		
	}

	private static final Properties props=new Properties();
	
	static{
		InputStream config=ConfigHelper.class.getClassLoader().getResourceAsStream(SYSTEM_DAO_PROPERTIES_FILE);
		InputStream defaultConfig=ConfigHelper.class.getResourceAsStream(SYSTEM_DAO_PROPERTIES_FILE);
		try {
			props.load(defaultConfig);
			defaultConfig.close();
			if(config!=null){
				Properties userProps=new Properties();
				userProps.load(config);
				config.close();
				// putAll runs after the defaults are loaded, so a user key replaces the default
				// value for the same key.
				props.putAll(userProps);
			}
		} catch (IOException e) {
			throw new ConfigurationException(e);
		}
	}
	public static String getStringValue(String prop){
		return props.getProperty(prop);
	}
	public static int getIntegerValue(String prop){
		// A missing key yields null, which parseInt rejects with a NumberFormatException.
		return Integer.parseInt(props.getProperty(prop));
	}
	public static double getDoubleValue(String prop){
		return Double.parseDouble(props.getProperty(prop));
	}
}
