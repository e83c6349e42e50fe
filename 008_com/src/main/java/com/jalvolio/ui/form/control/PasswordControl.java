package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.PasswordField;

/**
 * Password control
 */
public class PasswordControl extends FormControl {
    /**
     * The real <code>PasswordField</code>
     */
    protected PasswordField _passwordField = (PasswordField) super.getControl();
    
    /**
     * Create a new <code>PasswordControl</code> with a null label
     */
    public PasswordControl() {
        this(null);
    }
    
    /**
     * Create a new <code>PasswordControl</code> with the specified label
     * @param label the label
     */
    public PasswordControl(Message label) {
      this(label, false);  
    }
    
    /**
     * Create a new <code>PasswordControl</code> with the specified label and
     * whether this is a required control
     * @param label
     * @param required
     */
    public PasswordControl(Message label, boolean required) {
        this(label, required, -1);
    }

    /**
     * Create a new <code>PasswordControl</code> with the specified label,
     * whether this is a required control, and the maximum number of characters
     * that may be typed into the text field. 
     * @param label
     * @param required
     * @param maxLength
     */
    public PasswordControl(Message label, boolean required, int maxLength) {
        super(ControlType.PASSWORD, new PasswordField(), label, required);
        // The render id is derived from the label passed in, which may be null from the no-arg
        // constructor.
        RenderIdentifierUtil.setRenderId(_passwordField,label);
        // A maxLength of -1, the default from the shorter constructors, is passed straight to the
        // field.
        _passwordField.setMaximumLength(maxLength);
    }
    
    /**
     * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
     */
    @Override
    protected Object getControlValue() {
        String value = _passwordField.getText().trim();
        int length = value.length();
        if (length == 0) {
            return null;
        }
        // see if this is a "mask"
        boolean mask = true;
        for (int i = 0; i < length; i++) {
            if (value.charAt(i) != '*') {
                mask = false;
                break;                    
            }
        }
        // A real password made up only of '*' characters cannot be told apart from the mask and is
        // replaced by the last value set.
        if (mask) {
            return getLastValueSet();
        }
        return value;
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#getWidth()
     */
    @Override
    public Extent getWidth() {
        return _passwordField.getWidth();
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#setControlValue(Object)
     */
    @Override
    protected void setControlValue(Object value) {
        if (value != null) {
            StringBuffer mask = new StringBuffer();
            // The mask length matches the trimmed value's length, so "abc" shows as "***". The
            // real text is never put into the field.
            int length = value.toString().trim().length();
            for (int i = 0; i < length; i++) {
                mask.append('*');
            }
            _passwordField.setText(mask.toString());
        } else {
            _passwordField.setText("");
        }
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#setWidth(Extent)
     */
    @Override
    public void setWidth(Extent width) {
        _passwordField.setWidth(width);
    }
    
    /**
     * @see com.jalvolio.ui.form.control.FormControl#getDisplayValue(Object)
     */
    @Override
    public Message getDisplayValue(Object value) {
        // A null or blank value uses the base display. Otherwise each character becomes '*'. The
        // untrimmed length is used here, unlike in setControlValue.
        if (value == null || value.toString().trim().length() == 0) {
            return super.getDisplayValue(value);
        }
        StringBuffer sb = new StringBuffer();
        int length = value.toString().length();
        for (int i = 0; i < length; i++) {
            sb.append('*');
        }
        return new Message(sb.toString());
    }
}
