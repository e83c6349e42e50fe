/*
 * Form for defining a new derived attribute on a top-level business object. The user picks the
 * object and enters a display name and a formula, using a text field that can insert attribute
 * names. Changing the object rebuilds the formula field's attribute tree and clears the formula.
 * saveChanges checks the name against existing attributes and rejects an empty formula. It then
 * creates the attribute through CalculatedAttributeFactory, records its settings on the default
 * role's group, commits them and adds the attribute to the object definition. Passing an existing
 * attribute is rejected in the constructor, so the form only creates attributes.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CalculatedAttribute;
import com.jalvolio.metadata.CalculatedAttributeFactory;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Form for defining a calculated attribute on a business object.
 */
class CalculatedAttributeForm extends PlainForm
{

  private SelectControl _bod;

  private CalculatedAttribute _attribute;

  private TextFieldControl _name;

  private TextFieldAttributeControl _formula;

  /**
   * Set to true only by the single-argument constructor, after the delegated constructor has run;
   * saveChanges uses it to decide whether to check the name and record the full set of settings.
   */
  private boolean _new = false;

  /**
   * @param bod
   */
  CalculatedAttributeForm(BusinessObjectDefinition< ? extends Persistent> bod)
  {
    this(bod, null);
    _new = true;
  }

  CalculatedAttributeForm(BusinessObjectDefinition< ? extends Persistent> bod, CalculatedAttribute attribute)
  {
    super();

    _attribute = attribute;

    // Any non-null attribute throws here, before any control is built.
    if (attribute != null)
      throw new UnsupportedOperationException();

    setPreferredWidth(500);
    setPreferredHeight(300);

    addGroup(MessageReport.CALCULATED_ATTRIBUTE, 1);

    _bod = new SelectControl(Message.BUSINESS_OBJECT, true);
    // The null option is hidden, so the user can only pick one of the listed top-level business
    // objects.
    _bod.setDisplayNullOption(false);
    for (BusinessObjectDefinition< ? extends Persistent> aBod : Application.getInstance().getTopLevelBusinessObjects())
    {
      _bod.addOption(aBod, aBod.getName());
    }

    if (attribute != null)
      bod = attribute.getDeclaredBy();

    _bod.setValue(bod);

    _bod.addActionListener(new BaseActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
            doBusinessObjectChanged();
          }
        });

    addControl(_bod);

    _name = new TextFieldControl(Message.NAME, true);
    addControl(_name);

    // The formula field starts with the given object's attribute tree, and attribute names are
    // inserted without surrounding brackets, as in the examples below.
    _formula = new TextFieldAttributeControl(MessageCommon.FORMULA, true, bod, new DerivedFromAttributeChildFactory());
    _formula.setWrapAttributesWithBrackets(false);
    addControl(_formula);

    if (attribute != null)
    {
      _bod.setValue(attribute.getDeclaredBy());
      _bod.setEditable(false);

      _name.setValue(attribute.getFormLabel().getTranslatedText());
      _name.setEditable(false);

      _formula.setValue(attribute.getMapping());
    }

    //Examples
    Column examples = new Column();
    BaseLabel l = new BaseLabel(MessageReport.EXAMPLES);
    l.setFont(BaseFont.DEFAULT_BOLD_ITALIC);
    examples.add(l);

    addExample(examples, "day(creationDate)");
    addExample(examples, "month(creationDate)");
    addExample(examples, "quarter(creationDate)");
    addExample(examples, "year(creationDate)");
    addExample(examples, "orderCompletionDate - creationDate");

    addControl(examples);
  }

  private void doBusinessObjectChanged()
  {
    BusinessObjectDefinition< ? extends Persistent> bod = (BusinessObjectDefinition< ? extends Persistent>) _bod.getValue();

    _formula.setTree(new AttributeTree(bod, new DerivedFromAttributeChildFactory()));
    _formula.setValue(null);
  }

  private static void addExample(Column examples, String example)
  {
    BaseLabel l = new BaseLabel(example);
    l.setFont(BaseFont.DEFAULT_ITALIC);
    ColumnLayoutData cld = new ColumnLayoutData();
    // Indents each example 20 pixels from the left, under the bold heading.
    cld.setInsets(new Insets(20, 0, 0, 0));
    l.setLayoutData(cld);
    examples.add(l);
  }

  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException
  {
    BusinessObjectDefinition< ? extends Persistent> bod = (BusinessObjectDefinition< ? extends Persistent>) _bod.getValue();

    String name = (String) _name.getValue();
    Message label = null;
    // Only for a new attribute: a blank name fails first. The trimmed name is then compared,
    // ignoring case, against each attribute's name and against the translated and untranslated
    // text of its form and column labels. The first match rejects the save.
    if (_new)
    {
      if (name == null || name.trim().length() == 0)
      {
        Message error = Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args("Name");
        _name.setErrorMessage(error);
        throw new ValidationException(error);
      }
      name = name.trim();

      {
        Attribute existing = null;

        //reject names matching an attribute's name, form label or column label.
        for (Attribute attribute : bod.getAttributes())
        {
          if (attribute.getName().equalsIgnoreCase(name))
          {
            existing = attribute;
            break;
          }

          Message formLabel = attribute.getFormLabel();
          if (formLabel != null)
          {
            if (formLabel.getUnTranslatedText().equalsIgnoreCase(name))
            {
              existing = attribute;
              break;
            }

            if (formLabel.getTranslatedText().equalsIgnoreCase(name))
            {
              existing = attribute;
              break;
            }
          }

          Message columnLabel = attribute.getColumnLabel();
          if (columnLabel != null)
          {
            if (columnLabel.getUnTranslatedText().equalsIgnoreCase(name))
            {
              existing = attribute;
              break;
            }
            else if (columnLabel.getTranslatedText().equalsIgnoreCase(name))
            {
              existing = attribute;
              break;
            }
          }
        }
        // Unlike the blank-name case, this error is not shown on the name field.
        if (existing != null)
          throw new ValidationException(MessageReport.AN_ATTRIBUTE_WITH_THIS_NAME_ALREADY_EXISTS);
      }

      _name.clearErrorMessage();
      // The typed name becomes the label, while the internal name becomes "a" followed by the
      // current time in milliseconds.
      label = new Message(name);
      name = "a" + System.currentTimeMillis();
    }

    String formula = (String) _formula.getValue();
    // A blank formula is rejected and marked on the field; otherwise the formula is trimmed before
    // use.
    if (formula == null || formula.trim().length() == 0)
    {
      Message error = Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args("Formula");
      _formula.setErrorMessage(error);
      throw new ValidationException(error);
    }
    formula = formula.trim();

    _formula.clearErrorMessage();

    _attribute = CalculatedAttributeFactory.getInstance().createAttribute(bod, name, label, formula);

    Group group = DefaultRole.getInstance();

    // A new attribute gets a reference made from the object's reference and the generated name,
    // for example "Order.a123", and is marked non-base; each of its settings is then recorded on
    // the default role's group.
    if (_new)
    {
      String ref = bod.getRef() + "." + name;
      _attribute.setRef(ref);
      _attribute.setBase(false);

      setValue(group, _attribute, AttributeDefinition.ALLOWED, Boolean.valueOf(true));
      setValue(group, _attribute, AttributeDefinition.COLUMN_LABEL, _attribute.getColumnLabel());
      setValue(group, _attribute, AttributeDefinition.FORM_LABEL, _attribute.getFormLabel());
      setValue(group, _attribute, AttributeDefinition.FORMAT, _attribute.getFormat());
      setValue(group, _attribute, AttributeDefinition.MAPPING_TYPE, MappingType.DERIVED);
      setValue(group, _attribute, AttributeDefinition.NAME, _attribute.getName());
      setValue(group, _attribute, AttributeDefinition.SORTABLE, Boolean.valueOf(_attribute.isSortable()));
      setValue(group, _attribute, AttributeDefinition.TYPE, _attribute.getType());

    }
    // The mapping is recorded whether or not the attribute is new.
    setValue(group, _attribute, AttributeDefinition.MAPPING, formula);

    // Settings are committed before the attribute is added to the business object definition, so a
    // commit that throws leaves the definition unchanged.
    group.commit();

    if (_new)
    {
      bod.addAttribute(_attribute);
    }

    super.saveChanges();
  }

  /**
   * Thin wrapper over Group.setValue that keeps the long series of calls above short.
   */
  private static void setValue(Group group, Configurable configurable, ConfigurableProperty property, Object value)
  {
    group.setValue(configurable, property, value);
  }
}
