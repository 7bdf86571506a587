package org.ixlerix.db.generator;

import freemarker.template.TemplateException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.ixlerix.config.ConfigHelper;
import org.ixlerix.service.IService;

/**
 * Instance fields initialise in textual order and read props, which the static block has already
 * loaded. Each path must stay below projectContextName and javaSourcePath, or it picks up null.
 */
public class DAOBuilder implements DAOBuilderInterface {
        
	public static Properties props = new Properties();
	public String javaSourcePath = getSrcPath();
	public String projectOrgName = ConfigHelper.getStringValue("org.name");
	// 工程属性配置文件和pdm文件的名称
	public String projectContextName = getProjectName(); 
	public String pdmFileName = projectContextName + ".pdm";
	public String webContentPath = getWebContentPath();
	
	/**
	 * Dots in org.name become directories. For example, "org.ixlerix" with project "demo" gives
	 * <src>/org/ixlerix/demo/db/vo.
	 */
	public String orgDAOPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/vo";
	public String changedPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/changed";
	public String dictionaryPath = changedPath + "/dictionary";
	
	public String tarDAOPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/dao";
	public String helperPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/helper";
	public String daoHandlerJavaFilePath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/handler/DaoHandler.java";
	public String daoHandlerPackagePath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/handler";
		
	public String tarPackage = projectOrgName + "." + projectContextName + ".db.dao"; 
	public String orgPackage = projectOrgName + "." + projectContextName + ".db.vo";
	public String helperPackage = projectOrgName + "." + projectContextName + ".helper";
	public String subServicePackage = projectOrgName + "." + projectContextName + ".service";
	public String daoHandlerPackage = projectOrgName + "." + projectContextName + ".db.handler";
	
	public String daoHandlerClass = daoHandlerPackage + ".DaoHandler";
	public String serviceInterface = IService.class.getName();
	
	public String springDatabaseConfigueFilePath = webContentPath + "/WEB-INF/spring/databaseContext.xml";
	public String springServiceConfigueFilePath = webContentPath + "/WEB-INF/spring/serviceContext.xml";
	public String ehcacheConfigueFilePath = javaSourcePath + "/ehcache.xml";

	
	private boolean rowIdSupport = false;
	private String rowId;

	
	public Map idTypeMap = new HashMap();
	//保存beanid对应id属性的名称 例如用户表的id属性名称为userId
	public Map idPropertyNameMap = new HashMap();
	//所有实体bean的简写名称
	private Set<String> classShortNames = new HashSet<String>();
	//每个vo对应的数据字典map
	public Map dictionaryMap = new HashMap(0);
	private List oldFileList = new ArrayList();
	
	//在vo包中的.hbm.xml文件，即与数据库表字段对应的文件
	private File[] mappingFiles;
	//mappingFiles对应的docuemnt
	private Map mappingFiles2Document = new HashMap(1);
	
	//在vo包中与mappingFiles对应的类文件
	private File[] voClassFiles;
	
	// 文档对象
	private Document pdm = null;
	private Document pdmChanged = null;
	
	private List cacheClassList = new ArrayList();
	private Set queryCacheDAO = new HashSet();
	
	
	//每个表的注释和列的注释
	private Map commentsMap = new HashMap();
	//cd_txxx1 -> 姓名的Map
	private Map columnCommentNameMap = new HashMap();
	
	private Map stringNameSpaceMap = new HashMap();
	
	// 引用表不使用orphan的设定，即不需要级联删除
	private List<String> nonDeleteOrphanSettingList = getNonDeleteOrphanList();
	
	private Map<String, String> oneToManyOrderBySettingMap = getOneToManyOrderByMap();
	
	private Map<String, String> oneToManyLazySettingMap = getOneToManyLazyMap();
	
	private Map<String, String> oneToManyBatchSizeSettingMap = getOneToManyBatchSizeMap();
	
	private Map<String, String> manyToManyInverseSettingMap = getManyToManyInverseMap();
	
	private List<String> oneToOneList = new ArrayList<String>();
	
	private boolean changeIdType = false;
	private Map<String, String> changeIdTypePattenMap1 = new HashMap<String, String>();
	private Map<String, String> changeIdTypePattenMap2 = new HashMap<String, String>();
	private Map<String, String> changeIdTypeValueMap1 = new HashMap<String, String>();
	private Map<String, String> changeIdTypeValueMap2 = new HashMap<String, String>();
	
	
	
	static {
		try {
			// Only an IOException is caught, and then props stays empty. Every getter below then
			// returns an empty string, so all the paths and packages built from it collapse to
			// fragments such as "/db/vo".
			props.load(DAOBuilder.class.getClassLoader().getResourceAsStream(ConfigHelper.getStringValue("project.properties.file")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getProjectName() {
        return StringUtils.trimToEmpty(props.getProperty("project.name"));
    }
	
	public static String getBaseOrgName() {
		String packageName = DAOBuilder.class.getPackage().getName();
		String[] names = packageName.split("\\."); // 以点分隔开
		// Takes the first two package segments, so "org.ixlerix.db.generator" gives "org.ixlerix". The
		// package needs at least two segments.
		return names[0] + "." + names[1];
	}
	
	public static String getSrcPath() {
        return StringUtils.trimToEmpty(props.getProperty("project.src.path"));
    }
	
	public static String getWebContentPath() {
        return StringUtils.trimToEmpty(props.getProperty("project.web.content.path"));
    }
	
	public static List<String> getNonDeleteOrphanList() {
        String listString = StringUtils.trimToEmpty(props.getProperty("project.non.delete.orphan.list"));
        List<String> result = new ArrayList<String>();
        if (StringUtils.isNotEmpty(listString)) {
            String[] list = listString.split(",");
            for (int i = 0; i < list.length; i++) {
            	// Items are trimmed, but an empty item such as the one between ",," is still added
            	// as "".
            	result.add(list[i].trim());
            }
        }
        System.out.println("project.non.delete.orphan.list:" + result);
        return result;
    }
	
	private static Map<String, String> getMappingConfig(String listString) {
		Map<String, String> result = new HashMap<String, String>();
		// Each entry has the form key[value]. "calendar_item[name asc],certainty[name]" gives
		// {calendar_item=name asc, certainty=name}.
		Pattern pattern = Pattern.compile("([^\\[]+)\\[([^\\]]+)\\]");
		
		if (StringUtils.isNotEmpty(listString)) {
            // 例如 calendar_item[name asc],certainty[name]
            String[] list = listString.split(",");
            // Entries are not trimmed, so a space after a comma becomes part of the key. Entries
            // without brackets are dropped, and a repeated key keeps its last value.
            for (int i = 0; i < list.length; i++) {
            	Matcher matcher = pattern.matcher(list[i]);
            	while (matcher.find()) {
            		result.put(matcher.group(1), matcher.group(2));
            	}
            }
            return result;
        } else {
        	return result;
        }
	}
	
	public static Map<String, String> getOneToManyOrderByMap() {
        String listString = StringUtils.trimToEmpty(props.getProperty("project.one.to.many.order.by"));
        
        Map<String, String> result = getMappingConfig(listString);
        System.out.println("project.one.to.many.order.by:" + result);
        return result;
    }
	
	public static Map<String, String> getOneToManyLazyMap() {
        String listString = StringUtils.trimToEmpty(props.getProperty("project.one.to.many.lazy"));
        
        Map<String, String> result = getMappingConfig(listString);
        System.out.println("project.one.to.many.lazy:" + result);
        return result;
    }
	
	public static Map<String, String> getOneToManyBatchSizeMap() {
        String listString = StringUtils.trimToEmpty(props.getProperty("project.one.to.many.batch.size"));
        
        Map<String, String> result = getMappingConfig(listString);
        System.out.println("project.one.to.many.batch.size:" + result);
        return result;
    }
	
	public static Map<String, String> getManyToManyInverseMap() {
        String listString = StringUtils.trimToEmpty(props.getProperty("project.many.to.many.inverse"));
        
        Map<String, String> result = getMappingConfig(listString);
        System.out.println("project.many.to.many.inverse:" + result);
        return result;
    }
	
	public DAOBuilder() throws DocumentException, IOException {
		if ("true".equals(StringUtils.trim(props.getProperty("hibernate.rowid.support")))) {
			System.out.println("enable rowid support");
			rowIdSupport = true;
			// A missing property falls back to "rowid". A present but blank one gives an empty
			// string.
			rowId = props.getProperty("hibernate.rowid") != null ? StringUtils.trimToEmpty(props.getProperty("hibernate.rowid")) : "rowid"; 
		}
		
		
		stringNameSpaceMap.put("spring", "http://www.springframework.org/schema/beans");
		
		
		File changedPackage = new File(changedPath);
		// listFiles returns null when changedPath is not an existing directory, so that directory
		// must exist. delete() fails without notice on a non-empty subdirectory.
		File[] files = changedPackage.listFiles();
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		
		InputStream pdmStream = new FileInputStream(new File(javaSourcePath + File.separator + pdmFileName));
		pdm = readNoDTDXML(pdmStream);
		//复制一份
		pdmChanged = (Document) pdm.clone();
		pdmStream.close();

		//初始mappingFiles
		File orgPath = new File(orgDAOPath);
		// This takes every .xml file in the vo directory, not only files ending in .hbm.xml.
		mappingFiles = orgPath.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				
				if (name.endsWith(".xml")) {
					return true;
				} 
				return false;
			}
		});
		
		// This keeps only bean sources that have a mapping. User.java is kept when User.hbm.xml
		// exists. UserDAO.java and sources without a mapping are skipped.
		voClassFiles = orgPath.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				
				if (name.endsWith(".xml")) {
					return false;
				}
				if (name.endsWith("DAO.java")) {
					return false;
				}
				if (name.endsWith(".java")) {
					// This strips the five characters of ".java".
					String beanName = name.substring(0, name.length() - 5).intern();
					String beanXml = beanName + ".hbm.xml";
					// 保证.hbm.xml文件和.java文件匹配
					if (new File(dir, beanXml).exists()) {
						return true;
					}
					return false;
				}
				return false;
			}
		});
		
		for (int i = 0; i < mappingFiles.length; i++) {
			Document doc = readHibernateXML(mappingFiles[i]);
			mappingFiles2Document.put(mappingFiles[i], doc);
		}
	}
	
	public static void main(String[] args) throws IOException, DocumentException, TemplateException {
		DAOBuilder builder = new DAOBuilder();
		builder.generateCode();
	}
	
	public void generateCode() throws IOException, DocumentException, TemplateException {
		File orgPath = new File(orgDAOPath);
		File tarPath = new File(tarDAOPath);
		
		// 不是目录，则返回
		if (!orgPath.isDirectory() || !tarPath.isDirectory()) {
			return;
		}
		
		// 先将生成的DAO删除
		File[] daoFiles = tarPath.listFiles();
		for (int i = 0; i < daoFiles.length; i++) {
			daoFiles[i].delete();
		}

		// Unlike voClassFiles, this filter does not exclude *DAO.java. Such a file only passes if
		// a matching *DAO.hbm.xml exists.
		File[] files = orgPath.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if (name.endsWith(".java")) {
					String beanName = name.substring(0, name.length() - 5).intern();
					String beanXml = beanName + ".hbm.xml";
					if (new File(dir, beanXml).exists()) {
						return true;
					}
				}
				return false;
			}
		});
		
		// 生成DAO文件
		for (int i = 0; i < files.length; i++) {
			String fileName = files[i].getName();
			String daoFileName = FilenameUtils.getBaseName(fileName) + "DAO.java";
			// The DAO skeleton is written into the vo directory, not tarPath. deleteOldDaoFile
			// removes it again at the end.
			File daoFile = new File(orgPath, daoFileName);
			if (!daoFile.exists()) {
				createEmptyDao(daoFile);
			}
			changeDAO(daoFile);
		}
		
		getCacheClass();
	
		buildDaoHandlerClass();
		buildSubServiceClass();		
		buildXmlConfig();
		modifyHibernateMapping();
		rebuildVOClass();
		
		// 只有当helper文件目录存在时，才创建新的helper文件
		if (isHelperPathExist()) {
			// 清空生成的helper文件
			@SuppressWarnings("unchecked") 
			Collection<File> helperFiles = FileUtils.listFiles(new File(helperPath), new String[] {"java"}, false); 
			Iterator iterator = helperFiles.iterator();
			while (iterator.hasNext()) {
				File file = (File) iterator.next();
				file.delete();
			}
	
			HelperBuilder helperBuilder = new HelperBuilder(columnCommentNameMap, 
					idPropertyNameMap, commentsMap, 
					helperPath, daoHandlerPackagePath, 
					voClassFiles, oneToOneList, idTypeMap);
			// 生成ServicesRegistry
			helperBuilder.buildServicesRegistry();
			helperBuilder.build();
		}
		
		deleteOldDaoFile();
	}
	
	// 将dao文件删除
	private void deleteOldDaoFile() {
		File orgPath = new File(orgDAOPath);
		// The filter is used only for its side effect of deleting *DAO.java files. It always
		// returns false, so the returned array is empty.
		orgPath.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				if (pathname.getName().endsWith("DAO.java")) {
					pathname.delete();
				}
				return false;
			}
		});
	}
	
	private boolean isHelperPathExist() {
		File helperDir = new File(helperPath);
		if (helperDir.exists() && helperDir.isDirectory()) {
			return true;
		}
		return false;
	}
	
	private void createEmptyDao(File daoFile) throws IOException {
		String daoNameFileName = daoFile.getName();
		String daoName = FilenameUtils.getBaseName(daoNameFileName);
		daoFile.createNewFile();
		
		
		List<String> lines = new ArrayList<String>();
		// The skeleton sits in the vo directory, so it is declared in orgPackage.
		lines.add("package " + orgPackage + ";");
		lines.add("");
		lines.add("import org.apache.commons.logging.Log;");
		lines.add("import org.apache.commons.logging.LogFactory;");
		lines.add("import org.springframework.orm.hibernate3.support.HibernateDaoSupport;");
		lines.add("");		
		
		lines.add("/**");
		lines.add(" * Generate by DAOBuilder");
		lines.add(" * @author tmorgan's DAOBuilder");
		lines.add(" */");
		lines.add("");
		lines.add("public class " + daoName + " extends HibernateDaoSupport {");
		lines.add("");
		lines.add("\tprivate static final Log log = LogFactory.getLog(" + daoName + ".class);");
		lines.add("");
		lines.add("}");
		
		// The file is written in the JVM default encoding.
		FileUtils.writeLines(daoFile, System.getProperty("file.encoding"), lines);
	}
	
	private String escape(String src, char escape) {
		String escapeStrings = "\\.{}?*()";
		// Characters outside this set are returned unchanged. escape("a.b", '.') gives "a\.b",
		// which a regex reads as a literal dot.
		if (escapeStrings.indexOf(escape) == -1) {
			return src;
		} else {
			return src.replaceAll("\\" + escape, "\\\\" + escape);
		}
	}

	
	private void getCacheClass() throws FileNotFoundException, DocumentException, IOException {
		Document doc = readNoDTDXML(new FileInputStream(ehcacheConfigueFilePath));
		List nodes = doc.selectNodes("//cache"); 
		Iterator nodeIter = nodes.iterator();
		while (nodeIter.hasNext()) {
			Element element = (Element) nodeIter.next();
			String name = element.attributeValue("name");
			// "QueryCache.User" adds "UserDAO" to queryCacheDAO. Any other name goes into
			// cacheClassList unchanged. Every cache element needs a name attribute, or startsWith
			// throws.
			if (name.startsWith("QueryCache.")) {
				queryCacheDAO.add((name.substring(name.lastIndexOf(".") + 1)).intern() + "DAO");
			} else {
				cacheClassList.add(element.attributeValue("name"));
			}
		}
	}
	
	public Map getDictionary(String voName) {
		// The result is cached per voName. A missing file caches an empty map, so later calls do
		// not read the file again.
		if (dictionaryMap.get(voName) != null) {
			return (Map) dictionaryMap.get(voName);
		}
		// 每行为以空白分隔的键和值
		Pattern p = Pattern.compile("\\s*(\\S+)\\s+(\\S+)\\s*");
		Map map = new HashMap(0);
		
		LineNumberReader reader = null;
		try {
			// The file name is joined with a literal backslash, not File.separator.
			reader = new LineNumberReader(new FileReader(dictionaryPath + "\\" + voName + ".txt"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				Matcher m = p.matcher(line);
				while (m.find()) {
					String key = m.group(1);
					String value = m.group(2);
					map.put(key, value);
				}
			}
			dictionaryMap.put(voName, map);
		} catch (IOException e) {
			dictionaryMap.put(voName, new HashMap(0));
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return map;
	}
	
	private File getPathFromJavaFullName(String fullName) throws IOException {
		File sourcePath = new File(javaSourcePath);
		StringTokenizer tokenizer = new StringTokenizer(fullName, ".");
		File parent = sourcePath;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			File temp = null;
			// Every segment except the last is created as a directory.
			if (tokenizer.hasMoreTokens()) {
				temp = new File(parent, token);
				if (!temp.exists()) {
					temp.mkdir();
				}
			} else {
				// The last segment becomes Name.java when it starts with an uppercase letter;
				// otherwise it becomes an empty plain file, not a directory. For example,
				// "org.ixlerix.Foo" gives <src>/org/ixlerix/Foo.java.
				if (Character.isUpperCase(token.charAt(0))) {
					temp = new File(parent, token + ".java");
				} else {
					temp = new File(parent, token);
				}
				if (!temp.exists()) {
					temp.createNewFile();
				}
			}
			parent = temp;
		}
		return parent;
	}
	
}
