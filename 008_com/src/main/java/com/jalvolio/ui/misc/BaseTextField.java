/*
 * Text field with the default style, a textbox role, a blank render id and focus traversal turned
 * on. Its enabled state also drives focus traversal and the ARIA read-only and disabled flags.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.TextField;

public class BaseTextField extends TextField {
	
	public BaseTextField() {
		super();
		setStyleName("default");
		ElementAttributes.set(this, "role", "textbox");
		setFocusTraversalParticipant(true);
		RenderIdentifierUtil.setRenderId(this, Message.BLANK);
	}
	
	public BaseTextField(Component labeler) {
		this();
        // Labelled by the labeler's client id followed by this field's id, separated by a space.
        ElementAttributes.set(this, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(labeler)+" "+
        	                RenderIdentifierUtil.getClientRenderId(this));		
	}
	
	public void setEnabled(boolean newValue) {
		super.setEnabled(newValue);
		// A disabled field drops out of keyboard focus traversal, and enabling it puts it back.
		setFocusTraversalParticipant(newValue);
		if ( newValue ) {
	        ElementAttributes.set(this, "aria-readonly", "false");			
	        ElementAttributes.set(this, "aria-disabled", "false");
		} else {
	        ElementAttributes.set(this, "aria-readonly", "true");					
	        ElementAttributes.set(this, "aria-disabled", "true");
		}

	}

	/**
	 * Text shown greyed in the empty field, as the HTML placeholder attribute.
	 */
	public void setPlaceholder(String placeholder) {
		ElementAttributes.set(this, "placeholder", placeholder);
	}

	/**
	 * CSS declarations added to the field's element after those of its style.
	 */
	public void setAdditionalStyle(String css) {
		ElementAttributes.set(this, "style", css);
	}

	
}
