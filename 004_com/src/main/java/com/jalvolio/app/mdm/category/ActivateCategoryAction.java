package com.jalvolio.app.mdm.category;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Category;

/**
 * Activates the discontinued category of the form, or the discontinued categories selected in the
 * table. A category is activated only with its children, so when discontinued descendants exist the
 * user is asked to activate them as well; declining activates nothing.
 */
@SuppressWarnings("serial")
public class ActivateCategoryAction extends CategoryStateAction
{
	public ActivateCategoryAction()
	{
		// False selects activation. The children-first question is given the plural of categories
		// here, while CategoryStateAction adds it to the confirm message itself.
		super(false, Message.ACTIVATE, MessageVSM.ACTIVATE_SELECTED_OBJECTS, "activate",
				MessageVSM.ACTIVATE_SELECTED_OBJECTS_CONFIRM,
				MessageVSM.HIERARCHY_ACTIVATE_CHILDREN_FIRST.args(Category.DEFINITION.getPlural()), MessageVSM.ACTIVATED);
	}
}
