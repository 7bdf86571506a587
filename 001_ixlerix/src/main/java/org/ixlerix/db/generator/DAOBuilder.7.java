package org.ixlerix.db.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import org.apache.commons.lang.ArrayUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.ixlerix.db.dao.ICommonDAO;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DAOBuilder implements DAOBuilderInterface {
	/**
	 * Paths are built from the package name with dots turned into slashes, e.g. "org.ixlerix"
	 * becomes "org/ixlerix".
	 */
	public String orgDAOPath = javaSourcePath+"/"+projectOrgName.replaceAll("\\.", "/")+"/"+projectContextName+"/db/vo";
	public String tarDAOPath = javaSourcePath+"/"+projectOrgName.replaceAll("\\.", "/")+"/"+projectContextName+"/db/dao";
	
	public String daoHandlerJavaFilePath = javaSourcePath+"/"+projectOrgName.replaceAll("\\.", "/")+"/"+projectContextName+"/db/handler/DaoHandler.java";
	public String tarPackage = projectOrgName+"."+projectContextName+".db.dao";
	public String orgPackage = projectOrgName+"."+projectContextName+".db.vo";
	public String daoHandlerPackage = projectOrgName+"."+projectContextName+".db.handler";
	
	public String springDatabaseConfigueFilePath = webContentPath+"/WEB-INF/spring/databaseContext.xml";
	
	public Map idTypeMap = new HashMap();
	
	private void buildDaoHandlerClass() throws IOException{
		
		// listFiles returns null when tarDAOPath is not an existing directory, and the loop below
		// would then throw.
		File[] files = new File(tarDAOPath).listFiles();
		
		List<String> daoNamesList =  new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			if(files[i].getName().endsWith("DAO.java")&&files[i].isFile()){
				 // The file name minus ".java", e.g. "UserDAO.java" becomes "UserDAO".
				 daoNamesList.add(files[i].getName().substring(0, files[i].getName().indexOf(".java")).intern());
			}
		}
		String[] daoNames = new String[daoNamesList.size()];
		
		daoNamesList.toArray(daoNames);
		
		File  serviceJava= new File(daoHandlerJavaFilePath);
		if(!serviceJava.exists()){
			serviceJava.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(
				new FileWriter(serviceJava)));

		pw.println("/*\r\n * Copyright (c) 2008 Example Corp, All Rights Reserved.\r\n */\r\n");
		pw.println("package "+this.daoHandlerPackage+";");
		pw.println("import java.lang.reflect.Field;");
		pw.println();
		pw.println("import org.apache.commons.logging.Log;");
		pw.println("import "+ICommonDAO.class.getName()+";");
		pw.println("import org.apache.commons.logging.LogFactory;");
		pw.println();
		for (int i = 0; i < daoNames.length; i++) {
			pw.println("import "+this.tarPackage+"."+daoNames[i]+";");
		}
		

		pw.println("/**");
		pw.println(" * @author Sample Author(sample)");
		pw.println(" * @version 1.0");
		pw.println(" *");
		pw.println(" */");

		pw.println("public class DaoHandler {");
		pw.println();
		pw.println("\tprotected final Log logger = LogFactory.getLog(this.getClass());");
		pw.println();
		// CommonDAO is added after the import loop, so no import is written for it. Its field type
		// is ICommonDAO, imported above, e.g. "private ICommonDAO commonDAO;".
		daoNames = (String[]) ArrayUtils.add(daoNames,0, "CommonDAO");
		for (int i = 0; i < daoNames.length; i++) {
			// Field names are the DAO name with a lowercased first letter, e.g. "UserDAO" becomes
			// "userDAO". They keep the "DAO" suffix that the generated init() checks for.
			pw.println("\tprivate "+("CommonDAO".equals(daoNames[i])?"I":"")+daoNames[i]+" "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1).intern()+";");
			pw.println();
		}
		

		for (int i = 0; i < daoNames.length; i++) {
			pw.println("\tpublic void set"+daoNames[i]+"("+(("CommonDAO".equals(daoNames[i])?"I":""))+daoNames[i]+" "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1).intern()+"){");
			pw.println("\t\tthis."+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1).intern()+" = "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1).intern()+";");
			pw.println("\t}");
			pw.println();
		}
		
		for (int i = 0; i < daoNames.length; i++) {
			pw.println("\tpublic "+("CommonDAO".equals(daoNames[i])?"I":"")+daoNames[i]+" get"+daoNames[i]+"(){");
			pw.println("\t\treturn this."+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1).intern()+";");
			pw.println("\t}");
			pw.println();
		}
		pw.println("\tpublic void init() throws IllegalArgumentException, IllegalAccessException{");
		pw.println("\t\tField[] fields = DaoHandler.class.getDeclaredFields();");
		pw.println("\t\tfor (int i = 0; i < fields.length; i++) {");
		pw.println("\t\t\tlogger.debug(\"fields field:\"+fields[i]);");
		// The generated init() fails at startup if any field ending in "DAO" was left unset.
		pw.println("\t\t\tif(fields[i].getName().endsWith(\"DAO\")){");
		pw.println("\t\t\t\tif(fields[i].get(this) == null)throw new RuntimeException(\"没有注入DAO：\"+fields[i].getName());");
		pw.println("\t\t\t}");
		pw.println("\t\t}");
		pw.println("\t}");
		pw.println();
		pw.println("}");
		pw.close();
	}
	
	private List oldFileList = new ArrayList();
	/**
	 * The interface is built before the implementation. Only buildImpl fills idTypeMap.
	 */
	public void changeDAO(File orgFile) throws IOException{
		this.buildInterface(orgFile);
		this.buildImpl(orgFile);
		this.oldFileList.add(orgFile);
	}	
	
	private void buildImpl(File orgFile) throws IOException{
		File tarPath =new File(tarDAOPath);
		LineNumberReader ln = new LineNumberReader(new FileReader(orgFile));
		

		String interfaceName = orgFile.getName().substring(0, orgFile.getName().indexOf(".java")).intern();
		
		File implFile = new File(tarPath,interfaceName+"Impl.java");
		// The source name must end in "DAO.java"; otherwise indexOf returns -1 and substring
		// throws. For example, "UserDAO.java" gives interface "UserDAO" and VO "User".
		String voName = orgFile.getName().substring(0, orgFile.getName().indexOf("DAO.java")).intern();
		
		if(!implFile.exists()){
			implFile.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(
				new FileWriter(implFile)));

		String read = null;
		// preRow holds the previous line, so only the first of a run of empty lines is copied.
		// Lines dropped below reset it to " " so the next empty line is compared with that and not
		// with the dropped line.
		String preRow = " ";
		while((read=ln.readLine())!=null){
			String nowPre = preRow;
			preRow = read;
			// Patterns are tried in this order and the first match wins. The package line is
			// replaced by the target package plus the base DAO and VO imports.
			Matcher pm = packagePattern.matcher(read);
			if(pm.find()){
				pw.println("package "+this.tarPackage+";");
				pw.println("import "+baseDAOClass.getName()+";");
				pw.println("import "+this.orgPackage+"."+voName+";");				
				continue;
			}
			Matcher em = emptyRowPattern.matcher(read);
			
			if(em.find()){
				if(!emptyRowPattern.matcher(nowPre).find())pw.println(read);
				continue;
			}
			Matcher im = importPattern.matcher(read);
			if(im.find()){
				String group = im.group(1);
				if(group.startsWith("org.springframework.orm.")){
					continue;
				}
				pw.println(read);
				continue;
			}
			
			Matcher cm = classPattern.matcher(read);
			if(cm.find()){
				pw.println("public class "+cm.group(1)+"Impl extends BaseDAO implements "+cm.group(1)+" {");
				continue;
			}
			
			Matcher am = annotationPattern.matcher(read);
			if(am.find()){
				pw.println(read);
				continue;
			}
			Matcher lm = logPattern.matcher(read);
			if(lm.find()){
				// The logger line is rebuilt around the Impl class name, so log output names the
				// implementation.
				pw.println(lm.group(1)+interfaceName+"Impl"+lm.group(2));
				continue;
			}
			
			Matcher conm = constantsPattern.matcher(read);
			if(conm.find()){
				// Constants are dropped from the implementation because buildInterface copies them
				// into the interface.
				preRow = " ";
				continue;
			}
			

			Matcher mm = methodPattern.matcher(read);
			if(mm.find()){
				// A primitive id type on findById is swapped for its wrapper, e.g. "long" becomes
				// "java.lang.Long". The recorded type is the boxed name.
				Matcher findM = findByIdmethodPattern.matcher(read);
				if(findM.find()){
					String findMStr = findM.group(1);
					if("long".equals(findMStr)){
						final String replacement ="java.lang.Long";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("int".equals(findMStr)){
						final String replacement ="java.lang.Integer";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("double".equals(findMStr)){
						final String replacement ="java.lang.Double";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("float".equals(findMStr)){
						final String replacement ="java.lang.Float";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("short".equals(findMStr)){
						final String replacement ="java.lang.Short";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("byte".equals(findMStr)){
						final String replacement ="java.lang.Byte";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("boolean".equals(findMStr)){
						final String replacement ="java.lang.Boolean";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					else if("char".equals(findMStr)){
						final String replacement ="java.lang.Character";
						read = read.replace(findMStr, replacement);
						findMStr = replacement;
					}
					// Only the first id type seen for a VO is kept, so a later findById cannot
					// overwrite it.
					if(idTypeMap.get(voName)==null){
						idTypeMap.put(voName, findMStr);
					}
					System.out.println("voName="+voName+" idType="+findMStr);		
				}
				pw.println(read);
				continue;
			}
			pw.println(read);
		}
		pw.close();
		
		ln.close();
	}	
	
	private void buildInterface(File orgFile) throws IOException{
		File tarPath =new File(tarDAOPath);
		LineNumberReader ln = new LineNumberReader(new FileReader(orgFile));
		

		String interfaceName = orgFile.getName().substring(0, orgFile.getName().indexOf(".java")).intern();
		File interfaceFile = new File(tarPath,interfaceName+".java");
		String voName = orgFile.getName().substring(0, orgFile.getName().indexOf("DAO.java")).intern();
		
		if(interfaceFile.exists()){
			interfaceFile.delete();
			interfaceFile.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(
				new FileWriter(interfaceFile)));

		String read = null;
		String preRow = " ";
		while((read=ln.readLine())!=null){
			String nowPre = preRow;
			preRow = read;
			
			Matcher pm = packagePattern.matcher(read);
			if(pm.find()){
				pw.println("package "+this.tarPackage+";");
				pw.println("import "+baseDAOInterface.getName()+";");
				pw.println("import "+this.orgPackage+"."+voName+";");
				continue;
			}
			Matcher em = emptyRowPattern.matcher(read);
			
			if(em.find()){
				if(!emptyRowPattern.matcher(nowPre).find())pw.println(read);
				continue;
			}
			
			
			Matcher im = importPattern.matcher(read);
			if(im.find()){
				String group = im.group(1);
				if(group.startsWith("org.apache.commons.logging.")||group.startsWith("org.springframework.orm.")){
					continue;
				}
				pw.println(read);
				continue;
			}
			
			Matcher cm = classPattern.matcher(read);
			if(cm.find()){
				pw.println("public interface "+cm.group(1)+" extends IBaseDAO {");
				continue;
			}
			
			Matcher am = annotationPattern.matcher(read);
			if(am.find()){
				pw.println(read);
				continue;
			}
			Matcher lm = logPattern.matcher(read);
			if(lm.find()){
				// The interface drops the logger line, which is also why the commons-logging
				// imports are removed from it.
				preRow = " ";
				continue;
			}
			
			Matcher conm = constantsPattern.matcher(read);
			if(conm.find()){
				pw.println(read);
				continue;
			}
			// Boxing runs before the method match, so the abstract signature already carries the
			// wrapper type.
			Matcher findM = findByIdmethodPattern.matcher(read);
			if(findM.find()){
				String findMStr = findM.group(1);
				if("long".equals(findMStr)){
					final String replacement ="java.lang.Long";
					read = read.replace(findMStr, replacement);
				}
				else if("int".equals(findMStr)){
					final String replacement ="java.lang.Integer";
					read = read.replace(findMStr, replacement);
				}
				else if("double".equals(findMStr)){
					final String replacement ="java.lang.Double";
					read = read.replace(findMStr, replacement);
				}
				else if("float".equals(findMStr)){
					final String replacement ="java.lang.Float";
					read = read.replace(findMStr, replacement);
				}
				else if("short".equals(findMStr)){
					final String replacement ="java.lang.Short";
					read = read.replace(findMStr, replacement);
				}
				else if("byte".equals(findMStr)){
					final String replacement ="java.lang.Byte";
					read = read.replace(findMStr, replacement);
				}
				else if("boolean".equals(findMStr)){
					final String replacement ="java.lang.Boolean";
					read = read.replace(findMStr, replacement);
				}
				else if("char".equals(findMStr)){
					final String replacement ="java.lang.Character";
					read = read.replace(findMStr, replacement);
				}
			}
			
			Matcher mm = methodPattern.matcher(read);
			if(mm.find()){
				// Only public, non-static methods become abstract declarations in the interface.
				// Every other line that reaches here, method bodies included, is dropped.
				if("public".equals(mm.group(2))&&(mm.group(5)==null||!mm.group(5).trim().startsWith("static"))){
					pw.println(mm.group(1)+" "+"abstract"+" "+mm.group(5)+";");
				}
			}
		}
		// The source's own closing brace matches none of the patterns and is dropped above, so the
		// interface is closed here.
		pw.println("}");
		pw.close();
		
		ln.close();
	}	
	
	public Document readHibernateXML(File xmlFile) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();

		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		
		
		reader.setEntityResolver(new HibernateDTDEntityResolver());
		// Errors and warnings are only printed, not rethrown, so non-fatal problems do not stop
		// the read.
		reader.setErrorHandler(new ErrorHandler(){

			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}

			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}

			public void warning(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}});
		FileInputStream fis = new FileInputStream(xmlFile);
		
		Document doc = reader.read(fis);
		fis.close();
		return doc;
	}	
	public Document readNoDTDXML(InputStream xmlInputStream) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();

		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		
		
		reader.setEntityResolver(new EntityResolver(){

			@Override
			public InputSource resolveEntity(String publicId, String systemId)
					throws SAXException, IOException {
				// resolve every external entity to empty content so nothing is fetched
				return new InputSource(new StringReader(""));
			}
			
		});
		reader.setErrorHandler(new ErrorHandler(){

			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}

			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}

			public void warning(SAXParseException e) throws SAXException {
				e.printStackTrace();
				
			}});

		
		Document doc = reader.read(xmlInputStream);
		// The caller's stream is closed here, even though it was opened elsewhere.
		xmlInputStream.close();
		return doc;
	}	
	private String getSetMethodSuffix(String propName){
		// Throws on an empty name. A name starting with a lowercase letter goes through
		// swapFirstChar; any other name is returned unchanged.
		if(Character.isLowerCase(propName.charAt(0))){
			return swapFirstChar(propName);
		}
		else{
			return propName;
		}
	}

	/**
	 * Collects the distinct property type attributes from every .xml file in orgDAOPath.
	 */
	public void displayAllColumnType() throws DocumentException, IOException{
		Set typeList = new HashSet(1);
		File orgPath = new File(orgDAOPath);
		File[] files = orgPath.listFiles(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml")){
					return true;
				}
				else{
					return false;
				}
			}
			
		});
		for (int i = 0; i < files.length; i++) {
			Document doc = this.readHibernateXML(files[i]);
			List nodes = doc.selectNodes("//property/@type");
			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				Node node = (Node) iter.next();
				typeList.add(node.getText());
			}
		}
	}

	private Map stringNameSpaceMap = new HashMap();
	public void testSpeed() throws DocumentException, IOException{
		// Times only the parse of the Spring database config file.
		long begin = System.currentTimeMillis(); 
		Document document = this.readNoDTDXML(new FileInputStream(springDatabaseConfigueFilePath));
		System.out.println("read springDatabaseConfigueFile ms cost:"+(System.currentTimeMillis()-begin));
		Element root = document.getRootElement();
		XPath xpath = document.createXPath("spring:bean");
		xpath.setNamespaceURIs(stringNameSpaceMap);
		List elementList = root.elements();
		elementList = xpath.selectNodes(root);
		for (Iterator iter = elementList.iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
		}
	}	
}
