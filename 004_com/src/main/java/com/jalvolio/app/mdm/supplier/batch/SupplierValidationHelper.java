/*
 * Checks suppliers during a batch and reports every failure as a ValidationException. The
 * constructor builds all state from the given data source and the supplier definition: the
 * attributes that make a supplier unique, the required top-level attributes, and two lookups of
 * allowed business types. After that the methods only read this state. validate checks hierarchy
 * rules, the DUNS format, business type, ownership gender and e-mail addresses, and it may rewrite
 * the gender's casing on the supplier. validateStatus accepts two status words. validateUniqueness
 * tests whether one supplier carries another's unique values.
 */
package com.jalvolio.app.mdm.supplier.batch;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class SupplierValidationHelper {

	/**
	 * Holds either the definition's default unique attributes, or DATA_SOURCE followed by the
	 * attributes named in the data source's own comma-separated list.
	 */
	private Collection<Attribute> _uniqueAttributes = null;

	private Collection<Attribute> _toplevelRequiredAttributes = null;

	private BusinessObjectDefinition<? extends Persistent> bod = Supplier.DEFINITION;
	
	/**
	 * Business types keyed as returned by getReferenceMap; the second map keys the same references
	 * by their display text, so a supplier's value can match either form.
	 */
	private Map<String, Reference> _businessTypesRefMap = null;
	private Map<String, Reference> _businessTypesRefMapValues = new HashMap<String, Reference>();

	/**
	 * Attributes that are never put in the required list; the static block below fills it when the
	 * class loads.
	 */
	private static final ArrayList<Attribute> s_attributesToSkipValidation = new ArrayList<Attribute>();

	public SupplierValidationHelper(DataSource dataSource) {
		String dsUniqueAttributes = dataSource.getUniqueAttributes(bod);
		if (StringUtil.isEmptyString(dsUniqueAttributes)) {
			_uniqueAttributes = bod.getUniqueAttributes();
		} else {
			_uniqueAttributes = new ArrayList<Attribute>();
			_uniqueAttributes.add(Supplier.DATA_SOURCE);
			// The text is split on commas without trimming, so a list "a,b" gives [DATA_SOURCE, a,
			// b], with DATA_SOURCE always placed first.
			for (String attributeName : dsUniqueAttributes.split(",")) {
				Attribute attribute = bod.getAttribute(attributeName);
				_uniqueAttributes.add(attribute);
			}

		}
		_toplevelRequiredAttributes = new ArrayList<Attribute>();
		for (Attribute attribute : bod.getAttributes()) {
			// Attributes on the skip list, path attributes and collection attributes are left out
			// even when required.
			if (s_attributesToSkipValidation.contains(attribute) || attribute instanceof AttributePath || attribute.isCollection()) {
				continue;
			}
			if (attribute.isRequired()) {
				_toplevelRequiredAttributes.add(attribute);
			}
		}
		
		_businessTypesRefMap = Reference.getReferenceMap("supplier_business_type");
		for(Reference ref : _businessTypesRefMap.values()) {
			_businessTypesRefMapValues.put(ref.toDisplay(), ref); 
		}
		
	}

	public boolean hasUniqueAttributes() {
		return !_uniqueAttributes.isEmpty();
	}

	public Collection<Attribute> getToplevelRequiredAttributes() {
		return _toplevelRequiredAttributes;
	}

	public void validate(Supplier supplier) throws ValidationException {
		// The supplier's own hierarchy and discontinued-status checks run first, so their errors
		// take precedence over the field checks below.
		supplier.checkForInActiveParent();
		supplier.checkDiscontinuedUpdateToHierarchy();
		supplier.checkDiscontinuedUpdateToMasteredDS();

		Supplier parent = supplier.getParent();
		// Rejects a parent that is the supplier itself or one of its descendants, since either
		// would form a cycle in the hierarchy.
		if (parent != null && (parent.isDescendant(supplier) || parent == supplier))
			throw new ValidationException(MessageVSM.ERROR_CHILD_OBJECT_AS_PARENT.args(Supplier.DEFINITION.getName()));

		// Check for valid duns number
		String dunsVal = supplier.getDunsNumber();
		if (!StringUtil.isEmptyString(dunsVal)) {
			// matches requires the whole string to be exactly nine digits: "123456789" passes,
			// while "12345678" and "12345678A" fail.
			boolean validDuns = dunsVal.matches("\\d{9}");
			if (!validDuns)
				throw new ValidationException(MessageVSM.DUNS_NUMBER_ERROR);
		}


		/* validate objects for particular attribute */

		// Check for business type
		String businessType = supplier.getBusinessType();
		if (!StringUtil.isEmptyString(businessType)) {
			// The value is looked up by key first and then by display text; only a miss in both
			// maps is an error.
			Reference reference = (_businessTypesRefMap.get(businessType) == null)? _businessTypesRefMapValues.get(businessType):_businessTypesRefMap.get(businessType);
			if (reference == null)
				throw new ValidationException(MessageVSM.INVALID_SUPPLIER_BUSINESS_TYPE.args(businessType));
		}
		
		// Check for Gender
		String ownershipGender = supplier.getOwnershipGender();
		if (!StringUtil.isEmptyString(ownershipGender)) {
			boolean foundValue = false;
			// Matching ignores case, and on a match the supplier's value is replaced with the
			// defined value's own casing, so stored values stay in one form.
			for (ValidationValue validationValue : Supplier.OWNERSHIP_GENDER.getValidationValues()) {
				if(ObjectUtil.equalsIgnoreCase(validationValue.getValue(), ownershipGender)){
					supplier.setOwnershipGender((String)validationValue.getValue());
					foundValue = true;
					break;
				}
			}
			if(!foundValue)
				throw new ValidationException(MessageVSM.INVALID_OWNERSHIP_GENDER_VALUE.args(ownershipGender));
		}

		validateEmailAddresses(supplier);
	}

	public void validateStatus(String supplierStatus) throws ValidationException {
		// A null status is accepted; otherwise only "Active" or "Discontinued" pass, in any letter
		// case.
		if (supplierStatus != null)
			if (!supplierStatus.equalsIgnoreCase("Discontinued") && !supplierStatus.equalsIgnoreCase("Active"))
				throw new ValidationException(MessageVSM.SUPPLIER_STATUS_INCORRECT);

	}

	/**
	 * Checks the supplier's address, then the primary contact's main and alternate addresses;
	 * empty values are skipped and the first invalid one throws.
	 */
	private void validateEmailAddresses(Supplier supplier) throws ValidationException {
		String email = supplier.getEmailAddress();
		if (!StringUtil.isEmptyString(email) && !StringUtil.isValidEmailAddress(email))
			throw new ValidationException(Message.NOT_A_VALID_EMAIL_ADDRESS);

		ApplicationUser user = supplier.getPrimaryContact();
		if (user != null) {
			email = user.getContact().getEmail();
			if (!StringUtil.isEmptyString(email) && !StringUtil.isValidEmailAddress(email))
				throw new ValidationException(Message.NOT_A_VALID_EMAIL_ADDRESS);

			email = user.getContact().getAlternateEmail();
			if (!StringUtil.isEmptyString(email) && !StringUtil.isValidEmailAddress(email))
				throw new ValidationException(Message.NOT_A_VALID_EMAIL_ADDRESS);
		}
	}

	static {
		s_attributesToSkipValidation.add(Supplier.ASSIGNED_USER);
		s_attributesToSkipValidation.add(Supplier.CREATION_DATE);
		s_attributesToSkipValidation.add(Supplier.CREATED_BY);
		s_attributesToSkipValidation.add(Supplier.DUPLICATE_OF);
		s_attributesToSkipValidation.add(Supplier.MODIFICATION_DATE);
		s_attributesToSkipValidation.add(Supplier.MODIFIED_BY);
		s_attributesToSkipValidation.add(Supplier.MASTER_COMPANY_NAME);
		s_attributesToSkipValidation.add(Supplier.LEGAL_ADDRESS);
		s_attributesToSkipValidation.add(Supplier.POBOX_ADDRESS);
		s_attributesToSkipValidation.add(Supplier.PRIMARY_CONTACT);
		s_attributesToSkipValidation.add(Supplier.ID);
		s_attributesToSkipValidation.add(Supplier.OWNER_ACCOUNT);
		s_attributesToSkipValidation.add(Supplier.RECORD_STATE);
	}

	/**
	 * Builds a where-expression from the source supplier's unique values and evaluates it in
	 * memory against the destination supplier; the query is never run against storage. A match
	 * means the two share those values and throws with a message that lists them.
	 */
	public void validateUniqueness(Supplier srcSupplier, Supplier destSupplier) throws ValidationException {
		AttributeQuery countQuery = new AttributeQuery(bod, null, AttributeOperator.COUNT);
		boolean ignoreNulls = true;
		String duplicateValues = "";

		// The same saved record compared with itself is not a duplicate, so the check ends early.
		if (srcSupplier.isSaved() && destSupplier.isSaved() && srcSupplier.equals(destSupplier))
			return;

		for (Attribute attribute : _uniqueAttributes) {
			Object value = srcSupplier.getValue(attribute);
			// Match records whose data source id is "null" if the supplier has no data source
			if (attribute.equals(Supplier.DATA_SOURCE) && srcSupplier.getDataSource() == null)
				countQuery = countQuery.where(Supplier.DATA_SOURCE_APP_ID.isEqualTo("null"));

			// The data-source condition above is added before this check, so it still applies even
			// though the null data-source value itself is then skipped.
			if (ignoreNulls && value == null)
				continue;

			if (duplicateValues != "")
				duplicateValues += ", ";
			// Collects the message text, e.g. two attributes give "Label1 = x, Label2 = y".
			duplicateValues += attribute.getFormLabel() + " = " + value;

			if (value == null)
				countQuery = countQuery.where(attribute.isNull());

			if (value == null)
				countQuery = countQuery.where(attribute.isNull());
			else if (value instanceof Collection<?>)
				countQuery = countQuery.where(attribute.isContainedIn(new ArrayList<Object>((Collection<?>) value)));
			else
				countQuery = countQuery.where(attribute.isEqualToIgnoreCase(value));
		}

		Expression expression = countQuery.getWhere();
		if (expression.evaluate(destSupplier)) {
			// The definition's name is lower-cased in the message, followed by the collected
			// attribute values.
			throw new ValidationException(Message.ANOTHER_OBJECT_WITH_SAME_VALUES_FOUND2.args(bod.getName().toLowerCase(), duplicateValues));
		}
	}
}
