/*
 * Builds Solr search content for suppliers of type "supplier" in two ways. prepareIndexContent
 * fills a SupplierSearchIndexObject from a loaded Supplier. The startDocument,
 * appendDocumentContent and endDocument overrides instead build a SolrInputDocument one column at
 * a time, and must be called in that order. Both paths use the instance buffer _addressContent to
 * gather a single-line address for the ADDRESS field. Both also apply the same "Manually Entered"
 * default when the data source is missing. Because the buffer belongs to the instance, one builder
 * must not build two documents at once.
 */
package com.ibm.melnenix.ssm.indexserver.mdm;

import com.ibm.melnenix.ssm.indexserver.AbstractSearchIndexBuilder;
import com.ibm.melnenix.ssm.indexserver.BaseSearchIndexObject;
import com.ibm.melnenix.ssm.indexserver.VSMIndexContentSeparator;
import com.ibm.melnenix.ssm.indexserver.VSMSearchField;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Contact;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.search.SearchField;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.solr.common.SolrInputDocument;

public class SupplierIndexBuilder extends AbstractSearchIndexBuilder<Supplier> {
	public static final String TYPE = "supplier";
	
	/**
	 * Static label map returned by getLabelMap; several distinct labels collapse to the same short
	 * name, for example all three "Primary ... Code" labels map to "Code".
	 */
	private static Map<String, String> _labelMap;

	static { 
		_labelMap = new HashMap<String, String>();
		_labelMap.put("Primary Region Code", "Code");
		_labelMap.put("Primary NAICS Code", "Code");
		_labelMap.put("Primary SIC Code", "Code");
		_labelMap.put("Primary Region Description", "Description");
		_labelMap.put("Primary NAICS Description", "Description");
		_labelMap.put("Primary SIC Description", "Description");
		_labelMap.put("Address Type", "Type");
	}
	
	/**
	 * Holds the current document's address, filled field by field with a trailing space after each
	 * part; it is reset at the start of both build paths.
	 */
	private transient StringBuffer _addressContent;
	
	public SupplierIndexBuilder() {
		super(Supplier.DEFINITION);
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public BaseSearchIndexObject prepareIndexContent(Supplier supplier) throws Exception {
		// The numeric id becomes a String by concatenation with an empty string.
		SupplierSearchIndexObject object = new SupplierSearchIndexObject(TYPE, "" + supplier.getId());
		// The company name fills all five title variants, matching the copies made for the
		// End_Title column in appendDocumentContent.
		object.setTitle(supplier.getCompanyName());
		object.setTitle2(supplier.getCompanyName());
		object.setTitle3(supplier.getCompanyName());
		object.setTitleFuzzy(supplier.getCompanyName());
		object.setTitle2Fuzzy(supplier.getCompanyName());
		
		StringBuffer contents = new StringBuffer();
		StringBuffer labels = new StringBuffer();
		// A fresh buffer per call keeps the previous supplier's address out of this one.
		_addressContent = new StringBuffer();
		
		// Company name is always the first label/content pair, appended without a separator.
		labels.append(Supplier.COMPANY_NAME.getName());
		contents.append(supplier.getCompanyName());

		if (! StringUtil.isEmptyString(supplier.getVsmId())) { 
			appendLabel(labels, Supplier.VSM_ID.getName());
			appendContent(contents, supplier.getVsmId());									
		}
		
		if (! StringUtil.isEmptyString(supplier.getLegalName())) { 
			appendLabel(labels, Supplier.LEGAL_NAME.getName());
			appendContent(contents, supplier.getLegalName());									
		}
		
		Address legalAddress = supplier.getLegalAddress();
		
		// The address parts take the same order in _addressContent as they are appended, e.g. "1
		// Main St Springfield IL Country (CC) 12345 " with a trailing space.
		if (legalAddress != null) { 
			if (! StringUtil.isEmptyString(legalAddress.getStreet1())) { 
				String street1 = legalAddress.getStreet1();
				appendLabel(labels, Address.STREET1.getName());
				appendContent(contents, street1);						
				_addressContent.append(street1);				
				_addressContent.append(" ");
			}

			if (! StringUtil.isEmptyString(legalAddress.getStreet2())) { 
				String street2 = legalAddress.getStreet2();
				appendLabel(labels, Address.STREET2.getName());
				appendContent(contents, street2);				
				_addressContent.append(street2);				
				_addressContent.append(" ");
			}

			if (! StringUtil.isEmptyString(legalAddress.getCity())) { 
				String city = legalAddress.getCity();

				appendLabel(labels, Address.CITY.getName());
				appendContent(contents, city);						
				_addressContent.append(city);
				_addressContent.append(" ");
			}
			
			// The full state name goes only into contents; only the short name is added to the
			// address buffer.
			if (legalAddress.getState() != null) { 
				if (! StringUtil.isEmptyString(legalAddress.getState().getName())) { 
					String state = legalAddress.getState().getName();

					appendLabel(labels, Address.STATE.getName());
					appendContent(contents, state);						
				}
				
				if (! StringUtil.isEmptyString(legalAddress.getState().getShortName())) { 
					String shortName = legalAddress.getState().getShortName();
					
					appendLabel(labels, State.SHORT_NAME.getName());
					appendContent(contents, shortName);
					_addressContent.append(shortName);
					_addressContent.append(" ");
				}				
			}

			if (legalAddress.getCountry() != null) { 
				// The country is added only when its code is non-empty, and both contents and
				// address get it as "Name (CODE)".
				if (! StringUtil.isEmptyString(legalAddress.getCountry().getCountryCode())) { 
					String countryCode = legalAddress.getCountry().getCountryCode();
					appendLabel(labels, Address.COUNTRY.getName());
					appendContent(contents, legalAddress.getCountry().getName() + " (" + countryCode + ")");
					_addressContent.append(legalAddress.getCountry().getName() + " (" + countryCode + ")");
					_addressContent.append(" ");
				}
			}
			
			// The postal code is checked only for null, so an empty string still adds a label and
			// an empty value.
			if (legalAddress.getPostalCode() != null) { 
				String postalCode = legalAddress.getPostalCode();
				appendLabel(labels, Address.POSTAL_CODE.getName());
				appendContent(contents, postalCode);						
				_addressContent.append(postalCode);
				_addressContent.append(" ");
			}
			
			// The address type goes only into contents, not into the address buffer.
			if (legalAddress.getType() != null) { 
				appendLabel(labels, Address.TYPE.getName());
				appendContent(contents, legalAddress.getType());											
			}
		}
		
		// The assigned user's display name uses the same DISPLAY_NAME label as the primary
		// contact's below, so that label can appear twice.
		if (supplier.getAssignedUser() != null && (! StringUtil.isEmptyString(supplier.getAssignedUser().getDisplayName()))) { 
			appendLabel(labels, ApplicationUser.DISPLAY_NAME.getName());
			appendContent(contents, supplier.getAssignedUser().getDisplayName());									
		}
		
		ApplicationUser primaryContact = supplier.getPrimaryContact();
		if (primaryContact != null) { 
			// Name and email come from the ApplicationUser, but the phone comes from its Contact,
			// which may be null and is checked separately.
			Contact contactDetails = primaryContact.getContact();
			if (! StringUtil.isEmptyString(primaryContact.getFirstName())) { 
				appendLabel(labels, Contact.FIRST_NAME.getName());
				appendContent(contents, primaryContact.getFirstName());									
			}
			
			if (! StringUtil.isEmptyString(primaryContact.getLastName())) { 
				appendLabel(labels, Contact.LAST_NAME.getName());
				appendContent(contents, primaryContact.getLastName());									
			}
			
			if (! StringUtil.isEmptyString(primaryContact.getDisplayName())) { 
				appendLabel(labels, ApplicationUser.DISPLAY_NAME.getName());
				appendContent(contents, primaryContact.getDisplayName());									
			}
			
			if (! StringUtil.isEmptyString(primaryContact.getEmail())) { 
				appendLabel(labels, Contact.EMAIL.getName());
				appendContent(contents, primaryContact.getEmail());									
			}
			
			if (contactDetails != null && ! StringUtil.isEmptyString(contactDetails.getPhone())) { 
				appendLabel(labels, Contact.PHONE.getName());
				appendContent(contents, contactDetails.getPhone());									
			}
		}

		// The primary phone is added whenever non-null, with its text from toDisplay and no
		// emptiness check.
		if (supplier.getPrimaryPhoneNumber() != null) { 
			
				appendLabel(labels, Supplier.PRIMARY_PHONE_NUMBER.getName());
				appendContent(contents, supplier.getPrimaryPhoneNumber().toDisplay());
		}

		IndustryCode primaryNaics = supplier.getPrimaryNaics();
		
		// Industry codes and the region are skipped when null or when their display text is empty.
		if (primaryNaics != null && (! StringUtil.isEmptyString(primaryNaics.toDisplay()))) { 
			appendLabel(labels, Supplier.PRIMARY_NAICS.getName());
			appendContent(contents, primaryNaics.toDisplay());									
		}

		Region primaryRegion = supplier.getPrimaryRegion();
		
		if (primaryRegion != null && (! StringUtil.isEmptyString(primaryRegion.toDisplay()))) { 
			appendLabel(labels, Supplier.PRIMARY_REGION.getName());
			appendContent(contents, primaryRegion.toDisplay());									
		}

		IndustryCode primarySic = supplier.getPrimarySic();
		
		if (primarySic != null && (! StringUtil.isEmptyString(primarySic.toDisplay()))) { 
			appendLabel(labels, Supplier.PRIMARY_SIC.getName());
			appendContent(contents, primarySic.toDisplay());									
		}
		
		if (! StringUtil.isEmptyString(supplier.getBvdNumber())) { 
			appendLabel(labels, Supplier.BVD_NUMBER.getName());
			appendContent(contents, supplier.getBvdNumber());									
		}

		if (! StringUtil.isEmptyString(supplier.getDunsNumber())) { 
			appendLabel(labels, Supplier.DUNS_NUMBER.getName());
			appendContent(contents, supplier.getDunsNumber());									
		}

		if (! StringUtil.isEmptyString(supplier.getErpNumber())) { 
			appendLabel(labels, Supplier.ERP_NUMBER.getName());
			appendContent(contents, supplier.getErpNumber());									
		}

		if (! StringUtil.isEmptyString(supplier.getExtId1())) { 
			appendLabel(labels, Supplier.EXT_ID1.getName());
			appendContent(contents, supplier.getExtId1());									
		}

		if (! StringUtil.isEmptyString(supplier.getExtId2())) { 
			appendLabel(labels, Supplier.EXT_ID2.getName());
			appendContent(contents, supplier.getExtId2());									
		}

		if (! StringUtil.isEmptyString(supplier.getExtId3())) { 
			appendLabel(labels, Supplier.EXT_ID3.getName());
			appendContent(contents, supplier.getExtId3());									
		}

		if (! StringUtil.isEmptyString(supplier.getExtId4())) { 
			appendLabel(labels, Supplier.EXT_ID4.getName());
			appendContent(contents, supplier.getExtId4());									
		}

		if (! StringUtil.isEmptyString(supplier.getExtId5())) { 
			appendLabel(labels, Supplier.EXT_ID5.getName());
			appendContent(contents, supplier.getExtId5());									
		}
		
		if (! StringUtil.isEmptyString(supplier.getFederalTaxId())) { 
			appendLabel(labels, Supplier.FEDERAL_TAX_ID.getName());
			appendContent(contents, supplier.getFederalTaxId());									
		}

		if (! StringUtil.isEmptyString(supplier.getSapId())) { 
			appendLabel(labels, Supplier.SAP_ID.getName());
			appendContent(contents, supplier.getSapId());									
		}

		if (! StringUtil.isEmptyString(supplier.getVatNumber())) { 
			appendLabel(labels, Supplier.VAT_NUMBER.getName());
			appendContent(contents, supplier.getVatNumber());									
		}

		if (! StringUtil.isEmptyString(supplier.getWebsite())) { 
			appendLabel(labels, Supplier.WEBSITE.getName());
			appendContent(contents, supplier.getWebsite());									
		}

		// The currency is indexed by its currency code.
		if (supplier.getCurrency() != null) { 
			appendLabel(labels, Supplier.CURRENCY.getName());
			appendContent(contents, supplier.getCurrency().getCurrencyCode());									
		}
		
		if (supplier.getDataSource() != null && (! StringUtil.isEmptyString(supplier.getDataSource().getName()))) { 
			appendLabel(labels, Supplier.DATA_SOURCE.getName());
			appendContent(contents, supplier.getDataSource().getName());									
		}


		// A missing data source is stored as "Manually Entered", the same default used for the
		// Data_Source column.
		object.setAddress(_addressContent.toString());
		object.setLabels(labels.toString());
		object.setContents(contents.toString());	
		object.setDataSource(supplier.getDataSource() != null ? supplier.getDataSource().getName() : "Manually Entered");
		
		return object;
	}

	@Override
	public void startDocument(SolrInputDocument doc) {
		super.startDocument(doc);
		_addressContent = new StringBuffer();
	}

	@Override
	public boolean appendDocumentContent(SolrInputDocument doc, String columnName, Object value, StringBuffer labels, StringBuffer content) {
		// The parent handles the column first, and its return value is passed back unchanged; the
		// branches below only add extra fields.
		boolean append = super.appendDocumentContent(doc, columnName, value, labels, content);
		
		// Column names compare case-insensitively. End_Title copies the title into the fuzzy and
		// alternate title fields.
		if ("End_Title".equalsIgnoreCase(columnName)) { 
			doc.addField(VSMSearchField.TITLE_FUZZY.getName(), value);
			doc.addField(VSMSearchField.TITLE2.getName(), value);
			doc.addField(VSMSearchField.TITLE2_FUZZY.getName(), value);
			doc.addField(VSMSearchField.TITLE3.getName(), value);
		}
		else if ("Data_Source".equalsIgnoreCase(columnName)) { 
			if (value != null)
				doc.addField(SearchField.DATA_SOURCE.getName(), value);
			else
				doc.addField(SearchField.DATA_SOURCE.getName(), "Manually Entered");
		}
		else if (("Street_1".equalsIgnoreCase(columnName)
				|| "Street_2".equalsIgnoreCase(columnName)
				|| "City".equalsIgnoreCase(columnName)
				|| "Postal_Code".equalsIgnoreCase(columnName)
				|| "Country".equalsIgnoreCase(columnName)
				|| "Short_Name".equalsIgnoreCase(columnName))
				&& value != null) { 
			// Address columns with a non-null value go into the address buffer as-is, followed by
			// a space. Unlike prepareIndexContent, Country here is the raw column value.
			_addressContent.append(value);
			_addressContent.append(" ");

			// Separators are added only after existing content. The label separator also needs
			// existing labels, so the first pair starts with no separator.
			if (content.length() > 0) { 
				content.append(VSMIndexContentSeparator.VALUE.getSeparator() + " ");
				
				if (labels.length() > 0) { 
					labels.append(VSMIndexContentSeparator.LABEL.getSeparator() + " ");
				}
			}

			// The label text is built from the column name itself and translated, instead of
			// coming from an attribute definition.
			String lab = StringUtil.createLabel(new Message(columnName)).getTranslatedText();
			labels.append(lab);
			content.append(value);
		}
		return append;
	}
	
	

	@Override
	public void endDocument(SolrInputDocument doc) {
		// The address is added to the document only once, after the parent has finished it and all
		// columns have filled the buffer.
		super.endDocument(doc);
		doc.addField(SearchField.ADDRESS.getName(), _addressContent.toString());
	}

	@Override
	public String getTranslatedLabels(String unTranslatedLabels) { 
		// Labels pass through seven definitions in turn, each working on the previous result.
		// Changing the order can change which definition translates a shared name.
		String labels = getAttributeTranslatedLabels(Address.DEFINITION, unTranslatedLabels);
		labels = getAttributeTranslatedLabels(Contact.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(SupplierPhoneNumber.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(Supplier.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(IndustryCode.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(ApplicationUser.DEFINITION, labels);
		labels = getAttributeTranslatedLabels(State.DEFINITION, labels);
		return labels;
	}

	@Override
	public Map<String, String> getLabelMap() { 
		return _labelMap;
	}
}
