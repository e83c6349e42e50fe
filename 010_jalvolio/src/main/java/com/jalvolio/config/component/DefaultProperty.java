/*
 * Describes the default value of a component and builds the form control used to edit it. String
 * conversion is inherited unchanged. createControl first finds the attribute behind the
 * configurable, then picks a control: a plain text field when there is no attribute; read-only
 * fields for collections, key attributes and audit attributes; a today option for dates. Otherwise
 * it offers a choice list driven by validation settings, and falls back to the attribute's own
 * default control.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

public class DefaultProperty extends StringProperty
{
    /**
     * Logs failures to load a validation SQL query into a select control.
     */
    private static final Logger s_log = Logger.getLogger(DefaultProperty.class.getName());

    public DefaultProperty(String componentType)
    {
        super(componentType, "default");
    }

    /**
     * Returns the value as a String
     */
    public String toString(Object value)
    {
        // Every branch delegates to the superclass, so null, currency amounts and other values all
        // get StringProperty's conversion.
        String s = null;
        if (value == null)
        {
            s = super.toString(value);
        }
        else if (value instanceof CurrencyAmount)
        {
            s = super.toString(value);
        }
        else
        {
            s = super.toString(value);
        }
        return s;
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        // Conversion of configured text is likewise left to StringProperty.
        return super.toValue(configured, currentValue);
    }

    public FormControl createControl(Group group, Configurable configurable)
    {
        // The attribute comes from the configurable itself when it is an attribute definition, or
        // from the control it is bound to; any other configurable, or a control without an
        // attribute, leaves it null.
        Attribute attribute = null;
        if (configurable instanceof AttributeDefinition)
        {
            attribute = (AttributeDefinition)configurable;
        }
        else if (configurable instanceof FormControl)
        {
            attribute = ((FormControl)configurable).getAttribute();
        }

        FormControl ctrl = null;
        if (attribute == null)
        {
            // Without an attribute there is nothing to base a typed control on, so a plain
            // optional text field is used, shown blank when unset.
            ctrl = new TextFieldControl(Message.DEFAULT, false);
            ctrl.setNullText(Message.BLANK);
        }
        else if (attribute.isCollection())
        {
            // Collection attributes get a read-only field showing N/A, so no default can be
            // entered for them.
            ctrl = new TextFieldControl(Message.DEFAULT, false);
            ctrl.setNullText(Message.N_A);
            ctrl.setEditable(false);
        }
        else if (attribute.isPartOfKey() || (attribute.getName() != null && (attribute.getName().equalsIgnoreCase("creationDate") || 
                                                                             attribute.getName().equalsIgnoreCase("modificationDate") || 
                                                                             attribute.getName().equalsIgnoreCase("createdBy") || 
                                                                             attribute.getName().equalsIgnoreCase("modifiedBy"))))
        {
            // key and audit attributes are assigned automatically
            ctrl = new TextFieldControl(Message.DEFAULT, false);
            // The audit names match ignoring case, so an attribute called CreatedBy is also shown
            // read-only.
            ctrl.setNullText(Message.ASSIGNED_AUTOMATICALLY);
            ctrl.setEditable(false);
        }
        else if (attribute.isDate())
        {
            //dates just get a drop box with "today" option
            SelectControl select = new SelectControl(Message.DEFAULT, false, SimpleType.STRING);
            select.addOption(RuntimeParameter.TODAY.getName(), RuntimeParameter.TODAY.getLabel());
            select.setInvalidOptionMode(SelectControl.INVALID_OPTION_IGNORE);
            ctrl = select;
        }
        else
        {
            // Validation settings are gathered first, because they decide which kind of choice
            // control is offered.
            List<ValidationValue> validationValues = null;

            String queryRef = null;
            String referenceCategory = null;
            String sql = null;

            if (configurable instanceof FormControl)
            {
                // Each setting is looked up through the given group for this control.
                validationValues = (List<ValidationValue>)group.getValue(configurable, FormControl.VALIDATION_VALUES);
                queryRef = (String)group.getValue(configurable, FormControl.VALIDATION_QUERY);
                referenceCategory = (String)group.getValue(configurable, FormControl.VALIDATION_REFERENCE_CATEGORY);
                sql = (String)group.getValue(configurable, FormControl.VALIDATION_SQL);

                // The attribute's definition supplies the settings only when all four control
                // settings are absent; a single setting on the control, such as a query ref, hides
                // every attribute setting.
                if (validationValues == null && queryRef == null && referenceCategory == null && sql == null)
                {
                    // the control has no validation settings, so fall back to those of the attribute
                    if (attribute != null)
                    {
                        AttributeDefinition attrDefn = null;
                        if (attribute instanceof AttributeDefinition)
                        {
                            attrDefn = (AttributeDefinition)attribute;
                        }
                        else if (attribute instanceof AttributePath)
                        {
                            // For an attribute path the settings come from the definition at its
                            // right-hand end.
                            attrDefn = (AttributeDefinition)((AttributePath)attribute).getRight();
                        }

                        validationValues = (List<ValidationValue>)group.getValue(attrDefn, AttributeDefinition.VALIDATION_VALUES);
                        queryRef = (String)group.getValue(attrDefn, AttributeDefinition.VALIDATION_QUERY);
                        referenceCategory = (String)group.getValue(attrDefn, AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
                        sql = (String)group.getValue(attrDefn, AttributeDefinition.VALIDATION_SQL);
                    }
                }
            }
            else if (configurable instanceof AttributeDefinition)
            {
                validationValues = (List<ValidationValue>)group.getValue(configurable, AttributeDefinition.VALIDATION_VALUES);
                queryRef = (String)group.getValue(configurable, AttributeDefinition.VALIDATION_QUERY);
                referenceCategory = (String)group.getValue(configurable, AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
                sql = (String)group.getValue(configurable, AttributeDefinition.VALIDATION_SQL);
            }

            // The settings are tried in a fixed order: a non-empty value list wins over a query
            // ref, which wins over a reference category, which wins over SQL. An empty value list
            // counts as absent.
            if (validationValues != null && !validationValues.isEmpty())
            {
                // we have validation values
                SelectControl select = new SelectControl(Message.DEFAULT, false);
                for (ValidationValue validationValue : validationValues)
                {
                    // Each validation value supplies the stored option value and its display text.
                    select.addOption(validationValue.getValue(), validationValue.getDisplayValue());
                }
                select.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);
                ctrl = select;
            }
            else if (queryRef != null)
            {
                // The query path applies only when the attribute's type is a business object; for
                // any other type ctrl stays null and the attribute's default control is used
                // below.
                Type type = attribute.getType();
                if (type instanceof BusinessObjectDefinition)
                {
                    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)type;
                    ObjectQuery<? extends Persistent> query = null;
                    // The named query is looked up by ref among the business object's queries; if
                    // none matches, the popup keeps just the row-level security.
                    for (ObjectQuery<? extends Persistent> aQuery : bod.getQueries())
                    {
                        if (ObjectUtil.equals(queryRef, aQuery.getRef()))
                        {
                            query = aQuery;
                            break;
                        }
                    }

                    // we have a query ref
                    PopupListControl popup = new PopupListControl(Message.DEFAULT, false, bod);
                    ObjectQuery<? extends Persistent> rls = bod.getRowLevelSecurity();
                    if (query != null && query.getWhere() != null)
                    {
                        // The query's where clause is ANDed onto the row-level security, so the
                        // popup offers only rows that pass both.
                        rls = rls.and(query.getWhere());
                    }
                    popup.setRowLevelSecurity(rls);
                    ctrl = popup;
                }
            }
            else if (referenceCategory != null)
            {
                SelectControl select = new SelectControl(Message.DEFAULT, false);
                select.setReferenceCategory(referenceCategory);
                select.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);
                ctrl = select;
            }
            else if (sql != null)
            {
                SelectControl select = new SelectControl(Message.DEFAULT, false);
                try
                {
                    // A failing SQL query is logged and the select is still used with whatever
                    // options it holds.
                    select.setQuery(sql);
                }
                catch (Throwable t)
                {
                    s_log.error(t);
                }
                select.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);
                ctrl = select;
            }

            // get a default instance for the control
            if (ctrl == null)
            {
                // Reached when no validation setting produced a control; the attribute's own
                // default control is reused but relabelled and made optional and editable, so a
                // default can be left empty.
                ctrl = attribute.createDefaultControl();
               
                if (ctrl instanceof TextAreaControl)
                {
                    // a text area is replaced by a text field for editing the default value
                    ctrl = ((TextAreaControl)ctrl).createTextFieldControl();
                }
                ctrl.setLabel(Message.DEFAULT);
                ctrl.setRequired(false);
                ctrl.setEditable(true);
                ctrl.setNullText(Message.NONE);
            }
        }
        return ctrl;
    }
}
