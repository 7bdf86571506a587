package org.ixlerix.db.helper.hibernate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.List;

import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.dao.PageScroll;
import org.hibernate.HibernateException;
import org.hibernate.criterion.DetachedCriteria;

/**
 * Base for query helpers built on one DetachedCriteria; the query and paging methods are left to
 * subclasses.
 */
public abstract class HelperAbstract<T> { 
	
	protected DetachedCriteria dc;

	
	public DetachedCriteria getDc() {
		return dc;
	}

	/**
	 * Stores the given criteria as is, without copying it, so later changes made through either
	 * reference affect the other.
	 */
	public void _injectDc(DetachedCriteria dc) {
		this.dc = dc;
	}

	public abstract List<T> list();
	
	public abstract long rowCount();

	public abstract PageList<T> listPage(int pageNo, int pageSize);
	
	public abstract PageScroll<T> listPageScroll(int pageNo, int pageSize);
	
	public abstract PageList<T> listPage(int pageNo);
	
	public abstract PageScroll<T> listPageScroll(int pageNo);
	
	public abstract T uniqueResult();
	
	/**
	 * 对一次查询得到的记录集合逐条处理
	 * @param each
	 * @return 记录集合
	 */
	public abstract List<T> each(Each<T> each);
	/**
	 * @param eachWithCount
	 * @return 返回总数
	 */
	public abstract long scrollResult(ScrollEach<T> eachWithCount);
	
	/**
	 * 在分页状态下逐条处理记录
	 * @param pageSize
	 * @param each
	 * @return 返回分页数据
	 */
	public abstract PageList<T>  eachInPage(int pageSize,Each<T> each);
	/** 在分页状态下逐条处理记录
	 * @param pageSize
	 * @param each
	 * @return
	 */
	public abstract PageScroll<T>  eachInPageScroll(int pageSize,Each<T> each);
	
	/**
	 * 处理某一页的数据
	 * @param pageNo		页号
	 * @param pageSize		每页大小
	 * @param each
	 * @return
	 */
	public abstract PageList<T>  eachInPage(int pageNo, int pageSize,Each<T> each);
	/**
	 * @param pageNo
	 * @param pageSize
	 * @param each
	 * @return
	 */
	public abstract PageScroll<T>  eachInPageScroll(int pageNo, int pageSize,Each<T> each);
	
	/**
	 * 返回一份新的DC对象，原有的DC对象不受影响
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public DetachedCriteria cloneDc(){
		// Deep copy by Java serialization: dc is written to a byte array and read back as a new
		// object, so the copy shares no state with dc. A null dc yields null, and a dc that cannot be
		// copied throws HibernateException.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutput out = new ObjectOutputStream(bos);   
			out.writeObject(dc);
			out.close();
			byte[] bytes = bos.toByteArray();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			DetachedCriteria clone = (DetachedCriteria) in.readObject();
			in.close();
			return clone;
		} catch (IOException e) {
			throw new HibernateException("criteria could not be copied", e);
		} catch (ClassNotFoundException e1) {
			throw new HibernateException("criteria could not be copied", e1);
		}
	}
	


}
