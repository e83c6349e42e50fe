package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyTranslateAction;
import com.jalvolio.app.mdm.hierarchy.HierarchyTranslationManager;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.or.Persistent;

/**
 * Translate action of the category form: lets the user enter the category name, description and
 * keywords in the configured translation languages.
 */
@SuppressWarnings("serial")
public class TranslateCategoryAction extends HierarchyTranslateAction
{
	public TranslateCategoryAction()
	{
		super(Category.DEFINITION);
	}

	/**
	 * Offered only for a saved category, and only when translation languages are configured.
	 */
	@Override
	public void resetState()
	{
		// The superclass resets first so that the visibility set below is the one that stays.
		super.resetState();
		// Without a form there is no category to check, and the visibility left by the superclass
		// stands.
		if (getForm() != null)
		{
			Persistent category = getForm().getObject();
			boolean hasLanguages = !HierarchyTranslationManager.getInstance().getTranslationLanguages().isEmpty();
			setVisible(category != null && category.isSaved() && hasLanguages);
		}
	}
}
