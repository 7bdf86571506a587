/*
 * Checks SequenceAlter against an in-memory H2 database. ORDERS holds ids 41 and 7 and has a new
 * sequence. A Spring beans document describes mainDataSource for that same URL. SequenceAlter
 * reads the connection settings from it and, for the mapping whose generator names a sequence,
 * makes the sequence continue after the table's largest id.
 */
package org.ixlerix.db.generator;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Test;

public class SequenceAlterTest {

	/**
	 * Builds the smallest mapping document the alter reads: a class with a table, and an id column
	 * ID holding the given generator element.
	 */
	private static Document mapping(String table, String generator) throws Exception {
		return DocumentHelper.parseText("<hibernate-mapping><class name=\"X\" table=\"" + table + "\"><id name=\"id\"><column name=\"ID\"/>"
				+ generator + "</id></class></hibernate-mapping>");
	}

	@Test
	public void restartsEachSequenceAfterTheLargestId() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs, so a
		// separate connection to the same URL sees these tables.
		String url = "jdbc:h2:mem:sequences;DB_CLOSE_DELAY=-1";
		Connection connection = DriverManager.getConnection(url, "sa", "");
		Statement statement = connection.createStatement();
		statement.execute("create table ORDERS (ID bigint primary key)");
		statement.execute("insert into ORDERS values (41), (7)");
		statement.execute("create sequence SEQ_ORDERS");
		// password in the value attribute form, the others nested
		Document context = DocumentHelper.parseText("<beans xmlns=\"http://www.springframework.org/schema/beans\"><bean id=\"mainDataSource\">"
				+ "<property name=\"driverClassName\"><value>org.h2.Driver</value></property><property name=\"url\"><value>" + url
				+ "</value></property><property name=\"username\"><value>sa</value></property><property name=\"password\" value=\"\"/></bean></beans>");

		// the mapping without a sequence comes first and is passed over
		new SequenceAlter().doProcess(context, Arrays.asList(mapping("NO_SUCH_TABLE", "<generator class=\"identity\"/>"),
				mapping("ORDERS", "<generator class=\"sequence\"><param name=\"sequence\">SEQ_ORDERS</param></generator>")));

		ResultSet next = statement.executeQuery("select next value for SEQ_ORDERS");
		next.next();
		// The largest id is 41 (of 41 and 7), so the next value must be 41 + 1 = 42.
		assertEquals(42, next.getLong(1));
		connection.close();
	}
}
