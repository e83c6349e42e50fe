/*
 * Shows one button per configurable message in a button group, and each button opens an
 * EditMessageDialog for its message and anchor. The control carries no value: the width and value
 * overrides do nothing or return null.
 */
package com.jalvolio.config.message;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.control.ButtonGroupControl;

import java.util.List;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

class MessagePropertyDefinitionControl extends ButtonGroupControl
{
	MessagePropertyDefinitionControl(Message label, List<ConfigurableMessage> configurableMessages)
	{
		super(label, false, void.class, Style.BUTTON);
		
		for (ConfigurableMessage msg : configurableMessages)
		{
			Message buttonLabel = Message.EDIT;
			
			// A single message gets the plain Message.EDIT label; with two or more, each label
			// names its message's short name so the buttons can be told apart.
			if (configurableMessages.size() > 1)
			{
				buttonLabel = Message.EDIT_OBJECTS.args(msg.getShortName());
			}
			
			final EditButton editButton = new EditButton(buttonLabel, msg.getMessage(), msg.getAnchor());
			addChoice(editButton);
		}

		setHorizontalOrientation(2);
	}
	
	@Override
	public void setWidth(Extent width)
	{ /*Not used*/ }

	@Override
	public Extent getWidth()
	{
		return null;
	}

	@Override
	protected void setControlValue(Object value)
	{
		// no value to set... ever
	}

	@Override
	protected Object getControlValue()
	{
		return null; // no value to return... ever
	}
	
	/**
	 * Acts as its own action listener, so a click goes straight to actionPerformed.
	 */
	private static final class EditButton extends BaseButton implements BaseActionListener
	{
		private Message _label;
		private Message _msg;
		private BusinessObjectDefinition<? extends Persistent> _anchor;
		
		private EditButton(Message label, Message msg, BusinessObjectDefinition<? extends Persistent> anchor)
		{
			// The button shows the label with an ellipsis appended, while _label keeps the plain
			// form that is handed to the dialog.
			super(label.append("..."));
			
			_label = label;
			_msg = msg;
			_anchor = anchor;
			
			this.addActionListener(this);
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// A new dialog is built on every click, so it reloads the phrases each time.
			new EditMessageDialog(_label, _msg, _anchor).setVisible(true);
		}
	}
}
