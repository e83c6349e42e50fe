package com.jalvolio.i18n.attributes;

import com.jalvolio.i18n.Language;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Typed path builder for Language. The names passed to getAttribute must match
 * Language.DEFINITION.
 */
public class LanguageAttributes extends AttributePath {
	public LanguageAttributes() {
		super();
	}

	public LanguageAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	/**
	 * This returns a plain AttributePath, so nothing more can be chained after name.
	 */
	public AttributePath name() {
		return new AttributePath(this, Language.DEFINITION.getAttribute("name"));
	}

	/**
	 * Typed so the attributes of the language's phrases can be reached.
	 */
	public LanguagePhraseAttributes phrases() {
		// Each call builds a new object, so language and phrases can alternate to any depth
		// without recursion here.
		return new LanguagePhraseAttributes(this, Language.DEFINITION.getAttribute("phrases"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Language.DEFINITION.getAttribute("createdBy"));
	}
}
