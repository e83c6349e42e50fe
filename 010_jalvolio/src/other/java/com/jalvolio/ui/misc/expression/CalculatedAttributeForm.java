/*
 * Form for defining a new calculated attribute on a chosen top-level business object definition.
 * The user picks the definition, a display name and a formula. The formula is built from
 * attributes through a derived-from attribute tree, which is rebuilt, with the formula cleared,
 * whenever the definition changes. saveChanges checks both fields, rejects names already used by
 * an attribute of the definition, creates the attribute through CalculatedAttributeFactory,
 * records its configuration in the default role's group, commits it and then adds the attribute to
 * the definition. Passing an existing attribute to the constructor throws
 * UnsupportedOperationException.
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

class CalculatedAttributeForm extends PlainForm {

    private SelectControl _bod;
    private CalculatedAttribute _attribute;
    private TextFieldControl _name;
    private TextFieldAttributeControl _formula;
    /**
     * True only for forms made by the create constructor; saveChanges does the name checks, the
     * generated name and the configuration setup only when it is set.
     */
    private boolean _new = false;

    /**
     * Creates a new CalculatedAttributeForm for create
     */
    CalculatedAttributeForm(BusinessObjectDefinition<? extends Persistent> bod) {
        this(bod, null);
        // Set after the delegated constructor has built all the controls.
        _new = true;
    }
    
    /**
     * Creates a new CalculatedAttributeForm for edit
     */
    CalculatedAttributeForm(BusinessObjectDefinition<? extends Persistent> bod, CalculatedAttribute attribute) {
        _attribute = attribute;
        
        // editing calculated attributes is not supported
        if (attribute != null) {
            throw new UnsupportedOperationException();
        }

        setPreferredWidth(500);
        setPreferredHeight(300);

        addGroup(MessageReport.CALCULATED_ATTRIBUTE, 1);
        
        _bod = new SelectControl(Message.BUSINESS_OBJECT, true);
        _bod.setDisplayNullOption(false);
        // Only top-level business objects are offered, and the null option is hidden.
        for (BusinessObjectDefinition aBod : Application.getInstance().getTopLevelBusinessObjects()) {
            _bod.addOption(aBod);
        }
        if (attribute != null) {
            bod = (BusinessObjectDefinition<? extends Persistent>) attribute.getDeclaredBy();
        }
            
        // Preselects the definition passed in, which also seeds the formula's attribute tree
        // below.
        _bod.setValue(bod);
        _bod.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CalculatedAttributeForm.this.doBusinessObjectChanged();
            }
        });
        addControl(_bod);
         
        _name = new TextFieldControl(Message.NAME, true);
        addControl(_name);
        
        _formula = new TextFieldAttributeControl(MessageCommon.FORMULA, true, bod, new DerivedFromAttributeChildFactory());
        // Attribute names are inserted into the formula without surrounding brackets, matching the
        // example formulas shown below.
        _formula.setWrapAttributesWithBrackets(false);
        addControl(_formula);
       
        // for now, edit not supported.
        if (attribute != null) {
            _bod.setValue(attribute.getDeclaredBy());
            _bod.setEditable(false);
            
            _name.setValue(attribute.getFormLabel().getTranslatedText());
            _name.setEditable(false);
            
            _formula.setValue(attribute.getMapping());
        }

        // examples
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

    /**
     * Rebuilds the formula's attribute tree for the newly selected definition and clears the
     * formula, because its attributes were picked from the old definition.
     */
    private void doBusinessObjectChanged() {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) _bod.getValue();
        _formula.setTree(new AttributeTree(bod, new DerivedFromAttributeChildFactory()));
        _formula.setValue(null);
    }
    
    /**
     * Adds one italic label with a left inset of 20 to the examples column.
     */
    private static void addExample(Column examples, String example) {
        BaseLabel l = new BaseLabel(example);
        l.setFont(BaseFont.DEFAULT_ITALIC);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(20, 0, 0, 0));
        l.setLayoutData(cld);
        examples.add(l);
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        BusinessObjectDefinition<? extends Persistent> bod;
        bod = (BusinessObjectDefinition<? extends Persistent>) _bod.getValue();
        String name = (String) _name.getValue();
        Message label = null;
        if (_new) {
            // A blank or whitespace-only name fails and is marked on the name field; otherwise the
            // name is trimmed before the checks below.
            if (name == null || name.trim().length() == 0) {
                Message error = Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args("Name");
                _name.setErrorMessage(error);
                throw new ValidationException(error);
            } else {
                name = name.trim();
            }
            
            // ensure that neither the name nor the form or column label is already used
            // within the selected BOD.
            Attribute existing = null;
            // Matches the trimmed name case-insensitively against each attribute's name and
            // against its form and column labels, both untranslated and translated; the first hit
            // stops the scan. Example: the name total clashes with an attribute whose column label
            // reads Total.
            for (Attribute attribute : bod.getAttributes()) {
                if (attribute.getName().equalsIgnoreCase(name)) {
                    existing = attribute;
                    break;
                }
                Message formLabel = attribute.getFormLabel();
                if (formLabel != null && (formLabel.getUnTranslatedText().equalsIgnoreCase(name) || formLabel.getTranslatedText().equalsIgnoreCase(name))) {
                    existing = attribute;
                    break;
                }
                Message columnLabel = attribute.getColumnLabel();
                if (columnLabel != null && (columnLabel.getUnTranslatedText().equalsIgnoreCase(name) || columnLabel.getTranslatedText().equalsIgnoreCase(name))) {
                    existing = attribute;
                    break;
                }
            }
            
            if (existing != null) {
                throw new ValidationException(MessageReport.AN_ATTRIBUTE_WITH_THIS_NAME_ALREADY_EXISTS);
            }
            
            _name.clearErrorMessage();
            // The typed name becomes only the display label. The attribute's real name is the
            // letter a followed by the current time in milliseconds, so it never depends on user
            // text.
            label = new Message(name);
            name = "a" + System.currentTimeMillis();
        }
        
        String formula = (String) _formula.getValue();

        // The formula gets the same blank check and is then trimmed before it is stored.
        if (formula == null || formula.trim().length() == 0) {
            Message error = Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args("Formula");
            _formula.setErrorMessage(error);
            throw new ValidationException(error);
        } else {
            formula = formula.trim();        
        }
        
        _formula.clearErrorMessage();
       
        // at this point, we know that all required fields have valid values
        
        _attribute = CalculatedAttributeFactory.getInstance().createAttribute(bod, name, label, formula);
        Group group = DefaultRole.getInstance();
        if (_new) {          
            // The reference is the definition's reference and the generated name, joined by a dot.
            String ref = bod.getRef() + "." + name;
            _attribute.setRef(ref);
            _attribute.setBase(false);
            // Each property is copied from the factory-built attribute into the default role's
            // configuration; the attribute is marked allowed and its mapping type is forced to
            // DERIVED.
            setValue(group, _attribute, AttributeDefinition.ALLOWED, Boolean.valueOf(true));
            setValue(group,_attribute, AttributeDefinition.COLUMN_LABEL, _attribute.getColumnLabel());
            setValue(group,_attribute, AttributeDefinition.FORM_LABEL, _attribute.getFormLabel());
            setValue(group,_attribute, AttributeDefinition.FORMAT, _attribute.getFormat());
            setValue(group,_attribute, AttributeDefinition.MAPPING_TYPE, MappingType.DERIVED);
            setValue(group,_attribute, AttributeDefinition.NAME, _attribute.getName());
            setValue(group,_attribute, AttributeDefinition.SORTABLE, Boolean.valueOf(_attribute.isSortable()));
            setValue(group,_attribute, AttributeDefinition.TYPE, _attribute.getType());
        }
        // The formula is stored as the mapping whether or not the attribute is new.
        setValue(group,_attribute, AttributeDefinition.MAPPING, formula);        
        // Committed before the attribute is added to the definition, so a failing commit stops the
        // attribute from being added.
        group.commit();
        if (_new) {
            bod.addAttribute(_attribute);
        }
        // The form's own save runs last, after the attribute has been registered.
        super.saveChanges();
    }

    private static void setValue(Group group, Configurable configurable, ConfigurableProperty property, Object value) {
        group.setValue(configurable, property, value);
    }
}
