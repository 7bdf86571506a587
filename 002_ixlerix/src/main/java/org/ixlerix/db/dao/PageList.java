/*
 * Holds one page of query results along with the counts that the caller supplies. The first and
 * last page tests compare currentPage with 1 and with totalPage. The two sequence methods list up
 * to scale page numbers on each side of the current page, for building pager links.
 */
package org.ixlerix.db.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*********************************************************
 * 呈现分页数据的类.
 *********************************************************/
@SuppressWarnings("hiding")
public class PageList<T> {

	private int totalPage;

	private int currentPage;

	private List<T> list;

	private int pageSize;

	private int totalRecord;

	public static final int DEFAULT_PAGE_SIZE = 30;

	public int getTotalRecord() {
		return totalRecord;
	}

	/**
	 * Nothing is derived here: totalPage and currentPage are stored as given, so callers must keep
	 * them consistent with totalRecord and pageSize.
	 */
	public PageList(int totalRecord, int pageSize, int totalPage, int currentPage, List<T> list) {
		this.totalPage = totalPage;
		this.currentPage = currentPage;
		this.list = list;
		this.pageSize = pageSize;
		this.totalRecord = totalRecord;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public boolean isLastPage() {
		if (currentPage == totalPage)
			return true;
		else
			return false;
	}

	public boolean isFirstPage() {
		if (currentPage == 1)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		return new StringBuilder("total:").append(getTotalPage()).append(" currentPage:").append(getCurrentPage()).toString();
	}

	public int getPageSize() {
		return pageSize;
	}
	
	public int getListSize(){
		return list.size();
	}
	/**
	 * How many neighbouring page numbers each sequence method returns at most; the default is 3.
	 */
	private int scale=3;

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
	
	public List<Integer> getPreviousPageNoSequence(){
		List<Integer> resultList=new ArrayList<Integer>();
		int size=scale;
		int curr=currentPage;
		// Walks down from currentPage-1 and stops at page 1 or after scale entries, then reverses
		// the list into ascending order. With currentPage 5 and scale 3 the result is [2,3,4];
		// with currentPage 2 it is [1].
		for(int i=curr-1;i>0&&size>0; i--,size--){
			resultList.add(i);
		}
		Collections.reverse(resultList);
		return resultList;
	}
	
	public List<Integer> getNextPageNoSequence(){
		List<Integer> resultList=new ArrayList<Integer>();
		int size=scale;
		int curr=currentPage;
		// Stops at totalPage. With currentPage 5, totalPage 6 and scale 3 the result is [6].
		for(int i=curr+1;i<=totalPage&&size>0; i++,size--){
			resultList.add(i);
		}
		return resultList;
	}
	
	public static void main(String[] args) {
		
	}
}
