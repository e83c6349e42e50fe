/*
 * Exports resource bundle text with "_" appended to each non-null value that does not already end
 * in "_", so "Save" becomes "Save_"; the action starts out not allowed.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.MessageAdministration;

public class LanguageResourceBundleMutatorExportAction extends LanguageResourceBundleExportAction
{
	public LanguageResourceBundleMutatorExportAction()
	{
		super(false);

		setText(MessageAdministration.EXPORT_MUTATOR);
	}

	protected String transformValue(String value)
	{
		if (value == null)
		{
			return value;
		}

		if (value.endsWith("_"))
		{
			return value;
		}

		return value + "_";
	}
}
