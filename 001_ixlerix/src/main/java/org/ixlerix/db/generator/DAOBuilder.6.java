package org.ixlerix.db.generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class DAOBuilder implements DAOBuilderInterface {

	   public String pdmFileName = projectContextName + ".pdm";
	   public String changedPath = javaSourcePath + "/" + projectOrgName.replaceAll("\\.","/")
		+ "/" + projectContextName + "/db/changed";
		
	   /**
	    * 是否支持rowid 
	    * 表示采用rowid作为对象主键
	    */
	   private boolean rowIdSupport = false;
	   

	   private String rowId;
	   public Map idPropertyNameMap = new HashMap();
	   
	   private Set<String> classShortNames = new HashSet<String>();
	   
	   private File[] mappingFiles;
	   private Map mappingFiles2Document = new HashMap(1);
	   private Document pdm = null;
	   private Document pdmChanged = null;
	   
	   private List cacheClassList = new ArrayList();
	   private Map commentsMap = new HashMap();
	   private Map columnCommentNameMap = new HashMap();
	   
	   private List<String> nonDeleteOrphanSettingList = DAOBuilder.getNonDeleteOrphanList();
	   private Map<String,String> oneToManyOrderBySettingMap = DAOBuilder.getOneToManyOrderByMap();
	   private Map<String,String> oneToManyLazySettingMap = DAOBuilder.getOneToManyLazyMap();
	   private Map<String,String> oneToManyBatchSizeSettingMap = DAOBuilder.getOneToManyBatchSizeMap();
	   private Map<String,String> manyToManyInverseSettingMap = DAOBuilder.getManyToManyInverseMap();
	   private List<String> oneToOneList = new ArrayList<String>();
	   
	   
	   //处理postgresql的serial类型修改id的类型
	   private boolean changeIdType = false;
	   private Map<String,String> changeIdTypePattenMap1 = new HashMap<String,String>();
	   private Map<String,String> changeIdTypePattenMap2 = new HashMap<String,String>();
	   private Map<String,String> changeIdTypeValueMap1 = new HashMap<String,String>();
	   private Map<String,String> changeIdTypeValueMap2 = new HashMap<String,String>();
	   
		public static Properties props = new Properties();
	   

	   public void modifyHibernateMapping() throws IOException,
				DocumentException {

			Element dbmsElement = (Element) pdm.selectSingleNode(".//c:DBMS/o:Shortcut/a:Name");
			boolean isPostgreSQL = false;
			if (dbmsElement != null){
				System.out.println("DBMS:"+dbmsElement.getText());
				// PostgreSQL is detected by a case-insensitive substring of the DBMS shortcut
				// name. It decides the serial-to-identity step below.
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
						if (schema != null) {
							classEle.remove(schema);
						}
						Attribute catalog = classEle.attribute("catalog");
						if (catalog != null) {
							classEle.remove(catalog);
						}

						Element pdmTable = (Element) pdm
								.selectSingleNode("//o:Table[a:Code='" + table+ "']");
						
						boolean isView = false;
						// A view is looked up only when no table matches. Views skip rowid,
						// dynamic-update and dynamic-insert, and with no PDM table they also skip
						// comments and generators.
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
						String classShortName = className.substring(className
								.lastIndexOf(".") + 1).intern();

						System.out.println("classShortName:" + classShortName);
						
						classShortNames.add(classShortName);

						boolean addClassCached = false;
						// The cache is added only for listed full class names and only when the
						// class has no cache element yet, so reruns do not duplicate it.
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
							list.add(index, cacheEle);
							addClassCached = true;
						}

						// <meta attribute="implement-equals">true</meta>
						if (classEle.selectSingleNode("meta[@attribute='implement-equals']") == null) {

							Element metaEle = DocumentHelper.createElement("meta");
							metaEle.addAttribute("attribute", "implement-equals");
							metaEle.setText("true");

							List list = classEle.content();
							// Inserted at index 0 after the cache step, so the cache element stays
							// behind the leading meta elements.
							list.add(0, metaEle);
						}	
						
						// Set before the id check so that both the skip message and the catch
						// message name this table.
						currentTable = table;
						
						Node idColumnNameNode  = classEle.selectSingleNode("id/column/@name");
						// A class with no id column keeps its schema, dynamic and cache changes
						// but skips the comment, generator, collection and column steps.
						if (idColumnNameNode == null){
							System.err.println("table:"+currentTable+" mapping no id/column/@name");
							continue;
						}
						
						String idColumnName  =idColumnNameNode.getText();
						Node idNameNode=classEle.selectSingleNode("id/@name");
						String idName = idNameNode.getText();
						
						// The id property is recorded even when no PDM table matches, for example
						// for views.
						idPropertyNameMap.put(classShortName,idName);
						
						if (pdmTable != null){
							System.out.println("idColumnName："+idColumnName);
							Element pdmIdColumn = (Element) pdmTable.selectSingleNode("c:Columns/o:Column[a:Code='"+idColumnName+"']");
							
							// 处理注释
							List columns = pdmTable.selectNodes("c:Columns/o:Column");
							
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
								// The key drops underscores and upper-cases the column code. Class
								// Account with code user_name gives "Account.USERNAME".
								String columnKeyPart = underscoreMatcher.replaceAll("");
								String classColumnKey = classShortName + "." + columnKeyPart.toUpperCase();
								commentsMap.put(classColumnKey, comments.toString());
								columnCommentNameMap.put(classColumnKey, name);
							}
							
							
							// This override runs before the sequence step, so a column with a PDM
							// sequence ends up with the sequence or select generator, not the
							// configured class. A key such as
							// "hibernate.id.generator.param.sequence" becomes a param named
							// "sequence".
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
								
								String sqId = pdmIdColumn.selectSingleNode("c:Sequence/o:Sequence/@Ref").getText();
								String sqName = pdm.selectSingleNode("//o:Sequence[@Id='"+sqId+"']/a:Code").getText();
								System.out.println("table:" + table + " sqName:" + sqName);
								
								Element gNode = (Element) classEle.selectSingleNode(".//generator");
								
								if (sqName!=null)
								{
									// Sequence names starting with "TRI_" switch to the select
									// generator. Existing params are removed so that only
									// key=keyUuid remains. Any other name gets the sequence
									// generator, and the sequence param is added only when the
									// generator has no params yet.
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
									// java.lang.Integer. For property "id" of type long, the first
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
										if ("long".equals(oldType)){
											newTypeValue = "java.lang.Long";
											newTypeShortValue = "Long";
										}else if ("int".equals(oldType)){
											newTypeValue = "java.lang.Integer";
											newTypeShortValue = "Integer";
										}
										idNode.attribute("type").setValue(newTypeValue);
										this.changeIdTypePattenMap1.put(classShortName, oldType+"\\s+"+propName);
										this.changeIdTypePattenMap2.put(classShortName, "public\\s+"+oldType+"\\s+"+"get"+this.swapFirstChar(propName));
										this.changeIdTypeValueMap1.put(classShortName, newTypeShortValue+" "+propName);
										this.changeIdTypeValueMap2.put(classShortName, "public "+newTypeShortValue+" "+"get"+this.swapFirstChar(propName));
									}
								}
							}
						}						
						

						// set many-to-one lazy=proxy and remove fetch
						List many2Ones= classEle.selectNodes("//many-to-one");
						for (Iterator ierator = many2Ones.iterator(); ierator.hasNext();) {
							Element manyToOne = (Element) ierator.next();
							// lazy is forced to proxy and fetch is removed, whatever the mapping
							// had before.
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
							
		                     // Setting keys have the form ClassShortName.collectionName, which
		                     // matches the lists and maps loaded at construction.
		                     String key = classShortName + "."+collectionName;
							 if (setEle.selectNodes("one-to-many").size()>0){
								 // One-to-many sets get cascade delete-orphan unless their key is
								 // listed as an exception.
								 if (!nonDeleteOrphanSettingList.contains(key)){
									 setEle.addAttribute("cascade","delete-orphan"); 
								 }
								
								 String ordeyByValue = this.oneToManyOrderBySettingMap.get(key);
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
							 
	
							// A name containing "I18" in any case becomes a map keyed by LANG_ID.
							// Names ending in "Map" become a map keyed by MAP_KEY, and every other
							// set becomes a bag. After renaming, "//set" no longer finds these
							// elements on later passes.
							if (collectionName.toUpperCase().indexOf("I18") != -1) {
						        setEle.setName("map");
						        Element mapKey = DocumentHelper.createElement("map-key");
						        mapKey.addAttribute("type", "java.lang.String").addAttribute("column", "LANG_ID");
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

							// A collection cache is added only when this pass added the class
							// cache. Its key uses the full class name, unlike the setting keys.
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

						List columnEles = classEle.selectNodes("//column");
						for (Iterator iterator2 = columnEles.iterator(); iterator2
								.hasNext();) {
							Element columnEle = (Element) iterator2.next();
							Attribute nameAttr = columnEle.attribute("name");
							if (nameAttr != null
									&& nameAttr.getValue().equalsIgnoreCase("user")) {
								// Wraps "user" in double quotes. On a later pass the quoted value
								// no longer equals "user", so the quoting happens only once.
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
							// Only an explicit constrained="false" gets delete-orphan. A missing
							// constrained attribute is left alone.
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
						for (Iterator iterator2 = timestampEles.iterator(); iterator2
								.hasNext();) {
							Element timestampEle = (Element) iterator2.next();
							Attribute typeAttr = timestampEle.attribute("type");
							// Timestamp properties are mapped as java.util.Date.
							typeAttr.setValue("java.util.Date");
						}
					}
				} catch (RuntimeException e) {
					System.out.println("PDM文件中表"+currentTable+"有误，或者对应的mapping文件有误，可能是表缺少PK");
					e.printStackTrace();
				}
				 // The clone is taken after every edit above, so the changed copy carries them
				 // all. Dictionary renames below go only into the clone and pdmChanged, while doc
				 // is written back unrenamed to its own mapping file.
				 Document docChanged = (Document)doc.clone();
				 Iterator iterClone = docChanged.getRootElement().elementIterator("class");
				 while (iterClone.hasNext())
				 {
					Element classCloneEle = (Element)iterClone.next();
					String table = classCloneEle.attributeValue("table");
				 	String voName = classCloneEle.attributeValue("name").substring(classCloneEle.attributeValue("name")
				 					.lastIndexOf(".") + 1).intern();
				 	Map dic = this.getDictionary(voName);
				 	Element pdmTable = (Element) pdmChanged.selectSingleNode("//o:Table[a:Code='" + table+ "']");
				 	// Classes whose table is missing from pdmChanged keep their original names in
				 	// the changed copy.
				 	if (pdmTable == null)
				 		continue;
				 	// The table is renamed in both the cloned mapping and pdmChanged so that the
				 	// two stay consistent.
				 	if (dic.get(table) != null )
				 	{
				 		System.err.println("getTableName:"+dic.get(table));
				 		Attribute tableAttr = classCloneEle.attribute("table");
				 		tableAttr.setValue(dic.get(table).toString());
				 		Element pdmTableName = (Element) pdmTable.selectSingleNode("a:Code");
				 		pdmTableName.setText(dic.get(table).toString());
				 	}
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
				 // The changed copy takes the part of the mapping path after the last backslash
				 // and is placed under changedPath.
				 String fileName = changedPath +"\\"+ mappingFiles[i].toString().substring(mappingFiles[i].toString().lastIndexOf("\\")+1).intern();
				 FileOutputStream fw = new FileOutputStream(new File(fileName));
				 // Opening this stream truncates the original mapping file. doc is already in
				 // memory, so it is rewritten in full below.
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
			// pdmChanged is written once, after all mapping files, so it holds the renames made
			// for every file.
			String fileName = changedPath + File.separator + pdmFileName;
			FileOutputStream fw = new FileOutputStream(new File(fileName));
			XMLWriter writer = new XMLWriter(fw);
			writer.write(pdmChanged);
			writer.flush();
			writer.close();
		}
}
