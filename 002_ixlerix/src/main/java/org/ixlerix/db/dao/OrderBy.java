/*
 * Builds a singly linked chain of sort keys. asc or desc starts a chain, and addAsc or addDesc
 * walk to the tail and append a node. next() moves a cursor stored in the node it is called on,
 * and the getters read from that cursor, so next() must return true before isAscending or
 * getPropertyName is called.
 */
package org.ixlerix.db.dao;

public class OrderBy {

	private boolean ascending;
	private String propertyName;
	private OrderBy next=null;
	private OrderBy current=null;

	private OrderBy(String propertyName, boolean ascending) {
		this.propertyName = propertyName;
		this.ascending = ascending;
	}

	public static OrderBy desc(String propertyName) {
		OrderBy orderBy = new OrderBy(propertyName, false);
		return orderBy;
	}
	
	public static OrderBy asc(String propertyName) {
		OrderBy orderBy = new OrderBy(propertyName, true);
		return orderBy;
	}
	public OrderBy addAsc(String propertyName) {
		OrderBy previous=this;
		while(previous.next!=null){
			previous=previous.next;
		}
		previous.next = new OrderBy(propertyName, true);
		// Returns the new tail. In asc("a").addDesc("b"), the result is the node for b, so
		// iteration must start from the head kept from asc.
		return previous.next;
	}
	public OrderBy addDesc(String propertyName) {
		OrderBy previous=this;
		while(previous.next!=null){
			previous=previous.next;
		}
		previous.next = new OrderBy(propertyName, false);
		return previous.next;
	}

	public boolean next() {
		// The first call points the cursor at this node, and later calls step along next. For a
		// chain a→b, the calls return true (a), true (b), then false, and the cursor stays on b.
		if(current==null) {
			current=this;
			return true;
		}
		if(current.next==null)
			return false;
		current=current.next;
		return true;
	}

	public boolean isAscending() {
		return current.ascending;
	}

	public String getPropertyName() {
		return current.propertyName;
	}

	// The copy shares the rest of the chain and starts with a reset iteration cursor.
	@Override
	protected Object clone(){
		OrderBy newObj=null;
		try {
			newObj = (OrderBy)super.clone();
			newObj.ascending=ascending;
			newObj.propertyName=propertyName;
		}catch (CloneNotSupportedException e) {
			// OrderBy does not implement Cloneable, so Object.clone throws and this branch builds
			// the copy.
			newObj= new OrderBy(propertyName,ascending);
		}
		newObj.next=this.next;
		newObj.current=null;
		return newObj;
	}
}
