package com.jalvolio.batch;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;

/**
 * This defines the actions to take if a batch update record matches an existing
 * record in the database.
 * 
 *
 */
public enum BatchMatchedAction
{
	/**
	 * The display text comes from the Message, so toString is translated and not the constant
	 * name.
	 */
	UPDATE(MessageCommon.UPDATE),
	DO_NOT_UPDATE(MessageAdministration.DO_NOT_UPDATE);
	
	private Message _description;

	private BatchMatchedAction(Message description)
	{
		_description = description;
	}
	
	@Override
	public String toString()
	{
		return _description.getTranslatedText();
	}
}
