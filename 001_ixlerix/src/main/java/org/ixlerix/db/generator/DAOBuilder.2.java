package org.ixlerix.db.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Generates DAO related code, including service interfaces, service implementation classes
 * and the service spring configuration file.
 */
public class DAOBuilder implements DAOBuilderInterface {

	public String subServicePackage = projectOrgName + "." + projectContextName + ".service";

	public String springServiceConfigueFilePath = webContentPath + "/WEB-INF/spring/serviceContext.xml";

	private List oldFileList = new ArrayList();

	private File[] voClassFiles;

	private Map commentsMap = new HashMap();

	private Map stringNameSpaceMap = new HashMap();

	private boolean changeIdType = false;

	private Map<String, String> changeIdTypePattenMap1 = new HashMap<String, String>();

	private Map<String, String> changeIdTypePattenMap2 = new HashMap<String, String>();

	private Map<String, String> changeIdTypeValueMap1 = new HashMap<String, String>();

	private Map<String, String> changeIdTypeValueMap2 = new HashMap<String, String>();

	public void rebuildVOClass() throws IOException {
		// voClassFiles must be set before this runs. Each file is read fully into memory and then
		// overwritten in place.
		for (int i = 0; i < voClassFiles.length; i++) {
			String fileName = voClassFiles[i].getName();
			// The class name is the file name up to its first dot, so "User.java" gives "User". A
			// name with no dot makes substring throw.
			String classShortName = fileName.substring(0, fileName.indexOf(".")).intern();
			LineNumberReader ln = new LineNumberReader(new FileReader(voClassFiles[i]));
			String read = null;
			StringBuffer code = new StringBuffer();
			while ((read = ln.readLine()) != null) {
				Pattern p = Pattern.compile("java\\.util\\.Set");
				Matcher m = p.matcher(read);
				read = m.replaceAll("java.util.*");

				Pattern p1 = Pattern.compile("java\\.util\\.HashSet");
				Matcher m1 = p1.matcher(read);
				read = m1.replaceAll("java.util.List");

				Pattern p2 = Pattern.compile("private\\s+Set\\s+");
				Matcher m2 = p2.matcher(read);
				read = m2.replaceAll("private List ");

				Pattern p3 = Pattern.compile("new\\s+HashSet");
				Matcher m3 = p3.matcher(read);
				// A line mentioning I18 (in any case) gets a HashMap instead of an ArrayList. This
				// pairs with the Map field type set below.
				if (read.toUpperCase().indexOf("I18") != -1) {
					read = m3.replaceAll("new HashMap");
				} else {
					read = m3.replaceAll("new ArrayList");
				}
				Pattern p4 = Pattern.compile(",\\s*Set\\s+");
				Matcher m4 = p4.matcher(read);
				read = m4.replaceAll(", List ");

				Pattern p6 = Pattern.compile("public\\s+Set\\s+");
				Matcher m6 = p6.matcher(read);
				read = m6.replaceAll("public List ");

				Pattern p7 = Pattern.compile("\\(\\s*Set\\s+");
				Matcher m7 = p7.matcher(read);
				read = m7.replaceAll("(List ");

				// The lookahead (?=\s*) always matches empty, so this turns any remaining "Set"
				// followed by whitespace into "List". The narrower patterns above must run first
				// to keep their own replacement text.
				Pattern p5 = Pattern.compile("(?=\\s*)Set\\s+");
				Matcher m5 = p5.matcher(read);
				read = m5.replaceAll("List ");

				Pattern p5s = Pattern.compile("(?=\\s*)Set<");
				Matcher m5s = p5s.matcher(read);
				read = m5s.replaceAll("List<");

				// This runs after every Set-to-List rewrite, so an I18 property declared as Set
				// ends up typed as Map.
				Pattern pSp = Pattern.compile("List\\s+(?=\\w+I18\\w+)");
				Matcher mSp = pSp.matcher(read);
				if (mSp.find()) {
					read = mSp.replaceAll("Map ");
				}

				// A class key present in changeIdTypePattenMap1 must also have entries in
				// changeIdTypePattenMap2 and both value maps, because those are read without a
				// null check.
				if (changeIdType && changeIdTypePattenMap1.get(classShortName) != null) {
					Pattern cp1 = Pattern.compile(changeIdTypePattenMap1.get(classShortName));
					Matcher mcp1 = cp1.matcher(read);
					if (mcp1.find()) {
						read = mcp1.replaceAll(changeIdTypeValueMap1.get(classShortName));
					}
					Pattern cp2 = Pattern.compile(changeIdTypePattenMap2.get(classShortName));
					Matcher mcp2 = cp2.matcher(read);
					if (mcp2.find()) {
						read = mcp2.replaceAll(changeIdTypeValueMap2.get(classShortName));
					}
				}
				Pattern p8 = Pattern.compile("java\\.sql\\.Timestamp");
				Matcher m8 = p8.matcher(read);
				read = m8.replaceAll("java.util.Date");

				Pattern p9 = Pattern.compile("java\\.sql\\.Date");
				Matcher m9 = p9.matcher(read);
				read = m9.replaceAll("java.util.Date");

				// This runs after the java.sql imports have become java.util.Date, so any
				// remaining standalone Timestamp type is renamed to match.
				Pattern p10 = Pattern.compile("(?=\\b)Timestamp(?=\\b)");
				Matcher m10 = p10.matcher(read);
				read = m10.replaceAll("Date");

				/**
				 *  prepend column comments to fields and accessors start
				 */
				Pattern pPrivateField = Pattern.compile("\\s*private\\s+\\w+\\s+(\\w+);");
				Matcher mPrivateField = pPrivateField.matcher(read);
				if (mPrivateField.find()) {
					String propName = mPrivateField.group(1);
					// Fields, getters and setters share one key. Field "userName" and getter
					// "getUserName" both look up "User.USERNAME".
					String classColumnKey = new StringBuilder().append(classShortName).append(".").append(propName.toUpperCase()).toString();
					String comments = (String) commentsMap.get(classColumnKey);
					if (StringUtils.isNotBlank(comments)) {
						// The comment text is put directly in front of the line, so it must carry
						// its own line breaks and indentation.
						read = new StringBuilder().append(comments).append(read).toString();
					}
				}
				Pattern pPublicGetField = Pattern.compile("\\s*public\\s+\\w+\\s+get(\\w+)\\(\\)\\s*\\{");
				Matcher mPublicGetField = pPublicGetField.matcher(read);
				if (mPublicGetField.find()) {
					String propName = mPublicGetField.group(1);
					String classColumnKey = new StringBuilder().append(classShortName).append(".").append(propName.toUpperCase()).toString();
					String comments = (String) commentsMap.get(classColumnKey);
					if (StringUtils.isNotBlank(comments)) {
						read = new StringBuilder().append(comments).append(read).toString();
					}
				}
				// Only setters with a single whitespace between parameter type and name, and no
				// generic type, match here.
				Pattern pPublicSetField = Pattern.compile("\\s*public\\s+\\w+\\s+set(\\w+)\\(\\w+\\s\\w+\\)\\s*\\{");
				Matcher mPublicSetField = pPublicSetField.matcher(read);
				if (mPublicSetField.find()) {
					String propName = mPublicSetField.group(1);
					String classColumnKey = new StringBuilder().append(classShortName).append(".").append(propName.toUpperCase()).toString();
					String comments = (String) commentsMap.get(classColumnKey);
					if (StringUtils.isNotBlank(comments)) {
						read = new StringBuilder().append(comments).append(read).toString();
					}
				}
				/**
				 *  prepend column comments to fields and accessors end
				 */
				code.append(read);
				code.append(System.getProperty("line.separator"));
			}
			ln.close();
			BufferedWriter bw = new BufferedWriter(new FileWriter(voClassFiles[i]), 8192);
			bw.write(code.toString());
			bw.flush();
			bw.close();
		}

	}

	private void buildSubServiceClass() throws IOException, DocumentException {
		long begin = System.currentTimeMillis();
		File serviceSpringFile = new File(springServiceConfigueFilePath);
		Document document = readNoDTDXML(new FileInputStream(serviceSpringFile));
		System.out.println(" read springServiceConfigueFile ms cost:" + (System.currentTimeMillis() - begin));
		Element root = document.getRootElement();
		File subPackage = getPathFromJavaFullName(subServicePackage);
		// Every plain file directly in the service package is deleted; subdirectories are kept. If
		// the directory is missing, listFiles returns null and nothing is deleted.
		File[] oldServiceFile = subPackage.listFiles();
		if (oldServiceFile != null) {
			for (int i = 0; i < oldServiceFile.length; i++) {
				if (oldServiceFile[i].isFile()) {
					oldServiceFile[i].delete();
				}
			}
		}

		//   ======delete all old service beans start=======
		XPath serviceBeansXPath = document.createXPath("//spring:bean");
		// stringNameSpaceMap must bind the "spring" prefix, or this XPath cannot resolve.
		serviceBeansXPath.setNamespaceURIs(stringNameSpaceMap);
		List serviceBeans = serviceBeansXPath.selectNodes(root);
		for (Iterator iterator = serviceBeans.iterator(); iterator.hasNext();) {
			Node node = (Node) iterator.next();
			// root.remove detaches only nodes that are direct children of root.
			root.remove(node);
		}
		//   ======delete all old service beans end=======

		for (Iterator iter = oldFileList.iterator(); iter.hasNext();) {
			File orgFile = (File) iter.next();
			// "UserDAO.java" gives voName "User".
			String voName = orgFile.getName().substring(0, orgFile.getName().indexOf("DAO.java")).intern();
			/**
			 *   build service
			 */
			String serviceId = new StringBuilder().append(swapFirstChar(voName)).append("Service").toString();
			buildSubSeriviceCode(voName, subPackage);

			XPath xpath = document.createXPath(new StringBuilder().append("//spring:bean[@id='").append(serviceId).append("']").toString());
			xpath.setNamespaceURIs(stringNameSpaceMap);
			xpath.selectNodes(root);

			Element beanElement = root.addElement("bean");
			// For "User" this registers a bean whose id is swapFirstChar("User") + "Service", with
			// parent baseTransactionProxy and target class subServicePackage + ".UserServiceImpl"
			// wired to daoHandler.
			beanElement.addAttribute("id", serviceId).addAttribute("parent", "baseTransactionProxy").addElement("property").addAttribute("name", "target").addElement("bean")
					.addAttribute("class", new StringBuilder().append(subServicePackage).append(".").append(voName).append("ServiceImpl").toString()).addElement("property")
					.addAttribute("name", "daoHandler").addElement("ref").addAttribute("bean", "daoHandler");
		}
		// The configuration file is overwritten only after all beans have been added.
		FileOutputStream fw = new FileOutputStream(serviceSpringFile);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fw, format);
		writer.write(document);
		writer.flush();
		writer.close();
	}

	private void buildSubSeriviceCode(String voName, File parentPackage) throws IOException {
		// For "User" this writes UserService.java and UserServiceImpl.java, replacing any existing
		// files.
		File subServiceClass = new File(parentPackage, new StringBuilder().append(voName).append("ServiceImpl.java").toString());
		File subServiceInterface = new File(parentPackage, new StringBuilder().append(voName).append("Service.java").toString());
		String interfaceCode = getSubServiceInterfaceCode(voName);
		String classCode = getSubServiceClassCode(voName);
		PrintWriter pw1 = new PrintWriter(new BufferedWriter(new FileWriter(subServiceInterface)));
		pw1.print(interfaceCode);
		pw1.close();
		PrintWriter pw2 = new PrintWriter(new BufferedWriter(new FileWriter(subServiceClass)));
		pw2.print(classCode);
		pw2.close();
	}

}
