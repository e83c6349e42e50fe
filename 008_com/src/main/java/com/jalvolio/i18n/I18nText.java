package com.jalvolio.i18n;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * An internationalizable text object. This class holds an internationalized
 * (non-translated) string, and an optional list of arguments, used by MessageFormat. 
 * To obtain a translation for the text in the current locale call getTranslatedText().
 * If you want to add arguments, add a getxxx() method to your class that returns a new
 * I18nText("untranslated string{0}...{1}....", param1, param2);
 */
public class I18nText implements Serializable {

	private static final long serialVersionUID = 3545640468732410085L;
	protected String _untranslatedText;
	/**
	 * The cache is transient, so a deserialised instance translates again on first use.
	 */
	protected transient String _translatedText; // cached translation
	protected Object[] _args;

	public I18nText() {
		this(null, null);
	}

	public I18nText(String s) {
		this(s, null);
	}

	/**
	 * A null text becomes "". A single ArrayList argument is unpacked into the argument array, so
	 * new I18nText(s, list) formats with the list elements as {0}, {1} and so on.
	 */
	public I18nText(String s, Object... args) {
		if (s == null) {
			_untranslatedText = "";
		} else {
			_untranslatedText = s;
		}

		_args = args;
      if (_args != null && _args.length == 1) {
         if (_args[0] instanceof Array) 
         {
            _args = (Object[])_args[0];
         }
         else if (_args[0] instanceof ArrayList) {
            _args = ((ArrayList<?>)_args[0]).toArray();
         }
      }
	}


	/**
	 * Gets the translation of this string for the appropriate locale.
	 * @return the translated text.
	 */
	public String getTranslatedText() {
		Application app = Application.getInstance();
		TextManager textMgr = null;
		if (app != null) {
			textMgr = app.getTextManager();
		}
		return getTranslatedText(textMgr);
	}

	/**
	 * Gets the translation of this string for the appropriate locale using the text manager of the supplied user.
	 * @return the translated text.
	 */
	public String getTranslatedText(ApplicationUser secUser) {
		return getTranslatedText(secUser.getTextManager());
}

	/**
	 * Gets the translation of this string using the supplied TextManager.
	 * 
	 * @param textMgr
	 * @return the translated text, or the untranslated text if no TextManager is given
	 */
	public String getTranslatedText(TextManager textMgr) {
		// If we can cache translations and have a cached version, return it
		if (ApplicationProperties.CAN_CACHE_TRANSLATIONS && _translatedText != null) {
			return _translatedText;
		}

		// if translation is disabled, immediately jump to untranslated
		if (!ApplicationProperties.SHOULD_TRANSLATE) {
			return getUnTranslatedText();
		}

		// drop to untranslated text if no text manager available
		if (textMgr == null) {
			return getUnTranslatedText();
		}

		// Nested I18nText arguments are translated first, using the same
		// textMgr.
		if (_args != null) {
			int size = _args.length;
			Object[] args = new Object[size];
			for (int i = 0; i < size; i++) {
				if (_args[i] instanceof I18nText) {
					args[i] = ((I18nText) _args[i]).getTranslatedText(textMgr);
				} else {
					args[i] = _args[i];
				}
			}
			if (!ApplicationProperties.CAN_CACHE_TRANSLATIONS) {
				return textMgr.getString(_untranslatedText, args);
			}
			_translatedText = textMgr.getString(_untranslatedText, args);
		} else {
			if (!ApplicationProperties.CAN_CACHE_TRANSLATIONS) {
				return textMgr.getString(_untranslatedText, _args);
			}
			_translatedText = textMgr.getString(_untranslatedText, _args);
		}

		return _translatedText;
	}

	/**
	 * Gets the untranslated text for this string.
	 * @return the non-translated text, formatted with the arguments if any.
	 */
	public String getUnTranslatedText() {
		// Without arguments the raw text is returned unformatted, so quotes and braces stay
		// literal. With arguments, quotes are read as the TextManager reads them: a single quote
		// stays literal, so "Task '{0}'" with "x" gives "Task 'x'", and "It''s {0}" gives "It's x".
		if (_args == null) {
			return _untranslatedText;
		}

		String s = _untranslatedText;
		int size = _args.length;
		Object[] args = new Object[size];
		for (int i = 0; i < size; i++) {
			if (_args[i] instanceof I18nText) {
				args[i] = ((I18nText) _args[i]).getUnTranslatedText();
			} else {
				args[i] = _args[i];
			}
		}

		if (s != null) {
			return StringUtil.replace(MessageFormat.format(StringUtil.replace(s, "'", "''"), args), "''", "'");
		} else {
			throw new RMRuntimeException("Can not convert null message.");
		}
	}

	/**
	 * Checks for equality between this I18nText instance and an object. Will
	 * check the object's untranslated text first if it is a I18nText
	 * instance, or its string representation if it's not. Useful while
	 * comparing a I18nText to an object retrieved from the database.
	 */
	@Override
	public boolean equals(Object o) {
		// Equality and hashCode both use the formatted untranslated text, so two texts that format
		// to the same string are equal even when their templates or arguments differ.
		if (o instanceof I18nText) {
			return getUnTranslatedText().equals(((I18nText) o).getUnTranslatedText());
		}
		// Against a non-I18nText object the comparison uses its toString, so equals is not
		// symmetric with String.equals.
		return getUnTranslatedText().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return getUnTranslatedText().hashCode();
	}

	/**
	 * Checks for equality, ignoring case, between this I18nText instance and an object. Will
	 * check the object's untranslated text first if it is a I18nText
	 * instance, or its string representation if it's not. Useful while
	 * comparing a I18nText to an object retrieved from the database.
	 */
	public boolean equalsIgnoreCase(Object o) {
		if (o instanceof I18nText) {
			return getUnTranslatedText().equalsIgnoreCase(((I18nText) o).getUnTranslatedText());
		}
		return getUnTranslatedText().equalsIgnoreCase(o.toString());
	}

	public void setUntranslatedText(String untranslatedText){
		this._untranslatedText = untranslatedText;
	}

	/**
	 * The untranslated text version of this object. This returns a string that represents the object
	 * but is untranslated.
	 */
	@Override
	public String toString() {
		// With arguments, toString returns the formatted untranslated text; without them it
		// returns the raw template.
		if (_args != null) {
			return getUnTranslatedText();
		}
		return _untranslatedText;

	}

	/**
	 * Gets the argument objects of this string.
	 * @return the arguments.
	 */
	public Object[] getArgs () {
		// Returns the internal array, so changes made to it change this object's output.
		return _args;
	}

}
