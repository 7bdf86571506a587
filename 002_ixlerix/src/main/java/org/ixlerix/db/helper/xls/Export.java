package org.ixlerix.db.helper.xls;

import org.apache.poi.ss.usermodel.Row;

/**
 * Export callbacks: metaRow fills one POI row, and eachDataRow fills a row from one item.
 */
public abstract class Export<T> {
	
	public abstract void metaRow(Row row);
	
	public abstract void eachDataRow(T t, Row row);

}
