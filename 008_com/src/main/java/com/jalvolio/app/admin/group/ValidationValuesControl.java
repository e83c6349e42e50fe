/*
 * Shows an attribute's current validation source as a popup control and lets the user change it in
 * a modal dialog holding a ValidationControlGroup. The constructor works out the displayed value
 * from its arguments, falling back to settings the group already stores for the attribute. It
 * bolds the label when the group reports that setting as modified, and seeds the dialog's form
 * with the same data. When the dialog closes with OK, the selected option's value goes to
 * notifyPopupClosed, with a chosen query reference turned back into its ObjectQuery.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupFormControl;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.util.ObjectUtil;

import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Extent;

/**
 * Provides a way to define a set of values for validation.
 */
public final class ValidationValuesControl extends PopupFormControl implements DialogListener
{
  private Group                                   _group;
  
  /**
   * Set when the attribute's type is a business object definition; dialogClosed needs it to
   * resolve a query reference, and without it a selected query closes with null.
   */
  private BusinessObjectDefinition<? extends Persistent> _bod;
  
  private ValidationValuesForm                    _form;
  
  private FormDialog                              _dialog;

  public ValidationValuesControl(Group group, FormControl ctrl, Attribute attribute, String query, String referenceCategory, String sql, List<ValidationValue> values)
  {
    super(Message.VALIDATION_VALUES, false);

    _group = group;
    if (attribute != null && attribute.getType() instanceof BusinessObjectDefinition)
    {
      _bod = (BusinessObjectDefinition<? extends Persistent>)attribute.getType();
    }

    // Records whether the group reports the chosen property as changed for ctrl; it stays false
    // when ctrl is null.
    boolean modified = false;
    
    Object value = null;
    // Priority is values, then query, then reference category, then SQL; only the first non-null
    // argument sets the value.
    if (values != null)
    {
      value = values;
      if (ctrl != null)
      {
        modified = group.isModified(ctrl, FormControl.VALIDATION_VALUES);
      }
    }
    else if (query != null)
    {
      if (attribute != null)
      {
        Type type = attribute.getType();
        if (type instanceof BusinessObjectDefinition)
        {
          BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)type;
          for (ObjectQuery<? extends Persistent> aQuery : group.getQueries(bod))
          {
            // A query is shown as its matching ObjectQuery; if no query of the type has this
            // reference, value stays null and the fallback below runs.
            if (ObjectUtil.equals(aQuery.getRef(), query))
            {
              value = aQuery;
              break;
            }
          }
        }
      }
      if (ctrl != null)
      {
        modified = group.isModified(ctrl, FormControl.VALIDATION_QUERY);
      }
    }
    else if (referenceCategory != null)
    {
      value = referenceCategory;
      if (ctrl != null)
      {
        modified = group.isModified(ctrl, FormControl.VALIDATION_REFERENCE_CATEGORY);
      }
    }
    else if (sql != null)
    {
      value = sql;
      if (ctrl != null)
      {
        modified = group.isModified(ctrl, FormControl.VALIDATION_SQL);
      }
    }

    // Nothing usable came from the arguments, so the group's stored settings for the attribute's
    // definition are read in the order values, query, reference category, SQL. The matching
    // argument is also updated so the form below starts from the same data.
    if (value == null)
    {
      AttributeDefinition attrDefn = null;
      if (attribute != null)
      {
        if (attribute instanceof AttributeDefinition)
        {
          attrDefn = (AttributeDefinition)attribute;
        }
        else if (attribute instanceof AttributePath)
        {
          // For an attribute path, the definition at its right end is the one looked up.
          attrDefn = (AttributeDefinition)((AttributePath)attribute).getRight();
        }
      }

      if (attrDefn != null)
      {
        if (group.getValue(attrDefn, AttributeDefinition.VALIDATION_VALUES) != null)
        {
          value = group.getValue(attrDefn, AttributeDefinition.VALIDATION_VALUES);
          values = (List<ValidationValue>)value;
        }
        else if (group.getValue(attrDefn, AttributeDefinition.VALIDATION_QUERY) != null)
        {
          String queryRef = (String)group.getValue(attrDefn, AttributeDefinition.VALIDATION_QUERY);
          
          Type type = attribute.getType();
          if (type instanceof BusinessObjectDefinition)
          {
            _bod = (BusinessObjectDefinition)type;
            for (ObjectQuery<? extends Persistent> aQuery : group.getQueries(_bod))
            {
              if (ObjectUtil.equals(aQuery.getRef(), queryRef))
              {
                value = aQuery;
                break;
              }
            }
          }
          // The raw reference is kept for the form even when no ObjectQuery matched.
          query = queryRef;
        }
        else if (group.getValue(attrDefn, AttributeDefinition.VALIDATION_REFERENCE_CATEGORY) != null)
        {
          value = group.getValue(attrDefn, AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
          referenceCategory = (String)value;
        }
        else if(group.getValue(attrDefn, AttributeDefinition.VALIDATION_SQL) != null)
        {
          value = group.getValue(attrDefn, AttributeDefinition.VALIDATION_SQL);
          sql = (String)value;
        }
      }
    }

    // An empty value is displayed with the default text.
    setNullText(Message.DEFAULT);
    setValue(value);
    if (modified)
    {
      setLabelFont(BaseFont.DEFAULT_BOLD);
    }

    // The form and dialog are built once here and reused by every popup.
    _form = new ValidationValuesForm(group, ctrl, query, referenceCategory, sql, values);

    _dialog = new FormDialog(_form, Buttons.OK_CANCEL, true);
    _dialog.setTitle("Edit Validation Values");
    _dialog.setModal(true);
    _dialog.setWidth(new Extent(500));
    _dialog.setHeight(new Extent(300));
    _dialog.addListener(this);
  }

  @Override
  public void doPopup()
  {
    // Clears the form's closed state before the same dialog is shown again.
    _form.resetIsClosed();
    _dialog.setVisible(true);
  }

  @Override
  public void dialogClosed(BaseDialog dialog)
  {
    // Cancel leaves the current value untouched and sends no notification.
    if (!dialog.isCanceled())
    {
      Object value = null;
      // Options are read in the same order as in the constructor. A selected query yields its
      // ObjectQuery; the other options yield the control's raw value.
      if (_form._ctrlGroup._values.isSelected())
      {
        value = _form._ctrlGroup._values.getValue();
      }
      else if (_form._ctrlGroup._query.isSelected())
      {
        if (_bod != null)
        { 
          String queryRef = (String) _form._ctrlGroup._query.getValue();
          for (ObjectQuery<? extends Persistent> aQuery : _group.getQueries(_bod))
          {
            if (ObjectUtil.equals(aQuery.getRef(), queryRef))
            {
              value = aQuery;
              break;
            }
          }
        }
      }
      else if (_form._ctrlGroup._referenceCategory.isSelected())
      {
        value = _form._ctrlGroup._referenceCategory.getValue();
      }
      else if (_form._ctrlGroup._sql.isSelected())
      {
        value = _form._ctrlGroup._sql.getValue();
      }

      notifyPopupClosed(value);
    }
  }

  public static final class ValidationValuesForm extends PlainForm
  {
    private ValidationControlGroup _ctrlGroup;

    private ValidationValuesForm(Group group, FormControl ctrl, String query, String referenceCategory, String sql, List<ValidationValue> values)
    {
      // ctrl is passed as the configurable, so the group takes its attribute and control type from
      // this form control; a null ctrl takes the group's no-configurable path.
      _ctrlGroup = new ValidationControlGroup(group, ctrl, query, referenceCategory, sql, values);      
      addGroup(_ctrlGroup);
      setTitle(Message.EDIT_VALIDATION_VALUES);
    }

    public ValidationControlGroup getValidationControlGroup()
    {
      return _ctrlGroup;
    }
  }

  public ValidationValuesForm getValidationValuesForm()
  {
    return _form;
  }
  /**
   * Returns the key of the first selected option whose value is non-null, checked in the order
   * values, query, reference category, SQL, or null when there is none. Three of these keys are
   * the strings the group's constructor accepts as a validation type.
   */
  public String getValidationType()
  {
    if(getValidationValuesForm().getValidationControlGroup().getValues() != null)
    {
      return "validationValues";
    }
    else if(getValidationValuesForm().getValidationControlGroup().getQuery() != null)
    {
      return "validationQuery";
    }
    else if(getValidationValuesForm().getValidationControlGroup().getReferenceCategory() != null)
    {
      return "validationReferenceCategory";
    }
    else if(getValidationValuesForm().getValidationControlGroup().getSQL() != null)
    {
      return "validationSql";
    }
    return null;
  }
}
