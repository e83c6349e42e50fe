/*
 * Shows static text in a form, storing the text as the control's default and as its last value
 * set. The view-mode component is a BaseLabel when there is text and a spacer Strut when there is
 * none. setValue writes nothing to a component; the displayed label is rebuilt from the last value
 * set.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseLabel;

import echopointng.Strut;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Form control for showing static text
 */
public class TextControl extends FormControl {

	public TextControl() {
		this(Message.BLANK);
	}

	public TextControl(String text) {
		this(new Message(text));
	}
	
	public TextControl(Message text) {
		super(ControlType.TEXT, new Column(), null, false);
		setNullText(Message.BLANK);
		setDefault(text);		
	}

	/**
	 * Builds the initial view from the default: a Message is used as is, any other object goes
	 * through toString, and no default yields a 20 by 20 Strut.
	 */
	protected Component createViewModeComponent(){
		Object dflt = getDefault();
		Message msg = null;
		if (dflt != null){
			if (dflt instanceof Message){
				msg = (Message)dflt;
			} else {
				msg = new Message(dflt.toString());
			}
		}
		
		if (msg != null){
			return new BaseLabel(msg);
		} else {
			return new Strut(20, 20);
		}
	}
	
	protected Object getControlValue() {
		return super.getLastValueSet();
	}

	protected void setControlValue(Object value) {		
	}
	
	public Extent getWidth(){
		return null;
	}
	
	/**
	 * An existing BaseLabel is reused and only its text is updated; with no text the view becomes
	 * a 0-wide, 20-high Strut unless it already is a Strut.
	 */
	protected void updateViewModeLabel(){
		Message msg = getText();
		if (msg != null){
			// create label if the view mode component isn't one yet
			if (!(getViewModeComponent() instanceof BaseLabel)){
				BaseLabel l = new BaseLabel(msg);
				setViewModeComponent(l);
			}			
			((BaseLabel)getViewModeComponent()).setText(msg);
		} else if (!(getViewModeComponent() instanceof Strut)) {
			setViewModeComponent(new Strut(0, 20));
		}
	}
	
	protected Message getText(){
		Object value = getLastValueSet();
		Message msg = null;
		if (value != null){
			if (value instanceof Message){
				msg = (Message) value;
			} else {
				msg = new Message(value.toString());
			}
		}
		return msg;
	}
	
	public void setWidth(Extent width){
	}

	public void setDefault(Object defaultValue) {
		super.setDefault(defaultValue);
		setValue(defaultValue);
	}

	/**
	 * Only configuration mode reapplies the default, so text changed after construction is reset
	 * there; other modes keep the current value.
	 */
	public void setMode(FormMode mode) {
		if (mode == FormMode.CONFIGURATION && getDefault() != null){
			setValue(getDefault());
		}
	}
	
	public String toString(){
		Message label = getLabel();
		if (label == null){
			return "Text";
		} else {
			return getLabel().getTranslatedText();
		}
	}
}
