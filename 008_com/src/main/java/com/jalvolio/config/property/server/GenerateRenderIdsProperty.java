/*
 * Declares a boolean server setting that defaults to false, is edited through a checkbox, and is
 * filed under the performance category and user-interface group, with its hidden flag set.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

/**
 * Hidden configuration property for generating repeatable render ids.
 */
public class GenerateRenderIdsProperty extends PropertyDefinition
{
	public GenerateRenderIdsProperty()
	{
		super("LOTS.server.GENERATE_RENDER_IDS", Boolean.FALSE);
		setCategory(Message.PERFORMANCE);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.USER_INTERFACE);
		setLabel(Message.GENERATE_RENDER_IDS);
		setDescription(Message.SET_TO_TRUE_TO_GENERATE_REPEATABLE_RENDER_IDS);
		setHidden(true);
	}
	
	
}
