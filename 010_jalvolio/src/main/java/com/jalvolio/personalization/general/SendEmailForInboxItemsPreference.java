package com.jalvolio.personalization.general;

import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.BooleanPreference;

/**
 * Send an email when new inbox items arrive
 * 
 */
public class SendEmailForInboxItemsPreference 
extends BooleanPreference 
{

	public SendEmailForInboxItemsPreference()
	{
		super( Message.GENERAL, Message.NOTIFICATION, Message.SEND_AN_E_MAIL_WHEN_A_NEW_INBOX_ITEM_ARRIVES, true );
	}

}
