/*
 * Holds the technical support contact as a user id in system settings. createControl turns the
 * stored id back into an ApplicationUser shown in an editable popup list. saveOrUpdate turns the
 * chosen user back into its id before the base class stores it, so the two conversions must stay
 * in step.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

public class TechSupportUserProperty extends PropertyDefinition
{
	private static final Logger s_log = Logger.getLogger(TechSupportUserProperty.class.getName());

	public TechSupportUserProperty()
	{
		super("LOTS.system.TECH_SUPPORT_CONTACT", null);
		setCategory(Message.SYSTEM);
		setGroup(Message.SYSTEM_ADMINISTRATION);
		setLabel(Message.TECH_SUPPORT_CONTACT);
		setDescription(Message.YOUR_JALVOLIO_TECHNICAL_SUPPORT_CONTACT);
	}

	@Override
	public FormControl createControl()
	{
		PopupListControl ctrl = new PopupListControl(getLabel(), false, ApplicationUser.DEFINITION);
		ctrl.setHelpText(getDescription());
		Object userId = getValue();
		// With no stored id the list is left empty. An id with no matching user is only logged, so
		// the form still opens with nothing selected.
		if (userId != null)
		{
			try
			{
				ApplicationUser user = ApplicationUser.findByKey(userId.toString());
				ctrl.setValue(user);
			}
			catch (NoSuchObjectException e)
			{
				s_log.warn(e);
			}
		}
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}

	/**
	 * This property stores the id of the user, not the user object itself. So replace the user object with id.
	 */
	@Override
	public String saveOrUpdate(Object newValue) throws RMException
	{
		if (newValue != null)
		{
			// A null value skips this cast and reaches the base class unchanged.
			ApplicationUser user = (ApplicationUser) newValue;
			newValue = user.getId();
		}
		return super.saveOrUpdate(newValue);
	}
}
