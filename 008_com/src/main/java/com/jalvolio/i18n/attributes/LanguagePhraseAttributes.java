/*
 * Builds typed attribute paths that start from a language phrase: each accessor looks up one
 * attribute of LanguagePhrase.DEFINITION by name and returns a new path whose left side is this
 * one. The return type of each accessor decides which steps can come next in a chain.
 */
package com.jalvolio.i18n.attributes;

import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Typed path builder for LanguagePhrase. The names passed to getAttribute must match
 * LanguagePhrase.DEFINITION.
 */
public class LanguagePhraseAttributes extends AttributePath {
	public LanguagePhraseAttributes() {
		super();
	}

	public LanguagePhraseAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	/**
	 * Returns a LanguageAttributes path, so a chain can go back and forth between the two
	 * builders, as in language().phrases().language().
	 */
	public LanguageAttributes language() {
		return new LanguageAttributes(this, LanguagePhrase.DEFINITION.getAttribute("language"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, LanguagePhrase.DEFINITION.getAttribute("ownerAccount"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, LanguagePhrase.DEFINITION.getAttribute("createdBy"));
	}
}
