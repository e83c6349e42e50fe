package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.AddRemoveListControlWithUpAndDown;

import java.util.List;

/**
 * <code>MessageListControl</code> implements a list control to choose from a given list of messages.
 *
 */

public class MessageListControl
extends AddRemoveListControlWithUpAndDown
{
	// private data members
	List<Message> _messages;


	/**
	 * Creates a new <code>MessageListControl</code>.
	 *
	 * @param label the label
	 * @param messages a list of messages to choose from
	 */

	public MessageListControl(Message label, List<Message> messages)
	{
		this(label, messages, label);
	}


	/**
	 * Creates a new <code>MessageListControl</code> whose list is read out by screen readers
	 * with the given label.
	 *
	 * @param label the label
	 * @param messages a list of messages to choose from
	 * @param accessibleLabel the label for screen readers
	 */

	public MessageListControl(Message label, List<Message> messages, Message accessibleLabel)
	{
		// Items come from the given list at choose time, so later changes to that list show up.
		super(label, false, accessibleLabel);
		_messages = messages;
	}


	/**
	 * Returns the messages to choose from.
	 */

	@Override
	protected List getChooseFromItems()
	{
		return _messages;
	}

}
