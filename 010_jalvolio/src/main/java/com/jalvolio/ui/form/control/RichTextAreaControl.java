/*
 * Text field control backed by an echopointng RichTextArea on an empty StringDocument, with a
 * default height of 140. Width, height and editability are applied directly to that component.
 * createTextFieldControl builds a plain TextFieldControl with the same label, required flag and
 * size.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

import echopointng.RichTextArea;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.text.StringDocument;

public class RichTextAreaControl extends TextFieldControl
{
	/**
	 * Kept so createTextFieldControl can pass the same size; it is -1 when the two-argument
	 * constructor is used.
	 */
	private int _size;
	
	/**
	 * The text area created for this instance.
	 */
	private RichTextArea _richTextArea;

	public RichTextAreaControl()
	{
		this(null, false);
	}

	public RichTextAreaControl(Message label, boolean required)
	{
		this(label, required, -1);
	}
	
	public RichTextAreaControl(Message label, boolean required, int size)
	{
		super(createRichTextArea(), label, required, size);
		
		_richTextArea = (RichTextArea) _textComponent;
		
		// FIXME: default height...but only if specific height has not been set
		// in this particular usage
		setHeight(new Extent(140));
		
		_size = size;
	}
	
	private static RichTextArea createRichTextArea()
	{
		return new RichTextArea(new StringDocument());
	}
	
	public RichTextArea getRichTextArea()
	{
		return _richTextArea;
	}
	
	public ControlType getControlType()
	{
		return ControlType.RICH_TEXT_AREA;
	}

	public TextFieldControl createTextFieldControl()
	{
		return new TextFieldControl(getLabel(), isRequired(), _size);
	}
	
	public void setWidth(Extent width)
	{
		_textComponent.setWidth(width);
	}
	
	public void setHeight(Extent height)
	{
		_textComponent.setHeight(height);
	}
	
	public void setEditable(boolean editable)
	{
		// Editability maps to the enabled state of the rich text area.
		_textComponent.setEnabled(editable);
	}
}
