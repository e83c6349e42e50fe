package com.ibm.emptoris.ssm.service.v10_0_1_0;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the processors of API version v10_0_1_0: a processor turns the attribute values of a
 * web service object into a one-row upload (ServiceUploadRow) for a batch processor of the
 * business object, with the columns its batch processor offers for them.
 */
public abstract class WebServiceProcessor {

	private final BusinessObjectDefinition<? extends Persistent> _bod;

	protected WebServiceProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}

	/**
	 * @return the form processor data actions of this processor run on, null if none
	 */
	protected abstract <E extends Persistent> WebServiceFormProcessor<E> getWebServiceFormProcessor();

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	/**
	 * Builds the upload row of the values: each value gets the column offered for its attribute
	 * (which says whether it is a lookup column), or an update column when none is offered. The
	 * columns are also put in the given map of the batch processor.
	 *
	 * @param attributeValues the values of the row, by attribute
	 * @param columnDefinitions the columns offered, by attribute
	 * @param columns the columns of the batch processor, by label
	 * @param dataSource the data source of the upload
	 */
	protected ServiceUploadRow createServiceUpLoadRow(Map<Attribute, Object> attributeValues, Map<Attribute, BatchUploadColumnDefinition> columnDefinitions,
			HashMap<String, BatchUploadColumnDefinition> columns, DataSource dataSource) {
		// The definition is created fresh on each call and is not saved.
		BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
		definition.setObjectClassName(_bod.getClassName());
		definition.setDataSource(dataSource);
		Set<BatchUploadColumnDefinition> columnSet = new LinkedHashSet<BatchUploadColumnDefinition>();
		List<String> columnNames = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// Positions start at 1 and follow the entry order of the values. Three values get
		// positions 1, 2 and 3.
		int position = 1;
		for (Map.Entry<Attribute, Object> entry : attributeValues.entrySet()) {
			// An offered column is changed in place: its position and definition are overwritten
			// on every call that uses it.
			BatchUploadColumnDefinition column = columnDefinitions.get(entry.getKey());
			if (column == null) {
				column = BatchUploadColumnDefinition.DEFINITION.newInstance();
				column.setAttributeName(entry.getKey().getFullName());
				column.setColumnLabel(entry.getKey().getFullName());
				// A column that is not offered is labelled with the attribute path and only
				// updates.
				column.setColumnUsage(BatchUploadColumnDefinition.COLUMN_USAGE_UPDATE);
			}
			column.setColumnPosition(position++);
			column.setBatchUploadDefinition(definition);
			columnSet.add(column);
			// A later column with the same label replaces the earlier one in the batch processor's
			// map.
			columns.put(column.getColumnLabel(), column);
			columnNames.add(column.getColumnLabel());
			values.add(entry.getValue());
		}
		definition.setColumnDefinitions(columnSet);
		return new ServiceUploadRow(columnNames, values, definition);
	}

	/**
	 * The form service a web service processor runs data actions on.
	 */
	public static class WebServiceFormProcessor<E extends Persistent> extends AbstractFormService<E> {

		public WebServiceFormProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
			super(bod);
		}
	}
}
