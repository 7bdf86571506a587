/*
 * Generates Java helper sources from FreeMarker templates, one set for each value-object source
 * file, and also generates a service registry. The constructor stores maps keyed by class short
 * name or by "ClassShortName.COLUMN", then collects every class short name from the file names.
 * build() needs that set to tell entity-typed fields apart from other fields. build() reads each
 * source file line by line and matches private field declarations with a regex. It turns each
 * match into a PropertyInfo (list, map, entity, primitive, string, date or other) and renders nine
 * templates from one model into helperPath. buildServicesRegistry() renders Services and
 * ServicesInitializer into daoHandlerPath from the list of class names.
 */
package org.ixlerix.db.generator;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixlerix.config.ConfigHelper;
import org.ixlerix.db.helper.hibernate.HelperException;
import org.ixlerix.util.EntityUtils;

public class HelperBuilder {
	//key->classShortName.columnName
	private Map<String,String> columnCommentNameMap;
	//key->classShortName   value->columnName
	private Map<String,String> idPropertyNameMap;
	//key->classShortName.columnName
	private Map<String,String> commentsMap;
	
	//key->classShortName   value->idClass
	private Map<String,String> idTypeMap;

	//目录
	private String helperPath;
	/**
	 * Each file's class short name is its file name up to the first dot, so "User.java" gives
	 * "User". A name with no dot makes substring throw StringIndexOutOfBoundsException.
	 */
	private File[] voClassFiles;
	/**
	 * Filled by allClassShortName in the constructor. A field type, or a List element type, counts
	 * as an entity only if it is in this set.
	 */
	private Set<String> classShortNames = new HashSet<String>();;
	/**
	 * Holds entries of the form "ClassShortName.propertyName". The constructor replaces this
	 * initial list with its argument.
	 */
	private List<String> oneToOneList = new ArrayList<String>();
	private String projectName;

	private String daoHandlerPath;
	private String projectOrgName;;
	private String baseOrgName;
	/**
	 * Maps each of the eight Java primitive keywords to its wrapper class name. build() uses it
	 * both to detect primitive fields and to choose the wrapper as the property type.
	 */
	private static Map<String,String> primitiveTypeMap;
	static{
		primitiveTypeMap = new HashMap<String, String>();
		primitiveTypeMap.put("long", "Long");
		primitiveTypeMap.put("int", "Integer");
		primitiveTypeMap.put("double", "Double");
		primitiveTypeMap.put("float", "Float");
		primitiveTypeMap.put("short", "Short");
		primitiveTypeMap.put("byte", "Byte");
		primitiveTypeMap.put("boolean", "Boolean");
		primitiveTypeMap.put("char", "Character");
	}

	/**
	 * The raw maps and the list are stored by reference, not copied, so later changes by the
	 * caller show up in the generated output.
	 */
	public HelperBuilder(Map columnCommentNameMap,Map idPropertyNameMap,Map commentsMap,String helperPath,String daoHandlerPath,File[] voClassFiles,List oneToOneList,Map idTypeMap){
		this.columnCommentNameMap = columnCommentNameMap;
		this.idPropertyNameMap = idPropertyNameMap;
		this.commentsMap = commentsMap;
		this.helperPath = helperPath;
		this.daoHandlerPath = daoHandlerPath;
		this.voClassFiles = voClassFiles;
		this.oneToOneList = oneToOneList;
		this.idTypeMap = idTypeMap;
		System.out.println("oneToOneList:"+oneToOneList);
		
		// Must run after voClassFiles is assigned above, because it iterates that array. Without
		// that order it would throw NullPointerException.
		this.allClassShortName();
		this.projectName = DAOBuilder.getProjectName();
		projectOrgName =  ConfigHelper.getStringValue("org.name");
		baseOrgName = DAOBuilder.getBaseOrgName();
		
	}

	/**
	 * Builds one shared model for all classes. Each entry holds "upper", the short name, and
	 * "lower", that name passed through EntityUtils.firstCharLowerCase.
	 */
	public void buildServicesRegistry() throws IOException,TemplateException{
		Configuration cfg = new Configuration();
		//初始化FreeMarker配置
		cfg.setClassForTemplateLoading(this.getClass(), "/template/service");
		//指定模板如何查看数据模型
		cfg.setObjectWrapper(new DefaultObjectWrapper());

		Map root = new HashMap();
		root.put("projectName", projectName);
		root.put("projectOrgName",projectOrgName);
		root.put("baseOrgName", baseOrgName);
		List classShortNameList = new ArrayList();
		for(int i=0;i<voClassFiles.length;i++){
			Map temp = new HashMap();
			String fileName = voClassFiles[i].getName();
			String classShortName = fileName.substring(0, fileName.indexOf("."));

			temp.put("upper", classShortName);
			temp.put("lower", EntityUtils.firstCharLowerCase(classShortName));
			classShortNameList.add(temp);
		}
		
		root.put("classShortNames",classShortNameList);
		
		
		
		// Both templates receive the same model. Each output file is created or truncated by
		// FileWriter.
		writeTemplate(cfg,root,"Services",new File(daoHandlerPath,"Services.java"));
		writeTemplate(cfg,root,"ServicesInitializer",new File(daoHandlerPath,"ServicesInitializer.java"));
	}


	/**
	 * getTemplate runs before the output file is opened, so a missing template throws IOException
	 * and leaves no empty file behind. A failure during processing is wrapped in a
	 * RuntimeException that names the template. The finally block flushes and closes whatever was
	 * written.
	 */
	private void writeTemplate(Configuration cfg, Map root,String templateName,File output) throws IOException {
		Template template = cfg.getTemplate(templateName+".ftl");
		Writer templateOut = new FileWriter(output);
		try {
			template.process(root, templateOut);
		} catch (Exception e) {
			throw new RuntimeException(templateName+".ftl template error",e);
		} finally {
			templateOut.flush();
			templateOut.close();
		}
	
	}

	@SuppressWarnings("unchecked")
	public void build() throws IOException, TemplateException {
		Configuration cfg = new Configuration();
		//初始化FreeMarker配置
		cfg.setClassForTemplateLoading(this.getClass(), "/template/helper");
		//指定模板如何查看数据模型
		cfg.setObjectWrapper(new DefaultObjectWrapper());
		
		// Each file gets a fresh model. The flags start false and are only ever switched to true,
		// so each flag ends up true if at least one field of that kind is present.
		for(int i=0;i<voClassFiles.length;i++){
			Map root = new HashMap();
			root.put("projectName", projectName);
			root.put("projectOrgName",projectOrgName);
			root.put("baseOrgName", baseOrgName);
			List titles = new ArrayList();
			// The titles list is put into the model before it is filled. The template sees the
			// entries because the model holds the same list reference.
			root.put("titles",titles);
			String fileName = voClassFiles[i].getName();
			String classShortName = fileName.substring(0, fileName.indexOf("."));
			// This is null when the class is not a key in idPropertyNameMap.
			root.put("idProperty", idPropertyNameMap.get(classShortName));
			root.put("classShortName",classShortName);
			root.put("hasBigDecimal", false);
			root.put("hasBigInteger", false);
			root.put("hasDate", false);
			root.put("hasPrimitiveType", false);
			root.put("hasMap",false);
			
			LineNumberReader ln=new LineNumberReader(new FileReader(voClassFiles[i]));
			String read = null;
			//解析出的方法信息
			List relations = new ArrayList();
			List properties = new ArrayList();
			root.put("relations", relations);
			root.put("properties", properties);
			System.out.println("*****parse vo file"+voClassFiles[i]+" for helper");
			while((read=ln.readLine())!=null){
				if(Pattern.matches("^\\s*private\\s+static\\s+final\\s+long\\s+serialVersionUID.*", read)){
					continue;
				}
				// The declaration must sit on one line ending with ';', and the type must contain
				// no whitespace. Group 1 is the type and group 2 the name. Static and final fields are
				// not properties and are passed over.
				Pattern pPrivateField = Pattern.compile("\\s*private\\s+(?!static\\s|final\\s)(\\S+)\\s+(\\w+)\\s*.*;");
				// find() searches anywhere in the line. For example, "private List<Dictionary>
				// items = new ArrayList<Dictionary>(0);" gives type "List<Dictionary>" and name
				// "items". A line without a trailing ';', such as a declaration split over two
				// lines, is skipped.
				Matcher mPrivateField = pPrivateField.matcher(read);
				//匹配成功
				if(mPrivateField.find()) {
					//组1  ->  字段类型
					String propType = mPrivateField.group(1);
					//组2  ->  字段名字
					String propName = mPrivateField.group(2);
					// The lookup key upper-cases the property name, so field "userName" of class
					// "User" becomes "User.USERNAME". Both comment maps must use that form, and a
					// missing key yields null.
					String classColumnKey = classShortName+"."+propName.toUpperCase();
					String comments = commentsMap.get(classColumnKey);
					String columnCommentName = columnCommentNameMap.get(classColumnKey);
					// Titles include only fields that have a column comment name, in the order the
					// fields are declared.
					if(propName!=null && columnCommentName!=null){
						Map titleMap = new HashMap();
						titleMap.put("property", propName);
						titleMap.put("name", columnCommentName);
						titles.add(titleMap);
					}
					
					//处理list类型的字段，List<Entity>为OneToMany，其它list类型无法识别
					Pattern pListField = Pattern.compile("List<(\\w+)>");
					// Because find() is used, "ArrayList<Role>" also matches, with group 1 "Role".
					// A raw "List" does not match and falls through to the generic branch at the
					// end.
					Matcher mListField = pListField.matcher(propType);
					if(mListField.find()){
						String listElementType = mListField.group(1);
						//如果是classShortNames中的一个，那么就认为是OneToMany
						if(classShortNames.contains(listElementType)){
							
							PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_LIST,propName,listElementType,EntityUtils.firstCharUpperCase(propName)
									,comments,columnCommentName,EntityUtils.swapFirstChar(listElementType),null,PropertyInfo.ONE_TO_MANY_RELATIONSHIP);
							relations.add(propertyInfo);
							properties.add(propertyInfo);
						}else{
							// An element type that is not an entity aborts the whole build. Files
							// already written for earlier classes stay on disk.
							ln.close();
							throw new HelperException("无法识别的list类型:"+propType);
						}
						// Skips the later branches so that a list field is not classified a second
						// time.
						continue;
					}

					//******************生成Map类型的Property对象
					//相当于一对多关系处理
					if("Map".equals(propType)){
						// Only the exact raw type "Map" reaches here. "Map<String,X>" falls
						// through to the generic branch. The related type is inferred from the
						// property name by guessBeanNameFromOneToManyProperty.
						root.put("hasMap", true);
						PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_MAP,propName,
								EntityUtils.guessBeanNameFromOneToManyProperty(propName),
								EntityUtils.firstCharUpperCase(propName)
								,comments,columnCommentName,
								EntityUtils.swapFirstChar(EntityUtils.guessBeanNameFromOneToManyProperty(propName)),
								null,PropertyInfo.ONE_TO_MANY_RELATIONSHIP);
						relations.add(propertyInfo);
						properties.add(propertyInfo);
						continue;
					}
					//************************如果是普通domain属性,一对一,多对一
					if(classShortNames.contains(propType)){
						// The field is one-to-one only if "ClassShortName.propName" is in
						// oneToOneList; otherwise it is many-to-one.
						boolean oneToOne = false;
						//一对一
						if(oneToOneList.contains(classShortName+"."+propName)){
							oneToOne = true;
						}
						PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_ENTITY,propName,propType,EntityUtils.firstCharUpperCase(propName)
								,comments,columnCommentName,EntityUtils.swapFirstChar(propType),null,oneToOne?PropertyInfo.ONE_TO_ONE_RELATIONSHIP:PropertyInfo.MANY_TO_ONE_RELATIONSHIP);
						// Only many-to-one properties get the target type's id class, id property
						// name, and setter name. The setter name is "set" followed by the id
						// property name passed through firstCharUpperCase.
						if(!oneToOne){
							propertyInfo.setPropertyTypeIdClass(idTypeMap.get(propType));
							propertyInfo.setPropertyTypeIdPropertyName(idPropertyNameMap.get(propType));
							propertyInfo.setPropertyTypeIdSetMethod("set"+EntityUtils.firstCharUpperCase(idPropertyNameMap.get(propType)));
						}
						relations.add(propertyInfo);
						properties.add(propertyInfo);
						continue;
					}
					//******************************基本类型
					//生成基本类型(primitive type)字段的Property对象
					if(primitiveTypeMap.keySet().contains(propType)){
						root.put("hasPrimitiveType", true);
						// For example, "int" becomes property type "Integer" with primitiveType
						// "int". Every other branch passes null as the primitive type.
						PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_PRIMITIVE,propName,
								primitiveTypeMap.get(propType),EntityUtils.firstCharUpperCase(propName)
								,comments,columnCommentName,EntityUtils.swapFirstChar(primitiveTypeMap.get(propType)),propType,PropertyInfo.NORMAL_RELATIONSHIP);
						properties.add(propertyInfo);
						continue;
					}
					//*******************************字符串类型
					//生成字符串类型字段的Property对象
					if("String".equals(propType)){
						// String and Date use the fixed lower-case names "string" and "date"
						// instead of swapFirstChar.
						PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_STRING,propName,
								"String",EntityUtils.firstCharUpperCase(propName)
								,comments,columnCommentName,"string",null,PropertyInfo.NORMAL_RELATIONSHIP);
						properties.add(propertyInfo);
						continue;
					}
					//***********************Date型
					//处理Date类型
					if("Date".equals(propType)){
						root.put("hasDate", true);
						PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_DATE,propName,
								"Date",EntityUtils.firstCharUpperCase(propName)
								,comments,columnCommentName,"date",null,PropertyInfo.NORMAL_RELATIONSHIP);
						properties.add(propertyInfo);
						continue;
					}
					//***********************BigDecimal 
					if("BigDecimal".equals(propType)){
						// BigDecimal and BigInteger only set their flags. Neither branch has a
						// continue, so both types fall through and become TYPE_NORMAL below.
						root.put("hasBigDecimal", true);
					}
					//***********************BigInteger
					if("BigInteger".equals(propType)){
						root.put("hasBigInteger", true);
					}
					//******************其它类型
					PropertyInfo propertyInfo = new PropertyInfo(PropertyInfo.TYPE_NORMAL,propName,propType,EntityUtils.firstCharUpperCase(propName)
							,comments,columnCommentName,EntityUtils.swapFirstChar(propType),null,PropertyInfo.NORMAL_RELATIONSHIP);
					// Every remaining type lands here, including raw List, generic Map and arrays.
					// Each gets TYPE_NORMAL with a normal relation.
					properties.add(propertyInfo);
				}
			}
			// The reader is closed here on normal completion, and before the throw on the
			// list-type error path.
			ln.close();
			
			
			// All nine templates share one model. Each writes a file named classShortName plus a
			// suffix under helperPath, overwriting any existing file.
			writeTemplate(cfg, root, "Helper", new File(helperPath,classShortName+"Helper.java"));
			
			writeTemplate(cfg, root, "EntityProperty", new File(helperPath,classShortName+"EntityProperty.java"));
			writeTemplate(cfg, root, "ListProperty", new File(helperPath,classShortName+"ListProperty.java"));
			writeTemplate(cfg, root, "StringProperty", new File(helperPath,classShortName+"StringProperty.java"));
			writeTemplate(cfg, root, "DateProperty", new File(helperPath,classShortName+"DateProperty.java"));		
			writeTemplate(cfg, root, "Property", new File(helperPath,classShortName+"Property.java"));
			writeTemplate(cfg, root, "Xls", new File(helperPath,classShortName+"Xls.java"));
			writeTemplate(cfg, root, "JSONHelper", new File(helperPath,classShortName+"JSONHelper.java"));
			writeTemplate(cfg, root, "Bean", new File(helperPath,classShortName+"Bean.java"));
			
			
		}
	}

	/*
	 * 得到所有类的简名(只有名字，没有包名)
	 */
   private void allClassShortName(){
		// The set collapses duplicates, so "User.java" and "User.class" both add "User" only once.
		for (int i = 0; i < voClassFiles.length; i++) {
			String fileName = voClassFiles[i].getName();
			System.out.println("file name:"+fileName);
			String classShortName = fileName.substring(0, fileName.indexOf("."));
			classShortNames.add(classShortName);
		}
	}
   
   
   
   
   /**
    * Prints group 0, the type and the name for one sample declaration. Unlike the pattern in
    * build, this one has no lookahead, so it would also match static or final fields.
    */
   public static void main(String[] args){
	   Pattern pPrivateField = Pattern.compile("\\s*private\\s+(\\S+)\\s+(\\w+)\\s*.*;");
	   Matcher mPrivateField = pPrivateField.matcher("private List<Dictionary> dictionariesForCreater = new ArrayList<Dictionary>(0);");
	 //匹配成功
		if(mPrivateField.find()) {
			//组0 -> 整条私有属性
			System.out.println(mPrivateField.group(0));
			//组1  ->  字段类型
			System.out.println(mPrivateField.group(1));
			//组2  ->  字段名字
			System.out.println(mPrivateField.group(2));
		}
   }
}
