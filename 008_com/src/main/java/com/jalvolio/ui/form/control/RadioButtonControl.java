package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.RadioButton;

/**
 * Wraps a RadioButton in a FormControl.
 * If a label message was specified, it is also used as the button's aria-label.
 */
public class RadioButtonControl extends FormControl {
  
  // The name
  private String _name;
  
  // The wrapped radio button
  private RadioButton _radioButton;

  
  
  /**
   * Constructor.
   */
  public RadioButtonControl() {
    this((Message)null);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param buttonGroup  the button group
   */
  public RadioButtonControl(BaseButtonGroup buttonGroup) {
    this((Message)null, buttonGroup);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   */
  public RadioButtonControl(Message label) {
    this(label, (String)null);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   * @param buttonGroup  the button group
   */
  public RadioButtonControl(Message label, BaseButtonGroup buttonGroup) {
    this(label, (String)null, buttonGroup);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   * @param name  the name
   */
  public RadioButtonControl(Message label, String name) {
    this(label, name, false);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   * @param name  the name
   * @param buttonGroup the button group
   */
  public RadioButtonControl(Message label, String name, BaseButtonGroup buttonGroup) {
    this(label, name, false, buttonGroup);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   * @param name  the name
   * @param required  whether input is required
   */
  public RadioButtonControl(Message label, String name, boolean required) {
    // This constructor joins no button group, so the button is grouped only through the
    // constructor taking a BaseButtonGroup.
    super(ControlType.RADIO_BUTTON, new BaseRadioButton(), label, required);
    
    _name = name;
    // The cast holds because the control passed to super is always a new BaseRadioButton.
    _radioButton = (BaseRadioButton)getControl();
    ElementAttributes.set(_radioButton, "role", "radio");
    
    // With no label message the button gets no aria-label, only its radio role.
    if(label != null)
      ElementAttributes.set(_radioButton, "aria-label", label.getTranslatedText());
  } 
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   * @param name name
   * @param required  whether input is required
   * @param buttonGroup  the button group
   */
  public RadioButtonControl(Message label, String name, boolean required, BaseButtonGroup buttonGroup) {
    super(ControlType.RADIO_BUTTON, new BaseRadioButton(), label, required);
    
    _name = name;
    _radioButton = (BaseRadioButton)getControl();
    // A null group leaves the button ungrouped instead of failing.
    if (buttonGroup != null)
      _radioButton.setGroup(buttonGroup);
    ElementAttributes.set(_radioButton, "role", "radio");
    
    if(label != null)
      ElementAttributes.set(_radioButton, "aria-label", label.getTranslatedText());
  }
  
  
  
  /**
   * The incoming object should be a boolean.
   * 
   * @see com.jalvolio.ui.form.control.FormControl#setControlValue(java.lang.Object)
   */
  @Override
  protected void setControlValue(Object value) {
    // Null clears the selection; any other non-Boolean throws rather than being coerced.
    if (value != null) {
      if (!(value instanceof Boolean))
        throw new RMRuntimeException("RadioButtonControl(" + getLabel() + ") given something other than a Boolean: " + 
            value + " (" + value.getClass().getName() + ")");
      
      // Selecting this button may deselect the others in its group, which is how a group keeps one
      // choice.
      _radioButton.setSelected((Boolean)value);
    }
    else
      _radioButton.setSelected(false);
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
   */
  @Override
  protected Object getControlValue() {
    // Never null, so a value set to null reads back as false.
    return new Boolean(_radioButton.isSelected());
  }

  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#getWidth()
   */
  @Override
  public Extent getWidth() {
    return _radioButton.getWidth();
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#setWidth(nextapp.echo2.app.Extent)
   */
  @Override
  public void setWidth(Extent width) {
    _radioButton.setWidth(width);
  }
  
  
  
  /**
   * May be null when a constructor without a name was used.
   */
  @Override
  public String getName() {
    return _name;
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#getDisplayValue(java.lang.Object)
   */
  @Override
  public Message getDisplayValue(Object value) {
    // Anything but Boolean true, including null or a non-Boolean, displays as the no message.
    if(value != null && value instanceof Boolean && (boolean)value == true)
      return Message.YES_BIG_Y;
    else
      return Message.NO_BIG_N;
  }
}
