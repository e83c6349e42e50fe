package com.jalvolio.batch;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * This defines the actions to take if a batch update record does not have a
 * matching database record for an object.
 * 
 *
 */
public enum BatchMissingAction
{
	/**
	 * toString returns translated text; use name() or valueOf for stable identifiers.
	 */
	CREATE(Message.CREATE),
	FAIL(MessageAdministration.FAIL),
	IGNORE(MessageAdministration.IGNORE),
	SKIP(MessageAdministration.SKIP);

	private Message _description;

	private BatchMissingAction(Message description)
	{
		_description = description;
	}

	@Override
	public String toString()
	{
		return _description.getTranslatedText();
	}
}
