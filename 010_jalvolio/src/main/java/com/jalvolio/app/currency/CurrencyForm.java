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
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;

/**
 * This class defines the form for Currency Management.
 */
public class CurrencyForm extends BaseForm
{
   /** current code control. */
   private FormControl _currencyCodeControl;
   /** old record state. */
   private Double _oldRecordState = null;
   
   /**
    * Create the form.
    */
   public CurrencyForm()
   {
      super(Currency.DEFINITION);
      addGroup(Message.CURRENCY_DETAILS);
      addControl(Currency.CURRENCY_NAME);
      _currencyCodeControl = addControl(Currency.CURRENCY_CODE);
      // Two symbol controls share one label; setMode decides which one is visible.
      addControl(Currency.CURRENCY_SYMBOL).setVisible(false);
      FormControl symbolControl = addControl(Currency.SYMBOL);
      symbolControl.setLabel(Currency.CURRENCY_SYMBOL.getFormLabel());
      addControl(Currency.RECORD_STATE, ControlType.SELECT);
   }
   
   @Override
   public void setMode(FormMode mode)
   {
      super.setMode(mode);
      // In edit mode the editable CURRENCY_SYMBOL control shows; otherwise the SYMBOL control,
      // labelled the same, shows in its place.
      if(FormMode.EDIT.equals(getMode()))
      {
         getControl(Currency.CURRENCY_SYMBOL).setVisible(true);
         getControl(Currency.SYMBOL).setVisible(false);
      }
      else
      {
         getControl(Currency.CURRENCY_SYMBOL).setVisible(false);
         getControl(Currency.SYMBOL).setVisible(true);
      }
   }
   
   /**
    * @see BaseForm#setObject(com.jalvolio.or.Persistent)
    */
   @Override
   public void setObject(Persistent object)
   {
      Currency currency = (Currency)object;
      if(currency.isSaved())
      {
    	  _currencyCodeControl.setEditable(false);     
    	  _oldRecordState = currency.getRecordState();
      }
      else
      {
    	  // New currencies start active (0.0).
    	  getControl(Currency.RECORD_STATE).setValue(Double.valueOf(0.0)); 
      }
      // The record state can be edited only on a saved active currency, so this form only
      // deactivates; it never reactivates.
      if(currency.isSaved() && currency.getRecordState().doubleValue() == 0.0)
    	  getControl(Currency.RECORD_STATE).setEditable(true);
      else
    	 getControl(Currency.RECORD_STATE).setEditable(false);
      super.setObject(object);
   }
   
   /**
    * This will check if the same currency is already present.
    */
   @Override
   public void validateObject() throws ValidationException
   {
      super.validateObject();
      Currency currency = (Currency)getObject();      
      if(!currency.isSaved())
      {    	  
    	  // The query includes logically deleted currencies, so a code that was deactivated
    	  // earlier is found and reused rather than duplicated.
    	  ObjectQuery<Currency> query = Currency.select().where(Currency.CURRENCY_CODE.isEqualTo(currency.getCurrencyCode()));
	      query.setShowLogicalDeletes(true);
	      ObjectList<Currency> list = query.execute(); 
	      if (!list.isEmpty())
	      {
	    	 // More than one row with the same code breaks the one-row-per-code rule and is a
	    	 // runtime failure, not a user validation error.
	    	 if(list.size()>1)    	 
	    		throw new RMRuntimeException("Found 2 currencies with same currency code :" + currency.getCurrencyCode());   
	    		 
	    	 Currency existingObject = list.get(0);	    	 
	    	 // Record state 0.0 means active, so an active duplicate is refused; an inactive one
	    	 // is overwritten with the new values.
	    	 if(existingObject.getRecordState().doubleValue() == 0.0)
	    		 throw new ValidationException(Message.THE_SPECIFIED_CURRENCY_ALREADY_PRESENT_SO_IT_CAN_NOT_BE_CREATED_AGAIN);	    	 
	    	 else
	    	 {
	    		 //reasign the currency deleted with new values and update.   		 
	    		 existingObject.setCurrencyName(currency.getCurrencyName());
	    		 existingObject.setCurrencySymbol(currency.getCurrencySymbol());
	    		 existingObject.setDisplayFormat(currency.getDisplayFormat());
	    		 existingObject.setRecordState(currency.getRecordState());
	    		 // The form switches to the existing row, so the save updates it instead of
	    		 // inserting a new one.
	    		 setObject(existingObject);
	    	 }
	          }      
      }      
      else if(_oldRecordState.doubleValue() == 0.0 && currency.getRecordState().doubleValue() == 1.0)
      {	 
    	  // All three checks run and their reasons are gathered, so the user sees every blocking
    	  // usage at once, not just the first.
    	  ArrayList<Message> errors = new ArrayList<Message>();
    	  //if objects having deleting currency then deletion is not allowed.
    	  try
          { 
    		  validateCurrencyUsageInBusinessObject(currency);
          } 
          catch (ValidationException e)    
          {      
              errors.addAll(e.getReasons());      
          } 
    	  //if user preferences having deleting currency then deletion is not allowed.
    	  try
          { 
    		  validateCurrencyUsageInPreference(currency);
          }
          catch (ValidationException e)    
          {      
              errors.addAll(e.getReasons());      
          }  
    	  //if any attribute/Form Configurations/ADF forms is using currency then deletion is not allowed
          try
          {
        	  validateCurrencyUsageInConfiguration(currency);
          }
          catch (ValidationException e)    
          {      
              errors.addAll(e.getReasons());      
          }  
    	  if (!errors.isEmpty())    
          {      
              throw new ValidationException(errors);
          }  	  
      }      
   }
   
   /**
    * this will check the usage of the currency in the business object and if currency is 
    *  associated with any attribute in the BO then validation exception would be thrown.
    * 
    * @param currency the currency to be validated for usage in business object.
    * @throws ValidationException 
    */   
   private void validateCurrencyUsageInBusinessObject(Currency currency) throws ValidationException
   { 
	   for(Type type : MetadataManager.getInstance().getTypes())
      { 
         if(type instanceof BusinessObjectDefinition)
         {  
        	 BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)type;          
        	 for(Attribute attribute : bod.getAttributes())
        	 { 
        		 // Only mapped attributes whose type is Currency are counted; the first business
        		 // object that uses the currency stops the scan.
        		 if(attribute.getType()==Currency.DEFINITION && attribute.isMapped())
        		 {
        			 AttributeQuery  query = new AttributeQuery(bod, null, AttributeOperator.COUNT)
                     .where(attribute.isEqualTo(currency));
        			 // A COUNT query returns one row that holds the count.
        			 Integer count = (Integer)query.execute().get(0);
        			 if(count>=1)     
        			 {
        				 throw new ValidationException(Message.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_THERE_ARE_N_OBJECT_USING_IT.args(Format.getNumberFormatter(0).getFormattedValue(count),bod.getName()));    				                     
        			 }
        		 }
        	 }        	
         }                
      }    
   }
   
   /**
    * this will check the usage of the currency in the preference and if currency is 
    *  associated with any attribute in the Preference then validation exception would be thrown.
    * 
    * @param currency the currency to be validated for usage in user preference.
    * @throws ValidationException 
    */ 
   private void validateCurrencyUsageInPreference(Currency currency) throws ValidationException
   { 
	   ObjectQuery<AdfConfiguredProperty> userCountQuery = AdfConfiguredProperty.select()
       .where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("preferences")
             .and(AdfConfiguredProperty.NAME.isEqualTo("CurrencyPreference")
                   .and(AdfConfiguredProperty.CURRENT_VALUE.isEqualTo(currency.toDisplay()))));
	   Integer count = (Integer)userCountQuery.createCountQuery().execute().get(0);
	  
		if(count>=1)
			throw new ValidationException(MessageAdministration.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATLEAST_ONE_USER_PREFERENCE);       
   }
   
   /**
    * this will check the usage of the currency in the BO/FORM configuration and if currency is 
    *  associated with any attribute in the Configuration then validation exception would be thrown.
    * 
    * @param currency the currency to be validated for usage in user configuration.
    * @throws ValidationException 
    */ 
   private void validateCurrencyUsageInConfiguration(Currency currency) throws ValidationException
   { 
	   ObjectQuery<AdfConfiguredProperty> configCountQuery = AdfConfiguredProperty.select()
       .where(AdfConfiguredProperty.COMPONENT_TYPE.isNotEqualTo("bookmark")
             .and(AdfConfiguredProperty.NAME.isEqualTo("default"))                                       
                   .and(AdfConfiguredProperty.CURRENT_VALUE.isEqualTo(currency.getCurrencyCode())));
		Integer count = (Integer)configCountQuery.createCountQuery().execute().get(0);
		if(count>=1)
			throw new ValidationException(MessageAdministration.THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATTRIBUTE_OR_FORM_CONFIGURATION);         
   }
   
   /**
    * this will refresh application wide static object of Currency.
    */
   @Override
   protected void doPostSaveChanges(boolean updating) throws RMException 
   { 
	  // The currency cache is reloaded before the base post-save runs, so later steps see the
	  // saved change.
	  Currency.reloadCurrencies();
	  super.doPostSaveChanges(updating);
   }
}
