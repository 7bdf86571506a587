/*
 * Reads an .xls workbook row by row: read opens the stream, passes the header row to metaRow, then
 * passes each data row to the abstract eachRow, stopping early once it returns false. useSheet,
 * metaRow and startRow are zero-based indexes, defaulting to sheet 0, header row 0 and data from
 * row 1. getCellValue turns a cell into text for subclasses.
 */
package org.ixlerix.db.helper.xls;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Excel导入的逐行处理
 *
 */
public abstract class Import {

	protected int useSheet=0;

	protected int metaRow=0;

	protected int startRow=1;

	public Import(int useSheet, int startRow, int metaRow) {
		super();
		this.useSheet = useSheet;
		this.startRow = startRow;
		this.metaRow = metaRow;
	}

	public int getUseSheet() {
		return useSheet;
	}

	public void setUseSheet(int useSheet) {
		this.useSheet = useSheet;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}
	public int getMetaRow() {
		return metaRow;
	}
	public void setMetaRow(int metaRow) {
		this.metaRow = metaRow;
	}
	public Import(){}

	public void metaRow(Row meta){}

	public abstract boolean eachRow(Row row,int rowIndex);

	/**
	 * Reads the sheet useSheet: metaRow gets row metaRow, then eachRow gets each row from startRow
	 * to the last, until it returns false.
	 */
	public void read(InputStream in) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook(in);
		try {
			Sheet sheet = workbook.getSheetAt(useSheet);
			metaRow(sheet.getRow(metaRow));
			// The bound is inclusive because getLastRowNum is the last row's index; rows with no
			// cells arrive as null, so eachRow must handle null.
			for (int i = startRow; i <= sheet.getLastRowNum(); i++) {
				if (!eachRow(sheet.getRow(i), i)) {
					break;
				}
			}
		} finally {
			workbook.close();
		}
	}

	/**
	 * 获取单元格的字符串内容
	 *
	 * @param cell
	 * @return
	 */
	protected String getCellValue(Cell cell) {
		String obj = null;
		if (cell == null)
			return obj;
		switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC: {
				// The cast truncates toward zero, so 12.7 becomes "12".
				obj=String.valueOf((long) cell.getNumericCellValue());
				break;
			}
			case Cell.CELL_TYPE_STRING: {
				obj=StringUtils.isNotEmpty(cell.getStringCellValue())? cell.getStringCellValue(): null;
				break;
			}
			// Any other cell type gives null.
			default:
				break;
		}
		return obj;
	}
}
