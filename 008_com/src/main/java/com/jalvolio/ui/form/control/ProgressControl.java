/*
 * Wraps a BaseProgressBar as a form control whose value is a percentage. setValue stores the value
 * through the superclass, passes it to the bar only in view mode, then refreshes the label's
 * aria-label. setControlValue hides the bar for null, non-numbers, 0 and 100, and shows it for
 * other numbers, clamping them into 0..100. Width cannot be changed: getWidth returns null and
 * setWidth does nothing.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseProgressBar;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

import org.apache.log4j.Logger;

/**
 * A progress bar.
 */
public class ProgressControl extends FormControl {
  
  private static final Logger s_log = Logger.getLogger(ProgressControl.class.getName());
  
  
  
  /**
   * Constructor.
   * 
   */
  public ProgressControl() {
    super(ControlType.CUSTOM, new BaseProgressBar(), MessageCommon.PROGRESS, false);
  }
  
  
  
  /**
   * Constructor.
   * 
   * @param label  the label
   */
  public ProgressControl(Message label) {
    super(ControlType.CUSTOM, new BaseProgressBar(label), MessageCommon.PROGRESS, false);
  }

  
  
  @Override
  protected Object getControlValue() {
    return (Integer)((BaseProgressBar)getControl()).getValue();
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#getWidth()
   */
  @Override
  public Extent getWidth() {
    return null;
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#createViewModeComponent()
   */
  @Override
  protected Component createViewModeComponent() {
    // View mode shows the same progress bar instance that the control wraps.
    return getControl();
  }

  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#setValue(java.lang.Object)
   */
  @Override
  public void setValue(Object value) {
    super.setValue(value);
    
    // In other modes the bar is not updated here; the value only goes through the superclass.
    if (getMode() == FormMode.VIEW) {
      setControlValue(value);
    }
    
    // Runs after every value change, so the aria-label follows the current value.
    resetLabel();
  }
  
  
  
  /**
   * @see com.jalvolio.ui.form.control.FormControl#setControlValue(java.lang.Object)
   */
  @Override
  protected void setControlValue(Object value) { 
    BaseProgressBar bar = (BaseProgressBar)getControl();
    
    if (value == null) {
      bar.setValue(0);
      setVisible(false);
    }
    else if (value instanceof Number) {
      Number n = (Number)value;
      // Both 0 and 100 hide the bar, so it is only visible while progress is strictly in between.
      if (n.intValue() == 0) {
        bar.setValue(0);
        setVisible(false);
      }
      else if (n.intValue() == 100) {
        bar.setValue(100);
        setVisible(false);
      }
      else {
        // Out-of-range numbers stay visible after clamping: -5 shows an empty bar, and 150 shows a
        // full one.
        if (n.intValue() < 0) {
          s_log.warn("ProgressBar given a negative value: " + n);
          n = 0;
        }
        else if (n.intValue() > 100) {
          s_log.warn("ProgressBar given a value > 100: " + n);
          n = 100;
        }
        
        bar.setValue(n.intValue());
        setVisible(true);
      }
    }
    else {
      s_log.warn("ProgressControl given a non-number value: " + value + " (" + value.getClass().getName() + ")");
      bar.setValue(0);
      setVisible(false);
    }
  }
  
  
  
  /**
   * Nothing happens.
   * 
   * @see com.jalvolio.ui.form.control.FormControl#setWidth(nextapp.echo2.app.Extent)
   */
  @Override
  public void setWidth(Extent width) {

  }
  
  
  
  public void resetLabel() {
    // The aria-label is skipped when there is no label control.
    if(this.getLabelControl(false) != null) 
      ElementAttributes.set(this.getLabelControl(false), "aria-label", getLabelWithTrailingForControlLabel());
  }
  
}
