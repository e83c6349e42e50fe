/*
 * Builds navigation paths over Supplier's metadata attributes, one accessor per attribute name in
 * Supplier.DEFINITION. Each accessor looks up its Attribute by string on every call and wraps it
 * in a new object, with this path as the left side. Accessors that return a plain AttributePath
 * end a chain. Those that return a typed builder, such as the address, phone, user, industry code,
 * country or Supplier builders, let a caller keep navigating into the related type. Several
 * accessors return SupplierAttributes itself, so a chain can walk through linked suppliers to any
 * depth.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.DataSourceAttributes;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.attributes.RequestSupplierAttributes;
import com.jalvolio.model.pm.attributes.TaskSupplierAttributes;

/**
 * Typed path builder for Supplier: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class SupplierAttributes extends AttributePath {
	/**
	 * The no-argument form is the root a chain starts from; an accessor called on it gives a path
	 * whose left side is this root.
	 */
	public SupplierAttributes() {
	}

	/**
	 * Continues a chain into Supplier from another builder, for example
	 * SupplierContactAttributes.supplier(): left is the path built so far, and attribute is the
	 * step that reached the supplier.
	 */
	public SupplierAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * Every accessor follows this shape. Each call creates a fresh path object and passes the name
	 * string to Supplier.DEFINITION.getAttribute, so the string must be the attribute's name as
	 * registered in Supplier's metadata.
	 */
	public AttributePath id() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("id"));
	}

	public AttributePath companyName() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("companyName"));
	}

	public AttributePath legalName() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("legalName"));
	}

	public AttributePath website() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("website"));
	}

	public AttributePath alias() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("alias"));
	}

	public AttributePath businessDescription() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("businessDescription"));
	}

	public AttributePath narrativeDescription() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("narrativeDescription"));
	}

	public AttributePath businessType() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("businessType"));
	}

	public AttributePath deadStatus() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("deadStatus"));
	}

	public AttributePath emailAddress() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("emailAddress"));
	}

	public AttributePath stockExchange() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("stockExchange"));
	}

	public AttributePath stockSymbol() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("stockSymbol"));
	}

	public AttributePath ownershipGender() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("ownershipGender"));
	}

	public AttributePath ownershipEthnicity() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("ownershipEthnicity"));
	}

	public AttributePath w9Name() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("w9Name"));
	}

	public AttributePath w9BusinessName() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("w9BusinessName"));
	}

	/**
	 * cmsa, pmsa and cbsa each sit next to a matching ...Description accessor; every one of them
	 * is a separate leaf path built on its own.
	 */
	public AttributePath cmsa() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("cmsa"));
	}

	public AttributePath cmsaDescription() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("cmsaDescription"));
	}

	public AttributePath pmsa() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("pmsa"));
	}

	public AttributePath pmsaDescription() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("pmsaDescription"));
	}

	public AttributePath cbsa() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("cbsa"));
	}

	public AttributePath cbsaDescription() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("cbsaDescription"));
	}

	public AttributePath cbsaType() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("cbsaType"));
	}

	public AttributePath congressionalDistrict() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("congressionalDistrict"));
	}

	public AttributePath equifaxRating() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("equifaxRating"));
	}

	public AttributePath equifaxNumber() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("equifaxNumber"));
	}

	public AttributePath dunsNumber() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("dunsNumber"));
	}

	public AttributePath erpNumber() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("erpNumber"));
	}

	public AttributePath bvdNumber() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("bvdNumber"));
	}

	public AttributePath sapId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("sapId"));
	}

	public AttributePath federalTaxId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("federalTaxId"));
	}

	public AttributePath vatNumber() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("vatNumber"));
	}

	public AttributePath vsmId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("vsmId"));
	}

	/**
	 * extId1 to extId5 are five independent leaf accessors with no indexed form; each number is
	 * its own method and its own name lookup.
	 */
	public AttributePath extId1() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("extId1"));
	}

	public AttributePath extId2() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("extId2"));
	}

	public AttributePath extId3() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("extId3"));
	}

	public AttributePath extId4() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("extId4"));
	}

	public AttributePath extId5() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("extId5"));
	}

	/**
	 * mergedVsmId and ultimateMergedVsmId return plain paths rather than Supplier builders, so a
	 * chain cannot be followed from them into another supplier's attributes.
	 */
	public AttributePath mergedVsmId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("mergedVsmId"));
	}

	public AttributePath ultimateMergedVsmId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("ultimateMergedVsmId"));
	}

	/**
	 * dataSourceAppId is a leaf path, while dataSource further down returns a DataSourceAttributes
	 * builder from the shared model attributes package; the two are distinct attributes.
	 */
	public AttributePath dataSourceAppId() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("dataSourceAppId"));
	}

	public AttributePath linkingStatus() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("linkingStatus"));
	}

	public AttributePath status() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("status"));
	}

	public AttributePath masterCompanyName() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("masterCompanyName"));
	}

	public AttributePath annualSales() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("annualSales"));
	}

	public AttributePath approved() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("approved"));
	}

	public AttributePath dateEstablished() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("dateEstablished"));
	}

	public AttributePath numEmployees() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("numEmployees"));
	}

	public AttributePath deadDate() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("deadDate"));
	}

	public AttributePath fiscalYearEnd() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("fiscalYearEnd"));
	}

	/**
	 * The only accessor here that returns CountryAttributes; ownershipCitizenship continues into
	 * the country builder, while the other ownership accessors are leaf paths.
	 */
	public CountryAttributes ownershipCitizenship() {
		return new CountryAttributes(this, Supplier.DEFINITION.getAttribute("ownershipCitizenship"));
	}

	public AttributePath ownershipDisabled() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("ownershipDisabled"));
	}

	public AttributePath ownershipVeteran() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("ownershipVeteran"));
	}

	public AttributePath taxExempt() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("taxExempt"));
	}

	/**
	 * legalAddress, poboxAddress and addresses all return AddressAttributes, so one set of address
	 * accessors serves all three steps; only the attribute passed in tells the resulting paths
	 * apart.
	 */
	public AddressAttributes legalAddress() {
		return new AddressAttributes(this, Supplier.DEFINITION.getAttribute("legalAddress"));
	}

	public AddressAttributes poboxAddress() {
		return new AddressAttributes(this, Supplier.DEFINITION.getAttribute("poboxAddress"));
	}

	public AddressAttributes addresses() {
		return new AddressAttributes(this, Supplier.DEFINITION.getAttribute("addresses"));
	}

	/**
	 * phoneNumbers, primaryPhoneNumber and primaryFaxNumber share SupplierPhoneNumberAttributes,
	 * so the fax number goes through the same phone builder as the others.
	 */
	public SupplierPhoneNumberAttributes phoneNumbers() {
		return new SupplierPhoneNumberAttributes(this, Supplier.DEFINITION.getAttribute("phoneNumbers"));
	}

	public SupplierPhoneNumberAttributes primaryPhoneNumber() {
		return new SupplierPhoneNumberAttributes(this, Supplier.DEFINITION.getAttribute("primaryPhoneNumber"));
	}

	public SupplierPhoneNumberAttributes primaryFaxNumber() {
		return new SupplierPhoneNumberAttributes(this, Supplier.DEFINITION.getAttribute("primaryFaxNumber"));
	}

	/**
	 * primaryContact returns ApplicationUserAttributes, as do assignedUser, createdBy and
	 * modifiedBy below, so any of them continues into the same user accessors.
	 */
	public ApplicationUserAttributes primaryContact() {
		return new ApplicationUserAttributes(this, Supplier.DEFINITION.getAttribute("primaryContact"));
	}

	/**
	 * primaryNaics and primarySic both continue into IndustryCodeAttributes.
	 */
	public IndustryCodeAttributes primaryNaics() {
		return new IndustryCodeAttributes(this, Supplier.DEFINITION.getAttribute("primaryNaics"));
	}

	public IndustryCodeAttributes primarySic() {
		return new IndustryCodeAttributes(this, Supplier.DEFINITION.getAttribute("primarySic"));
	}

	public RegionAttributes primaryRegion() {
		return new RegionAttributes(this, Supplier.DEFINITION.getAttribute("primaryRegion"));
	}

	public CurrencyAttributes currency() {
		return new CurrencyAttributes(this, Supplier.DEFINITION.getAttribute("currency"));
	}

	public DataSourceAttributes dataSource() {
		return new DataSourceAttributes(this, Supplier.DEFINITION.getAttribute("dataSource"));
	}

	/**
	 * Returns this class, so chains can recurse. For example, new
	 * SupplierAttributes().parent().parent().companyName() nests three steps, parent, parent, then
	 * companyName, and each new object holds the previous one as its left side.
	 */
	public SupplierAttributes parent() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("parent"));
	}

	/**
	 * children, masterRecord, sourceRecords, duplicateOf, duplicates and lastUpdatedSourceRecord
	 * also return SupplierAttributes, so any accessor in this class can follow them.
	 */
	public SupplierAttributes children() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("children"));
	}

	public SupplierAttributes masterRecord() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("masterRecord"));
	}

	public SupplierAttributes sourceRecords() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("sourceRecords"));
	}

	public SupplierAttributes duplicateOf() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("duplicateOf"));
	}

	public SupplierAttributes duplicates() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("duplicates"));
	}

	public SupplierAttributes lastUpdatedSourceRecord() {
		return new SupplierAttributes(this, Supplier.DEFINITION.getAttribute("lastUpdatedSourceRecord"));
	}

	/**
	 * primarySource is a leaf path even though it sits among the record links, so a chain cannot
	 * be followed from it into Supplier accessors.
	 */
	public AttributePath primarySource() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("primarySource"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes assignedUser() {
		return new ApplicationUserAttributes(this, Supplier.DEFINITION.getAttribute("assignedUser"));
	}

	public AttributePath score() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("score"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Supplier.DEFINITION.getAttribute("createdBy"));
	}

	/**
	 * creationDate and modificationDate are leaf paths, unlike createdBy and modifiedBy, which
	 * continue into the user builder.
	 */
	public AttributePath creationDate() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("creationDate"));
	}

	public ApplicationUserAttributes modifiedBy() {
		return new ApplicationUserAttributes(this, Supplier.DEFINITION.getAttribute("modifiedBy"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Supplier.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * ownerAccount continues into ApplicationAccountAttributes from the shared model attributes
	 * package, not from the mdm one.
	 */
	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Supplier.DEFINITION.getAttribute("ownerAccount"));
	}

	/**
	 * supplierTasks and supplierRequest step into builders from the pm package,
	 * TaskSupplierAttributes and RequestSupplierAttributes; this is how a Supplier path crosses
	 * into that package's types.
	 */
	public TaskSupplierAttributes supplierTasks() {
		return new TaskSupplierAttributes(this, Supplier.DEFINITION.getAttribute("supplierTasks"));
	}

	public RequestSupplierAttributes supplierRequest() {
		return new RequestSupplierAttributes(this, Supplier.DEFINITION.getAttribute("supplierRequest"));
	}
}
