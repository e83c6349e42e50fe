package com.jalvolio.app.mdm.category;

import com.jalvolio.i18n.MessageVSM;

/**
 * Discontinues the category of the form, or the categories selected in the table. A category is
 * discontinued only after its children, so when active descendants exist the user is asked to
 * discontinue them as well; declining discontinues nothing.
 */
@SuppressWarnings("serial")
public class DiscontinueCategoryAction extends CategoryStateAction
{
	public DiscontinueCategoryAction()
	{
		// The messages passed are, in order: the action label, the label for a selection, the
		// confirmation, the children-first prompt and the result.
		super(true, MessageVSM.DISCONTINUE, MessageVSM.DISCONTINUE_SELECTED_OBJECTS, "discontinue",
				MessageVSM.DISCONTINUE_SELECTED_OBJECTS_CONFIRM, MessageVSM.HIERARCHY_DISCONTINUE_CHILDREN_FIRST,
				MessageVSM.DISCONTINUED);
	}
}
