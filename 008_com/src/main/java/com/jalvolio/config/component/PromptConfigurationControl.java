/*
 * Lets a user configure how each prompt in a query's SQL behaves, opened as a popup from a form
 * whose SQL lives in a separate control set through setSQLControl. doPopup first calls
 * updatePromptConfiguration, which rebuilds the control's value as one PromptConfiguration per
 * prompt, in prompt order, and then hands that same list to a dialog. The dialog's table has a
 * label column plus one column per prompt, and three rows (required flag, prompt type, validation
 * values) that share the list and write edits straight into its PromptConfiguration objects. The
 * prompt type row shows or hides the validation values row, which is only shown for dropdown and
 * list prompts.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ValidationControlGroup;
import com.jalvolio.app.admin.group.ValidationValuesControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.ui.table.TableMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Fires a dialog allows for defining Queries Prompt properties.
 *
 */
public class PromptConfigurationControl extends PopupControl {
  /** used for authorization. */
  private Group _group;
  /** used for accessing the SQL on the adf container. */
  private FormControl _sqlCtrl;

  /**
   * Initialized once, when the class is initialized, from the translated message text; these
   * strings are the prompt type options and are compared with equals against each configuration's
   * stored prompt type.
   */
  public static final String DATE = Message.DATE.getTranslatedText();
  public static final String STRING = Message.STRING.getTranslatedText();
  public static final String DROPDOWN = Message.DROPDOWN.getTranslatedText();
  public static final String LIST = Message.LIST.getTranslatedText();
  /**
   * Stored as a configuration's validation value type to record which of the four validation
   * sources its validation value holds; read in createControl and written in setValue of the
   * validation values row.
   */
  public static final String VALIDATION_VALUE_TYPE_QUERY = "query";
  public static final String VALIDATION_VALUE_TYPE_REFERENCE_CATEGORY = "reference";
  public static final String VALIDATION_VALUE_TYPE_SQL = "sql";
  public static final String VALIDATION_VALUE_TYPE_VALUES = "values";

  /**
   * Splits a stored validation value of the form "-key=display -key=display" into its
   * "key=display" entries. Entries are split on " -", and a fragment with no "=" is rejoined to
   * the entry before it, so a key or display text may hold a dash. Null gives an empty list.
   */
  public static List<String> splitValidationValues(String stored) {
    List<String> values = new ArrayList<String>();
    if(stored != null && stored.trim().length() > 0){
      stored = stored.trim();
      if(stored.startsWith("-")){
        stored = stored.substring(1);
      }
      // Example: "-A=x -y -B=z" loses its leading dash to become "A=x -y -B=z", which splits into
      // "A=x", "y" and "B=z"; "y" has no "=", so it is rejoined as "A=x -y", giving two entries.
      for(String part: stored.split(" -")){
        // The empty-list check keeps a first fragment without "=" as its own entry, since there is
        // nothing before it to join to.
        if(!values.isEmpty() && part.indexOf("=") < 0){
          int last = values.size() - 1;
          values.set(last, values.get(last) + " -" + part);
        }
        else{
          values.add(part);
        }
      }
    }
    return values;
  }

  /**
   * Constructs a new <code>PromptConfigurationControl</code> instance.
   * @param group for authorization.
   */
  public PromptConfigurationControl(Group group) {
    super(ControlType.POPUP_LIST, Message.PROMPT_CONFIGURATION, false);
    _group = group;
  }

  /**
   * Must be called before doPopup or updatePromptConfiguration, both of which read the SQL from
   * this control.
   */
  public void setSQLControl(FormControl sqlCtrl) {
    _sqlCtrl = sqlCtrl;
  }

  /**
   * Shows the prompt configuration dialog, or an error if the SQL has no prompts.
   */
  public void doPopup() {
    try {
      // Any failure here, including the RMException that updatePromptConfiguration throws for
      // blank SQL, ends in the catch below and is shown as an error dialog.
      List<QueryPrompt> prompts = new ObjectQuery((String)_sqlCtrl.getValue()).getPrompts();
      if (prompts.isEmpty()) {
        new MessageDialog(Message.ERROR, Message.SQL_QUERY_HAS_NO_PROMPT_TO_CONFIGURE, Buttons.OK).setVisible(true);
      } else {
        // Refreshed before reading the control value so the list passed to the dialog has one
        // entry per prompt of the current SQL, in the same order as the dialog's columns.
        updatePromptConfiguration();
        List<PromptConfiguration> promptConfigColumns = (List<PromptConfiguration>)super.getControlValue();
        new PromptConfigurationDialog(_sqlCtrl, _group, promptConfigColumns).setVisible(true);
      }
    } catch (Throwable t) {
      new ErrorDialog(t).setVisible(true);
    }
  }

  /**
   * Rebuilds the prompt configurations from the prompts of the current SQL,
   * keeping the existing configuration of prompts that are still present.
   */
  public void updatePromptConfiguration() throws RMException {
      String sql = (String)_sqlCtrl.getValue();

      // Blank SQL is rejected because there would be no prompts to match configurations to.
      if (sql == null || sql.trim().length() == 0) {
        throw new RMException(Message.YOU_MUST_SUPPLY_SQL_BEFORE_CONFIGURING_PROMPTS);
      }

      List<PromptConfiguration> newPromptConfigurations = new ArrayList();
      List<PromptConfiguration> currentPromptConfigurations = (List<PromptConfiguration>)super.getControlValue();

      if(currentPromptConfigurations == null){
        currentPromptConfigurations = new ArrayList();
      }

      List<QueryPrompt> prompts = new ObjectQuery(sql).getPrompts();

      // Output order follows the prompt order of the SQL, which is what lets table column i map to
      // list entry i - 1.
      for(QueryPrompt prompt: prompts){
        PromptConfiguration promptConfig = new PromptConfiguration(prompt.getName());

        // contains and indexOf rely on PromptConfiguration's equals, so an existing entry is kept
        // when it equals a fresh configuration built from the same prompt name; otherwise the
        // fresh default configuration is used.
        if(currentPromptConfigurations.contains(promptConfig)){
          newPromptConfigurations.add(currentPromptConfigurations.get(currentPromptConfigurations.indexOf(promptConfig)));
        }
        else{
          newPromptConfigurations.add(promptConfig);
        }
      }
      // Configurations for prompts no longer in the SQL are not carried into the new list, so they
      // are dropped.
      setControlValue(newPromptConfigurations);
  }

  /**
   * Allows you to define prompt properties.
   */
  private static final class PromptConfigurationDialog extends BaseDialog {
    private PromptConfigurationTable _promptConfigurationTable = null;

    private PromptConfigurationDialog(FormControl sqlCtrl, Group group, List<PromptConfiguration> promptConfigColumns) {
      super(Message.PROMPT_CONFIGURATION, 800, 400, true, Buttons.OK_CANCEL);
      Column column = new Column();
      // The cast requires the SQL control to be a SQLControl; any other FormControl would throw
      // ClassCastException.
      String sql = (String)((SQLControl)sqlCtrl).getValue();
      if (sql != null) {
        List<QueryPrompt> prompts = new ObjectQuery(sql).getPrompts();
        // With null SQL or no prompts, the table is never built and the dialog shows an empty
        // column.
        if (!prompts.isEmpty()) {
          CollapsableControlGroup controlGroup = new CollapsableControlGroup(Message.PROMPT_CONFIGURATION, 1);
          _promptConfigurationTable = new PromptConfigurationTable(group, prompts, promptConfigColumns );
          controlGroup.addControl(_promptConfigurationTable);
          column.add(controlGroup);
        }
      }
      super.setContent(column);
    }

    /**
     * Callback used to save the prompt configuration.
     */
    public void doOK() {
      try {
        // Only when saveChanges throws neither exception type below is the base doOK reached;
        // otherwise an error dialog is shown instead.
        _promptConfigurationTable.saveChanges();
        super.doOK(false);
      } catch (ValidationException validationException) {
        new ErrorDialog(validationException).setVisible(true);
      } catch (PersistenceException persistenceException) {
        new ErrorDialog(persistenceException).setVisible(true);
      }
    }
  }

  /** Table with the query properties. */
  private static final class PromptConfigurationTable extends BaseTable {

    /** Constructs the table with one column per prompt.
     */
    private PromptConfigurationTable(Group group, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigColumns) {
      // Column 0 is the row-label column with an empty header; each later column is keyed by
      // prompt name and headed by its label, so column index col belongs to prompt col - 1.
      addColumn("");
      for (QueryPrompt prompt : prompts) {
        addColumn(prompt.getName(), prompt.getLabel());
      }
      // Row order matters: the prompt type row looks up the validation values row as row 2, which
      // is the third row added here.
      addRow(new PromptRequiredTableRow(this, prompts, promptConfigColumns));
      addRow(new PromptTypeTableRow(this, prompts, promptConfigColumns));
      addRow(new ValidationValuesControlTableRow(this, group, prompts, promptConfigColumns));
      setMode(TableMode.FORM_EDIT);
      setActionBarVisible(false);
      setPagingBarVisible(false);
      setSelectable(false);
    }
  }

  /** Row in <code>PromptConfigurationTable</code> for the required flag.
   */
  private static final class PromptRequiredTableRow extends EditableTableRow {
    private List<PromptConfiguration> _promptConfigurations;

    /** Constructs a row for a specific field.
     * @param table to add this row to.
     */
    private PromptRequiredTableRow(BaseTable table, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations) {
      super(table, 0);
      _promptConfigurations = promptConfigurations;
      // A row holds one value per column: its label, then a null placeholder per prompt; the cell
      // controls take their state from the configuration instead.
      addValue("Required");
      for (int i=0; i < prompts.size(); i++) {
        addValue(null);
      }
    }

    /**
     * @see com.jalvolio.ui.table.EditableTableRow#createControl(Attribute)
     */
    @Override
    protected Component createControl(Attribute attribute) {
      int col = getTable().getColumnIndex(attribute);
      switch (col) {
        case 0:
          BaseLabel l = new BaseLabel((String)getValue(col));
          l.setTextAlignment(BaseAlignment.WEST);
          return l;
        default:
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          CheckBoxControl ctrl = new CheckBoxControl();
          // The checkbox starts from the configuration's required flag, not from the null
          // placeholder value of the cell.
          ctrl.setValue(promptConfig.isRequired());
          ctrl.setMode(FormMode.EDIT);
          return ctrl;
      }
    }

    @Override
    public void setValue(int col, Object value) {
      super.setValue(col, value);
      if (col > 0) {
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // Writes the edit into the shared PromptConfiguration, which is the same object held in
        // the popup control's value list.
        promptConfig.setRequired((Boolean)value);
      }
    }
  }

  /** Row in <code>PromptConfigurationTable</code> for the prompt type.
   */
  static final class PromptTypeTableRow extends EditableTableRow {
    private List<PromptConfiguration> _promptConfigurations;

    /** Constructs a row for a specific field.
     * @param table to add this row to.
     */
    private PromptTypeTableRow(BaseTable table, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations) {
      super(table, 0);
      _promptConfigurations = promptConfigurations;
      addValue(Message.CONTROL_TYPE.getTranslatedText());
      for (int i=0; i < prompts.size(); i++) {
        addValue(null);
      }
    }

    /**
     * @see com.jalvolio.ui.table.EditableTableRow#createControl(Attribute)
     */
    @Override
    protected Component createControl(final Attribute attribute) {
      int col = getTable().getColumnIndex(attribute);
      switch (col) {
        case 0:
          BaseLabel l = new BaseLabel(new Message((String)getValue(col)));
          l.setTextAlignment(BaseAlignment.WEST);
          return l;
        default:
          final SelectControl promptTypeCtrl = new SelectControl(Message.PROMPT_TYPE, false);
          promptTypeCtrl.addOption(DATE);
          promptTypeCtrl.addOption(STRING);
          promptTypeCtrl.addOption(DROPDOWN);
          promptTypeCtrl.addOption(LIST);
          // The null placeholder is set first and then replaced below by the stored prompt type
          // when one exists, so a new prompt shows no selection.
          promptTypeCtrl.setValue(getValue(col));
          promptTypeCtrl.setMode(FormMode.EDIT);
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          if(promptConfig != null && promptConfig.getPromptType() != null){
            promptTypeCtrl.setValue(promptConfig.getPromptType());
            // A stored dropdown or list type must show the validation values cell and its row
            // label straight away, because that row starts hidden.
            if(promptConfig.getPromptType().equals(DROPDOWN) || promptConfig.getPromptType().equals(LIST)){
              getTable().getRow(2).getControl(attribute).setVisible(true);
              // Attribute 0 is the label column, so this makes the validation row's label visible
              // along with the cell.
              getTable().getRow(2).getControl(getTable().getAttribute(0)).setVisible(true);
            }
          }

          // validation values are only shown for dropdown and list prompts
          promptTypeCtrl.addActionListener(new BaseActionListener(){
            // Runs on each selection change; a null selection, or any type other than dropdown or
            // list, hides the validation cell and label again.
            public void actionPerformed(ActionEvent e) {
              if(promptTypeCtrl.getValue() != null && (promptTypeCtrl.getValue().equals(DROPDOWN) || promptTypeCtrl.getValue().equals(LIST))){
                getTable().getRow(2).getControl(attribute).setVisible(true);
                getTable().getRow(2).getControl(getTable().getAttribute(0)).setVisible(true);
              }
              else{
                getTable().getRow(2).getControl(attribute).setVisible(false);
                getTable().getRow(2).getControl(getTable().getAttribute(0)).setVisible(false);
              }
            }
          });

          return promptTypeCtrl;
      }
    }

    @Override
    public void setValue(int col, Object value) {
      super.setValue(col, value);
      if (col > 0) {
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // The selected option text is stored as the prompt type, so it must match one of the
        // translated constants for the checks above to show the validation row.
        promptConfig.setPromptType((String)value);
      }
    }
  }

  /** Row in <code>PromptConfigurationTable</code> for the validation values.
   */
  private static final class ValidationValuesControlTableRow extends EditableTableRow {
    private Group _group;
    private List<PromptConfiguration> _promptConfigurations;
    /**
     * Caches one ValidationValuesControl per configuration so repeated createControl calls return
     * the same control and setValue can read the user's edits from it.
     */
    private Map<PromptConfiguration, ValidationValuesControl> _ctrlsByPromptConfig;

    /** Constructs a row for a specific field.
     * @param table to add this row to.
     */
    private ValidationValuesControlTableRow(BaseTable table, Group group, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations) {
      super(table, 0);
      _ctrlsByPromptConfig = new HashMap();
      _group = group;
      _promptConfigurations = promptConfigurations;
      addValue(Message.VALIDATION_VALUE.getTranslatedText());
      for (int i=0; i < prompts.size(); i++) {
        addValue(null);
      }
    }

    /**
     * @see com.jalvolio.ui.table.EditableTableRow#createControl(Attribute)
     */
    @Override
    protected Component createControl(final Attribute attribute) {
      int col = getTable().getColumnIndex(attribute);
      switch (col) {
        case 0:
          BaseLabel l = new BaseLabel(new Message((String)getValue(col)));
          l.setTextAlignment(BaseAlignment.WEST);
          // Hidden until the prompt type row picks dropdown or list for some prompt.
          l.setVisible(false);
          return l;
        default:
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          FormControl ctrl = _ctrlsByPromptConfig.get(promptConfig);

          if(ctrl != null){
            return ctrl;
          }

          String query = null;
          String reference = null;
          String sql = null;
          List<ValidationValue> validationValues = null;

          if(promptConfig != null && promptConfig.getValidationValueType() != null){
            String valueType = promptConfig.getValidationValueType();
            // Each source type fills only its own constructor argument; the others stay null, as
            // do all of them when no type is stored.
            if(valueType.equals(VALIDATION_VALUE_TYPE_QUERY)){
              query = promptConfig.getValidationValue();
            }
            else if(valueType.equals(VALIDATION_VALUE_TYPE_REFERENCE_CATEGORY)){
              reference = promptConfig.getValidationValue();
            }
            else if(valueType.equals(VALIDATION_VALUE_TYPE_SQL)){
              sql = promptConfig.getValidationValue();
            }
            else if(valueType.equals(VALIDATION_VALUE_TYPE_VALUES)){
              List<String> values = splitValidationValues(promptConfig.getValidationValue());

              // validationValues stays null for an empty stored value, so the control receives
              // null rather than an empty list.
              if(!values.isEmpty()){
                validationValues = new ArrayList();
              }

              for(String value: values){
                value = value.trim();
                // Split at the first "=": "B=No" gives key "B" and display "No", and "B=No=maybe"
                // gives key "B" and display "No=maybe".
                String key = value.substring(0, value.indexOf("="));
                String displayValue = value.substring(value.indexOf("=") + 1);

                validationValues.add(new ValidationValue(key, new Message(displayValue)));
              }
            }
          }

          final ValidationValuesControl validationValuesCtrl = new ValidationValuesControl(_group, null, null, query, reference, sql, validationValues);

          validationValuesCtrl.setMode(FormMode.EDIT);
          // Starts hidden; the prompt type row makes it visible for dropdown and list prompts.
          validationValuesCtrl.setVisible(false);
          _ctrlsByPromptConfig.put(promptConfig, validationValuesCtrl);

          return validationValuesCtrl;
      }
    }

    @Override
    public void setValue(int col, Object value) {
      super.setValue(col, value);
      if (col > 0) {
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // Requires createControl to have already run for this column, since the control is taken
        // only from the cache.
        ValidationValuesControl validationValuesCtrl = _ctrlsByPromptConfig.get(promptConfig);
        ValidationControlGroup validationControlGroup = validationValuesCtrl.getValidationValuesForm().getValidationControlGroup();

        // The first non-null source wins, in the order query, reference category, SQL, values; if
        // all are null, the configuration keeps its previous type and value.
        if(validationControlGroup.getQuery() != null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_QUERY);
          promptConfig.setValidationValue(validationControlGroup.getQuery());
        }
        else if(validationControlGroup.getReferenceCategory() != null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_REFERENCE_CATEGORY);
          promptConfig.setValidationValue(validationControlGroup.getReferenceCategory());
        }
        else if(validationControlGroup.getSQL() != null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_SQL);
          promptConfig.setValidationValue(validationControlGroup.getSQL());
        }
        else if(validationControlGroup.getValues() != null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_VALUES);
          // Builds the form splitValidationValues reads back: values A with "Yes" and B with "No"
          // become "-A=Yes -B=No".
          StringBuffer sb = new StringBuffer();
          List<ValidationValue> validationValues = validationControlGroup.getValues();
          for(ValidationValue validationValue: validationValues){
            if(sb.length() > 0){
              sb.append(" ");
            }
            sb.append("-");
            sb.append(validationValue.getStringValue());
            sb.append("=");
            sb.append(validationValue.getDisplayValue());
          }
          promptConfig.setValidationValue(sb.toString());
        }
      }
    }
  }
}
