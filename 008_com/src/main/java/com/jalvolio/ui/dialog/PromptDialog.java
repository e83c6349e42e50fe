package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseGroupBox;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A prompt dialog allows the user to be prompted with a specific question or
 * description.  It will accept user input based on the control type passed at construction
 * time.
 */
public class PromptDialog extends BaseDialog
{
	/**
	 * List of BaseRadioButton associated with this dialog.
	 */
	private List<BaseRadioButton> _buttons = new ArrayList<BaseRadioButton>();

	/**
	 * List of BaseCheckBox associated with this dialog.
	 */
	private List<BaseCheckBox> _checkboxButtons = new ArrayList<BaseCheckBox>();

	/**
	 * Control within the dialog associated with the component passed at construction
	 * time.
	 */
	private Component _component;

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 */
	public PromptDialog(Message title, List prompts)
	{
		this(title, prompts, Message.WHAT_WOULD_YOU_LIKE_TO_DO_NEXT);
	}

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 * @param defaultPrompt - Value of prompt to be set to true (default choice/prompt).
	 */
	public PromptDialog(Message title, List prompts, Object defaultPrompt)
	{
		this(title, prompts, Message.WHAT_WOULD_YOU_LIKE_TO_DO_NEXT, defaultPrompt);
	}

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 * @param groupLabel Label of the group box holding the prompts.
	 */
	public PromptDialog(Message title, List prompts, Message groupLabel, Object defaultPrompt)
	{
		this(title, prompts, groupLabel, Buttons.OK, defaultPrompt);
	}

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 */
	public PromptDialog(Message title, List prompts, Message groupLabel, Buttons buttons)
	{
		this(title, prompts, groupLabel, buttons, null);
	}

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 * @param defaultPrompt - Value of prompt to be set to true (default choice/prompt).
	 */
	public PromptDialog(Message title, List prompts, Message groupLabel, Buttons buttons, Object defaultPrompt)
	{
		this(title, prompts, groupLabel, buttons, defaultPrompt, ControlType.RADIO_BUTTON);
	}

	/**
	 * Creates a dialog where the user can be prompted for what to do.
	 * @param title Message to use as the title of the dialog.
	 * @param prompts List of prompts to be displayed to the user.
	 * @param defaultPrompt - Value of prompt to be set to true (default choice/prompt).
	 * @param controlType - Type of control (Radio button/Check Box) to be used.
	 */
	public PromptDialog(Message title, List prompts, Message groupLabel, Buttons buttons, Object defaultPrompt, ControlType controlType)
	{
		// The height grows by 15 for each prompt from a base of 140, so 4 prompts give 200.
		super(title, 500, 140 + prompts.size() * 15, true, buttons);
		setMaximizable(false);

		BaseGroupBox groupBox = new BaseGroupBox(groupLabel);
		
		// A type other than RADIO_BUTTON or CHECKBOX leaves the group box empty.
		if(controlType.equals(ControlType.RADIO_BUTTON))
		{
		BaseButtonGroup group = new BaseButtonGroup();	
			
			for (Object prompt : prompts)
			{
				BaseRadioButton rb = new BaseRadioButton(group, prompt);
				rb.setTextAlignment(BaseAlignment.WEST);
				rb.setAlignment(BaseAlignment.WEST);
				rb.setLineWrap(true);
				_buttons.add(rb);
				groupBox.add(rb);
			
				// The first radio button is always selected, so a choice exists even with no
				// default; a matching default then takes the selection in its place within the
				// button group.
				if (groupBox.getComponentCount() == 1)
				{
					rb.setSelected(true);
				}
	
				if (defaultPrompt != null && prompt.equals(defaultPrompt))
				{
					rb.setSelected(true);
				}
			}
		}
		else if(controlType.equals(ControlType.CHECKBOX))
		{
			for (Object prompt : prompts)
			{
				BaseCheckBox rb = new BaseCheckBox(prompt);
				rb.setTextAlignment(BaseAlignment.WEST);
				rb.setAlignment(BaseAlignment.WEST);
				rb.setLineWrap(true);
				_checkboxButtons.add(rb);
				groupBox.add(rb);
			}
		}
		
		setContent(groupBox);
		setClosable(false);
	}

	/**
	 * Helper method to create a dialog using a specific Form Control type at creation time.
	 * 
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param label message to be associated with the control.
	 */
	public PromptDialog(Message title, ControlType type, Message label, Buttons buttons)
	{
		// Passes no label text, so the control has no label message of its own; the group-box
		// label names it.
		this(title, createControl(type, false), label, buttons);
	}

	/**
	 * Helper method to create a dialog using a specific Form Control type at creation time.
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param isRequired boolean that controls if the control is to be Required.
	 * @param label message to be associated with the control.
	 */
	public PromptDialog(Message title, ControlType type, boolean isRequired, Message label, Buttons buttons)
	{
		this(title, createControl(type, isRequired), label, buttons);
	}

	/**
	 * Helper method to create a dialog using a specific Form Control type at creation time.
	 * 
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param isRequired boolean that controls if the control is to be Required.
	 * @param label message to be associated with the control.
	 */
	public PromptDialog(Message title, ControlType type, boolean isRequired, Message label, Buttons buttons, Object val, String promptLabel)
	{
		this(title, createControl(type, isRequired, promptLabel, val), label, buttons);
	}

	/**
	 * Creates a dialog with the given component prompting the user for input.
	 * 
	 * @param title Message to use as the title of the dialog.
	 * @param component to place within the dialog.
	 * @param label message to use as the label for the data entry control.
	 */
	public PromptDialog(Message title, Component component, Message label, Buttons buttons)
	{
		// Unlike the list constructors, this one has a fixed 500 by 200 size and leaves both lists
		// empty, so getSelectedPrompt throws for such a dialog.
		super(title, 500, 200, true, buttons);
		BaseGroupBox groupBox = new BaseGroupBox(label);
		_component = component;
		_component.setEnabled(true);
		_component.setVisible(true);

		if (component instanceof FormControl)
		{
			((FormControl)_component).associateLabel(new BaseLabel(label), true);
		}

		groupBox.add(_component);
		setContent(groupBox);
		setClosable(false);
		setMaximizable(false);
	}
	
	public Component getComponent()
	{
		return _component;
	}
	/**
	 * Helper method to create a specific Form Control for use in the dialog.
	 * 
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param isRequired boolean that controls if the control is to be Required.
	 */
	private static Component createControl(ControlType type, boolean isRequired)
	{
		return createControl(type, isRequired, null);
	}

	/**
	 * Helper method to create a specific Form Control for use in the dialog.
	 * @param type ControlType to be constructed and placed within the dialog.
	 * @param isRequired boolean that controls if the control is to be Required.
	 */
	private static Component createControl(ControlType type, boolean isRequired, String label)
	{
		return createControl(type, isRequired, label, null);
	}

	/*
	 * Helper method to Create the control
	 */
	private static Component createControl(ControlType type, boolean isRequired, String label, Object value)
	{
		FormControl ctrl = null;
		Message labelMsg = null;

		if (label != null)
		{
			labelMsg = new Message(label);
		}

		if (type == ControlType.TEXT_FIELD)
		{
			ctrl = new TextFieldControl(labelMsg, isRequired);
		}
		else
		if (type == ControlType.TEXT_AREA)
		{
			ctrl = new TextAreaControl(labelMsg, isRequired);
		}
		else
		if (type == ControlType.SELECT)
		{
			ctrl = new SelectControl(labelMsg, isRequired);
		}
		else
		if (type == ControlType.DATE_CHOOSER)
		{
			ctrl = new DateControl(labelMsg, isRequired);
		}
		else
		{
			throw new UnsupportedOperationException("ControlType not supported: " + type);
		}

		ctrl.setMode(FormMode.EDIT);

		// A null value leaves the control's own default in place instead of setting null.
		if (value != null)
		{
			ctrl.setValue(value);
		}

		return ctrl;
	}

	/**
	 * Returns the value of the Radio Button that is selected.
	 */
	public Object getSelectedPrompt()
	{
		Iterator iterator = _buttons.iterator();
		BaseRadioButton rb;

		for (;iterator.hasNext();)
		{
			rb = (BaseRadioButton)iterator.next();
			
			if (rb.isSelected())
			{
				return rb.getValue();
			}
		}

		// Throws when there are no radio buttons, as in a checkbox or single-control dialog, or
		// when none is selected.
		throw new RMRuntimeException();
	}

	/**
	 * Will return an array of messages list of CheckBoxButton prompted that is
	 * selected by the user.  
	 */
	public ArrayList<Message> getSelectedCheckboxPrompt()
	{
		ArrayList<Message> checkboxesSelected = new ArrayList<Message>();
		
		for(BaseCheckBox rb : _checkboxButtons)
		{
			if (rb.isSelected())
			{
				// Every selected checkbox value must be a Message, or the cast throws; an empty
				// list means none was selected.
				checkboxesSelected.add((Message) rb.getValue());
			}
		}
		return checkboxesSelected;
	}
	
	/**
	 * Returns the text entered by the user.
	 */
	public String getEnteredText()
	{
		if (_component != null)
		{
			if (_component instanceof TextFieldControl)
			{
				Object value = ((TextFieldControl)_component).getValue();
	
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
			if (_component instanceof TextAreaControl)
			{
				Object value = ((TextAreaControl)_component).getValue();
	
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
			if (_component instanceof SelectControl)
			{
				Object value = ((SelectControl)_component).getValue();
	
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
		
		// Throws for a missing component or one of another type, such as a date control; null
		// means only that a supported control holds no value.
		throw new RMRuntimeException();
	}

	/**
	 * Returns the date entered by the user that is placed in the dialog through the
	 * use of a DateControl.
	 */
	public Date getEnteredDate()
	{
		if (_component != null)
		{
			if (_component instanceof DateControl)
			{
				Object value = ((DateControl)_component).getValue();
	
				if (value instanceof Date)
				{
					return (Date)value;
				}
			}
		}

		throw new RMRuntimeException();
	}

	/**
	 * Programmatically sets the text for the dialog.
	 */
	public void setText(Message text)
	{
		if (_component != null)
		{
			if (_component instanceof TextFieldControl)
			{
				((TextFieldControl)_component).setValue(text);
				return;
			}
			else
			if (_component instanceof TextAreaControl)
			{
				((TextAreaControl)_component).setValue(text);
				return;
			}
		}
		
		// Only text fields and text areas accept text; any other component throws.
		throw new RMRuntimeException();
	}

	/**
	 * Called when OK is pressed.  This method ensures that a required
	 * field is entered before allowing the user to continue.
	 */
	@Override
	public void doOK()
	{
		// Only a required text field blocks OK when empty; every other control type, even one
		// marked required, always lets OK go ahead.
		if (_component != null && _component instanceof TextFieldControl)
		{
			TextFieldControl control = (TextFieldControl)_component;

			if (control.isRequired())
			{
				if (getEnteredText() == null)
				{
					// The error dialog opens over this one, which stays open so the user can enter
					// a value.
					MessageDialog dialog = new MessageDialog(
							Message.ERROR,
							Message.PLEASE_ENTER_A_VALUE,
							Buttons.OK);
					dialog.setVisible(true);
				}
				else
				{
					super.doOK();
				}
			}
			else
			{
				super.doOK();
			}
		}
		else
		{
			super.doOK();
		}
	}

	public List<BaseRadioButton> getRadioButtons()
	{
		// Returns the live list, not a copy, so changes made by callers affect getSelectedPrompt.
		return _buttons;
	}

	public List<BaseCheckBox> getCheckboxButtons()
	{
		return _checkboxButtons;
	}
}
