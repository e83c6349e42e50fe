package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseTextField;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Text field control whose value is chosen in a popup: a read-only text field showing the value
 * and a button opening the popup (doPopup), in a row inside the control's column. The popup hands
 * the chosen value back with notifyPopupClosed.
 */
public abstract class PopupControl extends TextFieldControl
{
	private BaseButton _button;
	/**
	 * The chosen object is kept here, since the text field holds only its display text and could
	 * not give the object back.
	 */
	private Object _value;

	protected PopupControl(ControlType controlType, Message label, boolean required)
	{
		super(controlType, new Column(), new BaseTextField(), label, required, -1, null);
		Row row = new Row();
		((Column)getControl()).add(row);

		// The value is chosen in the popup only, so the field is not typed in.
		getTextComponent().setEnabled(false);
		// The default width is 200 pixels; setWidth and setFullWidth change it later.
		getTextComponent().setWidth(new Extent(200));
		row.add(getTextComponent());

		_button = new BaseButton(new Message("..."));
		_button.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doPopup();
			}
		});
		RowLayoutData rld = new RowLayoutData();
		// The 2 pixel left inset keeps the button off the text field.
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
		// The value is set before the listeners run, so they read the new value.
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
			// Without a label the title is "Select" alone, with no dangling separator.
			return Message.SELECT_WITHOUT_BRACKET;
		}
		return Message.SELECT_WITHOUT_BRACKET.append(" - ").append(getLabel());
	}

	public BaseButton getButton()
	{
		return _button;
	}

	protected void setControlValue(Object value)
	{
		// The object is stored before the text changes, so getControlValue returns the object and
		// not the shown text.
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
			getTextComponent().setText("");
		}
		else
		{
			getTextComponent().setText(getDisplayValue(value).getTranslatedText());
		}
	}

	public void setWidth(Extent width)
	{
		// Width applies to the text field only; the button keeps its own size.
		getTextComponent().setWidth(width);
	}

	public Extent getWidth()
	{
		return getTextComponent().getWidth();
	}

	/**
	 * With full width the text field fills the width of the parent.
	 */
	public void setFullWidth(boolean fullWidth)
	{
		// False leaves the current width as it is; it does not go back to 200 pixels.
		if (fullWidth)
		{
			getTextComponent().setWidth(new Extent(100, Extent.PERCENT));
		}
	}
}
