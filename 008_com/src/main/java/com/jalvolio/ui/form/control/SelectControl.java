package com.jalvolio.ui.form.control;

import com.jalvolio.config.component.ValidationValuesProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.or.CompositeKey;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.list.DefaultListModel;

/**
 * Base class for controls that get their data from a dropdown list.
 * 
 */
public class SelectControl
    extends FormControl
    implements MultipleOptionControl
{

    private static final Logger s_log = Logger.getLogger(SelectControl.class.getName());

    /**
     * Responses used when setControlValue cannot match a value to any option. COMPLAIN throws, ADD
     * appends the value as a new option and selects it, and IGNORE keeps the current selection.
     * Any value other than ADD or IGNORE behaves like COMPLAIN.
     */
    public static final int INVALID_OPTION_COMPLAIN = 0;
    public static final int INVALID_OPTION_ADD = 1;
    public static final int INVALID_OPTION_IGNORE = 2;
    
    private final BaseSelectField _selectField;
    private boolean _displayNullOption;
    private ObjectQuery _objectQuery;
    /**
     * Defaults to ADD, so stored data that no longer matches the option list still shows up
     * instead of failing the form.
     */
    private int _invalidOptionResponse = INVALID_OPTION_ADD;
    private Message _nullText = Message.SELECT;
    
    /**
     * Creates a new <code>SelectControl</code>.
     */
    public SelectControl() {
        this(SimpleType.STRING);
    }

    /**
     * Creates a new <code>SelectControl</code>.
     * 
     * @param type the data type being used
     * @deprecated Label is required for accessibility!
     */
    @Deprecated
    public SelectControl(Type type) {
        this(null, false, type);
    }

    /**
     * Creates a new <code>SelectControl</code>.
     * 
     * @param accessibleLabel the label for accessibility
     * @see FormControl#FormControl(Message, Message, boolean)
     */
    public SelectControl(Message accessibleLabel) {
        this();
        ElementAttributes.set(getControl(), "aria-label", accessibleLabel.getTranslatedText());
    }
    
    /**
     * Creates a new <code>SelectControl</code>.
     * 
     * @param type the data type that this control is mapped to
     * @param accessibleLabel the label for accessibility
     */
    public SelectControl(Type type, Message accessibleLabel) {
        this(null, false, type);
        ElementAttributes.set(getControl(), "aria-label", accessibleLabel.getTranslatedText());
    }

    /**
     * Creates a new <code>SelectControl</code> that is required.
     * 
     * @param label the label
     * @param required whether this control is required to have a selection in data entry mode
     */
    public SelectControl(Message label, boolean required) {
        this(label, required, SimpleType.STRING);
    }

    /**
     * Creates a new <code>SelectControl</code> that is required.
     * 
     * @param label the label
     * @param required whether this control is required to have a selection in data entry mode
     * @param type the data type that this control is mapped to
     */
    public SelectControl(Message label, boolean required, Type type) {
        this(label, required, true, type);
    }

    /**
     * Creates a new <code>SelectControl</code>.
     * 
     * @param label the label
     * @param required whether this control is required to have a selection in data entry mode
     * @param displayNullOption whether to display a '--select--' option
     */
    public SelectControl(Message label, boolean required, boolean displayNullOption) {
        this(label, required, displayNullOption, SimpleType.STRING);
    }

    /**
     * Creates a new <code>SelectControl</code>.
     * 
     * @param label the label
     * @param required whether this control is required to have a selection in data entry mode
     * @param displayNullOption whether to display a '--select--' option
     * @param type the data type that this control is mapped to
     */
    public SelectControl(Message label, boolean required, boolean displayNullOption, Type type) {
        super(ControlType.SELECT,
            new BaseSelectField(label),
            label,
            required);
        // The field passed to super is the same BaseSelectField instance, so this cast always
        // succeeds and _selectField aliases the parent's control.
        _selectField = (BaseSelectField) super.getControl();
        RenderIdentifierUtil.setRenderId(_selectField, label);
        _displayNullOption = displayNullOption;
        if (displayNullOption) {
            // The null option is added with resetQueryType true. That is harmless here because no
            // validation source has been set yet.
            addOption(new Null(_nullText));
        }
        
        // RequestContext may be null outside a servlet request, for example in service calls. In
        // that case no browser-specific sizing is applied.
        RequestContext context = RequestContext.getInstance();
        if (context != null) {
            if (context.isInternetExplorer()) {
                setWidth(new Extent(100, Extent.PERCENT));
                
                // we need to do some extra padding/spacing for IE
                SelectField sf = (SelectField) getControl();
                sf.setInsets(new Insets(0, 0, 0, 0));
                setInsets(new Insets(0, 1, 0, 0));
                sf.setHeight(new Extent(21));
            }
        }
    }
    
    /**
     * @see com.jalvolio.ui.form.control.FormControl#setNullText(com.jalvolio.i18n.Message)
     */
    public void setNullText(Message nullText) {
        // Existing Null options are swapped in place, at the same index, so the list order is
        // kept. Replacing an option also clears any validation SQL, query or reference category,
        // because removeOption(int) resets them.
        super.setNullText(nullText);
        _nullText = nullText;
        int numOptions = getOptionCount();
        // numOptions is read once. That is correct because each pass removes one option and
        // inserts one, so the size stays the same.
        for(int i = 0; i < numOptions; i++) {
            if (getOption(i) instanceof Null) {
                removeOption(i);
                addOption(new Null(_nullText), i, false);
            }
        }
    }
    
    public void setInvalidOptionMode(int invalidOptionResponse) {
        _invalidOptionResponse = invalidOptionResponse;
    }
    
    /**
     * Options are rebuilt sorted by display text rather than by code. The current value is kept
     * across the rebuild, and the reference category becomes the only active validation source.
     */
    public void setReferenceCategory(String referenceCategory) {
        
        // store the value to re-set it later
        Object value = getValue();
        
        removeAllOptions();
        // A null map leaves only the null option, if one is shown, and logs a warning. No
        // exception is thrown.
        Map<String, Reference> map = Reference.getReferenceMap(referenceCategory);
        if (map != null) {
            List<Message> displayValues = new ArrayList<Message>();
            // Keyed by display Message. If two codes share the same display text, the later code
            // overwrites the earlier one in this map. Both display entries then resolve to that
            // same code.
            Map<Message, String> codeValuesByDisplayValue = new HashMap<Message, String>();
            for(String codeValue : map.keySet()) {
                Message displayValue = new Message(map.get(codeValue).getText());
                displayValues.add(displayValue);
                codeValuesByDisplayValue.put(displayValue, codeValue);
            }
            Collections.sort(displayValues);
            for(Message displayValue : displayValues) {
                String subcategory = codeValuesByDisplayValue.get(displayValue);
                // Added with resetQueryType false so the loop does not keep clearing the category
                // that is set just after it.
                addOption(new SelectOption(subcategory, displayValue), false);
            }
        } else {
            s_log.warn("No reference data found for " + referenceCategory + "!");
        }
        
        // Restoring the value can throw or add an option, depending on _invalidOptionResponse, if
        // the old value is not among the new codes.
        setValue(value); // re-set the value in case addOption cleared it
        // These must run after the options are added. The addOption calls and removeAllOptions
        // would otherwise wipe the validation source.
        setValue(VALIDATION_REFERENCE_CATEGORY, referenceCategory);
        setValue(VALIDATION_SQL, null);
        _objectQuery = null;
    }
    
    public String getReferenceCategory() {
        return (String) getValue(VALIDATION_REFERENCE_CATEGORY);
    }
    
    public void setQuery(ObjectQuery query) {
        Object value = getValue();
        removeAllOptions();
        
        // copy the incoming query
        ObjectQuery selectQuery = new ObjectQuery(query);
        selectQuery.setPageSize(0); // load all objects without paging
        ObjectList objects = selectQuery.execute();
        int numObjects = objects.size();
        for(int i = 0; i < numObjects; i++) {
            Object code = objects.get(i);
            // Service requests add the raw objects, and the UI path wraps each object in a
            // SelectOption. So getControlValue returns the object itself either way, but only UI
            // options carry a display Message.
            if (ServiceRequestContext.isServiceRequest()) {
                addOption(code);
            } else {
                addOption(new SelectOption(code, new Message(code.toString())));
            }
        }
        // The option-adding calls above used resetQueryType true, so the query is stored only
        // after them. Storing it earlier would get it cleared.
        setValue(value); // re-set the value in case addOption cleared it
        setValue(VALIDATION_SQL, null);
        _objectQuery = selectQuery;
        setValue(VALIDATION_REFERENCE_CATEGORY, null);  // we can't trust .addOption to 
                                                        // clear this, because it may be that it's never used
    }

    /**
     * @param sql a String containing a JDBC query
     */
    public void setQuery(String sql) {
        // A " :" in the text is taken as a named parameter, so the query is not run yet. The SQL
        // is still stored, and the options stay as they were.
        if (sql.indexOf(" :") == -1) {
            // if the SQL doesn't have parameters, we can fill out the select now
            Object value = getValue();
            removeAllOptions();
            ResultSet rs = JDBCUtil.executeQuery(sql);
            int numRows = rs.getRowCount();
            int numColumns = rs.getColumnNames().size();
            // For a 1-column result, code and display are both column 0. For a 3-column result,
            // the display comes from column 2 and columns in between are ignored.
            int displayIndex = Math.max(0, numColumns - 1);  // if we only have one, use the code, if we have 
                                                             // two or more, use the last
            for(int i = 0; i < numRows; i++) {
                Row row = rs.getRow(i);
                // Concatenation turns a null cell into the string "null" rather than failing.
                String code = "" + row.getValue(0);
                String display = "" + row.getValue(displayIndex);
                addOption(new SelectOption(code, new Message(display)), false);
            }
            setValue(value); // re-set the value in case addOption cleared it
        } else if (s_log.isDebugEnabled()) {
            s_log.debug("Delaying select initialization due to parameterized SQL: " + sql);
        }
        // Must come after the addOption calls. super.setValidationSQL presumably records
        // VALIDATION_SQL, and the option-adding calls clear it.
        super.setValidationSQL(sql);
        _objectQuery = null;
    }
    
    /**
     * @return the validation SQL String if one is set, otherwise the query object
     */
    public Object getQuery() {
        // SQL wins if both are somehow set, but every setter clears the other source, so normally
        // only one is non-null.
        if (getValue(VALIDATION_SQL) != null) {
            return getValue(VALIDATION_SQL);
        }
        return _objectQuery;
    }

    public void removeAllOptions() {
        // The selection is cleared before the model is emptied so no index points past the new end
        // of the list.
        _selectField.getSelectionModel().clearSelection();
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        model.removeAll();
        // The null option is re-added and selected, so after a reset the control reads as null
        // rather than having nothing selected.
        if (_displayNullOption) {
            addOption(new Null(_nullText), false);
            _selectField.setSelectedIndex(0);
        }
        // Any structural change to the list drops all validation sources. Callers that rebuild
        // from a source must set that source again afterwards.
        setValue(VALIDATION_SQL, null);
        _objectQuery = null;
        setValue(VALIDATION_REFERENCE_CATEGORY, null);
    }

    public void removeOption(int index) {
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        model.remove(index);
        setValue(VALIDATION_SQL, null);
        _objectQuery = null;
        setValue(VALIDATION_REFERENCE_CATEGORY, null);
    }

    /**
     * Sets whether a 'null' option should be displayed.
     * 
     * @param displayNullOption
     */
    public void setDisplayNullOption(boolean displayNullOption) {
        // Changes the model directly instead of going through addOption or removeOption, so the
        // validation source is kept. Only position 0 is checked for the Null option.
        _displayNullOption = displayNullOption;
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        if (_displayNullOption) {
            if (model.size() == 0) {
                model.add(new Null(_nullText));
            } else if (!(model.get(0) instanceof Null)) {
                model.add(0, new Null(_nullText));
            }
        } else {
            if (model.size() > 0) {
                if (model.get(0) instanceof Null) {
                    model.remove(0);
                }
            }
        }
    }

    /**
     * Returns whether this <code>SelectControl</code> is configured to display 
     * a null option.
     * 
     * @return whether this <code>SelectControl</code> is configured to display 
     *         a null option
     */
    public boolean isDisplayNullOption() {
        return _displayNullOption;
    }

    /**
     * @param option can be Message, I18nText, Persistent, Object or anything else
     */
    public void addOption(Object option) {
        addOption(option, true);
    }
    
    public void removeOption(Object option) {
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        // The cast to Message assumes every I18nText passed here is a Message. Any other I18nText
        // type throws ClassCastException.
        if (option instanceof I18nText) {
            option = ((Message) option).getTranslatedText();
        }
        // Strings match against each option's toString(), which for a SelectOption is presumably
        // its display text. Only the first match is removed.
        if (option instanceof String) {
            // search for a match
            int numOptions = model.size();
            for(int i = 0; i < numOptions; i++) {
                if (model.get(i).toString().equals(option)) {
                    model.remove(i);
                    break;
                }
            }
        } else {
            model.remove(option);
        }
    }
    
    /**
     * Returns whether the value is found within the model.
     * 
     * @param value
     * @return true if the value exists in the dropdown's model
     */
    public boolean isOptionDefined(Object value) {
        
        int numOptions = getOptionCount();
        for(int i = 0; i < numOptions; i++) {
            // Compares by equals, and a SelectOption also matches when its code equals the value.
            Object option = getOption(i);
            if (option == value || option.equals(value)
                || (option instanceof SelectOption && value != null
                    && value.equals(((SelectOption) option).getCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @deprecated Label is required for accessibility!
     */
    @Deprecated
    public void addOption(String value, String displayValue) {
        addOption(new SelectOption(value, new Message(displayValue)));
    }

    /**
     * Adds a <code>SelectOption</code> to this control's model.
     * 
     * @param value the value that will be passed to formData if this is selected
     * @param displayValue the display value, which may be a Message or a String
     */
    public void addOption(Object value, Message displayValue) {
        addOption(new SelectOption(value, displayValue), true);
    }

    /**
     * Adds a <code>SelectOption</code> to this control's model.
     * 
     * @param index the place in the list
     * @param value the value that will be passed to formData if this is selected
     * @param displayValue the display value, which may be a Message or a String
     */
    public void addOption(int index, Object value, Message displayValue) {
        addOption(new SelectOption(value, displayValue), index, true);
    }

    /**
     * Adds a <code>SelectOption</code> to this control's model.
     * 
     * @param value the value that will be passed to formData if this is selected
     * @param resetQueryType Whether to reset the query type fields in this form.  Actually, should always happen.  
     *                       But the edit screen will call this and reset would be ok
     * @param displayValue the display value, which may be a Message or a String
     */
    public void addOption(Object value, boolean resetQueryType, Message displayValue) {
        addOption(new SelectOption(value, displayValue), resetQueryType);
    }

    /**
     * Adds an option to the choicefield's model.  If the option is not a 
     * subclass of SelectOption, then it will be turned into a SelectOption
     * where the value is passed through as the String using toString, and
     * uses toString to turn into a Message for the displayvalue.
     * 
     * @param option One of: Message, String, SelectOption, RuntimeParameter
     */
    private void addOption(Object option, boolean resetQueryType) {
        // Strings, Booleans, Messages and RuntimeParameters are wrapped in a SelectOption. Any
        // other object, including a SelectOption, is stored as it is.
        if (option == null) {
            throw new NullPointerException(
                "You're not supposed to add null as an option to a select control!");
        } else if (option instanceof String) {
            option = new SelectOption(option, new Message((String) option));
        } else if (option instanceof Boolean) {
            // Booleans display as the localized yes or no message while the code keeps the Boolean
            // itself.
            Message msg = Message.NO_BIG_N;
            if ((Boolean) option) {
                msg = Message.YES_BIG_Y;
            }
            option = new SelectOption(option, msg);
        } else if (option instanceof Message) {
            option = new SelectOption(option, (Message) option);
        } else if (option instanceof RuntimeParameter) {
            option = new SelectOption(option, ((RuntimeParameter) option).getLabel());
        }
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        model.add(option);
        if (resetQueryType) {
            setValue(VALIDATION_SQL, null);
            _objectQuery = null;
            setValue(VALIDATION_REFERENCE_CATEGORY, null);
        }
    }

    /**
     * Adds an option to the choicefield's model.  If the option is not a 
     * subclass of SelectOption, then it will be turned into a SelectOption
     * where the value is passed through as the String using toString, and
     * uses toString to turn into a Message for the displayvalue.
     * 
     * @param option One of: Message, String, SelectOption, RuntimeParameter
     */
    private void addOption(Object option, int index, boolean resetQueryType) {
        // This indexed form has no Boolean branch, so a Boolean is stored unwrapped here, unlike
        // in the non-indexed addOption.
        if (option == null) {
            throw new NullPointerException(
                "You're not supposed to add null as an option to a select control!");
        } else if (option instanceof String) {
            option = new SelectOption(option, new Message((String) option));
        } else if (option instanceof Message) {
            option = new SelectOption(option, (Message) option);
        } else if (option instanceof RuntimeParameter) {
            option = new SelectOption(option, ((RuntimeParameter) option).getLabel());
        }
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        model.add(index, option);
        if (resetQueryType) {
            setValue(VALIDATION_SQL, null);
            _objectQuery = null;
            setValue(VALIDATION_REFERENCE_CATEGORY, null);
        }
    }
    
    /**
     * 
     * @param option
     */
    public boolean containsOption(Object option) {
        
        // SelectOption is a transient construct, so if a SelectOption is passed in,
        // we won't find it because it's not identical
        if (option instanceof SelectOption) {
            throw new RMRuntimeException();
        }

        // now search for a match
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        int numOptions = model.size();
        for(int i = 0; i < numOptions; i++) {
            Object anOption = model.get(i);
            if (anOption instanceof SelectOption) {
                // Uses exact equals, unlike setControlValue and isOptionValid, which ignore case.
                if (((SelectOption) anOption).getCode().equals(option)) {
                    return true;
                }
            } else {
                if (anOption.equals(option)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * @param options a java.util.List
     */
    public void setOptions(List options) {
        int numOptions = options.size();
        for(int i = 0; i < numOptions; i++) {
            addOption(options.get(i));
        }
    }

    /**
     * Allow subclasses to do whatever is necessary to set the value in the UI.
     * @param value
     */
    protected void setControlValue(Object value) {
        
        // support setting value to null to deselect
        if (value == null) {
            // Null selects index 0. That is the Null option when one is shown, otherwise the first
            // real option.
            if (_selectField.getModel().size() > 0) {
                _selectField.setSelectedIndex(0);
            }
            
            // to fix clunkiness with rendering icon next to selected item, force repaint
            _selectField.setVisible(false);
            _selectField.setVisible(true);
            return;
        }
        
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        int numOptions = model.size();
        int index = -1;
        
        String referenceCategory = getReferenceCategory();
        // Codes from integer reference categories are stored as strings, so an Integer value is
        // converted to a string before matching. For example, 3 becomes "3".
        if (referenceCategory != null) {
            boolean isReferenceCategoryWithIntegerCodeValues = 
                Reference.DEFINITION.isReferenceCategoryWithIntegerCodeValues(referenceCategory);
            if (isReferenceCategoryWithIntegerCodeValues && value instanceof Integer) {
                value = value.toString();
            }
        }
        
        for(int i = 0; i < numOptions; i++) {
            Object anOption = model.get(i);
            if (anOption instanceof SelectOption) {
                SelectOption option = (SelectOption) anOption;
                // Matches the option's code ignoring case. The first matching option wins.
                if (ObjectUtil.equalsIgnoreCase(option.getCode(), value)) {
                    index = i;
                    break;
                }
            } else {
                if (ObjectUtil.equalsIgnoreCase(anOption, value)) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            switch (_invalidOptionResponse) {
                case INVALID_OPTION_ADD: {
                    s_log.debug(value + " not found in dropdown values for " + getLabel() + ";  adding...");
                    // The appended option ends up last, so its index is size minus one. The
                    // addOption call also clears the validation source.
                    addOption(value);
                    index = model.size() - 1;
                    break;
                }
                
                case INVALID_OPTION_IGNORE: {
                    // just return and we'll keep the old value
                    return;
                }

                default: {
                    String valueDesc = "" + value;
                    if (value != null) {
                        valueDesc += " (" + value.getClass() + ")"; 
                    }
                    // getOptions() lists every option in the message, so large lists produce long
                    // exception text.
                    throw new RMRuntimeException("Can not find value in dropdown list " +
                                                 "of options for " + getLabel() + "!  " + "(value=" + valueDesc + 
                                                 ", options=" + getOptions() + ")");
                }
            }
        }
        _selectField.setSelectedIndex(index);
        
        // to fix clunkiness with rendering icon next to selected item, force repaint
        _selectField.setVisible(false);
        _selectField.setVisible(true);
        
    }
    
    /**
     * Builds a diagnostic string only, such as "SelectOption(A=Alpha), x (class
     * java.lang.String)".
     */
    private String getOptions() {
        StringBuffer sb = new StringBuffer();
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        int numOptions = model.size();
        for(int i = 0; i < numOptions; i++) {
            Object o = model.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            if (o instanceof SelectOption) {
                sb.append("SelectOption(" + ((SelectOption) o).getCode() + "=" + ((SelectOption) o).getDisplay() + ")");
            } else {
                sb.append(o);
                sb.append(" (" + o.getClass() + ")");
            }
        }
        return sb.toString();
    }
    
    public int getOptionCount() {
        return _selectField.getModel().size();
    }

    public Object getOption(int index) {
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        return model.get(index);
    }

    /**
     * This assumes a single selection
     * @return an object that was selected
     */
    protected Object getControlValue() {
        // Returns null when the list is empty, which can only happen when no null option is shown.
        if (_selectField.getModel().size() == 0) {
            // the null option is not displayed
            return null;
        }
        Object value = _selectField.getSelectedItem();
        // The Null option maps back to Java null, and a SelectOption maps to its code.
        if (value instanceof Null) {
            value = null;
        } else if (value instanceof SelectOption) {
            Object code = ((SelectOption)value).getCode();
            value = code;
        }
        return value;
    }
    
    public Message getDisplayValue(Object value) {
        // Persistent values are displayed using their toString without a lookup in the options.
        if ((value == null) || (value instanceof Null)) {
            return Message.NONE;
        } else if (value instanceof Persistent) {
            return new Message(value.toString());
        } else {
            
            int numOptions = getOptionCount();
            String stringValue = null;
            if (value instanceof Message) {
                stringValue = ((Message) value).getUnTranslatedText();
            } else {
                stringValue = "" + value;
            }
            
            for(int i = 0; i < numOptions; i++) {
                Object option = getOption(i);
                if (!(option instanceof Null)) {
                    Object optionValue = option;
                    if (option instanceof SelectOption) {
                        optionValue = ((SelectOption) option).getCode();
                    }
                    if (optionValue instanceof Message) {
                        optionValue = ((Message) optionValue).getUnTranslatedText();
                    }
                    // Both sides are compared as strings, so an Integer 5 matches a code "5".
                    // Message codes are compared by their untranslated text.
                    if (("" + optionValue).equals(stringValue)) {
                        return new Message(option.toString());
                    }
                }
            }
        }
        switch(_invalidOptionResponse) {
            // Falls through to IGNORE on purpose. Only COMPLAIN or an unknown mode logs an error.
            case INVALID_OPTION_ADD:
                // this will be useful on updates when we may have data that was valid when
                // loaded but is invalid in the UI, so we don't need to log an error message
                
                // but log a debug message to make sure this is occurring in a development environment
                s_log.debug("Can not find value in dropdown list of options!  " +
                            "(value=" + value + ", options=" + getOptions() + ")");
            case INVALID_OPTION_IGNORE: {
                break;
            }
            
            default: {
                s_log.error("Can not find value in dropdown list of options!  " +
                            "(value=" + value + ", options=" + getOptions() + ")");
            }
        }
        
        return super.getDisplayValue(value);
    }
    
    public void setWidth(Extent width) {
        _selectField.setWidth(width);
    }
    
    public Extent getWidth() {
        return _selectField.getWidth();
    }

    public void setHeight(Extent height) {
        _selectField.setHeight(height);
    }
    
    public Extent getHeight() {
        return _selectField.getHeight();
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#getControl()
     */
    public Component getControl() {
        return _selectField;
    }

    /**
     * Parses the delimited string of validationValues.
     * @param type
     * @param encodedValues
     * @param sort
     * @return a List of validationValue instances
     */
    public static ArrayList<ValidationValue> decodeValidationValues(Type type, 
                                                                    String encodedValues, 
                                                                    boolean sort) {
        ArrayList<ValidationValue> validationValues = 
            ValidationValuesProperty.parseValidationValues(type, encodedValues);
        if (sort) {
            Collections.sort(validationValues);
        }
        return validationValues;
    }

    public void setMode(FormMode mode) {
        // In configuration mode the options are replaced by the optional Null plus a single
        // placeholder, and listeners are dropped. addActionListener then refuses new listeners
        // while the mode stays CONFIGURATION.
        if (mode == FormMode.CONFIGURATION) {
            removeActionListeners();
            _selectField.getSelectionModel().clearSelection();
            DefaultListModel model = (DefaultListModel) _selectField.getModel();
            model.removeAll();
            if (_displayNullOption) {
                addOption(new Null(_nullText), false);
            }
            _objectQuery = null;
            // Added with resetQueryType false. VALIDATION_SQL and the reference category are
            // therefore kept for configuration editing, while _objectQuery is cleared above.
            addOption("[Configuration Mode]", false, 
                      new Message("[{0}]")
                          .args(Message.CONFIGURATION_MODE));
        }
        super.setMode(mode);
    }
    
    /**
     * Overrides the parent so that we can prevent action listeners from being added if the mode is 'configuration'.
     */
    public void addActionListener(BaseActionListener l) {
        if (getMode() != FormMode.CONFIGURATION) {
            super.addActionListener(l);
        }
    }
    
    /**
     * For business objects only, a list of URL-encoded keys separated by ", " or a single key.
     */
    public Object getDefault(String stringDefault) {
        Type type = null;
        if (getAttribute() != null) {
            type = getAttribute().getType();
        }

        // The instanceof check already excludes null.
        if ( (type != null) && (type instanceof BusinessObjectDefinition) ) {
            BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
            Serializable key = null;
            List keyAttributes = bod.getKeyAttributes();
            // Composite keys take ", "-separated parts that are each URL-decoded as UTF-8, in key
            // attribute order. A single key is used as given, without decoding.
            if (keyAttributes.size() > 1) {
                String[] keyValues = stringDefault.split(", ");
                CompositeKey compositeKey = new CompositeKey();
                for(String keyValue : keyValues) {
                    try {
                        compositeKey.addValue(URLDecoder.decode(keyValue, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported by Java, so this branch is not expected to
                        // run.
                        throw new RMRuntimeException(e);
                    }
                }
                key = compositeKey;
            } else {
                key = stringDefault;
            }
            
            try {
                return bod.findByKey(key);
            } catch (NoSuchObjectException e) {
                // An unknown key is raised as a runtime error rather than falling back to no
                // default.
                throw new RMRuntimeException(e);
            }
        }
        
        return super.getDefault(stringDefault);
    }

    public void setValidationValues(List<ValidationValue> validationValues) {
        removeAllOptions();
        int numValues = validationValues.size();
        Type type = null;
        if (getAttribute() != null) {
            type = getAttribute().getType();
        }
        for(int i = 0; i < numValues; i++) {
            ValidationValue vv = validationValues.get(i);
            Object value = vv.getValue(); 
            if (type != null) { 
                // Converts each raw value to the attribute's type so that codes compare equal to
                // stored attribute values.
                value = type.toValue(value); 
            } 
            addOption(value, vv.getDisplayValue());
        }
        // Called after the options are added, because each addOption call cleared the validation
        // sources.
        super.setValidationValues(validationValues);
    }
    
    public void setValidationReferenceCategory(String validationReferenceCategory) {
        removeAllOptions();
        // removeAllOptions is repeated inside setReferenceCategory, so this call is redundant but
        // harmless.
        setReferenceCategory(validationReferenceCategory);
        super.setValidationReferenceCategory(validationReferenceCategory);
    }
    
    public void setValidationSQL(String validationSQL) {
        
        removeAllOptions();
        setQuery(validationSQL);
        super.setValidationSQL(validationSQL);
    }

    public boolean isOptionValid(Object value) {
        
        DefaultListModel model = (DefaultListModel) _selectField.getModel();
        int numOptions = model.size();
        
        for(int i = 0; i < numOptions; i++) {
            Object anOption = model.get(i);
            if (anOption instanceof SelectOption) {
                SelectOption option = (SelectOption) anOption;
                // Case-insensitive match on the code, the same rule setControlValue uses to select
                // a value.
                if (ObjectUtil.equalsIgnoreCase(option.getCode(), value)) {
                    return true;
                }
            } else {
                if (ObjectUtil.equalsIgnoreCase(anOption, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#setAriaEditableProperties(boolean)
     */
    @Override
    protected void setAriaEditableProperties(boolean editable) {
        // Flipped on purpose. aria-disabled is "true" when the control is not editable.
        String elementAttrValue = editable ? "false" : "true";
        setAriaPropertiesToTargetComponents("aria-disabled", elementAttrValue);    
    }
}
