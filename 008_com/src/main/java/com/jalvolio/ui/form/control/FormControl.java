package com.jalvolio.ui.form.control;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.RangeProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.AttributeGroupProperty;
import com.jalvolio.config.component.AttributeProperty;
import com.jalvolio.config.component.ClassImplementationValidator;
import com.jalvolio.config.component.ControlTypeProperty;
import com.jalvolio.config.component.DefaultProperty;
import com.jalvolio.config.component.FormControlEventValidator;
import com.jalvolio.config.component.HTMLProperty;
import com.jalvolio.config.component.HyperlinkActionProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.config.component.TextFieldAttributeProperty;
import com.jalvolio.config.component.ValidationExpressionProperty;
import com.jalvolio.config.component.ValidationQueryProperty;
import com.jalvolio.config.component.ValidationReferenceCategoryProperty;
import com.jalvolio.config.component.ValidationValuesProperty;
import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.InformationIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import echopointng.LabelEx;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.button.AbstractButton;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A form control. Extend this class to add additional control types.
 *
 */
public abstract class FormControl extends Column implements Configurable {
   public static final String COMPONENT_TYPE = "control";

  public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE,
                                                                         "allowed",
                                                                         true);
  public static final ConfigurableProperty ATTRIBUTE = new AttributeProperty(COMPONENT_TYPE,
                                                                             "attribute",
                                                                             AttributeSelectionMode.NON_COLLECTIONS);
 
  public static final ConfigurableProperty CONTROL_TYPE = new ControlTypeProperty(COMPONENT_TYPE);
  
  public static final ConfigurableProperty DEFAULT = new DefaultProperty(COMPONENT_TYPE);

  public static final ConfigurableProperty GROUP = new AttributeGroupProperty(COMPONENT_TYPE);
  
  public static final ConfigurableProperty HELP_TEXT = new MessageProperty(COMPONENT_TYPE,
                                                                           "helpText",
                                                                           MessageAdministration.HELP_TEXT);
  public static final ConfigurableProperty HTML = new HTMLProperty();
  
  public static final ConfigurableProperty HYPERLINK_ACTION = new HyperlinkActionProperty();
  
  public static final ImplementationProperty IMPLEMENTATION = new ImplementationProperty(COMPONENT_TYPE,
                                                                                         "impl",
          																				 Message.CREATE_A_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS_FORM_CONTROL_OR_ANY_OF_ITS_SUBCLASSES,
          																				 new ClassImplementationValidator(FormControl.class));
  
  public static final ConfigurableProperty INVERT = new BooleanProperty(COMPONENT_TYPE,
                                                                        "invert",
          														    	    true);
  public static final ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE,
                                                                       "label");
  
  public static final ImplementationProperty ON_CHANGE_IMPL = new ImplementationProperty(COMPONENT_TYPE,
                                                                                         "onChangeImpl",
          Message.IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_CHANGE.append(" ").append(Message.THE_FOLLOWING_BUILT_IN_VARIABLES_ARE_AVAILABLE_CONTROL_VALUE_OBJECT_AND_FORM),
          new FormControlEventValidator(),
          MessageAdministration.ON_CHANGE);
  
  public static final ImplementationProperty ON_SET_IMPL = new ImplementationProperty(COMPONENT_TYPE,
                                                                                      "onSetImpl",
          Message.IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_SET.append(" ").append(Message.THE_FOLLOWING_BUILT_IN_VARIABLES_ARE_AVAILABLE_CONTROL_VALUE_OBJECT_AND_FORM),
          new FormControlEventValidator(),
          MessageAdministration.ON_SET);
  
  public static final ImplementationProperty ON_VALIDATE_IMPL = new ImplementationProperty(COMPONENT_TYPE,
                                                                                           "onValidateImpl",
          Message.IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_VALIDATE.append(" ").append(Message.THE_FOLLOWING_BUILT_IN_VARIABLES_ARE_AVAILABLE_CONTROL_VALUE_OBJECT_AND_FORM),
          new FormControlEventValidator(),
          MessageAdministration.ON_VALIDATE);
  
  public static final ConfigurableProperty READ_ONLY = new BooleanProperty(COMPONENT_TYPE,
					  													       "readOnly",
					  														   false,
					  														   MessageAdministration.READ_ONLY);
  public static final ConfigurableProperty REFERENCE_VALUE = new StringProperty(COMPONENT_TYPE,
                                                                                "referenceValue",
					  														    MessageAdministration.REFERENCE_VALUE);
  
  public static final ConfigurableProperty VALUE_LENGTH = new IntProperty(COMPONENT_TYPE,
                                                                          "valueLength",
	  											  								  MessageAdministration.VALUE_LENGTH);
  public static final ConfigurableProperty REQUIRED = new BooleanProperty(COMPONENT_TYPE,
                                                                          "required",
                                                                          false);
  public static final ConfigurableProperty TARGET = new AttributeProperty(COMPONENT_TYPE,
                                                                          "target",
                                                                          AttributeSelectionMode.NON_COLLECTIONS,
                                                                          "Target");
  public static final ConfigurableProperty VALUE = new StringProperty(COMPONENT_TYPE,
                                                                      "value");
  
  public static final ConfigurableProperty VALIDATION_QUERY = new ValidationQueryProperty(COMPONENT_TYPE);
  
  public static final ConfigurableProperty VALIDATION_REFERENCE_CATEGORY = new ValidationReferenceCategoryProperty(COMPONENT_TYPE);
  
  public static final ConfigurableProperty VALIDATION_SQL = new StringProperty(COMPONENT_TYPE,
                                                                               "validationSql");
  
  public static final ConfigurableProperty VALIDATION_VALUES = new ValidationValuesProperty(COMPONENT_TYPE);
  
  public static final ConfigurableProperty FILE_PATH = new TextFieldAttributeProperty(COMPONENT_TYPE,
                                                                                      "filePath",
                                                                                      AttributeSelectionMode.NON_COLLECTIONS, "File Path");
  
  public static final ConfigurableProperty MIN_LENGTH = new IntProperty(COMPONENT_TYPE,
                                                                        "minLength",
		  											  				    MessageAdministration.MIN_LENGTH);
  public static final ConfigurableProperty RANGE_MIN = new RangeProperty(COMPONENT_TYPE,
                                                                         "minRange",
    											  				         MessageAdministration.MIN_RANGE);
  public static final ConfigurableProperty RANGE_MAX = new RangeProperty(COMPONENT_TYPE,
                                                                         "maxRange",
                                                                         MessageAdministration.MAX_RANGE);
  public static final ConfigurableProperty UPPER_CASE = new BooleanProperty(COMPONENT_TYPE,
                                                                            "upperCase",
          															        false,
          															        MessageAdministration.UPPER_CASE);
  public static final ConfigurableProperty ROW_LEVEL_SECURITY_QUERY = new ValidationExpressionProperty(COMPONENT_TYPE,
  																						               "rowLevelSecurityQuery",
  																						               AttributeSelectionMode.QUERY_MODE);

    private Component _control;
    protected Component _controlLabel;
    private BaseLabel _errorMsg;
    private String _name;
    private Object _lastValueSet;
    private Component _viewModeComponent;

    private Message _nullText = Message.NONE;
    private BaseFont _nullTextFont = BaseFont.DEFAULT;
    private BaseFont _labelFont;
    private BaseFont _font = BaseFont.DEFAULT;
    private FormMode _mode = FormMode.VIEW;
    private Object _userData;

    private ActionListenerAdapter _listenerAdapter;
    private final ConfigurablePropertyMap _properties = new ConfigurablePropertyMap(null);
    private String _ref;
    private boolean _base = true;
    private Row _trailerRow;
    private Format _format;
    private BaseButtonGroup _buttonGroup;
    private boolean _controlTypeConfigurable = false;
    private String _createdByGroupRef;
    private boolean _translateTextEnabled=true;
    private ControlGroup _group;

    /**
     * Create a form control with the specified type, control, label and required setting.
     *
     * @param controlType The type of control.
     * @param control The component to be used as the control.
     * @param label The message to use as the label.
     * @param required True if the control is required.
     */
    protected FormControl(ControlType controlType, Component control, Message label, boolean required) {
        this(controlType, control, label, required, null);
    }

   
    protected FormControl(ControlType controlType, Component control, Message label, boolean required, BaseAlignment viewModeLabelAlignment) {
        _control = control;
        // Allowed and control type are stored before setLabel and setRequired, because setLabel
        // ends up reading the control type.
        setAllowed(true);
        setControlType(controlType);

        // A label that is blank after trimming is stored as null, so no label component is built
        // for it.
        if(label != null) {
            label= label.trim();
            if (label.length() == 0) {
                label = null;
            }
        }
        
        setLabel(label);
        setRequired(required);

        // The view component is created and added before any mode switch, because the initial mode
        // is VIEW. It is given WEST alignment unless it already has a layout or the caller passes
        // an alignment.
        _viewModeComponent = createViewModeComponent();
        if (_viewModeComponent.getLayoutData() == null) {
            ColumnLayoutData cld = new ColumnLayoutData();

            if (viewModeLabelAlignment != null) {
                cld.setAlignment(viewModeLabelAlignment);
            } else {
                cld.setAlignment(BaseAlignment.WEST);
            }
            _viewModeComponent.setLayoutData(cld);
        }    

        add(_viewModeComponent);
        updateViewModeLabel();

        setInsets(new Insets(0, 1, 0, 1));
    }

    /**
     * This is how we present a "read-only" version of the control.
     */
    protected Component createViewModeComponent() {
        LabelEx viewModeComponent = new LabelEx();
        viewModeComponent.setForeground(BaseColor.DEFAULT_DARK_GRAY);
        viewModeComponent.setIntepretNewlines(true);
        viewModeComponent.setLineWrap(true);

        return viewModeComponent;
    } 
    
    private void setAttributesForViewComponent(){
    	String ariaLabelForViewComponent = "";
    	ariaLabelForViewComponent = getLabelWithTrailingForViewComponent();
    	// The aria-label combines the label text, plus any trailer, with the shown value. A
    	// DrillTarget with no target uses its text. A Label with an empty label uses only its
    	// text.
    	if (_viewModeComponent instanceof DrillTarget){
    		if ( ((DrillTarget)_viewModeComponent).getTarget() != null ){
    			if( ((DrillTarget)_viewModeComponent).getTarget().toDisplay() != null ){
    				ariaLabelForViewComponent = MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args( ariaLabelForViewComponent, 
    						((DrillTarget)_viewModeComponent).getTarget().toDisplay() ).getTranslatedText();
    			} else {
    				ariaLabelForViewComponent = MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args( ariaLabelForViewComponent, 
    						Message.NONE).getTranslatedText();
    			}
    		} else {
    			ariaLabelForViewComponent = MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args( ariaLabelForViewComponent, 
    					((DrillTarget)_viewModeComponent).getText() ).getTranslatedText();
    		}
    		
    		if( !_viewModeComponent.isEnabled() ){
    			ElementAttributes.set(_viewModeComponent, "aria-disabled", "true");
    		}else{
    			ElementAttributes.set(_viewModeComponent, "aria-disabled", "false");
    		}
    		setFocusForViewComponent(((DrillTarget)_viewModeComponent).getText());
    	}else if( _viewModeComponent instanceof Label ){
    		ElementAttributes.set(_viewModeComponent, "aria-readonly", "true");
    		ElementAttributes.set(_viewModeComponent, "role", "textbox");
    		ariaLabelForViewComponent = (StringUtil.isEmptyString(ariaLabelForViewComponent)) ? (((Label)_viewModeComponent).getText()) : 
    			(MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args( ariaLabelForViewComponent, 
    					((Label)_viewModeComponent).getText() ).getTranslatedText());
    		setFocusForViewComponent(((Label)_viewModeComponent).getText());
    	}else if( _viewModeComponent instanceof Button ){
    		ariaLabelForViewComponent = MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args( ariaLabelForViewComponent, 
	    			((Button)_viewModeComponent).getText() ).getTranslatedText();
	    	setFocusForViewComponent(((Button)_viewModeComponent).getText());
    	}else{
    		// Components of other types get no value in their aria-label, but they can always
    		// receive focus.
    		_viewModeComponent.setFocusTraversalParticipant(true);
    	}
    	
    	ElementAttributes.set(_viewModeComponent, "aria-label", ariaLabelForViewComponent);
    	
    }
    
    private void setFocusForViewComponent(String viewComponentText){
    	// Only components with non-blank text can receive focus, so empty values are skipped when
    	// tabbing.
    	if(viewComponentText != null && !viewComponentText.trim().equals(Message.BLANK.getUnTranslatedText())){
    		_viewModeComponent.setFocusTraversalParticipant(true);
    	} else {
    		_viewModeComponent.setFocusTraversalParticipant(false);
    	}
    }

    /**
     * Update the display of the read only 'view mode' label
     */
    protected void updateViewModeLabel() {
        ControlType controlType= getControlType();

        if (_viewModeComponent instanceof DrillTarget) {
            ((DrillTarget)_viewModeComponent).setTarget(_lastValueSet);
            setAttributesForViewComponent();
        }        
        else if (_viewModeComponent instanceof Label) {
            // Labels and buttons of file type are never given text here, so they keep whatever
            // they already show. The aria attributes are still refreshed.
            if (controlType != ControlType.FILE && controlType != ControlType.FILE_ATTACHMENT && controlType != ControlType.FILE_APPLET_ATTACHMENT){
                // A null value shows the null text in the null-text font. Anything else is shown
                // through getDisplayValue in the normal font. _translateTextEnabled chooses
                // between translated and raw text.
                if (isNull()) {
                    if(_translateTextEnabled)
                        ((Label)_viewModeComponent).setText(_nullText.getTranslatedText());
                    else
                        ((Label)_viewModeComponent).setText(_nullText.getUnTranslatedText());
                    _viewModeComponent.setFont(_nullTextFont);
                }
                else {
                    if(_translateTextEnabled)
                        ((Label)_viewModeComponent).setText(getDisplayValue(_lastValueSet).getTranslatedText());
                    else
                        ((Label)_viewModeComponent).setText(getDisplayValue(_lastValueSet).getUnTranslatedText());
                    _viewModeComponent.setFont(_font);
                }
            }
            setAttributesForViewComponent();
        }
        else if (_viewModeComponent instanceof Button) {
            if (controlType != ControlType.FILE && controlType != ControlType.FILE_ATTACHMENT && controlType != ControlType.FILE_APPLET_ATTACHMENT){
                if (isNull()) {
                    if(_translateTextEnabled)
                        ((Button)_viewModeComponent).setText(_nullText.getTranslatedText());
                    else
                        ((Button)_viewModeComponent).setText(_nullText.getUnTranslatedText());
                    _viewModeComponent.setFont(_nullTextFont);
                }
                else {
                    if(_translateTextEnabled)
                        ((Button)_viewModeComponent).setText(getDisplayValue(_lastValueSet).getTranslatedText());
                    else
                        ((Button)_viewModeComponent).setText(getDisplayValue(_lastValueSet).getUnTranslatedText());
                    _viewModeComponent.setFont(_font);
                }
            }
            setAttributesForViewComponent();
        }
    }

    /**
     * Sets the font of the null text view component
     * @param nullTextFont the null text font
     */
    protected void setNullTextFont(BaseFont nullTextFont) {
        _nullTextFont= nullTextFont;

        updateViewModeLabel();
    }
    
    /**
     * Returns true if the control has a null value. This method will return true when the last value set on
     * the control is null.
     *
     * @return true if control is null.
     */
    private boolean isNull() {
        if (_lastValueSet == null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Sets whether control should display in full width of parent container.
     *
     * @param fullWidth True if fills width of parent container.
     */
    public void setFullWidth(boolean fullWidth) {
        // No-op here; subclasses may override.
    }

    /**
     * Returns true if requiredIndicator is set to true.
     *
     * @return The requiredIndicator property.
     */
    public boolean isRequired() {
        return _properties.getBoolean(REQUIRED);
    }

    /**
     * Enables or disables the Required indicator for the control.  When set, an indicator will appear which
     * signifies the control should contain data.
     *
     * @param required True if required.
     */
    public void setRequired(boolean required) {
        _properties.set(REQUIRED, required);
        if (_controlLabel != null) {
            if (_mode != FormMode.VIEW && isEditable()) {
                getControlLabel().setDisplayRequiredIndicator(isRequired());
            }
        }
        if(required){
        	this.setAriaPropertiesToTargetComponents("aria-required", "true");
        } else {
        	this.setAriaPropertiesToTargetComponents("aria-required", "false");
        }
    }
    
    /**
     * Returns the minimum allowed length.
     *
     * @return The minimumn allowed length.
     */
    public Integer getMinLength() {
        if (_properties.get(MIN_LENGTH) == null) {
            return null;
        }
        return (Integer)_properties.get(MIN_LENGTH);
    }

    /**
     * Sets the minimum length that this control will accept.
     *
     * @param minLength The minimum length.
     */
    public void setMinLength(Integer minLength) {
        _properties.set(MIN_LENGTH, minLength);
    }    
    
    /**
     * Returns the minimum range.
     *
     * @return The minimum range.
     */
    public Integer getRangeMin() {
        if (_properties.get(RANGE_MIN) == null) {
            return null;
        }
        return (Integer)_properties.get(RANGE_MIN);
    }

    /**
     * Sets the minimum range that this control will accept.
     *
     * @param minRange The minimum range.
     */
    public void setRangeMin(Integer minRange) {
        _properties.set(RANGE_MIN, minRange);
    }  
    
    /**
     * Returns the Maximum range.
     *
     * @return The Maximum range.
     */
    public Integer getRangeMax() {
        if (_properties.get(RANGE_MAX) == null) {
            return null;
        }
        return (Integer)_properties.get(RANGE_MAX);
    }

    /**
     * Sets the Maximum range that this control will accept.
     *
     * @param maxRange The Maximum range.
     */
    public void setRangeMax(Integer maxRange) {
        _properties.set(RANGE_MAX, maxRange);
    }
    
    /**
     * <i>True</i> if the <code>upperCase</code> property is <code>true</code> for this control; otherwise
     * <i>false</i>.
     *
     * @return The <code>upperCase</code> property.
     */
    public boolean isUpperCase() {
        return _properties.getBoolean(UPPER_CASE);
    }

    /**
     * Sets the <code>upperCase</code> property for this control.
     *
     * @param upperCase True if upperCase is set.
     */
    public void setUpperCase(boolean upperCase) {
        _properties.set(UPPER_CASE, upperCase);
    }
  
    /**
     * Retrieve the value of the <code>rowLevelSecurityQuery</code> property.
     * 
     * @return The row level security query
     */
    public Expression getRowLevelSecurityQuery() {
        return (Expression)getValue(ROW_LEVEL_SECURITY_QUERY);
    }    
    
    /**
     * Set the value of the <code>rowLevelSecurityQuery</code> property.
     * 
     * @param expression The row level security query
     */    
    public void setRowLevelSecurityQuery(Expression expression) {
        setValue(ROW_LEVEL_SECURITY_QUERY, expression);
    }    
    
    /**
     * Returns the interactive control for this FormControl.
     *
     * @return Returns the control.
     */
    public Component getControl() {
        return _control;
    }

    
    /**
     * Sets the interactive control for this FormControl, replacing the current one in its parent if shown.
     *
     * @param control The new control.
     */
    public void setControl(Component control) {
        // _control must not be null when this is called. The replacement takes the old control's
        // child index. If the old control has no parent, the new one is stored but not added
        // anywhere.
        Component parent = _control.getParent();

        int index = -1;
        if (parent != null) {
            index = parent.indexOf(_control);
            parent.remove(_control);
        }

        _control = control;

        if (index != -1) {
            parent.add(_control, index);
        }
    }

    /**
     * Set a value for the control.
     *
     * @param value The value to set.
     */
    public void setValue(Object value) {
        // The value is always stored. It is only pushed into the editable control outside view
        // mode, and that also clears any previous error.
        _lastValueSet = value;
        if (_mode != FormMode.VIEW) {
            clearErrorMessage();
            setControlValue(value);
        }

        updateViewModeLabel();
    }

    /**
     * Retrieve the value of the control.
     *
     * @return The object that this control is currently holding.
     */
    public Object getValue() {
        if (_mode != FormMode.VIEW) {
            Object value = getControlValue();
            // A control value whose text equals the untranslated null text, ignoring case, is
            // treated as no value at all. NumberControl is excluded from this check. Example: with
            // null text "None", an entered "none" makes _lastValueSet null.
            if ( !(this instanceof NumberControl) && value != null  && getNullText() != null && value.toString().equalsIgnoreCase(getNullText().getUnTranslatedText())) {
                _lastValueSet= null;
            }
            else {
                _lastValueSet= value;
            }
        }

       // A saved Persistent that has come detached from the persistence session is re-attached
       // before it is returned, so callers get an attached instance; unsaved or already attached
       // objects are returned as they are.
       if (   _lastValueSet != null
       		&& _lastValueSet instanceof Persistent
    	 	&& !PersistenceService.getInstance().isAttached((Persistent) _lastValueSet)
	        && ((Persistent)_lastValueSet).isSaved()) {
    	   _lastValueSet = PersistenceService.getInstance().attach((Persistent) _lastValueSet);
       }
        
       return _lastValueSet;
    }

    /**
     * Return a Message object of the passed value that will be used as the display text for the view mode
     * component.
     *
     * @param value Object that contains the value of the data requested by this control.
     * @return Message object that contains the text to use for displaying the value.
     */
    public Message getDisplayValue(Object value) {
        // Order of precedence: null, then a Message as it is, then the format, then an
        // Expression's display text, then toString(). Text that trims to empty shows the null
        // text.
        if (value == null) {
            return _nullText;
        } else if (value instanceof Message) {
            return (Message)value;
        } else {
            if (_format != null) {
                return new Message(_format.getFormattedValue(value));
            } else {
                Message displayValue= null;

                if (value instanceof Expression) {
                    displayValue= new Message(((Expression)value).toDisplay(false, true).trim());
                }
                else {
                	displayValue= new Message(value.toString().trim());
                }

                if (displayValue.length() == 0) {
                    return _nullText;
                }
                else {
                    return displayValue;
                }
            }
        }
    }

    /**
     * Set the <code>controlType</code> property.
     *
     * @param controlType the desired control type.
     */
    private void setControlType(ControlType controlType) {
        setValue(CONTROL_TYPE, controlType);
    }

    /**
     * Retrieve the <code>controlType</code> property.
     *
     * @return Returns the type of control used to render the UI component.
     */
    public ControlType getControlType() {
        return (ControlType)getValue(CONTROL_TYPE);
    }

    /**
     * Retrieve the <code>controlType</code> property.
     *
     * @return Returns the type of control used to render the UI component.
     */
    public ControlType getConfiguredControlType() {
        return (ControlType)_properties.get(CONTROL_TYPE);
    }

    /**
     * Returns the attribute as a double.
     *
     * @return The value as type double.
     */
    public double getDouble() {
        // A null value gives 0. A value that is not a number, such as the text "abc", throws
        // NumberFormatException.
        Object value = getValue();

        if (value == null) {
            return 0;
        }
        if (value instanceof Double) {
            return ((Double)value).doubleValue();
        }
        else if (value instanceof CurrencyAmount) {
            return new Double(((CurrencyAmount)value).doubleValue()).doubleValue();
        }
        else {
            return new Double(value.toString()).doubleValue();
        }
    }

    /**
     * Has no effect; form controls are not enabled or disabled.
     *
     * @param enabled Ignored.
     */
    public void setEnabled(boolean enabled) {
    }

    /**
     * Sets whether the control may be edited; stored as the inverse <code>readOnly</code> property.
     */
    public void setEditable(boolean editable) {
        // Editable is stored as the negation of READ_ONLY. Rendering is updated right away so the
        // swap between control and view component happens.
        _properties.set(READ_ONLY, !editable);
        updateRendering();
        setAriaEditableProperties(editable);
        // A collapsable group that is already set up must rebuild its accessibility elements after
        // a change in editability or visibility.
        if(getGroup() != null && getGroup().isGroupInitialized() 
        		&& getGroup() instanceof CollapsableControlGroup){
        	((CollapsableControlGroup)getGroup()).resetAccessibilityElements();
        }
    }

   /**
    * Is the FormControl editable?
    *
    * @return The value of property 'editable'.
    */
    public boolean isEditable() {
        return !_properties.getBoolean(READ_ONLY);
    }

    /**
     * Updates which component ultimately gets displayed depending on the current mode and state.
     */
    private void updateRendering() {
       // if the view mode component is a hyperlink then enable it in view mode disable in edit mode 
        if (_viewModeComponent instanceof Hyperlink) {
            if (_mode == FormMode.VIEW) {
                _viewModeComponent.setEnabled(true);
            } else {
                _viewModeComponent.setEnabled(false);
            }
        }
        
        if (_controlLabel != null) {
            if (_mode != FormMode.VIEW && isEditable()) {
                getControlLabel().setDisplayRequiredIndicator(isRequired());
            }
            else {
                getControlLabel().setDisplayRequiredIndicator(false);
            }
        }
        // In an editable, non-view mode the view mode component is swapped for the control at the
        // same child index, so its position in the parent is kept. The control is then loaded with
        // _lastValueSet, since it may not have been updated while hidden.
        if (_mode != FormMode.VIEW && isEditable()) {
            Component parent = _viewModeComponent.getParent();
            if (parent != null) {
                int index = parent.indexOf(_viewModeComponent);
                parent.remove(_viewModeComponent);

                // A layout is only supplied when none exists, so any layout set by the caller is
                // kept. The default aligns WEST, the same as the constructor uses.
                if (_control.getLayoutData() == null) {
                    ColumnLayoutData cld = new ColumnLayoutData();
                    cld.setAlignment(BaseAlignment.WEST);
                    _control.setLayoutData(cld);
                }

                parent.add(_control, index);
                setControlValue(_lastValueSet);
            }
        }
        else {
            Component parent = _control.getParent();
            if (parent != null) {
                int index = parent.indexOf(_control);
                parent.remove(_control);

                if (_viewModeComponent.getLayoutData() == null) {
                    ColumnLayoutData cld = new ColumnLayoutData();
                    cld.setAlignment(BaseAlignment.WEST);
                    _viewModeComponent.setLayoutData(cld);
                }

                parent.add(_viewModeComponent, index);
            }
        }
        
        // Validation errors are not shown in view mode, so any current error is cleared here.
        if ( getMode() == FormMode.VIEW ) {
        	clearErrorMessage();
        }
    }

    /**
     * Display an error message.
     *
     * @param errorMessage The message to display.
     */
    public void setErrorMessage(Message errorMessage) {
        // The error label is created on first use and appended to this column, then reused and
        // made visible again on later errors.
        if (_errorMsg == null) {
            _errorMsg= new BaseLabel(errorMessage);
            _errorMsg.setLineWrap(false);
            _errorMsg.setForeground(BaseColor.DEFAULT_RED);
            add(_errorMsg);
        }
        else {
            _errorMsg.setText(errorMessage);
            _errorMsg.setVisible(true);
        }
        
        // The error label's id is appended to any existing aria-labelledby list, so screen readers
        // read the label and then the error. The dummy property is set so the component is redrawn
        // after the attribute change.
        for ( Component component : getTargetControls() ){
    		if ( component != null ) {
    			if(ElementAttributes.get(component) != null && 
    					ElementAttributes.get(component).get("aria-labelledby") != null){
    				ElementAttributes.set(component, "aria-labelledby", ElementAttributes.get(component).get("aria-labelledby")+" "+RenderIdentifierUtil.getClientRenderId(_errorMsg));
    			}else{
    				ElementAttributes.set(component, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(_errorMsg));
    			}
    			component.setProperty("dummy", "dummy");
    		}
    	}

        updateFormLabelWithValidationErrors();
        
       // The red border marks the error. It is removed in clearErrorMessage.
       setBorder(new Border(new Extent(2), BaseColor.DEFAULT_RED, Border.STYLE_DASHED));
    }
    
    /**
     * Return the error message
     * @return message
     */
    public Message getErrorMessage() {
        if (_errorMsg != null && _errorMsg.getMessage().length() > 0) {
            return _errorMsg.getMessage();
        }
        else {
            return null;
        }
    }

    /**
     * Not supported.
     */
    private void ensureShowing() {
        throw new UnsupportedOperationException();
    }

    /**
     * Clear the error message.
     */
    public void clearErrorMessage() {
        // Nothing happens if no error was ever shown. Otherwise the label is hidden and blanked
        // rather than removed, and its id is removed from each target's aria-labelledby.
        if (_errorMsg != null) {
            _errorMsg.setVisible(false);
            _errorMsg.setText(Message.BLANK);
            setBorder(null);
            for ( Component component : getTargetControls() ){
            	removeFromElementAttribute(component, "aria-labelledby", _errorMsg);
            }
            updateFormLabelWithValidationErrors();
        }
    }
    
    private void updateFormLabelWithValidationErrors(){
    	BaseForm form = getForm();
    	if(form != null){
    		form.setLabelForValidationErrors();
    	}
    }
    
    private void removeFromElementAttribute(Component component, String attributeName, Component toRemove){
    	String attribute = null;
    	if( ElementAttributes.get(component) != null && 
				(attribute = ElementAttributes.get(component).get(attributeName)) != null ){
    		// The attribute is rebuilt from space-separated tokens, leaving out the given id. If
    		// that id was the only token, the result is empty and the attribute keeps its old
    		// value. Example: "a b" with b removed becomes "a".
    		StringTokenizer st = new StringTokenizer(attribute, " ");
    		String newLabelledBy = "";
    		while(st.hasMoreTokens()){
    			String token = st.nextToken();
    			if(!token.equals(RenderIdentifierUtil.getClientRenderId(toRemove))){
    				newLabelledBy = newLabelledBy+token+" ";
    			}
    		}
    		if(newLabelledBy.length() > 0){
    			newLabelledBy = newLabelledBy.substring(0, newLabelledBy.length()-1);
    			ElementAttributes.set(component, attributeName, newLabelledBy);
    		}
    	}
    }

    /**
     * Validate the value of a control. If the value fails to validate for any reason then the error message is
     * set on the current control and a ValidationException is throw.
     * @throws ValidationException if the value fails to validate.
     */
    public void validateValue() throws ValidationException {
        validateValue(false);
    }

    /**
     * Validate the value of a control. If the value fails to validate for any reason then the error message is
     * set on the current control and a ValidationException is throw.
     * @param skipRequiredFieldsValidation When true no exception is thrown for a null value even when the
     * control is required.
     * @throws ValidationException if the value fails to validate.
     */
    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
        // Only a non-view mode reads and checks the value. In every case, a pass clears any
        // earlier error.
        if (_mode != FormMode.VIEW) {
            Object value = getValue();
            
            // The required check comes before the format check, so a missing required value never
            // reaches the format. Format text is validated only when the value is a String.
            if (value == null && isRequired() && ! skipRequiredFieldsValidation) {
                setErrorMessage(Message.VALUE_IS_REQUIRED);
                throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
            }
            else if(_format!= null && value != null && value instanceof String){
                try { 
                    _format.validateText(value.toString());                                 
                }
                catch(ValidationException ve) { 
                    setErrorMessage(ve.getReason()); 
                    throw(ve);
                }
            }                
        }

        // the value is valid, so remove any earlier error message.
        clearErrorMessage();
    }

    /**
     * Returns the message to display as the label on the screen.
     *
     * @return The label.
     */
    public Message getLabel() {
        return _properties.getMessage(LABEL);
    }

    /**
     * Returns the <code>allowed</code> property.
     *
     * @return True if configured as allowed.
     */
    public boolean isAllowed() {
        return _properties.getBoolean(ALLOWED);
    }

    /**
     * Set the <code>allowed</code> property.
     *
     * @param allowed the desired <code>allowed</code> property.
     */
    public void setAllowed(boolean allowed) {
        _properties.set(ALLOWED, allowed);
    }
    /**
     * Override of the setElementAttribute method in a Component. The attribute is set on the
     * control's target component(s).
     * @param String name and String value
     */
    public void setElementAttribute(String name, String value){
    	setAriaPropertiesToTargetComponents(name, value);
    }
    
    /**
     * Return the target component(s) for a control. The target component is what is
     * affected by 'setElementAttribute' method called on the FormControl.
     * @param None
     * @return Component[]
     */
    protected Component[] getTargetControls(){
    	Component[] components =  {getControl()};
    	return components;
    }
    
    /**
     * Set the element attributes for the target component(s) of a FormControl
     * @param String ariaProperty
     * @return None
     */
    protected void setAriaPropertiesToTargetComponents(String ariaProperty, String value){
    	for ( Component targetComponent : getTargetControls() ){
    		if ( targetComponent != null ) { 
    			ElementAttributes.set(targetComponent,  ariaProperty, value );
    		}
    	}
    }
    
    /**
     * Returns the label component of the form control.
     *
     * @return The label component (may be null).
     */
    public Component getLabelControl() { 
        return getLabelControl(true);
    }
    
    /**
     * Returns the label component of the form control.
     *
     * @param buildIfRequired If true, an associated label control is constructed if required. Otherwise the
     * existing label control (may be null) is returned.
     */
    public Component getLabelControl(boolean buildIfRequired) {
        // The label is built lazily, and only when a label message exists, so this can still
        // return null. The order matters: the aria-labelledby link is set to the inner
        // ControlLabel's id before any wrapping. It then gets wrapped in either a radio-button row
        // or a help row, and the radio-button row takes precedence over help text.
        if(buildIfRequired && _controlLabel == null && getLabel() != null) {
        	boolean displayRequiredIndicator = false;
        	String ariaLabelWithTrailingText =  getLabelWithTrailingForControlLabel();
            if (_mode != FormMode.VIEW && isEditable() && isRequired()) {
                displayRequiredIndicator = true;
             }
            _controlLabel = new ControlLabel(getLabel(), _labelFont, displayRequiredIndicator);
            ElementAttributes.set(((ControlLabel) _controlLabel), "aria-label", ariaLabelWithTrailingText);
            setAriaPropertiesToTargetComponents("aria-labelledby", RenderIdentifierUtil.getClientRenderId(_controlLabel));
            
            
            if (_buttonGroup != null) {
                _controlLabel= new LabelWithRadioButton((ControlLabel)_controlLabel, this, _buttonGroup);
            }
            else if (getHelpText() == null || getHelpText().equals(Message.BLANK)) {
            } else {
            	LabelWithHelp labelWithHelp= new LabelWithHelp(((ControlLabel)_controlLabel), getHelpText());
            	// This check is always true at this point, because the branch above already
            	// excluded a null help text.
            	if(getHelpText() != null){
            		this.setAriaPropertiesToTargetComponents("aria-describedby", labelWithHelp.getRenderIdForDescription());
            		ElementAttributes.set(_viewModeComponent, "aria-describedby", labelWithHelp.getRenderIdForDescription());
            	}
            	_controlLabel = labelWithHelp;
            }
            
            // This call is made again so that the aria-required flag and the required indicator
            // reflect the label that has just been created.
            setRequired(isRequired());
        }
        return _controlLabel;
    }

    /**
     * Returns the control label component of the form control.
     *
     * @return The control label (may be null).
     */
    public ControlLabel getControlLabel() {
        // This unwraps the ControlLabel from either wrapper row. Any other component type is
        // rejected, so any new wrapper class must be added here.
        if (_controlLabel != null) {
            if (_controlLabel instanceof ControlLabel) {
                return (ControlLabel)_controlLabel;
            }
            else if (_controlLabel instanceof LabelWithHelp) {
                return ((LabelWithHelp)_controlLabel)._label;
            }
            else if (_controlLabel instanceof LabelWithRadioButton) {
                return ((LabelWithRadioButton)_controlLabel)._label;
            }
            else {
                throw new RMRuntimeException("Unrecognized control label: " + _controlLabel.getClass());
            }
        }
        // _controlLabel is null at this point, so this returns null.
        return (com.jalvolio.ui.form.control.ControlLabel) _controlLabel;
    }

    /**
     * Sets the label to be used for this component
     * @param label
     */
    public void setLabel(Message label) {
        _properties.set(LABEL, label);
        // The label component is updated in place. A null label leaves the aria-label and the view
        // mode text unchanged.
        if (_controlLabel != null) {
            getControlLabel().setLabel(getLabel());
        }
        if(label != null){
        if (_controlLabel != null) {
        ElementAttributes.set(((ControlLabel) _controlLabel), "aria-label", getLabelWithTrailingForControlLabel());
        }
        updateViewModeLabel();
    }
    }

    /**
     * Changes the visibility of the label.
     *
     * @param visible True if the label is visible.
     */
    public void setLabelVisible(boolean visible) {
        getLabelControl().setVisible(visible);
    }

    /**
     * Changes the state of line wrapping for the label.
     *
     * @param lineWrap True if configuring for line wrap.
     */
    public void setLabelLineWrap(boolean lineWrap) {
        // Find the label component first. Might not exist yet.
        getLabelControl();

        if(_controlLabel != null) {
            getControlLabel().setLineWrap(lineWrap);
        }
    }

    /**
     * Changes the state of the trailing colon for the label.
     */
    public void setLabelColonVisible(boolean labelColonVisible) {
        // The label is built first if needed, so the colon setting has a component to act on.
        getLabelControl();

        if(_controlLabel != null) {
            getControlLabel().setColonVisible(labelColonVisible);
        }
    }

    /**
     * Retrieves the name of this control. When no name has been set, the untranslated label text is used.
     *
     * @return The name.
     */
    public String getName() {
        // With no name set, this falls back to the label, and it throws if the label is null too.
        if (_name == null) {
            return getLabel().getUnTranslatedText();
        }
        else {
            return _name;
        }
    }

    /**
     * Sets the name of this control.
     *
     * @param name The name.
     * @see #getName
     */
    public void setName(String name) {
        _name= name;
    }

    /**
     * Sets the mode of the FormControl so it knows what sub-component to use.
     *
     * @param mode The mode to set.
     */
    public void setMode(FormMode mode) {
        if (mode != _mode) {
            if (mode != FormMode.CONFIGURATION && mode != FormMode.VIEW) {
                // This is an identity comparison, not equals(), so an equal but distinct object is
                // pushed to the control again. CONFIGURATION and VIEW skip the push because
                // neither shows the editable control.
                if (getControlValue() != _lastValueSet) {
                    setControlValue(_lastValueSet);
                }
            }
            // The mode must be stored before updateRendering, because that method reads _mode to
            // choose which component to show.
            _mode = mode;
            updateRendering();
        }
    }

    /**
     * Returns the current mode of the FormControl.
     *
     * @return The mode.
     */
    public FormMode getMode() {
        return _mode;
    }

    /**
     * Changes the width of the control when in edit mode.
     *
     * @param width The desired width in pixels.
     */
    public void setWidth(int width) {
        setWidth(new Extent(width));
    }

    /**
     * Sets the null text.
     *
     * @param nullText The text to display when the value is null.
     */
    public void setNullText(Message nullText) {
        _nullText= nullText;
        if(_viewModeComponent instanceof DrillTarget) {
            ((DrillTarget)_viewModeComponent).setNullText(nullText);
        }         
        updateViewModeLabel();
    }

    /**
     * Returns the message to display when the view is null.
     * @return The null text.
     */
    protected Message getNullText() {
        return _nullText;
    }

    /**
     * Changes the font used for the label.
     *
     * @param labelFont The font to use.
     */
    public void setLabelFont(BaseFont labelFont) {
        _labelFont = labelFont;
        if (_controlLabel != null) {
            getLabelControl().setFont(labelFont);
        }
    }

    /**
     * Changes the font used for the view only display component.
     *
     * @param font The font to use.
     */
    public void setFont(BaseFont font) {
        _font = font;
        _viewModeComponent.setFont(font);
    }

    /**
     * Sets the component to be used at view time for the control, replacing the current one in its parent
     * if shown.
     *
     * @param viewModeComponent The view mode component to display in view mode.
     */
    public void setViewModeComponent(Component viewModeComponent) {
        // The same swap in place as setControl. A null viewModeComponent removes the current one
        // and skips all aria setup. Several other methods read _viewModeComponent without checking
        // for null, so they will fail after that.
        Component parent = _viewModeComponent.getParent();

        int index = -1;
        if (parent != null) {
            index = parent.indexOf(_viewModeComponent);
            parent.remove(_viewModeComponent);
        }

        _viewModeComponent= viewModeComponent;
        
        if (_viewModeComponent != null) {
            _viewModeComponent.setFocusTraversalParticipant(true);
            setAttributesForViewComponent();
           
           // set the aria-describedby if one of the target elements of control 
           // has a aria-describedby element attribute 
    		for ( Component targetComponent : getTargetControls() ){
    			if (targetComponent != null && ElementAttributes.get(targetComponent) != null && ElementAttributes.get(targetComponent).get("aria-describedby") != null) {
    					ElementAttributes.set(_viewModeComponent, "aria-describedby", ElementAttributes.get(targetComponent).get("aria-describedby"));
    					break;
    			}
    		}
        }

        if (index != -1) {
            parent.add(_viewModeComponent, index);
        }
    }

    /**
     * Return the view mode component.
     *
     * @return The view mode component..
     */
    public Component getViewModeComponent() {
        return _viewModeComponent;
    }

    /**
     * Assign user data to this FormControl.
     *
     * @param userData The user data to assign.
     */
    public void setUserData(Object userData) {
        _userData= userData;
    }

    /**
     * Return the user data assigned to this FormControl.
     *
     * @return A user data object.
     */
    public Object getUserData() {
        return _userData;
    }

    /**
     * Assigns the help text for this FormControl which appears in a balloon when opened below the control label.
     *
     * @param helpText The help text (may be <code>null</code>).
     */
    public void setHelpText(Message helpText) {
        setValue(HELP_TEXT, helpText);
        
        if (_controlLabel != null && _controlLabel instanceof LabelWithHelp) {
            ((LabelWithHelp)_controlLabel).setText(helpText);
            
            if(helpText != null){
            	this.setAriaPropertiesToTargetComponents("aria-describedby", RenderIdentifierUtil.getClientRenderId(_controlLabel));
            	ElementAttributes.set(_viewModeComponent, "aria-describedby", RenderIdentifierUtil.getClientRenderId(_controlLabel));
            }
        }
    }

    /**
     * Assigns the help icon for this FormControl.
     *
     * @param icon The help icon (may be <code>null</code>).
     */
    public void setHelpIcon(BaseImage icon) {
        // If no label exists yet, this always builds a help-wrapped label, even when there is no
        // help text. The label is not added to any parent here.
        if (_controlLabel == null) {
            _controlLabel = new ControlLabel(getLabel(), _labelFont, isRequired());
            _controlLabel = new LabelWithHelp((ControlLabel) _controlLabel, getHelpText());
        }

        if (_controlLabel instanceof LabelWithHelp) {
            ((LabelWithHelp)_controlLabel).setIcon(icon);
        }
    }

    /**
     * Enables the help text balloon (if present).
     *
     * @param enabled <code>true</code> to enable.
     */
    protected void setHelpTextBalloonEnabled(boolean enabled) {
        if (_controlLabel != null && _controlLabel instanceof LabelWithHelp) {
            ((LabelWithHelp) _controlLabel).setBalloonEnabled(enabled);
        }
    }

    /**
     * Sets the visibility of the help text balloon (if present).
     *
     * @param visible <code>true</code> to make visible.
     */
    public void setHelpTextBalloonVisible(boolean visible) {
        if (_controlLabel != null && _controlLabel instanceof LabelWithHelp) {
            ((LabelWithHelp) _controlLabel).setBalloonVisible(visible);
        }
    }

    /**
     * Returns the help text for this FormControl.
     *
     * @return The help text (may be <code>null</code>).
     */
    public Message getHelpText() {
        Object obj= getValue(HELP_TEXT);
        if (obj == null) {
            return null;
        }
        else {
            if (obj instanceof Message) {
                return (Message) obj;
            }
            else {
                return new Message(obj.toString());
            }
        }
    }

    /**
     * Return the last value, or null if none.
     *
     * @return The last value.
     */
    protected Object getLastValueSet() {
        return _lastValueSet;
    }

    /**
     * Set the last value.
     *
     * @param lastValueSet The last value to set.
     */
    protected void setLastValueSet(Object lastValueSet) {
        _lastValueSet= lastValueSet;
    }

    /**
     * Set the value on the control.
     *
     * @param value The object to store into the control's value.
     */
    protected abstract void setControlValue(Object value);

    /**
     * Return the value from the control.
     *
     * @return The object returned from the control's value.
     */
    protected abstract Object getControlValue();

    /**
     * Adds an ActionListener to an editable form control.
     *
     * @param l The <code>ActionListener</code> to add
     */
    public void addActionListener(BaseActionListener l) {
        if (_listenerAdapter == null) {
            // The adapter is created once and bound to the action control at that moment. Changing
            // the control later does not move the listeners to it.
            _listenerAdapter= new ActionListenerAdapter(this, getActionPerformedControl());
        }
        _listenerAdapter.addActionListener(l);
    }

    /**
     * Removes an ActionListener from an editable form control.
     *
     * @param l The <code>ActionListener</code> to remove
     */
    public void removeActionListener(BaseActionListener l) {
        if (_listenerAdapter != null) {
            _listenerAdapter.removeActionListener(l);
        }
    }

    /**
     * Removes any and all ActionListener from an editable form control.
     */
    public void removeActionListeners() {
        if (_listenerAdapter != null) {
            _listenerAdapter.removeActionListeners();
        }
    }

    /**
     * Returns the component to which ActionListeners will be attached.
     *
     * @return The component to which ActionListeners should be attached.
     */
    protected Component getActionPerformedControl() {
        return getControl();
    }

    /**
     * Changes the width of the control when in edit mode.
     *
     * @param width Desired width of control.
     * @see #getWidth
     */
    public abstract void setWidth(Extent width);

    /**
     * Returns the width of the control when in edit mode.
     *
     * @return The width of the control.
     * @see #setWidth(int)
     */
    public abstract Extent getWidth();

    /**
     * Changes the visibility of the control. Will affect both the view only component and the editable
     * component.
     *
     * @param visible True if the control is visible.
     */
    public void setVisible(boolean visible) {
      super.setVisible(visible);
      // The label is never created just to be hidden. Only an existing one follows visibility.
      Component labelControl = getLabelControl(false);
      if (labelControl != null) {
          labelControl.setVisible(visible);
      }
      
      if(!visible){
    	  setAriaPropertiesToTargetComponents("aria-hidden", "true");
    	  ElementAttributes.set(_viewModeComponent, "aria-hidden", "true");
      } else {
    	  setAriaPropertiesToTargetComponents("aria-hidden", "false");
    	  ElementAttributes.set(_viewModeComponent, "aria-hidden", "false");
      }
      if(getGroup() != null && getGroup().isGroupInitialized() 
      		&& getGroup() instanceof CollapsableControlGroup){
      	((CollapsableControlGroup)getGroup()).resetAccessibilityElements();
      }
    }
    
    /**
     * Sets the alignment of the view mode component.
     *
     * @param viewModeComponentAlignment BaseAlignment setting of view mode component.
     */
    public void setViewModeComponentAlignment(BaseAlignment viewModeComponentAlignment) {        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(viewModeComponentAlignment);
        _viewModeComponent.setLayoutData(cld);
    }    

    /**
     * Sets the configuration reference of this control.
     *
     * @param ref The reference.
     */
    public void setRef(String ref) {
        _ref = ref;
        _properties.setRef(ref);
    }

    /**
     * Returns the configuration reference of this control.
     *
     * @return The Ref, or <code>null</code> if none.
     */
    public String getRef() {
        return _ref;
    }

    /**
     * {@inheritDoc}
     */
    public String getComponentType() {
        return COMPONENT_TYPE;
    }

    /**
     * {@inheritDoc}
     */
    public Object getValue(ConfigurableProperty property) {
        return _properties.get(property);
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getUnconfiguredValue(ConfigurableProperty property) {
        return _properties.getUnconfigured(property);
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(ConfigurableProperty property, Object value) {
        _properties.set(property, value);
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean isBase() {
        return _base;
    }

    /**
     * {@inheritDoc}
     */
    public void setBase(boolean base) {
        _base= base;
    }

    /**
     * Configures this control to represent the given attribute.
     *
     * @param attribute The attribute to associate with this control.
     */
    public void setAttribute(Attribute attribute) {
        _properties.set(ATTRIBUTE, attribute);
    }
    
    /**
     * Gets the control group which this control belongs to.
     *
     * @return The attribute which identifies the control group to which this is assigned.
     */
    public ControlGroup getAttributeGroup() {
        return (ControlGroup)_properties.get(GROUP);
    }

    /**
     * Sets the control group which this control belongs to.
     *
     * @param attribute The control group to which this is assigned.
     */
    public void setAttributeGroup(ControlGroup attribute) {
        _properties.set(GROUP, attribute);
    }
    
    /**
     * Gets the attribute which this control gets its data from.
     *
     * @return The attribute which this control gets its data from.
     */
    public Attribute getAttribute() {
        return (Attribute)_properties.get(ATTRIBUTE);
    }
    
    /**
     * Configures this control so that it targets the given attribute.
     *
     * @param target The target to associate with this control.
     */
    public void setTarget(Attribute target) {
        _properties.set(TARGET, target);
    }
    
    /**
     * Gets the attribute which this control targets.
     *
     * @return The attribute which this control targets.
     */
    public Attribute getTarget() {
        return (Attribute)_properties.get(TARGET);
    }

    /**
     * Sets a red label showing the given message as the trailer. Passing <code>null</code> will remove any
     * existing trailer.
     *
     * @param trailer The trailer message (may be <code>null</code>).
     */
    public void setTrailer(Message trailer) {
        if (trailer == null) {
            setTrailer((Component) null);
        } else {
            BaseLabel trailerLabel = new BaseLabel(trailer);
            trailerLabel.setForeground(BaseColor.DEFAULT_RED);
            setTrailer(trailerLabel);
        }
    }

    /**
     * Set the foreground color of the trailing elements.
     *
     * @param trailerFg The foreground color.
     */
    public void setTrailerForeground(Color trailerFg) {
        if (_trailerRow != null) {
            setTrailerForeground(_trailerRow, trailerFg);
        }
    }

    /**
     * Set the foreground color of the trailing rows or columns.
     *
     * @param c The component to set.
     * @param trailerFg The foreground color.
     */
    private static void setTrailerForeground(Component c, Color trailerFg) {
        if (c instanceof Column || c instanceof Row) {
            for (Component child : c.getComponents()) {
                setTrailerForeground(child, trailerFg);
            }
        } else {
            c.setForeground(trailerFg);
        }
    }

    /**
     * Sets the trailer component shown next to the control. Passing <code>null</code> will remove any
     * existing trailer.
     *
     * @param trailer The component to attach (may be <code>null</code>).
     */
    public void setTrailer(Component trailer) {
      if (trailer == null) {
            // Removing the trailer takes the wrapped control or view component (child 0) out of
            // the trailer row and puts it back where the row was. It gets the row's
            // ColumnLayoutData, which the row had originally taken from that component.
            if ( _trailerRow != null && _trailerRow.getParent() != null && _trailerRow.getComponentCount() > 0 ) {
                // Get layout data and find component.
                ColumnLayoutData cld = (ColumnLayoutData)_trailerRow.getLayoutData();
                Component componentToKeep = _trailerRow.getComponent(0);

                // Remove from trailer row.
                _trailerRow.remove(0);

                // Apply layout data.
                if (cld != null) {
                    componentToKeep.setLayoutData(cld);
                }

                ComponentUtil.replaceComponent(_trailerRow, componentToKeep);
            }
            // _trailerRow is always reset, even when the row was never attached, so a later
            // trailer builds a new row.
            _trailerRow = null;
        }
        else {
          // In Internet Explorer, give row, column and text field children of a row trailer a fixed width
          // and inset.
            if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
              for (Component comp : trailer.getComponents() ) {
                  if ((comp instanceof Row || comp instanceof TextFieldControl || comp instanceof Column) && trailer instanceof Row) {
                      RowLayoutData rld = new RowLayoutData();
                      rld.setWidth(new Extent(200));
                      rld.setInsets(new Insets(0, 0, 5, 0));
                      comp.setLayoutData(rld);
                  }
              }
            }
            // An existing trailer row is reused. Only the old trailer at index 1 is replaced, and
            // the wrapped component at index 0 stays where it is.
            if (_trailerRow != null) {
                if (_trailerRow.getComponentCount() > 1) {
                    _trailerRow.remove(1);
                }
              
                RowLayoutData rld = new RowLayoutData();
                rld.setInsets(new Insets(10, 0, 0, 0));
                trailer.setLayoutData(rld);                
                _trailerRow.add(trailer);
            } else {
                
                // The row wraps whichever of the control or the view component is currently in the
                // tree. If neither has a parent, it throws, because there is no position to insert
                // the row at.
                Component componentShowing = _control;
                if (_control.getParent() == null) {
                    componentShowing = _viewModeComponent;
                    if (componentShowing.getParent() == null) {
                        throw new RMRuntimeException();
                    }
                }
                // Set layout data for new row.
                ColumnLayoutData cld = (ColumnLayoutData)componentShowing.getLayoutData();

                // Build new row.
                _trailerRow = new Row();
                Column col = new Column();
                // Adding componentShowing to the new column detaches it from this FormControl. The
                // row is then added at the end of this column, not at the component's old index.
                col.add(componentShowing);
                
                if(_control instanceof AbstractButton){
                	//Do nothing.
                }
                
                // Only the editable control's column gets row layout data. In Internet Explorer, a
                // TextField gets the second width form of Extent with a value of 100.
                if (componentShowing != _viewModeComponent) {
                    RowLayoutData rld = new RowLayoutData();
                    
                  if ( RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer() && componentShowing instanceof TextField ) {
                  	rld.setWidth(new Extent(100, Extent.PERCENT));
                  } 
                    col.setLayoutData(rld);
                }

                _trailerRow.add(col);
                RowLayoutData rld = new RowLayoutData();
                rld.setInsets(new Insets(10, 0, 0, 0));
                trailer.setLayoutData(rld);
                _trailerRow.add(trailer);

                // The row takes over the wrapped component's column layout data, so alignment is
                // kept when the component is wrapped.
                if (cld != null) {
                    _trailerRow.setLayoutData(cld);
                }
                add(_trailerRow);
            }
        }
        // When there is no label component, each target is labelled by its own render id plus the
        // trailer's id. Otherwise the trailer text is folded into the label's aria-label instead.
        if ( _controlLabel == null )
        	for ( Component component : getTargetControls() ){
        		if ( trailer == null ) {
        			String ariaLabelledByValues = RenderIdentifierUtil.getClientRenderId(component);
        			ElementAttributes.set(component, "aria-labelledby", ariaLabelledByValues);
        		} else {
        			setLabelledByWithTrailer(RenderIdentifierUtil.getClientRenderId(component), component, trailer);
        		}
        	}
        else 
        	ElementAttributes.set(_controlLabel, "aria-label", getLabelWithTrailingForControlLabel());
        
        updateViewModeLabel();
    }
    
    private void setLabelledByWithTrailer(String renderId, Component component, Component trailer){
    	String ariaLabelledByValues = renderId+" "+RenderIdentifierUtil.getClientRenderId(trailer);
		ElementAttributes.set(component, "aria-labelledby", ariaLabelledByValues);
    }

    /**
     * Sets the default value of the control.
     *
     * @param defaultValue The default value. This can be an object of the correct type matching the attribute
     *         type or some expression (rule or internal property) that will result in such an object.
     */
    public void setDefault(Object defaultValue) {
        _properties.set(DEFAULT, defaultValue);
    }

    /**
     * Returns the default value.
     *
     * @return The default value. See {@link #setDefault}. This method resolves String defaults to Objects of
     * one form or another.
     * @see #setDefault
     * @see #getDefault(String)
     */
    public Object getDefault() {
        Object defaultValue= _properties.get(DEFAULT);
        // A String default is resolved each time it is read. A non-String default is returned as
        // it is.
        if (defaultValue != null && defaultValue instanceof String) { 
            defaultValue= getDefault((String)defaultValue);
        }
        return defaultValue;
    }

    /**
     * Resolves a String version of the default to an object of the proper attribute type.
     *
     * @param stringDefault The default value. This can be an object of the correct type matching the attribute
     *         type or some expression (rule or internal property) that will result in such an object.
     * @return The default value as an Object of the correct type assuming the String can be interpreted. May
     * return <code>null</code>.
     * @see #getDefault()
     */
   public Object getDefault(String stringDefault) {
        Object defaultValue = null;

        // stringDefault must not be null. A value starting with "@" is a runtime parameter, and
        // failing to resolve it throws unchecked. Otherwise the text is converted to the
        // attribute's type when an attribute is set.
        stringDefault = stringDefault.trim();
        if (stringDefault.length() == 0) {
            defaultValue = null;
        }
        else if (stringDefault.startsWith("@")) {
            try {
                defaultValue = RuntimeParameter.resolve(stringDefault);
            } catch (RMException e) {
                throw new RMRuntimeException(e);
            }
        }
        else {
            if (getAttribute() != null) {
                defaultValue= getAttribute().getType().toValue(stringDefault);
            }
            else {
                defaultValue= stringDefault;
            }
        }

        return defaultValue;
    }

    /**
     * Returns the format associated with the control or null.
     *
     * @return The format for the control.
     */
    public Format getFormat() {
        return _format;
    }

    /**
     * Sets the format for a control.
     *
     * @param format The format for the control.
     */
    public void setFormat(Format format) {
        _format= format;
    }

    /**
     * Do the generic action performed, as if a click on the label or user invoked the action.
     */
    public void doActionPerformed() {
        if (_listenerAdapter != null) {
            // The adapter is called with a null event, so listeners must cope with that.
            _listenerAdapter.actionPerformed(null);
        }
    }

    /**
     * Returns <tt>true</tt> when an action listener adapter has been installed.
     *
     * @return <tt>true</tt> if the action listener adapter has been installed.
     */
    public boolean hasActionListeners() {
        if (_listenerAdapter != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the trailing component of the FormControl or null if none explicitly set, specifically using {@link #setTrailer(nextapp.echo2.app.Component)}
     *
     * @return The trailing component or null.
     */
    public Component getTrailer() {
        // Index 1 of the trailer row is always the trailer, and index 0 is the wrapped component.
        if (_trailerRow != null) {
            // If trailer row exists, return the component in specified column.
            return _trailerRow.getComponent(1);
        }
        else {
            return null;
        }
    }

    /**
     * Sets the hyperlink proxy object that will be used to drive the hyperlink rendering and processing
     * for the control when in view mode.
     *
     * @param hyperlinkAction the hyperlink proxy action.
     */
    public void setHyperlinkAction(HyperlinkAction hyperlinkAction) {
        _properties.set(HYPERLINK_ACTION, hyperlinkAction);
    }

    /**
     * Returns the model-defined hyperlink proxy action defined in configuration or null, if none was set.
     *
     * @return hyperlinkAction the hyperlink proxy action.
	 */
    public HyperlinkAction getHyperlinkAction() {
        return (HyperlinkAction)_properties.get(HYPERLINK_ACTION);
    }

    /**
     * Sets the raw HTML that will be dynamically rendered to be the control when in view mode.
     *
     * @param html the html string
     */
    public void setHtml(String html) {
        _properties.set(HTML, html);
    }

    /**
     * Returns the raw HTML to use when rendering this control when in view mode.
     *
     * @return the html string or null, if it was not assigned in configuration
     */
    public String getHtml() {
        return _properties.getString(HTML);
    }

    /**
     * Sets the object presented by the form control. Does nothing here.
     *
     * @param object The object to set.
     */
    public void setObject(Persistent object) {
    }

    /**
     * Sets the button group that this control is a member of. Each of these controls with the same button group
     * becomes mutually associated, like radio buttons.
     *
     * @param buttonGroup The button group.
     */
    public void setButtonGroup(BaseButtonGroup buttonGroup) {
        // A button group can only be assigned once. Assigning a second one throws.
        if (_buttonGroup != null) {
            throw new RMRuntimeException("ButtonGroup already set on " + this + "!");
        }

        _buttonGroup= buttonGroup;

        // An existing label is replaced in its parent by a radio-button wrapper built around the
        // same ControlLabel. Otherwise getLabelControl builds one, and because _buttonGroup is
        // already set, it creates the radio-button form.
        if (_controlLabel != null) {
            ControlLabel oldControlLabel= getControlLabel();
            LabelWithRadioButton newControlLabel = new LabelWithRadioButton(oldControlLabel, this, _buttonGroup);
            ComponentUtil.replaceComponent(_controlLabel, newControlLabel);
            _controlLabel = newControlLabel;
        }
        else {
            getLabelControl(); // Instantiate label control w/ button control.
        }
        // This cast assumes a radio-button label now exists. If the control has no label message,
        // _controlLabel stays null, so this line fails with a NullPointerException. A control
        // whose radio button is not selected starts out read only.
        RadioButton rb= ((LabelWithRadioButton)_controlLabel)._radioButton;
        if (!rb.isSelected()) {
            setEditable(false);
        }
    }

    /**
     * Returns the button group that this control is a member of. Each of these controls with the same button group
     * becomes mutually associated, like radio buttons.
     *
     * @return The button group or null, if one was not assigned.
     */
    public BaseButtonGroup getButtonGroup() {
        return _buttonGroup;
    }

    /**
     * Select or deselect the form control; applies primarily to FormControls contained in button groups, ala radio
     * button.
     *
     * @param selected state to set the selected indicator to.
     */
    public void setSelected(boolean selected) {
        if (_buttonGroup == null) {
            throw new RMRuntimeException("Can't select a FormControl without first assigning it a button group!");
        }
        // Selecting this control clears every other button in the group, including buttons that do
        // not belong to a FormControl. Deselecting only touches this control's own button.
        if (selected) {
            for (RadioButton rb : _buttonGroup.getButtons()) {
                if (rb instanceof FormControlRadioButton && ((FormControlRadioButton)rb).getControl() == this) {
                    rb.setSelected(true);
                }
                else {
                    rb.setSelected(false);
                }
            }
        }
        else {
            // Deselect the current radio button.
            for (RadioButton rb : _buttonGroup.getButtons()) {
                if (rb instanceof FormControlRadioButton && ((FormControlRadioButton)rb).getControl() == this) {
                    rb.setSelected(false);
                    return;
                }
            }
        }
    }

    /**
     * Returns selection state indicator. If no {@link BaseButtonGroup} has been assigned, returns <code>false</code>.
     *
     * @return Returns <code>true</code> if this is currently selected.
     */
    public boolean isSelected() {
        if (_buttonGroup != null) {
            for (RadioButton rb : _buttonGroup.getButtons()) {
                if (rb instanceof FormControlRadioButton && ((FormControlRadioButton)rb).getControl() == this) {
                    return rb.isSelected();
                }
            }
        }
        return false;
    }

    /**
     * Accessor for the <code>implementation</code> property for this {@link FormControl}.
     * @return the <code>implementation property</code> for this {@link FormControl}
     */
    public String getImplementation() {
        return _properties.getString(IMPLEMENTATION);
    }

    /**
     * Set the <code>implementation</code> property for this {@link FormControl}.
     * @param impl the <code>implementation property</code> for this {@link FormControl}
     */
    public void setImplementation(String impl) {
        _properties.set(IMPLEMENTATION, impl);
    }

    /**
     * Set the <code>onChangeImplementation</code> property.
     *
     * @param onChangeImpl The script.
     */
    public void setOnChangeImplementation(String onChangeImpl) {
    	_properties.set(ON_CHANGE_IMPL, onChangeImpl);
    }

    /**
     * Return the <code>onChangeImplementation</code> property.
     *
     * @return The <code>onChangeImplementation</code> property;
     */
    public String getOnChangeImplementation() {
        return _properties.getString(ON_CHANGE_IMPL);
    }

    /**
     * Set the <code>onSetImplementation</code> property.
     *
     * @param onSetImpl The script.
     */
    public void setOnSetImplementation(String onSetImpl) {
        _properties.set(ON_SET_IMPL, onSetImpl);
    }

    /**
     * Return the <code>onSetImplementation</code> property.
     *
     * @return The <code>onSetImplementation</code> property;
     */
    public String getOnSetImplementation() {
        return _properties.getString(ON_SET_IMPL);
    }
    
    /**
     * Set the <code>onValidateImplementation</code> property.
     *
     * @param onValidateImpl The script.
     */
    public void setOnValidateImplementation(String onValidateImpl) {
    	_properties.set(ON_VALIDATE_IMPL, onValidateImpl);
    }

    /**
     * Return the <code>onValidateImplementation</code> property.
     *
     * @return The <code>onValidateImplementation</code> property;
     */
    public String getOnValidateImplementation() {
        return _properties.getString(ON_VALIDATE_IMPL);
    }

    /**
     * Returns the invert property.
     */
    public boolean getShouldInvert() {
        return _properties.getBoolean(INVERT);
    }

    /**
     * Set the invert property.
     *
     * @param shouldInvert True if the component should be inverted.
     */
    public void setShouldInvert(boolean shouldInvert) {
        _properties.set(INVERT, shouldInvert);
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(Configurable that) {
        // Ordering uses toString(), which is the translated label or the simple class name, so it
        // depends on the locale.
        return toString().compareTo(that.toString());
    }

    /**
     * Return a string representation.
     *
     * @return The string.
     */
    public String toString() {
        Message label= getLabel();
        if (label == null) {
            return ClassUtil.getSimpleName(this);
        }
        else {
            return getLabel().getTranslatedText();
        }
    }

    /**
     * A row which displays an information icon before the control label. The icon shows the help text.
     */
    private final static class LabelWithHelp extends Row {
        private final ControlLabel _label;
        private InformationIcon _informationIcon;

        /**
         * Constructs a new LabelWithHelp object.
         *
         * @param label the control label accompanying the FormControl
         * @param help the help text shown by the icon
         */
        LabelWithHelp(ControlLabel label, Message help) {
            super();
            _label= label;
            // The icon must stay at index 0, because the private setters reach it through
            // getComponent(0).
            _informationIcon= new InformationIcon("help", help);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 0));
            _informationIcon.setLayoutData(rld);
            add(_informationIcon);
            add(label);
        }
        
        /**
         * Return the client render id for the information icon.
         * 
         * @return The client render id.
         */
        private String getRenderIdForDescription(){
        	return RenderIdentifierUtil.getClientRenderId(_informationIcon);
        }

        /**
         * Enables or disables the {@link InformationIcon}.
         *
         * @param enabled flag to set the enabled state
         */
        private void setBalloonEnabled(boolean enabled) {
            ((InformationIcon)getComponent(0)).setEnabled(enabled);
        }

        /**
         * Sets the visibility indicator of the {@link InformationIcon}.
         *
         * @param visible flag to set the visibilty of the icon
         */
        private void setBalloonVisible(boolean visible) {
            ((InformationIcon)getComponent(0)).setVisible(visible);
        }

        /**
         * Accessor to changing the default image icon.
         *
         * @param icon the icon to show on the information icon
         */
        private void setIcon(BaseImage icon) {
            ((InformationIcon)getComponent(0)).setToggleIcon(icon);
        }

        /**
         * Modifies the help text which is the textual content of the popup balloon.
         *
         * @param text the message displayed in the popup balloon
         */
        private void setText(Message text) {
            ((InformationIcon)getComponent(0)).setText(text);
        }
    }

    /**
     * A row which displays a radio button before the control label.
     */
    private final static class LabelWithRadioButton extends Row {
        private final FormControlRadioButton _radioButton;
        private final ControlLabel _label;

        LabelWithRadioButton(ControlLabel label, FormControl ctrl, BaseButtonGroup buttonGroup) {
            super();
            _label= label;
            // The radio button takes the label's current text, and later label changes do not
            // update it.
            _radioButton= new FormControlRadioButton(ctrl, buttonGroup, label.getText());

            RowLayoutData rld= new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 0));
            _radioButton.setLayoutData(rld);

            add(_radioButton);
            add(label);
        }
    }
    
    protected void setLocalActionPerformedEnabled() {
        this.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                FormControl.this.doLocalActionPerformed();
            }});
    }
    
    protected void doLocalActionPerformed() {
        // no-op
    }

    /**
     * Returns the {@link BaseForm} containing this {@link FormControl}
     *
     * @return BaseForm
     */
    public BaseForm getForm() {
    		BaseForm form = null;
            Component parent = this.getParent();
            while ( parent != null ) {
                    if (parent instanceof BaseForm) {
                    	form = (BaseForm) parent;
                        break;
                    }
                    parent = parent.getParent();
            }
            
            return form;
    }
    
    /**
     * Sends the <code>actionPerformed</code> event to all
     * listeners.
     *
     * @param listeners the listeners to notify
     * @see #addActionListener(BaseActionListener)
     */
    protected void fireActionPerformed(ArrayList<BaseActionListener> listeners)
    {
        if ((listeners == null)||(listeners.isEmpty())) return;
        ActionEvent myEvent = new ActionEvent(this, "actionPerformed");
        for (BaseActionListener l : listeners) l.actionPerformed(myEvent);
    }
    
    /**
     * Not supported.
     */
    public void save(Group group) throws PersistenceException {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the reference of the group that created this form control, or null.
     *
     */
    public String  getCreatedByGroupRef() {
        return _createdByGroupRef;
    }
    
    public void setCreatedByGroupRef(String createdByGroupRef) {
        _createdByGroupRef= createdByGroupRef;
    }

    /**
     * Determines whether the control type of this control may be configured.
     */
    public boolean isControlTypeConfigurable() {
        return _controlTypeConfigurable;
    }

    /**
     * Setter for the <code>controlTypeConfigurable</code> setting.
     *
     * @param configurable The controlTypeConfigurable state
     */
    public void setControlTypeConfigurable(boolean configurable) {
        _controlTypeConfigurable= configurable;
    }
    
    /**
     * Sets the validation values for the control.
     *
     * @param validationValues The validation values which are to be used by the control.
     */
    public void setValidationValues(List<ValidationValue> validationValues) {
        // The three validation sources exclude each other. Setting a non-null value for one clears
        // the other two, while setting null clears only that one.
        setValue(VALIDATION_VALUES, validationValues);
        if (validationValues != null) {
            setValue(VALIDATION_SQL, null);
            setValue(VALIDATION_REFERENCE_CATEGORY, null);
        }
    }
    
    /**
     * Sets the validation Reference Category for the control.
     *
     * @param validationReferenceCategory The validation Reference category which is to be used by the control.
     */
    public void setValidationReferenceCategory(String validationReferenceCategory) {
        setValue(VALIDATION_REFERENCE_CATEGORY, validationReferenceCategory);
        if (validationReferenceCategory != null) {
            setValue(VALIDATION_VALUES, null);
            setValue(VALIDATION_SQL, null);
        }
    }
    
    /**
     * Sets the validation SQL which is to be used by the control.
     *
     * @param validationSQL The ValidationSQL for the control.
     */
    public void setValidationSQL(String validationSQL) {
        setValue(VALIDATION_SQL, validationSQL);
        if (validationSQL != null) {
            setValue(VALIDATION_VALUES, null);
            setValue(VALIDATION_REFERENCE_CATEGORY, null);
        }
    }
    
    /**
     * Returns the <code>translateTextEnabled</code> property.
     *
     * @return True if display text is translated.
     */    
    public boolean isTranslateTextEnabled(){
        return _translateTextEnabled;
    }
    
    /**
     * Set the <code>translateTextEnabled</code> property.
     *
     * @param translateTextEnabled The new state
     */
    public void setTranslateTextEnabled(boolean translateTextEnabled) {
        _translateTextEnabled = translateTextEnabled;
    }
    
    /**
     * Accessor for <Code>onChange EventConfigData</Code>.
     *
     * @return <Code>EventConfigData</Code>, or null if none applies
     */
    public EventConfigData getOnChangeEventConfig() {
       return getEventConfigDataByEventType(EventConfig.EVENT_TYPE_ON_CHANGE, null);
    }

    /**
     * Accessor for <Code>onSet EventConfigData</Code>.
     *
     * @param form The form; when null the containing form is used.
     * @return <Code>EventConfigData</Code>, or null if none applies
     */
    public EventConfigData getOnSetEventConfig(BaseForm form) {
        return getEventConfigDataByEventType(EventConfig.EVENT_TYPE_ON_SET, form);
    }

    /**
     * Accessor for <Code>onValidation EventConfigData</Code>.
     *
     * @return <Code>EventConfigData</Code>, or null if none applies
     */  
    public EventConfigData getOnValidationEventConfig() {
        return getEventConfigDataByEventType(EventConfig.EVENT_TYPE_ON_VALIDATION, null);
    }
    
    /**
     * Lookup EventConfigData using given event type.
     *
     * @param eventType for which event config data needs to be lookup.
     * @param form The form; when null the containing form is used.
     * @return <Code>EventConfigData</Code>
     */
    private EventConfigData getEventConfigDataByEventType(String eventType, BaseForm form) {
        EventConfigData eventConfigData= null;
        
        if (form == null) {
            form= getForm();
        }
        
        // Event config is only looked up for a form with a business object definition that is not
        // in configuration mode. It also needs either a headless application or a top-level
        // definition, and otherwise the result is null.
        if (form != null && form.getBusinessObjectDefinition() != null && form.getMode() != FormMode.CONFIGURATION) {
            if (Application.getInstance() instanceof Headless || form.getBusinessObjectDefinition().isTopLevel()) {
                eventConfigData = DefaultRole.getInstance().getEventConfigData(form.getRef(), getRef(), eventType);
            }
        }       
        
        return eventConfigData;
    }
    
    public String getFormControlRenderId(){
    	return RenderIdentifierUtil.getClientRenderId(getControl());
    }
    
    /**
     * @return The label of the control
     */
    protected String getLabelForAccessibility(){
    	String labelForAccessibility = "";
    	// During a service request the accessibility label is always empty.
    	if( !ServiceRequestContext.isServiceRequest() && getLabel() != null )
    		labelForAccessibility = getLabel().getTranslatedText();
    		return labelForAccessibility;
    }
    
    /**
     * Return the value of the aria-label property for a control: the label of the control followed by the
     * text of a label or button trailer, if any.
     * @param  None
     * @return String
     */
    protected String getLabelWithTrailingForControlLabel(){
    	String labelWithTrailing = getLabelForAccessibility();
    	if( getTrailer() != null ){
    		if( getTrailer() instanceof BaseLabel )
    			labelWithTrailing = MessageCommon.OBJECT_0_DASH_OBJECT_1.args( labelWithTrailing, ((BaseLabel)getTrailer()).getText() ).getTranslatedText();
    		else if( getTrailer() instanceof BaseButton ){
    			labelWithTrailing = MessageCommon.OBJECT_0_DASH_OBJECT_1.args( labelWithTrailing, ((BaseButton)getTrailer()).getText() ).getTranslatedText();
    		}
    	}
    	return labelWithTrailing;
    }
    
    /**
     * Return the label text used for the aria-label of the control's view mode component.
     * By default the same as {@link #getLabelWithTrailingForControlLabel()}.
     * @param  None
     * @return String
     */
    protected String getLabelWithTrailingForViewComponent(){
    	return getLabelWithTrailingForControlLabel();
    }
    
    /**
     * Set FormControl editable and disabled accessibility properties
     * @param boolean
     * @return None
     */
    protected void setAriaEditableProperties(boolean editable){
    	String elementAttrValue = (editable) ? "false":"true";
    	setAriaPropertiesToTargetComponents("aria-readonly", elementAttrValue);
    	setAriaPropertiesToTargetComponents("aria-disabled", elementAttrValue);
    }
  
    /**
     * Adds a label to the control. A label that is used to describe the control.
     * @param Component label
     * @param boolean
     * @return None
     */
    public void associateLabel(Component label, boolean isControlALabel){
    	// When the label is not a control, it replaces each target's aria-labelledby. When it is,
    	// its text is put in front of any existing aria-label, separated by a dash.
    	if( !isControlALabel ){
    		for ( Component target : getTargetControls() )
    			ElementAttributes.set(target, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(label));
    		return;
    	}
    	String component = null;
    	if( label instanceof BaseLabel )
    		component = ((BaseLabel)label).getText();
    	else
    		component = label.toString();
    	
    	for ( Component target : getTargetControls() ){
    		// getElementAttributes() is not checked for null here, although other methods in this
    		// class do check it.
    		if( ElementAttributes.get(target).get("aria-label")!= null ){
    			ElementAttributes.set(target, "aria-label", MessageCommon.OBJECT_0_DASH_OBJECT_1.args( component, ElementAttributes.get(target).get("aria-label") ).getTranslatedText());
    		} else ElementAttributes.set(target, "aria-label", component);
    	}	
    }
    
    /**
     * Adds a label and / or description related to the control.
     * @param labelAndOrDescription component containing label and/or description
     * @return None
     */
    public void associateLabel( Component labelAndOrDescription ){
		for( Component target : getTargetControls() ) {
			String renderIds = "";
			// The result is the label id followed by the target's own id. A target with neither is
			// skipped.
			if( labelAndOrDescription != null )
				renderIds = RenderIdentifierUtil.getClientRenderId(labelAndOrDescription)+" ";
			if( RenderIdentifierUtil.getClientRenderId(target) != null )
				renderIds = renderIds + RenderIdentifierUtil.getClientRenderId(target);
			if (renderIds.equals("")) {
				continue;
			}
				
			ElementAttributes.set(target, "aria-labelledby", renderIds);
		}//for loop ends
    }
    
    /**
     * Add the label and description to control if it is required.
     * @param labelRenderId and/or descriptionRenderId
     * @return None
     */
    public void associateTableComponent(String labelAndOrDescriptionRenderId){
    	
    	if ( StringUtil.isEmptyString(labelAndOrDescriptionRenderId) )
    		return;
    	
    	Component trailerComponent = getTrailer();
    	
    	for ( Component target : getTargetControls() ) {
    		// Label targets are described by the id. Other targets are labelled by it, along with
    		// the trailer if there is one.
    		if( target instanceof LabelEx || target instanceof Label ) {
    			// add describedby for table
    			ElementAttributes.set(target, "aria-describedby", labelAndOrDescriptionRenderId);
    		} else {
    			if( trailerComponent != null ) {
    				setLabelledByWithTrailer(labelAndOrDescriptionRenderId, target, trailerComponent);
    			} else {
    				// add labelledby for table
	    			ElementAttributes.set(target, "aria-labelledby", labelAndOrDescriptionRenderId);
    			}
    		}    			
		}
    	
    	ElementAttributes.set(_viewModeComponent, "aria-describedby", labelAndOrDescriptionRenderId);
    }

	public ControlGroup getGroup() {
		return _group;
	}

	public void setGroup(ControlGroup group) {
		this._group = group;
	}
}
