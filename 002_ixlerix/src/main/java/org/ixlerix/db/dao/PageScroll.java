/*
 * Holds a slice of results addressed by offset and limit instead of by page number.
 */
package org.ixlerix.db.dao;

import java.util.List;

@SuppressWarnings("hiding")
public class PageScroll<T> {
	private int start;
	private int limit;
	
	private List<T> list;

	public PageScroll(int start, int limit, List<T> list){
		this.start=start;
		this.limit=limit;
		this.list=list;
	}

	public int getStart() {
		return start;
	}

	public int getPage() {
		// Gives a 1-based page number: start 20 with limit 10 gives 3. A limit of 0 throws
		// ArithmeticException.
		return (start+limit)/limit;
	}
	
	
	public int getLimit() {
		return limit;
	}
	
	public int getPageSize() {
		return limit;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
