/*
 * Turns an ApplicationUser into a search index object of type "user". The title is the display
 * name. Labels and contents are two parallel text buffers: each field that is present adds its
 * attribute name to one and its value to the other. Fields come from the user, the user's contact,
 * the supplier and the organization. getTranslatedLabels translates the stored attribute names
 * against the definitions of those entities.
 */
package com.ibm.melnenix.ssm.indexserver.mdm;

import com.ibm.melnenix.ssm.indexserver.AbstractSearchIndexBuilder;
import com.ibm.melnenix.ssm.indexserver.BaseSearchIndexObject;
import com.ibm.melnenix.ssm.indexserver.SearchIndexObject;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.util.StringUtil;

public class ApplicationUserIndexBuilder extends AbstractSearchIndexBuilder<ApplicationUser> {
	public final static String TYPE = "user";
	
	public ApplicationUserIndexBuilder() {
		super(ApplicationUser.DEFINITION);
	}
	
	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public SearchIndexObject prepareIndexContent(ApplicationUser applicationUser) throws Exception {	
		// The index object is keyed by the TYPE constant plus the user's id.
		BaseSearchIndexObject object = new BaseSearchIndexObject(TYPE, applicationUser.getId());
		object.setTitle(applicationUser.getDisplayName());
		StringBuffer contents = new StringBuffer();
		StringBuffer labels = new StringBuffer();
		
		// The display name is always the first pair and is appended directly rather than through
		// appendLabel/appendContent. Every later field goes through those helpers, paired
		// label-then-content, so the nth label stays matched to the nth value.
		labels.append(ApplicationUser.DISPLAY_NAME.getName());
		contents.append(applicationUser.getDisplayName());
		Contact contact = applicationUser.getContact();

		// Without a contact, only display name, status, supplier company and organization can be
		// indexed.
		if (contact != null) { 
			if (! StringUtil.isEmptyString(contact.getFirstName())) { 
				appendLabel(labels, Contact.FIRST_NAME.getName());
				appendContent(contents, contact.getFirstName());									
			}
			
			if (! StringUtil.isEmptyString(contact.getLastName())) { 
				appendLabel(labels, Contact.LAST_NAME.getName());
				appendContent(contents, contact.getLastName());									
			}

			if (! StringUtil.isEmptyString(contact.getEmail())) { 
				appendLabel(labels, Contact.EMAIL.getName());
				appendContent(contents, contact.getEmail());									
			}

			if (! StringUtil.isEmptyString(contact.getPhone())) { 
				appendLabel(labels, Contact.PHONE.getName());
				appendContent(contents, contact.getPhone());									
			}

			if (! StringUtil.isEmptyString(contact.getAddressLine1())) { 
				appendLabel(labels, Contact.ADDRESS_LINE1.getName());
				appendContent(contents, contact.getAddressLine1());									
			}

			if (! StringUtil.isEmptyString(contact.getAddressLine2())) { 
				appendLabel(labels, Contact.ADDRESS_LINE2.getName());
				appendContent(contents, contact.getAddressLine2());									
			}

			if (! StringUtil.isEmptyString(contact.getCity())) { 
				appendLabel(labels, Contact.CITY.getName());
				appendContent(contents, contact.getCity());									
			}

			// State and country are objects rather than strings. They are included whenever
			// non-null, and their text comes from toDisplay, with no emptiness check.
			if (contact.getStateObject() != null) { 
				appendLabel(labels, Contact.STATE.getName());
				appendContent(contents, contact.getStateObject().toDisplay());									
			}

			if (contact.getCountryObject() != null) { 
				appendLabel(labels, Contact.COUNTRY.getName());
				appendContent(contents, contact.getCountryObject().toDisplay());									
			}

			if (! StringUtil.isEmptyString(contact.getPostalCode())) { 
				appendLabel(labels, Contact.POSTAL_CODE.getName());
				appendContent(contents, contact.getPostalCode());									
			}
		}
		
		if (! StringUtil.isEmptyString(applicationUser.getUserStatus())) { 
			appendLabel(labels, ApplicationUser.USER_STATUS.getName());
			appendContent(contents, applicationUser.getUserStatus());									
		}

		// A user linked to a supplier is found by the supplier's company name, labelled with
		// Supplier's COMPANY_NAME attribute.
		if (applicationUser.getSupplier() != null && (! StringUtil.isEmptyString(applicationUser.getSupplier().getCompanyName()))) { 
			appendLabel(labels, Supplier.COMPANY_NAME.getName());
			appendContent(contents, applicationUser.getSupplier().getCompanyName());									
		}

		// The organization value is its name, but the label is the ApplicationUser ORGANIZATION
		// attribute.
		if (applicationUser.getOrganization() != null && (! StringUtil.isEmptyString(applicationUser.getOrganization().getName()))) { 
			appendLabel(labels, ApplicationUser.ORGANIZATION.getName());
			appendContent(contents, applicationUser.getOrganization().getName());									
		}

		// Both buffers are written once, after every field has been appended.
		object.setLabels(labels.toString());
		object.setContents(contents.toString());
		
		return object;
	}

	@Override
	public String getTranslatedLabels(String unTranslatedLabels) { 
		// Each pass takes the previous pass's output as input, so labels are translated against
		// ApplicationUser, Contact, Address and Supplier in that order.
		String labels = getAttributeTranslatedLabels(ApplicationUser.DEFINITION, unTranslatedLabels);
		labels = getAttributeTranslatedLabels(Contact.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(Address.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(Supplier.DEFINITION, labels);
		return labels;
	}
}
