package com.ibm.emptoris.ssm.service.v10_1_3_0;

import com.jalvolio.file.FileRow;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.BatchUploadDefinition;

import java.util.HashMap;
import java.util.List;

/**
 * A single upload row built from the values of a web service object instead of a file line. The
 * columns are labelled with the attribute paths, and the batch upload definition (not saved)
 * holds one column definition per value.
 */
public class ServiceUploadRow extends UploadRow {

	private final BatchUploadDefinition _batchUploadDefinition;

	/**
	 * @param columnNames the column labels, one per value
	 * @param values the values, in the order of the labels
	 * @param batchUploadDefinition the definition describing the columns
	 */
	public ServiceUploadRow(List<String> columnNames, List<Object> values, BatchUploadDefinition batchUploadDefinition) {
		// The attribute-to-column map starts empty. The values row reports one column per value,
		// so columnNames and values are expected to have the same length.
		super(columnNames, new HashMap<Attribute, Integer[]>(), new ValuesRow(values));
		_batchUploadDefinition = batchUploadDefinition;
	}

	public BatchUploadDefinition getBatchUploadDefinition() {
		return _batchUploadDefinition;
	}

	/**
	 * The row of values; an index outside the values reads as null.
	 */
	private static class ValuesRow extends FileRow {

		private final List<Object> _values;

		ValuesRow(List<Object> values) {
			// Passes null instead of a file line. getValue and getColumnCount below answer from
			// the value list.
			super(null);
			_values = values;
		}

		@Override
		public Object getValue(int columnIndex) {
			// For example, with three values, index 3 or -1 gives null instead of throwing.
			return columnIndex < 0 || columnIndex >= _values.size() ? null : _values.get(columnIndex);
		}

		@Override
		public int getColumnCount() {
			return _values.size();
		}
	}
}
