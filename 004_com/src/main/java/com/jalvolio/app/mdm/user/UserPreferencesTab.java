/*
 * Shows a user's preferences as one PreferenceCategoryForm per category, stacked in a column, and
 * saves them through a single save action. createRelatedContent rebuilds both the column and
 * _forms; saveChanges then works over that same list, validating every form before saving any.
 * Content is rebuilt only while the tab is selected, and saving is enabled only for an updatable
 * user.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.ui.action.SaveTabAction;
import com.jalvolio.ui.dialog.preferences.PreferenceCategoryForm;
import com.jalvolio.ui.form.RelatedTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * The preferences of the user shown on the user form, so an administrator can see and change them:
 * one section per preference category, the general one first, saved together.
 */
@SuppressWarnings("serial")
class UserPreferencesTab extends RelatedTab
{
	private List<PreferenceCategoryForm> _forms = new ArrayList<PreferenceCategoryForm>();
	private SaveTabAction _save;

	UserPreferencesTab()
	{
		super(Message.PREFERENCES);
		setIconName("property");
		_save = new SaveTabAction(this);
		addStandardDataAction(_save);
		_save.setEnabled(true);
		setStateful(false);
	}

	@Override
	protected Component createRelatedContent(Persistent object)
	{
		ApplicationUser user = (ApplicationUser) object;
		// Cleared first so saveChanges only sees the sections of the user now shown.
		_forms.clear();

		// Preferences without a category are not available and get no section.
		Map<Message, List<Preference>> preferencesByCategory = new HashMap<Message, List<Preference>>();
		// Records each category once, in first-seen order, because the map alone gives no order to
		// sort.
		List<Message> categories = new ArrayList<Message>();
		for (Preference preference : UserPreferences.getInstance(user).getPreferences())
		{
			Message category = preference.getCategory();
			if (category == null)
			{
				continue;
			}
			List<Preference> preferences = preferencesByCategory.get(category);
			if (preferences == null)
			{
				preferences = new ArrayList<Preference>();
				preferencesByCategory.put(category, preferences);
				categories.add(category);
			}
			preferences.add(preference);
		}
		// Sorted by the categories' natural order, then GENERAL is moved to the front; remove
		// returns false when no preference has that category, so nothing is inserted.
		Collections.sort(categories);
		if (categories.remove(Message.GENERAL))
		{
			categories.add(0, Message.GENERAL);
		}

		Column content = new Column();
		for (Message category : categories)
		{
			PreferenceCategoryForm form = new PreferenceCategoryForm(null, preferencesByCategory.get(category), user);
			_forms.add(form);
			content.add(form);
		}
		// Overrides the constructor's enabling once content exists, following whether this user
		// may be updated.
		_save.setEnabled(object.isUpdatable());
		return content;
	}

	@Override
	public void setObject(Persistent object)
	{
		if (isSelected())
		{
			setContent(createRelatedContent(object));
		}
	}

	/**
	 * Every section is validated before any is saved.
	 */
	@Override
	public void saveChanges() throws ValidationException, PersistenceException
	{
		for (PreferenceCategoryForm form : _forms)
		{
			form.validateControls();
		}
		for (PreferenceCategoryForm form : _forms)
		{
			// The first two catches rethrow unchanged, so only other RMException kinds are wrapped
			// as a ValidationException.
			try
			{
				form.saveChanges();
			}
			catch (ValidationException e)
			{
				throw e;
			}
			catch (PersistenceException e)
			{
				throw e;
			}
			catch (RMException e)
			{
				throw new ValidationException(e);
			}
		}
	}
}
