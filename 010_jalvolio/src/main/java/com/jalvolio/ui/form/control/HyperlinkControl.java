/*
 * Shows a form value as a hyperlink. The link starts disabled. When a hyperlink action is set, it
 * receives the form's object and the value text is not applied. Without an action, each value set
 * through setValue or setControlValue becomes the link text, and the link is enabled only when
 * that value is non-null. CONFIGURATION mode always enables the link.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * FormControl which displays a hyperlink.
 */
public class HyperlinkControl extends FormControl 
{
	private Hyperlink _hyperlink;

	
	/**
	 * Default constructor
	 * @param label
	 */
	public HyperlinkControl(Message label, boolean required) 
	{
		super(ControlType.HYPERLINK, new Hyperlink(Message.BLANK), label, required);
		_hyperlink = (Hyperlink)getControl();
		_hyperlink.setEnabled(false);
		setFont(BaseFont.DEFAULT_UNDERLINED);
	}

	@Override
	protected Object getControlValue() 
	{
		// The value is read back from the last value set, not from the link widget.
		return getLastValueSet();
	}

	@Override
	protected void setControlValue(Object value) 
	{
		HyperlinkAction action = getHyperlinkAction();
		if (action == null)
			setHyperlinkValue(value);	// Only set hyperlink value if there's no action
	}

	@Override
	public void setWidth(Extent width) 
	{
		_hyperlink.setWidth(width);
	}
	
	@Override
	public Extent getWidth() 
	{
		return _hyperlink.getWidth();
	}

	@Override
	public void setMode(FormMode mode)
	{
		// A mode other than CONFIGURATION leaves the enabled state unchanged.
		super.setMode(mode);
		
		if (mode == FormMode.CONFIGURATION)
			_hyperlink.setEnabled(true);
	}
	
	@Override
	public void setHyperlinkAction(HyperlinkAction hyperlinkAction)
	{
		super.setHyperlinkAction(hyperlinkAction);
		// The action is stored in the parent and also attached to the link widget, so a click runs
		// it.
		_hyperlink.setAction(hyperlinkAction);
	}
	
	@Override
	protected Component createViewModeComponent()
	{
		// We already have a hyperlink component; simply return it
		return getControl();
	}
	
	/**
	 * This has an effect only when an action is set, because the object goes to the action and is
	 * not shown as text.
	 */
	public void setObject(Persistent object) 
	{
		HyperlinkAction action = getHyperlinkAction();
		if (action != null)
			action.setObject(object, false, null);
	}

	public void setValue(Object value)
	{
		super.setValue(value);
		
		HyperlinkAction action = getHyperlinkAction();
		if (action == null)
			setHyperlinkValue(value);	// Only set hyperlink value if there's no action
	}
	
	private void setHyperlinkValue(Object value)
	{
		Message text = null;
		boolean enabled = true;
		
		// A null value shows the control's null text as a disabled link. A Message is used as is,
		// and any other object is shown through toString.
		if (value == null)
		{
			text = getNullText();
			enabled = false;
		}
		else if (value instanceof Message)
			text = (Message)value;
		else if (value instanceof String)
			text = new Message((String)value);
		else 
			text = new Message(value.toString());
		
		_hyperlink.setText(text);
		_hyperlink.setEnabled(enabled);	// Only allow the hyperlink to become enabled if value is not null
	}
}
