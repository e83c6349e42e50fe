/*
 * Extends the shared ApplicationUserAttributes path type with this module's user attributes, so a
 * path that reaches a user here offers both the inherited accessors and the ones below. Each
 * accessor looks up its attribute by name in ApplicationUser.DEFINITION and returns a new path
 * with this one as its left side. References to suite applications, organizations, suppliers,
 * child-org links, categories and currencies return their own attributes classes for further
 * chaining. The remaining accessors return a plain AttributePath.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.suiteapplication.attributes.SuiteApplicationAttributes;

public class ApplicationUserAttributes extends com.jalvolio.model.attributes.ApplicationUserAttributes {
	/**
	 * Root form, used when a user path starts at ApplicationUser itself rather than at another
	 * entity.
	 */
	public ApplicationUserAttributes() {
	}

	public ApplicationUserAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * applications resolves to SuiteApplicationAttributes from the suiteapplication package, so a
	 * path can step from a user into its suite applications.
	 */
	public SuiteApplicationAttributes applications() {
		return new SuiteApplicationAttributes(this, ApplicationUser.DEFINITION.getAttribute("applications"));
	}

	public OrganizationAttributes organization() {
		return new OrganizationAttributes(this, ApplicationUser.DEFINITION.getAttribute("organization"));
	}

	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, ApplicationUser.DEFINITION.getAttribute("supplier"));
	}

	/**
	 * Returns UserChildOrgAttributes, whose user() path leads back to this class (as
	 * UserChildOrg.user() shows), so paths can cycle between users and their child-org links.
	 */
	public UserChildOrgAttributes userChildOrgs() {
		return new UserChildOrgAttributes(this, ApplicationUser.DEFINITION.getAttribute("userChildOrgs"));
	}

	public AttributePath type() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("type"));
	}

	public AttributePath uuId() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("uuId"));
	}

	public AttributePath ecmSystemUser() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("ecmSystemUser"));
	}

	public AttributePath externalSourceId() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("externalSourceId"));
	}

	public AttributePath externalSourceName() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("externalSourceName"));
	}

	public AttributePath hashedPassword() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("hashedPassword"));
	}

	public AttributePath userIdentifier() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userIdentifier"));
	}

	public UserCategoryAttributes userCategories() {
		return new UserCategoryAttributes(this, ApplicationUser.DEFINITION.getAttribute("userCategories"));
	}

	public AttributePath landingApplication() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("landingApplication"));
	}

	/**
	 * linkedChildOrgs and linkedCategories yield plain paths, so nothing can be chained after
	 * them, unlike userChildOrgs and userCategories.
	 */
	public AttributePath linkedChildOrgs() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("linkedChildOrgs"));
	}

	public AttributePath linkedCategories() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("linkedCategories"));
	}

	/**
	 * currencyPreference steps into CurrencyAttributes, the same type RequestAttributes returns
	 * for currency.
	 */
	public CurrencyAttributes currencyPreference() {
		return new CurrencyAttributes(this, ApplicationUser.DEFINITION.getAttribute("currencyPreference"));
	}

	public AttributePath sendEmailForInboxItem() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("sendEmailForInboxItem"));
	}

	public AttributePath uploadStatus() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("uploadStatus"));
	}

	public AttributePath passwordSource() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("passwordSource"));
	}

	public AttributePath touAccepted() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("touAccepted"));
	}

	public AttributePath touAcceptedDate() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("touAcceptedDate"));
	}
}
