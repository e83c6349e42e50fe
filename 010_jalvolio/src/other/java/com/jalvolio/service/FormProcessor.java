/*
 * Fills a BaseForm from string values keyed by attribute full name, then copies leftover values
 * onto the form's business object. The constructor registers the processor as a form listener so
 * that formReplaced can switch it to a new form and set _formChanged. process() runs two passes
 * over the control map, first controls with action listeners and then those without, converting
 * each value, setting it and firing the control's action. The passes repeat whenever the form is
 * replaced. _attributesProcessed persists across passes and forms, so no attribute is applied
 * twice. Conversion failures become messages that list the valid values.
 */
package com.jalvolio.service;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeUtil;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.Null;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FormProcessor implements FormListener {

	private static final Logger s_log = Logger.getLogger(FormProcessor.class.getName());
	
	/**
	 * Reassigned by formReplaced, so later steps work on whichever form replaced the earlier one.
	 */
	private BaseForm _form;
	/**
	 * Raw input keyed by attribute full name; getCurrencyAmount also reads currency codes from it.
	 */
	private Map<String,String> _values;
	/**
	 * Names whose values go straight onto the business object unless a control already took them.
	 */
	private List<String> _additionalDataAttributes;
	/**
	 * Full names already handled; it is never cleared, so a rerun after a form replacement skips
	 * controls that were already filled.
	 */
	private List<String> _attributesProcessed = new ArrayList<String>();
	/**
	 * Set only by formReplaced; it stops the current pass early and makes process() run both
	 * passes again.
	 */
	private boolean _formChanged = false;
	
	FormProcessor(BaseForm form, Map<String,String> values, List<String> additionalDataAttributes) {
		_form = form;
		_values = values;
		_additionalDataAttributes = additionalDataAttributes;
		// Without this registration, formReplaced would never be called and a replaced form would
		// go unnoticed.
		_form.addListener(this);
	}
	
	/*
	 * Process the controls on the form and then process any additional data
	 * attributes which were not used by any controls.
	 */
	@SuppressWarnings("unchecked")
	BaseForm process() throws Exception {
		// Set the controls with action listeners first, then the ones without
		// listeners, repeating while the form keeps being replaced.
		_formChanged = true;
		// Each round clears the flag first. If a control's action replaces the form, the flag is
		// set again and both passes rerun on the new form's control map.
		while (_formChanged) {
			_formChanged = false;
			// Controls with listeners go first so that any form replacement they trigger happens
			// before the plain controls are filled.
			applyDataToControls(true, false);
			applyDataToControls(false, true);
		}
		
		// This code will process all of the data attributes which weren't
		// set on the form so that we can set the values on the BO instead.
		for (String additionalDataAttribute : _additionalDataAttributes) {
			// Matched against control full names, so only attributes no control consumed reach the
			// object.
			if (_attributesProcessed.contains(additionalDataAttribute)) {
				// Ignore it because we set it on the form
			} else {
				Attribute attr = _form.getObject().getDefinition().getAttribute(additionalDataAttribute);
				// A name missing from _values yields null, and null is then set on the object.
				// Unlike control values, these values are not trimmed.
				String stringValue = _values.get(additionalDataAttribute);
				Object value = getValue(attr, stringValue);
				_form.getObject().setValue(additionalDataAttribute, value);
			}
		}
		
		return _form;
	}
	
	
	/**
	 * This method will iterate through each control on the form and set each
	 * one to the corresponding value in the supplied values.  If setting a
	 * control causes the form to be replaced, <code>_formChanged</code> is set
	 * and the iteration short circuits because the form fields may have changed.
	 */
	private void applyDataToControls(boolean processOnlyControlsWithActionListeners, boolean processOnlyControlsWithoutActionListeners) throws Exception {
		Map<Attribute,FormControl> controlMap = _form.getControlMap();
		for (Attribute attr : controlMap.keySet()) {
			FormControl ctrl = controlMap.get(attr);
			
			// The two flags pick the subset; with both false, every control would be processed.
			if ((processOnlyControlsWithActionListeners && ctrl.hasActionListeners() == false) || (processOnlyControlsWithoutActionListeners && ctrl.hasActionListeners() == true)) {
				continue;
			}
			
			String attributeName = attr.getFullName();
			// The name is recorded before its value is read, so a control with a blank value still
			// counts as processed and its attribute is not set later as additional data.
			if (_attributesProcessed.contains(attributeName)) {
				continue;
			} else {
				_attributesProcessed.add(attributeName);
			}
			
			String stringValue = _values.get(attributeName);
			// Surrounding whitespace is dropped, and a blank value becomes null so the control
			// keeps its current value.
			if (stringValue != null) {
				stringValue = stringValue.trim();
				if (stringValue.length() == 0) {
					stringValue = null;
				}
			}
			
			Object value = getValue(attr, stringValue);
			
			if (value != null) {
				try {
					// A plain number on a currency control is wrapped with a currency looked up
					// from the values.
					if (ctrl instanceof CurrencyControl && value != null && !(value instanceof CurrencyAmount)) {
						value = getCurrencyAmount(attr, value);
					}
					
					ctrl.setValue(value);
					// The action may replace the form, which calls formReplaced and sets
					// _formChanged before the check below.
					ctrl.doActionPerformed();
					
					if (_formChanged) {
						// The form has been replaced, so the remaining
						// controls in this map may no longer be valid.
						return;
					}
				} catch (Throwable t) {
					// The original throwable goes only to the log. The user sees the trimmed input
					// plus the valid values.
					s_log.error(t);
					throw new RMRuntimeException(getInvalidValueDescription(stringValue, attr, ctrl));
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Object getValue(Attribute attribute, String stringValue) throws Exception {
		if (stringValue == null) {
			return null;
		}
		
		// For Invoice.ACCOUNT, a value without the CMPA- prefix is treated as a subaccount number.
		// Exactly one BillingAccount must match, and its financeAccount value is returned instead.
		if (AttributeUtil.equals(attribute, "Invoice.ACCOUNT") && stringValue != null && stringValue.startsWith("CMPA-") == false) {
			// Lookup the account based on the subaccount number
			BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType("com.jalvolio.model.BillingAccount");
			ObjectList<? extends Persistent> billingAccounts = bod.select().where(bod.getAttribute("subaccountNumber").isEqualTo(stringValue)).execute();
			if (billingAccounts.isEmpty()) {
				throw new RMException(Message.COULDN_T_FIND_A_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
			} else if (billingAccounts.size() > 1) {
				throw new RMException(Message.FOUND_MORE_THAN_ONE_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
			} else {
				return billingAccounts.get(0).getValue("financeAccount");
			}
		} else if (attribute.getType() instanceof BusinessObjectDefinition) {
			// Allow the object to be specified by its primary key, which is
			// useful when the value is just text.
			BusinessObjectDefinition<? extends Persistent> attrType = (BusinessObjectDefinition<? extends Persistent>)attribute.getType();
			// A single string can fill only one key attribute, so composite keys are rejected.
			if (attrType.getKeyAttributes().size() > 1) {
				// Composite keys can't be converted from a single string
				throw new Exception("Can not convert '" + stringValue + "' into a " + attrType + " because it uses a composite key comprised of " + attrType.getKeyAttributes() + "!");
			} else {
				// Get the key attribute's value
				Attribute keyAttribute = attrType.getKeyAttribute();
				Serializable key = null;
				try {
					// The text is parsed by the key attribute's own type. Failing to convert or
					// failing to find the object both become Exceptions naming the type and the
					// attribute.
					key = (Serializable)keyAttribute.getType().toValue(stringValue);
				} catch (Throwable t) {
					throw new Exception("Could not convert '" + stringValue + "' into a " + keyAttribute.getType().getClassName() + " for attribute " + keyAttribute + "!");
				}
				
				try {
					return attrType.findByKey(key);
				} catch (Throwable t) {
					throw new Exception("Can not find an instance of " + attrType + " with key '" + stringValue + "' for attribute " + attribute + "!", t);
				}
			}
		} else if (attribute.getType().getClassName().equals(Date.class.getName()) && stringValue.length() == 8) {
			// Numeric date of length 8 (yyyyMMdd) - chop it
			try {
				// Parsing the whole string first lets 8-character text that is not a number fall
				// through to the generic conversion.
				Integer.parseInt(stringValue);
				
				// It's a number!
				int year = Integer.parseInt(stringValue.substring(0,4));
				// Characters 0–3 give the year, 4–5 the month and 6–7 the day. The month is
				// 1-based here, which is why one is subtracted when it is set.
				int month = Integer.parseInt(stringValue.substring(4,6));
				int day = Integer.parseInt(stringValue.substring(6));
				Calendar cal = Calendar.getInstance();
				// Clearing zeroes the time fields, so the result is midnight in the default time
				// zone.
				cal.clear();
				cal.set(year, month-1, day);
				return cal.getTime();
			} catch (NumberFormatException e) {
				// Do nothing - it's not a number
			}
		}
		
		try {
			// Reached for any value not returned by a special case, including 8-digit strings that
			// do not parse.
			return attribute.getType().toValue(stringValue);
		} catch (Throwable t) {
			throw new Exception("Could not convert '" + stringValue + "' into a " + attribute.getType().getClassName() + " for attribute " + attribute + "!");
		}
	}
	
	/**
	 * Uses the currency code stored under the currency attribute's full name. If that is absent or
	 * blank, it falls back to Currency.getInstance()'s code. An unknown code throws. A non-Number
	 * value fails the cast, and the caller reports that as an invalid value.
	 */
	private Object getCurrencyAmount(Attribute attr, Object value) {
		s_log.debug("Getting currency amount for " + attr + ", value = " + value);
		Currency currency = null;
		if (attr.getCurrencyAttribute() != null) {
			s_log.debug("Currency attribute = " + attr.getCurrencyAttribute());
			// The currency code is looked up by the currency attribute's full name.
			String currencyCode = _values.get(attr.getCurrencyAttribute().getFullName());
			s_log.debug("Currency code = " + currencyCode);
			if (currencyCode != null && currencyCode.trim().length() > 0) {
				try {
					currency = Currency.findByKey(currencyCode);
				} catch (NoSuchObjectException e) {
					throw new RMRuntimeException(e);
				}
			}
		}
		if (currency == null) {
			try {
				currency = Currency.findByKey(Currency.getInstance().getCurrencyCode());
			} catch (NoSuchObjectException e) {
				throw new RMRuntimeException(e);
			}
			if (s_log.isDebugEnabled()) {
				s_log.debug("Defaulting currency to " + currency);
			}
		}
		
		return new CurrencyAmount(currency, (Number)value);
	}
	
	/**
	 * Builds "Invalid value 'x' specified for name." and then appends the valid options. These
	 * come from the control itself if it is a SelectControl, or else from a temporary
	 * SelectControl built from the reference category, the validation SQL or the validation
	 * values, checked in that order.
	 */
	private static String getInvalidValueDescription(String stringValue, Attribute attr, FormControl ctrl) {
		StringBuffer description = new StringBuffer();
		description.append("Invalid value '");
		description.append(stringValue);
		description.append("' specified for ");
		description.append(attr.getName());
		description.append(".");
		
		SelectControl select = null;
		if (ctrl instanceof SelectControl) {
			select = (SelectControl)ctrl;
		} else if (attr.getValidationReferenceCategory() != null && attr.getValidationReferenceCategory().trim().length() > 0) {
			select = new SelectControl(attr.getFormLabel(), true, false);
			select.setReferenceCategory(attr.getValidationReferenceCategory().trim());
		} else if(attr.getValidationSQL() != null && attr.getValidationSQL().trim().length() > 0) {
			select = new SelectControl(attr.getFormLabel(), true, false);
			select.setQuery(attr.getValidationSQL().trim());
		} else if(attr.getValidationValues() != null && attr.getValidationValues().size() > 0) {
			select = new SelectControl(attr.getFormLabel(), true, false);
			ArrayList validationValues = attr.getValidationValues();
			int numValues = validationValues.size();
			for (int i=0; i<numValues; i++) {
				ValidationValue vv = (ValidationValue)validationValues.get(i);
				select.addOption(vv.getValue(), vv.getDisplayValue());
			}
		}
		
		// Null options are skipped. With options A, B and C, the text reads "Valid values include
		// A, B, and C." SelectOptions print as code=display, and Persistents print as
		// primaryKey=toString.
		if (select != null && select.getOptionCount() > 0) {
			int numOptions = select.getOptionCount();
			description.append("  Valid values include ");
			int counter = 0;
			for (int i=0; i<numOptions; i++) {
				Object option = select.getOption(i);
				if (option instanceof Null) {
					continue;
				}
				
				// counter counts printed options, so no separator comes before the first one, even
				// after skipped Null options.
				if (counter > 0) {
					description.append(", ");
					
					if (i == numOptions-1) {
						description.append("and ");
					}
				}
				
				if (option instanceof SelectOption) {
					option = ((SelectOption)option).getCode() + "=" + ((SelectOption)option).getDisplay();
				} else if (option instanceof Persistent) {
					option = ((Persistent)option).getPrimaryKey() + "=" + option.toString();
				}
				description.append(option);
				counter++;
			}
			description.append(".");
		}
		
		return description.toString();
	}
	
	/**
	 * Only formReplaced matters to this processor; the other form events are ignored.
	 */
	@Override
	public void formSaved(BaseForm form) {
	}

	@Override
	public void formCancelled(BaseForm form) {
	}

	@Override
	public void formDeleted(BaseForm form) {
	}

	@Override
	public void formObjectSet(BaseForm form) {
	}
	
	@Override
	public void formReplaced(BaseForm oldForm, BaseForm newForm) {
		// Moving the registration keeps later replacements reported. Setting the flag makes
		// applyDataToControls return and process() rerun its passes on the new form.
		oldForm.removeListener(this);
		newForm.addListener(this);
		_form = newForm;
		_form.setServiceRequest(true);
		_formChanged = true;
	}
	
	@Override
	public void formModeChanged(BaseForm form) {
	}
	
	@Override
	public void formRelatedDataChanged(BaseForm form) {
	}

}
