package org.ixlerix.db.generator;

import java.util.HashMap;
import java.util.Map;
import org.ixlerix.config.ConfigHelper;
import org.ixlerix.db.dao.BaseDAO;
import org.ixlerix.db.dao.OrderBy;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.dao.PageScroll;
import org.ixlerix.db.dao.TransactionalCallBack;
import org.springframework.context.ApplicationContext;

public class DAOBuilder implements DAOBuilderInterface{
	
	/**
	 * These package fields are computed once, when the builder is constructed, from
	 * projectOrgName, projectContextName and daoHandlerPackage. Reassigning these public fields
	 * afterwards affects only code generated after the change.
	 */
	public String orgPackage = projectOrgName+"."+projectContextName+".db.vo";
	
	public String helperPackage = projectOrgName+"."+projectContextName+".helper";
	
	public String subServicePackage = projectOrgName+"."+projectContextName+".service";
	
	/**
	 * The generated source refers to this class by the simple name DaoHandler, so the suffix here
	 * must stay ".DaoHandler".
	 */
	public String daoHandlerClass = daoHandlerPackage+".DaoHandler";
	
	/**
	 * Keyed by value-object name. The value is printed verbatim as the id type in findById,
	 * findByIds, findByIdsIncludeNull, deleteById, deleteByIdList and deleteByIdArray. Every
	 * voName needs an entry before generation, because a missing one concatenates as the text
	 * "null" and the generated class will not compile. The value must also name a reference type
	 * such as "Long", since deleteByIdList uses it as a List type argument. For example, an entry
	 * "User" -> "Long" yields "public User findById(Long id)".
	 */
	public Map idTypeMap = new HashMap();
	
	/**
	 * Builds the source text of the service implementation class for the given value object.
	 */
	private String getSubServiceClassCode(String voName){
		// Every generated line ends in CRLF. Keep that when adding lines so the output file has
		// uniform line endings.
		StringBuffer code = new StringBuffer();
		code.append("/*\r\n * Copyright (c) 2008 Sample Team, All Rights Reserved.\r\n */\r\n");
		code.append("package "+this.subServicePackage+";\r\n\r\n");
		code.append("import java.util.List;\r\n");
		code.append("import java.util.ArrayList;\r\n");
		code.append("import java.util.Map;\r\n");
		code.append("import java.io.Serializable;\r\n\r\n");
		code.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		code.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n");		
		// These imports are taken from the classes themselves so they follow any move of those
		// classes. The Hibernate and Spring ORM imports above are literal strings and are not
		// checked here.
		code.append("import "+ApplicationContext.class.getName()+";\r\n\r\n");
		code.append("import "+PageList.class.getName()+";\r\n");		
		code.append("import "+PageScroll.class.getName()+";\r\n");		
		code.append("import "+OrderBy.class.getName()+";\r\n");
		code.append("import "+TransactionalCallBack.class.getName()+";\r\n");
		code.append("import "+BaseDAO.class.getName()+";\r\n");
		code.append("import "+ConfigHelper.class.getName()+";\r\n");
		// Must stay in step with the same check before createHelper below. The helper import and
		// createHelper are emitted together or not at all, so the helper class is only referenced
		// when it is imported.
		if(this.isHelperPathExist())code.append("import "+this.helperPackage+"."+voName+"Helper;\r\n");
		// The value object is expected in orgPackage under the simple name voName.
		code.append("import "+orgPackage+"."+voName+";\r\n");
		code.append("import "+daoHandlerClass+";\r\n\r\n");
		code.append("/**\r\n * @author Jan Example(jexample)\r\n * @version 1.0\r\n *\r\n */\r\n");
		code.append("@SuppressWarnings(\"unchecked\")\r\n");
		// The voName+"Service" interface is not imported, so it has to live in subServicePackage
		// alongside the generated class.
		code.append("public class "+voName+"ServiceImpl implements "+voName+"Service {;\r\n\r\n");		
		code.append("	private DaoHandler daoHandler;\r\n\r\n");
		code.append("	private ApplicationContext ctx;\r\n\r\n");
		// Read once, when each generated service instance is constructed. Every default-size
		// method delegates to its explicit-size sibling with this value.
		code.append("	private int defaultPageSize = ConfigHelper.getIntegerValue(ConfigHelper.DAO_DEFAULT_PAGE_SIZE);\r\n\r\n");
		code.append("	public void setDaoHandler(DaoHandler daoHandler){\r\n");
		code.append("		this.daoHandler = daoHandler;\r\n");
		code.append("	}\r\n");		
		code.append("	public List<"+voName+"> getAll() {\r\n");		
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteria(DetachedCriteria.forClass("+voName+".class));\r\n");
		code.append("	}\r\n\r\n");		
		code.append("	public List<"+voName+"> getAllWithOrderBy(OrderBy o) {\r\n");		
		code.append("		return (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteria(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)));\r\n");
		code.append("	}\r\n\r\n");		
		// Default-size methods only delegate, so a change to an explicit-size method also changes
		// its default variant.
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
		// The public signature takes pageSize before currentPage, but the DAO call receives
		// currentPage first. Every PageList wrapper built on a DAO find method swaps them the same
		// way, so keep the swap when editing. PageScroll wrappers pass start and limit in the
		// order they receive them.
		code.append("	public PageList<"+voName+"> getByPage(int pageSize,int currentPage) {\r\n");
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
		// Uses the same idTypeMap entry as findByIds, deleteById and the delete-by-id list and
		// array methods, so all of them agree on one id type.
		code.append("	public "+voName+" findById("+this.idTypeMap.get(voName)+" id) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findById(id);\r\n");
		code.append("	}\r\n\r\n");
		// Makes one DAO lookup per id. A null array gives an empty list. Ids with no row are
		// dropped, so the result can be shorter than ids and positions do not line up with it. A
		// repeated id is looked up and added again.
		code.append("	public List<"+voName+"> findByIds("+this.idTypeMap.get(voName)+"[] ids) {\r\n");
		code.append("		List<"+voName+"> result = new ArrayList<"+voName+">();\r\n");		
		code.append("		if(ids == null) return result;\r\n");
		code.append("		for(int i = 0 ; i < ids.length ; i++){\r\n");
		code.append("			"+voName+" vo = this.daoHandler.get"+voName+"DAO().findById(ids[i]);\r\n");
		code.append("			if(vo != null)result.add(vo);\r\n");
		code.append("		}\r\n");
		code.append("		return result;\r\n");
		code.append("	}\r\n\r\n");		
		// Keeps a null for each id with no row, so result.get(i) corresponds to ids[i]. A null
		// array still gives an empty list rather than null.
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
		// The list and array forms both go to deleteListByPk with the entity class.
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
		// The criteria comes from createCriteria, so it is always rooted at voName. The given
		// association paths are applied to it before it is returned.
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
		// The callback receives this service, so its work runs through the same daoHandler.
		code.append("	public Object executeTransactional(TransactionalCallBack callBack){\r\n");
		code.append("		return callBack.execute(this);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public DaoHandler getDaoHandler(){\r\n");
		code.append("		return this.daoHandler;\r\n");
		code.append("	}\r\n\r\n");
		// An unrestricted criteria, so this counts every persisted voName.
		code.append("	public int getRowCount(){\r\n");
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
		// Unlike the PageList wrappers above, the runHQLByPage family passes pageNo and pageSize
		// to the DAO in the order received.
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
		// Fetches at most one row starting at offset 0. An empty result gives null rather than an
		// exception; getFirstByDetachedCriteria below follows the same rule.
		code.append("	public "+voName+" getFirstByHQL(String hql,Object[] params){\r\n");
		code.append("		List<"+voName+"> l = (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithHQLByLimit(hql,params,0,1);\r\n");
		code.append("		if(l.size() == 0) return null;\r\n");
		code.append("		return ("+voName+")l.get(0);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" getFirstByDetachedCriteria(DetachedCriteria detachedCriteria){\r\n");
		code.append("		List<"+voName+"> l = (List<"+voName+">) this.daoHandler.get"+voName+"DAO().findWithCriteriaByLimit(detachedCriteria,0,1);\r\n");
		code.append("		if(l.size() == 0) return null;\r\n");
		code.append("		return ("+voName+")l.get(0);\r\n");
		code.append("	}\r\n\r\n");
		// ctx starts as null, so getBean, and createHelper which calls it, throw
		// NullPointerException until this setter has run.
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
			// The helper receives the bean looked up from the context under
			// swapFirstChar(voName)+"Service", not this instance. That bean must exist and
			// implement voName+"Service", or the lookup or the cast fails at run time.
			code.append("		return new "+voName+"Helper(("+voName+"Service)this.getBean(\""+swapFirstChar(voName)+"Service\"));\r\n");
			code.append("	}\r\n\r\n");
		}
		code.append("}\r\n");
		return code.toString();
	}
}
