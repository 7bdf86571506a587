package org.ixlerix.db.generator;
import java.util.HashMap;
import java.util.Map;
import org.ixlerix.db.dao.OrderBy;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.dao.PageScroll;
import org.ixlerix.db.dao.TransactionalCallBack;
import org.ixlerix.service.IService;

/**
 * Builds Java source text for service interfaces over generated VO classes. The package fields
 * below are computed once, when an instance is created, from constants that come through
 * DAOBuilderInterface. They are public and non-final, so a caller may overwrite them before
 * generating.
 */
public class DAOBuilder implements DAOBuilderInterface {
	//项目vo包路径 由projectOrgName生成
	/**
	 * projectOrgName+projectContextName+".db.vo"
	 */
	public String orgPackage = projectOrgName + "." + projectContextName + ".db.vo";
	//项目helper包路径 由projectOrgName生成
	/**
	 * projectOrgName+projectContextName+".helper"
	 */
	public String helperPackage = projectOrgName + "." + projectContextName + ".helper";
	/**
	 * projectOrgName+projectContextName+".service"
	 */
	public String subServicePackage = projectOrgName + "." + projectContextName + ".service";
	/**
	 * daoHandler类
	 */
	public String daoHandlerClass = daoHandlerPackage + ".DaoHandler";
	//项目要实现的service给接口名称，默认为org.ixlerix.service.IService
	public String serviceInterface = IService.class.getName();
	//vo名称对应的id类型
	public Map idTypeMap = new HashMap();

	/**
	 * Returns the complete source of the public interface voName + "Service" in subServicePackage.
	 * Java requires a public type to live in a file of the same name, so the caller must save the
	 * text as voName + "Service.java". Nothing is written to disk here. For voName "User" with id
	 * type "Long", the output contains "public interface UserService extends IService<User,Long>
	 * {" and "public User findById(Long id);".
	 */
	private String getSubServiceInterfaceCode(String voName){
		StringBuffer interfaceSb = new StringBuffer();
		// Every emitted line ends in "\r\n" and members are indented with a tab. New lines should
		// follow the same form so the generated file keeps uniform line endings.
		interfaceSb.append("/*\r\n * Copyright (c) 2008 Example Org, All Rights Reserved.\r\n */\r\n");

		interfaceSb.append("package " + this.subServicePackage + ";\r\n\r\n");

		interfaceSb.append("import java.util.List;\r\n");
		interfaceSb.append("import java.util.Map;\r\n");
		interfaceSb.append("import " + this.serviceInterface + ";\r\n");



		// These imports are built from Class.getName(), so if these classes are renamed or moved,
		// the generated code follows without editing any strings here.
		interfaceSb.append("import " + PageList.class.getName() + ";\r\n");
		interfaceSb.append("import " + PageScroll.class.getName() + ";\r\n");
		interfaceSb.append("import " + OrderBy.class.getName() + ";\r\n");
		interfaceSb.append("import " + TransactionalCallBack.class.getName() + ";\r\n");
		interfaceSb.append("import " + this.daoHandlerClass + ";\r\n\r\n");
		// Hibernate's DetachedCriteria and Spring's hibernate3 HibernateCallback are imported by
		// literal name, so the project that compiles the generated interface needs both libraries
		// on its classpath.
		interfaceSb.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		interfaceSb.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n\r\n");


		interfaceSb.append("import java.io.Serializable;\r\n");

		// This check and the one before createHelper() further down must give the same answer. The
		// createHelper() declaration needs this import to compile, and an import of a Helper class
		// that does not exist also fails compilation.
		if(this.isHelperPathExist()){
			interfaceSb.append("import " + this.helperPackage + "." + voName + "Helper;\r\n");	
		}


		interfaceSb.append("import " + orgPackage + "." + voName + ";\r\n\r\n");

		interfaceSb.append("@SuppressWarnings(\"unchecked\")\r\n");
		// The simple name IService written here must match the class imported from
		// serviceInterface. The second type argument comes from idTypeMap under the same rules as
		// that field.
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
		// The PageList methods take a page number, while the PageScroll methods take a record
		// offset that starts at 0. The PageScroll forms also carry no total page or record count.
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
		// Here the page size comes before the page number, but runHQLByPage further down takes the
		// page number first and the page size second. Both are ints, so a caller who swaps them
		// gets no compile error.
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
		// Every id-typed parameter below reads idTypeMap with the same key. That keeps one VO's id
		// type the same across findById, findByIds, findByIdsIncludeNull, deleteById,
		// deleteByIdList and deleteByIdArray.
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
		// The id type is a type argument here, which is another reason a primitive name in
		// idTypeMap would not compile.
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
		// execute and nonTransactionalExecute take the HibernateCallback imported from Spring's
		// hibernate3 package above. Moving to a different Spring Hibernate package means changing
		// both the import and these signatures.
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
		// The argument order here is pageNo then pageSize, the reverse of getByPage and
		// findByExampleByPage.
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
		// Map<String, Object> relies on the java.util.Map import emitted at the top. That import
		// is needed whether or not any other member uses Map.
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
		// findUniqueByHQL, findUniqueByProperty, findUniqueByDc and getFirstByHQL return the VO
		// type itself. The runHQL and raw DetachedCriteria methods return List<?> or Object
		// because their rows may be arrays or projection values rather than VOs.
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

		// Must agree with the check before the Helper import near the top. The return type below
		// only resolves when that import was emitted.
		if(this.isHelperPathExist()){
			interfaceSb.append("	/**\r\n" +
					"	 * 创建Helper类\r\n" +
					"	 * @return \r\n"+
			"	 */\r\n" );
			interfaceSb.append("	public " + voName + "Helper createHelper();" + "\r\n");

		}

		// This is the last text added, so any new member has to be appended before this closing
		// brace.
		interfaceSb.append("}\r\n");
		return interfaceSb.toString();
	}
}
