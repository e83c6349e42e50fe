package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Message dialog is meant to display a simple message for the user.  It has a fixed size
 * and cannot be maximized or minimized.
 */
public class MessageDialog extends BaseDialog
{
	/**
	 * The label that displays the message.
	 */
	private BaseLabel _label;
	
	
	/**
	 * Creates a new instance of a message dialog.
	 * 
	 * @param title Non translated title for dialog.
	 * @param message Non translated message for dialog.
	 * @param buttons Buttons to be displayed.
	 */
	public MessageDialog(String title, String message, Buttons buttons)
	{
		this(new Message(title), message, buttons);
	}

	
	/**
	 * Creates a new instance of a message dialog.
	 * 
	 * @param title Message which is translated to use as the title to display.
	 * @param message Message which is translated to use as the message to display.
	 * @param buttons Buttons to be displayed.
	 */
	public MessageDialog(Message title, Message message, Buttons buttons)
	{
		this(title, message.getTranslatedText(), buttons);
	}

	
	/**
	 * Creates a new instance of a message dialog.
	 * 
	 * @param title Message to use as the title to display.
	 * @param message Non translated message for dialog.
	 * @param buttons Buttons to be displayed.
	 */
	public MessageDialog(Message title, String message, Buttons buttons)
	{
		// The size is fixed at 400 by 200 and the dialog is modal; long text wraps within the
		// label instead of widening the dialog.
		super(title, 400, 200, true, buttons);
		setMaximizable(false);
		setMinimizable(false);
		_label = new NoteLabel(message);
		_label.setLineWrap(true);
		_label.setFont(BaseFont.DEFAULT);

		Column col = new Column();
		ColumnLayoutData cld = new ColumnLayoutData();
    cld.setAlignment(BaseAlignment.NORTHWEST);
    _label.setLayoutData(cld);
    
		col.add(_label);
		setContent(col);
		// Clearing both positions leaves the placement to the base dialog rather than a fixed
		// spot.
		setPositionX(null);
		setPositionY(null);
	}

	/**
	 * Returns the message that is displayed.
	 * 
	 * @return Message displayed.
	 */
	public String getMessage()
	{
		// Returns the current label text, which may differ from the constructor text after
		// setMessage.
		return _label.getText();
	}

	
	/**
	 * Sets the message displayed.
	 * 
	 * @param msg Message to display.
	 */
	public void setMessage(String msg)
	{
		_label.setText(msg);
	}
	
	
	/**
	 * {@inheritDoc}
	 *
	 * @see nextapp.echo2.app.Component#toString()
	 */
	@Override
	public String toString()
	{
		// Joins the title and message with a colon, for example "Error: Name is required".
		return getTitle() + ": " + getMessage();
	}
}
