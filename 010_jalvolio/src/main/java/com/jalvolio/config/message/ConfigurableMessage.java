/*
 * Holds a short name, the message to edit and an optional anchor definition; the constructor sets
 * the fields once and package-private getters only read them.
 */
package com.jalvolio.config.message;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

class ConfigurableMessage
{
	private Message _shortName;
	private Message _msg;
	/**
	 * Null when the message was added through the two-argument addConfigurableMessage overload.
	 */
	private BusinessObjectDefinition<? extends Persistent> _anchor;
	
	ConfigurableMessage(Message shortName, Message msg, BusinessObjectDefinition<? extends Persistent> anchor)
	{
		_shortName = shortName;
		_msg = msg;
		_anchor = anchor;
	}
	
	Message getShortName()
	{
		return _shortName;
	}
	
	Message getMessage()
	{
		return _msg;
	}
	
	BusinessObjectDefinition<? extends Persistent> getAnchor()
	{
		return _anchor;
	}
}
