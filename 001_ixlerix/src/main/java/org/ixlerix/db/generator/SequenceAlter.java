/*
 * Recreates database sequences so that each one starts just above the largest id already stored in
 * its table. process parses every .xml mapping in voPath and the Spring database context, then
 * hands both to doProcess. doProcess reads the JDBC settings of the bean named by dataSourceName,
 * opens one connection, and passes each mapping to doInConnection, which finds the table, id
 * column and sequence and runs the drop and create. Every XPath query shares stringNameSpaceMap,
 * so the constructor must register the spring prefix before any query runs.
 */
package org.ixlerix.db.generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.ixlerix.config.ConfigHelper;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SequenceAlter {
    /**
     * Field initializers run in textual order, so the fields voPath reads (javaSourcePath,
     * orgName, projectContextName) must stay declared above it.
     */
    public String javaSourcePath = DAOBuilder.getSrcPath();
    public String webContentPath = DAOBuilder.getWebContentPath();
    public String orgName = ConfigHelper.getStringValue("org.name");
    public String springDatabaseConfigueFilePath =
        webContentPath + "/WEB-INF/spring/databaseContext.xml";
    public String projectContextName = DAOBuilder.getProjectName();
    /**
     * Dots in org.name become directories, as in DAOBuilder. For example, org.name "org.ixlerix"
     * with project "p1" gives src/org/ixlerix/p1/db/changed.
     */
    public String voPath =
        javaSourcePath + "/" + orgName.replaceAll("\\.", "/") + "/" +
        projectContextName + "/db/changed";
    /**
     * Binds the spring prefix used in the XPath expressions of doProcess and getValue. Without
     * this entry those expressions could not resolve spring:bean or spring:property.
     */
    private Map stringNameSpaceMap = new HashMap(1);
    /**
     * The id of the Spring bean whose properties supply the driver, url, username and password.
     */
    private String dataSourceName = "mainDataSource";

    public static void main(String[] args) throws DocumentException,
                                                  IOException {
        SequenceAlter sa = new SequenceAlter();
        sa.process();
    }

    public SequenceAlter() {
        super();
        stringNameSpaceMap.put("spring",
                               "http://www.springframework.org/schema/beans");
    }

    public void process() throws DocumentException, IOException {
        // If voPath is not an existing directory, listFiles returns null and the loop below fails
        // with a NullPointerException.
        File[] mappingFiles = new File(voPath).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.endsWith(".xml")) {
                        return true;
                    }
                    return false;
                }
            });
        List mappings = new ArrayList();
        // readNoDTDXML closes this stream itself, even when parsing fails.
        Document dataContext =
            readNoDTDXML(new FileInputStream(springDatabaseConfigueFilePath));
        for (int i = 0; i < mappingFiles.length; i++) {
            Document doc = readHibernateXML(mappingFiles[i]);
            mappings.add(doc);
        }
        // All files are parsed before doProcess opens the connection, so a parse exception stops
        // the run before any SQL is sent.
        doProcess(dataContext, mappings);
    }


    /**
     * One connection serves all mappings. A SQLException in one mapping is printed and the next
     * mapping still runs. The finally block commits whatever succeeded, unless the connection
     * commits each statement itself, before closing.
     */
    public void doProcess(Document dataContext, List mappings) {
        Connection conn = null;
        try {
            // The first bean whose id equals dataSourceName is used. For example, id
            // mainDataSource matches //spring:bean[@id='mainDataSource'].
            XPath xpath =
                dataContext.createXPath("//spring:bean[@id='" + dataSourceName +
                                        "']");
            xpath.setNamespaceURIs(stringNameSpaceMap);
            Node dataSourceBean = xpath.selectSingleNode(dataContext);
            String driverClassName =
                getValue(dataSourceBean, "driverClassName");
            String username = getValue(dataSourceBean, "username");
            String password = getValue(dataSourceBean, "password");
            String url = getValue(dataSourceBean, "url");
            // Loads the driver class so that DriverManager can find it by url. A
            // ClassNotFoundException skips every mapping and goes to the finally block with conn
            // still null.
            Class.forName(driverClassName);
            conn =
 DriverManager.getConnection(url, username, password);
            System.out.println(url);
            System.out.println(username);
            for (Iterator iter = mappings.iterator(); iter.hasNext(); ) {
                Document mapping = (Document)iter.next();
                try {
                    doInConnection(conn, mapping);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    if (!conn.getAutoCommit()) {
                        conn.commit();
                    }
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a property in either Spring form. The nested spring:value element is tried first, then
     * the value attribute, so <property name="url" value="jdbc:x"/> is found by the second query.
     * If neither form is present, valueNode stays null and getText throws a NullPointerException.
     */
    private String getValue(Node dataSourceBean, String name) {
        // The expression is relative, so it is evaluated against the bean node and finds only that
        // bean's own properties.
        XPath valueXPath =
            dataSourceBean.createXPath("spring:property[@name='" + name +
                                      "']/spring:value");
        valueXPath.setNamespaceURIs(stringNameSpaceMap);
        Node valueNode = valueXPath.selectSingleNode(dataSourceBean);
        if (valueNode == null) {
            // fall back to the value attribute form of the property
            valueXPath =
                    dataSourceBean.createXPath("spring:property[@name='" + name +
                                               "']/@value");
            valueXPath.setNamespaceURIs(stringNameSpaceMap);
            valueNode = valueXPath.selectSingleNode(dataSourceBean);
        }
        return valueNode.getText();
    }

    // Recreates the mapped sequence so that it starts after the current maximum id.
    private void doInConnection(Connection conn,
                                Document mapping) throws SQLException {
        // Each lookup returns quietly on null, so a mapping without a table attribute, an id
        // column name or a generator param is skipped with no SQL sent. Only the first class in
        // the mapping is considered.
        Node tableNode =
            mapping.selectSingleNode("/hibernate-mapping/class/@table");
        if (tableNode == null) {
            return;
        }
        String table = tableNode.getText();
        Node idColumnNode =
            mapping.selectSingleNode("/hibernate-mapping/class/id/column/@name");
        if (idColumnNode == null) {
            return;
        }
        String idColumn = idColumnNode.getText();
        // The text of the first param under the generator is used as the sequence name.
        Node sequenceNode =
            mapping.selectSingleNode("/hibernate-mapping/class/id/generator/param");
        if (sequenceNode == null) {
            return;
        }
        String sequence = sequenceNode.getText();
        // For an empty table, max returns one row holding SQL NULL, and getLong reads that as 0,
        // so start is 1. With a maximum id of 41, start becomes 42.
        long start = 1l;
        StringBuffer maxIdSql = new StringBuffer();
        maxIdSql.append("select max(").append(idColumn).append(") from ").append(table);
        Statement stmt = conn.createStatement();
        System.out.println("find sql:" + maxIdSql);
        ResultSet rs = stmt.executeQuery(maxIdSql.toString());
        while (rs.next()) {
            System.out.println("max:" + rs.getLong(1)) ;
            start = rs.getLong(1) +1;
        }
        
        StringBuffer dropSql = new StringBuffer();
        dropSql.append("DROP SEQUENCE ").append(sequence);
        StringBuffer createSql = new StringBuffer();
        createSql.append("CREATE SEQUENCE ").append(sequence).append(" START WITH ").append(start);
        System.out.println("drop sql:" + dropSql);
        System.out.println("create sql:" + createSql);
        // The drop must come before the create because the name is still in use until the drop
        // runs. If the drop fails, for example because the sequence does not exist, executeBatch
        // throws a BatchUpdateException. doProcess catches it and moves on to the next mapping.
        stmt.addBatch(dropSql.toString());
        stmt.addBatch(createSql.toString());
        stmt.executeBatch();
        stmt.close();
    }

    /**
     * Parses a mapping file with validation off and whitespace kept, and resolves entities through
     * HibernateDTDEntityResolver. The error handler only prints, so recoverable parse errors do
     * not stop the read. The file stream is closed in the finally block.
     */
    public Document readHibernateXML(File xmlFile) throws DocumentException,
                                                          IOException {
        SAXReader reader = new SAXReader();
        reader.setValidation(false);
        reader.setStripWhitespaceText(false);
        reader.setMergeAdjacentText(false);
        reader.setEntityResolver(new HibernateDTDEntityResolver());
        reader.setErrorHandler(new ErrorHandler() {
                public void error(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }

                public void fatalError(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }

                public void warning(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }
            });
        FileInputStream fis = new FileInputStream(xmlFile);
        try {
            return reader.read(fis);
        } finally {
            fis.close();
        }
    }

    /**
     * Parses without fetching any external DTD. Since the resolver hands back empty input, entity
     * declarations from a DTD are not available. The caller's stream is always closed here.
     */
    public Document readNoDTDXML(InputStream xmlInputStream) throws DocumentException,
                                                                    IOException {
        SAXReader reader = new SAXReader();
        reader.setValidation(false);
        reader.setStripWhitespaceText(false);
        reader.setMergeAdjacentText(false);
        reader.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId,
                                                 String systemId) throws SAXException,
                                                                         IOException {
                    // external DTDs and entities are not loaded
                    return new InputSource(new StringReader(""));
                }
            });
        reader.setErrorHandler(new ErrorHandler() {
                public void error(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }

                public void fatalError(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }

                public void warning(SAXParseException e) throws SAXException {
                    e.printStackTrace();
                }
            });
        try {
            return reader.read(xmlInputStream);
        } finally {
            xmlInputStream.close();
        }
    }
}
