package org.ixlerix.db.generator;

import java.util.regex.Pattern;

import org.ixlerix.db.dao.BaseDAO;
import org.ixlerix.db.dao.IBaseDAO;

/**
 * DAO生成器接口<br>
 * @see BaseDAO
 */
public interface DAOBuilderInterface {
    
    /**
     * 缓存前缀
     */
    public final static String QUERY_CACHE_PREFIX = "QueryCache";
    
    /**
     * 版权声明
     */
    public final static String STRING_COPYRIGHT = "/*\r\n * Copyright (c) 2008 Example Corp, All Rights Reserved.\r\n */\r\n";
    
    /**
     * 获得所有记录
     */
    public static final String STRING_ANNOTATION_getAll = "\t/**\r\n" +
            "\t * 获得所有数据记录\r\n" +
            "\t * @return 包含所有记录java.util.List;\r\n" +
            "\t */\r\n";
    
    
    /**
     * 获得所有记录(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_getAllWithOrderBy = "\t/**\r\n" +
            "\t * 获得所有数据记录\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 包含所有记录java.util.List;\r\n" +
            "\t */\r\n";

    /**
     * 返回默认页大小的分页对象
     */
    public static final String STRING_ANNOTATION_getByDefaultPageSize_INT = "\t/**\r\n" +
            "\t * 返回默认的分页对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 返回默认的《卷轴分页》对象
     */
    public static final String STRING_ANNOTATION_getPageScrollByDefaultPageSize_INT = "\t/**\r\n" +
            "\t * 返回默认的不带总页数和记录总数的\"卷轴分页\"对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 返回默认页大小的分页对象(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_getByDefaultPageSizeWithOrderBy_INT = "\t/**\r\n" +
            "\t * 返回默认的分页对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";


    /**
     * 返回默认的《卷轴分页》对象(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_getPageScrollByDefaultPageSizeWithOrderBy_INT = "\t/**\r\n" +
            "\t * 返回默认的不带总页数和记录总数的\"卷轴分页\"对象，默认页大小参见(system-dao.properties中dao.default.page.size属性设定的值)\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 返回指定页面大小的分页对象
     */
    public static final String STRING_ANNOTATION_getByPage_INT = "\t/**\r\n" +
            "\t * 返回指定页面大小的分页对象\r\n" +
            "\t * @param pageSize 页面大小\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 返回指定《卷轴分页》对象 limit条记录从start位置开始
     */
    public static final String STRING_ANNOTATION_getPageScroll_INT = "\t/**\r\n" +
            "\t * 起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 返回指定页面大小的分页对象(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_getByPageWithOrderBy_INT = "\t/**\r\n" +
            "\t * 返回指定页面大小的分页对象\r\n" +
            "\t * @param pageSize 页面大小\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 返回指定《卷轴分页》对象 limit条记录从start位置开始(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_getPageScrollWithOrderBy_INT = "\t/**\r\n" +
            "\t * 起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，分页
     */
    public static final String STRING_ANNOTATION_findByExampleByPage_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param pageSize 页面大小\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，分卷轴分页
     */
    public static final String STRING_ANNOTATION_findByExampleByPageScroll_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，分页(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_findByExampleByPageWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param pageSize 页面大小\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，分页(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_findByExampleByPageScrollWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，起始位置算起，limit条记录，返回不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，默认大小分页
     */
    public static final String STRING_ANNOTATION_findByExampleByDefaultPage_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的分页对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，默认大小分页
     */
    public static final String STRING_ANNOTATION_findByExampleByDefaultPageScroll_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，起始位置算起，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，默认大小分页(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_findByExampleByDefaultPageWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的分页对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param currentPage 需要返回的页\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果分页对象 {@link PageList}\r\n" +
            "\t */\r\n";

    /**
     * 根据查询条件，默认大小分页(根据给定的排序)
     */
    public static final String STRING_ANNOTATION_findByExampleByDefaultPageScrollWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询，起始位置算起，并返回默认页(system-dao.properties中dao.default.page.size属性设定的值)大小的不带总页数和记录总数的\"卷轴分页\"对象\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";
    
    /**
     * 根据查询条件 从DB 查询出结果集
     */
    public static final String STRING_ANNOTATION_findByExample = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @return 结果\r\n" +
            "\t */\r\n";
    
    /**
     * 根据查询条件 从DB 查询出结果集(带排序)
     */
    public static final String STRING_ANNOTATION_findByExampleWithOrderBy = "\t/**\r\n" +
            "\t * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
            "\t * @param vo 设置了属性的vo对象\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\r\n" +
            "\t */\r\n";


	
    /**
     * 根据Id 查询出对象
     */
    public static final String STRING_ANNOTATION_findById = "\t/**\r\n" +
    		"\t * 根据ID查找vo\r\n" +
    		"\t * @param id\r\n" +
    		"\t * @return vo\r\n " +
    		"\t */\r\n";
    public static final String STRING_ANNOTATION_findByIds = "\t/**\r\n" +
    		"\t * 根据ID列表查找vo 列表,不包括找不到的对象。\r\n" +
    		"\t * @param ids\r\n" +
    		"\t * @return vo 列表\r\n " +
    		"\t */\r\n";
    public static final String STRING_ANNOTATION_findByIdsIncludeNull = "\t/**\r\n" +
    		"\t * 根据ID列表查找vo 列表，找不到的对象用null代替。\r\n" +
    		"\t * @param ids\r\n" +
    		"\t * @return vo 列表\r\n " +
    		"\t */\r\n";
    
    /**
     * 根据某个属性的值查找vo
     */
    public static final String STRING_ANNOTATION_findByProperty = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @return 结果列表\r\n " +
    		"\t */\r\n";
    public static final String STRING_ANNOTATION_findByPropertyWithOrderBy = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo，并排序\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @param o 排序对象{@link OrderBy}\r\n" +
    		"\t * @return 结果列表\r\n " +
    		"\t */\r\n";
    public static final String STRING_ANNOTATION_findByPropertyByPage_INT = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo,分页\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @param pageSize 页面大小\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
	/**
     * 设置根据某个属性的值查找vo，起始位置算起，返回“卷轴分页”
     */
    public static final String STRING_ANNOTATION_findByPropertyByPageScroll_INT = "\t/**\r\n" +
            "\t * 根据某个属性的值查找vo，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param propName\r\n" +
            "\t * @param value\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";
    /**
     * Paged and ordered property lookup. The description matches the ordered block above, followed
     * by pageSize, currentPage and then o, so the ordering argument comes last, after the paging
     * arguments. The scroll counterpart just below replaces pageSize and currentPage with start
     * and limit. By that block's own wording, start 20 with limit 10 means the 21st through 30th
     * records, because the first record is position 0 and the start record is included.
     */
    public static final String STRING_ANNOTATION_findByPropertyByPageWithOrderBy_INT = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo，并排序\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @param pageSize 页面大小\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @param o 排序对象{@link OrderBy}\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
	/**
     * 设置根据某个属性的值查找vo，起始位置算起，并排序，返回不带总页数和记录总数的“卷轴分页”
     */
    public static final String STRING_ANNOTATION_findByPropertyByPageScrollWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据某个属性的值查找vo，起始位置算起，并排序，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param propName\r\n" +
            "\t * @param value\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";
    /**
     * 根据某个属性的值查找vo，按默认大小分页
     */
    public static final String STRING_ANNOTATION_findByPropertyByDefaultPage_INT = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo，按默认大小分页\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
	/**
     * 设置根据某个属性的值查找vo，起始位置算起，按默认大小分页，返回不带总页数和记录总数的“卷轴分页”
     */
    public static final String STRING_ANNOTATION_findByPropertyByDefaultPageScroll_INT = "\t/**\r\n" +
            "\t * 根据某个属性的值查找vo，起始位置算起，按默认大小分页，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param propName\r\n" +
            "\t * @param value\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";
    /**
     * Default-sized, ordered page of a property lookup. There is no pageSize tag, so the generated
     * method is documented as taking propName, value, currentPage and o. Its wording only says
     * "default size". The getByDefaultPageSize and findByExample default-page blocks point the
     * reader to the dao.default.page.size entry in system-dao.properties, but none of the property
     * blocks say where the default comes from. Each of those blocks repeats the property path
     * literally rather than sharing a constant, so renaming the entry means editing each of them.
     */
    public static final String STRING_ANNOTATION_findByPropertyByDefaultPageWithOrderBy_INT = "\t/**\r\n" +
    		"\t * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" +
    		"\t * @param propName\r\n" +
    		"\t * @param value\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @param o 排序对象{@link OrderBy}\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
	/**
     * 设置根据某个属性的值查找vo，并排序，起始位置算起，按默认大小分页，返回不带总页数和记录总数的“卷轴分页”
     */
    public static final String STRING_ANNOTATION_findByPropertyByDefaultPageScrollWithOrderBy_INT = "\t/**\r\n" +
            "\t * 根据某个属性的值查找vo，并排序，起始位置算起，按默认大小分页，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param propName\r\n" +
            "\t * @param value\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param o 排序对象{@link OrderBy}\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 查找DetachedCriteria 对象
     */
    public static final String STRING_ANNOTATION_findByDetachedCriteria = "\t/**\r\n" +
    		"\t * 根据Hibernate的DetachedCriteria对象查找vo\r\n" +
    		"\t * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
    		"\t * @return 结果列表\r\n " +
    		"\t */\r\n";
    /**
     * 查找DetachedCriteria 对象(分页)
     */
    public static final String STRING_ANNOTATION_findByDetachedCriteriaByPage_INT = "\t/**\r\n" +
    		"\t * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n" +
    		"\t * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
    		"\t * @param pageSize 页面大小\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
	/**
     * 设置根据Hibernate的DetachedCriteria对象查找vo，返回不带总页数和记录总数的\"卷轴分页\"
     */
    public static final String STRING_ANNOTATION_findByDetachedCriteriaByPageScroll_INT = "\t/**\r\n" +
            "\t * 根据Hibernate的DetachedCriteria对象查找vo，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";
    /**
     * Default-sized page of a Hibernate DetachedCriteria query. The tags are dc and currentPage
     * only, with no pageSize, in line with the other default-page blocks. All five
     * findByDetachedCriteria blocks call the criteria argument dc. The findUniqueByDc,
     * findWithCriteriaByLimit, getFirstByDetachedCriteria and findRaw blocks further down call the
     * same kind of argument detachedCriteria. A generated signature must therefore use whichever
     * name the block placed above it documents.
     */
    public static final String STRING_ANNOTATION_findByDetachedCriteriaByDefaultPage_INT = "\t/**\r\n" +
    		"\t * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n" +
    		"\t * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
    		"\t * @param currentPage 需要返回的页\r\n" +
    		"\t * @return 结果分页对象\r\n " +
    		"\t */\r\n";
    /**
     * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页，返回不带总页数和记录总数的\"卷轴分页\"
     */
    public static final String STRING_ANNOTATION_findByDetachedCriteriaByDefaultPageScroll_INT = "\t/**\r\n" +
            "\t * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n" +
            "\t * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
            "\t * @param start 起始位置（第一条记录起始位置是0）\r\n" +
            "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n" +
            "\t */\r\n";

    /**
     * 更新给定的vo
     */
    public static final String STRING_ANNOTATION_update = "\t/**\r\n" +
    		"\t * 更新给定的vo，根据vo的id决定更新的是哪个vo\r\n" +
    		"\t * @param vo 给定的vo\r\n" +
    		"\t */\r\n";
    
    /**
     * 保存或更新vo
     */
    public static final String STRING_ANNOTATION_saveOrUpdate = "\t/**\r\n" +
    		"\t * 更新给定的vo，根据vo的id是否是unsave-value决定更新还是插入vo到数据库\r\n" +
    		"\t * @param vo 给定的vo\r\n" +
    		"\t */\r\n";
    
    /**
     * 添加vo
     */
    public static final String STRING_ANNOTATION_add = "\t/**\r\n" +
    		"\t * 添加给定的vo到数据库\r\n" +
    		"\t * @param vo 给定的vo\r\n" +
    		"\t */\r\n";
    
    /**
     * 删除 ID
     */
    public static final String STRING_ANNOTATION_deleteById = "\t/**\r\n" +
            "\t * 根据id从数据库删除vo对应的记录\r\n" +
            "\t * @param id\r\n" +
            "\t */\r\n";
    
    /**
     * 批量删除 ID
     */
    public static final String STRING_ANNOTATION_deleteByIdList = "\t/**\r\n" +
            "\t * 根据id列表从数据库删除vo对应的记录\r\n" +
            "\t * @param ids\r\n" +
            "\t */\r\n";
    
    /**
     * 批量删除 ID
     */
    public static final String STRING_ANNOTATION_deleteByIdArray = "\t/**\r\n" +
            "\t * 根据id列表从数据库删除vo对应的记录\r\n" +
            "\t * @param ids\r\n" +
            "\t */\r\n";
    
   /**
     * 批量删除vo
     */
    public static final String STRING_ANNOTATION_deleteList = "\t/**\r\n" +
            "\t * 删除vo列表\r\n" +
            "\t * @param voList\r\n" +
            "\t */\r\n";
    
   /**
     * 删除vo
     */
    public static final String STRING_ANNOTATION_delete = "\t/**\r\n" +
            "\t * 从数据库删除vo对应的记录\r\n" +
            "\t * @param vo\r\n" +
            "\t */\r\n";
    
    /**
     * 校验器
     */
    public static final String STRING_ANNOTATION_validate = "\t/**\r\n" +
    		"\t * 检查vo的合法性，本方法默认是返回true，即所有vo都是合法的。可以根据实际情况在子类改写该方法\r\n" +
    		"\t * @param vo 需要检测的vo\r\n" +
    		"\t * @return\r\n" +
    		"\t */\r\n";
    
    
    /**
     * 获取DetachedCriteria的便捷方法
     */
    public static final String STRING_ANNOTATION_createCriteria = "\t/**\r\n" +
    		"\t * 获得离线查询对象的快捷方法\r\n" +
    		"\t * @return 对应 泛型 T的DetachedCriteria 对象\r\n" +
    		"\t */\r\n";
    
    /**
     * 获取DetachedCriteria的便捷方法(初始化关联路径)
     */
    public static final String STRING_ANNOTATION_createCriteriaWithAssociatePaths = "\t/**\r\n" +
    		"\t * 获得离线查找对象，并设定初始化对象路径。see also {@link BaseDAO.setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria,String[] associatePaths)}\r\n" 
    		+ "\t * 注意，如果使用此方法获得离线查询对象自动带有对应路径的别名，例如xxx.yyy.zzz.vvv,则有别名: xxx,xxx_yyy,xxx_yyy_zzz,xxx_yyy_zzz_vvv ，如果后续设置条件，则必须沿用这些别名\r\n"	
    		+ "\t * @param associatePaths 以\".\"分割的属性查询链条（例如xxx.yyy.zzz）所组成的数组\r\n" +
    		"\t * @return 离线查询对象\r\n" +
    		"\t */\r\n";
    
    
    /**
     * hibernate 原生方法接口
     */
    public static final String STRING_ANNOTATION_execute = "\t/**\r\n" +
    		"\t * 直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等。\r\n" +
    		"\t * @param callBack \r\n" +
    		"\t * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n" +
    		"\t */\r\n";
    /**
     * 非事务的hibernate 原生方法接口
     */
    public static final String STRING_ANNOTATION_nonTransactionalExecute = "\t/**\r\n" +
    		"\t * 非事务直接使用直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等，避免锁定过大的结果集。\r\n" +
    		"\t * @param callBack \r\n" +
    		"\t * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n" +
    		"\t */\r\n";
    /**
     * 事务回调接口
     */
    public static final String STRING_ANNOTATION_executeTransactional = "\t/**\r\n" +
    		"\t * 暴露事务回调接口。\r\n" +
    		"\t * @param callBack \r\n" +
    		"\t * @return 处理结果或者Json对象等可以直接使用的对象，避免lazy-init、lazy-load异常\r\n" +
    		"\t */\r\n";
	/**
     * 直接获取DaoHandler
     */
    public static final String STRING_ANNOTATION_getDaoHandler = "\t/**\r\n" +
    		"\t * 直接获取DaoHandler\r\n" +
    		"\t * @return DaoHandler\r\n" +
    		"\t */\r\n";
    /**
     * 获取记录行数
     */
    public static final String STRING_ANNOTATION_getRowCount = "\t/**\r\n" +
    		"\t * 获得记录行数\r\n" +
    		"\t * @return 行数\r\n" +
    		"\t */\r\n";
    /**
     * 根据DetachedCriteria获取记录行数
     */
    public static final String STRING_ANNOTATION_getRowCountByDc = "\t/**\r\n" +
    		"\t * 通过DetachedCriteria获得记录行数\r\n" +
    		"\t * @param callBack \r\n" +
    		"\t * @return 行数\r\n" +
    		"\t */\r\n";
    /**
     * 根据HQL获取记录行数
     */
    public static final String STRING_ANNOTATION_getRowCountByHQL = "\t/**\r\n" +
    		"\t * 根据HQL获取总数\r\n" +
    		"\t * @param hql 查询hql不必用select count(*) from ...开头，给予合法的HQL语句，程序会自动加上count函数并获取总行数 \r\n" +
    		"\t * @return 行数\r\n" +
    		"\t */\r\n";
    /**
     * 根据HQL获取记录行数
     */
    public static final String STRING_ANNOTATION_getRowCountByHQL_params = "\t/**\r\n" +
    		"\t * 根据HQL获取总数\r\n" +
    		"\t * @param hql 查询hql不必用select count(*) from ...开头，给予合法的HQL语句，程序会自动加上count函数并获取总行数 \r\n" +
    		"\t * @param params 可以为null,null表示没有参数\r\n" +
    		"\t * @return 行数\r\n" +
    		"\t */\r\n";
    /**
     * 返回hql查询结果
     */
    public static final String STRING_ANNOTATION_runHQL = "\t/**\r\n" +
    		"\t * 返回hql查询结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @return \r\n" +
    		"\t */\r\n";
    /**
     * 返回hql查询结果
     */
    public static final String STRING_ANNOTATION_runHQL_param = "\t/**\r\n" +
    		"\t * 返回hql查询结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @param param 参数 \r\n" +
    		"\t * @return \r\n" +
    		"\t */\r\n";

    /**
     * 返回hql查询结果
     */
    public static final String STRING_ANNOTATION_runHQL_params = "\t/**\r\n" +
    		"\t * 返回hql查询结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @param params 按先后参数先后顺序组成的数组\r\n" +
    		"\t * @return \r\n" +
    		"\t */\r\n";
    /**
     * 批量更新语句执行
     */
    public static final String STRING_ANNOTATION_runUpdateHQL = "\t/**\r\n" +
    		"\t * 批量更新语句执行\r\n" +
    		"\t * @param hql update 或 delete hql \r\n" +
    		"\t * @return 受影响的行数\r\n" +
    		"\t */\r\n";
    /**
     * 批量更新语句执行
     */
    public static final String STRING_ANNOTATION_runUpdateHQL_param = "\t/**\r\n" +
    		"\t * 批量更新语句执行\r\n" +
    		"\t * @param hql update 或 delete hql 带单个“?”参数\r\n" +
    		"\t * @param param 参数 \r\n" +
    		"\t * @return 受影响的行数\r\n" +
    		"\t */\r\n";
    /**
     * 批量更新语句执行
     */
    public static final String STRING_ANNOTATION_runUpdateHQL_params = "\t/**\r\n" +
    		"\t * 批量更新语句执行\r\n" +
    		"\t * @param hql update 或 delete hql 可带多个“?”\r\n" +
    		"\t * @param params 按先后参数先后顺序组成的数组\r\n" +
    		"\t * @return 受影响的行数\r\n" +
    		"\t */\r\n";
    
    
    
    /**
     * 返回hql分页查询结果
     */
    public static final String STRING_ANNOTATION_runHQLByPage = "\t/**\r\n" +
    		"\t * 返回hql查询分页结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @param pageNo \r\n" +
    		"\t * @param pageSize \r\n" +
    		"\t * @return 分页对象\r\n" +
    		"\t */\r\n";
    
    /**
     * 返回hql《卷轴》分页查询结果，起始位置算起
     */
    public static final String STRING_ANNOTATION_runHQLByPageScroll = "\t/**\r\n"
        + "\t * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n"
        + "\t * @param hql 查询hql \r\n"
        + "\t * @param start 起始位置（第一条记录起始位置是0）\r\n"
        + "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n"
        + "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n"
        + "\t */\r\n";
    /**
     * 返回hql分页查询结果
     */
    public static final String STRING_ANNOTATION_runHQLByPage_param = "\t/**\r\n" +
    		"\t * 返回hql查询结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @param param 单个参数 \r\n" +
    		"\t * @param pageNo \r\n" +
    		"\t * @param pageSize \r\n" +
    		"\t * @return 分页对象\r\n" +
    		"\t */\r\n";
    /**
     * 返回hql《卷轴》分页查询结果，起始位置算起
     */
    public static final String STRING_ANNOTATION_runHQLByPageScroll_param = "\t/**\r\n"
        + "\t * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n"
        + "\t * @param hql 查询hql \r\n"
        + "\t * @param param 单个参数 \r\n"
        + "\t * @param start 起始位置（第一条记录起始位置是0）\r\n"
        + "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n"
        + "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n"
        + "\t */\r\n";
    /**
     * 返回hql分页查询结果
     */
    public static final String STRING_ANNOTATION_runHQLByPage_params = "\t/**\r\n" +
    		"\t * 返回hql查询结果\r\n" +
    		"\t * @param hql 查询hql \r\n" +
    		"\t * @param params 按先后参数先后顺序组成的数组 \r\n" +
    		"\t * @param pageNo \r\n" +
    		"\t * @param pageSize \r\n" +
    		"\t * @return 分页对象\r\n" +
    		"\t */\r\n";
    /**
     * 返回hql《卷轴》分页查询结果，起始位置算起
     */
    public static final String STRING_ANNOTATION_runHQLByPageScroll_params = "\t/**\r\n"
        + "\t * 返回hql查询结果，起始位置算起，返回不带总页数和记录总数的\"卷轴分页\"\r\n"
        + "\t * @param hql 查询hql \r\n"
        + "\t * @param params 按先后参数先后顺序组成的数组 \r\n"
        + "\t * @param start 起始位置（第一条记录起始位置是0）\r\n"
        + "\t * @param limit 从起始位置start开始，取limit 条记录 (包括起始记录)\r\n"
        + "\t * @return 结果\"卷轴分页\"对象 {@link PageScroll}\r\n"
        + "\t */\r\n";
    
    /**
     * 通过hql查询出唯一对象 
     */
    public static final String STRING_ANNOTATION_findUniqueByHQL = "\t/**\r\n" +
            "\t * 根据HQL查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
            "\t * @param hql 查询hql \r\n" +
            "\t * @param params 可以为Null，Null表示没有HQL参数  \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 以命名参数方式执行更新hql
     */
    public static final String STRING_ANNOTATION_runUpdateHQLWithNamedParameters = "\t/**\r\n" +
            "\t * Hibernate Named Query方式使用update hql 例如 update  foobar xxx = :value  where yyy in (:value_list),而且支持List和数组参数类型。\r\n" +
            "\t * 参数是参数名和值组成的Map类型。\r\n" +
            "\t * @param hql update hql \r\n" +
            "\t * @param params 参数名和值组成的Map类型。 \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 以命名参数方式执行查询hql
     */
    public static final String STRING_ANNOTATION_runFindHQLWithNamedParameters = "\t/**\r\n" +
            "\t * Hibernate Named Query方式使用查询 hql 例如 from  foobar  where yyy in (:value_list),而且支持List和数组参数类型。\r\n" +
            "\t * 参数是参数名和值组成的Map类型。\r\n" +
            "\t * @param hql 查询 hql \r\n" +
            "\t * @param params 参数名和值组成的Map类型。 \r\n" +
            "\t * @param uniqueResult 是否是唯一值。 \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 通过属性查询出唯一对象 
     */
    public static final String STRING_ANNOTATION_findUniqueByProperty = "\t/**\r\n" +
            "\t * 根据属性值来查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
            "\t * @param voClass \r\n" +
            "\t * @param propName \r\n" +
            "\t * @param value \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 通过 标准离线查询对象 查询出唯一对象 
     */
    public static final String STRING_ANNOTATION_findUniqueByDc = "\t/**\r\n" +
            "\t * 根据DetachedCriteria来查询，只返回唯一结果对象，假如结果不唯一，则抛出异常\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 用hql按上下限查找
     */
    public static final String STRING_ANNOTATION_findWithHQLByLimit = "\t/**\r\n" +
            "\t * 用hql和参数，根据上下限查找，只取其中的第begin到第begin+size条记录。\r\n" +
            "\t * @param hql \r\n" +
            "\t * @param params 参数 可以为Null，Null表示没有HQL参数 \r\n" +
            "\t * @param begin 第一条记录 index是0\r\n" +
            "\t * @param size 取size条记录\r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 用DetachedCriteria按上下限查找
     */
    public static final String STRING_ANNOTATION_findWithCriteriaByLimit = "\t/**\r\n" +
            "\t * 用DetachedCriteria,根据上下限查找，只取其中的第begin到第begin+size条记录。\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @param begin 第一条记录 index是0\r\n" +
            "\t * @param size 取size条记录\r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
   

    /**
     * 通过 hql 查询出第一个对象
     */
    public static final String STRING_ANNOTATION_getFirstByHQL = "\t/**\r\n" +
            "\t * 根据hql和参数，查找符合条件的第一条记录。\r\n" +
            "\t * @param hql \r\n" +
            "\t * @param params 参数 可以为Null，Null表示没有HQL参数 \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 通过 标准离线查询对象  查询出第一个对象
     */
    public static final String STRING_ANNOTATION_getFirstByDetachedCriteria = "\t/**\r\n" +
            "\t * 根据DetachedCriteria,查找符合条件的第一条记录。\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
  
    /**
     * 从spring容器获取bean
     */
    public static final String STRING_ANNOTATION_getBean = "\t/**\r\n" +
            "\t * 从spring容器获取bean\r\n" +
            "\t * @param beanId \r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 创建Helper类
     */
    public static final String STRING_ANNOTATION_createHelper = "\t/**\r\n" +
            "\t * 创建Helper类\r\n" +
            "\t * @return \r\n" +
            "\t */\r\n";
    
    /**
     * 重新从数据库刷新对象（重新读取），强制读取并和当前Hibernate会话绑定，再某些场景中有用
     */
    public static final String STRING_ANNOTATION_refresh = "\t/**\r\n" +
            "\t * 重新从数据库刷新对象（重新读取），强制读取并和当前Hibernate会话绑定，再某些场景中有用\r\n" +
            "\t * @param vo vo对象 \r\n" +
            "\t */\r\n";
    
    
    /**
     * findRawUniqueResultByDetachedCriteria 查询出唯一对象
     */
    public static final String STRING_ANNOTATION_findRawUniqueResultByDetachedCriteria = "\t/**\r\n" +
            "\t * 使用DetachedCriteria设置条件 查询出唯一对象，可能是Hibernate实体VO，也可能是单个值对象，调用者自行判断和处理\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @return 唯一结果\r\n" +
            "\t */\r\n";
    
    /**
     * findRawUniqueResultByDetachedCriteria by limit 查询出唯一对象 
     */
    public static final String STRING_ANNOTATION_findRawUniqueResultByDetachedCriteria_limit = "\t/**\r\n" +
            "\t * 使用DetachedCriteria设置条件，并从start位置查询出唯一对象，可能是Hibernate实体VO，也可能是单个值对象，调用者自行判断和处理\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @param start \r\n" +
            "\t * @return 唯一结果\r\n" +
            "\t */\r\n";
    
    /**
     * 使用DetachedCriteria设置条件 查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理
     */
    public static final String STRING_ANNOTATION_findRawListResultByDetachedCriteria = "\t/**\r\n" +
            "\t * 使用DetachedCriteria设置条件 查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @return 结果List\r\n" +
            "\t */\r\n";
    
    /**
     * 使用DetachedCriteria设置条件 查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理
     */
    public static final String STRING_ANNOTATION_findRawListResultByDetachedCriteria_limit = "\t/**\r\n" +
            "\t * 使用DetachedCriteria设置条件 ，并限定结果集位置start 和大小 limit，查询出List，可能是VO，也可能是数组或Hibernate的Projection值，调用者自行判断和处理\r\n" +
            "\t * @param detachedCriteria \r\n" +
            "\t * @param start \r\n" +
            "\t * @param limit \r\n" +
            "\t * @return 结果List\r\n" +
            "\t */\r\n";
    
    
    
    /**
     * DAO 基类
     */
    public static final Class baseDAOClass = BaseDAO.class;
    
    /**
     * DAO 接口
     */
    public static final Class baseDAOInterface = IBaseDAO.class;
    
    /**
     * 包语句的正则表达式
     */
    public static final Pattern packagePattern = Pattern.compile("^\\s*package");
    /**
     * Matches a line made only of whitespace, or an empty one. Without the MULTILINE flag, ^ and $
     * anchor to the whole input, and \s* also consumes tabs, CR and LF. So "", "\t  " and " \r\n"
     * all match, while "  x" does not, whether matches() or find() is used. Given a multi-line
     * string, it succeeds only when the whole string is blank, so it cannot pick a single blank
     * line out of a larger block of text.
     */
    public static final Pattern emptyRowPattern = Pattern.compile("^\\s*$");
    /**
     * Captures the imported name of a single-type or on-demand import. "import java.util.List;"
     * gives group 1 "java.util.List", and "import java.util.*;" gives "java.util.*". The name must
     * be one run of non-space characters ending right at the semicolon, and the semicolon must end
     * the input. "import static java.lang.Math.max;" therefore fails, because the space after
     * static splits the name. A trailing comment or blanks after the semicolon make it fail too,
     * although a single final line terminator is allowed before $.
     */
    public static final Pattern importPattern = Pattern.compile("^\\s*import\\s+(\\S+);$");
    /**
     * Takes the class name from a declaration that begins, after indentation, with public directly
     * followed by class. "public class UserDAOImpl extends BaseDAO" yields "UserDAOImpl". At least
     * one whitespace character must follow the name, so "public class Foo{" with the brace
     * touching the name does not match. Declarations with another modifier in between, such as
     * "public abstract class" or "public final class", are skipped as well. Interfaces and enums
     * never match.
     */
    public static final Pattern classPattern = Pattern.compile("^\\s*public\\s+class\\s+(\\w+)\\s+");
    public static final Pattern annotationPattern = Pattern.compile("^\\s*[/\\*@]");
    /**
     * Group 1 is the declaration up to and including 'LogFactory.getLog(' and group 2 is
     * '.class);' with any trailing blanks. The class name between them sits outside both groups, so
     * group 1 and group 2 together rebuild the line without that name. The declaration must read
     * 'private static final Log log' in exactly that order. Nothing but whitespace may follow the
     * semicolon.
     */
    public static final Pattern logPattern = Pattern.compile("(^\\s*private\\s+static\\s+final\\s+Log\\s+log\\s*=\\s*LogFactory\\.getLog\\()\\w+(\\.class\\);\\s*$)");
    /**
     * Finds the literal text log.debug; the dot is escaped, so "logXdebug" is not a hit. The
     * leading (?=\s*) is a zero-width lookahead that \s* satisfies with no characters, so it adds
     * no condition and the pattern behaves like plain log\.debug. With find() it hits anywhere in
     * a line, including longer names such as "mylog.debug(", string literals and comments. With
     * matches(), the whole input would have to be exactly log.debug.
     */
    public static final Pattern logDebugPattern = Pattern.compile("(?=\\s*)log\\.debug");
    /**
     * Matches a whole line that declares a String constant with its modifiers in exactly the order
     * public static final; anything may follow the type. The STRING_ANNOTATION_ declarations in
     * this interface match. QUERY_CACHE_PREFIX and STRING_COPYRIGHT do not, because they are
     * written public final static. Without DOTALL, . stops at line terminators, so only the first
     * line of a concatenated constant is covered. Its continuation lines, which begin with a quote
     * or a plus after indentation, are not.
     */
    public static final Pattern constantsPattern = Pattern.compile("^\\s*public\\s+static\\s+final\\s+String\\s+.*$");
    /**
     * The | inside group 1 binds loosest, so the pattern is one of three alternatives followed by
     * ([^\{]*)\{: "^\s*public" anchored at the start, "protected" anywhere, or "private" plus
     * whitespace anywhere. Groups 2 to 4 show which modifier was seen. Group 5 holds everything
     * between it and the first opening brace: "    public void add(Object vo) {" gives " void
     * add(Object vo) ". Any line that starts with public and contains a brace matches, including
     * "public class X {". Group 5 can also include line breaks when the input spans several lines.
     */
    public static final Pattern methodPattern = Pattern.compile("(^\\s*(public)|(protected)|(private)\\s+)([^\\{]*)\\{");
    /**
     * Reads the parameter type of a findById declaration. It requires, in order: indentation,
     * public, one non-space return-type token, the name findById and an opening parenthesis. Group
     * 1 is the first non-space run after the parenthesis, so "    public User
     * findById(java.lang.Long id)" yields "java.lang.Long". When the parameter has no name, as in
     * "findById(Long)", the run takes in the closing parenthesis and gives "Long)". A return type
     * containing a space, such as "Map<K, V>", or a modifier between public and the type, such as
     * static, makes the match fail.
     */
    public static final Pattern findByIdmethodPattern = Pattern.compile("^\\s*public\\s+\\S+\\s+findById\\s*\\(\\s*(\\S+)\\s*");
    /**
     * Tests whether a name ends with the exact, case-sensitive suffix DAOImpl. "UserDAOImpl" and
     * "DAOImpl" itself match, while "UserDaoImpl", "UserDAOImplTest" and "UserDAOImpl.java" do
     * not. The leading .* is what lets matches() accept a name with any prefix; with find() it
     * changes nothing. A fully qualified name such as "org.ixlerix.UserDAOImpl" also matches,
     * because . accepts the dots.
     */
    public static final Pattern daoImplClassPattern = Pattern.compile(".*DAOImpl$");
    
}
