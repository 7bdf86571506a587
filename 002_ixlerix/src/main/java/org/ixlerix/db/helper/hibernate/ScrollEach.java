/*
 * Base callback for handling records one at a time; subclasses implement each and may override
 * isTransactional (default true) and flushValve (default 20).
 */
package org.ixlerix.db.helper.hibernate;

/**
 * 滚动逐条处理结果集的回调
 * @param <T>
 */
public abstract class ScrollEach<T> {
	/**
	 * flush周期，效率平衡
	 */
	public static final int DEFAULT_FLUSH_VALVE=20;
	
	/**
	 * 决定是否开启事务，默认true
	 * @return
	 */
	public boolean isTransactional(){
		return true;
	}

	/**
	 * 默认20个记录处理周期
	 * @return
	 */
	public int flushValve() {
		return DEFAULT_FLUSH_VALVE;
	}
	
	/**
	 * Untyped holder for an object shared with each; this class itself never reads it.
	 */
	protected Object interactObject;
	
	
	public Object getInteractObject() {
		return interactObject;
	}

	public void setInteractObject(Object interactObject) {
		this.interactObject = interactObject;
	}

	public abstract void each(T oneByOne,long offset);
	
}
