/*
 * Form control that edits a multi-select attribute as an add/remove list, with choices taken from
 * the attribute's reference category and its validation values. The options are built once in the
 * constructor. getDisplayValue and getDownloadValue turn a collection of stored values into sorted
 * text. In configuration mode the control offers only a placeholder choice and answers add and
 * remove with a dialog, while setValue and validateValue keep the parent's value and error state
 * in step with the control's own list.
 */
package com.jalvolio.or.multiselect;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MultiSelectControl extends AddRemoveListControl
{
	private Attribute _attribute = null;
	private List<SelectOption>  _options = new ArrayList<SelectOption>();
	/**
	 * Set only when the attribute names a reference category; getDownloadValue needs it to decide
	 * whether reference codes may be written.
	 */
	private boolean _hasReferenceCategory = false;
	
	public MultiSelectControl(Attribute attribute)
    {
		super(Message.SELECT_OBJECTS.args(attribute.getName()), false, 150);
		_attribute = attribute;
		// Runs after _attribute is assigned, because initOptions reads the category and validation
		// values from it.
		initOptions();
    }

	@SuppressWarnings("unchecked")
	private void initOptions()
	{		
		String validationReferenceCategory = _attribute.getValidationReferenceCategory();
		if (validationReferenceCategory != null)
		{
			_hasReferenceCategory = true;
			Map<String, Reference> referenceMap = Reference.getReferenceMap(validationReferenceCategory);
			if (referenceMap != null)
			{
				// Reference entries come first, each with its subcategory code and the reference
				// text as label, then validation values are appended; no duplicate check is made
				// between the two sources.
				for (String subcategory : referenceMap.keySet())
				{
					Reference ref = referenceMap.get(subcategory);
					
					_options.add(new SelectOption(subcategory, new Message(ref.getText())));
				}
			}
		}
		
		List<ValidationValue> validationValues = _attribute.getValidationValues();
		if (validationValues != null)
		{
			for (ValidationValue v : validationValues)
			{
				_options.add(new SelectOption(v.getValue(), v.getDisplayValue()));
			}			
		}
	}

	/**
	 * Orders a pair of SelectOptions by the string form of their codes and anything else by
	 * toString; a mixed pair, such as an option and a String, also falls back to toString.
	 */
	private static Comparator comparator = 
		new Comparator()
		{
			@Override
			public int compare(Object o1, Object o2)
			{
				if (o1 instanceof SelectOption && o2 instanceof SelectOption)
				{
					// Use the Code
					return ((SelectOption)o1).getCode().toString().compareTo(((SelectOption)o2).getCode().toString());
				}
				else
				{
					// Use the toString
					return o1.toString().compareTo(o2.toString());
				}
			}
		};
	
	@SuppressWarnings("unchecked")
	public String getDownloadValue(Object value, boolean isUseReferenceCode)
	{
		// A value that is not a collection has no download form here and gives null.
		if (!(value instanceof Collection))
			return null;
		
		List<String> ret = new ArrayList<String>();
		
		for (Object val : (Collection)value)
		{
			// getItemToAdd can return null here, and like getDisplayValue this loop skips it.
			Object item = getItemToAdd(val);
			
			if (item == null)
			{
				continue;  // skip values that can't be found in the list
			}
			
			// Codes are written only when the caller asks for them, the attribute has a reference
			// category and the item is a SelectOption; in every other case the item's text is
			// used.
			if (isUseReferenceCode && _hasReferenceCategory && item instanceof SelectOption)
			{
				ret.add(((SelectOption)item).getCode().toString());
			}
			else
			{
				ret.add(item.toString());
			}
		}
		
		// ret holds only Strings, so the comparator falls back to toString and this is plain
		// string order: [red, blue] sorts to [blue, red] before CSV escaping.
		Collections.sort(ret, comparator);
		
		return StringUtil.getCsvEscapedStringFromList(ret);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Message getDisplayValue(Object value)
	{
		if (value instanceof Collection)
		{
			// Sorts a copy of the raw values before mapping them, so the caller's collection keeps
			// its order; SelectOption values sort by code, all others by toString.
			List sort = new ArrayList((Collection)value);
			Collections.sort(sort, comparator);
			
			StringBuilder ret = new StringBuilder();
			
	    	for (Object val : sort)
			{
				Object item = getItemToAdd(val);
				
				if (item == null)
				{
					continue;  // skip values that can't be found in the list
				}				

				// The separator goes only between items that were found, so a skipped value leaves
				// no stray comma: [a, missing, b] gives the texts of a and b joined by ", ".
				if (ret.length() > 0)
				{
					ret.append(", ");
				}
				
				ret.append(item.toString());
			}
	    	return new Message(ret.toString());
		}
		else
		{
			return super.getDisplayValue(value);
		}
	}
	
	@Override
	public List<SelectOption> getChooseFromItems()
	{
		// Configuration mode returns a fresh one-item list whose code is the control type and
		// whose label is the configuration-mode text in brackets; otherwise the control's own
		// options list is returned, not a copy.
		if (getMode() == FormMode.CONFIGURATION)
		{
			SelectOption option = new SelectOption(getControlType(), new Message("[{0}]").args(Message.CONFIGURATION_MODE));
			List<SelectOption> selections = new ArrayList<SelectOption>();
			selections.add(option);
			return selections;
		}
		else
		{
			return _options;
		}
	}
	
    @Override
    protected void doAdd()
    {
    	// Editing is blocked in configuration mode by showing a dialog, and super.doAdd runs only
    	// in other modes.
    	if (getMode() == FormMode.CONFIGURATION)
    	{
    		new MessageDialog(Message.CONTROL_DISABLED, MessageAdministration.CONTROL_IS_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
    	}
    	else
    	{
    		super.doAdd();
    	}
    }

    @Override
    protected void doRemove()
    {
    	// Same configuration-mode guard as doAdd, here in front of super.doRemove.
    	if (getMode() == FormMode.CONFIGURATION)
    	{
    		new MessageDialog(Message.CONTROL_DISABLED, MessageAdministration.CONTROL_IS_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);    		
    	}
    	else
    	{
    		super.doRemove();
    	}
    }
    
    @Override
	protected Object getLastValueSet()
	{
		return super.getLastValueSet();
	}

	@Override
    public void setValue(Object value)
    {
		// The control value is set first and then read back, so the parent stores whatever the
		// control holds after setControlValue rather than the raw argument.
		setControlValue(value);
		super.setValue(getControlValue());
    }

	@Override
    public void validateValue(boolean skipRequiredFieldsValidation)
    	throws ValidationException
    {    
        // View mode is never validated, and the required check runs only when the caller does not
        // skip required fields; it reads the control value as a List.
        if(getMode() != FormMode.VIEW)
        {
            if (isRequired() && !skipRequiredFieldsValidation)
            {
				@SuppressWarnings("unchecked")
				List<Object> value = (List<Object>)getControlValue(); 
				if(value.isEmpty())
				{
					setErrorMessage(Message.VALUE_IS_REQUIRED);
					throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));				
				}
            }
        }
        // Reached on every path that does not throw, so an earlier error message is cleared once
        // the value passes.
        clearErrorMessage();
    }
}
