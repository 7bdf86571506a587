/*
 * Checks how Import renders single cells as text, using a one-row workbook built in memory.
 */
package org.ixlerix.db.helper.xls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

public class ImportTest {

	/**
	 * Import needs eachRow supplied; this stub is never driven, since only getCellValue is called.
	 */
	private final Import reader = new Import() {
		public boolean eachRow(Row row, int rowIndex) {
			return true;
		}
	};

	@Test
	public void cellValuesAsText() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		Row row = workbook.createSheet().createRow(0);
		row.createCell(0).setCellValue(12.7);
		row.createCell(1).setCellValue(-3.9);
		row.createCell(2).setCellValue("abc");
		row.createCell(3).setCellValue("");
		row.createCell(4).setCellValue(true);
		row.createCell(5);

		// Numeric cells drop their fraction toward zero: 12.7 reads as 12 and -3.9 as -3.
		assertEquals("12", reader.getCellValue(row.getCell(0)));
		assertEquals("-3", reader.getCellValue(row.getCell(1)));
		assertEquals("abc", reader.getCellValue(row.getCell(2)));
		// Empty text, a boolean, a blank cell and a missing cell all read as null.
		assertNull(reader.getCellValue(row.getCell(3)));
		assertNull(reader.getCellValue(row.getCell(4)));
		assertNull(reader.getCellValue(row.getCell(5)));
		assertNull(reader.getCellValue(null));
		workbook.close();
	}
}
