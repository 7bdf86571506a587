/*
 * Generates a DAO and service layer from Hibernate mapping files, their value-object sources and a
 * PDM data model, and rewrites the mappings, value objects and Spring XML files to match. The
 * constructor loads settings, clears the changed directory, parses the PDM and every mapping .xml
 * in the vo directory, and caches the parsed mappings. generateCode then runs a fixed sequence in
 * which later steps read maps filled by earlier ones. buildImpl fills idTypeMap for the service
 * builders; getCacheClass fills the cache lists read by buildXmlConfig and modifyHibernateMapping;
 * modifyHibernateMapping fills the comment, id-type and one-to-one maps that rebuildVOClass and
 * HelperBuilder read.
 */
package org.ixlerix.db.generator;

import freemarker.template.TemplateException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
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
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.hibernate.type.Type;
import org.hibernate.type.TypeResolver;
import org.ixlerix.config.ConfigHelper;
import org.ixlerix.db.dao.BaseDAO;
import org.ixlerix.db.dao.CommonDAO;
import org.ixlerix.db.dao.ICommonDAO;
import org.ixlerix.db.dao.OrderBy;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.dao.PageScroll;
import org.ixlerix.db.dao.TransactionalCallBack;
import org.ixlerix.service.IService;
import org.springframework.context.ApplicationContext;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Instance fields initialise in textual order and read props, which the static block has already
 * loaded. Each path must stay below projectContextName and javaSourcePath, or it picks up null.
 * Generates DAO related code, including service interfaces, service implementation classes
 * and the service spring configuration file.
 */
public class DAOBuilder implements DAOBuilderInterface {
        
	/**
	 * Shared by all instances and filled once by the static block; the path, package and
	 * mapping-setting fields below read it while an instance is built, so it must be loaded before
	 * the first constructor call.
	 */
	public static Properties props = new Properties();
	/**
	 * Root of the Java source tree: the PDM file, ehcache.xml and every generated package
	 * directory are resolved against it, so a wrong value sends all reads and writes elsewhere.
	 */
	public String javaSourcePath = getSrcPath();
	/**
	 * Comes from the shared configuration rather than props; its dots become directory separators
	 * in the path fields, so "org.ixlerix" contributes org/ixlerix.
	 */
	public String projectOrgName = ConfigHelper.getStringValue("org.name");
	// 工程属性配置文件和pdm文件的名称
	public String projectContextName = getProjectName(); 
	/**
	 * The PDM is read from javaSourcePath under this name, and modifyHibernateMapping writes its
	 * renamed copy under changedPath with the same name; project "demo" gives demo.pdm.
	 */
	public String pdmFileName = projectContextName + ".pdm";
	/**
	 * Both Spring configuration files are found under this root in WEB-INF/spring.
	 */
	public String webContentPath = getWebContentPath();
	
	/**
	 * Dots in org.name become directories. For example, "org.ixlerix" with project "demo" gives
	 * <src>/org/ixlerix/demo/db/vo.
	 */
	public String orgDAOPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/vo";
	/**
	 * The constructor deletes the files in this directory, and modifyHibernateMapping refills it
	 * with dictionary-renamed copies of each mapping and of the PDM.
	 */
	public String changedPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/changed";
	/**
	 * getDictionary reads one <voName>.txt file per value object from here; the constructor's
	 * clean-up of changedPath deletes files only, so this directory itself is not removed by it.
	 */
	public String dictionaryPath = changedPath + "/dictionary";
	
	/**
	 * generateCode deletes the files here before writing the DAO interfaces and Impl classes;
	 * buildDaoHandlerClass and buildXmlConfig then list this directory to learn which DAOs exist.
	 */
	public String tarDAOPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/dao";
	/**
	 * Helpers are generated only when this directory already exists; its .java files are deleted
	 * before HelperBuilder runs, and the service generators also check it to decide whether to
	 * emit createHelper.
	 */
	public String helperPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/helper";
	/**
	 * buildDaoHandlerClass overwrites this file on every run; only the file is created, so its
	 * handler directory has to exist beforehand.
	 */
	public String daoHandlerJavaFilePath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/handler/DaoHandler.java";
	public String daoHandlerPackagePath = javaSourcePath + "/" + projectOrgName.replaceAll("\\." , "/") + "/" + projectContextName + "/db/handler";
		
	/**
	 * Package of the generated DAO interfaces and Impl classes; buildXmlConfig uses it for each
	 * bean class, e.g. org.ixlerix.demo.db.dao.UserDAOImpl.
	 */
	public String tarPackage = projectOrgName + "." + projectContextName + ".db.dao"; 
	/**
	 * These package fields are computed once, when the builder is constructed, from
	 * projectOrgName, projectContextName and daoHandlerPackage. Reassigning these public fields
	 * afterwards affects only code generated after the change.
	 */
	//项目vo包路径 由projectOrgName生成
	public String orgPackage = projectOrgName + "." + projectContextName + ".db.vo";
	/**
	 * The generated service interface and impl import the helper from this package only when the
	 * helper directory exists, so both files agree on whether createHelper is declared.
	 */
	public String helperPackage = projectOrgName + "." + projectContextName + ".helper";
	/**
	 * getPathFromJavaFullName turns this dotted name into a directory under javaSourcePath,
	 * creating missing parts, and the service interfaces and impls are written there.
	 */
	public String subServicePackage = projectOrgName + "." + projectContextName + ".service";
	public String daoHandlerPackage = projectOrgName + "." + projectContextName + ".db.handler";
	
	/**
	 * Used both as the class of the daoHandler Spring bean and as the import in each generated
	 * service, so the bean and the code refer to the same class.
	 */
	public String daoHandlerClass = daoHandlerPackage + ".DaoHandler";
	//项目要实现的service给接口名称，默认为org.ixlerix.service.IService
	public String serviceInterface = IService.class.getName();
	
	// in order to rebuild the dao config to databaseContext.xml
	public String springDatabaseConfigueFilePath = webContentPath + "/WEB-INF/spring/databaseContext.xml";
	/**
	 * buildSubServiceClass removes the existing beans from this file and adds one transactional
	 * proxy bean per value object.
	 */
	public String springServiceConfigueFilePath = webContentPath + "/WEB-INF/spring/serviceContext.xml";
	/**
	 * getCacheClass reads its cache names to decide which classes and collections get cache
	 * elements and which DAO beans get cached queries.
	 */
	public String ehcacheConfigueFilePath = javaSourcePath + "/ehcache.xml";

	
	/**
	 * 是否支持rowid 
	 * 表示采用rowid作为对象主键
	 */
	private boolean rowIdSupport = false;
	/**
	 * Text written into the rowid attribute of each non-view class mapping; the constructor sets
	 * it only when rowid support is on, using hibernate.rowid when present and "rowid" otherwise.
	 */
	private String rowId;

	
	//vo名称对应的id类型
	public Map idTypeMap = new HashMap();
	//保存beanid对应id属性的名称 例如用户表的id属性名称为userId
	public Map idPropertyNameMap = new HashMap();
	//所有实体bean的简写名称
	private Set<String> classShortNames = new HashSet<String>();
	//每个vo对应的数据字典map
	public Map dictionaryMap = new HashMap(0);
	/**
	 * Holds each vo-directory DAO source passed to changeDAO, in processing order;
	 * buildSubServiceClass makes one service per entry, so it must run after all changeDAO calls.
	 */
	private List oldFileList = new ArrayList();
	
	//在vo包中的.hbm.xml文件，即与数据库表字段对应的文件
	private File[] mappingFiles;
	//mappingFiles对应的docuemnt
	private Map mappingFiles2Document = new HashMap(1);
	
	//在vo包中与mappingFiles对应的类文件
	private File[] voClassFiles;
	
	// 文档对象
	private Document pdm = null;
	/**
	 * Working clone of the PDM that receives dictionary renames of table and column codes across
	 * all mapping files, while pdm keeps the original codes used for lookups.
	 */
	private Document pdmChanged = null;
	
	/**
	 * Cache names from ehcache.xml that do not start with QueryCache.; entries are either a full
	 * class name or a class name plus "." plus a collection name, and modifyHibernateMapping
	 * compares against both forms.
	 */
	private List cacheClassList = new ArrayList();
	/** name of dao which should configue queryCacheRegion in spring config file */
	private Set queryCacheDAO = new HashSet();
	
	
	//每个表的注释和列的注释
	private Map commentsMap = new HashMap();
	//cd_txxx1 -> 姓名的Map
	private Map columnCommentNameMap = new HashMap();
	
	/** used for dom4j visite data */
	private Map stringNameSpaceMap = new HashMap();
	
	// 引用表不使用orphan的设定，即不需要级联删除
	private List<String> nonDeleteOrphanSettingList = getNonDeleteOrphanList();
	
	/**
	 * Keys are "ClassShortName.collectionName" as built in modifyHibernateMapping and values are
	 * attribute text; project.one.to.many.order.by=User.roles[name asc] maps User.roles to "name
	 * asc", which then becomes that set's order-by.
	 */
	private Map<String, String> oneToManyOrderBySettingMap = getOneToManyOrderByMap();
	
	private Map<String, String> oneToManyLazySettingMap = getOneToManyLazyMap();
	
	private Map<String, String> oneToManyBatchSizeSettingMap = getOneToManyBatchSizeMap();
	
	/**
	 * Same bracketed format, read from project.many.to.many.inverse; its value is copied into the
	 * inverse attribute of matching many-to-many sets.
	 */
	private Map<String, String> manyToManyInverseSettingMap = getManyToManyInverseMap();
	
	/**
	 * modifyHibernateMapping appends "ClassShortName.property" for every one-to-one element it
	 * visits, and the finished list is handed to HelperBuilder.
	 */
	private List<String> oneToOneList = new ArrayList<String>();
	
	//处理postgresql的serial类型修改id的类型
	private boolean changeIdType = false;
	/**
	 * The four id-type maps are keyed by class short name: the pattern maps hold regexes and the
	 * value maps their replacements, which rebuildVOClass applies to the value-object source after
	 * modifyHibernateMapping switched a serial id to a wrapper type.
	 */
	private Map<String, String> changeIdTypePattenMap1 = new HashMap<String, String>();
	private Map<String, String> changeIdTypePattenMap2 = new HashMap<String, String>();
	private Map<String, String> changeIdTypeValueMap1 = new HashMap<String, String>();
	private Map<String, String> changeIdTypeValueMap2 = new HashMap<String, String>();
	
	
	
	static {
		// The resource name is taken from the shared configuration and resolved on the class path;
		// an IOException is only printed, leaving props empty so the getters below return empty
		// strings.
		try {
			props.load(DAOBuilder.class.getClassLoader().getResourceAsStream(ConfigHelper.getStringValue("project.properties.file")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getProjectName() {
        // Trimmed project.name; a missing key yields an empty string rather than null, and the PDM
        // file name, the package names and every generated path insert this text.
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
        // Entries are split at commas and trimmed, so "User.roles, Dept.users" gives [User.roles,
        // Dept.users]; each is a ClassShortName.collectionName key whose one-to-many set is not
        // given cascade delete-orphan.
        String listString = StringUtils.trimToEmpty(props.getProperty("project.non.delete.orphan.list"));
        List<String> result = new ArrayList<String>();
        if (StringUtils.isNotEmpty(listString)) {
            String[] list = listString.split(",");
            for (int i = 0; i < list.length; i++) {
            	result.add(list[i].trim());
            }
        }
        System.out.println("project.non.delete.orphan.list:" + result);
        return result;
    }
	
	private static Map<String, String> getMappingConfig(String listString) {
		Map<String, String> result = new HashMap<String, String>();
		// Group 1 is the text before the first '[' and group 2 the text inside the brackets;
		// entries are not trimmed, so a space after a comma becomes part of the key and that key
		// will not match.
		Pattern pattern = Pattern.compile("([^\\[]+)\\[([^\\]]+)\\]");
		
		if (StringUtils.isNotEmpty(listString)) {
            // 例如 calendar_item[name asc],certainty[name]
            String[] list = listString.split(",");
            for (int i = 0; i < list.length; i++) {
            	// An entry without brackets matches nothing and is ignored, and a blank setting
            	// takes the else branch, so either way the caller gets a usable, possibly empty,
            	// map.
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
	
	/**
	 * Called from field initialisation, so the value is read once per builder; e.g.
	 * User.roles[name asc],Dept.users[code desc] sets order-by on two collections.
	 */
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
		// Only the exact text "true" after trimming enables rowid support; any other value or a
		// missing key leaves it off and rowId unset.
		if ("true".equals(StringUtils.trim(props.getProperty("hibernate.rowid.support")))) {
			System.out.println("enable rowid support");
			rowIdSupport = true;
			rowId = props.getProperty("hibernate.rowid") != null ? StringUtils.trimToEmpty(props.getProperty("hibernate.rowid")) : "rowid"; 
		}
		
		
		// Binds the prefix "spring" to the beans namespace; the XPath objects in buildXmlConfig,
		// buildSubServiceClass and the bean lookups are given this map so namespaced Spring
		// elements can be matched.
		stringNameSpaceMap.put("spring", "http://www.springframework.org/schema/beans");
		
		
		File changedPackage = new File(changedPath);
		// Clears the previous run's changed outputs before modifyHibernateMapping writes new ones;
		// File.delete leaves a non-empty subdirectory such as the dictionary directory in place.
		File[] files = changedPackage.listFiles();
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		
		// The PDM is parsed without fetching any DTD; readNoDTDXML closes the stream in its own
		// finally block.
		InputStream pdmStream = new FileInputStream(new File(javaSourcePath + File.separator + pdmFileName));
		pdm = readNoDTDXML(pdmStream);
		//复制一份
		pdmChanged = (Document) pdm.clone();
		pdmStream.close();

		//初始mappingFiles
		File orgPath = new File(orgDAOPath);
		// Accepts every .xml file in the vo directory, not just .hbm.xml files; each one becomes a
		// key in mappingFiles2Document and is rewritten by modifyHibernateMapping.
		mappingFiles = orgPath.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				
				if (name.endsWith(".xml")) {
					return true;
				} 
				return false;
			}
		});
		
		// Value-object sources are .java files that are not DAO sources and have a sibling
		// Name.hbm.xml, e.g. User.java beside User.hbm.xml; rebuildVOClass rewrites exactly these
		// and HelperBuilder receives them.
		voClassFiles = orgPath.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				
				if (name.endsWith(".xml")) {
					return false;
				}
				if (name.endsWith("DAO.java")) {
					return false;
				}
				if (name.endsWith(".java")) {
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
		
		// Each mapping is parsed once here; createEmptyDao reads and modifyHibernateMapping edits
		// these same Document objects, so they share one in-memory copy of each mapping.
		for (int i = 0; i < mappingFiles.length; i++) {
			Document doc = readHibernateXML(mappingFiles[i]);
			mappingFiles2Document.put(mappingFiles[i], doc);
		}
	}
	
	public static void main(String[] args) throws IOException, DocumentException, TemplateException {
		// The constructor must run first because it loads the PDM and parses the mappings that
		// generateCode and its steps read.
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

		// Selects each value-object source with a matching .hbm.xml; a DAO source like
		// UserDAO.java is not picked because UserDAO.hbm.xml does not exist.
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
			File daoFile = new File(orgPath, daoFileName);
			// When no DAO source exists for the entity, a minimal one is written so changeDAO
			// still has a source to turn into an interface and Impl.
			if (!daoFile.exists()) {
				createEmptyDao(daoFile);
			}
			// changeDAO fills idTypeMap and oldFileList, which the service builders read, so every
			// DAO must be processed in this loop before buildSubServiceClass runs.
			changeDAO(daoFile);
		}
		
		// Must come before buildXmlConfig and modifyHibernateMapping, which read queryCacheDAO and
		// cacheClassList.
		getCacheClass();
	
		buildDaoHandlerClass();
		buildSubServiceClass();		
		buildXmlConfig();
		// Fills commentsMap, columnCommentNameMap, idPropertyNameMap, oneToOneList and the id-type
		// change maps; rebuildVOClass on the next line and HelperBuilder below depend on them, so
		// this order has to stay.
		modifyHibernateMapping();
		rebuildVOClass();
		
		// 只有当helper文件目录存在时，才创建新的helper文件
		if (isHelperPathExist()) {
			// 清空生成的helper文件
			@SuppressWarnings("unchecked") 
			Collection<File> helperFiles = FileUtils.listFiles(new File(helperPath), new String[] {"java"}, false); 
			// The listing is non-recursive and limited to .java files, so subdirectories of the
			// helper package and their contents are kept.
			Iterator iterator = helperFiles.iterator();
			while (iterator.hasNext()) {
				File file = (File) iterator.next();
				file.delete();
			}
	
			// HelperBuilder receives the maps filled during buildImpl and modifyHibernateMapping,
			// which are complete by this point in the sequence.
			HelperBuilder helperBuilder = new HelperBuilder(columnCommentNameMap, 
					idPropertyNameMap, commentsMap, 
					helperPath, daoHandlerPackagePath, 
					voClassFiles, oneToOneList, idTypeMap);
			// 生成ServicesRegistry
			helperBuilder.buildServicesRegistry();
			helperBuilder.build();
		}
		
		// Deletes the vo-directory DAO sources, including any written by createEmptyDao, after
		// every output that read them has been produced.
		deleteOldDaoFile();
	}
	
	// 将dao文件删除
	private void deleteOldDaoFile() {
		File orgPath = new File(orgDAOPath);
		// The filter deletes each DAO.java file as a side effect and accepts none, so the returned
		// array is not used.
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
		// Strips the DAO suffix, so UserDAO gives User, whose cached mapping User.hbm.xml supplies
		// the id type.
		String voName = daoName.substring(0, daoName.length() - "DAO".length());
		// The id type is the one the entity's mapping declares, as the constructor read it. A
		// Hibernate type name such as "string" or "long" becomes the Java class it maps to.
		Document mapping = (Document) mappingFiles2Document.get(new File(daoFile.getParentFile(), voName + ".hbm.xml"));
		// For type="long" the resolver returns a type whose returned class is java.lang.Long, so
		// findById takes a Long; a type name the resolver does not know is left as written.
		String idType = mapping.valueOf("/hibernate-mapping/class/id/@type");
		Type hibernateIdType = new TypeResolver().heuristicType(idType);
		if (hibernateIdType != null) {
			idType = hibernateIdType.getReturnedClass().getName();
		}
		// Runs only for a missing file, so a new empty file is created here; writeLines then fills
		// it using the encoding named by the file.encoding system property.
		daoFile.createNewFile();
		
		
		List<String> lines = new ArrayList<String>();
		// buildInterface and buildImpl later replace this package line with tarPackage and their
		// own imports, so the package written here only serves the file while it sits in the vo
		// directory.
		lines.add("package " + orgPackage + ";");
		lines.add("");
		lines.add("import java.util.List;");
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
		// The four methods that the generated service calls, in the form of a reverse-engineered DAO.
		lines.add("\tpublic void save(" + voName + " transientInstance) {");
		lines.add("\t\tgetHibernateTemplate().save(transientInstance);");
		lines.add("\t}");
		lines.add("");
		lines.add("\tpublic void delete(" + voName + " persistentInstance) {");
		lines.add("\t\tgetHibernateTemplate().delete(persistentInstance);");
		lines.add("\t}");
		lines.add("");
		lines.add("\tpublic " + voName + " findById(" + idType + " id) {");
		// findById passes the full entity name, orgPackage plus "." plus voName, to
		// HibernateTemplate.get, e.g. org.ixlerix.demo.db.vo.User.
		lines.add("\t\treturn (" + voName + ") getHibernateTemplate().get(\"" + orgPackage + "." + voName + "\", id);");
		lines.add("\t}");
		lines.add("");
		lines.add("\tpublic List findByProperty(String propertyName, Object value) {");
		// The HQL is built from the property name with one positional parameter for the value,
		// e.g. propertyName "name" gives from User as model where model.name = ?.
		lines.add("\t\treturn getHibernateTemplate().find(\"from " + voName + " as model where model.\" + propertyName + \" = ?\", value);");
		lines.add("\t}");
		lines.add("");
		lines.add("}");
		
		FileUtils.writeLines(daoFile, System.getProperty("file.encoding"), lines);
	}
	
	private String escape(String src, char escape) {
		String escapeStrings = "\\.{}?*()";
		if (escapeStrings.indexOf(escape) == -1) {
			return src;
		} else {
			return src.replaceAll("\\" + escape, "\\\\" + escape);
		}
	}

	
	private void getCacheClass() throws FileNotFoundException, DocumentException, IOException {
		// The ehcache file is read from javaSourcePath without DTD lookup; readNoDTDXML closes the
		// stream it is given.
		Document doc = readNoDTDXML(new FileInputStream(ehcacheConfigueFilePath));
		List nodes = doc.selectNodes("//cache"); 
		Iterator nodeIter = nodes.iterator();
		while (nodeIter.hasNext()) {
			Element element = (Element) nodeIter.next();
			String name = element.attributeValue("name");
			// A name starting QueryCache. marks a DAO with cached queries: the text after the last
			// dot plus DAO is stored, so QueryCache.org.ixlerix.demo.db.vo.User adds UserDAO. All
			// other names go to cacheClassList as class or collection regions.
			if (name.startsWith("QueryCache.")) {
				queryCacheDAO.add((name.substring(name.lastIndexOf(".") + 1)).intern() + "DAO");
			} else {
				cacheClassList.add(element.attributeValue("name"));
			}
		}
	}
	
	public Map getDictionary(String voName) {
		// Results are cached per value object, including an empty map when the file cannot be
		// read, so each dictionary file is opened at most once per builder.
		if (dictionaryMap.get(voName) != null) {
			return (Map) dictionaryMap.get(voName);
		}
		// 每行为以空白分隔的键和值
		Pattern p = Pattern.compile("\\s*(\\S+)\\s+(\\S+)\\s*");
		Map map = new HashMap(0);
		
		LineNumberReader reader = null;
		try {
			// The file is named after the value object, e.g. dictionary/User.txt; a missing file
			// raises FileNotFoundException, which is an IOException, so the entity gets an empty
			// dictionary.
			reader = new LineNumberReader(new FileReader(dictionaryPath + File.separator + voName + ".txt"));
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
	
	/**
	 * Walks the dotted name from javaSourcePath one segment at a time, creating missing
	 * directories, and returns the File for the last segment; for org.ixlerix.demo.service all
	 * four segments become directories and the service directory is returned.
	 */
	private File getPathFromJavaFullName(String fullName) throws IOException {
		File sourcePath = new File(javaSourcePath);
		StringTokenizer tokenizer = new StringTokenizer(fullName, ".");
		File parent = sourcePath;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			File temp = null;
			// Every segment except the last is treated as a directory.
			if (tokenizer.hasMoreTokens()) {
				temp = new File(parent, token);
				if (!temp.exists()) {
					temp.mkdir();
				}
			} else {
				// The last segment becomes Name.java when it starts with an uppercase letter;
				// otherwise it is a package segment and becomes a directory. For example,
				// "org.ixlerix.Foo" gives <src>/org/ixlerix/Foo.java.
				if (Character.isUpperCase(token.charAt(0))) {
					temp = new File(parent, token + ".java");
					if (!temp.exists()) {
						temp.createNewFile();
					}
				} else {
					temp = new File(parent, token);
					if (!temp.exists()) {
						temp.mkdir();
					}
				}
			}
			parent = temp;
		}
		return parent;
	}
	

	/**
	 * Rewrites each value-object source in place so its collection fields match the bag and map
	 * elements modifyHibernateMapping writes, and its date and id types match the mapping; it must
	 * run after modifyHibernateMapping, which fills commentsMap and the id-type maps.
	 */
	public void rebuildVOClass() throws IOException {
		for (int i = 0; i < voClassFiles.length; i++) {
			String fileName = voClassFiles[i].getName();
			// Text up to the first dot, so User.java gives User, the prefix of every commentsMap
			// key and the key of the id-type maps.
			String classShortName = fileName.substring(0, fileName.indexOf(".")).intern();
			LineNumberReader ln = new LineNumberReader(new FileReader(voClassFiles[i]));
			String read = null;
			StringBuffer code = new StringBuffer();
			while ((read = ln.readLine()) != null) {
				// Imports: java.util.Set becomes java.util.*, which also brings in ArrayList and
				// HashMap used below, and java.util.HashSet becomes java.util.List.
				Pattern p = Pattern.compile("java\\.util\\.Set");
				Matcher m = p.matcher(read);
				read = m.replaceAll("java.util.*");

				Pattern p1 = Pattern.compile("java\\.util\\.HashSet");
				Matcher m1 = p1.matcher(read);
				read = m1.replaceAll("java.util.List");

				// Field declarations: private Set roles becomes private List roles, matching the
				// bag element for that collection.
				Pattern p2 = Pattern.compile("private\\s+Set\\s+");
				Matcher m2 = p2.matcher(read);
				read = m2.replaceAll("private List ");

				Pattern p3 = Pattern.compile("new\\s+HashSet");
				Matcher m3 = p3.matcher(read);
				// A line mentioning I18 in any case gets new HashMap instead of new ArrayList;
				// traced with pSp below, private Set userI18ns = new HashSet(0); ends as private
				// Map userI18ns = new HashMap(0);, matching the map element for such collections.
				if (read.toUpperCase().indexOf("I18") != -1) {
					read = m3.replaceAll("new HashMap");
				} else {
					read = m3.replaceAll("new ArrayList");
				}
				// Later parameters: ", Set roles" becomes ", List roles"; the first parameter is
				// handled by p7.
				Pattern p4 = Pattern.compile(",\\s*Set\\s+");
				Matcher m4 = p4.matcher(read);
				read = m4.replaceAll(", List ");

				Pattern p6 = Pattern.compile("public\\s+Set\\s+");
				Matcher m6 = p6.matcher(read);
				read = m6.replaceAll("public List ");

				// First parameter: "(Set roles" becomes "(List roles", so constructors and setters
				// accept the List type.
				Pattern p7 = Pattern.compile("\\(\\s*Set\\s+");
				Matcher m7 = p7.matcher(read);
				read = m7.replaceAll("(List ");

				// This turns any remaining type "Set" followed by whitespace into "List"; a word
				// that only ends in Set, such as BookSet, stays. The narrower patterns above must
				// run first to keep their own replacement text.
				Pattern p5 = Pattern.compile("\\bSet\\s+");
				Matcher m5 = p5.matcher(read);
				read = m5.replaceAll("List ");

				// Generic form: Set<Role> becomes List<Role>.
				Pattern p5s = Pattern.compile("\\bSet<");
				Matcher m5s = p5s.matcher(read);
				read = m5s.replaceAll("List<");

				// A List whose following word contains I18 with word characters on both sides
				// becomes Map, e.g. private List userI18ns and public List getUserI18ns(); a name
				// that starts or ends with I18 stays a List.
				Pattern pSp = Pattern.compile("List\\s+(?=\\w+I18\\w+)");
				Matcher mSp = pSp.matcher(read);
				if (mSp.find()) {
					read = mSp.replaceAll("Map ");
				}

				// Applies only to classes whose serial id was switched in modifyHibernateMapping;
				// the first pattern catches the field and the setter parameter, the second the
				// getter, so all three use the wrapper type.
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
				// java.sql.Timestamp and java.sql.Date become java.util.Date and then the word
				// Timestamp becomes Date, matching the java.util.Date type modifyHibernateMapping
				// sets on timestamp properties.
				Pattern p8 = Pattern.compile("java\\.sql\\.Timestamp");
				Matcher m8 = p8.matcher(read);
				read = m8.replaceAll("java.util.Date");

				Pattern p9 = Pattern.compile("java\\.sql\\.Date");
				Matcher m9 = p9.matcher(read);
				read = m9.replaceAll("java.util.Date");

				Pattern p10 = Pattern.compile("(?=\\b)Timestamp(?=\\b)");
				Matcher m10 = p10.matcher(read);
				read = m10.replaceAll("Date");

				/**
				 *  prepend column comments to fields and accessors start
				 */
				Pattern pPrivateField = Pattern.compile("\\s*private\\s+\\w+\\s+(\\w+);");
				// For private String userName; the key is User.USERNAME, the same key
				// modifyHibernateMapping builds from column code USER_NAME by dropping underscores
				// and uppercasing, so the column's Name/Comment block is placed before the line; a
				// generic type such as List<Role> does not match and gets no block.
				Matcher mPrivateField = pPrivateField.matcher(read);
				if (mPrivateField.find()) {
					String propName = mPrivateField.group(1);
					String classColumnKey = new StringBuilder().append(classShortName).append(".").append(propName.toUpperCase()).toString();
					String comments = (String) commentsMap.get(classColumnKey);
					if (StringUtils.isNotBlank(comments)) {
						read = new StringBuilder().append(comments).append(read).toString();
					}
				}
				// Getters: getUserName() also gives User.USERNAME, so each accessor receives the
				// same block as its field.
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
				// Setters match only with a single parameter written as type, one space, name.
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
				// Lines are joined with the platform line separator, and the source file is
				// overwritten only after it has been read fully and its reader closed.
				code.append(System.getProperty("line.separator"));
			}
			ln.close();
			BufferedWriter bw = new BufferedWriter(new FileWriter(voClassFiles[i]), 8192);
			bw.write(code.toString());
			bw.flush();
			bw.close();
		}

	}

	/**
	 * Regenerates the service layer: clears the service package, removes the existing beans from
	 * serviceContext.xml, then writes an interface and impl per processed DAO and adds a proxy
	 * bean for each; it depends on oldFileList and idTypeMap filled by changeDAO.
	 */
	private void buildSubServiceClass() throws IOException, DocumentException {
		long begin = System.currentTimeMillis();
		File serviceSpringFile = new File(springServiceConfigueFilePath);
		Document document = readNoDTDXML(new FileInputStream(serviceSpringFile));
		System.out.println(" read springServiceConfigueFile ms cost:" + (System.currentTimeMillis() - begin));
		Element root = document.getRootElement();
		File subPackage = getPathFromJavaFullName(subServicePackage);
		// Only plain files are deleted; subdirectories of the service package stay.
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
		serviceBeansXPath.setNamespaceURIs(stringNameSpaceMap);
		// The expression starts with //, so spring beans at any depth are selected, and the loop
		// drops them from the root before new ones are added.
		List serviceBeans = serviceBeansXPath.selectNodes(root);
		for (Iterator iterator = serviceBeans.iterator(); iterator.hasNext();) {
			Node node = (Node) iterator.next();
			root.remove(node);
		}
		//   ======delete all old service beans end=======

		for (Iterator iter = oldFileList.iterator(); iter.hasNext();) {
			File orgFile = (File) iter.next();
			String voName = orgFile.getName().substring(0, orgFile.getName().indexOf("DAO.java")).intern();
			/**
			 *   build service
			 */
			String serviceId = new StringBuilder().append(swapFirstChar(voName)).append("Service").toString();
			// The service id comes from swapFirstChar, so User gives userService; the generated
			// createHelper looks the bean up under that same id.
			buildSubSeriviceCode(voName, subPackage);

			XPath xpath = document.createXPath(new StringBuilder().append("//spring:bean[@id='").append(serviceId).append("']").toString());
			xpath.setNamespaceURIs(stringNameSpaceMap);
			xpath.selectNodes(root);

			// The bean's parent is baseTransactionProxy, which this builder never adds, so it has
			// to be defined in the Spring context already; the inner bean is the NameServiceImpl
			// whose daoHandler property refers to the daoHandler bean that buildXmlConfig ensures.
			Element beanElement = root.addElement("bean");
			beanElement.addAttribute("id", serviceId).addAttribute("parent", "baseTransactionProxy").addElement("property").addAttribute("name", "target").addElement("bean")
					.addAttribute("class", new StringBuilder().append(subServicePackage).append(".").append(voName).append("ServiceImpl").toString()).addElement("property")
					.addAttribute("name", "daoHandler").addElement("ref").addAttribute("bean", "daoHandler");
		}
		// The whole file is rewritten with pretty printing, so its layout is reformatted on every
		// run.
		FileOutputStream fw = new FileOutputStream(serviceSpringFile);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fw, format);
		writer.write(document);
		writer.flush();
		writer.close();
	}

	/**
	 * Writes NameService.java and NameServiceImpl.java into the service package with the platform
	 * default encoding, replacing earlier files of the same name.
	 */
	private void buildSubSeriviceCode(String voName, File parentPackage) throws IOException {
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

	/**
	 * Builds the source of NameService; every id-typed signature takes its text from idTypeMap,
	 * which buildImpl filled while processing this entity's DAO, so that step must have run first.
	 */
	private String getSubServiceInterfaceCode(String voName){
		StringBuffer interfaceSb = new StringBuffer();
		interfaceSb.append("/*\r\n * Copyright (c) 2008 Example Org, All Rights Reserved.\r\n */\r\n");

		interfaceSb.append("package " + this.subServicePackage + ";\r\n\r\n");

		interfaceSb.append("import java.util.List;\r\n");
		interfaceSb.append("import java.util.Map;\r\n");
		interfaceSb.append("import " + this.serviceInterface + ";\r\n");



		interfaceSb.append("import " + PageList.class.getName() + ";\r\n");
		interfaceSb.append("import " + PageScroll.class.getName() + ";\r\n");
		interfaceSb.append("import " + OrderBy.class.getName() + ";\r\n");
		interfaceSb.append("import " + TransactionalCallBack.class.getName() + ";\r\n");
		interfaceSb.append("import " + this.daoHandlerClass + ";\r\n\r\n");
		interfaceSb.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		interfaceSb.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n\r\n");


		interfaceSb.append("import java.io.Serializable;\r\n");

		// The helper import here, createHelper at the end of this interface and the same two parts
		// of the impl all use this directory check, so they are present or absent together.
		if(this.isHelperPathExist()){
			interfaceSb.append("import " + this.helperPackage + "." + voName + "Helper;\r\n");	
		}


		interfaceSb.append("import " + orgPackage + "." + voName + ";\r\n\r\n");

		interfaceSb.append("@SuppressWarnings(\"unchecked\")\r\n");
		// The second type argument is the id type, e.g. IService<User,java.lang.Long> when the
		// DAO's findById took a long.
		interfaceSb.append("public interface " + voName + "Service extends IService<"+voName+"," + this.idTypeMap.get(voName) +"> {\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 获得所有数据记录\r\n" +
				"	 * @return 包含所有记录java.util.List;\r\n	" +
		" */\r\n" );
		interfaceSb.append("	public List<" + voName + "> getAll();" + "\r\n");
		
		interfaceSb.append("	/**\r\n" +
				"	 * 获得所有数据记录\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 包含所有记录java.util.List;\r\n	" +
		" */\r\n" );
		interfaceSb.append("	public List<" + voName + "> getAllWithOrderBy(OrderBy o);" + "\r\n");
		

		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> getByDefaultPageSize(int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的不带总页数和记录总数的\"卷轴分页\"对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> getPageScrollByDefaultPageSize(int start);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> getByDefaultPageSizeWithOrderBy(int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的不带总页数和记录总数的\"卷轴分页\"对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> getPageScrollByDefaultPageSizeWithOrderBy(int start,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> getByPage(int pageSize,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> getPageScroll(int start,int limit);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> getByPageWithOrderBy(int pageSize,int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> getPageScrollWithOrderBy(int start,int limit,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByExampleByPage(" + voName + " vo,int pageSize,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByExampleByPageScroll(" + voName + " vo,int start,int limit);" + "\r\n");
		
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByExampleByPageWithOrderBy(" + voName + " vo,int pageSize,int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByExampleByPageScrollWithOrderBy(" + voName + " vo,int start,int limit,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByExampleByDefaultPage(" + voName + " vo,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，起始位置算起，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByExampleByDefaultPageScroll(" + voName + " vo,int start);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByExampleByDefaultPageWithOrderBy(" + voName + " vo,int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，起始位置算起，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByExampleByDefaultPageScrollWithOrderBy(" + voName + " vo,int start,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @return 结果\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findByExample(" + voName + " vo);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findByExampleWithOrderBy(" + voName + " vo,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据ID查找vo\r\n" +
				"	 * @param id\r\n" +
				"	 * @return vo\r\n " +
		"	 */\r\n" );
		// The id type text is the same idTypeMap entry used in the impl, so the interface and impl
		// signatures match.
		interfaceSb.append("	public " + voName + " findById(" + this.idTypeMap.get(voName) + " id);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据ID列表查找vo 列表,不包括找不到的对象。\r\n" +
				"	 * @param ids\r\n" +
				"	 * @return vo 列表\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findByIds(" + this.idTypeMap.get(voName) + "[] ids);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据ID列表查找vo 列表，找不到的对象用null代替。\r\n" +
				"	 * @param ids\r\n" +
				"	 * @return vo 列表\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findByIdsIncludeNull(" + this.idTypeMap.get(voName) + "[] ids);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @return 结果列表\r\n " +
		"	 */\r\n" );

		interfaceSb.append("	public List<" + voName + "> findByProperty(String propName,Object value);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，并排序\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果列表\r\n " +
		"	 */\r\n" );

		interfaceSb.append("	public List<" + voName + "> findByPropertyWithOrderBy(String propName,Object value,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo,分页\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByPropertyByPage(String propName,Object value,int pageSize,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByPropertyByPageScroll(String propName,Object value,int start,int limit);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，并排序\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );

		interfaceSb.append("	public PageList<" + voName + "> findByPropertyByPageWithOrderBy(String propName,Object value,int pageSize,int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，起始位置算起，并排序，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );

		interfaceSb.append("	public PageScroll<" + voName + "> findByPropertyByPageScrollWithOrderBy(String propName,Object value,int start,int limit,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，按默认大小分页\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByPropertyByDefaultPage(String propName,Object value,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，起始位置算起，按默认大小分页，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByPropertyByDefaultPageScroll(String propName,Object value,int start);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByPropertyByDefaultPageWithOrderBy(String propName,Object value,int currentPage,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据某个属性的值查找vo，并排序，起始位置算起，按默认大小分页，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param propName\r\n"+
				"	 * @param value\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByPropertyByDefaultPageScrollWithOrderBy(String propName,Object value,int start,OrderBy o);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据Hibernate的DetachedCriteria对象查找vo\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"+
				"	 * @return 结果列表\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findByDetachedCriteria(DetachedCriteria dc);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"+
				"	 * @param pageSize 页面大小\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByDetachedCriteriaByPage(DetachedCriteria dc,int pageSize,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据Hibernate的DetachedCriteria对象查找vo，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByDetachedCriteriaByPageScroll(DetachedCriteria dc,int start,int limit);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"+
				"	 * @param currentPage 需要返回的页\r\n"+
				"	 * @return 结果分页对象\r\n " +
		"	 */\r\n" );
		interfaceSb.append("	public PageList<" + voName + "> findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,int currentPage);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<" + voName + "> findByDetachedCriteriaByDefaultPageScroll(DetachedCriteria dc,int limit);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 更新给定的vo，根据vo的id决定更新的是哪个vo\r\n" +
				"	 * @param vo 给定的vo\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void update(" + voName + " vo);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 更新给定的vo，根据vo的id是否是unsave-value决定更新还是插入vo到数据库\r\n" +
				"	 * @param vo 给定的vo\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void saveOrUpdate(" + voName + " vo);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 添加给定的vo到数据库\r\n" +
				"	 * @param vo 给定的vo\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void add(" + voName + " vo);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据id从数据库删除vo对应的记录\r\n" +
				"	 * @param id\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void deleteById(" + this.idTypeMap.get(voName)  + " id);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据id列表从数据库删除vo对应的记录\r\n" +
				"	 * @param ids\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void deleteByIdList(List<" + this.idTypeMap.get(voName) + "> ids);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据id列表从数据库删除vo对应的记录\r\n" +
				"	 * @param ids\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void deleteByIdArray(" + this.idTypeMap.get(voName) + "[] ids);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 删除vo列表\r\n" +
				"	 * @param voList\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void deleteList(List<" + voName + "> voList);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 从数据库删除vo对应的记录\r\n" +
				"	 * @param vo\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void delete(" + voName + " vo);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 检查vo的合法性，本方法默认是返回true，即所有vo都是合法的。可以根据实际情况在子类改写该方法\r\n" +
				"	 * @param vo 需要检测的vo\r\n"+
				"	 * @return\r\n"+
		"	 */\r\n" );

		interfaceSb.append("	public boolean validate(" + voName + " vo);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 获得离线查询对象的快捷方法\r\n" +
				"	 * @return 对应 泛型 T的DetachedCriteria 对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public DetachedCriteria createCriteria();" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 获得离线查找对象，并设定初始化对象路径。see also {@link BaseDAO.setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria,String[] associatePaths)}\r\n" +
				"	 * 注意，如果使用此方法获得离线查询对象自动带有对应路径的别名，例如xxx.yyy.zzz.vvv,则有别名: xxx,xxx_yyy,xxx_yyy_zzz,xxx_yyy_zzz_vvv ，如果后续设置条件，则必须沿用这些别名\r\n" +
				"	 * @param associatePaths 以\".\"分割的属性查询链条（例如xxx.yyy.zzz）所组成的数组\r\n"+
				"	 * @return 离线查询对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public DetachedCriteria createCriteriaWithAssociatePaths(String[] associatePaths);" + "\r\n");

		interfaceSb.append("	/**\r\n" +
				"	 * 直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等。\r\n" +
				"	 * @param callBack \r\n"+
				"	 * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object execute(HibernateCallback<?> callBack);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 非事务直接使用直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等，避免锁定过大的结果集。\r\n" +
				"	 * @param callBack \r\n"+
				"	 * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object nonTransactionalExecute(HibernateCallback<?> callBack);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 暴露事务回调接口。\r\n" +
				"	 * @param callBack \r\n"+
				"	 * @return 处理结果或者Json对象等可以直接使用的对象，避免lazy-init、lazy-load异常\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object executeTransactional(TransactionalCallBack callBack);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 直接获取DaoHandler\r\n" +
				"	 * @return DaoHandler\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public DaoHandler getDaoHandler();" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 获得记录行数\r\n" +
				"	 * @return 行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int getRowCount();" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 通过DetachedCriteria获得记录行数\r\n" +
				"	 * @param callBack \r\n"+
				"	 * @return 行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int getRowCountByDc(DetachedCriteria dc);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据HQL获取总数\r\n" +
				"	 * @param hql 查询hql不必用select count(*) from ...开头，给予合法的HQL语句，程序会自动加上count函数并获取总行数 \r\n"+
				"	 * @return 行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int getRowCountByHQL(String hql);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据HQL获取总数\r\n" +
				"	 * @param hql 查询hql不必用select count(*) from ...开头，给予合法的HQL语句，程序会自动加上count函数并获取总行数 \r\n"+
				"	 * @param params 可以为null,null表示没有参数\r\n"+
				"	 * @return 行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int getRowCountByHQL(String hql,Object[] params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> runHQL(String hql);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param param 参数 \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> runHQL(String hql,Object param);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param params 按先后参数先后顺序组成的数组\r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> runHQL(String hql,Object[] params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 批量更新语句执行\r\n" +
				"	 * @param hql update 或 delete hql \r\n"+
				"	 * @return 受影响的行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int runUpdateHQL(String hql);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 批量更新语句执行\r\n" +
				"	 * @param hql update 或 delete hql 带单个“?”参数\r\n"+
				"	 * @param param 参数 \r\n"+
				"	 * @return 受影响的行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int runUpdateHQL(String hql,Object param);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 批量更新语句执行\r\n" +
				"	 * @param hql update 或 delete hql 可带多个“?”\r\n"+
				"	 * @param params 按先后参数先后顺序组成的数组\r\n"+
				"	 * @return 受影响的行数\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int runUpdateHQL(String hql,Object[] params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询分页结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param pageNo \r\n"+
				"	 * @param pageSize \r\n"+
				"	 * @return 分页对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public PageList<?> runHQLByPage(String hql,int pageNo,int pageSize);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<?> runHQLByPageScroll(String hql,int start,int limit);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param param 单个参数 \r\n"+
				"	 * @param pageNo \r\n"+
				"	 * @param pageSize \r\n"+
				"	 * @return 分页对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public PageList<?> runHQLByPage(String hql,Object param,int pageNo,int pageSize);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param param 单个参数 \r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<?> runHQLByPageScroll(String hql,Object param,int start,int limit);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param params 按先后参数先后顺序组成的数组 \r\n"+
				"	 * @param pageNo \r\n"+
				"	 * @param pageSize \r\n"+
				"	 * @return 分页对象\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public PageList<?> runHQLByPage(String hql,Object[] params,int pageNo,int pageSize);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param params 按先后参数先后顺序组成的数组 \r\n"+
				"	 * @param start 起始位置（第一条记录起始位置是0）\r\n"+
				"	 * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
				"	 * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
		"	 */\r\n" );
		interfaceSb.append("	public PageScroll<?> runHQLByPageScroll(String hql,Object[] params,int start,int limit);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * Hibernate Named Query方式使用update hql 例如 update  foobar xxx = :value  where yyy in (:value_list),而且支持List和数组参数类型。\r\n" +
				"	 * 参数是参数名和值组成的Map类型。\r\n" +
				"	 * @param hql update hql \r\n"+
				"	 * @param params 参数名和值组成的Map类型。 \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public int runUpdateHQLWithNamedParameters(String hql, Map<String, Object> params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * Hibernate Named Query方式使用查询 hql 例如 from  foobar  where yyy in (:value_list),而且支持List和数组参数类型。\r\n" +
				"	 * 参数是参数名和值组成的Map类型。\r\n" +
				"	 * @param hql 查询 hql \r\n"+
				"	 * @param params 参数名和值组成的Map类型。 \r\n"+
				"	 * @param uniqueResult 是否是唯一值。 \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object runFindHQLWithNamedParameters(String hql, Map<String, Object> params , boolean uniqueResult);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据HQL查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
				"	 * @param hql 查询hql \r\n"+
				"	 * @param params 可以为Null，Null表示没有HQL参数  \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public " + voName +" findUniqueByHQL(String hql,Object[] params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据属性值来查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
				"	 * @param voClass \r\n"+
				"	 * @param propName \r\n"+
				"	 * @param value \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public " + voName +" findUniqueByProperty(String propName,Object value);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据DetachedCriteria来查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public " + voName +" findUniqueByDc(DetachedCriteria detachedCriteria);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 用hql和参数，根据上下限查找，只取其中的第begin到第begin+size条记录。\r\n" +
				"	 * @param hql \r\n"+
				"	 * @param params 参数 可以为Null，Null表示没有HQL参数 \r\n"+
				"	 * @param begin 第一条记录 index是0\r\n"+
				"	 * @param size 取size条记录\r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> findWithHQLByLimit(String hql,Object[] params,int begin,int size);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 用DetachedCriteria,根据上下限查找，只取其中的第begin到第begin+size条记录。\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @param begin 第一条记录 index是0\r\n"+
				"	 * @param size 取size条记录\r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<" + voName + "> findWithCriteriaByLimit(DetachedCriteria detachedCriteria,int begin,int size);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据hql和参数，查找符合条件的第一条记录。\r\n" +
				"	 * @param hql \r\n"+
				"	 * @param params 参数 可以为Null，Null表示没有HQL参数 \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public " + voName + " getFirstByHQL(String hql,Object[] params);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 从spring容器获取bean\r\n" +
				"	 * @param beanId \r\n"+
				"	 * @return \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object getBean(String beanId);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 重新从数据库刷新对象（重新读取），强制读取并和当前Hibernate会话绑定，再某些场景中有用\r\n" +
				"	 * @param vo vo对象 \r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public void refresh(" + voName + " vo);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 使用DetachedCriteria设置条件 查询出唯一对象，可能是Hibernate实体VO，也可能是单个值对象，调用者自行判断和处理\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @return 唯一结果\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria detachedCriteria);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 使用DetachedCriteria设置条件，并从start位置查询出唯一对象，可能是Hibernate实体VO，也可能是单个值对象，调用者自行判断和处理\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @param start \r\n"+
				"	 * @return 唯一结果\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria detachedCriteria,int start);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 使用DetachedCriteria设置条件 查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @return 结果List\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria);" + "\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 使用DetachedCriteria设置条件 ，并限定结果集位置start 和大小 limit，查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理\r\n" +
				"	 * @param detachedCriteria \r\n"+
				"	 * @param start \r\n"+
				"	 * @param limit \r\n"+
				"	 * @return 结果List\r\n"+
		"	 */\r\n" );
		interfaceSb.append("	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria, int start , int limit);" + "\r\n");

		if(this.isHelperPathExist()){
			interfaceSb.append("	/**\r\n" +
					"	 * 创建Helper类\r\n" +
					"	 * @return \r\n"+
			"	 */\r\n" );
			interfaceSb.append("	public " + voName + "Helper createHelper();" + "\r\n");

		}

		interfaceSb.append("}\r\n");
		return interfaceSb.toString();
	}

	/**
	 * Builds the source text of the service implementation class for the given value object.
	 */
	private String getSubServiceClassCode(String voName){
		// The source uses CRLF line endings and assumes the NameDAO interface and DaoHandler
		// generated in the same run, since every call goes through daoHandler.getNameDAO().
		StringBuffer code = new StringBuffer();
		code.append("/*\r\n * Copyright (c) 2008 Sample Team, All Rights Reserved.\r\n */\r\n");
		code.append("package "+this.subServicePackage+";\r\n\r\n");
		code.append("import java.util.List;\r\n");
		code.append("import java.util.ArrayList;\r\n");
		code.append("import java.util.Map;\r\n");
		code.append("import java.io.Serializable;\r\n\r\n");
		code.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		code.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n");		
		code.append("import "+ApplicationContext.class.getName()+";\r\n\r\n");
		code.append("import "+PageList.class.getName()+";\r\n");		
		code.append("import "+PageScroll.class.getName()+";\r\n");		
		code.append("import "+OrderBy.class.getName()+";\r\n");
		code.append("import "+TransactionalCallBack.class.getName()+";\r\n");
		code.append("import "+BaseDAO.class.getName()+";\r\n");
		code.append("import "+ConfigHelper.class.getName()+";\r\n");
		if(this.isHelperPathExist())code.append("import "+this.helperPackage+"."+voName+"Helper;\r\n");
		code.append("import "+orgPackage+"."+voName+";\r\n");
		code.append("import "+daoHandlerClass+";\r\n\r\n");
		code.append("/**\r\n * @author Jan Example(jexample)\r\n * @version 1.0\r\n *\r\n */\r\n");
		code.append("@SuppressWarnings(\"unchecked\")\r\n");
		// The class implements the interface from getSubServiceInterfaceCode and must supply each
		// method declared there, including createHelper when the helper directory exists.
		code.append("public class "+voName+"ServiceImpl implements "+voName+"Service {;\r\n\r\n");		
		// daoHandler is set through setDaoHandler from the daoHandler property that
		// buildSubServiceClass gives the inner bean.
		code.append("	private DaoHandler daoHandler;\r\n\r\n");
		code.append("	private ApplicationContext ctx;\r\n\r\n");
		// The default page size is read once per service instance from the DAO_DEFAULT_PAGE_SIZE
		// configuration key; each ByDefaultPage method passes it to its explicit-size variant.
		code.append("	private int defaultPageSize = ConfigHelper.getIntegerValue(ConfigHelper.DAO_DEFAULT_PAGE_SIZE);\r\n\r\n");
		code.append("	public void setDaoHandler(DaoHandler daoHandler){\r\n");
		code.append("		this.daoHandler = daoHandler;\r\n");
		code.append("	}\r\n");		
		code.append("	public List<"+voName+"> getAll() {\r\n");		
		// getNameDAO() is the getter buildDaoHandlerClass writes for the NameDAO interface, so the
		// two generators must agree on the DAO name.
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteria(DetachedCriteria.forClass("+voName+".class));\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> getAllWithOrderBy(OrderBy o) {\r\n");		
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteria(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)));\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> getByDefaultPageSize(int currentPage) {\r\n");
		code.append("		return this.getByPage(defaultPageSize,currentPage);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> getPageScrollByDefaultPageSize(int start) {\r\n");
		code.append("		return this.getPageScroll(start,defaultPageSize);\r\n");		
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> getByDefaultPageSizeWithOrderBy(int currentPage,OrderBy o) {\r\n");
		code.append("		return this.getByPageWithOrderBy(defaultPageSize,currentPage,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> getPageScrollByDefaultPageSizeWithOrderBy(int start,OrderBy o) {\r\n");		
		code.append("		return this.getPageScrollWithOrderBy(start,defaultPageSize,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> getByPage(int pageSize,int currentPage) {\r\n");
		// The service takes pageSize before currentPage while the DAO call takes currentPage
		// first, so the arguments are swapped here and in the other paged calls.
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(DetachedCriteria.forClass("+voName+".class),currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> getPageScroll(int start,int limit) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPageScroll(DetachedCriteria.forClass("+voName+".class),start,limit);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> getByPageWithOrderBy(int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)),currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> getPageScrollWithOrderBy(int start,int limit,OrderBy o) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPageScroll(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)),start,limit);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByExampleByPage("+voName+" vo,int pageSize,int currentPage) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLikeByPage(vo,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByExampleByPageScroll("+voName+" vo,int start,int limit) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLikeByPageScroll(vo,start,limit);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByExampleByPageWithOrderBy("+voName+" vo,int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLikeByPageWithOrderBy(vo,currentPage,pageSize,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByExampleByPageScrollWithOrderBy("+voName+" vo,int start,int limit,OrderBy o) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLikeByPageScrollWithOrderBy(vo,start,limit,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByExampleByDefaultPage("+voName+" vo,int currentPage) {\r\n");
		code.append("		return this.findByExampleByPage(vo,defaultPageSize,currentPage);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByExampleByDefaultPageScroll("+voName+" vo,int start) {\r\n");
		code.append("		return this.findByExampleByPageScroll(vo,start,defaultPageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByExampleByDefaultPageWithOrderBy("+voName+" vo,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByExampleByPageWithOrderBy(vo,defaultPageSize,currentPage,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByExampleByDefaultPageScrollWithOrderBy("+voName+" vo,int start,OrderBy o) {\r\n");
		code.append("		return this.findByExampleByPageScrollWithOrderBy(vo,start,defaultPageSize,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByExample("+voName+" vo) {\r\n");
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLike(vo);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByExampleWithOrderBy("+voName+" vo,OrderBy o) {\r\n");
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findExactLikeWithOrderBy(vo,o);\r\n");
		code.append("	}\r\n\r\n");		
		// findById takes the boxed id type recorded in idTypeMap and passes it straight to the
		// DAO's findById.
		code.append("	public "+voName+" findById("+this.idTypeMap.get(voName)+" id) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findById(id);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<"+voName+"> findByIds("+this.idTypeMap.get(voName)+"[] ids) {\r\n");
		code.append("		List<"+voName+"> result = new ArrayList<"+voName+">();\r\n");		
		// A null array gives an empty list; findByIds drops ids with no entity so the result can
		// be shorter than the array, while findByIdsIncludeNull below keeps a null at each
		// position so indexes line up.
		code.append("		if(ids == null) return result;\r\n");
		code.append("		for(int i = 0 ; i < ids.length ; i++){\r\n");
		code.append("			"+voName+" vo = this.daoHandler.get"+voName+"DAO().findById(ids[i]);\r\n");
		code.append("			if(vo != null)result.add(vo);\r\n");
		code.append("		}\r\n");
		code.append("		return result;\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByIdsIncludeNull("+this.idTypeMap.get(voName)+"[] ids) {\r\n");
		code.append("		List<"+voName+"> result = new ArrayList<"+voName+">();\r\n");		
		code.append("		if(ids == null) return result;\r\n");
		code.append("		for(int i = 0 ; i < ids.length ; i++){\r\n");
		code.append("			"+voName+" vo = this.daoHandler.get"+voName+"DAO().findById(ids[i]);\r\n");
		code.append("			result.add(vo);\r\n");		
		code.append("		}\r\n");
		code.append("		return result;\r\n");		
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByProperty(String propName,Object value) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findByProperty(propName,value);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByPropertyWithOrderBy(String propName,Object value,OrderBy o) {\r\n");
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findByPropertyWithOrderBy("+voName+".class, propName, value, o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByPropertyByPage(String propName,Object value,int pageSize,int currentPage) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findByPropertyByPage("+voName+".class,propName,value,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByPropertyByPageScroll(String propName,Object value,int start,int limit) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findByPropertyByPageScroll("+voName+".class,propName,value,start,limit);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByPropertyByPageWithOrderBy(String propName,Object value,int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findByPropertyByPageWithOrderBy("+voName+".class,propName,value,currentPage,pageSize,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByPropertyByPageScrollWithOrderBy(String propName,Object value,int start,int limit,OrderBy o) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findByPropertyByPageScrollWithOrderBy("+voName+".class,propName,value,start,limit,o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByPropertyByDefaultPage(String propName,Object value,int currentPage) {\r\n");
		code.append("		return this.findByPropertyByPage(propName,value,defaultPageSize,currentPage);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByPropertyByDefaultPageScroll(String propName,Object value,int start) {\r\n");
		code.append("		return this.findByPropertyByPageScroll(propName,value,start,defaultPageSize);\r\n");		
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByPropertyByDefaultPageWithOrderBy(String propName,Object value,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByPropertyByPageWithOrderBy(propName, value, defaultPageSize,currentPage, o);\r\n");		
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByPropertyByDefaultPageScrollWithOrderBy(String propName,Object value,int start,OrderBy o) {\r\n");
		code.append("		return this.findByPropertyByPageScrollWithOrderBy(propName, value, start , defaultPageSize, o);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> findByDetachedCriteria(DetachedCriteria dc) {\r\n");
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteria(dc);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByDetachedCriteriaByPage(DetachedCriteria dc,int pageSize,int currentPage) {\r\n");
		code.append("		return (PageList<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(dc,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByDetachedCriteriaByPageScroll(DetachedCriteria dc,int start,int limit) {\r\n");
		code.append("		return (PageScroll<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByPageScroll(dc,start,limit);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageList<"+voName+"> findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,int currentPage) {\r\n");
		code.append("		return this.findByDetachedCriteriaByPage(dc,defaultPageSize,currentPage);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public PageScroll<"+voName+"> findByDetachedCriteriaByDefaultPageScroll(DetachedCriteria dc,int start) {\r\n");
		code.append("		return this.findByDetachedCriteriaByPageScroll(dc,start,defaultPageSize);\r\n");		
		code.append("	}\r\n\r\n");		
		code.append("	public void update("+voName+" vo) {\r\n");		
		code.append("		this.daoHandler.get"+voName+"DAO().update(vo);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void saveOrUpdate("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().saveOrUpdate(vo);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void add("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().save(vo);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void delete("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().delete(vo);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void deleteById("+this.idTypeMap.get(voName)+" id) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().delete("+voName+".class, id);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void deleteByIdList(List<"+this.idTypeMap.get(voName)+"> ids) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteListByPk("+voName+".class, ids);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void deleteByIdArray("+this.idTypeMap.get(voName)+"[] ids) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteListByPk("+voName+".class, ids);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public void deleteList(List<"+voName+"> voList) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteList(voList);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public boolean validate("+voName+" vo) {\r\n");
		code.append("		return true;\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public DetachedCriteria createCriteria() {\r\n");
		code.append("		return DetachedCriteria.forClass("+voName+".class);\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public DetachedCriteria createCriteriaWithAssociatePaths(String[] associatePaths){\r\n");
		code.append("		DetachedCriteria detachedCriteria = this.createCriteria();\r\n");
		code.append("		this.daoHandler.getCommonDAO().setDetachedCriteriaInitPaths(detachedCriteria, associatePaths);\r\n");
		code.append("		return detachedCriteria;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object execute(HibernateCallback<?> callBack){\r\n");
		code.append("		return this.daoHandler.getCommonDAO().execute(callBack);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object nonTransactionalExecute(HibernateCallback<?> callBack){\r\n");
		code.append("		return this.daoHandler.getCommonDAO().execute(callBack);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object executeTransactional(TransactionalCallBack callBack){\r\n");
		// The callback receives this impl itself rather than the Spring proxy around it.
		code.append("		return callBack.execute(this);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public DaoHandler getDaoHandler(){\r\n");
		code.append("		return this.daoHandler;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int getRowCount(){\r\n");
		// Counting with a fresh criteria for the entity counts every row of its table.
		code.append("		return this.getRowCountByDc(this.createCriteria());\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int getRowCountByDc(DetachedCriteria dc){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().getRowCount(dc);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int getRowCountByHQL(String hql){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().getRowCountByHQL(hql);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int getRowCountByHQL(String hql, Object[] params){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().getRowCountByHQL(hql,params);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> runHQL(String hql){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQL(hql);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> runHQL(String hql, Object param){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQL(hql,param);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> runHQL(String hql, Object[] params){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQL(hql,params);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int runUpdateHQL(String hql){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runUpdateHQL(hql);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int runUpdateHQL(String hql, Object param){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runUpdateHQL(hql,param);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int runUpdateHQL(String hql, Object[] params){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runUpdateHQL(hql,params);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList<?> runHQLByPage(String hql, int pageNo,int pageSize){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPage(hql,pageNo,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageScroll<?> runHQLByPageScroll(String hql, int start,int limit){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPageScroll(hql,start,limit);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList<?> runHQLByPage(String hql, Object param, int pageNo, int pageSize){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPage(hql,param,pageNo,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageScroll<?> runHQLByPageScroll(String hql, Object param, int start, int limit){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPageScroll(hql,param,start,limit);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList<?> runHQLByPage(String hql, Object[] params, int pageNo,int pageSize){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPage(hql,params,pageNo,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageScroll<?> runHQLByPageScroll(String hql, Object[] params, int start,int limit){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runHQLByPageScroll(hql,params,start,limit);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public int runUpdateHQLWithNamedParameters(String hql, Map<String, Object> params){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runUpdateHQLWithNamedParameters(hql,params);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object runFindHQLWithNamedParameters(String hql, Map<String, Object> params , boolean uniqueResult){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().runFindHQLWithNamedParameters(hql,params,uniqueResult);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" findUniqueByHQL(String hql, Object[] params){\r\n");
		code.append("		return ("+voName+")this.daoHandler.get"+voName+"DAO().findUniqueByHQL(hql,params);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" findUniqueByProperty(String propName,Object value){\r\n");
		code.append("		return ("+voName+")this.daoHandler.get"+voName+"DAO().findUniqueByProperty("+voName+".class,propName,value);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" findUniqueByDc(DetachedCriteria detachedCriteria){\r\n");
		code.append("		return ("+voName+")this.daoHandler.get"+voName+"DAO().findWithCriteriaInUniqueResult(detachedCriteria);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> findWithHQLByLimit(String hql,Object[] params,int begin,int size){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithHQLByLimit(hql,params,begin,size);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<"+voName+"> findWithCriteriaByLimit(DetachedCriteria detachedCriteria,int begin,int size){\r\n");		
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByLimit(detachedCriteria,begin,size);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" getFirstByHQL(String hql,Object[] params){\r\n");
		// getFirstByHQL and getFirstByDetachedCriteria fetch at most one row starting at offset 0
		// and return null when nothing is found.
		code.append("		List<"+voName+"> l = (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithHQLByLimit(hql,params,0,1);\r\n");
		code.append("		if(l.size() == 0) return null;\r\n");
		code.append("		return ("+voName+")l.get(0);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" getFirstByDetachedCriteria(DetachedCriteria detachedCriteria){\r\n");
		code.append("		List<"+voName+"> l = (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByLimit(detachedCriteria,0,1);\r\n");
		code.append("		if(l.size() == 0) return null;\r\n");
		code.append("		return ("+voName+")l.get(0);\r\n");
		code.append("	}\r\n\r\n");
		// getBean uses ctx, which is only set by setApplicationContext, so that setter has to be
		// called before any getBean or createHelper call.
		code.append("	public void setApplicationContext(ApplicationContext ctx){\r\n");
		code.append("		this.ctx = ctx;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object getBean(String beanId){\r\n");
		code.append("		return this.ctx.getBean(beanId);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void refresh("+voName+" vo){\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().refreshEntity(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria detachedCriteria){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaInUniqueResult(detachedCriteria);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria detachedCriteria , int start){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaAndStartPointInUniqueResult(detachedCriteria , start);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaInRawListResult(detachedCriteria);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria , int start , int limit){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaInRawListResultByLimit(detachedCriteria , start , limit);\r\n");
		code.append("	}\r\n\r\n");
		if(this.isHelperPathExist()){			
			code.append("	public "+voName+"Helper createHelper(){\r\n");
			// The helper wraps the service bean fetched under the id that buildSubServiceClass
			// gives it, e.g. userService for User.
			code.append("		return new "+voName+"Helper(("+voName+"Service)this.getBean(\""+swapFirstChar(voName)+"Service\"));\r\n");
			code.append("	}\r\n\r\n");
		}
		code.append("}\r\n");
		return code.toString();
	}

    /**
     * Flips the case of the first character only: User gives user and id gives Id; null and empty
     * strings come back unchanged. It supplies service bean ids and the getter names in the
     * id-type patterns.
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

        // Rebuilds the DAO part of databaseContext.xml: drops old DAO beans and the session
        // factory's mappingResources property, then adds commonDAO, daoHandler and one bean per
        // DAO interface; it runs after changeDAO wrote the interfaces and after getCacheClass
        // filled queryCacheDAO.
        long t = System.currentTimeMillis();
        Document dom = this
                .readNoDTDXML(new FileInputStream(springDatabaseConfigueFilePath));
        System.out.println("read springDatabaseConfigueFile ms cost:"
                + (System.currentTimeMillis() - t));

        Element root = dom.getRootElement();

        // XPATHs expressions for alter nodes
        XPath xPathForBeanEle = dom.createXPath("spring:bean");
        // The relative path means only beans directly under the root are inspected and removed.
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
                // A bean goes when its class matches daoImplClassPattern or its id ends in DAO;
                // the generated ids end in DAO, so the next run removes what this run adds and
                // beans do not pile up. commonDAO is removed here as well and re-added below.
                System.out.println("remove:" + classAttr);
                root.remove(entry);
            }
            // remove mappingResources property
            if (classAttr
                    .equals("org.springframework.orm.hibernate3.LocalSessionFactoryBean")) {
                System.out
                        .println("remove mappingResources element of:"
                                + classAttr);
                // Removal goes through the element iterator, which keeps iteration valid; the
                // mappingResources property is not added back by this method.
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

        // Interfaces end in DAO.java while Impl files end in DAOImpl.java, so each DAO contributes
        // one name, e.g. UserDAO.
        List<String> daoNamesList = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith("DAO.java") && files[i].isFile()) {
                daoNamesList.add(files[i].getName().substring(0,
                        files[i].getName().indexOf(".java")).intern());
            }
        }

        String[] daoNames = new String[daoNamesList.size()];
        daoNamesList.toArray(daoNames);

        // Added before the DAO beans and only when absent; commonDAO, whose id ends in DAO, was
        // removed above and so is re-created, while an existing daoHandler bean is kept.
        addCommonDAOXml(dom, root);
        addDaoHandlerXml(dom, root);
        for (int i = 0; i < daoNames.length; i++) {
            Element beanEle = root.addElement("bean");
            String id = "";
            // The id follows the JavaBeans property name of DaoHandler's setter so autowire byName
            // finds it: setUserDAO gives userDAO, while a name whose second letter is uppercase,
            // such as ABCDAO, keeps its capital first letter.
            if (Character.isUpperCase(daoNames[i].charAt(1))) {
                id = daoNames[i];
            } else {
                id = Character.toString(daoNames[i].charAt(0)).toLowerCase()
                        + daoNames[i].substring(1).intern();
            }
            beanEle.addAttribute("id", id);

            // The bean class is the generated Impl in tarPackage, e.g.
            // org.ixlerix.demo.db.dao.UserDAOImpl.
            beanEle.addAttribute("class", tarPackage + "." + daoNames[i]
                    + "Impl");

            // add sessionFactory
            Element propertyEle = beanEle.addElement("property");
            propertyEle.addAttribute("name", "sessionFactory");
            // For a DAO named by a QueryCache. cache, the bean gets queryCacheRegion QueryCache
            // plus orgPackage plus the entity name, e.g. QueryCache.org.ixlerix.demo.db.vo.User
            // for UserDAO, and cacheQueries true.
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

            Element refEle = propertyEle.addElement("ref");
            refEle.addAttribute("bean", "sessionFactory");

        }

        // The whole file is rewritten with pretty printing after all edits are made in memory.
        FileOutputStream fos = new FileOutputStream(new File(
                springDatabaseConfigueFilePath));

        // Pretty print the document back to the config file
        OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter writer = new XMLWriter(fos, format);
        writer.write(dom);
        writer.flush();
        writer.close();
    }

    /**
     * Adds the daoHandler bean only when none exists; init-method init runs the generated check
     * that each DAO field was injected, and autowire byName fills its setters from the DAO bean
     * ids.
     */
    private void addDaoHandlerXml(Document dom, Element root) {
        XPath xPathForbean = dom
                .createXPath("spring:bean[@id='daoHandler']");
        xPathForbean.setNamespaceURIs(stringNameSpaceMap);

        if (xPathForbean.selectSingleNode(root) == null) {
            Element beanEle = root.addElement("bean");
            beanEle.addAttribute("id", "daoHandler").addAttribute("class",
                    this.daoHandlerClass).addAttribute("init-method", "init").addAttribute(
                    "autowire", "byName");
        }
    }

    /**
     * Adds a CommonDAO bean wired to sessionFactory when no commonDAO bean exists; DaoHandler's
     * setCommonDAO then receives it by name.
     */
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


	   /**
	    * Edits each cached mapping document from PDM and configuration data, records per-class
	    * data for later steps, then writes each mapping back plus a dictionary-renamed copy of it
	    * and of the PDM into changedPath. A RuntimeException in one file is printed and the rest
	    * of that file's classes are skipped, but the file is still written with the edits made so
	    * far.
	    */
	   public void modifyHibernateMapping() throws IOException,
				DocumentException {

			// A DBMS name containing POSTGRESQL in any case turns on the serial-id handling
			// further down; without a DBMS element it stays off.
			Element dbmsElement = (Element) pdm.selectSingleNode(".//c:DBMS/o:Shortcut/a:Name");
			boolean isPostgreSQL = false;
			if (dbmsElement != null){
				System.out.println("DBMS:"+dbmsElement.getText());
				if (dbmsElement.getText() != null && dbmsElement.getText().toUpperCase().indexOf("POSTGRESQL")!=-1){
					isPostgreSQL = true;
				}

			}
			
			for (int i = 0; i < mappingFiles.length; i++) {

				Document doc = (Document) mappingFiles2Document.get(mappingFiles[i]);
				String currentTable = "";
				try {

					Iterator iter = doc.getRootElement().elementIterator("class");
					while (iter.hasNext()) {

						Element classEle = (Element) iter.next();
						String table = classEle.attributeValue("table");

						// remove ele's schema and catalog attribute if exist
						Attribute schema = classEle.attribute("schema");
						// Schema and catalog attributes are removed from each class, so the
						// mapping names only the table.
						if (schema != null) {
							classEle.remove(schema);
						}
						Attribute catalog = classEle.attribute("catalog");
						if (catalog != null) {
							classEle.remove(catalog);
						}

						// The table is looked up by code in the original PDM; for a view the
						// rowid, dynamic-update and dynamic-insert settings are skipped, and a
						// name found in neither gets those settings but no PDM-driven comments or
						// generator changes.
						Element pdmTable = (Element) pdm
								.selectSingleNode("//o:Table[a:Code='" + table+ "']");
						
						boolean isView = false;
						if (pdmTable == null){
							Element pdmView = (Element) pdm
							.selectSingleNode("//o:View[a:Code='" + table+ "']");
						
							if (pdmView != null){
								isView = true;
							}
						}

						// add or update the rowid attribute
						if (rowIdSupport && !isView) {

							Attribute rowid = classEle.attribute("rowid");
							if (rowid != null) {
								System.out.println(" **** UPDATE rowid "+rowId);
								rowid.setValue(rowId);
							} else {
								System.out.println(" **** SET rowid "+rowId);
								classEle.addAttribute("rowid", rowId);
							}
						}

						if (!isView){
							// add dynamic-update="true"
							Attribute dynamicUpdate = classEle.attribute("dynamic-update");
							if (dynamicUpdate != null) {
								System.out.println(" **** UPDATE dynamic-update true");
								dynamicUpdate.setValue("true");
							} else {
								System.out.println(" **** SET dynamic-update true");
								classEle.addAttribute("dynamic-update", "true");
							}
						}

						if (!isView){
							// add dynamic-insert="true"
							Attribute dynamicInsert = classEle.attribute("dynamic-insert");
							if (dynamicInsert != null) {
								System.out.println(" **** UPDATE dynamic-insert true");
								dynamicInsert.setValue("true");
							} else {
								System.out.println(" **** SET dynamic-insert true");
								classEle.addAttribute("dynamic-insert", "true");
							}
						}

						// set cache if need
						String className = classEle.attributeValue("name");
						// The part after the last dot keys every per-class map, e.g.
						// org.ixlerix.demo.db.vo.User gives User.
						String classShortName = className.substring(className
								.lastIndexOf(".") + 1).intern();

						System.out.println("classShortName:" + classShortName);
						
						classShortNames.add(classShortName);

						boolean addClassCached = false;
						// A class cache is added only when the full class name is listed in
						// ehcache.xml and the class has no cache element yet; addClassCached then
						// allows collection caches for this class further down.
						if (cacheClassList.contains(className) && classEle.selectSingleNode("cache") == null) {
							System.out.println(" **** add cache");
							Element cacheEle = DocumentHelper.createElement("cache");
							cacheEle.addAttribute("usage", "read-write");
							classEle.getParent();

							List list = classEle.content();

							// insert the cache element after the leading meta elements
							int index = 0;
							for (Iterator iterator = list.iterator(); iterator.hasNext();) {
								Element sub = (Element) iterator.next();
								if (sub.getName().equals("meta")) {
									index++;
								} else {
									break;
								}

							}
							// content() is a live list, so inserting at the counted index places
							// the cache element inside the class element after its leading meta
							// children.
							list.add(index, cacheEle);
							addClassCached = true;
						}

						// <meta attribute="implement-equals">true</meta>
						if (classEle.selectSingleNode("meta[@attribute='implement-equals']") == null) {

							Element metaEle = DocumentHelper.createElement("meta");
							metaEle.addAttribute("attribute", "implement-equals");
							metaEle.setText("true");

							List list = classEle.content();
							list.add(0, metaEle);
						}	
						
						// Recorded so the catch block can name the table that was being processed
						// when a runtime error occurred.
						currentTable = table;
						
						Node idColumnNameNode  = classEle.selectSingleNode("id/column/@name");
						// A class without an id column is skipped from here on: no id property
						// entry, comments, generator changes, association, set, column, one-to-one
						// or timestamp edits for it in this pass.
						if (idColumnNameNode == null){
							System.err.println("table:"+currentTable+" mapping no id/column/@name");
							continue;
						}
						
						String idColumnName  =idColumnNameNode.getText();
						Node idNameNode=classEle.selectSingleNode("id/@name");
						String idName = idNameNode.getText();
						
						// Gives HelperBuilder the id property per class, e.g. User to userId.
						idPropertyNameMap.put(classShortName,idName);
						
						if (pdmTable != null){
							System.out.println("idColumnName："+idColumnName);
							// The id column is found by its code in the PDM table; the sequence
							// and serial checks below use it.
							Element pdmIdColumn = (Element) pdmTable.selectSingleNode("c:Columns/o:Column[a:Code='"+idColumnName+"']");
							
							// 处理注释
							List columns = pdmTable.selectNodes("c:Columns/o:Column");
							
							// Each PDM column gets a comment block keyed by class plus column code
							// without underscores, uppercased: USER_NAME in User gives
							// User.USERNAME, matching the property key rebuildVOClass builds; a
							// missing a:Comment gives an empty comment line.
							for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
								String lineSeparator = System.getProperty("line.separator");
								Element columentEle = (Element) iterator.next();
								String name = columentEle.selectSingleNode("a:Name").getText();
								String code = columentEle.selectSingleNode("a:Code").getText();
								Node tempNode = columentEle.selectSingleNode("a:Comment");
								String comment = tempNode == null ? "" : tempNode.getText();
								StringBuilder comments = new StringBuilder();
								comments.append("\t/**")
										.append(lineSeparator)
										.append("\t*Name:")
										.append(name)
				                        .append(lineSeparator)
				                        .append("\t*Comment:")
				                        .append(comment)
				                        .append(lineSeparator)
				                        .append("\t*/")
				                        .append(lineSeparator);
								Pattern underscorePattern = Pattern.compile("_");
								Matcher underscoreMatcher = underscorePattern.matcher(code);
								String columnKeyPart = underscoreMatcher.replaceAll("");
								String classColumnKey = classShortName + "." + columnKeyPart.toUpperCase();
								commentsMap.put(classColumnKey, comments.toString());
								columnCommentNameMap.put(classColumnKey, name);
							}
							
							
							// With hibernate.id.generator.enable=true, the class's first generator
							// takes its class from hibernate.id.generator.class and each key
							// hibernate.id.generator.param.X appends <param
							// name="X">value</param>, e.g. ...param.sequence=SEQ gives a sequence
							// param.
							if ("true".equals(props.getProperty("hibernate.id.generator.enable"))){
								Element gNode = (Element) classEle.selectSingleNode(".//generator");
								gNode.attribute("class").setValue(props.getProperty("hibernate.id.generator.class"));
								Iterator keyIt = props.keySet().iterator();
								while (keyIt.hasNext()){
									String key = (String)keyIt.next();
									if (key.startsWith("hibernate.id.generator.param")){
										String param = key.substring(key.lastIndexOf(".")+1).intern();
										String value = props.getProperty(key);
										
										gNode.addElement("param").addAttribute("name", param).addText(value);
									}
								}
							}
								
							
							
							//将sequeue写入
							if (pdmIdColumn != null && pdmIdColumn.selectSingleNode("c:Sequence/o:Sequence/@Ref") != null){
								
								// The id column's sequence reference is resolved to the sequence
								// element with that Id in the PDM, and its code is read.
								String sqId = pdmIdColumn.selectSingleNode("c:Sequence/o:Sequence/@Ref").getText();
								String sqName = pdm.selectSingleNode("//o:Sequence[@Id='"+sqId+"']/a:Code").getText();
								System.out.println("table:" + table + " sqName:" + sqName);
								
								Element gNode = (Element) classEle.selectSingleNode(".//generator");
								
								if (sqName!=null)
								{
									// A sequence code starting TRI_ in any case switches the
									// generator to select and replaces all params with
									// key=keyUuid; any other code gives the sequence generator and
									// adds a sequence param only when none exists, so params added
									// from configuration above take precedence.
									if (sqName.toUpperCase().startsWith("TRI_"))
									{
										
										System.out.println("find trigger");
										gNode.attribute("class").setValue("select");
										List paramList = gNode.selectNodes("param");
						
										for (Iterator ierator = paramList.iterator(); ierator.hasNext();) {
											Node node = (Node) ierator.next();
											gNode.remove(node);
											
										}
										System.out.println("add keyUuid");
										gNode.addElement("param").addAttribute("name", "key").addText("keyUuid");										
										
									}else{
										gNode.attribute("class").setValue("sequence");
										if (gNode.selectNodes("param").isEmpty()){
											System.out.println("add sequence");
											gNode.addElement("param").addAttribute("name", "sequence").addText(sqName);		
										}											
										
									}
								}
							}
							
							//处理postgresql的serial类型
							if (pdmIdColumn != null && isPostgreSQL){
								Element dataType = (Element) pdmIdColumn.selectSingleNode("a:DataType");
								Element identity = (Element) pdmIdColumn.selectSingleNode("a:Identity");
								
								if (dataType != null && identity != null){
						
									String dataTypeText  = dataType.getText();
									String identityText  = identity.getText();
									
									// This applies only when the data type contains SERIAL and
									// Identity is "1". The id becomes an identity column with a
									// wrapper type: long becomes java.lang.Long and int becomes
									// java.lang.Integer; any other type, such as a wrapper already,
									// stays. For property "id" of type long, the first
									// pattern is "long\\s+id" and it is replaced by "Long id".
									if (dataTypeText.toUpperCase().indexOf("SERIAL")!=-1
										&& "1".equals(identityText)){
										Element gNode = (Element) classEle.selectSingleNode(".//generator");
										Element idNode = (Element) classEle.selectSingleNode("id");
										gNode.attribute("class").setValue("identity");
										this.changeIdType = true;
										String propName = idNode.attributeValue("name");
										String oldType = idNode.attributeValue("type");
										String newTypeValue = null;
										String newTypeShortValue = null;
										// Only long and int are converted; for any other type the
										// generator has still been set to identity and
										// changeIdType is on, but no patterns are stored for this
										// class.
										if ("long".equals(oldType)){
											newTypeValue = "java.lang.Long";
											newTypeShortValue = "Long";
										}else if ("int".equals(oldType)){
											newTypeValue = "java.lang.Integer";
											newTypeShortValue = "Integer";
										}
										if (newTypeValue != null){
											idNode.attribute("type").setValue(newTypeValue);
											this.changeIdTypePattenMap1.put(classShortName, oldType+"\\s+"+propName);
											this.changeIdTypePattenMap2.put(classShortName, "public\\s+"+oldType+"\\s+"+"get"+this.swapFirstChar(propName));
											this.changeIdTypeValueMap1.put(classShortName, newTypeShortValue+" "+propName);
											this.changeIdTypeValueMap2.put(classShortName, "public "+newTypeShortValue+" "+"get"+this.swapFirstChar(propName));
										}
									}
								}
							}
						}						
						

						// set many-to-one lazy=proxy and remove fetch
						List many2Ones= classEle.selectNodes("//many-to-one");
						// The XPath starts with //, which searches from the document root, so
						// every many-to-one in the mapping file, not only this class's, gets
						// lazy="proxy" and loses fetch.
						for (Iterator ierator = many2Ones.iterator(); ierator.hasNext();) {
							Element manyToOne = (Element) ierator.next();
							Attribute lazyAttr = manyToOne.attribute("lazy");
							if (lazyAttr == null){
								manyToOne.addAttribute("lazy","proxy");
							}
							if (lazyAttr != null){
								lazyAttr.setValue("proxy");
							}
							

							Attribute fetchAttr = manyToOne.attribute("fetch");
							if (fetchAttr != null){
								manyToOne.remove(fetchAttr);
							}
							
							
							
						}
						
						
						// Also document-wide via //. Each set loses sort, mutable,
						// optimistic-lock, embed-xml and its key's on-delete, then receives
						// settings looked up under ClassShortName.collectionName, e.g. User.roles.
						List setEles = classEle.selectNodes("//set");
						for (Iterator iterator2 = setEles.iterator(); iterator2
								.hasNext();) {
							Element setEle = (Element) iterator2.next();
							Attribute sortAttr = setEle.attribute("sort");
							if (sortAttr != null){
								setEle.remove(sortAttr);
							}						
							String collectionName = setEle.attributeValue("name");
							
							//delete mutable, optimistic-lock and embed-xml
		                     setEle.remove(setEle.attribute("mutable"));
		                     setEle.remove(setEle.attribute("optimistic-lock"));
		                     setEle.remove(setEle.attribute("embed-xml"));
		
		                     setEle.element("key").remove(setEle.element("key").attribute("on-delete"));
							
		                     String key = classShortName + "."+collectionName;
							 if (setEle.selectNodes("one-to-many").size()>0){
								 // One-to-many sets get cascade delete-orphan unless their key is
								 // listed in project.non.delete.orphan.list.
								 if (!nonDeleteOrphanSettingList.contains(key)){
									 setEle.addAttribute("cascade","delete-orphan"); 
								 }
								
								 String ordeyByValue = this.oneToManyOrderBySettingMap.get(key);
								 // A configured value replaces an existing order-by, lazy or
								 // batch-size attribute or adds it; without configuration the
								 // attribute is left as it was.
								 if (org.apache.commons.lang.StringUtils.isNotEmpty(ordeyByValue)){
									 Attribute attr = setEle.attribute("order-by");
									 if (attr != null){
										 attr.setValue(ordeyByValue);
									 }else{
										 setEle.addAttribute("order-by",ordeyByValue);
									 }
								 }
								 
								 String lazyValue = this.oneToManyLazySettingMap.get(key);
								 if (org.apache.commons.lang.StringUtils.isNotEmpty(lazyValue)){
									 Attribute attr = setEle.attribute("lazy");
									 if (attr != null){
										 attr.setValue(lazyValue);
									 }else{
										 setEle.addAttribute("lazy",lazyValue);
									 }
								 }
								 
								 String batchSizeValue = this.oneToManyBatchSizeSettingMap.get(key);
								 if (org.apache.commons.lang.StringUtils.isNotEmpty(batchSizeValue)){
									 Attribute attr = setEle.attribute("batch-size");
									 if (attr != null){
										 attr.setValue(batchSizeValue);
									 }else{
										 setEle.addAttribute("batch-size",batchSizeValue);
									 }
								 }
							 }else if (setEle.selectNodes("many-to-many").size()>0){
								
								 // Many-to-many sets take only the configured inverse value.
								 String manyToManyInverseValue = this.manyToManyInverseSettingMap.get(key);
								 if (org.apache.commons.lang.StringUtils.isNotEmpty(manyToManyInverseValue)){
									 Attribute attr = setEle.attribute("inverse");
									 if (attr != null){
										 attr.setValue(manyToManyInverseValue);
									 }else{
										 setEle.addAttribute("inverse",manyToManyInverseValue);
									 }
								 }
								 
							 }
							 
	
							// Renaming matches rebuildVOClass: a name containing I18 in any case
							// becomes a map keyed by a string LANG_ID column, a name ending Map
							// becomes a map keyed by MAP_KEY, and every other set becomes a bag
							// backing a List property.
							if (collectionName.toUpperCase().indexOf("I18") != -1) {
						        setEle.setName("map");
						        Element mapKey = DocumentHelper.createElement("map-key");
						        mapKey.addAttribute("type", "java.lang.String").addAttribute("column", "LANG_ID");
						        // The live content list puts map-key at index 1 of the collection
						        // element.
						        setEle.content().add(1, mapKey);
						    }else if (collectionName.endsWith("Map")){
						    	setEle.setName("map");
						        Element mapKey = DocumentHelper.createElement("map-key");
						        mapKey.addAttribute("type", "java.lang.String").addAttribute("column", "MAP_KEY");
						        setEle.content().add(1, mapKey);
						    } 
							else {
	
							    // set->bag
						        setEle.setName("bag");
	
						    }
							
							System.out.println("addClassCached :"+ addClassCached);

							// Collection caches are added only when this pass added the class
							// cache and the collection is listed as ClassName.collectionName; a
							// class that already had a cache element gets no collection caches
							// here.
							if (addClassCached){
								System.out.println("collectionCache :"+ cacheClassList.contains(className + "." + collectionName));
								if (cacheClassList.contains(className + "." + collectionName)) {
									System.out.println(" **** add collection cache : "+className+"."+ collectionName);
									Element cacheEle = DocumentHelper.createElement("cache");
									cacheEle.addAttribute("usage", "read-write");

									setEle.content().add(0, cacheEle);
								}
							}
							
						}

						// Document-wide; any column named user in any case has its name wrapped in
						// double quotes, so user becomes "user".
						List columnEles = classEle.selectNodes("//column");
						for (Iterator iterator2 = columnEles.iterator(); iterator2
								.hasNext();) {
							Element columnEle = (Element) iterator2.next();
							Attribute nameAttr = columnEle.attribute("name");
							if (nameAttr != null
									&& nameAttr.getValue().equalsIgnoreCase("user")) {
								nameAttr.setValue("\"" + nameAttr.getValue() + "\"");
							}
						}
						
                        //设置one-to-one
						List one2ones = classEle.selectNodes("//one-to-one");
						for (Iterator iterator2 = one2ones.iterator(); iterator2
								.hasNext();) {
							Element oneToOneEle = (Element) iterator2.next();
							Attribute cascadeAttr = oneToOneEle.attribute("cascade");
							
							String constrained = oneToOneEle.attributeValue("constrained");
							// Only one-to-one elements with constrained="false" get cascade
							// delete-orphan, while each one-to-one visited is recorded for
							// HelperBuilder.
							if ("false".equals(constrained)){
							
								if (cascadeAttr != null) {
									cascadeAttr.setValue("delete-orphan");
								} else {
									oneToOneEle.addAttribute("cascade","delete-orphan");
								}
							}
							
							String oneToOne = classShortName + "."+oneToOneEle.attributeValue("name");
							System.out.println("****get one-to-one string:"+oneToOne);
							this.oneToOneList.add(oneToOne);
							
						}
						
						//修改时间类型
						List timestampEles = classEle
								.selectNodes("//property[@type='java.sql.Timestamp' or @type='timestamp' ]");
						// Properties typed java.sql.Timestamp or timestamp become java.util.Date,
						// matching the Date fields rebuildVOClass writes.
						for (Iterator iterator2 = timestampEles.iterator(); iterator2
								.hasNext();) {
							Element timestampEle = (Element) iterator2.next();
							Attribute typeAttr = timestampEle.attribute("type");
							typeAttr.setValue("java.util.Date");
						}
					}
				} catch (RuntimeException e) {
					System.out.println("PDM文件中表"+currentTable+"有误，或者对应的mapping文件有误，可能是表缺少PK");
					e.printStackTrace();
				}
				 // The copy is cloned after all edits, so it carries them plus the dictionary
				 // renames, while doc keeps the real table and column names for the original file.
				 Document docChanged = (Document)doc.clone();
				 Iterator iterClone = docChanged.getRootElement().elementIterator("class");
				 while (iterClone.hasNext())
				 {
					Element classCloneEle = (Element)iterClone.next();
					String table = classCloneEle.attributeValue("table");
				 	String voName = classCloneEle.attributeValue("name").substring(classCloneEle.attributeValue("name")
				 					.lastIndexOf(".") + 1).intern();
				 	// Dictionary entries may rename the table and its columns; the same entries
				 	// rename table and column codes in pdmChanged, and classes whose table is not
				 	// in the PDM copy are skipped.
				 	Map dic = this.getDictionary(voName);
				 	Element pdmTable = (Element) pdmChanged.selectSingleNode("//o:Table[a:Code='" + table+ "']");
				 	if (pdmTable == null)
				 		continue;
				 	if (dic.get(table) != null )
				 	{
				 		System.err.println("getTableName:"+dic.get(table));
				 		Attribute tableAttr = classCloneEle.attribute("table");
				 		tableAttr.setValue(dic.get(table).toString());
				 		Element pdmTableName = (Element) pdmTable.selectSingleNode("a:Code");
				 		pdmTableName.setText(dic.get(table).toString());
				 	}
				 	// Only column children of direct property and many-to-one elements are
				 	// renamed; id, set and other columns keep their names.
				 	List columnEles = classCloneEle.selectNodes("./property/column | ./many-to-one/column");
				 	List pdmColumnEles = pdmTable.selectNodes("./c:Columns/o:Column");
				 	System.err.println("column size:"+columnEles.size());
				 	for (Iterator iterator2 = columnEles.iterator(); iterator2.hasNext();)
				 	{
				 		Element columnEle = (Element)iterator2.next();
				 		Attribute columnName = columnEle.attribute("name");
				 		if (dic.get(columnName.getValue()) != null)
				 		{
				 			columnName.setValue(dic.get(columnName.getValue()).toString());
				 		}
				 	}
				 	for (Iterator iterator2 = pdmColumnEles.iterator(); iterator2.hasNext();)
				 	{
				 		Element pdmColumnEle = (Element)iterator2.next();
				 		Element pdmColumn = (Element)pdmColumnEle.selectSingleNode("a:Code");
				 		if (dic.get(pdmColumn.getText()) != null)
				 		{
				 			pdmColumn.setText(dic.get(pdmColumn.getText()).toString());
				 		}
				 	}
				 }
				 // The changed copy takes the mapping file's own name and is placed under
				 // changedPath.
				 String fileName = changedPath + File.separator + mappingFiles[i].getName();
				 FileOutputStream fw = new FileOutputStream(new File(fileName));
				 // The original mapping file is overwritten with the edited document, so a later
				 // run starts from mappings that already carry these edits.
				 FileOutputStream mappingOut = new FileOutputStream(mappingFiles[i]);
				 OutputFormat format = OutputFormat.createPrettyPrint();
				 OutputFormat opf = OutputFormat.createPrettyPrint();
				 XMLWriter writer = new XMLWriter(fw,format);
				 XMLWriter mappingWriter = new XMLWriter(mappingOut,opf);
				 writer.write(docChanged);
				 mappingWriter.write(doc);
				 writer.flush();
				 mappingWriter.flush();
				 writer.close();
				 mappingWriter.close();
			}
			// After all mapping files, the PDM copy with every dictionary rename is written once,
			// without pretty printing, under changedPath.
			String fileName = changedPath + File.separator + pdmFileName;
			FileOutputStream fw = new FileOutputStream(new File(fileName));
			XMLWriter writer = new XMLWriter(fw);
			writer.write(pdmChanged);
			writer.flush();
			writer.close();
		}

	/**
	 * Writes DaoHandler, with one field, setter and getter per DAO interface in tarDAOPath plus
	 * CommonDAO, and an init method that fails on a null DAO field; its getter names must match
	 * what the generated services call, e.g. getUserDAO().
	 */
	private void buildDaoHandlerClass() throws IOException{
		
		File[] files = new File(tarDAOPath).listFiles();
		
		List<String> daoNamesList =  new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			// Interfaces end in DAO.java and Impl classes in DAOImpl.java, so only interfaces are
			// collected.
			if(files[i].getName().endsWith("DAO.java")&&files[i].isFile()){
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
		// CommonDAO is put first and declared with type ICommonDAO; every other DAO is declared
		// with its generated interface type.
		daoNames = (String[]) ArrayUtils.add(daoNames,0, "CommonDAO");
		for (int i = 0; i < daoNames.length; i++) {
			// Field names lower the first letter: UserDAO gives userDAO and CommonDAO gives
			// commonDAO.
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
		// The generated init inspects each declared field whose name ends in DAO and throws when
		// it is null, so a missing Spring bean fails when the context starts.
		pw.println("\t\t\tif(fields[i].getName().endsWith(\"DAO\")){");
		pw.println("\t\t\t\tif(fields[i].get(this) == null)throw new RuntimeException(\"没有注入DAO：\"+fields[i].getName());");
		pw.println("\t\t\t}");
		pw.println("\t\t}");
		pw.println("\t}");
		pw.println();
		pw.println("}");
		pw.close();
	}
	
	/**
	 * Turns one vo-directory DAO source into its interface and Impl in tarDAOPath and records the
	 * source for buildSubServiceClass; both builders box a primitive findById parameter the same
	 * way, so the two signatures agree.
	 */
	public void changeDAO(File orgFile) throws IOException{
		this.buildInterface(orgFile);
		this.buildImpl(orgFile);
		this.oldFileList.add(orgFile);
	}	
	
	/**
	 * Copies the DAO source line by line into NameDAOImpl.java, rewriting package, imports, class
	 * line and logger, dropping constants and boxing a primitive findById parameter; the first
	 * check to match a line decides its treatment, so the order of checks matters.
	 */
	private void buildImpl(File orgFile) throws IOException{
		File tarPath =new File(tarDAOPath);
		LineNumberReader ln = new LineNumberReader(new FileReader(orgFile));
		

		String interfaceName = orgFile.getName().substring(0, orgFile.getName().indexOf(".java")).intern();
		
		File implFile = new File(tarPath,interfaceName+"Impl.java");
		String voName = orgFile.getName().substring(0, orgFile.getName().indexOf("DAO.java")).intern();
		
		if(!implFile.exists()){
			implFile.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(
				new FileWriter(implFile)));

		String read = null;
		// Previous line, used so that only the first of consecutive blank lines is written.
		String preRow = " ";
		while((read=ln.readLine())!=null){
			String nowPre = preRow;
			preRow = read;
			Matcher pm = packagePattern.matcher(read);
			if(pm.find()){
				// The package line becomes tarPackage followed by imports of the base DAO class
				// and the entity, which stays in the vo package.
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
				// Spring ORM imports are dropped because the Impl extends BaseDAO instead of the
				// Spring support class.
				if(group.startsWith("org.springframework.orm.")){
					continue;
				}
				pw.println(read);
				continue;
			}
			
			Matcher cm = classPattern.matcher(read);
			if(cm.find()){
				// E.g. class UserDAO gives public class UserDAOImpl extends BaseDAO implements
				// UserDAO {.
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
				// The logger declaration is rebuilt from logPattern's two groups with the Impl
				// class name between them.
				pw.println(lm.group(1)+interfaceName+"Impl"+lm.group(2));
				continue;
			}
			
			Matcher conm = constantsPattern.matcher(read);
			if(conm.find()){
				// Constant lines are left out of the Impl; buildInterface keeps them in the
				// interface, which the Impl implements.
				preRow = " ";
				continue;
			}
			

			Matcher mm = methodPattern.matcher(read);
			if(mm.find()){
				Matcher findM = findByIdmethodPattern.matcher(read);
				// A primitive id type is replaced by its wrapper, e.g. findById(long id) becomes
				// findById(java.lang.Long id); the first type seen per entity is stored in
				// idTypeMap for the service generators.
				if(findM.find()){
					String findMStr = findM.group(1);
					if("long".equals(findMStr)){
						final String replacement ="java.lang.Long";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("int".equals(findMStr)){
						final String replacement ="java.lang.Integer";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("double".equals(findMStr)){
						final String replacement ="java.lang.Double";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("float".equals(findMStr)){
						final String replacement ="java.lang.Float";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("short".equals(findMStr)){
						final String replacement ="java.lang.Short";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("byte".equals(findMStr)){
						final String replacement ="java.lang.Byte";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("boolean".equals(findMStr)){
						final String replacement ="java.lang.Boolean";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
					else if("char".equals(findMStr)){
						final String replacement ="java.lang.Character";
						read = replaceGroup(read, findM, replacement);
						findMStr = replacement;
					}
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
	
	/**
	 * Builds NameDAO.java as an interface extending IBaseDAO: package, kept imports, class line,
	 * annotations, constants and public non-static method signatures are written, each method as
	 * an abstract declaration; method bodies and other lines are dropped.
	 */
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
				// Logging and Spring ORM imports are dropped because the interface has no logger
				// and no Spring base class.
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
				// The logger field is left out of the interface.
				preRow = " ";
				continue;
			}
			
			Matcher conm = constantsPattern.matcher(read);
			if(conm.find()){
				pw.println(read);
				continue;
			}
			Matcher findM = findByIdmethodPattern.matcher(read);
			// Same boxing as buildImpl so the interface and Impl findById signatures match;
			// recording in idTypeMap is left to buildImpl.
			if(findM.find()){
				String findMStr = findM.group(1);
				if("long".equals(findMStr)){
					final String replacement ="java.lang.Long";
					read = replaceGroup(read, findM, replacement);
				}
				else if("int".equals(findMStr)){
					final String replacement ="java.lang.Integer";
					read = replaceGroup(read, findM, replacement);
				}
				else if("double".equals(findMStr)){
					final String replacement ="java.lang.Double";
					read = replaceGroup(read, findM, replacement);
				}
				else if("float".equals(findMStr)){
					final String replacement ="java.lang.Float";
					read = replaceGroup(read, findM, replacement);
				}
				else if("short".equals(findMStr)){
					final String replacement ="java.lang.Short";
					read = replaceGroup(read, findM, replacement);
				}
				else if("byte".equals(findMStr)){
					final String replacement ="java.lang.Byte";
					read = replaceGroup(read, findM, replacement);
				}
				else if("boolean".equals(findMStr)){
					final String replacement ="java.lang.Boolean";
					read = replaceGroup(read, findM, replacement);
				}
				else if("char".equals(findMStr)){
					final String replacement ="java.lang.Character";
					read = replaceGroup(read, findM, replacement);
				}
			}
			
			Matcher mm = methodPattern.matcher(read);
			if(mm.find()){
				// Only public methods not declared static become abstract declarations; any other
				// line reaching this point is not written.
				if("public".equals(mm.group(2))&&(mm.group(5)==null||!mm.group(5).trim().startsWith("static"))){
					pw.println(mm.group(1)+" "+"abstract"+" "+mm.group(5)+";");
				}
			}
		}
		// The source's own closing brace is never copied, so the interface is closed here.
		pw.println("}");
		pw.close();
		
		ln.close();
	}	
	
	/**
	 * Parses a mapping without validation, keeping whitespace text and unmerged text nodes so the
	 * rewritten file stays close to its input; HibernateDTDEntityResolver supplies the DTD, errors
	 * are printed without rethrowing from the handler, and the stream opened here is closed here.
	 */
	public Document readHibernateXML(File xmlFile) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();

		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		
		
		reader.setEntityResolver(new HibernateDTDEntityResolver());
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
		
		try {
			return reader.read(fis);
		} finally {
			fis.close();
		}
	}	
	/**
	 * Same parser settings, but each external entity resolves to empty content so no DTD is
	 * fetched; the caller's stream is closed in the finally block, so callers hand over a fresh
	 * stream and do not close it.
	 */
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

		
		try {
			return reader.read(xmlInputStream);
		} finally {
			xmlInputStream.close();
		}
	}	
	// Puts replacement in place of the matcher's group 1 and keeps the rest of the line.
	private String replaceGroup(String read, Matcher matcher, String replacement){
		// E.g. in public User findById(long id) with group 1 on long and replacement
		// java.lang.Long, the result is public User findById(java.lang.Long id); the matcher must
		// have found a match for start and end to work.
		return read.substring(0, matcher.start(1)) + replacement + read.substring(matcher.end(1));
	}
	
	private String getSetMethodSuffix(String propName){
		if(Character.isLowerCase(propName.charAt(0))){
			return swapFirstChar(propName);
		}
		else{
			return propName;
		}
	}

	/**
	 * Collects the distinct property type attributes from every .xml file in orgDAOPath and prints
	 * them.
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
			// Type attributes of every property element are gathered, and the Set keeps each
			// distinct type once.
			List nodes = doc.selectNodes("//property/@type");
			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				Node node = (Node) iter.next();
				typeList.add(node.getText());
			}
		}
		System.out.println(typeList);
	}

	public void testSpeed() throws DocumentException, IOException{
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
