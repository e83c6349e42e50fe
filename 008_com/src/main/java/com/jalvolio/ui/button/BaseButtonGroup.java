package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlRadioButton;

import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.button.ButtonGroup;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Button group that keeps aria-posinset and aria-setsize on its radio buttons matching their order
 * and count.
 */
public class BaseButtonGroup extends ButtonGroup implements BaseActionListener {
	
	/**
	 * Constructor to create a new button group.
	 */
	public BaseButtonGroup() {
		super();
	}
	
	@Override
	public void addButton(RadioButton radioButton) {
		super.addButton(radioButton);
		
		int size = getButtons().length;
		// The new button goes last, so its position equals the new size; adding a third gives it
		// posinset 3 and setsize 3 on all three.
		ElementAttributes.set(radioButton,  "aria-posinset", new Integer(size).toString());
		ElementAttributes.set(radioButton,  "aria-setsize", new Integer(size).toString());
		
		//Update the aria-setsize attribute for each radio button in the group
		for (RadioButton radioBtn : getButtons()) {
			ElementAttributes.set(radioBtn,  "aria-setsize", new Integer(size).toString());
		}
		
		//Add this button group as the action listener for all FormControlRadioButton
		if (radioButton instanceof FormControlRadioButton) {
			// The group registers as a listener on form-control radio buttons but does nothing
			// with the events.
			radioButton.addActionListener(this);
		}	
		
	}
	
	@Override
	public void removeButton(RadioButton radioButton) {
		int posInsetRemove = 0;
		int size = getButtons().length;
		
		//First retrieve the posinset value of the radio button that is being removed
		for (RadioButton radioBtn : getButtons() ) {
			if (radioBtn.equals(radioButton)) {
				String value = ElementAttributes.get(radioBtn).get("aria-posinset");	
				// This assumes every member was added through addButton; a missing aria-posinset
				// fails the parse.
				posInsetRemove = Integer.parseInt(value);
				break;
			}
		}
		
		//Decrease the aria-setsize value of all radio buttons within the group
		if (posInsetRemove > 0 && size > 0) {
			int currentPosInset = 0;
			size--;
			for (RadioButton radioBtn : getButtons() ) {
				ElementAttributes.set(radioBtn,  "aria-setsize", new Integer(size).toString());	
				//Update the posinset of all radio buttons after the one that is being removed
				currentPosInset = Integer.parseInt(ElementAttributes.get(radioBtn).get("aria-posinset"));
				// Buttons after the removed one move up by one; removing position 2 of 4 turns 3
				// and 4 into 2 and 3, with setsize 3.
				if (currentPosInset > posInsetRemove) {
					currentPosInset--;
					ElementAttributes.set(radioBtn,  "aria-posinset", new Integer(currentPosInset).toString());	
				}
			}
		}
		
		//Remove the radioButton from the group
		super.removeButton(radioButton);
	}

	
	@Override
	public void actionPerformed(ActionEvent e) {
		//Do nothing
	}
	
	@Override
	public void updateSelection(RadioButton rb) {
		super.updateSelection(rb);
		
		if (rb instanceof FormControlRadioButton) {
			 for (RadioButton button : getButtons()) {
				 if (button instanceof FormControlRadioButton) {
		        	 FormControl ctrl = ((FormControlRadioButton) button).getControl();				

		             // Only the selected form-control radio button's control is editable; the
		             // others become read-only.
		             if (button.isSelected()) {
		            	 if (!ctrl.isEditable()) {
		            		 ctrl.setEditable(true);
		            		 
		            	 }
		             }
		             else {
		            	 if (ctrl.isEditable()) {
		            		 ctrl.setEditable(false);		            		
		            	 }
		             }
				 	}
			 }		    		
		}
	}
	
}
