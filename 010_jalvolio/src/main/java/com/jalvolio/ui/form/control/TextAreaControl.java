/*
 * Multi-line variant of TextFieldControl backed by a TextArea that starts at full width and 75
 * pixels high.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.text.StringDocument;

/**
 * Form control for editing multi-line text.
 */
public class TextAreaControl extends TextFieldControl {

    private int _size;

    public TextAreaControl(){
        this(null, false);
    }

    public TextAreaControl(Message label, boolean visible){
        // -1 means no maximum length, since the text component only gets a limit for sizes above
        // zero.
        this(label, visible, -1);
    }

    public TextAreaControl(Message label, boolean visible, int size) {
        super(ControlType.TEXT_AREA, new TextArea(new StringDocument()), label, visible, size);
        _size = size;
        // TODO make these parameters 
        TextArea ta = (TextArea) getControl();
        ta.setWidth(new Extent(100, Extent.PERCENT));
        ta.setHeight(new Extent(75));
    }
    
    public ControlType getControlType() {
    	return ControlType.TEXT_AREA;
    }

    /**
     * Builds a single-line field carrying this control's label, required flag and the size given
     * at construction.
     */
    public TextFieldControl createTextFieldControl() {
        return new TextFieldControl(getLabel(), isRequired(), _size);
    }

	/**
	 * Unlike the superclass, width and height here are applied directly to the text component.
	 */
	public void setWidth(Extent width){
		_textComponent.setWidth(width);
	}
	public void setHeight(Extent height){
		_textComponent.setHeight(height);
	}
}
