/*
 * A list control, titled with the top-level attributes message, whose entries are edited by an
 * attribute list editor bound to the given business object definition.
 */
package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.ListControl;

public class TopLevelAttributesControl extends ListControl
{
	/**
	 * Instantiates a new top level attributes control.
	 *
	 * @param bod the bod
	 */
	public TopLevelAttributesControl(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(MessageAdministration.TOP_LEVEL_ATTRIBUTES, new AttributeListEditor(bod, Message.ATTRIBUTE, false));
	}
}
