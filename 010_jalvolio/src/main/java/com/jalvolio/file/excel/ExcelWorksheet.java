/*
 * Writes values into one HSSF (.xls) sheet, choosing a cell format by value type and widening text
 * columns as longer strings arrive. The constructor builds the shared styles and the sheet once.
 * setCell and every style setter find or create the target cell through getCell, and each style
 * setter replaces whatever style the cell had, including one chosen by setCell.
 */
package com.jalvolio.file.excel;

import com.jalvolio.i18n.Message;

import java.util.Date;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * An Excel worksheet that can be written to.  This implementation
 * sets cell styles and column widths on the fly.
 */
public class ExcelWorksheet {

	private HSSFCellStyle _dateStyle;
	private HSSFCellStyle _wrapStyle;
	private HSSFCellStyle _boldStyle;
	private HSSFCellStyle _redFontStyle;
	private HSSFCellStyle _doubleStyle;
	private HSSFFont _boldFont;
	private HSSFSheet _worksheet;
	/**
	 * Longest text length seen per column; the width is only reset when a longer string arrives,
	 * so columns never shrink.
	 */
	private HashMap<Integer, Integer> _maxColWidthByCol = new HashMap<Integer, Integer>();

	private boolean _convertToUpperCase = false;

	ExcelWorksheet(HSSFWorkbook workbook, String name) {
		// Each style is created once here and shared by every cell that uses it, rather than one
		// style per cell.
		_dateStyle = workbook.createCellStyle();
		_dateStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy"));
		_wrapStyle = workbook.createCellStyle();
		_wrapStyle.setWrapText(true);
		_boldFont = workbook.createFont();
		_boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		_boldStyle = workbook.createCellStyle();
		_boldStyle.setFont(_boldFont);
		HSSFFont redFont = workbook.createFont();
		redFont.setColor((short)0xa);
		_redFontStyle = workbook.createCellStyle();
		_redFontStyle.setFont(redFont);
		_doubleStyle = workbook.createCellStyle();
		_doubleStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));
		_worksheet = workbook.createSheet(name);
		workbook.setSheetName(workbook.getSheetIndex(name), name);
	}

	public void setConvertToUpperCase(boolean convertToUpperCase) {
		_convertToUpperCase  = convertToUpperCase;
	}

	public void setCell(int row, int col, Object value) {
		HSSFCell cell = getCell(row, col);
		// A null value leaves the cell's content untouched, although getCell may already have
		// created an empty row and cell.
		if (value != null) {
			if (value instanceof Boolean) {
				cell.setCellValue(((Boolean)value).booleanValue());
			} else if (value instanceof Date) {
				cell.setCellValue((Date)value);
				cell.setCellStyle(_dateStyle);
			} else if (value instanceof Double) {
				cell.setCellValue(((Double)value).doubleValue());
				cell.setCellStyle(_doubleStyle); 
			} else if (value instanceof Number) {
				cell.setCellValue(((Number)value).doubleValue());
			} else {
				String stringValue = value.toString();
				// Upper-casing happens before translation, so the lookup sees the upper-cased
				// text, and width is measured on the translated result.
				if (_convertToUpperCase) {
					stringValue = stringValue.toUpperCase();
				}
				stringValue = new Message(stringValue).getTranslatedText();
				cell.setCellValue(stringValue);
				int length = stringValue.length();
				Integer maxLength = _maxColWidthByCol.get(col);
				if (maxLength == null || length > maxLength.intValue()) {
					_maxColWidthByCol.put(col, length);
					// Width is in 1/256 of a character, 256 per character, clamped to 3840..9840;
					// 5 characters give 1280, raised to 3840, and 50 give 12800, capped at 9840.
					int colWidth = Math.max(3840, length * 256);
					colWidth = Math.min(9840, colWidth);
					_worksheet.setColumnWidth(col, colWidth);
				}
				// Every cell whose text reaches the cap gets wrapping.
				if (length * 256 >= 9840) {
					cell.setCellStyle(_wrapStyle);
				}
			}
		}
	}

	public void setRedFont(int row, int col) {
		HSSFCell cell = getCell(row, col);
		cell.setCellStyle(_redFontStyle);
	}

	public void setBold(int row, int col) {
		HSSFCell cell = getCell(row, col);
		cell.setCellStyle(_boldStyle);
	}

	public void setCellStyle(int row, int col, HSSFCellStyle cellStyle) {
		HSSFCell cell = getCell(row, col); 
		cell.setCellStyle(cellStyle);
	}

	public void setColumnWidth(int col, int colWidth) {
		_worksheet.setColumnWidth(col, colWidth);
	}

	private HSSFCell getCell(int row, int col) {
		// Rows and cells are created on demand, so even a read through getCellValue adds an empty
		// cell to the sheet.
		HSSFRow theRow = _worksheet.getRow(row);
		if (theRow == null) {
			theRow = _worksheet.createRow(row);
		}
		HSSFCell cell = theRow.getCell(col);
		if (cell == null) {
			cell = theRow.createCell(col);
		}
		return cell;
	}

	public int getRowCount() {
		return _worksheet.getPhysicalNumberOfRows();
	}

	public int getColumnCount(int rowIndex) {
		// Counts only cells that exist in the row, not the highest column index.
		return _worksheet.getRow(rowIndex).getPhysicalNumberOfCells();
	}

	public Object getCellValue(int row, int col) {
		HSSFCell cell = getCell(row, col);
		Object value = null;
		// Any other cell type, such as formula or blank, falls through and yields null.
		switch (cell.getCellType()) {
			case HSSFCell.CELL_TYPE_NUMERIC:
				value = new Double(cell.getNumericCellValue());
				break;
			case HSSFCell.CELL_TYPE_STRING:
				value = cell.getStringCellValue();
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				value = new Boolean(cell.getBooleanCellValue());
				break;
		}
		return value;
	}

}
