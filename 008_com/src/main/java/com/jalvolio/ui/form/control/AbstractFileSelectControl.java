/*
 * Wraps an Echo2 UploadSelect as a file-upload form control. A subclass passes the component to
 * the FormControl constructor and must then call setUploadSelect, which stores and sizes it; until
 * then the listener and width methods throw NullPointerException because _uploadSelect is null.
 * Upload listeners and width are forwarded to the stored component, the form value is neither read
 * nor written, and action listeners are refused.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.BaseUploadListener;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import java.util.TooManyListenersException;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.filetransfer.UploadSelect;

public abstract class AbstractFileSelectControl extends FormControl 
	{
	protected UploadSelect _uploadSelect;

	public AbstractFileSelectControl(ControlType controlType, Component control, Message label, boolean required, BaseAlignment alignment) 
		{
		super(controlType, control, label, required, alignment);		
		}

	protected void setUploadSelect(UploadSelect uploadSelect, Message label)
		{
		setUploadSelect(uploadSelect, label, true);
		}

	/**
	 * With showSendButton true the send button gets the translated ATTACH text; with false it is
	 * hidden. Width and height are always reset to 300 by 35.
	 */
	protected void setUploadSelect(UploadSelect uploadSelect, Message label, boolean showSendButton)
		{
		_uploadSelect = uploadSelect;
		// The render id is derived from the label, so it is set before any sizing.
		RenderIdentifierUtil.setRenderId(_uploadSelect, label);
		_uploadSelect.setWidth(new Extent(300));
		_uploadSelect.setHeight(new Extent(35));
		if (showSendButton)
			_uploadSelect.setEnabledSendButtonText(MessageAdministration.ATTACH.getTranslatedText());
		else 
			_uploadSelect.setSendButtonDisplayed(false);			
		}

	@Override
	protected Object getControlValue() 
		{
		// The form never gets a value from this control.
		return null;
		}

	/**
	 * This is unsupported
	 * @param listener BaseActionListener
	 */
	public void addActionListener(BaseActionListener listener) 
		{
		throw new UnsupportedOperationException();
		}

	/**
	 * This is unsupported
	 * @param listener BaseActionListener
	 */
	public void removeActionListener(BaseActionListener listener) 
		{
		throw new UnsupportedOperationException();
		}

	public void addUploadListener(BaseUploadListener listener)
		{
		try 
			{
			_uploadSelect.addUploadListener(listener);
			}
		catch (TooManyListenersException e)
			{
			e.printStackTrace();
			// The checked exception is turned into an unchecked one that keeps only the message,
			// after the stack trace is printed.
			throw new RuntimeException(e.getMessage());
			}
		}

	public void removeUploadListener(BaseUploadListener listener)
		{
		_uploadSelect.removeUploadListener(listener);
		}

	@Override
	protected void setControlValue(Object o) 
		{
		/* this is a no-op */
		}

	public void setWidth(Extent width)
		{
		_uploadSelect.setWidth(width);	
		}

	public Extent getWidth()
		{
		return _uploadSelect.getWidth();
		}
	}
