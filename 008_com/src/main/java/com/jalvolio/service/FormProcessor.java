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

  private BaseForm _form;
  private Map<String, String> _values;
  private List<String> _additionalDataAttributes;
  private List<String> _attributesProcessed = new ArrayList<String>();
  private boolean _formChanged = false;

  FormProcessor(BaseForm form, Map<String, String> values, List<String> additionalDataAttributes) {
    super();
    _form = form;
    _values = values;
    _additionalDataAttributes = additionalDataAttributes;
    form.addListener(this);
  }

  BaseForm process() throws Exception {

    // incrementally apply data to controls
    // with listeners, then apply to controls w/o listeners,
    // then (re)apply to controls with listeners and so on,
    // continuing until the form is no longer modified
    _formChanged = true;
    // The loop ends only after a full pass in which no listener replaced the form; each pass
    // resumes after the attributes already handled.
    while (_formChanged) {
      _formChanged = false;

      // apply data to controls with listeners
      applyDataToControls(true, false);

      // apply to controls w/o listeners
      applyDataToControls(false, true);
    }

    // set additional attributes
    for (String additionalDataAttribute : _additionalDataAttributes) {
      // set the value if the attribute was not on the form
      if (!_attributesProcessed.contains(additionalDataAttribute)) {
        Attribute attr = _form.getObject().getDefinition().getAttribute(additionalDataAttribute);
        String stringValue = _values.get(additionalDataAttribute);
        // Unlike control values, these are not trimmed, so whitespace or an empty string goes to
        // getValue as is.
        Object value = getValue(attr, stringValue);
        _form.getObject().setValue(additionalDataAttribute, value);
      }
    }

    return _form;
  }

  private void applyDataToControls(boolean processOnlyControlsWithActionListeners, boolean processOnlyControlsWithoutActionListeners) throws Exception {
    // get the controls
    Map<Attribute, FormControl> controlMap = _form.getControlMap();

    for (Attribute attr : controlMap.keySet()) {
      FormControl ctrl = controlMap.get(attr);

      // skip control if not the proper type
      if ((processOnlyControlsWithActionListeners && !ctrl.hasActionListeners())
          || (processOnlyControlsWithoutActionListeners && ctrl.hasActionListeners())) {
        continue;
      }

      String attributeName = attr.getFullName();

      // skip processing of an attribute for a control if we've already processed it
      if (_attributesProcessed.contains(attributeName)) {
        continue;
      } else {
        _attributesProcessed.add(attributeName);
      }

      // get the string value
      String stringValue = _values.get(attributeName);

      // trim the string value
      if (stringValue != null) {
        stringValue = stringValue.trim();
        // Blank input counts as missing; the control keeps its current value and its listeners do
        // not fire.
        if (stringValue.length() == 0) {
          stringValue = null;
        }
      }

      // get the value for the attribute from the string value
      Object value = getValue(attr, stringValue);

      // if it has a value
      if (value != null) {
        try {
          // A plain number for a currency control is wrapped with a currency before it is set; an
          // amount already carrying a currency passes through.
          if (ctrl instanceof CurrencyControl && value != null && !(value instanceof CurrencyAmount)) {
            // get the appropriate currency amount
            value = getCurrencyAmount(attr, value);
          }

          // set it on the control
          ctrl.setValue(value);

          // fire the action listeners
          ctrl.doActionPerformed();

          /*
           * If the action listener set a value on the form, stop processing controls.
           * We'll start again at the top. There may be listeners that use the values.
           */
          if (_formChanged) {
            // A replaced form makes this control map stale, so the pass stops and process() starts
            // over on the new form.
            break;
          }
        } catch (Throwable t) {
          // Any failure, including a listener's, is reported as an invalid value that lists the
          // allowed values where they are known.
          s_log.error(t);

          // invalid value
          throw new RMRuntimeException(getInvalidValueDescription(stringValue, attr, ctrl));
        }
      }
    }
  }

  private static Object getValue(Attribute attribute, String stringValue) throws Exception {
    if (stringValue == null) {
      return null;
    } else if (AttributeUtil.equals(attribute, "Invoice.ACCOUNT") && stringValue != null && !stringValue.startsWith("CMPA-")) {
      // look up the finance account through the billing account's sub-account number
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType("com.jalvolio.model.BillingAccount");
      ObjectList<? extends Persistent> billingAccounts = bod.select().where(bod.getAttribute("subaccountNumber").isEqualTo(stringValue)).execute();
      if (billingAccounts.isEmpty()) {
        throw new RMException(Message.COULDN_T_FIND_A_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
      } else if (billingAccounts.size() > 1) {
        throw new RMException((Message.FOUND_MORE_THAN_ONE_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue)));
      } else {
        return billingAccounts.get(0).getValue("financeAccount");
      }
    } else if (attribute.getType() instanceof BusinessObjectDefinition) {
      @SuppressWarnings("unchecked")
      BusinessObjectDefinition<? extends Persistent> attrType = (BusinessObjectDefinition) attribute.getType();

      // Only single key types can be resolved from one string.
      if (attrType.getKeyAttributes().size() > 1) {
        throw new Exception("Can not convert '" + stringValue + "' into a "
            + attrType + " because it uses a composite key comprised of "
            + attrType.getKeyAttributes() + "!");
      }

      // get the first key attribute
      Attribute keyAttribute = attrType.getKeyAttribute();

      Serializable key = null;

      // convert the value into an object that can be used to look up the object type
      try {
        key = (Serializable) keyAttribute.getType().toValue(stringValue);
      } catch (Throwable e) {
        throw new Exception("Could not convert '" + stringValue + "' into a "
            + keyAttribute.getType().getClassName() + " for attribute "
            + keyAttribute + "!");
      }

      // look up the type
      try {
        return attrType.findByKey(key);
      } catch (Throwable t) {
        throw new Exception("Can not find an instance of " + attrType
            + " with key '" + stringValue + "' for attribute "
            + attribute + "!", t);
      }
    } else if (attribute.getType().getClassName().equals(Date.class.getName()) && stringValue.length() == 8) {
      // check for yyyymmdd
      try {
        // Rejects non-numeric eight character strings so they fall through to the general
        // converter.
        Integer.parseInt(stringValue);

        int year = Integer.parseInt(stringValue.substring(0, 4));
        int month = Integer.parseInt(stringValue.substring(4, 6));
        int day = Integer.parseInt(stringValue.substring(6));

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);

        return cal.getTime();
      } catch (NumberFormatException e) {
        // try to convert string value directly
      }
    }

    try {
      // try to convert the string value to a value e.g. numeric types
      return attribute.getType().toValue(stringValue);
    } catch (Throwable e) {
      throw new Exception("Could not convert '" + stringValue + "' into a "
          + attribute.getType().getClassName() + " for attribute "
          + attribute + "!");
    }
  }

  private Object getCurrencyAmount(Attribute attr, Object value) {
    s_log.debug("Getting currency amount for " + attr + ", value = " + value);

    // get the associated currency attribute
    Currency currency = null;

    // The currency code is taken from the raw submitted values under the currency attribute's
    // full name, like every other value.
    if (attr.getCurrencyAttribute() != null) {
      s_log.debug("Currency attribute = " + attr.getCurrencyAttribute());

      // get the currency code
      String currencyCode = _values.get(attr.getCurrencyAttribute().getFullName());

      s_log.debug("Currency code = " + currencyCode);

      // if a currency code was specified
      if (currencyCode != null && currencyCode.trim().length() > 0) {
        // look up the currency
        try {
          currency = Currency.findByKey(currencyCode);
        } catch (NoSuchObjectException e) {
          throw new RMRuntimeException(e);
        }
      }
    }

    // fall back to the default currency
    if (currency == null) {
      try {
        // With no code given, the default currency's code is looked up as a Currency record.
        currency = Currency.findByKey(Currency.getInstance().getCurrencyCode());
      } catch (NoSuchObjectException e) {
        throw new RMRuntimeException(e);
      }
      if (s_log.isDebugEnabled()) {
        s_log.debug("Defaulting currency to " + currency);
      }
    }

    return new CurrencyAmount(currency, (Number) value);
  }

  private static String getInvalidValueDescription(String stringValue, Attribute attr, FormControl ctrl) {
    StringBuffer description = new StringBuffer();
    description.append("Invalid value '");
    description.append(stringValue);
    description.append("' specified for ");
    description.append(attr.getName());
    description.append(".");

    // if the control is a select control
    SelectControl select = null;
    if (ctrl instanceof SelectControl) {
      select = (SelectControl) ctrl;
    } // else if the attribute is validated by a reference category
    else if (attr.getValidationReferenceCategory() != null
        && attr.getValidationReferenceCategory().trim().length() > 0) {
      select = new SelectControl(attr.getFormLabel(), true, false);
      select.setReferenceCategory(attr.getValidationReferenceCategory().trim());
    } // else if the attribute is validated by a sql query
    else if (attr.getValidationSQL() != null
        && attr.getValidationSQL().trim().length() > 0) {
      select = new SelectControl(attr.getFormLabel(), true, false);
      select.setQuery(attr.getValidationSQL().trim());
    } // else if the attribute is validated by a list of values
    else if (attr.getValidationValues() != null
        && attr.getValidationValues().size() > 0) {
      select = new SelectControl(attr.getFormLabel(), true, false);
      ArrayList validationValues = attr.getValidationValues();
      int numValues = validationValues.size();
      for (int i = 0; i < numValues; i++) {
        ValidationValue vv = (ValidationValue) validationValues.get(i);
        select.addOption(vv.getValue(), vv.getDisplayValue());
      }
    }

    // if valid values were found
    if (select != null && select.getOptionCount() > 0) {
      // get the number of valid options
      int numOptions = select.getOptionCount();

      description.append("  Valid values include ");

      int counter = 0;

      // iterate over valid options
      for (int i = 0; i < numOptions; i++) {
        // get the object held by the option
        Object option = select.getOption(i);

        // skip null options
        if (option instanceof Null) {
          continue;
        }

        // separate from the previous non null options
        if (counter > 0) {
          description.append(", ");
          // add the 'and' before the last option
          if (i == numOptions - 1) {
            description.append("and ");
          }
        }

        // if the object is a select option
        if (option instanceof SelectOption) {
          option = ((SelectOption) option).getCode() + "="
              + ((SelectOption) option).getDisplay();
        } // else if the object is a persistent
        else if (option instanceof Persistent) {
          option = ((Persistent) option).getPrimaryKey() + "="
              + option.toString();
        }

        description.append(option);

        counter++;
      }
      description.append(".");
    }

    return description.toString();
  }

  // FormListener implementation:
  public void formSaved(BaseForm form) {
  }

  public void formCancelled(BaseForm form) {
  }

  public void formDeleted(BaseForm form) {
  }

  public void formObjectSet(BaseForm form) {
  }

  // set a flag indicating the form has changed
  // so we can decide whether to re-run other listeners
  public void formReplaced(BaseForm oldForm, BaseForm newForm) {
    // remove ourselves from the old form
    oldForm.removeListener(this);

    // add ourselves to the new form
    newForm.addListener(this);

    // point to the new form
    _form = newForm;

    // flag that the form has changed so we can loop again if needed
    _formChanged = true;
  }

  public void formModeChanged(BaseForm form) {
  }

  public void formRelatedDataChanged(BaseForm form) {
  }
}
