/*
 * Provides the editor for the value cell of one sub expression condition: a FormControl wrapping
 * an inner control that reset swaps out whenever the attribute or operator changes. It starts as a
 * plain text field; reset picks a set list, bulk search popup, multi-select popup, text field or
 * the attribute's own control, then installs it with setControl. Value reads, writes and
 * validation go to the current inner control, and a render id passed to associateTableComponent is
 * kept so each replacement control is associated again. For IN and NOT IN on attributes with
 * options, the nested IsInTheSetControl opens an IsInTheSetEditor with one selectable row per
 * option and stores the chosen option codes as a list.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectPopupControl;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.form.control.MultipleOptionControl;
import com.jalvolio.ui.form.control.Null;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Extent;

/**
 * Cell editor for the value of a sub expression.
 *
 *
 */
class ValueCellEditor extends FormControl {

    /**
     * Offered as extra options for user-typed attributes; it is iterated without a null check, so
     * it must be non-null when such an attribute gets a multiple-option control.
     */
    private List<RuntimeParameter> _runtimeParameters;

    /**
     * The control that actually edits and holds the value; each reset that receives an Attribute
     * or RuntimeParameter replaces it.
     */
    private FormControl _actualCtrl;
    /**
     * Operator from the latest reset; it decides between the set, multi-select and single-value
     * controls.
     */
    private Operator _operator;
    /**
     * Null when built with the one-argument constructor; only a
     * DefaultAttributeTreeNodeChildFactory turns on the advanced search handling of popup lists.
     */
    private AttributeTreeNodeChildFactory _childFactory;
    /**
     * When this control is rendered, the table component should be associated with the actual control as it was not
     * done at initialize time.
     */
    private String _associatedRenderId;

    /**
     * Constructor.
     *
     * @param runtimeParameters
     */
    ValueCellEditor(List<RuntimeParameter> runtimeParameters) {
        // With no child factory, popup list tables are never switched to POPUP_LIST mode by reset.
        this(runtimeParameters, null);
    }

    /**
     * Constructor.
     *
     * @param runtimeParameters
     * @param childFactory
     */
    ValueCellEditor(List<RuntimeParameter> runtimeParameters, AttributeTreeNodeChildFactory childFactory) {
        // Starts as a plain text field so the cell can be edited before any attribute is chosen.
        super(ControlType.TEXT_FIELD, new TextFieldControl(), Message.BLANK, false);
        this._runtimeParameters = runtimeParameters;
        this._childFactory = childFactory;
        // Keeps the text field handed to super as the first inner control, so value calls work
        // before the first reset.
        _actualCtrl = (FormControl)getControl();
        _actualCtrl.setMode(FormMode.EDIT);
        setMode(FormMode.EDIT);
    }

    /**
     * An object that is neither an Attribute nor a RuntimeParameter, null included, keeps the
     * current inner control, which is still made editable, associated and installed again. The old
     * value is not carried over; SubExpressionTableRow clears the cell's value after calling this.
     */
    void reset(Object object, Operator operator) {
        this._operator = operator;
        if (object instanceof Attribute) {
            Attribute attribute = (Attribute)object;
            _actualCtrl = attribute.createDefaultControl();
            // Checked before the multi-select and numeric cases, so IN and NOT IN always get a set
            // list or a bulk search popup.
            if (_operator == Operator.IN || _operator == Operator.NOT_IN) {
                if (_actualCtrl instanceof SelectControl) {
                    ArrayList<Object> list = new ArrayList<Object>();
                    SelectControl selectControl = (SelectControl)_actualCtrl;
                    int size = selectControl.getOptionCount();
                    for (int i = 0; i < size; i++) {
                        // The Null placeholder option is skipped so that "no value" cannot be
                        // chosen as a member of the set.
                        if (!(selectControl.getOption(i) instanceof Null)) {
                            SelectOption selectOption = (SelectOption)selectControl.getOption(i);
                            list.add(selectOption);
                        }
                    }
                    _actualCtrl = new IsInTheSetControl(attribute, list);
                }
                else {
                    // Attributes without options get a bulk search popup 350 wide; the width is
                    // set on the popup itself, because this editor's own setWidth always throws.
                    BulkSearchPopupControl ctrl = new BulkSearchPopupControl();
                    ctrl.setMode(FormMode.EDIT);
                    ctrl.setWidth(350);
                    _actualCtrl = ctrl;
                }
            }
            else if (_actualCtrl instanceof MultiSelectControl) {
                // A null operator counts as multi-select, so a multi-select attribute whose
                // operator is not yet chosen still gets the popup.
                if (_operator == null || _operator.isMultiSelect()) {
                    _actualCtrl = new MultiSelectPopupControl((MultiSelectControl)_actualCtrl);
                }
                else {
                    _actualCtrl = new TextControl();
                }
            }
            else {
                // Numeric attributes without options, currency excepted, are edited in a plain
                // text field instead of their default control.
                if (attribute.isNumeric() && !(_actualCtrl instanceof SelectControl) && !attribute.isCurrency()) {
                    _actualCtrl = new TextFieldControl();
                }
                // Runs before the text field check below, so a text area turned into a text field
                // also has its length limit removed.
                if (_actualCtrl instanceof TextAreaControl) {
                    _actualCtrl = ((TextAreaControl)_actualCtrl).createTextFieldControl();
                }
                if (_actualCtrl instanceof TextFieldControl) {
                    //permit any length for the value
                    ((TextFieldControl)_actualCtrl).getTextComponent().setMaximumLength(-1);
                }
                if (_actualCtrl instanceof SelectControl) {
                    //allow values that are not among the options
                    ((SelectControl)_actualCtrl).setInvalidOptionMode(1);
                }

                // Runs after all the replacements above, so options are added only to the control
                // that is finally installed.
                augmentControlWithRuntimeParameters(attribute, _actualCtrl);
                if (_actualCtrl instanceof PopupListControl) {
                    if (_childFactory instanceof DefaultAttributeTreeNodeChildFactory) {
                        DefaultAttributeTreeNodeChildFactory factory = (DefaultAttributeTreeNodeChildFactory)_childFactory;
                        AttributeSelectionMode mode = factory.getAttributeSelectionMode();
                        // Only in ADVANCED_SEARCH mode is the popup table switched to POPUP_LIST,
                        // and only there are business objects with an empty table registry
                        // rejected.
                        if (mode.equals(AttributeSelectionMode.ADVANCED_SEARCH)) {
                            // a business object with an empty table
                            // registry cannot be searched
                            if (attribute.getType() instanceof BusinessObjectDefinition) {
                                BusinessObjectDefinition bod = (BusinessObjectDefinition)attribute.getType();
                                if (bod.getTableRegistry().isEmpty()) {
                                    // After the error dialog it returns before the steps below, so
                                    // the new control is neither made editable nor installed with
                                    // setControl.
                                    new MessageDialog(Message.ERROR,
                                            MessageAdministration.SEARCH_ON_BOD_NOT_SUPPORTED.args(bod.getName()),
                                            Buttons.OK).setVisible(true);
                                    return;
                                }
                            }
                            ((PopupListControl)_actualCtrl).getTable().setMode(TableMode.POPUP_LIST);
                        }
                    }
                }
            }
        }
        else if (object instanceof RuntimeParameter) {
            // Runtime parameter values are typed as free text of at most 3999 characters.
            _actualCtrl = new TextFieldControl();
            ((TextFieldControl)_actualCtrl).getTextComponent().setMaximumLength(3999);
        }

        // Applied to whichever control the branches above produced, including the set list and the
        // bulk search popup.
        _actualCtrl.setEditable(true);
        _actualCtrl.setMode(FormMode.EDIT);

        // Associates the new control with a render id received earlier, since the control did not
        // exist when that id arrived.
        if (_associatedRenderId != null) {
            _actualCtrl.associateTableComponent(_associatedRenderId);
        }
        setControl(_actualCtrl);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#associateTableComponent(java.lang.String)
     */
    @Override
    public void associateTableComponent(String renderId) {
        // Stored before delegating so that later calls to reset can associate each replacement
        // control.
        _associatedRenderId = renderId;
        super.associateTableComponent(renderId);
    }

    /**
     * Add the matching runtime parameters as options of the control.
     *
     * @param attribute
     * @param ctrl
     */
    private void augmentControlWithRuntimeParameters(Attribute attribute, FormControl ctrl) {
        // Only controls with an option list can take runtime parameters; any other control is left
        // as it is.
        if (!(ctrl instanceof MultipleOptionControl)) {
            return;
        }
        MultipleOptionControl moc = (MultipleOptionControl)ctrl;
        // Types are compared by identity; for a user-typed attribute each same-typed parameter is
        // added unless its text equals the attribute's. For example, with user parameters A and B
        // and an attribute whose toString matches A, only B is added.
        if (attribute.getType() == ApplicationUser.DEFINITION) {
            for (RuntimeParameter parameter : _runtimeParameters) {
                if (parameter.getType() == attribute.getType() && !attribute.toString().equals(parameter.toString())) {
                    moc.addOption(parameter);
                }
            }
        }
        else if (attribute.getType() == ApplicationGroup.DEFINITION || attribute.getType() == AdfGroup.DEFINITION) {
            //the groups runtime parameter must be selectable for these types
            moc.addOption(RuntimeParameter.GROUPS);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#setControlValue(java.lang.Object)
     */
    protected void setControlValue(Object value) {
        // Resolves a proxy so the inner control receives the real object; if resolving fails, an
        // error message is set and the unresolved proxy is passed on.
        if (value instanceof PersistentProxy) {
            try {
                value = ((PersistentProxy)value).resolve();
            }
            catch (RMException e) {
                setErrorMessage(MessageAdministration.ERROR_RESOLVING_PERSISTENT_PROXY.args(value));
            }
        }
        // A text field shows the parameter's name, so reading the value back yields that name as a
        // String, not the RuntimeParameter.
        if (_actualCtrl instanceof TextFieldControl && value instanceof RuntimeParameter) {
            value = ((RuntimeParameter)value).getName();
        }
        _actualCtrl.setValue(value);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
     */
    protected Object getControlValue() {
        return _actualCtrl.getValue();
    }

    /*
     * (non-javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#getValue()
     */
    public Object getValue() {
        // An empty collection from the multi-select popup is reported as null, so callers see
        // "nothing chosen" the same as "no value".
        if (_actualCtrl instanceof MultiSelectPopupControl) {
            Object ret = _actualCtrl.getValue();
            return ret instanceof Collection && ((Collection)ret).isEmpty() ? null : ret;
        }
        return super.getValue();
    }

    public Message getDisplayValue(Object value) {
        // The multi-select popup formats its own value; every other control uses the inherited
        // display value.
        if (_actualCtrl instanceof MultiSelectPopupControl) {
            return _actualCtrl.getDisplayValue(value);
        }
        return super.getDisplayValue(value);
    }

    /*
     * (non-javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#addActionListener(com.jalvolio.ui.action.BaseActionListener)
     */
    public void addActionListener(BaseActionListener l) {
        // Each of these four methods always throws; SubExpressionTableRow adds no listener to the
        // value cell, and reset sizes the bulk search popup directly.
        throw new UnsupportedOperationException();
    }

    /*
     * (non-javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#removeActionListener(com.jalvolio.ui.action.BaseActionListener)
     */
    public void removeActionListener(BaseActionListener l) {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#setWidth(nextapp.echo2.app.Extent)
     */
    public void setWidth(Extent width) {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-javadoc)
     * @see com.jalvolio.ui.form.control.FormControl#getWidth()
     */
    public Extent getWidth() {
        throw new UnsupportedOperationException();
    }

    public void validateValue() throws ValidationException {
        // Validates the wrapper first, then the current inner control; an exception from either
        // stops validation.
        super.validateValue();
        _actualCtrl.validateValue();
    }

    /**
     * ListControl used to represent values for IN/NOT IN operators.
     *
     *
     */
    protected static final class IsInTheSetControl extends ListControl {

        /**
         * All selectable options, each a SelectOption, loaded into the popup every time it opens.
         */
        private List<Object> _isInTheSetValues;
        private Attribute _attribute;

        public IsInTheSetControl(Attribute attribute, ArrayList<Object> values) {
            super(new Message(attribute.getName()), new IsInTheSetEditor(attribute, values));
            _isInTheSetValues = values;
            _attribute = attribute;
        }

        /**
         * After opening, the editor is refilled with all options and every row whose option code
         * is in the current value is selected. The current value must be a List of codes, as
         * applyChanges builds it.
         */
        public void doPopup() {
            super.doPopup();
            getEditor().setValue(_isInTheSetValues);
            if (this.getValue() != null) {
                // if the field was previously set, iterate through list of values and pre-select the corresponding rows
                @SuppressWarnings("unchecked")
                List<Object> controlsValues = (List<Object>)this.getValue();
                BaseTable baseTable = getEditor().getTable();
                int numRows = baseTable.getRowCount();
                for (int i = 0; i < numRows; i++) {
                    // Row values are SelectOptions while the stored list holds codes, so the match
                    // is made on the option's code.
                    if (controlsValues.contains(((SelectOption)baseTable.getRow(i).getValue(0)).getCode())) {
                        baseTable.selectRow(i);
                    }
                }
            }
        }

        /**
         * Shows a collection of codes as comma-separated text and null as empty text; any value
         * that is not a Collection throws.
         */
        protected void setTextfieldValue(Object value) {
            String stringValue = "";
            if (value != null) {
                if (!(value instanceof Collection)) {
                    throw new RMRuntimeException(new StringBuilder("Expected a Collection, got a ")
                            .append(value.getClass().getName()).append(", instead!").toString());
                }
                StringBuffer sb = new StringBuffer();
                String validationReferenceCategory = _attribute.getValidationReferenceCategory();
                ArrayList<ValidationValue> validationValues = _attribute.getValidationValues();
                for (Object element : (Collection<?>)value) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    Message msg = null;
                    // A non-blank reference category wins, then an empty or missing validation
                    // list shows the raw code, else the first validation value with the same
                    // string is used. For example, codes "1" and "2", with only "1" mapped to a
                    // display value translating as "One", give "One, 2".
                    if (validationReferenceCategory != null && validationReferenceCategory.trim().length() > 0) {
                        msg = Reference.decode(validationReferenceCategory, element.toString());
                    }
                    else if (validationValues == null || validationValues.size() <= 0) {
                        msg = new Message(element.toString());
                    }
                    else {
                        for (ValidationValue validationValue : validationValues) {
                            if (validationValue.getStringValue().equals(element.toString())) {
                                msg = validationValue.getDisplayValue();
                                break;
                            }
                        }
                    }
                    // A code with no matching validation value or reference decode is shown as
                    // the raw code.
                    sb.append(msg != null ? msg.getTranslatedText() : element.toString());
                }
                stringValue = sb.toString();
            }
            getTextComponent().setText(stringValue);
        }

    }

    /**
     * ListEditor for "is in the set" control.
     *
     *
     */
    private static final class IsInTheSetEditor extends CollectionEditor {

        private IsInTheSetEditor(Attribute attribute, List<Object> values) {
            super(createColumns(attribute.getColumnLabel()), values);
            // Multi-select mode lets several rows be picked as members of the set.
            getTable().setMultiSelectMode(true);

            // All editing buttons are hidden, so the option list stays fixed and only the
            // selection changes.
            setUpVisible(false);
            setDownVisible(false);
            setAddVisible(false);
            setEditVisible(false);
            setRemoveVisible(false);
        }

        private static List<Message> createColumns(Message attributeName) {
            ArrayList<Message> columns = new ArrayList<Message>();
            columns.add(attributeName);
            return columns;
        }

        /**
         * Each row has a single column holding the SelectOption itself.
         */
        protected TableRow createRow(BaseTable table, Object element) {
            BaseTableRow row = new BaseTableRow(table);
            row.addValue(element);
            return row;
        }

        /**
         * Turns a row back into its option code, so the stored value holds codes rather than
         * SelectOptions.
         */
        protected Object createElement(BaseTable table, int row) {
            TableRow itr = table.getRow(row);
            SelectOption option = (SelectOption)itr.getValue(0);
            return option.getCode();
        }

        /**
         * Add and edit do nothing, matching the hidden buttons.
         */
        protected void doAdd(BaseTable table) {
            // not implemented - will do nothing
        }

        protected void doEdit(BaseTable table, int selectedRow) {
            // not implemented - will do nothing
        }

        /**
         * Collects the codes of the selected rows in table order.
         */
        public void applyChanges() {
            ArrayList<Object> values = new ArrayList<Object>();
            int numRows = getTable().getRowCount();
            for (int i = 0; i < numRows; i++) {
                if (getTable().isSelected(i)) {
                    Object element = createElement(getTable(), i);
                    values.add(element);
                }
            }
            if (!values.isEmpty()) {
                // not empty
                setValue(values);
            }
            else {
                // An empty selection is stored as null, not as an empty list, so doPopup skips
                // preselection and the text shows empty.
                setValue(null);
            }
        }
    }

}
