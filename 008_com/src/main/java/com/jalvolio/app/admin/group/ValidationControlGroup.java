/*
 * Builds a collapsible form section in which four controls (query, reference category, SQL and a
 * value list) share one radio button group, so the user picks a single source of validation
 * values. The constructor decides which option starts selected and which are disabled. It bases
 * this on the attribute being configured, the values passed in and the user's SQL rights. Each
 * getter reports a value only for its own option when that option is selected. validateControls
 * also runs a selected SQL statement to prove it executes.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlRadioButton;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.util.JDBCUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.RadioButton;

public class ValidationControlGroup extends CollapsableControlGroup
{
  /**
   * Each of the four option controls is joined to the same button group in the constructor, and
   * its getter returns its value only while it is selected.
   */
  FormControl _query;
  
  FormControl _referenceCategory;
  
  FormControl _sql;
  
  FormControl _values;
  
  /**
   * Maps each option control to its radio button and is filled after all four controls are added;
   * a control without a FormControlRadioButton is absent, so enabling or disabling it does
   * nothing.
   */
  Map<FormControl, RadioButton> _buttonMap;

  public ValidationControlGroup(Group group, Configurable configurable, String query, String referenceCategory, String sql, List<ValidationValue> values)
  {
    // Passes no validation type, so the initial selection follows which of values, reference
    // category and SQL is non-null.
    this(group, configurable, query, referenceCategory, sql, values, null);
  }  
  public ValidationControlGroup(Group group, Configurable configurable, String query, String referenceCategory, String sql, List<ValidationValue> values, String validationType)
  {
    super(Message.VALIDATION_VALUES, 1);
    
    // Shared by all four controls, which puts their radio buttons in one group.
    BaseButtonGroup validationValuesGroup = new BaseButtonGroup();
    
    _query = AttributeDefinition.VALIDATION_QUERY.createControl(group, configurable);
    _query.setButtonGroup(validationValuesGroup);
    _query.setValue(query);    
    addControl(_query);
    
    _referenceCategory = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY.createControl(group, configurable);
    _referenceCategory.setButtonGroup(validationValuesGroup);
    _referenceCategory.setValue(referenceCategory);    
    addControl(_referenceCategory);

    _sql = AttributeDefinition.VALIDATION_SQL.createControl(group, configurable);
    _sql.setButtonGroup(validationValuesGroup);
    _sql.setValue(sql);
    addControl(_sql);
   
    _values = AttributeDefinition.VALIDATION_VALUES.createControl(group, configurable);
    _values.setButtonGroup(validationValuesGroup);
    // an empty list counts as no values
    if (values != null && values.size() == 0)
    {
      // Because the parameter is reassigned, the later checks on values treat an empty list as
      // absent; for example, an empty list together with a reference category selects the
      // reference category.
      values = null;
    }
    _values.setValue(values);   
    addControl(_values);
    
    _buttonMap = new HashMap<FormControl, RadioButton>();
    // Runs after every control has been added, so the group holds all of their radio buttons.
    for (RadioButton rb : validationValuesGroup.getButtons())
    {
      if (rb instanceof FormControlRadioButton)
      {
        FormControl ctrl = ((FormControlRadioButton)rb).getControl();
        _buttonMap.put(ctrl, rb);  
      }
    }
    
    Attribute attribute = null;
    ControlType controlType = null;
    // Attribute and control type come from either an attribute definition or a form control; any
    // other configurable leaves attribute null, which later disables all four options.
    if (configurable instanceof AttributeDefinition)
    {
      attribute = (AttributeDefinition)configurable;
      controlType = ((AttributeDefinition)attribute).getControlType();
    }
    else if (configurable instanceof FormControl)
    {
      attribute = ((FormControl)configurable).getAttribute();
      controlType = ((FormControl)configurable).getControlType();
    }
    if (configurable != null)
    {
      // Validations apply only to non-collection (or multi-select) attributes that are not
      // date, boolean, createdBy or modifiedBy, shown with a default, select, popup list or
      // multi-select control. Object references may only use a query, others anything but a query.
      if(attribute!=null&&
         !(attribute.isCollection() && !attribute.isMultiSelect())&&
         !SimpleType.DATE.equals(attribute.getType())&&
         !SimpleType.BOOLEAN.equals(attribute.getType())&&
         "createdBy".equalsIgnoreCase(attribute.getName())  == false &&
         "modifiedBy".equalsIgnoreCase(attribute.getName()) == false &&      
        (controlType == null || 
         controlType == ControlType.DEFAULT ||
         controlType == ControlType.SELECT ||
         controlType == ControlType.POPUP_LIST||      
         controlType == ControlType.MULTI_SELECT))
      {    
        // Object-reference attributes may use only a saved query, so query is preselected and its
        // empty text names the type's default row-level security. The other three options are
        // disabled and cleared.
        if (attribute.getType() instanceof BusinessObjectDefinition)
        {
          _query.setSelected(true);
          _query.setNullText(Message.DEFAULT_ROW_LEVEL_SECURITY_FOR_TYPE.args(attribute.getType().getName()));
          disableRadioButton(_referenceCategory);
          disableRadioButton(_values);
          disableRadioButton(_sql);
        }  
        else
        {
          // An explicit validation type overrides the value-based priority; a string other than
          // the three handled here leaves every option unselected.
          if (validationType != null)
          {
            if (validationType.equals("validationValues"))
            {
              _values.setSelected(true);
            }
            else if (validationType.equals("validationReferenceCategory"))
            {
              _referenceCategory.setSelected(true);
            }
            else if (validationType.equals("validationSql"))
            {
              _sql.setSelected(true);
            }
          }              
          else if(values != null)
          {
            // Without a type, the first non-null of values, reference category and SQL wins; for
            // example, a reference category and SQL given together select the reference category.
            _values.setSelected(true);
          }
          else if(referenceCategory != null)
          {
            _referenceCategory.setSelected(true);
          } 
          else if(sql != null)
          {
            _sql.setSelected(true);
          }
          // Non-object attributes never validate against a query, so that option is disabled
          // whatever else was selected.
          disableRadioButton(_query);
        }
      }
      //otherwise disable query, validations, reference category and sql
      else
      {
        disableRadioButton(_query);
        disableRadioButton(_referenceCategory);
        disableRadioButton(_values);
        disableRadioButton(_sql);
      }
    }
    else
    {
      // With no configurable there is no attribute to check, so the same priority applies and only
      // the query option is disabled.
      if(values != null)
      {
        _values.setSelected(true);
      }
      else if(referenceCategory != null)
      {
        _referenceCategory.setSelected(true);
      } 
      else if(sql != null)
      {
        _sql.setSelected(true);
      }
      disableRadioButton(_query);
    }
    
    // Applied last so it overrides any earlier selection: unless SQL access is enabled system-wide
    // and the current user is a system administrator, the SQL option is deselected and its value
    // is cleared, even a value passed in.
    if (!SystemProperties.SQL_ACCESS_ENABLED || !Application.getInstance().isSystemAdministrator())
    {
      disableRadioButton(_sql);
    }
  }
  
  /**
   * Only re-enables the radio button; the editability and value that disableRadioButton removed
   * are not restored.
   */
  public void enableRadioButton(FormControl control)
  {
    RadioButton rb = _buttonMap.get(control);
    if (rb != null)
    {
      rb.setEnabled(true);
    }
  }
  /**
   * Controls missing from the button map are ignored. Otherwise the control is deselected, made
   * read-only and has its value and error cleared, and its button is greyed out, so its getter
   * then returns null.
   */
  public void disableRadioButton(FormControl control)
  {
    RadioButton rb = _buttonMap.get(control);
    if (rb != null)
    {
      if (control.isSelected())
      {
        control.setSelected(false);
      }
      control.setEditable(false);
      control.setValue(null);
      control.clearErrorMessage();
      rb.setEnabled(false);
    }
  }
  /**
   * Builds a new map on each call, keying every control by the attribute-definition property it
   * edits.
   */
  protected Map<ConfigurableProperty, FormControl> getControlsByProperty()
  {
    Map<ConfigurableProperty, FormControl> controlsByProperty = new HashMap<ConfigurableProperty, FormControl>();
    controlsByProperty.put(AttributeDefinition.VALIDATION_QUERY, _query);
    controlsByProperty.put(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY, _referenceCategory);
    controlsByProperty.put(AttributeDefinition.VALIDATION_SQL, _sql);
    controlsByProperty.put(AttributeDefinition.VALIDATION_VALUES, _values);
    return controlsByProperty;
  }
  
  /**
   * Returns null when the query option is not selected, even if the control still holds text; the
   * other three getters follow the same rule.
   */
  public String getQuery()
  {    
    if (_query.isSelected())
    {
      return (String)_query.getValue();
    }
    return null;
  }
  
  public String getReferenceCategory()
  {    
    if (_referenceCategory.isSelected())
    {
      return (String)_referenceCategory.getValue();
    }
    return null;
  }
  
  public String getSQL()
  {
    if (_sql.isSelected())
    {
      return (String)_sql.getValue();
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public List<ValidationValue> getValues()
  {
    if (_values.isSelected())
    {
      return (List<ValidationValue>)_values.getValue();
    }
    return null;
  }
  @Override
  public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException
  {
    // Runs the inherited checks first; the SQL checks below only add to them.
    super.validateControls(skipRequiredFieldsValidation);
    
    if (_sql.isSelected())
    {
      try
      {
        String sql = (String)_sql.getValue();
        if (sql == null)
        {
          _sql.setErrorMessage(Message.VALUE_IS_REQUIRED);
          throw new ValidationException(Message.VALUE_IS_REQUIRED);
        }
        // The check is case-insensitive but does not trim, so 'Select id from t' passes while '
        // select id from t' with a leading space fails.
        if (sql.toLowerCase().startsWith("select") == false)
        {
          _sql.setErrorMessage(Message.ERROR);
          throw new ValidationException(Message.ONLY_ONE_SELECT_STATEMENT_CAN_BE_EXECUTED_FROM_HERE);
        }
        // Executes the statement and ignores the result, only to confirm that it runs against the
        // database.
        JDBCUtil.executeQuery((String)_sql.getValue());
      }
      catch (RMRuntimeException e)
      {
        // A runtime failure from the execution marks the control and is rethrown as a validation
        // error that wraps the cause.
        _sql.setErrorMessage(Message.ERROR);
        throw new ValidationException(e);
      }
    }
  }
}
