/*
 * Builds a configured form control from the values held by this factory's configuration.
 * createInstance reads each setting and fills gaps from the bound attribute: control type, help
 * text, label, editability and requiredness. It then gets a control by reflectively instantiating
 * a configured implementation class, or, if that yields nothing, through createControl's mapping
 * of control type to control class. It copies the shared settings onto the control and then
 * applies settings for the control's kind. For select controls, initSelectControl picks one option
 * source in order: validation values, validation SQL, reference category, and finally
 * addDistinctOptions' query over the attribute.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.file.AttachmentControl;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.CustomControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FileControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.control.ImageControl;
import com.jalvolio.ui.form.control.LineControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.util.ClassUtil;

import java.util.List;

public class FormControlFactory extends ConfigurableFactory
{
    private static final Logger s_log = Logger.getLogger(FormControlFactory.class.getName());

    FormControlFactory(String ref)
    {
        // The kind name "control" goes to the superclass with the reference; getRef later copies
        // that reference onto the built control.
        super("control", ref);
    }

    @Override
    public Configurable createInstance(Object parent)
    {
        // Unset ALLOWED leaves the control not allowed.
        boolean allowed = false;
        if((Boolean) getValue(FormControl.ALLOWED) != null)
        {
            allowed = (Boolean) getValue(FormControl.ALLOWED); 
        }
        
        Attribute attribute =  (Attribute) getValue(FormControl.ATTRIBUTE);

        // The type is resolved in order: explicit CONTROL_TYPE, then the attribute's default
        // control type, then DEFAULT. DEFAULT is turned into a concrete control later in
        // createControl.
        ControlType controlType = (ControlType)getValue(FormControl.CONTROL_TYPE);
        if (controlType == null && attribute != null)
        {
            controlType = attribute.getDefaultControlType();
        }
        if (controlType == null)
        {
            controlType = ControlType.DEFAULT;
        }
        String defaultValue = (String) getValue(FormControl.DEFAULT);
        ControlGroup attributeGroup =  (ControlGroup) getValue(FormControl.GROUP);
        String html = (String)getValue(FormControl.HTML);
        
        // A missing HTML value is only logged; the control is still built with null HTML.
        if (controlType == ControlType.RAW_HTML && html == null)
        {
            s_log.error("HTML must be specified for HTML controls!");
        }
        
        Message helpText = (Message)getValue(FormControl.HELP_TEXT);
        if (helpText == null && attribute != null)
        {
            helpText = attribute.getDescription();
        }

	    HyperlinkAction hyperlinkAction =  (HyperlinkAction) getValue(FormControl.HYPERLINK_ACTION);
        if (controlType == ControlType.HYPERLINK && hyperlinkAction == null)
        {
            s_log.error("Hyperlink action must be specified for hyperlink controls!");
        }
        // The configured action is cloned so each built control holds its own action object. A
        // clone failure is rethrown unchecked as RMRuntimeException.
        if (hyperlinkAction != null)
        {
            try
            {
                hyperlinkAction = (HyperlinkAction)hyperlinkAction.clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new RMRuntimeException(e);
            }
        }

        boolean invert = false;
        if  ((Boolean) getValue(FormControl.INVERT) != null)
        {
            invert = (Boolean) getValue(FormControl.INVERT);
        }        

        Message label = (Message)getValue(FormControl.LABEL);
        if (label == null && attribute != null)
        {
            label = attribute.getFormLabel();
        }
        
        // Read-only starts true. With no READ_ONLY setting and no attribute the control ends up
        // non-editable; with an attribute, editability follows attribute.isEditable().
        boolean readOnly = true;
        if  ((Boolean) getValue(FormControl.READ_ONLY) != null)
        {
            readOnly = (Boolean) getValue(FormControl.READ_ONLY);
        }
        else if (attribute != null)
        {
            readOnly = !attribute.isEditable();
        }
        
        // Required comes from the configured REQUIRED if present, else from the attribute, else
        // false.
        boolean required = false;
        if  ((Boolean) getValue(FormControl.REQUIRED) != null)
        {
            required = (Boolean) getValue(FormControl.REQUIRED);
        }
        else if (attribute != null)
        {
            required = attribute.isRequired();
        }
        
        // Left null when unset, so setUpperCase is only called below when upper case was
        // configured, and the control keeps its own default otherwise.
        Boolean isUpperCase = null;
        if ((Boolean) getValue(FormControl.UPPER_CASE) != null)
        {
            isUpperCase = (Boolean)getValue(FormControl.UPPER_CASE);
        }
        
        Attribute target =  (Attribute) getValue(FormControl.TARGET);

        FormControl ctrl = null;
        String impl = (String) getValue(FormControl.IMPLEMENTATION);
        // A blank or whitespace-only implementation name is ignored. Failures to load or
        // instantiate the class are only logged, which leaves ctrl null so the type-based fallback
        // below builds the control.
        if(impl != null && impl.trim().length() > 0)
        {
          Class implClass = null;
          try
          {
            implClass = ClassUtil.createClass(impl);
          }
          catch (RMException e)
          {
            s_log.error(e);
          }
          try
          {
            ctrl = (FormControl)ClassUtil.newInstance(implClass);
          }
          catch (RMException e)
          {
            s_log.error(e);
          }
          
        }
        // If ctrl is null, means that impl was not specified
        // or it could not be instantiated.
        if(ctrl == null)
        {
            ctrl = createControl(attribute, controlType);
        }
        // Each handler implementation is set only when it is non-blank.
        String onChangeImpl = (String)getValue(FormControl.ON_CHANGE_IMPL);
        if(onChangeImpl != null && onChangeImpl.trim().length() > 0)
        {
            ctrl.setOnChangeImplementation(onChangeImpl);
        }
        String onSetImpl = (String)getValue(FormControl.ON_SET_IMPL);
        if(onSetImpl != null && onSetImpl.trim().length() > 0)
        {
            ctrl.setOnSetImplementation(onSetImpl);
        }
        
        String onValidateImpl = (String)getValue(FormControl.ON_VALIDATE_IMPL);
        if(onValidateImpl != null && onValidateImpl.trim().length() > 0)
        {
            ctrl.setOnValidateImplementation(onValidateImpl);
        }
        
        // These shared settings apply to every control, including one built from a configured
        // implementation class. The CONTROL_TYPE stored last is the resolved type.
        ctrl.setRef(getRef());
        ctrl.setAllowed(allowed);
        ctrl.setAttribute(attribute);
        ctrl.setDefault(defaultValue);
        ctrl.setAttributeGroup(attributeGroup);
        ctrl.setHelpText(helpText);
        ctrl.setHtml(html);
        ctrl.setImplementation(impl);
        ctrl.setShouldInvert(invert);
        ctrl.setLabel(label);
        ctrl.setHyperlinkAction(hyperlinkAction);
        ctrl.setRequired(required);
        ctrl.setTarget(target);
        ctrl.setValue(FormControl.CONTROL_TYPE, controlType);
        
        // Only the first matching branch runs, so a control that matches several checks gets only
        // the earliest one's settings.
        if (ctrl instanceof SelectControl)
        {
            initSelectControl(ctrl, attribute);
        }
        else if (ctrl instanceof FileControl) 
        {
            // An unset file path becomes the empty string rather than null.
            Object filePath = getValue(FormControl.FILE_PATH);
            if (filePath != null)
            {
                ((FileControl)ctrl).setFilePath(filePath.toString());
            }
            else
            {
                ((FileControl)ctrl).setFilePath("");
            }
        }
        else if (ctrl instanceof NumberControl)
        {
            // Each range bound is set only when configured; the stored value is cast to Integer.
            Integer minRange = null;
            if (getValue(FormControl.RANGE_MIN) != null)
            {
                minRange = (Integer) getValue(FormControl.RANGE_MIN);
                ((NumberControl)ctrl).setRangeMin(minRange);
            }
            Integer maxRange = null;
            if (getValue(FormControl.RANGE_MAX) != null)
            {
                maxRange = (Integer) getValue(FormControl.RANGE_MAX);
                ((NumberControl)ctrl).setRangeMax(maxRange);
            } 
        }
        else if (ctrl instanceof PopupListControl)
        {
            Expression expression = null;
            // The row-level security query is copied only when the attribute's type is a
            // BusinessObjectDefinition and a query is configured.
            if (attribute != null && attribute.getType() instanceof BusinessObjectDefinition && getValue(FormControl.ROW_LEVEL_SECURITY_QUERY) != null)
            {
                expression = (Expression) getValue(FormControl.ROW_LEVEL_SECURITY_QUERY);
                ctrl.setValue(FormControl.ROW_LEVEL_SECURITY_QUERY, expression);
            }   
        }
        else if (ctrl.getControlType().equals(ControlType.TEXT_FIELD))
        {
            Integer minLength = null;
            if (getValue(FormControl.MIN_LENGTH) != null)
            {  
                minLength = (Integer) getValue(FormControl.MIN_LENGTH);
                ctrl.setMinLength(minLength);
            }
            if (isUpperCase != null)
            {
                ctrl.setUpperCase(isUpperCase);
            }
        }
        else if (ctrl instanceof TextAreaControl && isUpperCase != null)
        {
            ctrl.setUpperCase(isUpperCase);
        }
        
        // Editability is the inverse of readOnly as resolved above.
        if(readOnly)
        {
            ctrl.setEditable(false);
        }
        else
        {
            ctrl.setEditable(true);
        }

        ctrl.setBase(false);
        return ctrl;
    }
    
    /**
     * DEFAULT, RAW_HTML, HYPERLINK, IMAGE, CUSTOM and TEXT are built here whether or not there is
     * an attribute. Other types go to attribute.createControl when an attribute exists, else are
     * built here with a blank label. An unknown type throws RMRuntimeException.
     */
    private FormControl createControl(Attribute attribute, ControlType controlType)
    {
        if (controlType == ControlType.DEFAULT)
        {
            if (attribute == null)
            {
                // With no attribute, DEFAULT becomes a blank-labelled text field.
                return new TextFieldControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            return attribute.createDefaultControl();
        }
        else if (controlType == ControlType.RAW_HTML)
        {
            return new HtmlControl(Message.BLANK);
        }
        else if (controlType == ControlType.HYPERLINK)
        {
            return new HyperlinkControl(Message.BLANK, /*i18nAllowed=*/ false);
        }
        else if (controlType == ControlType.IMAGE)
        {
            return new ImageControl();
        }
        else if (controlType == ControlType.CUSTOM)
        {
            return new CustomControl();
        }
        else if (controlType == ControlType.TEXT)
        {
            return new TextControl();
        }
        else
        {
            // Delegate to the attribute if it's non-null.
            if (attribute != null)
            {
                return attribute.createControl(controlType);
            }
            
            if (controlType == ControlType.TEXT_FIELD)
            {
                return new TextFieldControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            if (controlType == ControlType.TEXT_AREA)
            {
                return new TextAreaControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            else if (controlType == ControlType.SELECT)
            {
                return new SelectControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            else if (controlType == ControlType.CHECKBOX)
            {
                return new CheckBoxControl(Message.BLANK);
            }
            else if (controlType == ControlType.DATE_CHOOSER)
            {
                return new DateControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            else if (controlType == ControlType.FILE)
            {
                return new FileControl(Message.BLANK, /*i18nAllowed=*/ false);
            }
            else if (controlType == ControlType.LINE)
            {
                return new LineControl();
            }
            else if (controlType == ControlType.MULTI_SELECT)
            {
                return new MultiSelectControl(attribute);
            }
            else if (controlType == ControlType.ATTACHMENT)
            {
                return new AttachmentControl(MessageAdministration.ATTACHMENT, false);
            }
            else
            {
                throw new RMRuntimeException("Unsupported control type: " + controlType);
            }
        }
    }
    
    /**
     * Adds each distinct non-null value of the attribute, across the type that declares it and
     * ordered by value, as an option. For example, stored values B, A, null, A yield options A
     * then B.
     */
    private void addDistinctOptions(SelectControl select, Attribute attribute)
    {
        AttributeQuery query = new AttributeQuery(attribute.getDeclaredBy(), attribute);
        
        // Don't include values that are null.
        query = query.where(attribute.isNotNull());
        // Return results ordered by the attribute's value.
        query = query.orderBy(attribute);
        query.setDistinct(true);
        
        try
        {
            for (Object option : query.execute())
            {
                select.addOption(option);
            }
        }
        catch (RuntimeException e)
        {
        	// The distinct values could not be queried; leave the options as they are.
        }        
    }
    
    /**
     * Option sources are mutually exclusive and checked in order: a non-empty validation value
     * list, then non-blank validation SQL, then a non-blank reference category, then distinct
     * stored values.
     */
    private void initSelectControl(FormControl ctrl, Attribute attribute)
    {
        SelectControl select = (SelectControl) ctrl;
        // The raw List cast is unchecked, and an empty list counts as unset.
        List<ValidationValue> validationValues = (List) getValue(FormControl.VALIDATION_VALUES);
        if (validationValues != null && !validationValues.isEmpty())
        {
            select.setValidationValues(validationValues);
        }
        else
        {
            String validationSql = (String) getValue(FormControl.VALIDATION_SQL);
            if (validationSql != null && validationSql.trim().length() > 0)
            {
                select.setValidationSQL(validationSql);
            }
            else
            {
                String validationReferenceCategory = (String) getValue(FormControl.VALIDATION_REFERENCE_CATEGORY);
                if (validationReferenceCategory != null && validationReferenceCategory.trim().length() > 0)
                {
                    select.setValidationReferenceCategory(validationReferenceCategory);
                }
                else
                {
                    // Only add the distinct values as the options
                    // if the select has no options besides the null option.
                    int emptyOptionCount = 0;
                    // The null option, when displayed, counts as one existing option. With it
                    // shown, a select holding exactly one option still gets distinct values, but
                    // one holding two does not.
                    if (select.isDisplayNullOption())
                    {
                    	emptyOptionCount = 1;
                    }
                    // The distinct-value query runs only for a mapped attribute, and only when an
                    // Application instance exists that is not Headless.
                    if (select.getOptionCount() <= emptyOptionCount && attribute != null && attribute.isMapped()
                    		&& Application.getInstance() != null && !(Application.getInstance() instanceof Headless))
                    {
                        addDistinctOptions(select, attribute);
                    }
                }
            }
        }
    }
}
