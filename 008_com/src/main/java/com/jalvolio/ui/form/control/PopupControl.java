package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.text.TextComponent;

/**
 * Control whose value is chosen in a popup: a read-only text field showing the value and a button
 * opening the popup (doPopup). The popup hands the chosen value back with notifyPopupClosed.
 */
public abstract class PopupControl extends FormControl
{
	private TextComponent _textComponent;
	private BaseButton _button;
	private Object _value;

	protected PopupControl(ControlType controlType, Message label, boolean required)
	{
		super(controlType, new Row(), label, required);
		Row row = (Row)getControl();

		_textComponent = new BaseTextField();
		// The value is chosen in the popup only, so the field is not typed in.
		_textComponent.setEnabled(false);
		_textComponent.setWidth(new Extent(200));
		RenderIdentifierUtil.setRenderId(_textComponent, label);
		row.add(_textComponent);

		_button = new BaseButton(new Message("..."));
		_button.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doPopup();
			}
		});
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(2, 0, 0, 0));
		_button.setLayoutData(rld);
		row.add(_button);
	}

	/**
	 * Opens the popup in which the value is chosen.
	 */
	public abstract void doPopup();

	/**
	 * Called by the popup with the chosen value (null when cleared): the value is set and the
	 * control's action listeners are told.
	 */
	public void notifyPopupClosed(Object newValue)
	{
		setValue(newValue);
		doActionPerformed();
	}

	/**
	 * Title for the popup: "Select - " and the label.
	 */
	public Message getTitle()
	{
		if (getLabel() == null)
		{
			return Message.SELECT_WITHOUT_BRACKET;
		}
		return Message.SELECT_WITHOUT_BRACKET.append(" - ").append(getLabel());
	}

	public TextComponent getTextComponent()
	{
		return _textComponent;
	}

	public BaseButton getButton()
	{
		return _button;
	}

	protected void setControlValue(Object value)
	{
		_value = value;
		setTextfieldValue(value);
	}

	protected Object getControlValue()
	{
		return _value;
	}

	/**
	 * Shows the value in the text field as its display text; empty for null.
	 */
	protected void setTextfieldValue(Object value)
	{
		if (value == null)
		{
			_textComponent.setText("");
		}
		else
		{
			_textComponent.setText(getDisplayValue(value).getTranslatedText());
		}
	}

	public void setWidth(Extent width)
	{
		_textComponent.setWidth(width);
	}

	public Extent getWidth()
	{
		return _textComponent.getWidth();
	}

	/**
	 * With full width the text field fills the width of the parent.
	 */
	public void setFullWidth(boolean fullWidth)
	{
		if (fullWidth)
		{
			_textComponent.setWidth(new Extent(100, Extent.PERCENT));
		}
	}
}
