package com.jalvolio.app.currency;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Form for the {@link Currency} {@link RMBusinessObject}.
 * 
 */
public class CurrencyForm extends BaseForm {

	private FormControl _currencyCodeControl;
	
	/**
	 * Holds the record state loaded from a saved currency. validateObject compares against it to
	 * detect deactivation.
	 */
	private Double _oldRecordState = null;

	public CurrencyForm() {
		super(Currency.DEFINITION);

		addGroup(Message.CURRENCY_DETAILS);
		addControl(Currency.CURRENCY_NAME);
		_currencyCodeControl = addControl(Currency.CURRENCY_CODE);
		// CURRENCY_SYMBOL and SYMBOL share one label. setMode shows CURRENCY_SYMBOL only in edit
		// mode and SYMBOL otherwise.
		addControl(Currency.CURRENCY_SYMBOL).setVisible(false);
		FormControl symbolControl = addControl(Currency.SYMBOL);
		symbolControl.setLabel(Currency.CURRENCY_SYMBOL.getFormLabel());
		if (ComponentFactory.getInstance().useCurrencyDisplayFormat()) {
			addControl(Currency.DISPLAY_FORMAT);
		}
		addControl(Currency.RECORD_STATE, ControlType.SELECT);
	}
	
	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		if(FormMode.EDIT.equals(getMode())){
			getControl(Currency.CURRENCY_SYMBOL).setVisible(true);
			getControl(Currency.SYMBOL).setVisible(false);
		}else{
			getControl(Currency.CURRENCY_SYMBOL).setVisible(false);
			getControl(Currency.SYMBOL).setVisible(true);
		}
	}

	@Override
	public void setObject(Persistent object) {
		Currency currency = (Currency) object;
		if (currency.isSaved()) {
			_currencyCodeControl.setEditable(false);
			// Only set for saved currencies. The deactivation branch of validateObject depends on
			// it being non-null.
			_oldRecordState = currency.getRecordState(); 
		}else{
			// New currencies default to record state 0.0, which the table shows as active.
			getControl(Currency.RECORD_STATE).setValue(Double.valueOf(0.0));
		}
		
		// Only a saved, active currency (0.0) lets the user change its state. New or inactive ones
		// are locked.
		if(currency.isSaved()  && currency.getRecordState().doubleValue() == 0.0){
			getControl(Currency.RECORD_STATE).setEditable(true);
		}else{
			getControl(Currency.RECORD_STATE).setEditable(false);
		}
		// Controls are configured before the superclass binds the object.
		super.setObject(object);
	}
	
	@Override
	public void validateObject() throws ValidationException {
		super.validateObject();
		Currency currency = (Currency)getObject();
		if(!currency.isSaved()){
			//we need to pull the culprit , which was once inactive currency and create new with that currency code itself
			ObjectQuery<Currency> query = Currency.select().where(Currency.CURRENCY_CODE.isEqualTo(currency.getCurrencyCode()));
			// Logically deleted rows are included, so an inactive currency with the same code is
			// found.
			query.setShowLogicalDeletes(true);
			ObjectList<Currency> list = query.execute();
			if(!list.isEmpty()){
				if(list.size() > 1){
					throw new RMRuntimeException("Found 2 currencies with same currency code :"+currency.getCurrencyCode()); 
				}
				Currency existingObject = list.get(0);
				// An active duplicate is rejected. An inactive one is reused with the new values,
				// so no second row with that code is created.
				if(existingObject.getRecordState().doubleValue() == 0.0){
					throw new ValidationException(Message.THE_SPECIFIED_CURRENCY_ALREADY_PRESENT_SO_IT_CAN_NOT_BE_CREATED_AGAIN);
				}
				//oops! dont have any choice, we have to set the values on to existing currency
				existingObject.setCurrencyName(currency.getCurrencyName());
				existingObject.setCurrencySymbol(currency.getCurrencySymbol());
				existingObject.setDisplayFormat(currency.getDisplayFormat());
				existingObject.setRecordState(currency.getRecordState());
				// The form now edits the existing row. setObject also records its old state and
				// locks the code.
				setObject(existingObject);
			}
		}else if(_oldRecordState.doubleValue() == 0.0 && currency.getRecordState().doubleValue() == 1.0){
			//Let us check , whether there is any bod using this currency in MAPPED attribute of the class
			ArrayList<Message> errors = new ArrayList<Message>();
			// Each check's reasons are gathered so the user sees every blocking usage at once.
			try{
				validateCurrencyUsageInBusinessObject(currency);
			}catch(ValidationException e){
				errors.addAll(e.getReasons());
			}
			try{
				validateCurrencyUsageInPreference(currency);
			}catch(ValidationException e){
				errors.addAll(e.getReasons());
			}
			try{
				validateCurrencyUsageInConfiguration(currency);
			}catch(ValidationException e){
				errors.addAll(e.getReasons());
			}
			
			if(!errors.isEmpty()){
				throw new ValidationException(errors);
			}
		}
	}

	/**
	 * This method will look for the metadata structure , if any attribute of the BOD is mapped to {@link Currency} attribute
	 * @param currency to be deactivated
	 * @throws ValidationException , if any bod is using mapped attribute to ad-hoc currency attribute
	 */
	private void validateCurrencyUsageInBusinessObject(Currency currency) throws ValidationException {
		Iterator<Type> itr = MetadataManager.getInstance().getTypes().iterator();
		while(itr.hasNext()){
			Type type = itr.next();
			if(type instanceof BusinessObjectDefinition<?>){
				BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>)type;
				Iterator<Attribute> innerItr  = bod.getAttributes().iterator();
				while(innerItr.hasNext()){
					Attribute attribute = innerItr.next();
					// Only mapped attributes typed as Currency are counted. The first business
					// object that uses the currency stops the scan.
					if(attribute.getType() == Currency.DEFINITION){
						if(attribute.isMapped()){
							AttributeQuery query = new AttributeQuery(bod, null, AttributeOperator.COUNT)
									.where(attribute.isEqualTo(currency));
							Integer count = (Integer)query.execute().get(0);
							if(count.intValue() >= 1){
								throw new ValidationException(Message.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_THERE_ARE_N_OBJECT_USING_IT.args(bod.getName(),Format.getNumberFormatter(0).getFormattedValue(count)));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method will find if there is any preference configured with this currency as a user default currency
	 * @param currency to be deactivated
	 * @throws ValidationException , if any preference is using this as a for the user default preference
	 */
	private void validateCurrencyUsageInPreference(Currency currency) throws ValidationException {
		// User preferences store the currency by its display text, so the match is on toDisplay().
		ObjectQuery<AdfConfiguredProperty> userCountQuery = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("preferences").and(AdfConfiguredProperty.NAME.isEqualTo("CurrencyPreference").and(AdfConfiguredProperty.CURRENT_VALUE.isEqualTo(currency.toDisplay()))));
		Integer count =  (Integer)userCountQuery.createCountQuery().execute().get(0);
		if(count.intValue() >= 1){
			throw new ValidationException(MessageAdministration.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATLEAST_ONE_USER_PREFERENCE);
		}
	}

	/**
	 * This method will find if there is any configured default value using this currency,
	 * ignoring bookmarks.
	 * <br> This method will check only in {@link AdfConfiguredProperty}
	 * @param currency to be deactivated
	 * @throws ValidationException , if any configuration is using this currency as a default value
	 */
	private void validateCurrencyUsageInConfiguration(Currency currency) throws ValidationException {
		// Default values store the currency code. Bookmark entries are excluded from this count.
		ObjectQuery<AdfConfiguredProperty> configCountQuery = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isNotEqualTo("bookmark").and(AdfConfiguredProperty.NAME.isEqualTo("default")).and(AdfConfiguredProperty.CURRENT_VALUE.isEqualTo(currency.getCurrencyCode())));
		Integer count =  (Integer)configCountQuery.createCountQuery().execute().get(0);
		if(count.intValue() >= 1){
			throw new ValidationException(MessageAdministration.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATTRIBUTE_OR_FORM_CONFIGURATION);
		}
	}

	@Override
	protected void doPostSaveChanges(boolean updating) throws RMException {
		// The cached currency list is reloaded after every save, so other screens see the change.
		Currency.reloadCurrencies();
		super.doPostSaveChanges(updating);
	}
	
	
}
