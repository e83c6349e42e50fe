/*
 * Builds typed attribute paths over the Saving definition for queries. Each accessor returns a new
 * path that extends this one by one Saving attribute and leaves this one unchanged. Scalar fields
 * such as projectedSaving or baselineSpend end as an AttributePath. References such as currency,
 * businessUnit, category, region, supplier and approver return the mdm and org builders. project,
 * task, contract and parties return project-management builders, so the path continues.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CategoryAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.pm.Saving;

/**
 * Typed path builder for Saving: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class SavingAttributes extends AttributePath {
	/**
	 * Root form: paths built from it start at Saving.
	 */
	public SavingAttributes() {
	}

	/**
	 * Form used by other builders, such as the Party builder's saving(), with left as the path so
	 * far.
	 */
	public SavingAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("id"));
	}

	public AttributePath title() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("title"));
	}

	public AttributePath type() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("type"));
	}

	public AttributePath status() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("status"));
	}

	public AttributePath description() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("description"));
	}

	public AttributePath justification() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("justification"));
	}

	public AttributePath projectedSaving() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("projectedSaving"));
	}

	/**
	 * Attribute names are looked up in Saving.DEFINITION on each call and must match the metadata
	 * for Saving.
	 */
	public AttributePath baselineSpend() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("baselineSpend"));
	}

	public CurrencyAttributes currency() {
		return new CurrencyAttributes(this, Saving.DEFINITION.getAttribute("currency"));
	}

	/**
	 * businessUnit is typed as an Organization path from the org package, so chains continue with
	 * Organization attributes.
	 */
	public OrganizationAttributes businessUnit() {
		return new OrganizationAttributes(this, Saving.DEFINITION.getAttribute("businessUnit"));
	}

	public CategoryAttributes category() {
		return new CategoryAttributes(this, Saving.DEFINITION.getAttribute("category"));
	}

	public RegionAttributes region() {
		return new RegionAttributes(this, Saving.DEFINITION.getAttribute("region"));
	}

	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, Saving.DEFINITION.getAttribute("supplier"));
	}

	public ApplicationUserAttributes approver() {
		return new ApplicationUserAttributes(this, Saving.DEFINITION.getAttribute("approver"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, Saving.DEFINITION.getAttribute("project"));
	}

	public TaskAttributes task() {
		return new TaskAttributes(this, Saving.DEFINITION.getAttribute("task"));
	}

	public ContractAttributes contract() {
		return new ContractAttributes(this, Saving.DEFINITION.getAttribute("contract"));
	}

	/**
	 * parties leads to the Party builder, whose saving() leads back here, so paths such as new
	 * SavingAttributes().parties().saving().title() can be built.
	 */
	public PartyAttributes parties() {
		return new PartyAttributes(this, Saving.DEFINITION.getAttribute("parties"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Saving.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Saving.DEFINITION.getAttribute("modificationDate"));
	}
}
