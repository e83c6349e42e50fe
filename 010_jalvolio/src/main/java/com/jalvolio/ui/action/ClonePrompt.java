/*
 * Modal OK/Cancel dialog wrapping a CloneForm; once it closes, callers read the quantity and the
 * template choice from the form's fields.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;

/**
 * Dialog which asks you if you want to make multiple copies of a business
 * object and/or save the object as a template
 */

public class ClonePrompt extends FormDialog
{
	public ClonePrompt(BusinessObjectDefinition<? extends Persistent> bod, boolean cloneMultiple, boolean saveAsTemplate, boolean isTemplate)
	{
		super(new CloneForm(bod, cloneMultiple, saveAsTemplate, isTemplate), Buttons.OK_CANCEL, true, isTemplate);
		setTitle(Message.CLONE_THIS_OBJECTS);
		setWidth(500);
		setHeight(200);
		setModal(true);
	}

	public int getNumCopies()
	{
		// Reads the quantity field straight from the wrapped CloneForm.
		return (Integer) ((CloneForm) getContent())._numCopies.getValue();
	}

	public boolean shouldSaveAsTemplate()
	{
		boolean shouldSaveAsTemplate = false;
		if ((((CloneForm) getContent())._saveAsTemplate == null))
		{
			shouldSaveAsTemplate = false;
		}
		else
		{
			shouldSaveAsTemplate = ((CloneForm) getContent())._saveAsTemplate.isSelected();
		}
		// The second radio offers the kind the source is not, so for a template source the answer
		// is inverted. Picking the first radio yields true, and picking the second, labelled with
		// the definition's name, yields false.
		if (((CloneForm) getContent()).isTemplate())
		{
			shouldSaveAsTemplate = !shouldSaveAsTemplate;
		}

		return shouldSaveAsTemplate;
	}
}
