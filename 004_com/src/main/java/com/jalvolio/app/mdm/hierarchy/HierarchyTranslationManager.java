package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.i18n.Language;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Knows the translation languages of the hierarchy objects (categories, regions). Besides the
 * default language, up to four languages are configured (Hierarchy Language 1 to 4 properties, each
 * a locale code such as "fr" or "fr_CA"); language n is stored in the attributes ending in
 * "Lang" + n, e.g. nameLang2.
 */
public class HierarchyTranslationManager {

	/**
	 * Created eagerly. It holds no state, since everything is read on each call.
	 */
	private static final HierarchyTranslationManager s_instance = new HierarchyTranslationManager();

	private HierarchyTranslationManager() {
	}

	public static HierarchyTranslationManager getInstance() {
		return s_instance;
	}

	/**
	 * The configured translation languages, in slot order; empty slots are skipped. The properties
	 * are read on each call, so a changed setting is seen at once.
	 */
	public List<HierarchyTraslationLanguage> getTranslationLanguages() {
		String[] codes = new String[] {
			GatewayProperties.getHierarchyLanguage1(),
			GatewayProperties.getHierarchyLanguage2(),
			GatewayProperties.getHierarchyLanguage3(),
			GatewayProperties.getHierarchyLanguage4()
		};
		List<HierarchyTraslationLanguage> languages = new ArrayList<HierarchyTraslationLanguage>();
		for (int i = 0; i < codes.length; i++) {
			// An empty slot is skipped, but the suffix still follows the slot number. If slot 2 is
			// empty, slot 3 keeps "Lang3".
			if (!StringUtil.isEmptyString(codes[i])) {
				// Trimmed, so " fr_CA " is read as fr_CA.
				languages.add(new HierarchyTraslationLanguage(codes[i].trim(), "Lang" + (i + 1)));
			}
		}
		return languages;
	}

	/**
	 * The attribute suffix of the current user's language: "Lang1" to "Lang4" when the user's
	 * language is one of the translation languages, otherwise "" (the default language attributes).
	 * A translation language with the same language and country as the user's wins over one with the
	 * same language only.
	 */
	public String getUserLanguageSuffix() {
		Locale userLocale = getUserLocale();
		if (userLocale == null) {
			return "";
		}
		String languageOnlyMatch = null;
		for (HierarchyTraslationLanguage language : getTranslationLanguages()) {
			Locale locale = language.getLocale();
			if (!locale.getLanguage().equalsIgnoreCase(userLocale.getLanguage())) {
				continue;
			}
			// An exact match returns at once. A user locale of fr_CA, with fr in slot 1 and fr_CA
			// in slot 3, gives "Lang3".
			if (locale.getCountry().equalsIgnoreCase(userLocale.getCountry())) {
				return language.getSuffix();
			}
			// Only a language with no country counts as a fallback, and the first such one wins. A
			// user locale of fr_BE with only fr_CA configured gives "".
			if (languageOnlyMatch == null && locale.getCountry().length() == 0) {
				languageOnlyMatch = language.getSuffix();
			}
		}
		return languageOnlyMatch == null ? "" : languageOnlyMatch;
	}

	private Locale getUserLocale() {
		Application application = Application.getInstance();
		if (application == null) {
			return null;
		}
		ApplicationUser user = application.getApplicationUser();
		if (user == null || user.getLanguage() == null) {
			return null;
		}
		Language language = user.getLanguage();
		return language.getLocale();
	}

	/**
	 * One translation language: its locale code and the suffix of the attributes holding it.
	 */
	public static class HierarchyTraslationLanguage {
		private String _code;
		private String _suffix;
		private Locale _locale;

		HierarchyTraslationLanguage(String code, String suffix) {
			_code = code;
			_suffix = suffix;
			// "fr_CA" and "fr-CA" both give language fr, country CA.
			String[] parts = code.split("[_-]");
			// Parts after the second are ignored.
			_locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		}

		public String getCode() {
			return _code;
		}

		/**
		 * The attribute suffix, "Lang1" to "Lang4".
		 */
		public String getSuffix() {
			return _suffix;
		}

		public Locale getLocale() {
			return _locale;
		}

		/**
		 * The display name of the language, e.g. "French (Canada)".
		 */
		public String getName() {
			return _locale.getDisplayName();
		}

		public String toString() {
			return getName();
		}
	}
}
