package com.jalvolio.file.csv;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;

/**
 * An implementation of {@link FileRow} that reads columns
 * from a CSV-formatted file.
 */
class CsvRow extends FileRow {

	// ------------------- //
	// --- Constructor --- //
	// ------------------- //

	CsvRow(FileHeader header, String[] data) {
		
		// The header may be null when the file has no header row.
		super(header);

		// The array is held and changed in place, not copied.
		_data = data;

		// Trim the values and convert empty strings to nulls.
		for (int i = 0; i < _data.length; i++) {
			String s = _data[i];
			if (s != null) {
				s = s.trim();
				if (s.length() == 0) {
					// Blank and whitespace-only cells become null.
					s = null;
				}
				_data[i] = s;
			}
		}

	}

	/**
	 * @see com.jalvolio.file.FileRow#getColumnCount()
	 */
	public int getColumnCount() {
		return _data.length;
	}

	/**
	 * @see com.jalvolio.file.FileRow#getValue(int)
	 */
	public Object getValue(int column) {

		// -1 and out-of-range columns yield null, so short rows read as missing values.
		if (column == -1 || (column >= _data.length)) {
			return null;
		}

		return _data[column];

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (String s : _data) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			// Null cells print as "null".
			sb.append(s);
		}
		return sb.toString();
	}

	// -------------------------- //
	// --- Data Members - Data --- //
	// -------------------------- //

	private String[] _data;
	
	
}
