/*
 * Supplies a button that, when clicked, turns SQL-type queries configured under the System group
 * into report definitions stored as rows of adf_configured_property, then shows a done dialog.
 * convertQueries finds the System group id, collects the refs of queries whose type is sql, and
 * folds their property rows into one SQLQueryConfig per ref. For each query with both SQL and a
 * name it inserts report properties, one filter per prompt, a filter order and allowed rows for
 * the groups allowed to use the query. insert writes one property row, and
 * getCustomReportsFolderRef creates and caches the target folder.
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

/**
 * A utility class that converts custom SQL queries to reports.
 */
public class SQLQueryConverterUtility
  implements Utility {

  /**
   * Ref of the folder that converted reports are filed under; it is null until
   * getCustomReportsFolderRef first runs and is then kept for the life of this utility.
   */
  private String _customReportsFolderRef;

  public Component createUtility() {

    BaseButton button = new BaseButton(new Message("Convert SQL Queries"));

    // Add action listener.
    button.addActionListener(new BaseActionListener() {

      public void actionPerformed(ActionEvent e) {

        convertQueries();

        new MessageDialog(Message.DONE, Message.DONE, Buttons.OK).
          setVisible(true);
      }
    });

    Row row = new Row();
    row.add(button);

    return row;
  }

  private void convertQueries() {
    // All query rows read and report rows written belong to the group whose ref is System, and
    // every later step needs its id.
    String sql = "select group_id from adf_group where ref = 'System'";
    ResultSet rs = JDBCUtil.executeQuery(sql);

    if (rs.getRowCount() == 0) {
      return;
    }

    int groupId = rs.getRow(0).getInt(0);

    // Finds each query ref whose type property is sql in the System group; distinct keeps a ref
    // once even if it has several matching rows.
    sql = "select distinct ref from adf_configured_property cp where action = 'I' and component_type = 'query' and " +
      "prop_name = 'type' and cp.current_value = 'sql' and group_id = " + groupId;
    rs = JDBCUtil.executeQuery(sql);

    int numRefs = rs.getRowCount();
    StringBuffer refList = new StringBuffer();
    // Builds a quoted, comma-separated list for an in clause, doubling single quotes in each ref;
    // refs Q1 and O'Q yield 'Q1', 'O''Q'.
    for (int i = 0; i < numRefs; i++) {
      if (refList.length() > 0) {
        refList.append(", ");
      }
      refList.append("'");
      refList.append(String.valueOf(rs.getRow(i).getString(0)).replace("'", "''"));
      refList.append("'");
    }

    // With no SQL query refs the list is empty and the rest is skipped, since an empty in clause
    // is not valid SQL.
    if (refList.length() > 0) {
      sql = "select ref, prop_name, current_value, created_by, creation_date " +
        "from adf_configured_property " +
        "where action = 'I' and component_type = 'query' " +
        "and ref in (" + refList + ")";
      rs = JDBCUtil.executeQuery(sql);
      int numRows = rs.getRowCount();
      Map<String, SQLQueryConfig> configByRef = new HashMap<String, SQLQueryConfig>();

      // Folds the rows, one per property, into one SQLQueryConfig per ref; created-by and creation
      // date come from the first row seen for that ref.
      for (int i = 0; i < numRows; i++) {
        com.jalvolio.jdbc.Row row = rs.getRow(i);
        String ref = row.getString(0);
        String propName = row.getString(1);
        String currentValue = row.getString(2);
        String createdBy = row.getString(3);
        String creationDate = null;

        // The creation date is stored as its getTime value written as a decimal string, and stays
        // null when the column is null.
        if (row.getDate(4) != null) {
          creationDate = "" + row.getDate(4).getTime();
        }

        SQLQueryConfig config = configByRef.get(ref);

        if (config == null) {
          config = new SQLQueryConfig();
          config._createdBy = createdBy;
          config._creationDate = creationDate;
          configByRef.put(ref, config);
        }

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

      for (String ref: configByRef.keySet()) {
        SQLQueryConfig config = configByRef.get(ref);

        // A query lacking either SQL or a name is skipped entirely, with no report rows written
        // for it.
        if (config._sql != null && config._name != null) {
          insert(groupId, ref, ReportDefinition.NAME, config._name, "I");
          if (config._createdBy != null) {
            insert(groupId, ref, ReportDefinition.CREATED_BY, config._createdBy, "I");
          }
          if (config._creationDate != null) {
            insert(groupId, ref, ReportDefinition.CREATION_DATE, config._creationDate, "I");
          }
          // Every converted report gets the SQL style and is filed in the custom reports folder,
          // which the first call creates if it is absent.
          insert(groupId, ref, ReportDefinition.DEFAULT_STYLE, ReportStyle.SQL.name(), "I");
          insert(groupId, ref, ReportDefinition.FOLDER, getCustomReportsFolderRef(groupId), "I");
          insert(groupId, ref, ReportDefinition.PAGE_SIZE, config._pageSize, "I");

          String reportSQL = config._sql;

          insert(groupId, ref, ReportDefinition.SQL, reportSQL, "I");
          insert(groupId, ref, ReportDefinition.COLUMN_CONFIG, config._columns, "I");

          // Each prompt becomes a report filter under the ref; with ref Sales and three prompts
          // the filters are Sales.0, Sales.1 and Sales.2, and the filter order is 0,1,2.
          if (config._promptConfig != null) {
            ExportableList<PromptConfiguration> prompts =
              PromptConfigurationProperty.toValue(config._promptConfig);
            int numPrompts = prompts.size();
            StringBuffer filterOrder = new StringBuffer();
            for (int j = 0; j < numPrompts; j++) {
              PromptConfiguration prompt = prompts.get(j);

              String filterRef = ref + "." + j;
              String name = prompt.getPromptName();
              ReportFilterType type = null;
              // Known prompt controls map to filter types: string and dropdown to single value,
              // list to multi value, date to date range.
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

              // A missing or unrecognised prompt type falls back to the name: StartDate,
              // lowercased, ends with date and becomes a date range, while Region becomes single
              // value.
              if (type == null) {
                if (name.toLowerCase().endsWith("date")) {
                  type = ReportFilterType.DATE_RANGE;
                } else {
                  type = ReportFilterType.SINGLE_VALUE;
                }
              }

              // Converted filters are always required, with max values 0 and no default, and the
              // default is stored as SQL NULL.
              String required = "true";
              String maxValues = "0";
              String defaultValue = null;

              insert(groupId, filterRef, ReportFilter.ATTRIBUTE, "", "I");
              insert(groupId, filterRef, ReportFilter.LABEL, StringUtil.createLabel(new Message(name)).getUnTranslatedText(), "I");
              insert(groupId, filterRef, ReportFilter.NAME, name, "I");
              insert(groupId, filterRef, ReportFilter.TYPE, type.name(), "I");
              insert(groupId, filterRef, ReportFilter.REQUIRED, required, "I");
              insert(groupId, filterRef, ReportFilter.MAX_VALUES, maxValues, "I");
              insert(groupId, filterRef, ReportFilter.DEFAULT, defaultValue, "I");

              // The validation type defaults to DEFAULT and changes only for the three recognised
              // kinds, each of which also stores its validation value; the type row is written in
              // every case.
              String validationValueType = prompt.getValidationValueType();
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
                  // Values become a semicolon list: -A -B becomes -A;B after the first replace,
                  // ;A;B after the second, and A;B once the leading semicolon is cut; a null value
                  // is stored as an empty string.
                  if (validationValues == null) {
                    validationValues = "";
                  } else {
                    validationValues = StringUtil.replace(validationValues, " -", ";");
                    validationValues = StringUtil.replace(validationValues, "-", ";");
                    if (validationValues.startsWith(";")) {
                      validationValues = validationValues.substring(1);
                    }
                  }
                  insert(groupId, filterRef, ReportFilter.VALIDATION_VALUES, validationValues, "I");
                }
              }
              insert(groupId, filterRef, ReportFilter.VALIDATION_TYPE, validationTypeName, "I");

              if (filterOrder.length() > 0) {
                filterOrder.append(",");
              }
              String refSuffix = "" + j;
              filterOrder.append(refSuffix);
            }
            if (filterOrder.length() > 0) {
              insert(groupId, ref, ReportDefinition.FILTER_ORDER, filterOrder.toString(), "I");
            }
          }

          // Get the groups that have access to this custom sql and convert it to a report.
          ResultSet groups = JDBCUtil.executeQuery("select group_id from adf_configured_property where component_type = 'query' " +
              "and action = 'U' and prop_name = 'allowed' and ref = '" + String.valueOf(ref).replace("'", "''") + "' and " +
              "current_value = 'true'");
          // Copies the allowed flag: each group holding an allowed true update row for the query
          // gets an allowed true update row for the report under the same ref.
          int numGroups = groups.getRowCount();

          for (int j = 0; j < numGroups; j++) {
            insert(groups.getRow(j).getInt(0), ref, ReportDefinition.ALLOWED, "true", "U");
          }
        }
      }
    }
  }

  /**
   * Inserts the given values.
   *
   * @param groupId  the group id.
   * @param ref  the reference.
   * @param prop  the property.
   * @param value  the value.
   * @param action  the action.
   */
  private static void insert(int groupId, String ref,
                             ConfigurableProperty prop, String value, String action) {

    long id = SequenceManager.getInstance().
      getNextSequence("ADF_CONFIGURED_PROPERTY_SEQ");
    // Null becomes the SQL keyword NULL; anything else is wrapped in single quotes with embedded
    // quotes doubled, so O'Q is written as 'O''Q'.
    if (value == null) {
      value = "NULL";
    } else {
      value = "'" + value.replace("'", "''") + "'";
    }
    String insert =
      "insert into adf_configured_property " +
        "(configured_property_id, ref, group_id, component_type, action, " +
          "prop_name, current_value) values (" + id + ", '" + String.valueOf(ref).replace("'", "''") + "', " +
            groupId + ", '" + prop.getComponentType() + "', '" + action +
            "', '" + prop.getName() + "', " + value + ")";
    JDBCUtil.executeUpdate(insert);
  }

  private String getCustomReportsFolderRef(int groupId) {
    // Only the first call queries the table; later calls return the cached ref even when given
    // another group id.
    if (_customReportsFolderRef == null) {
      String ref = "Shared Reports.Custom";

      String sql = "select count(*) from adf_configured_property where group_id = " +
        groupId + " and component_type = 'folder' and " +
        "action = 'I' and ref = '" + ref + "'";
      // The folder is created under the given group only when no folder row with this ref exists
      // there, by inserting its allowed and name properties.
      if (JDBCUtil.executeCount(sql) == 0) {
        // Create the custom folder.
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
   * Holds one query's raw string properties while its rows are folded together; a field stays null
   * if its row is absent.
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
