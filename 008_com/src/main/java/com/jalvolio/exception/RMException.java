package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

import java.util.List;

public class RMException extends Exception
{
	private static final long serialVersionUID = 5241277730612163767L;
	private Message _msg;

	public RMException()
	{
		this(Message.UNKNOWN);
	}

	public RMException(Message reason)
	{
		_msg = reason;
	}

	/**
	 * Combines several reasons into one message with one placeholder per reason.
	 */
	public RMException(List<Message> reasons)
	{
		_msg = createMessage(reasons);
	}

	/**
	 * Basically, this should be used for wrapping another exception.
	 */
	public RMException(Throwable cause)
	{
		super(cause);

		if (cause instanceof RMException)
		{
			// Keeps a wrapped RMException's reason instead of its toString text.
			_msg = ((RMException) cause)._msg;
		}

		// With no reason, the cause's toString becomes the message text; a null cause then throws
		// a NullPointerException.
		if (_msg == null)
		{
			_msg = new Message(cause.toString());
		}
	}

	/**
	 * Basically, this should be used for wrapping another exception.
	 */
	public RMException(Message reason, Throwable cause)
	{
		super(cause);

		_msg = reason;

		if (_msg == null)
		{
			_msg = new Message(cause.toString());
		}
	}

	/**
	 * Builds "{0}\n{1}..." with one indexed placeholder per reason. An empty list gives empty
	 * text.
	 */
	protected static Message createMessage(List<Message> reasons)
	{
		// Create a message text to hold the passed in messages,
		// then the message to hold that message.
		StringBuffer sb = new StringBuffer();

		int numReasons = reasons.size();
		for (int i = 0; i < numReasons; i++)
		{
			// Add new line
			if (sb.length() > 0)
			{
				sb.append("\n");
			}

			// Add in placeholder
			sb.append("{" + i + "}");
		}

		return new Message(sb.toString(), reasons);
	}

	@Override
	public String getMessage()
	{
		// Throws a NullPointerException if the reason passed in was null.
		return _msg.getTranslatedText();
	}

	public Message getReason()
	{
		return _msg;
	}
}
