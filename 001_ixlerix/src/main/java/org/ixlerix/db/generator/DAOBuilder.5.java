package org.ixlerix.db.generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.ixlerix.db.dao.CommonDAO;

public class DAOBuilder implements DAOBuilderInterface {

    /**
     * Slashes replace dots so the package maps to a directory; for example, org name "a.b" with
     * context "c" gives "<javaSourcePath>/a/b/c/db/dao".
     */
    public String tarDAOPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\.", "/") + "/" + projectContextName
            + "/db/dao";

    public String tarPackage = projectOrgName + "." + projectContextName
            + ".db.dao";

    public String orgPackage = projectOrgName + "." + projectContextName
            + ".db.vo";

    public String daoHandlerClass = daoHandlerPackage + ".DaoHandler";

    // in order to rebuild the dao config to databaseContext.xml
    public String springDatabaseConfigueFilePath = webContentPath
            + "/WEB-INF/spring/databaseContext.xml";

    /** name of dao which should configue queryCacheRegion in spring config file */
    private Set queryCacheDAO = new HashSet();

    /** used for dom4j visite data */
    private Map stringNameSpaceMap = new HashMap();

    /**
     * Flips only the case of the first character: "User" gives "user" and "user" gives "User".
     * Null and empty input come back unchanged.
     */
    private String swapFirstChar(String voName) {
        if (voName == null || voName.length() == 0)
            return voName;
        else if (voName.length() == 1)
            return String.valueOf(Character.isLowerCase(voName.charAt(0)) ? Character
                    .toUpperCase(voName.charAt(0))
                    : Character.toLowerCase(voName.charAt(0)));
        else
            return String.valueOf(Character.isLowerCase(voName.charAt(0)) ? Character
                    .toUpperCase(voName.charAt(0))
                    : Character.toLowerCase(voName.charAt(0)))
                    + voName.substring(1).intern();
    }

    /** build spring configure file */
    public void buildXmlConfig() throws DocumentException, IOException {

        long t = System.currentTimeMillis();
        Document dom = this
                .readNoDTDXML(new FileInputStream(springDatabaseConfigueFilePath));
        System.out.println("read springDatabaseConfigueFile ms cost:"
                + (System.currentTimeMillis() - t));

        Element root = dom.getRootElement();

        // XPATHs expressions for alter nodes
        XPath xPathForBeanEle = dom.createXPath("spring:bean");
        // The "spring:" prefix in these expressions resolves only through this map.
        xPathForBeanEle.setNamespaceURIs(stringNameSpaceMap);

        List classEleList = xPathForBeanEle.selectNodes(root);

        XPath xPathForMappingResourcesProp = dom
                .createXPath("spring:property[@spring:name='mappingResources']");
        xPathForMappingResourcesProp.setNamespaceURIs(stringNameSpaceMap);

        for (Iterator iter = classEleList.iterator(); iter.hasNext();) {
            Element entry = (Element) iter.next();
            String classAttr = entry.valueOf("@class");
            String idAttr = entry.valueOf("@id");
            // remove the existing DAO beans
            if (daoImplClassPattern.matcher(classAttr).find()
                    || idAttr.endsWith("DAO")) {
                System.out.println("remove:" + classAttr);
                // This is safe inside the loop because it iterates the list selectNodes returned,
                // not the root's own children.
                root.remove(entry);
            }
            // remove mappingResources property
            if (classAttr
                    .equals("org.springframework.orm.hibernate3.LocalSessionFactoryBean")) {
                System.out
                        .println("remove mappingResources element of:"
                                + classAttr);
                Iterator propIter = entry.elementIterator("property");
                for (; propIter.hasNext();) {
                    Element ele = (Element) propIter.next();
                    if ("mappingResources".equals(ele.attributeValue("name"))) {
                        propIter.remove();
                    }
                }

            }
        }

        // collect the DAO names from the generated DAO sources
        File[] files = new File(tarDAOPath).listFiles();

        List<String> daoNamesList = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            // "UserDAOImpl.java" is skipped because it ends in "Impl.java", so only the DAO
            // interfaces give bean names.
            if (files[i].getName().endsWith("DAO.java") && files[i].isFile()) {
                // Strips the extension: "UserDAO.java" gives "UserDAO".
                daoNamesList.add(files[i].getName().substring(0,
                        files[i].getName().indexOf(".java")).intern());
            }
        }

        String[] daoNames = new String[daoNamesList.size()];
        daoNamesList.toArray(daoNames);

        // These run after the removal loop, so commonDAO, whose id ends in "DAO", is always added
        // back. They add a bean only when none with that id is left.
        addCommonDAOXml(dom, root);
        addDaoHandlerXml(dom, root);
        for (int i = 0; i < daoNames.length; i++) {
            Element beanEle = root.addElement("bean");
            String id = "";
            // Names that begin with two capitals, such as "URLDAO", keep their case. Others lower
            // only the first letter, so "UserDAO" gives "userDAO". Every name ends in "DAO", so
            // charAt(1) always exists.
            if (Character.isUpperCase(daoNames[i].charAt(1))) {
                id = daoNames[i];
            } else {
                id = Character.toString(daoNames[i].charAt(0)).toLowerCase()
                        + daoNames[i].substring(1).intern();
            }
            beanEle.addAttribute("id", id);

            beanEle.addAttribute("class", tarPackage + "." + daoNames[i]
                    + "Impl");

            // add sessionFactory
            Element propertyEle = beanEle.addElement("property");
            propertyEle.addAttribute("name", "sessionFactory");
            // The region drops the last "DAO". For example, "UserDAO" gives
            // "QueryCache.<orgPackage>.User".
            if (queryCacheDAO.contains(daoNames[i])) {
                beanEle
                        .addElement("property")
                        .addAttribute("name", "queryCacheRegion")
                        .addElement("value")
                        .addText(
                                "QueryCache."
                                        + orgPackage
                                        + "."
                                        + daoNames[i]
                                                .substring(
                                                        0,
                                                        daoNames[i]
                                                                .lastIndexOf("DAO"))
                                                .intern());
                beanEle.addElement("property").addAttribute("name",
                        "cacheQueries").addElement("value").addText("true");
            }

            // The ref goes into the sessionFactory property created earlier, not into the cache
            // properties added after it.
            Element refEle = propertyEle.addElement("ref");
            refEle.addAttribute("bean", "sessionFactory");

        }

        // Opening the stream truncates the config file. It happens only after every edit is made
        // in memory, so an exception before this line leaves the file as it was.
        FileOutputStream fos = new FileOutputStream(new File(
                springDatabaseConfigueFilePath));

        // Pretty print the document back to the config file
        OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter writer = new XMLWriter(fos, format);
        writer.write(dom);
        writer.flush();
        writer.close();
    }

    private void addDaoHandlerXml(Document dom, Element root) {
        XPath xPathForbean = dom
                .createXPath("spring:bean[@id='daoHandler']");
        xPathForbean.setNamespaceURIs(stringNameSpaceMap);

        // Skipped when the bean already exists, so repeated runs do not duplicate it.
        if (xPathForbean.selectSingleNode(root) == null) {
            Element beanEle = root.addElement("bean");
            beanEle.addAttribute("id", "daoHandler").addAttribute("class",
                    this.daoHandlerClass).addAttribute("init-method", "init").addAttribute(
                    "autowire", "byName");
        }
    }

    private void addCommonDAOXml(Document dom, Element root) {
        XPath xPathForbean = dom
                .createXPath("spring:bean[@id='commonDAO']");
        xPathForbean.setNamespaceURIs(stringNameSpaceMap);

        if (xPathForbean.selectSingleNode(root) == null) {
            Element beanEle = root.addElement("bean");
            beanEle.addAttribute("id", "commonDAO").addAttribute("class",
                    CommonDAO.class.getName());
            Element propertyEle = beanEle.addElement("property");
            propertyEle.addAttribute("name", "sessionFactory");
            Element refEle = propertyEle.addElement("ref");
            refEle.addAttribute("bean", "sessionFactory");
        }
    }

}
