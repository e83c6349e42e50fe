package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.event.ActionEvent;

/**
 * RadioButton component. Elements of a group should have an alternative name.
 * The way to realize this is by passing a Message object on initialization of a new RadioButton.
 * The client receives that name through an aria-label attribute.
 */
public class BaseRadioButton extends RadioButton {
	
	/**
	 * Value the button stands for, returned by getValue and used as label text when no display
	 * value is given.
	 */
	private Object _value;
	
	/**
	 * Constructor to create a radio button with no group and no end-user-friendly tooltip.
	 */
	public BaseRadioButton() {
		this((BaseButtonGroup) null, null, (Message) null);
	}

	/**
	 * Constructor to create a radio button with no group, but with an end-user-friendly tooltip.
	 * 
	 * @param altText The end-user-friendly help-text to describe the button.
	 */
	public BaseRadioButton(Message altText) {
		// The group is passed as null here, so this button starts outside any group.
		this((BaseButtonGroup) null, null, (Message) null);
		
		if (null != altText) {
			ElementAttributes.set(this, "aria-label", altText.getTranslatedText());
		}
	}
	
	/**
	 * Constructor to create a radio button with a specified group.
	 * 
	 * @param group A group of radio buttons, to be used to toggle the selected state.
	 */
	public BaseRadioButton(BaseButtonGroup group) {
		this(group, null);
	}
	
	/**
	 * Constructor to create a radio button with a specified group and an end-user-friendly tooltip.
	 * 
	 * @param altText The end-user-friendly help-text to describe the button.
	 * @param group A group of radio buttons, to be used to toggle the selected state.
	 */
	public BaseRadioButton(Message altText, BaseButtonGroup group) {
		this(group, null, (Message) null);
	
		if (null != altText) {
			ElementAttributes.set(this, "aria-label", altText.getTranslatedText());
		}
	}
	
	/**
	 * Constructor to create a radio button with a specified group and value.
	 * 
	 * @param group A group of radio buttons, to be used to toggle the selected state.
	 * @param value The value associated with the radio button.
	 */
	public BaseRadioButton(BaseButtonGroup group, Object value) {
		this(group, value, (Message) null);
	}
	
	/**
	 * Constructor to create an image radio button.
	 * 
	 * @param displayValue The display value of the radio button (i.e., the text to display)
	 * @param icon The icon to be rendered in the radio button (may be null)
	 */
	public BaseRadioButton(BaseButtonGroup group, Message displayValue, ImageReference icon) {
		super(displayValue != null ? displayValue.getTranslatedText() : null, icon);
		// Starts unchecked for assistive tools; setSelected keeps aria-checked in step after that.
		ElementAttributes.set(this, "aria-checked", "false");
		setStyleName("default");
		setLineWrap(false);
		if (null != group) {
			setGroup(group);
		}
		ElementAttributes.set(this, "role", "radio");
		if (null != displayValue) {
			ElementAttributes.set(this, "aria-label", displayValue.getTranslatedText());
		}
		RenderIdentifierUtil.setRenderId(this, displayValue);
	}
	
	/**
	 * Constructor to create a radio button with a specified group and value.
	 * 
	 * @param group A group of radio buttons, to be used to toggle the selected state.
	 * @param value The value associated with the radio button.
	 * @param displayValue The text to display; if null, the text is taken from the value.
	 */
	public BaseRadioButton(BaseButtonGroup group, Object value, Message displayValue) {
		// The label is the display value if given, else the value: a Message is translated and any
		// other object uses toString.
		super(getText(value, displayValue));
		ElementAttributes.set(this, "aria-checked", "false");
		_value = value;
		setStyleName("default");
		setLineWrap(false);
		if (null != group) {
			setGroup(group);
		}
		ElementAttributes.set(this, "role", "radio");
		// No aria-label is set when both value and display value are null.
		if (null != getText(value, displayValue)) {
			ElementAttributes.set(this, "aria-label", getText(value, displayValue));
		}
		RenderIdentifierUtil.setRenderId(this, displayValue);
	}
	
	public BaseRadioButton(BaseButtonGroup group, Object value, Component labeler) {
		this(group, value, (Message) null);
		
		StringBuffer labelBy = new StringBuffer();
		// The labeler's id comes first so screen readers read it before this button's own text.
		labelBy.append(RenderIdentifierUtil.getClientRenderId(labeler));
		labelBy.append(" ");
		labelBy.append(RenderIdentifierUtil.getClientRenderId(this));
		ElementAttributes.set(this, "aria-labelledby", labelBy.toString());
	}
	
	@Override
	public void setSelected(boolean newValue) {
		super.setSelected(newValue);
		ElementAttributes.set(this, "aria-checked", newValue ? "true" : "false");
	}
	
	private static String getText(Object value, Message displayValue) {
		if (displayValue != null) {
			return displayValue.getTranslatedText();
		}
		if (value == null) {
			return null;
		}
		else if (value instanceof Message) {
			return ((Message) value).getTranslatedText();
		}
		else {
			return value.toString();
		}
	}
	
	@Override
	public void fireActionPerformed(ActionEvent e) {
		super.fireActionPerformed(e);
		
		// Focus moves to the button after listeners run, so focus changes they make are
		// overridden.
		Application.getInstance().setFocusedComponent(this, true);
	}
	
	public Object getValue() {
		return _value;
	}
	
}
