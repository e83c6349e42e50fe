package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.ListControl;

/**
 * Controls the list of user-defined unique attributes
 *
 */
class UniqueAttributesControl extends ListControl
{
	/**
	 * Instantiates a new unique attributes control.
	 *
	 * @param bod the configured business object definition
	 */
	UniqueAttributesControl(BusinessObjectDefinition<? extends Persistent> bod)
	{
		// Lists the definition's attributes so they can be picked as the unique set.
		super(Message.UNIQUE_ATTRIBUTES, new AttributeListEditor(bod, Message.ATTRIBUTE));
	}
}
