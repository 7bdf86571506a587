/*
 * Renames a project from oldProjectName to projectName by literal text substitution across Java
 * sources, mapping XML, properties, IDE settings, build and SQL files, Spring and web.xml files,
 * and JSPs. It also renames the .pdm and .pdb files. The names are held in static fields that main
 * sets first and every method then reads. Every edit goes through replaceFile, which rewrites the
 * whole file line by line. changePackage looks for sources under a directory named after the new
 * projectName, so that directory must already carry the new name before main runs.
 */
package org.ixlerix.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.ixlerix.config.ConfigHelper;
import org.ixlerix.db.generator.DAOBuilder;
import org.hibernate.tool.hbm2x.StringUtils;

public class ChangeProjectName {

    /**
     * These defaults apply unless main receives exactly two arguments.
     */
    public static String projectName = "prject1";
    public static String oldProjectName = "empty";
    public static String javaFileEncoding = "UTF-8";
    public static String hbmFileEncoding = "UTF-8";
    public static String xmlFileEncoding = "UTF-8";
    public static String webxmlFileEncoding = "UTF-8";
    public static String springXmlFileEncoding = "UTF-8";
    /**
     * Properties files are read and written as ISO-8859-1, which is the encoding
     * java.util.Properties uses for .properties files.
     */
    public static String propertiesFileEncoding = "ISO-8859-1";

    /**
     * The platform file separator, used to build every path in this class.
     */
    public static String path = System.getProperty("file.separator");

    public ChangeProjectName() {
        super();
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the old name and args[1] the new one. Any other argument count leaves both
        // defaults in place.
        if (args != null && args.length == 2) {
            oldProjectName = args[0];
            projectName = args[1];
        }
        changePackage();
        renamePdm();
        String src = DAOBuilder.getSrcPath();
        File log4jFile = new File(src + path + "log4j.properties");
        File projectPropFile = new File(src + path + "project.properties");
        File projectPropDeployFile = new File(src + path + "project-deploy.properties");
        File projectFile = new File(".project");
        File myhibernatedataFile = new File(".myhibernatedata");
        File mymetadataFile = new File(".mymetadata");
        File hbmReverseEngneeringCfg = new File("hibernate-reverse.cfg.xml");
        File buildDaoXml = new File("build-dao.xml");
        File createDbAndUserScript = new File("db" + path + "createDbAndUser.sql");
        File wstComponentSetting = new File(".settings" + path + "org.eclipse.wst.common.component");
        // These three files are edited without an exists check, so each must be present. A missing
        // one makes readLines throw an IOException, which stops main before the later steps run.
        replaceFileProjectName(projectPropFile, propertiesFileEncoding);
        replaceFileProjectName(projectPropDeployFile, propertiesFileEncoding);
        replaceFileProjectName(log4jFile, propertiesFileEncoding);
        if (projectFile.exists()) {
            replaceFileProjectName(projectFile, xmlFileEncoding);
        }
        if (myhibernatedataFile.exists()) {
            replaceFileProjectName(myhibernatedataFile, propertiesFileEncoding);
        }
        if (mymetadataFile.exists()) {            
            replaceFileProjectName(mymetadataFile, xmlFileEncoding);
        }
        if (hbmReverseEngneeringCfg.exists()) {
            replaceFileProjectName(hbmReverseEngneeringCfg, xmlFileEncoding);
        }
        if (wstComponentSetting.exists()) {
            replaceFileProjectName(wstComponentSetting, xmlFileEncoding);
        }
        if (buildDaoXml.exists()) {
            replaceFileProjectName(buildDaoXml, xmlFileEncoding);
        }
        if (createDbAndUserScript.exists()) {
            // The SQL script is read with javaFileEncoding, which is UTF-8.
            replaceFileProjectName(createDbAndUserScript, javaFileEncoding);
        }
        changeSpringFile();
        changeJspFile();
        changeWebXmlFile();
    }

    public static void changePackage() throws IOException {
        String src = DAOBuilder.getSrcPath();
        String projectOrgName = ConfigHelper.getStringValue("org.name");
        System.out.println("projectOrgName : " + projectOrgName);
        System.out.println("path : " + path);
        String replacement = path;
        // Backslash is an escape in replaceAll replacements, so it is doubled here. "org.ixlerix"
        // becomes org\ixlerix or org/ixlerix.
        if (path.equals("\\")) {
            replacement = "\\\\";
        }
        String projectOrgNamePath = projectOrgName.replaceAll("\\.", replacement);
        System.out.println("projectOrgNamePath : " + projectOrgNamePath);
        // The path is built from the new projectName. For example, org.name org.ixlerix and
        // project p2 give src/org/ixlerix/p2.
        String projectJavaDirPath = src + path + projectOrgNamePath + path + projectName;
        File projectJavaDir = new File(projectJavaDirPath);
        File projectDbDir = new File(projectJavaDirPath + path + "db");
        System.out.println(projectJavaDir);
        Collection javaFiles = FileUtils.listFiles(projectJavaDir, new String[] { "java" }, true);
        for (Iterator iterator = javaFiles.iterator(); iterator.hasNext();) {
            File javaFile = (File) iterator.next();
            String orgName = ConfigHelper.getStringValue("org.name");
            // Only the qualified form is replaced, so org.ixlerix.p1 becomes org.ixlerix.p2 while
            // a bare p1 elsewhere in the file is left untouched.
            replaceFile(javaFile, javaFileEncoding, orgName + "." + oldProjectName, orgName + "." + projectName);
        }
        Collection hibernateFiles = FileUtils.listFiles(projectDbDir, new String[] { "xml" }, true);
        for (Iterator iterator = hibernateFiles.iterator(); iterator.hasNext();) {
            File hbmFile = (File) iterator.next();
            // In mapping XML, any occurrence of the old name preceded by a dot is replaced,
            // whatever comes before the dot.
            replaceFile(hbmFile, hbmFileEncoding, "." + oldProjectName, "." + projectName);
        }
    }

    public static void renamePdm() {
        String src = DAOBuilder.getSrcPath();
        File pdmFile = new File(src + path + oldProjectName + ".pdm");
        File pdbFile = new File(src + path + oldProjectName + ".pdb");
        // The boolean result of renameTo is ignored, so a missing .pdm file or a failed rename
        // passes silently.
        pdmFile.renameTo(new File(src + path + projectName + ".pdm"));
        if(pdbFile.exists()) {
            pdbFile.renameTo(new File(src + path + projectName + ".pdb"));
        }
    }

    public static void replaceFileProjectName(File file, String encoding) throws IOException {
        replaceFile(file, encoding, oldProjectName, projectName);
    }

    public static void replaceFile(File file, String encoding, String oldString, String newString) throws IOException {
        // The whole file is held in memory. String.replace is literal rather than regex and
        // changes every occurrence on each line. writeLines ends each line with the system line
        // separator, so line endings can change and a final newline is always written.
        List lines = FileUtils.readLines(file, encoding);
        List newLines = new ArrayList();
        for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
            String line = (String) iterator.next();
            line = line.replace(oldString, newString);
            newLines.add(line);
        }
        FileUtils.writeLines(file, encoding, newLines);
    }

    public static void changeSpringFile() throws IOException {
        String webContentPath = DAOBuilder.getWebContentPath();
        File springDir = new File(webContentPath + path + "WEB-INF" + path + "spring");
        // The whole spring directory is searched recursively, and every bare occurrence of the old
        // name is replaced, not only qualified names.
        Collection springFiles = FileUtils.listFiles(springDir, new String[] { "xml" }, true);
        for (Iterator iterator = springFiles.iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            replaceFile(file, xmlFileEncoding, oldProjectName, projectName);
        }
    }

    public static void changeWebXmlFile() throws IOException {
        String webContentPath = DAOBuilder.getWebContentPath();
        File webInfDir = new File(webContentPath + path + "WEB-INF");
        // The false argument limits the search to XML files directly in WEB-INF, with no
        // subdirectories.
        Collection xmlFiles = FileUtils.listFiles(webInfDir, new String[] { "xml" }, false);
        for (Iterator iterator = xmlFiles.iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            replaceFile(file, xmlFileEncoding, oldProjectName, projectName);
        }
    }

    public static void changeJspFile() throws IOException {
        String webContentPath = DAOBuilder.getWebContentPath();
        Collection files = FileUtils.listFiles(new File(webContentPath), new String[] {
            "jsp"
        }, true);
        for (Iterator iterator = files.iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            // Each JSP is rewritten in the encoding it declares, and a JSP with no pageEncoding is
            // left unchanged.
            String encoding = findJspEncoding(file);
            String orgName = ConfigHelper.getStringValue("org.name");
            if (StringUtils.isNotEmpty(encoding)) {
                replaceFile(file, encoding, orgName + "." + oldProjectName, orgName + "." + projectName);
            }
        }
    }

    // returns the last pageEncoding declared in the JSP, or null if none
    public static String findJspEncoding(File jspFile) throws IOException {
        // The file is decoded as UTF-8 only to find the declaration, and the attribute text the
        // pattern matches is plain ASCII.
        String fileString = FileUtils.readFileToString(jspFile, "UTF-8");
        Pattern p = Pattern.compile("pageEncoding=\"([^\"]+)\"", Pattern.MULTILINE);
        Matcher m = p.matcher(fileString);
        String encoding = null;
        while (m.find()) {
            encoding = m.group(1);
            System.out.println(jspFile + ":" + encoding);
        }
        return encoding;
    }

}
