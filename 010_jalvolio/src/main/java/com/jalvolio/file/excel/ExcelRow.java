/*
 * Holds one spreadsheet row as a sparse map from column index to value, so getColumnCount counts
 * filled cells only, not the highest column index.
 */
package com.jalvolio.file.excel;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

import java.util.HashMap;

import org.apache.poi.hssf.record.common.UnicodeString;

/**
 * One row of file data.
 */
class ExcelRow extends FileRow {

	private HashMap<Integer, Object> _valuesByColumn = new HashMap<Integer, Object>();

	ExcelRow(FileHeader header) {
		super(header);
	}

	void setValue(int column, Object value) {
		// UnicodeString values are stored as their String text; setting a column again replaces
		// its earlier value.
		if (value instanceof UnicodeString) {
			value = value.toString();
		}
		_valuesByColumn.put(column, value);
	}

	@Override
	public Object getValue(int col) {
		return _valuesByColumn.get(col);
	}

	@Override
	public String toString() {
		return _valuesByColumn.toString();
	}

	@Override
	public int getColumnCount() {
		return _valuesByColumn.size();
	}

}
