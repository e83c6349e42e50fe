/*
 * A popup form control for configuring the prompts found in an SQL query that is held by a
 * separate control, which setSQLControl must supply before doPopup or updatePromptConfiguration
 * runs. doPopup checks that the SQL has prompts and calls updatePromptConfiguration to align the
 * stored PromptConfiguration list with those prompts. It then opens a dialog whose table has a
 * label column plus one column per prompt, and three rows: the required flag, the prompt type, and
 * the validation values. Each row's setValue writes edits into the configuration at list position
 * column minus one, so the list order must match the prompt order.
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
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class PromptConfigurationControl extends PopupControl{
  private Group _group = null;
  /**
   * Holds the SQL text being configured; it stays null until setSQLControl runs, and both doPopup
   * and updatePromptConfiguration read its value.
   */
  private FormControl _sqlCtrl = null;

  /**
   * The translated text serves as both the option shown in the type select and the value stored
   * through setPromptType, so the DROPDOWN and LIST comparisons in PromptTypeTableRow match on
   * this text.
   */
  public static final String DATE = Message.DATE.getTranslatedText();
  public static final String STRING = Message.STRING.getTranslatedText();
  public static final String DROPDOWN = Message.DROPDOWN.getTranslatedText();
  public static final String LIST = Message.LIST.getTranslatedText();

  /**
   * Tags stored as a configuration's validation value type; they tell PromptConfigurationControl
   * how to read the validation value back when it rebuilds the control.
   */
  public static final String VALIDATION_VALUE_TYPE_QUERY = "query";
  public static final String VALIDATION_VALUE_TYPE_REFERENCE_CATEGORY = "reference";
  public static final String VALIDATION_VALUE_TYPE_SQL = "sql";
  public static final String VALIDATION_VALUE_TYPE_VALUES = "values";

  public PromptConfigurationControl(Group group){
    super(ControlType.POPUP_LIST, Message.PROMPT_CONFIGURATION, false);
    _group = group;
  }

  public void setSQLControl(FormControl sqlCtrl){
    _sqlCtrl = sqlCtrl;
  }

  @Override
  public void doPopup(){
    try{
      // Parses the prompts first so that SQL without prompts gets a message dialog before any
      // stored configuration is touched.
      List<QueryPrompt> prompts = new ObjectQuery<>((String)_sqlCtrl.getValue()).getPrompts();
      if(prompts.isEmpty()){
        new MessageDialog(Message.ERROR, Message.SQL_QUERY_HAS_NO_PROMPT_TO_CONFIGURE, Buttons.OK).setVisible(true);
        return;
      }
      // Reconciles the stored list with the current prompts, so the dialog receives one
      // configuration per prompt, in prompt order.
      updatePromptConfiguration();
      List<PromptConfiguration> promptConfigColumns = (List<PromptConfiguration>)super.getControlValue();
      new PromptConfigurationDialog(_sqlCtrl, _group, promptConfigColumns).setVisible(true);
    }
    catch(Throwable t){
      new ErrorDialog(t).setVisible(true);
    }
  }

  /**
   * Rebuilds the list in the query's prompt order. For each prompt it reuses the existing
   * configuration that equals one built from the prompt name, and otherwise adds a fresh one.
   * Configurations for prompts no longer in the SQL are dropped. For example, stored [a, b] with
   * SQL prompts b and c becomes [existing b, new c]. Null or blank SQL throws RMException, and the
   * control value is then left as it was.
   */
  public void updatePromptConfiguration() throws RMException{
    String sql = (String)_sqlCtrl.getValue();
    if(sql==null || sql.trim().length()==0){
      throw new RMException(Message.YOU_MUST_SUPPLY_SQL_BEFORE_CONFIGURING_PROMPTS);
    }

    List<PromptConfiguration> newPromptConfigurations = new ArrayList<>();
    List<PromptConfiguration> currentPromptConfigurations = (List<PromptConfiguration>)super.getControlValue();
    // A control that has never been set yields null, which is treated as an empty list so that
    // every prompt gets a fresh configuration.
    if(currentPromptConfigurations==null){
      currentPromptConfigurations = new ArrayList<>();
    }
    List<QueryPrompt> prompts = new ObjectQuery<>(sql).getPrompts();
    for(QueryPrompt prompt:prompts){
      PromptConfiguration promptConfig = new PromptConfiguration(prompt.getName());
      if(currentPromptConfigurations.contains(promptConfig)){
        newPromptConfigurations.add(currentPromptConfigurations.get(currentPromptConfigurations.indexOf(promptConfig)));
      }
      else{
        newPromptConfigurations.add(promptConfig);
      }
    }
    setControlValue(newPromptConfigurations);
  }

  private static final class PromptConfigurationDialog extends BaseDialog{
    private PromptConfigurationTable _promptConfigurationTable = null;

    private PromptConfigurationDialog(FormControl sqlCtrl, Group group, List<PromptConfiguration> promptConfigColumns){
      super(Message.PROMPT_CONFIGURATION, 800, 400, true, Buttons.OK_CANCEL);
      Column column = new Column();

      // The cast requires sqlCtrl to be an SQLControl.
      String sql = (String)((SQLControl)sqlCtrl).getValue();
      // When the SQL is null or has no prompts, the content is an empty column and
      // _promptConfigurationTable stays null.
      if(sql!=null){
        List<QueryPrompt> prompts = new ObjectQuery<>(sql).getPrompts();
        if(!prompts.isEmpty()){
          CollapsableControlGroup controlGroup1 = new CollapsableControlGroup(Message.PROMPT_CONFIGURATION, 1);
          _promptConfigurationTable = new PromptConfigurationTable(group, prompts, promptConfigColumns);
          controlGroup1.addControl(_promptConfigurationTable);
          column.add(controlGroup1);
        }
      }
      setContent(column);
    }

    @Override
    public void doOK(){
      try{
        _promptConfigurationTable.saveChanges();
        super.doOK(false);
      }
      catch(ValidationException e){
        new ErrorDialog(e).setVisible(true);
      }
      catch(PersistenceException e){
        new ErrorDialog(e).setVisible(true);
      }
    }
  }

  /**
   * Column 0 holds the row labels, and columns 1 to n are keyed by prompt name. Rows are added in
   * the fixed order required (0), type (1), validation (2), and PromptTypeTableRow refers to the
   * validation row by index 2.
   */
  private static final class PromptConfigurationTable extends BaseTable{
    private PromptConfigurationTable(Group group, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigColumns){
      addColumn("");
      for(QueryPrompt prompt:prompts){
        addColumn(prompt.getName(), prompt.getLabel());
      }

      addRow(new PromptRequiredTableRow(this, prompts, promptConfigColumns));
      addRow(new PromptTypeTableRow(this, prompts, promptConfigColumns));
      addRow(new ValidationValuesControlTableRow(this, group, prompts, promptConfigColumns));

      setMode(TableMode.FORM_EDIT);
      setActionBarVisible(false);
      setPagingBarVisible(false);
      setSelectable(false);
    }
  }

  /**
   * Row 0 shows one required check box per prompt and copies edits into the matching
   * configuration.
   */
  private static final class PromptRequiredTableRow extends EditableTableRow{
    private List<PromptConfiguration> _promptConfigurations = null;

    private PromptRequiredTableRow(BaseTable table, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations){
      super(table, 0);
      _promptConfigurations = promptConfigurations;

      // The label fills column 0, and one null placeholder per prompt keeps this row's value count
      // equal to the table's column count.
      addValue("Required");
      for(int i=0; i<prompts.size(); i++){
        addValue(null);
      }
    }

    @Override
    protected Component createControl(Attribute attribute){
      int col = getTable().getColumnIndex(attribute);
      switch(col){
        case 0:
          BaseLabel l = new BaseLabel((String)getValue(col));
          l.setTextAlignment(BaseAlignment.WEST);
          return l;
        default:
          // Column col maps to configuration col - 1 because column 0 is the label; for example,
          // column 2 edits the second prompt.
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          CheckBoxControl ctrl = new CheckBoxControl();
          ctrl.setValue(Boolean.valueOf(promptConfig.isRequired()));
          ctrl.setMode(FormMode.EDIT);
          return ctrl;
      }
    }

    @Override
    public void setValue(int col, Object value){
      super.setValue(col, value);
      if(col>0){
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // The cast requires a Boolean value; it is stored directly as the configuration's required
        // flag.
        promptConfig.setRequired((Boolean)value);
      }
    }
  }

  /**
   * Row 1 lets the user pick a prompt type and shows or hides that prompt's validation control in
   * row 2 to match the choice.
   */
  private static final class PromptTypeTableRow extends EditableTableRow{
    private List<PromptConfiguration> _promptConfigurations = null;

    private PromptTypeTableRow(BaseTable table, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations){
      super(table, 0);
      _promptConfigurations = promptConfigurations;

      addValue(Message.CONTROL_TYPE.getTranslatedText());
      for(int i=0; i<prompts.size(); i++){
        addValue(null);
      }
    }

    @Override
    protected Component createControl(final Attribute attribute){
      int col = getTable().getColumnIndex(attribute);
      switch(col){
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
          // The row value is applied first and is then replaced by the stored type when the
          // configuration has one.
          promptTypeCtrl.setValue(getValue(col));
          promptTypeCtrl.setMode(FormMode.EDIT);

          // The validation row (row 2) is only shown for dropdown and list prompts
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          if(promptConfig!=null && promptConfig.getPromptType()!=null){
            promptTypeCtrl.setValue(promptConfig.getPromptType());
            if(promptConfig.getPromptType().equals(DROPDOWN) || promptConfig.getPromptType().equals(LIST)){
              // Validation controls and their label are created hidden, so a stored DROPDOWN or
              // LIST type must reveal them when this control is built.
              getTable().getRow(2).getControl(attribute).setVisible(true);
              getTable().getRow(2).getControl(getTable().getAttribute(0)).setVisible(true);
            }
          }

          promptTypeCtrl.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
              // Runs on every selection change and toggles both this prompt's validation control
              // and the column-0 label, which all prompt columns share.
              if(promptTypeCtrl.getValue()!=null && (promptTypeCtrl.getValue().equals(DROPDOWN) || promptTypeCtrl.getValue().equals(LIST))){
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
    public void setValue(int col, Object value){
      super.setValue(col, value);
      if(col>0){
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // The stored type is the translated option text, such as the value of DROPDOWN.
        promptConfig.setPromptType((String)value);
      }
    }
  }

  /**
   * Row 2 edits each prompt's validation source, which is one of query, reference category, SQL or
   * a fixed value list.
   */
  private static final class ValidationValuesControlTableRow extends EditableTableRow{
    private Group _group = null;
    private List<PromptConfiguration> _promptConfigurations = null;
    /**
     * Caches one control per configuration so that repeated createControl calls return the same
     * control, and setValue reads the user's choices from it; lookups depend on
     * PromptConfiguration's equals and hashCode.
     */
    private Map<PromptConfiguration, ValidationValuesControl> _ctrlsByPromptConfig = new HashMap<>();

    private ValidationValuesControlTableRow(BaseTable table, Group group, List<QueryPrompt> prompts, List<PromptConfiguration> promptConfigurations){
      super(table, 0);
      _group = group;
      _promptConfigurations = promptConfigurations;

      addValue(Message.VALIDATION_VALUE.getTranslatedText());
      for(int i=0; i<prompts.size(); i++){
        addValue(null);
      }
    }

    @Override
    protected Component createControl(Attribute attribute){
      int col = getTable().getColumnIndex(attribute);
      switch(col){
        case 0:
          BaseLabel l = new BaseLabel(new Message((String)getValue(col)));
          l.setTextAlignment(BaseAlignment.WEST);
          l.setVisible(false);
          return l;
        default:
          PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
          FormControl ctrl = _ctrlsByPromptConfig.get(promptConfig);

          if(ctrl!=null){
            return ctrl;
          }
          else{
            String query = null;
            String reference = null;
            String sql = null;
            List<ValidationValue> validationValues = null;
            // A configuration without a value type, or with an unrecognised one, leaves every
            // source null, which gives an empty validation control.
            if(promptConfig!=null && promptConfig.getValidationValueType()!=null){
              String valueType = promptConfig.getValidationValueType();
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
                // Stored as "-key=display" entries
                List<String> values = StringUtil.toList(promptConfig.getValidationValue(), "-");
                // The list is created only when splitting produced pieces; otherwise
                // validationValues stays null.
                if(!values.isEmpty()){
                  validationValues = new ArrayList<>();
                }
                // A piece without "=" belongs to the entry before it, whose text contained "-"
                List<String> entries = new ArrayList<>();
                for(String value:values){
                  // Example: the pieces "A=Alpha ", "B=Beta" and "Gamma" merge into the entries
                  // "A=Alpha " and "B=Beta-Gamma". A piece is also joined onto the previous entry
                  // when that entry still lacks "=".
                  if(!entries.isEmpty() && (value.indexOf("=")<0 || entries.get(entries.size() - 1).indexOf("=")<0)){
                    entries.set(entries.size() - 1, entries.get(entries.size() - 1) + "-" + value);
                  }
                  else{
                    entries.add(value);
                  }
                }
                for(String value:entries){
                  value = value.trim();
                  // After trimming, the entry is split at its first "=": the text before it is the
                  // key, and the rest is the display text wrapped in a Message.
                  String key = value.substring(0, value.indexOf("="));
                  String displayValue = value.substring(value.indexOf("=") + 1);
                  validationValues.add(new ValidationValue(key, new Message(displayValue)));
                }
              }
            }

            ValidationValuesControl validationValuesCtrl = new ValidationValuesControl(_group, null, null, query, reference, sql, validationValues);
            validationValuesCtrl.setMode(FormMode.EDIT);
            // The control starts hidden; PromptTypeTableRow shows it only for DROPDOWN or LIST
            // prompts.
            validationValuesCtrl.setVisible(false);
            _ctrlsByPromptConfig.put(promptConfig, validationValuesCtrl);
            return validationValuesCtrl;
          }
      }
    }

    @Override
    public void setValue(int col, Object value){
      // Records the first non-null source in the order query, reference category, SQL, values,
      // storing its tag and its text. When all four are null, the configuration keeps its previous
      // validation settings.
      super.setValue(col, value);
      if(col>0){
        PromptConfiguration promptConfig = _promptConfigurations.get(col - 1);
        // createControl must already have run for this column; otherwise the map has no control
        // for this configuration.
        ValidationValuesControl validationValuesCtrl = _ctrlsByPromptConfig.get(promptConfig);
        ValidationControlGroup validationControlGroup = validationValuesCtrl.getValidationValuesForm().getValidationControlGroup();
        if(validationControlGroup.getQuery()!=null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_QUERY);
          promptConfig.setValidationValue(validationControlGroup.getQuery());
        }
        else if(validationControlGroup.getReferenceCategory()!=null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_REFERENCE_CATEGORY);
          promptConfig.setValidationValue(validationControlGroup.getReferenceCategory());
        }
        else if(validationControlGroup.getSQL()!=null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_SQL);
          promptConfig.setValidationValue(validationControlGroup.getSQL());
        }
        else if(validationControlGroup.getValues()!=null){
          promptConfig.setValidationValueType(VALIDATION_VALUE_TYPE_VALUES);
          StringBuffer sb = new StringBuffer();
          List<ValidationValue> validationValues = validationControlGroup.getValues();
          // Encodes each entry as "-key=display", with entries joined by a space. For example, (A,
          // Alpha) and (B, Beta) become "-A=Alpha -B=Beta", which createControl splits on "-" and
          // parses back.
          for(ValidationValue validationValue:validationValues){
            if(sb.length()>0){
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
