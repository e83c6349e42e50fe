package com.jalvolio.ui.form.control;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;

/**
 * a form with many radio buttons use this class to reference a form control, not to be used outside of 
 * form/ui related classes.
 *
 */
public class FormControlRadioButton extends BaseRadioButton {

	private FormControl _ctrl;
	
	/**
	 * Joining the group makes this button mutually exclusive with the other buttons in it.
	 */
	public FormControlRadioButton(FormControl ctrl, BaseButtonGroup buttonGroup){
		_ctrl = ctrl;
		setGroup(buttonGroup);
	}
	
	/**
	 * @param label text read out by assistive tools as the button's name (the control's label)
	 */
	public FormControlRadioButton(FormControl ctrl, BaseButtonGroup buttonGroup, String label){
		this(ctrl, buttonGroup);
		if (label != null) {
			ElementAttributes.set(this, "aria-label", label);
		}
	}
	
	/**
	 * get the control associated with this button
	 */
	public FormControl getControl(){
		return _ctrl;
	}
	
}
