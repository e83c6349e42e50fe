/*
 * Provides a one-button utility that copies SQL-type query configurations, stored as rows in
 * adf_configured_property, into custom report definition rows, then shows a done dialog.
 * convertQueries finds the System group, collects the refs of its SQL queries, and gathers each
 * ref's query properties into one SQLQueryConfig. For every config that has both SQL and a name,
 * it inserts report properties, one filter per prompt with its validation, a filter order, and the
 * query's allowed grants. Each row goes through insert, which takes a fresh id from a sequence and
 * builds a literal SQL statement with quotes doubled. The custom reports folder is looked up or
 * created once and then cached in an instance field.
 */
package com.jalvolio.report.util;

import com.jalvolio.app.util.Utility;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.PromptConfigurationControl;
import com.jalvolio.config.component.PromptConfigurationProperty;
import com.jalvolio.config.importexport.ExportableList;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.ValidationType;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class SQLQueryConverterUtility implements Utility {
	/**
	 * Null until the first call to getCustomReportsFolderRef; afterwards it holds the folder ref
	 * for the life of this instance.
	 */
	private String _customReportsFolderRef;

	public Component createUtility() {
		BaseButton b = new BaseButton(new Message("Convert SQL Queries"));
		b.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				convertQueries();
				// The dialog appears only after convertQueries returns, including when it
				// converted nothing; an exception thrown there skips it.
				new MessageDialog(Message.DONE, Message.DONE, Buttons.OK).setVisible(true);
			}
		});

		Row row = new Row();
		row.add(b);

		return row;
	}

	private void convertQueries() {
		// get the 'System' group ID.
		String sql = "select group_id from adf_group where ref = 'System'";
		ResultSet rs = JDBCUtil.executeQuery(sql);
		// Without a System group nothing is converted.
		if (rs.getRowCount() == 0) { // no such group.
			return;
		}
		// Only the first matching row is used.
		int groupId = rs.getRow(0).getInt(0);

		// get all 'query' refs which use SQL.
		sql = new StringBuilder("select distinct ref from adf_configured_property cp where action = 'I' and component_type = 'query'")
				.append(" and prop_name = 'type' and cp.current_value = 'sql' and group_id = ").append(groupId).toString();
		rs = JDBCUtil.executeQuery(sql);
		int numRefs = rs.getRowCount();
		// Builds the IN list: refs a and b'c become 'a', 'b''c'.
		StringBuffer refList = new StringBuffer();
		for (int i = 0; i < numRefs; i++) {
			if (refList.length() > 0) {
				refList.append(", ");
			}
			refList.append("'");
			refList.append(escapeQuotes(rs.getRow(i).getString(0)));
			refList.append("'");
		}

		// If no SQL queries were found, the method ends here.
		if (refList.length() > 0) {
			// get all the 'query' properties for the refs.
			sql = new StringBuilder().append("select ref, prop_name, current_value, created_by, creation_date from adf_configured_property")
					.append(" where action = 'I' and component_type = 'query' and ref in (").append(refList).append(")").toString();
			rs = JDBCUtil.executeQuery(sql);
			int numRows = rs.getRowCount();

			Map<String, SQLQueryConfig> configByRef = new HashMap<String, SQLQueryConfig>();
			for (int i = 0; i < numRows; i++) {
				com.jalvolio.jdbc.Row row = rs.getRow(i);
				String ref = row.getString(0);
				String propName = row.getString(1);
				String currentValue = row.getString(2);
				String createdBy = row.getString(3);
				String creationDate = null;
				if (row.getDate(4) != null) {
					// The creation date is stored as epoch milliseconds in text form.
					creationDate = new StringBuilder().append(row.getDate(4).getTime()).toString();
				}

				SQLQueryConfig config = configByRef.get(ref);
				// The creator and creation date come from whichever row of the ref is read first.
				if (config == null) {
					config = new SQLQueryConfig();
					config._createdBy = createdBy;
					config._creationDate = creationDate;

					configByRef.put(ref, config);
				}

				// Properties other than these five are ignored.
				if (propName.equals(ObjectQuery.COLUMNS.getName())) {
					config._columns = currentValue;
				} else if (propName.equals(ObjectQuery.NAME.getName())) {
					config._name = currentValue;
				} else if (propName.equals(ObjectQuery.PAGE_SIZE.getName())) {
					config._pageSize = currentValue;
				} else if (propName.equals(ObjectQuery.PROMPT_CONFIG.getName())) {
					config._promptConfig = currentValue;
				} else if (propName.equals(ObjectQuery.SQL.getName())) {
					config._sql = currentValue;
				}
			}

			for (String ref : configByRef.keySet()) {
				SQLQueryConfig config = configByRef.get(ref);

				// Refs lacking SQL or a name are skipped entirely, including their allowed grants.
				if (config._sql == null || config._name == null) {
					continue;
				}

				insert(groupId, ref, ReportDefinition.NAME, config._name, "I");
				if (config._createdBy != null) {
					insert(groupId, ref, ReportDefinition.CREATED_BY, config._createdBy, "I");
				}

				if (config._creationDate != null) {
					insert(groupId, ref, ReportDefinition.CREATION_DATE, config._creationDate, "I");
				}

				insert(groupId, ref, ReportDefinition.DEFAULT_STYLE, ReportStyle.SQL.name(), "I");
				// The first call may insert the folder rows before this report row.
				insert(groupId, ref, ReportDefinition.FOLDER, getCustomReportsFolderRef(groupId), "I");
				// The page size and columns may be null, in which case insert writes SQL NULL.
				insert(groupId, ref, ReportDefinition.PAGE_SIZE, config._pageSize, "I");

				String reportSQL = config._sql;
				insert(groupId, ref, ReportDefinition.SQL, reportSQL, "I");
				insert(groupId, ref, ReportDefinition.COLUMN_CONFIG, config._columns, "I");

				if (config._promptConfig != null) {
					ExportableList<PromptConfiguration> prompts = PromptConfigurationProperty
							.toValue(config._promptConfig);
					int numPrompts = prompts.size();
					StringBuffer filterOrder = new StringBuffer();
					for (int j = 0; j < numPrompts; j++) {
						PromptConfiguration prompt = (PromptConfiguration) prompts.get(j);
						// Filter refs are the report ref plus the prompt index, e.g. "sales.0",
						// "sales.1".
						String filterRef = new StringBuilder(String.valueOf(ref)).append(".").append(j).toString();
						String name = prompt.getPromptName();
						ReportFilterType type = null;
						String promptType = prompt.getPromptType();
						if (promptType != null) {
							if (promptType.equals(PromptConfigurationControl.STRING)) {
								type = ReportFilterType.SINGLE_VALUE;
							} else if (promptType.equals(PromptConfigurationControl.DROPDOWN)) {
								type = ReportFilterType.SINGLE_VALUE;
							} else if (promptType.equals(PromptConfigurationControl.LIST)) {
								type = ReportFilterType.MULTI_VALUE;
							} else if (promptType.equals(PromptConfigurationControl.DATE)) {
								type = ReportFilterType.DATE_RANGE;
							}
						}

						// Fallback for a missing or unrecognised prompt type: a name ending in
						// "date" in any case, e.g. "StartDate", gives DATE_RANGE, while "Region"
						// gives SINGLE_VALUE.
						if (type == null) {
							if (name.toLowerCase().endsWith("date")) {
								type = ReportFilterType.DATE_RANGE;
							} else {
								type = ReportFilterType.SINGLE_VALUE;
							}
						}
						// Every converted filter is required, has maxValues "0" and a NULL
						// default.
						String required = "true";
						String maxValues = "0";
						String defaultValue = null;

						// finally insert.
						insert(groupId, filterRef, ReportFilter.ATTRIBUTE, "", "I");
						insert(groupId, filterRef, ReportFilter.LABEL, StringUtil.createLabel(new Message(name)).getUnTranslatedText(), "I");
						insert(groupId, filterRef, ReportFilter.NAME, name, "I");
						insert(groupId, filterRef, ReportFilter.TYPE, type.name(), "I");
						insert(groupId, filterRef, ReportFilter.REQUIRED, required, "I");
						insert(groupId, filterRef, ReportFilter.MAX_VALUES, maxValues, "I");
						insert(groupId, filterRef, ReportFilter.DEFAULT, defaultValue, "I");

						String validationValueType = prompt.getValidationValueType();
						// DEFAULT applies when the validation type is missing or is not one of the
						// three handled; the validation-type row is written in every case.
						String validationTypeName = ValidationType.DEFAULT.name();
						if (validationValueType != null) {
							if (validationValueType.equals("reference")) {
								validationTypeName = ValidationType.REFERENCE_CATEGORY.name();
								insert(groupId, filterRef, ReportFilter.VALIDATION_REFERENCE_CATEGORY, prompt.getValidationValue(), "I");
							} else if (validationValueType.equals("sql")) {
								validationTypeName = ValidationType.SQL.name();
								String validationSQL = prompt.getValidationValue();
								insert(groupId, filterRef, ReportFilter.VALIDATION_SQL, validationSQL, "I");
							} else if (validationValueType.equals("values")) {
								validationTypeName = ValidationType.VALUES.name();
								String validationValues = prompt.getValidationValue();
								if (validationValues == null) {
									validationValues = "";
								} else {
									// Turns the stored "-key=display -key=display" entries into
									// semicolon-separated ones, for example "-a=1 -b=2" becomes
									// "a=1;b=2"; a dash inside a key or display text stays.
									StringBuilder entries = new StringBuilder();
									for (String entry : PromptConfigurationControl.splitValidationValues(validationValues)) {
										if (entries.length() > 0) {
											entries.append(";");
										}
										entries.append(entry.trim());
									}
									validationValues = entries.toString();
								}
								insert(groupId, filterRef, ReportFilter.VALIDATION_VALUES, validationValues, "I");
							}
						}
						insert(groupId, filterRef, ReportFilter.VALIDATION_TYPE, validationTypeName, "I");

						if (filterOrder.length() > 0) {
							filterOrder.append(",");
						}
						// Only the index is recorded, so three prompts give the order "0,1,2".
						String refSuffix = new StringBuilder().append(j).toString();
						filterOrder.append(refSuffix);
					}
					// This is true whenever the prompt list had at least one entry.
					if (filterOrder.length() > 0) {
						insert(groupId, ref, ReportDefinition.FILTER_ORDER, filterOrder.toString(), "I");
					}
				}
				
				// carry the query's 'allowed' grants over to the report for each granted group.
				ResultSet groups = JDBCUtil.executeQuery(new StringBuilder("select group_id from adf_configured_property")
						.append(" where component_type = 'query' and action = 'U' and prop_name = 'allowed' and ref = '").append(escapeQuotes(ref))
						.append("' and current_value = 'true'").toString());
				// The grant rows are the query's 'U' rows with allowed set to true, one per group.
				int numGroups = groups.getRowCount();
				for (int j = 0; j < numGroups; j++) {
					// Each grant is inserted under the granted group's id, not the System group's.
					insert(groups.getRow(j).getInt(0), ref, ReportDefinition.ALLOWED, "true", "U");
				}
			}
		}
	}

	// doubles single quotes so the text can be embedded in a quoted SQL literal.
	private static String escapeQuotes(String text) {
		// Null passes through unchanged.
		return text == null ? null : text.replace("'", "''");
	}

	/**
	 * Writes one property row: a null value becomes an unquoted NULL, anything else is quoted with
	 * its quotes doubled. The component type and property name come from prop and are appended as
	 * they are, and each call consumes one sequence value.
	 */
	private static void insert(int groupId, String ref, ConfigurableProperty prop, String value, String action) {
		long id = SequenceManager.getInstance().getNextSequence("ADF_CONFIGURED_PROPERTY_SEQ");
		if (value == null) {
			value = "NULL";
		} else {
			value = new StringBuilder("'").append(value.replace("'", "''")).append("'").toString();
		}
		String insert = new StringBuilder("insert into adf_configured_property (configured_property_id, ref, group_id,")
				.append(" component_type, action, prop_name, current_value) values (").append(id).append(", '").append(escapeQuotes(ref)).append("', ")
				.append(groupId).append(", '").append(prop.getComponentType()).append("', '").append(action).append("', '")
				.append(prop.getName()).append("', ").append(value).append(")").toString();
		
		JDBCUtil.executeUpdate(insert);
	}

	private String getCustomReportsFolderRef(int groupId) {
		// Checks once whether this group already has the folder row and creates it, with allowed
		// and name properties, only when the count is zero.
		if(_customReportsFolderRef == null)
		{
			String ref = "Shared Reports.Custom";
			String sql = new StringBuilder().append("select count(*) from adf_configured_property where group_id = ")
					.append(groupId).append(" and component_type = 'folder' and ").append("action = 'I' and ref = '").append(ref).append("'")
					.toString();
			if (JDBCUtil.executeCount(sql) == 0) {
				insert(groupId, ref, Folder.ALLOWED, "true", "I");
				insert(groupId, ref, Folder.NAME, "Custom", "I");
			}
			_customReportsFolderRef = ref;
		}
		
		return _customReportsFolderRef;
	}

	public String getDescription() {
		return "Converts SQL Queries to custom reports";
	}

	/**
	 * Per-ref holder for the query properties read from the database; each field stays null until
	 * a matching row is seen.
	 */
	private static final class SQLQueryConfig implements Serializable {
		private String _name;
		private String _columns;
		private String _sql;
		private String _promptConfig;
		private String _pageSize;
		private String _createdBy;
		private String _creationDate;
	}
}
