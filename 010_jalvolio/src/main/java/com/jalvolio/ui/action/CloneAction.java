/*
 * Copies the business object shown in the current form as one editable copy, as a template, or as
 * several copies saved together. actionPerformed either goes straight to doCopyUI or first shows a
 * ClonePrompt and passes on its answers. doCopyUI stores the choices in the two fields and calls
 * performAction, which reads them to pick copyOne or copyMultiple, so those fields must be set
 * before performAction runs. isAllowed and resetState decide whether the action is offered, and
 * every copy is made through the createClone hook.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CloneAction extends DataAction
{
	/**
	 * Set by setSaveAsTemplate or doCopyUI and read by performAction and copyOne; when true the
	 * copy count is ignored.
	 */
	private boolean _saveAsTemplate;
	private int _numCopies;

	public CloneAction(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(bod, Message.COPY.append("..."), Message.CLONE_THIS_OBJECTS, BaseImage.getImage(ResourcePath.IMAGE_ICON, "clone"), false, true);
	}

	/**
	 * Lets callers preset the choice before calling performAction directly. It rejects a template
	 * request the definition does not support and resets the count to 1, so a following
	 * performAction makes exactly one copy.
	 */
	public void setSaveAsTemplate(boolean saveAsTemplate) throws RMException
	{
		boolean supportsSaveAsTemplate = getBusinessObjectDefinition().canBeSavedAsTemplate();
		if (!supportsSaveAsTemplate && saveAsTemplate)
		{
			throw new ValidationException(Message.BUSINESS_OBJECT_DOES_NOT_SUPPORT_CLONING_TO_A_TEMPLATE.args(getBusinessObjectDefinition().getSimpleName()));
		}
		_saveAsTemplate = saveAsTemplate;

		_numCopies = 1;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean cloneMultiple = getBusinessObjectDefinition().canCloneMultipleObjects();
		boolean saveAsTemplate = getBusinessObjectDefinition().canBeSavedAsTemplate();

		// With neither option there is nothing to ask, so a single plain copy is made without a
		// prompt.
		if (!cloneMultiple && !saveAsTemplate)
		{
			doCopyUI(false, 1);
		}
		else
		{
			// Business object supports multi copies or saving as a template
			// (or both)

			Persistent object = getForm().getObject();
			// The source object's template flag is passed so the prompt can label its choices
			// relative to what is being copied.
			ClonePrompt prompt = new ClonePrompt(getBusinessObjectDefinition(), cloneMultiple, saveAsTemplate, object.isTemplate());
			prompt.addListener(new DialogListener()
			{
				public void dialogClosed(BaseDialog d)
				{
					// A cancelled prompt makes no copy.
					if (!d.isCanceled())
					{
						boolean saveAsTemplate = ((ClonePrompt) d).shouldSaveAsTemplate();
						int numCopies = ((ClonePrompt) d).getNumCopies();

						doCopyUI(saveAsTemplate, numCopies);
					}
				}
			});
			prompt.setVisible(true);
		}
	}

	@Override
	public boolean isAllowed()
	{
		if (!getBusinessObjectDefinition().isCloneable())
		{
			return false;
		}

		if (!getBusinessObjectDefinition().isInsertable())
		{
			return false;
		}

		// Without an application account the dataset security manager decides: no manager allows
		// the action, a DefaultDatasetSecurityManager with optional roles allows it, and any other
		// manager refuses it. With an account id, only the cloneable and insertable checks apply.
		if (Application.getInstance().getApplicationAccountId() == null)
		{
			DatasetSecurityManager dsm = getBusinessObjectDefinition().getSecurityManager();
			if (dsm != null)
			{
				if (dsm instanceof DefaultDatasetSecurityManager)
				{
					DefaultDatasetSecurityManager defDsm = (DefaultDatasetSecurityManager) dsm;
					if (defDsm.isOptional())
					{
						// If the insert roles are optional, then allow the
						// insert
						return true;
					}
				}
				return false;
			}
		}

		return true;
	}

	@Override
	public void resetState()
	{
		// Enabled only while the form is in VIEW mode and isAllowed holds; in every other case it
		// is disabled.
		if (getForm().getMode() == FormMode.VIEW && isAllowed())
		{
			setEnabled(true);
		}
		else
		{
			setEnabled(false);
		}
	}

	protected void doCopyUI(boolean saveAsTemplate, int numCopies)
	{
		_saveAsTemplate = saveAsTemplate;
		_numCopies = numCopies;

		try
		{
			// Open windows are closed before copying, and a failure from either call is shown in
			// an ErrorDialog rather than thrown to the caller.
			Application.getInstance().closeAllWindows();
			performAction();
		}
		catch (RMException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}

	@Override
	public void performAction() throws RMException
	{
		// A template copy is always a single object, whatever _numCopies holds.
		if (_saveAsTemplate)
		{
			// Clone to a template
			copyOne();
		}
		else
		{
			if (_numCopies == 1)
			{
				copyOne();
			}
			else
			{
				copyMultiple();
			}
		}
	}

	private void copyOne() throws RMException
	{
		BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
		Persistent object = getForm().getObject();

		Persistent clone = null;
		try
		{
			// Both checked failures are wrapped in RMException, so callers handle one exception
			// type.
			clone = createClone(object, false);
		}
		catch (CloneNotSupportedException e)
		{
			throw new RMException(e);
		}
		catch (PersistenceException e)
		{
			throw new RMException(e);
		}

		if (_saveAsTemplate)
		{
			// Only a template copy gets its recordState attribute overwritten, and the literal is
			// converted through the attribute's own type so the stored value fits that type.
			// CloneForm offers the template choice only when the definition defines recordState.
			Attribute recordStateAttr = bod.getAttribute("recordState");
			clone.setValue(recordStateAttr, recordStateAttr.getType().toValue("-999"));
		}

		// On a service-request form the copy replaces the form's object in place; otherwise it
		// opens in a new form dialog in EDIT mode so the user can change it and insert it.
		if (getForm().isServiceRequest())
		{
			getForm().setObject(clone);
		}
		else
		{
			BaseForm form = bod.createForm(clone);
			form.setMode(FormMode.EDIT);

			FormDialog dialog = new FormDialog(form, Buttons.NONE, true);

			if (_saveAsTemplate)
			{
				dialog.setTitle(Message.SAVE_OBJECT_AS_A_TEMPLATE);
				// After the template is inserted the dialog closes, and a close that was not
				// cancelled shows a message saying where templates are found.
				form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);

				dialog.addListener(new DialogListener()
				{
					public void dialogClosed(BaseDialog d)
					{
						if (!d.isCanceled())
						{
							new MessageDialog(Message.TEMPLATE_CREATED_SUCCESSFULLY, Message.TEMPLATE_WAS_SAVED_SUCCESSFULLY_AND_CAN_BE_FOUND_UNDER_THE_OBJECTS
									.args(getBusinessObjectDefinition().getName(), getBusinessObjectDefinition().getName()), Buttons.OK).setVisible(true);
						}
					}
				});
			}
			else
			{
				dialog.setTitle(Message.CREATE_OBJECTS.args(bod.getName()));

				// With no post-insert prompts the inserted copy is shown for viewing; otherwise
				// those prompts run after the insert.
				if (form.getPostInsertPromptsSize() == 0)
				{
					form.setPostInsertAction(BaseForm.PostInsertAction.VIEW);
				}
				else
				{
					form.setPostInsertAction(BaseForm.PostInsertAction.PROMPT);
				}
			}

			dialog.setVisible(true);
		}
	}

	/**
	 * Every copy is made here, so subclasses can override this method to adjust a copy, and the
	 * flag tells them whether it is one of a batch. The default ignores the flag and uses the
	 * object's clone().
	 */
	protected Persistent createClone(Persistent object, boolean creatingMultipleCopies) throws CloneNotSupportedException, PersistenceException
	{
		return (Persistent) object.clone();
	}

	private void copyMultiple() throws RMException
	{
		PersistenceService ps = PersistenceService.getInstance();
		Persistent object = getForm().getObject();
		try
		{
			// Each copy is saved in turn and all are committed once at the end: with _numCopies 3
			// there are three saveOrUpdate calls and then one commit. The confirmation appears
			// only after a successful commit.
			for (int i = 0; i < _numCopies; i++)
			{
				Persistent clone = createClone(object, true);

				ps.saveOrUpdate(clone);
			}
			ps.commit();

			new MessageDialog(Message.CLONE_THIS_OBJECTS, MessageCommon.CREATED_N_COPIES_OF_THIS_OBJECT.args(_numCopies, object.getDefinition().getName()), Buttons.OK)
					.setVisible(true);
		}
		catch (CloneNotSupportedException e)
		{
			throw new RMException(e);
		}
		catch (PersistenceException e)
		{
			throw new RMException(e);
		}
	}
}
