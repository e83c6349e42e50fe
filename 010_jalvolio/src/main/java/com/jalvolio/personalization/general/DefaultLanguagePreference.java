/*
 * Defines the preferred-language preference. Stored text is turned into a Language through
 * Language.valueOf, and toString writes a language back as its language code plus an optional
 * underscore and country code. The form control lists the enabled languages by name. When nothing
 * is stored, the control preselects the language that best fits the application's locale.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectList;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ObjectUtil;

import java.util.Locale;

public class DefaultLanguagePreference extends Preference
{
	public DefaultLanguagePreference()
	{
		super(Message.GENERAL, Message.DEFAULTS, Message.LANGUAGE, null);
	}

	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		return Language.valueOf(configured.getValue());
	}

	public String toString(Object value)
	{
		if (value == null)
		{
			return null;
		}

		// Builds the stored form: language code "en" with country "US" gives "en_US", and with no
		// country it gives just "en".
		Language language = (Language) value;
		StringBuffer sb = new StringBuffer();
		sb.append(language.getLanguageCode());

		if (language.getCountryCode() != null)
		{
			sb.append("_");
			sb.append(language.getCountryCode());
		}

		return sb.toString();
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		Locale locale = Application.getInstance().getLocale();
		String languageCode = locale.getLanguage();
		// Locale.getCountry() returns an empty string, not null, when the locale has no country.
		String countryCode = locale.getCountry();
		SelectControl select = new SelectControl(getLabel(), false);
		ObjectList<Language> languages = Language.select().where(Language.ENABLED.isTrue()).orderBy(Language.NAME).execute();
		Language exactMatch = null;
		Language languageOnlyMatch = null;
		Language countryMatch = null;

		for (Language language : languages)
		{
			select.addOption(language);
			String aLanguageCode = language.getLanguageCode();
			String aCountryCode = language.getCountryCode();

			// Each kind of match keeps the first language found, so with the ordering by name,
			// ties go to the name that sorts first.
			if ((exactMatch == null) && ObjectUtil.equals(languageCode, aLanguageCode)
					&& ObjectUtil.equals(countryCode, aCountryCode))
			{
				exactMatch = language;
			}

			if ((languageOnlyMatch == null) && ObjectUtil.equals(languageCode, aLanguageCode) && (aCountryCode == null))
			{
				languageOnlyMatch = language;
			}

			if ((countryMatch == null) && ObjectUtil.equals(languageCode, aLanguageCode) && (aCountryCode != null))
			{
				countryMatch = language;
			}
		}

		// The fallback order is the stored value, then an exact language-and-country match, then a
		// language-only entry, then any entry for the language that has a country, and finally
		// getDefault().
		Object value = configurable.getValue(this);

		if (value == null)
		{
			value = exactMatch;
		}

		if (value == null)
		{
			value = languageOnlyMatch;
		}

		if (value == null)
		{
			value = countryMatch;
		}

		if (value == null)
		{
			value = getDefault();
		}

		select.setValue(value);
		return select;
	}

	public static void validateValue(String value)
	throws ValidationException
	{
		Language language = Language.valueOf(value);

		// A null result from valueOf marks text that names no Language, and that text is rejected.
		if (language == null)
		{
			throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(ApplicationUser.LANGUAGE, value));
		}
	}
}
