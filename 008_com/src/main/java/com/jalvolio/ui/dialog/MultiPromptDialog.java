package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseGrid;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import nextapp.echo2.app.Component;

/**
 * Shows one labelled row per entry in a caller-supplied map of named form controls and checks
 * required fields on OK.
 */
public class MultiPromptDialog extends BaseDialog
{
	private HashMap<String,Component> _components;
	
	/**
	 * This dialog is for entering many pieces of information.
	 * The components can be any combination of SelectControl, TextFieldControl, DateControl...
	 * 
	 * Each component is displayed in its own row next to its label.
	 */
	public MultiPromptDialog(
			Message title,
			HashMap<String,Component> components,
			Message label,
			Buttons buttons)
	{
		super(title, 500, 200, true, buttons);
		//placed all components in Hash Map
		this._components = components;
		BaseGrid grid = new BaseGrid();
		
		//now set enabled of all the components to true and visible true
		//one location to enable all the components
		Set<String> keys = components.keySet();
		String key = null;
		
    // Row order follows the HashMap's iteration order, not insertion order, so the order of
    // prompts on screen is not set by the caller. Every value must be a FormControl or the cast
    // throws.
    for (Iterator i = keys.iterator(); i.hasNext(); ) 
    {
      key = (String)i.next();
      Component component = components.get(key);
      Component l = ((FormControl)component).getLabelControl();
			component.setEnabled(true);
			component.setVisible(true);
			grid.add(l);
			grid.add(component);
			grid.startNewRow();  //new line base on layout
    }
		setContent(grid);
		setClosable(false);
		setMaximizable(false);
	}

	/**
	 * Helper method to create a specific Form Control for use in the dialog.
	 * 
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param isRequired boolean that controls if the control is to be Required.
	 */
  public static Component createControl(ControlType type, String label,
                                        boolean isRequired,
                                        Object val, Format format)
  {
    FormControl ctrl = null;

    if (type == ControlType.TEXT_FIELD)
    {
      // Unlike PromptDialog, the second argument here is always true no matter the value of
      // isRequired; whether input is required is set just below only when isRequired is true.
      ctrl = new TextFieldControl(new Message(label), true);
    }
    else
    if (type == ControlType.TEXT_AREA)
    {
      ctrl = new TextAreaControl(new Message(label), true);
    }
    else
    if (type == ControlType.SELECT)
    {
      ctrl = new SelectControl(new Message(label), true);
    }
    else
    if (type == ControlType.DATE_CHOOSER)
    {
      ctrl = new DateControl(new Message(label), true);
    }
    else
    {
      throw new UnsupportedOperationException("ControlType not supported: " + type);
    }

    ctrl.setFormat(format);
    ctrl.setMode(FormMode.EDIT);
    ctrl.setLabel(new Message(label));
    ctrl.setLabelVisible(true);

    if (isRequired)
    {
      ctrl.setRequired(true);
    }

    ctrl.setValue(val);
    return ctrl;
  }

  /**
   * Returns null when no key equals the name; the match is case-sensitive.
   */
  public Component getComponentByName(String name)
  {
    Set<String> keys = _components.keySet();
		String key = null;
    for (Iterator i = keys.iterator(); i.hasNext(); ) 
    {
		key = (String)i.next();
		if (key.equals(name))
     return _components.get(key);
    }	
	return null;
  }

	/**
	 * Returns the text entered by the user from the UI component passed.
	 * 
	 * @param component UI component holding the text.
	 */
	public String getEnteredText(Component component)
	{
		if (component != null)
		{
			if (component instanceof TextFieldControl)
			{
				Object value = ((TextFieldControl)component).getValue();
	
				if (value == null)
				{
					return null;
				}
				else
				{
					return value.toString();
				}
			}
			else
			if (component instanceof TextAreaControl)
			{
				Object value = ((TextAreaControl)component).getValue();
	
				if (value == null)
				{
					return null;
				}
				else
				{
					return value.toString();
				}
			}
			else
			if (component instanceof SelectControl)
			{
				Object value = ((SelectControl)component).getValue();

				if (value == null)
				{
					return null;
				}
				else
				{
					return value.toString();
				}
			}
		}

		// A null component, or one that is not a text field, text area or select, throws instead
		// of returning null; null is returned only for a supported control holding no value.
		throw new RMRuntimeException();
	}

	/**
	 * Returns the date entered by the user from the UI component passed.
	 */
	public Date getEnteredDate(Component component)
	{
		if (component != null)
		{
			if (component instanceof DateControl)
			{
				Object value = ((DateControl)component).getValue();
	
				if (value instanceof Date)
				{
					return (Date)value;
				}
			}
		}

		// Throws when the control holds no Date, so callers must not expect null for an empty
		// date.
		throw new RMRuntimeException();
	}

	/**
	 * Called when OK is pressed.  This method ensures that all required
	 * fields are entered before allowing the user to continue.
	 */
	@Override
	public void doOK()
	{
		String message = "";
		boolean success = true;
    Set<String> keys = _components.keySet();
		String key = null;
    for (Iterator i = keys.iterator(); i.hasNext(); ) 
    {
      key = (String)i.next();
      Component component = _components.get(key);
			// Only required text fields (text areas included), selects and date controls are
			// checked; any other control throws on OK.
			if (component != null && component instanceof TextFieldControl)
			{
				TextFieldControl control = (TextFieldControl)component;
	
				if (control.isRequired())
				{
					if (getEnteredText(component) == null)
					{
						success = false;
	
						if (message.length() > 0)
						{
							message += ", ";
						}
	
						// Collects every missing field as one comma-separated message, for example
						// "Start is required, End is required".
						message += control.getName() + " is required";
					}
				}
			}
			else
			if (component != null && component instanceof DateControl)
			{
				DateControl control = (DateControl)component;
	
				if (control.isRequired())
				{
					if (!(control.getValue() instanceof Date))
					{
						success = false;
	
						if (message.length() > 0)
						{
							message += ", ";
						}
	
						message += control.getName() + " is required";
					}
				}
			}
			else
			if (component != null && component instanceof SelectControl)
			{
				SelectControl control = (SelectControl)component;
	
				if (control.isRequired() && getEnteredText(component) == null)
				{
					success = false;
	
					if (message.length() > 0)
					{
						message += ", ";
					}
	
					message += control.getName() + " is required";
				}
			}
			else
			{
				throw new UnsupportedOperationException("ControlType not supported: " + component);
			}
		}
	
		// Only process the OK if the record has been entered correctly, otherwise display a message.
		if (success)
		{
			super.doOK();
		}
		else
		{
			MessageDialog dialog = new MessageDialog(Message.ERROR, new Message(message), Buttons.OK);
			dialog.setVisible(true);
		}
	} 
    
}
