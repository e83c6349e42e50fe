/*
 * Echo2 check box that draws 16-pixel images for its unchecked and checked states and keeps its
 * ARIA role, checked-state and label attributes in step with its state and text. It can also carry
 * an arbitrary value object for the caller to read back. Every constructor ends up in
 * initCheckbox, which also sets the render id from the name or text.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

public class BaseCheckBox extends CheckBox 
{
	
	/**
	 * Value for the checkbox.  Can be used (programmatically) when checking for user input
	 */
	private Object _value;

    public BaseCheckBox() {
		// A null literal resolves to the String constructor, the more specific overload, so the
		// value stays null.
		this(null);
	}

	public BaseCheckBox(String name) {
		this(name,(Component)null);
	}

	public BaseCheckBox(String name,Component trailer) {
        super();
        
        initCheckbox(new Message(name));
		if( trailer!=null ) {
			// Runs after initCheckbox has set this box's render id, and lists this box's client id
			// before the trailer's, separated by a space.
			ElementAttributes.set(this, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(this)+" "+
			                                       RenderIdentifierUtil.getClientRenderId(trailer));
		}
        
    }
	
	public BaseCheckBox(Object value) {
		this(value,new Message(value.toString()));
	}

	public BaseCheckBox(Object value, Message text) {
        super(text.getTranslatedText());
		_value = value;
		// When the given text equals Message.BLANK ignoring case, the value's string supplies the
		// ARIA label and render id instead, while the shown text stays the blank one.
		if( value!=null && text.equalsIgnoreCase(Message.BLANK) ) {
			initCheckbox(new Message(value.toString())); 
		} else {
			initCheckbox(text);
		}
	}

    public void setSelected(boolean newValue) {
    	super.setSelected(newValue);
		ElementAttributes.set(this, "aria-checked", String.valueOf(newValue));
    }
    
    public void setText(Message newValue) {
    	setText(newValue.getTranslatedText());
    }
    
    public void setText(String newValue) {
    	super.setText(newValue);
		// A null text leaves the previous aria-label in place.
		if( newValue!=null ) {
			ElementAttributes.set(this, "aria-label", newValue);
		}
    }
    
    private void initCheckbox(Message name) {
        setStateIcon(BaseImage.getImage(ResourcePath.STYLE_ANDUIN_MISC.createPath("checkbox"),null,new Extent(16),new Extent(16)));
        setSelectedStateIcon(BaseImage.getImage(ResourcePath.STYLE_ANDUIN_MISC.createPath("checkbox-selected"),null,new Extent(16),new Extent(16)));
        ElementAttributes.set(this, "role", "checkbox");
        ElementAttributes.set(this, "aria-checked", "false");
        if( name!=null ) {
        	ElementAttributes.set(this, "aria-label", name.getTranslatedText());
        }
		RenderIdentifierUtil.setRenderId(this, name);
    }

	/**
	 * Sets the value for this checkbox.
	 * 
	 * @param value - the object that should back this checkbox
	 */
	public void setValue(Object value) {
		_value = value;
	}
	

	/**
	 * Gets the value for this checkbox.
	 *
	 * @return The value of this checkbox.
	 */
	public Object getValue() {
		return _value;
	}
	
	@Override
	public void fireActionPerformed(ActionEvent e) {
		// After the listeners have run, focus is given to this check box through the application.
		super.fireActionPerformed(e);
		Application.getInstance().setFocusedComponent(this, true);
	}


}
