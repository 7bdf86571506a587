package org.ixlerix.db.helper.xls;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Export callbacks: metaRow fills one POI row, and eachDataRow fills a row from one item.
 */
public abstract class Export<T> {
	
	public abstract void metaRow(Row row);
	
	public abstract void eachDataRow(T t, Row row);

	/**
	 * Writes one sheet to the stream: metaRow fills row 0 and eachDataRow fills row i + 1 from item i.
	 */
	public void write(List<T> items, OutputStream out) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		try {
			Sheet sheet = workbook.createSheet();
			metaRow(sheet.createRow(0));
			for (int i = 0; i < items.size(); i++) {
				eachDataRow(items.get(i), sheet.createRow(i + 1));
			}
			workbook.write(out);
		} finally {
			workbook.close();
		}
	}

}
