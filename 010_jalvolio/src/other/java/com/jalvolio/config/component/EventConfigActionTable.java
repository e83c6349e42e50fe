/*
 * Inline-editable table of event-configuration actions, with one row per action and columns for
 * target, property, category, sub-category and value. Each row builds an editor for a column the
 * first time it is asked for, then caches it. The editors are chained: a new target resets the
 * property choices, and a new property resets the value editor and shows the category pair only
 * for reference values. A new category reloads the sub-category options. getActions validates
 * every row, applies the table's changes and collects each row's action object into a list in row
 * order.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertySelectionMode;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.ComponentValueCellEditor;
import com.jalvolio.ui.misc.expression.PropertyCellEditor;
import com.jalvolio.ui.misc.expression.TargetCellEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class EventConfigActionTable extends BaseTable
{
    /**
     * The rows use _baseForm to resolve each action's target group or field, and _group is handed
     * to each value editor.
     */
    private BaseForm _baseForm;
    private Group _group;
    /**
     * Holds the list given to setActions, not a copy; getActions clears and refills that same
     * list.
     */
    private List<EventConfigAction> _actions;
    private ConfigurableForm _form;
    private FormControl _ctrl;
    private String _eventType;

    public EventConfigActionTable(BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, String eventType)
    {
        super(EventConfigAction.DEFINITION);
        _baseForm = baseForm;
        _form = form;
        _ctrl = ctrl;
        _group = group;
        _eventType = eventType;

        addColumn(EventConfigAction.TARGET_REF);
        addColumn(EventConfigAction.PROPERTY);
        addColumn(EventConfigAction.CATEGORY);
        addColumn(EventConfigAction.SUB_CATEGORY);
        addColumn(EventConfigAction.VALUE);

        setQueriesVisible(false);
        setSearchVisible(false);
        setQuickSearchVisible(false);
        setPagingBarVisible(false);
        setActionBarVisible(false);

        // FORM_EDIT mode is what makes each row build editors in getControl; in other modes rows
        // get no controls.
        setMode(TableMode.FORM_EDIT);
    }

    public BaseForm doInsert()
    {
        try
        {
            // Existing rows are validated first. On failure the error is shown and no row is
            // added.
            validateControls();
        }
        catch (ValidationException e)
        {
            new ErrorDialog(e).setVisible(true);
            return null;
        }
        // Changes are applied before the new row is added. The method returns null on both paths
        // and opens no separate form.
        applyChanges();
        Persistent newObject = createNewObject();
        setDefaults(newObject);
        TableRow row = null;
        row = new EventConfigActionTableRow<Persistent>(this, newObject);
        addRow(row);
        return null;
    }

    public void doDelete() throws ValidationException, PersistenceException
    {
        // Rows are only removed from the table. Because getActions rebuilds its list from the rows
        // that remain, removed actions drop out of its next result.
        List<TableRowInterval> intervals = getSelectionIntervals();
        removeRows(intervals);
    }

    public void setObjects(ObjectList<? extends Persistent> objects)
    {
        // A row is appended for each object, and rows already in the table stay.
        for (Persistent object : objects)
        {
            TableRow row = new EventConfigActionTableRow<Persistent>(this, object);
            addRow(row);
        }
    }

    public List<EventConfigAction> getActions() throws ValidationException
    {
        // Validation runs before changes are applied, so an invalid row aborts the call with
        // ValidationException before the list is touched.
        validateControls();
        applyChanges();
        if (_actions == null)
        {
            _actions = new ArrayList<EventConfigAction>();
        }
        else
        {
            _actions.clear();
        }
        // Example: with three rows, the list holds their three action objects in row order.
        int numRows = getRowCount();

        for (int i = 0; i < numRows; i++)
        {
            EventConfigActionTableRow row = (EventConfigActionTableRow) getRow(i);
            _actions.add((EventConfigAction) row.getObject());
        }
        return _actions;
    }

    public void validateControls() throws ValidationException
    {
        int numRows = getRowCount();
        // The first row that fails stops the loop with its ValidationException.
        for (int i = 0; i < numRows; i++)
        {
            EventConfigActionTableRow row = (EventConfigActionTableRow) getRow(i);
            row.validateControls();
        }
    }

    public void setActions(List<EventConfigAction> actions)
    {
        _actions = actions;
        // A null list adds no rows. A non-null list is kept as is and later reused by getActions.
        if (_actions != null)
        {
            for (EventConfigAction object : actions)
            {
                TableRow row = new EventConfigActionTableRow<EventConfigAction>(this, object);
                addRow(row);
            }
        }
    }

    /**
     * Row bound to one action object. Its controls come from getControl and are written back to
     * the object by applyChanges. The constructor is private, so only the enclosing table creates
     * rows.
     */
    public class EventConfigActionTableRow<E extends Persistent> extends ObjectTableRow<E>
    {
        private EventConfigActionTableRow(BaseTable table, E object)
        {
            super(table, table.getAttributes(), object);
        }

        public Component getControl(Attribute attribute)
        {
            FormControl ctrl = null;
            // Outside FORM_EDIT mode no control is built and null is returned. In that mode each
            // attribute's control is created once, stored in the row's map and reused after that.
            if (getTableMode() == TableMode.FORM_EDIT)
            {
                ctrl = (FormControl) getControlsByAttribute().get(attribute);
                if (ctrl == null)
                {
                    Object value = getObject().getValue(attribute);

                    if (attribute == EventConfigAction.TARGET_REF)
                    {
                        ctrl = new TargetCellEditor(_baseForm);
                        ctrl.setLabel(Message.TARGET);
                        ctrl.addActionListener(new BaseActionListener()
                        {
                            public void actionPerformed(ActionEvent e)
                            {
                                doTargetChanged();
                            }
                        });
                        // The initial target is the group or field on the base form that the
                        // action's stored reference names.
                        Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
                        ctrl.setValue(target);

                    }
                    else if (attribute == EventConfigAction.PROPERTY)
                    {
                        ctrl = new PropertyCellEditor(EventConfigPropertySelectionMode.ACTION);
                        ctrl.setLabel(Message.PROPERTY);
                        ctrl.addActionListener(new BaseActionListener()
                        {
                            public void actionPerformed(ActionEvent e)
                            {
                                doPropertyChanged();
                            }
                        });
                        Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);

                        ((PropertyCellEditor) ctrl).reset(target);
                        // Validation by reference category, query or SQL is shown as the single
                        // validation-values choice. applyChanges turns it back into the specific
                        // type through the value editor's validation type.
                        ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);
                        if (property == FormControl.VALIDATION_REFERENCE_CATEGORY || property == FormControl.VALIDATION_QUERY || property == FormControl.VALIDATION_SQL)
                        {
                            property = FormControl.VALIDATION_VALUES;
                        }
                        ctrl.setValue(property);
                    }
                    else if (attribute == EventConfigAction.VALUE)
                    {
                        ctrl = new ComponentValueCellEditor(_group, EventConfigPropertySelectionMode.ACTION);
                        ctrl.setLabel(Message.VALUE);
                        // The value editor is reset with the current property, target and stored
                        // value, so its input matches the chosen property.
                        Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
                        ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);
                        ((ComponentValueCellEditor) ctrl).reset(property, target, value);
                    }
                    else if (attribute == EventConfigAction.CATEGORY)
                    {
                        ctrl = new SelectControl();
                        ctrl.setLabel(EventConfigAction.CATEGORY.getFormLabel());
                        ctrl.setNullText(Message.N_A);

                        // Options are the distinct reference categories in category order, each
                        // labelled from its code. This query runs each time a row first builds the
                        // control.
                        AttributeQuery query = Reference.select(Reference.CATEGORY).orderBy(Reference.CATEGORY);
                        query.setDistinct(true);
                        for (Object category : query.execute())
                        {
                            String codeValue = category.toString();
                            ((SelectControl) ctrl).addOption(codeValue, StringUtil.createLabel(new Message(category.toString())));
                        }
                        ctrl.addActionListener(new BaseActionListener()
                        {
                            public void actionPerformed(ActionEvent e)
                            {
                                doCategoryChanged();
                            }
                        });
                        Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
                        ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);
                        // Category and sub-category are visible only when the property is the
                        // reference value. Otherwise they stay hidden and applyChanges skips them.
                        if (property != null && property == FormControl.REFERENCE_VALUE)
                        {
                            ctrl.setVisible(true);
                        }
                        else
                        {
                            ctrl.setVisible(false);
                        }
                        ctrl.setValue(value);

                    }
                    else if (attribute == EventConfigAction.SUB_CATEGORY)
                    {
                        ctrl = new SelectControl();
                        ctrl.setLabel(EventConfigAction.SUB_CATEGORY.getFormLabel());
                        Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
                        ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);
                        if (property != null && property == FormControl.REFERENCE_VALUE)
                        {
                            ctrl.setVisible(true);
                        }
                        else
                        {
                            ctrl.setVisible(false);
                        }
                        // Sub-category options are loaded only when the action already has a
                        // category; otherwise no reference category is set on the control.
                        String category = ((EventConfigAction) getObject()).getCategory();
                        if (category != null)
                        {
                            ((SelectControl) ctrl).setReferenceCategory(category);
                        }
                        ctrl.setValue(value);
                    }

                    else
                    {
                        // Any other column uses the attribute's default control, filled with the
                        // stored value.
                        ctrl = attribute.createDefaultControl();
                        ctrl.setValue(value);
                    }
                    ctrl.setMode(FormMode.EDIT);
                    // Every editor built here is in edit mode and marked required.
                    ctrl.setRequired(true);
                    getControlsByAttribute().put(attribute, ctrl);
                }
            }
            return ctrl;
        }

        protected void doCategoryChanged()
        {
            SelectControl categoryControl = (SelectControl) getControl(EventConfigAction.CATEGORY);
            SelectControl subcategoryControl = (SelectControl) getControl(EventConfigAction.SUB_CATEGORY);

            // With no category chosen, the sub-category list is emptied. With a category, the
            // current sub-category choice is cleared before that category's options are loaded.
            String category = (String) categoryControl.getValue();
            if (category == null)
            {
                subcategoryControl.removeAllOptions();
            }
            else
            {
                subcategoryControl.setValue(null);
                subcategoryControl.setReferenceCategory(category);
            }
        }

        protected void doTargetChanged()
        {
            TargetCellEditor targetCellEditor = getTargetCellEditor();
            Object obj = targetCellEditor.getSelectedValue();
            // An empty selection is ignored, and a selection that is not Configurable throws
            // RMRuntimeException.
            if (obj == null)
            {
                return;
            }
            if (obj instanceof Configurable)
            {

                PropertyCellEditor propertyEditor = getPropertyCellEditor();
                // The property editor is reset to the new target's properties, and the category
                // pair is hidden until doPropertyChanged selects the reference value.
                propertyEditor.reset((Configurable) obj);
                getControl(EventConfigAction.CATEGORY).setVisible(false);
                getControl(EventConfigAction.SUB_CATEGORY).setVisible(false);

            }
            else
            {

                throw new RMRuntimeException("Selected Object is not valid");
            }
        }

        private void doPropertyChanged()
        {
            TargetCellEditor targetCellEditor = getTargetCellEditor();
            // The target selection must be Configurable or null, and the property editor's value a
            // ConfigurableProperty or null, or the casts fail.
            Configurable target = (Configurable) targetCellEditor.getSelectedValue();
            PropertyCellEditor editor = getPropertyCellEditor();
            Object object = editor.getValue();
            ComponentValueCellEditor valueCellEditor = getValueCellEditor();
            // The value editor is reset with a null value, so a value entered for the old property
            // is discarded.
            valueCellEditor.reset((ConfigurableProperty) object, target, null);
            // Only the reference-value property shows category and sub-category; any other choice
            // hides both.
            if (ObjectUtil.equals(object, FormControl.REFERENCE_VALUE))
            {
                getControl(EventConfigAction.CATEGORY).setVisible(true);
                getControl(EventConfigAction.SUB_CATEGORY).setVisible(true);
            }
            else
            {
                getControl(EventConfigAction.CATEGORY).setVisible(false);
                getControl(EventConfigAction.SUB_CATEGORY).setVisible(false);
            }
        }

        protected TargetCellEditor getTargetCellEditor()
        {
            return (TargetCellEditor) getControl(EventConfigAction.TARGET_REF);
        }

        protected PropertyCellEditor getPropertyCellEditor()
        {
            return (PropertyCellEditor) getControl(EventConfigAction.PROPERTY);
        }

        protected ComponentValueCellEditor getValueCellEditor()
        {
            return (ComponentValueCellEditor) getControl(EventConfigAction.VALUE);
        }

        public void applyChanges()
        {

            for (Attribute attribute : getAttributes())
            {
                FormControl control = (FormControl) getControlsByAttribute().get(attribute);
                // Missing, hidden or read-only controls are skipped, so the object keeps its
                // stored value for those attributes, such as a hidden category.
                if (control == null || !control.isVisible() || !control.isEditable())
                {
                    continue;
                }
                Object value = control.getValue();
                if (attribute == EventConfigAction.TARGET_REF)
                {
                    if (value != null)
                    {
                        // A target is stored by its reference string, and no selection stores
                        // null.
                        getObject().setValue(attribute, ((Configurable) value).getRef());
                    }
                    else
                    {
                        getObject().setValue(attribute, null);
                    }
                }
                else if (attribute == EventConfigAction.PROPERTY)
                {
                    if (value != null)
                    {
                        if (value instanceof ConfigurableProperty)
                        {
                            String propertyName = ((ConfigurableProperty) value).getName();
                            // For validation values the stored name is the value editor's
                            // validation type when it has one, and the property's own name
                            // otherwise.
                            if (value instanceof ValidationValuesProperty)
                            {
                                String validationType = getValueCellEditor().getValidationType();
                                if (validationType != null)
                                {
                                    propertyName = validationType;
                                }
                            }
                            getObject().setValue(attribute, propertyName);
                        }
                        else
                        {
                            getObject().setValue(attribute, value.toString());
                        }
                    }
                    else
                    {
                        getObject().setValue(attribute, null);
                    }
                }
                else if (attribute == EventConfigAction.VALUE)
                {
                    // A null value leaves the stored value unchanged, whereas the target and
                    // property columns store null.
                    if (value != null)
                    {
                        // Types are tested in this order and the first match wins. Example: a Date
                        // one second past the epoch is stored as "1000", and a currency amount
                        // keeps only its amount text.
                        if (value instanceof Expression)
                        {
                            getObject().setValue(attribute, ((Expression) value).toXML());
                        }
                        else if (value instanceof PersistentProxy)
                        {
                            getObject().setValue(attribute, ((PersistentProxy) value).getKey().toString());
                        }
                        else if (value instanceof RuntimeParameter)
                        {
                            getObject().setValue(attribute, ((RuntimeParameter) value).getName());
                        }
                        else if (value instanceof Persistent)
                        {
                            getObject().setValue(attribute, ((Persistent) value).getPrimaryKey().toString());
                        }
                        else if (value instanceof Date)
                        {
                            getObject().setValue(attribute, String.valueOf(((Date) value).getTime()));
                        }
                        else if (value instanceof CurrencyAmount)
                        {
                            getObject().setValue(attribute, ((CurrencyAmount) value).getAmount().toString());
                        }
                        else if (value instanceof HyperlinkAction)
                        {
                            getObject().setValue(attribute, ((HyperlinkAction) value).toXML());
                        }
                        else
                        {
                            getObject().setValue(attribute, value.toString());
                        }
                    }
                }
                else
                {
                    // Category, sub-category and any other column store the control's value as it
                    // is.
                    getObject().setValue(attribute, value);
                }
            }
        }
    }
}
