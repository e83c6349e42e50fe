package com.jalvolio.ui.action;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * 
 * This class is implementation of the 'delete' action. The delete itself is
 * delegated to the table or form the action belongs to.
 *
 */
public class DeleteAction extends DataAction implements BaseTableListener, FormListener
{
	public DeleteAction()
	{
		super(Message.DELETE, Message.DELETE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"), true, true);
		setStandard(true);
	}

	/**
	 * @param bod The business object definition
	 */
	public DeleteAction(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(bod, Message.DELETE, Message.DELETE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"), true, true);
		setStandard(true);
	}
	
	/**
	 * Called when the action is performed. If the action has a table, the
	 * table is set into prompt delete state; otherwise the form is.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try {
			performAction();
		} catch (RMException e1) {
			throw new RMRuntimeException(e1);
		}
	}
		
	@Override
	public void performAction() throws RMException {
		if (getTable() != null) 
		{
			getTable().doPromptDelete();
		}
		else if (ServiceRequestContext.isServiceRequest()) 
		{
			getForm().doDelete();
		}
		else if (getForm() != null)
		{
			getForm().doPromptDelete();
		}
		else
		{
			// Reached only when the action has neither a table nor a form to delegate to.
			throw new RMRuntimeException();
		}
	}

	/**
	 * @see com.jalvolio.ui.action.AbstractAction#resetState()
	 */
	@Override
	public void resetState()
	{
		BaseForm form = getForm();
		if (form != null)
		{
			// Without a business object definition only the enabled flag is set, and the early
			// return skips super.resetState().
			if (getBusinessObjectDefinition() == null)
			{
				// without a business object definition, delete is enabled in view mode
				// or for configurable forms
				switch (form.getMode())
				{
					case VIEW:
						setEnabled(true);
					break;
					
					default:
						if (form instanceof ConfigurableForm)
						{
							setEnabled(true);
						}
						else
						{
							setEnabled(false);
						}
					break;
				}
				return;
			}
			else
			{
				// getForm() here is the same non-null form checked above, so the description can
				// name its business object.
				setDescription(MessageCommon.DELETE_THIS_OBJECT.args(getForm().getBusinessObjectName()));
				
				// based on form mode
				switch (form.getMode())
				{
					case VIEW:
						// A dependent form in view mode hides the action and returns before
						// super.resetState(), so that call cannot re-show it.
						if (form.isDependent())
						{
							setVisible(false);
							return;
						}
					break;
					
					// Edit and popup-list-creation modes never offer delete; returning skips
					// super.resetState().
					case EDIT:
					case POPUP_LIST_CREATION:
						setVisible(false);
						return;
						
					default:
					break;
				}
			}
		} 
		else if (getTable() != null && getTable().getBusinessObjectDefinition() != null)
		{
			//rewrite action text to be 'delete selected objects'
			setDescription(MessageCommon.DELETE_SELECTED_OBJECTS);
		}
		// Reached for view mode on a non-dependent form, other form modes, or table-backed
		// actions.
		super.resetState();
	}
}
