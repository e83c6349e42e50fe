package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;

/**
 * Shows the reason of an exception, or a given message, under the title "Error" with an OK
 * button.
 */
public class ErrorDialog extends MessageDialog
{
	public ErrorDialog(Throwable t)
	{
		this(getMessage(t));
	}

	public ErrorDialog(Message message)
	{
		super(Message.ERROR, message, Buttons.OK);
	}

	/**
	 * The message to show for an exception: the reason of an RMException, else the exception's
	 * own message, else its class name.
	 */
	public static Message getMessage(Throwable t)
	{
		// An RMException without a reason falls through to its message, then to its class name.
		if (t instanceof RMException && ((RMException)t).getReason() != null)
		{
			return ((RMException)t).getReason();
		}
		if (t.getMessage() != null)
		{
			return new Message(t.getMessage());
		}
		// E.g. a NullPointerException without a message shows "java.lang.NullPointerException".
		return new Message(t.getClass().getName());
	}
}
