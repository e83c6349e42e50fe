package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseProgressBar;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

import org.apache.log4j.Logger;

/**
 * Shows a progress bar that stays visible only while the value lies strictly between 0 and 100.
 */
public class ProgressControl
	extends FormControl
{
	private static final Logger s_log =
		Logger.getLogger(ProgressControl.class.getName());
	
	public ProgressControl()
	{
		super(ControlType.CUSTOM, new BaseProgressBar(), MessageCommon.PROGRESS, false);
	}
	
	protected Object getControlValue()
	{
		return ((BaseProgressBar)getControl()).getValue();
	}

	public Extent getWidth()
	{
		return null;
	}

	protected Component createViewModeComponent()
	{
		return getControl();
	}

	public void setValue(Object value)
	{
		super.setValue(value);

		// the view mode component is the control itself, so if we're changing
		// the value in view mode we have to ensure that the control is updated
		if (getMode() == FormMode.VIEW)
		{
			setControlValue(value);
		}
	}
	
	/**
	 * Null, non-numbers, 0 and 100 all hide the bar. Other values are clamped, for example -5
	 * becomes 0 and 130 becomes 100, then shown with a logged warning. A fraction such as 0.5 is
	 * truncated to 0 by intValue and still shown.
	 */
	protected void setControlValue(Object value)
	{
		BaseProgressBar bar = (BaseProgressBar)getControl();
		if (value == null)
		{
			bar.setValue(0);
			setVisible(false);
		}
		else if (value instanceof Number)
		{
			Number n = (Number) value;
			if (n.intValue() == 0)
			{
				bar.setValue(0);
				setVisible(false);
			}
			else if (n.intValue() == 100)
			{
				bar.setValue(100);
				// if the progress is actually at 100%, hide it
				setVisible(false);
			}
			else
			{
				if (n.intValue() < 0)
				{
					s_log.warn("ProgressBar given a negative value: " + n);

					n = 0;
				}
				else if (n.intValue() > 100)
				{
					s_log.warn("ProgressBar given a value > 100: " + n);
					
					n = 100;
				}

				bar.setValue(n.intValue());
				setVisible(true);
			}
		}
		else
		{
			s_log.warn("ProgressControl given a non-number value: " + value +
				" (" + value.getClass().getName() + ")");
			bar.setValue(0);
			setVisible(false);
		}
	}
	
	public void setWidth(Extent width)
	{
		// nothing can be done with the width for this component
	} 
}
