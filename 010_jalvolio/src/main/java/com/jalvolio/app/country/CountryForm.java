/*
 * Builds the edit form for a country and adjusts it to the record being edited. The constructor
 * lays out the controls, fills the currency dropdown from a sorted query, and ties the area-code
 * checkbox to whether an area code length is required. Saving a new country reuses a matching
 * logically deleted record instead of inserting a duplicate. Validation also checks that the area
 * code length is numeric and no greater than 5.
 */
package com.jalvolio.app.country;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Country;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * This class contains the form for Country info.
 */
public class CountryForm extends BaseForm
{
   /** checkbox for isAreaCode **/
   private CheckBoxControl _isAreaCodeReqdControl = null;

   /**
    * Create the form.
    */
   public CountryForm()
   {
      super(Country.DEFINITION);

      addGroup(Message.GENERAL_INFO);
      addControl(Country.COUNTRY_CODE);
      addControl(Country.MOBILE_COUNTRY_CODES);
      addControl(Country.NAME);
      addControl(Country.SID_CODES);
      // The currency control is fetched back as a SelectControl so its option query can be set;
      // the options are limited by Currency row-level security and sorted by currency code.
      SelectControl currencyControl = (SelectControl)addControl(Country.CURRENCY, ControlType.SELECT);
      currencyControl.setQuery(Currency.DEFINITION.getRowLevelSecurity().orderBy(Currency.CURRENCY_CODE));
      addControl(Country.DIAL_EXIT_CODE);
      addControl(Country.DIAL_CODE);
      addControl(Country.STATE_LABEL);
      addControl(Country.REGION);
      _isAreaCodeReqdControl = (CheckBoxControl)addControl(Country.IS_AREA_CODE_REQUIRED);
      // Each click re-evaluates whether Area Code Length is mandatory, so the required flag always
      // follows the checkbox's current state.
      _isAreaCodeReqdControl.addActionListener(new BaseActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            updateAreaCodeRequired();
         }
      });
      addControl(Country.AREA_CODE_LABEL);
      addControl(Country.AREA_CODE_LENGTH);

      // Related groups
      addRelatedTab(Country.STATES);
      addRelatedTab(Country.CITIES);

   }

   /**
    * @see BaseForm#setObject(com.jalvolio.or.Persistent)
    */
   @Override
   public void setObject(Persistent object)
   {
      Country country = (Country)object;
      // These adjustments apply only to stored records: the code becomes read-only once saved, and
      // a missing area code length is defaulted to "5" before super.setObject loads the values
      // into the controls.
      if(object.isSaved())
      {
         getControl(Country.COUNTRY_CODE).setEditable(false);
         getControl(Country.CURRENCY).setEditable(true);
         if(country.getAreaCodeLength() == null)
            country.setAreaCodeLength("5");
      }
      super.setObject(object);
   }

   /**
    * This method is used to ensure that Area Code Length is 
    * fill in whenever IS_AREA_CODE_REQUIRED is true 
    */
   private void updateAreaCodeRequired()
   {
      boolean areaCodeRequired = (Boolean)getControl(Country.IS_AREA_CODE_REQUIRED).getValue();
      if(areaCodeRequired)
         getControl(Country.AREA_CODE_LENGTH).setRequired(true);
      else
         getControl(Country.AREA_CODE_LENGTH).setRequired(false);
   }

   /**
    * @see BaseForm#applyChanges()
    */
   @Override
   public void applyChanges() throws ValidationException
   {
      Country co = (Country)getObject();
      // A new record is looked up by code among rows with record state 1.0, with logical deletes
      // included in the search. If there are several matches, only the first is revived (its state
      // set to 0.0). Because _object is replaced, super.applyChanges then acts on that existing
      // object.
      if(! co.isSaved())
      {
         String cCode = (String)getControl(Country.COUNTRY_CODE).getValue();
         // reuse a logically deleted country with the same code instead of creating a new one
         ObjectQuery<Country> query = Country.select().where(Country.COUNTRY_CODE.isEqualTo(cCode).and(Country.RECORD_STATE.isEqualTo(1.0)));
         query.setShowLogicalDeletes(true);
         List<Country> countries = query.execute();
         if (! countries.isEmpty())
         {
            countries.get(0).setRecordState(0.0);
            co = countries.get(0);
         }
         _object = co; 
      }
      super.applyChanges();

   }

   /**
    * @see BaseForm#validateControls()
    * 
    * Ensure that length of area code does not exceed 5.
    * 
    */ 
   @Override
   public void validateControls() throws ValidationException
   {
      // Base validation runs first. The NUMBER format is set before validateValue so the text is
      // checked as a number ahead of Integer.parseInt.
      super.validateControls();

      getControl(Country.AREA_CODE_LENGTH).setFormat(Format.NUMBER);
      getControl(Country.AREA_CODE_LENGTH).validateValue();

      String areaCodeLength = (String)getControl(Country.AREA_CODE_LENGTH).getValue();
      // An empty value skips the range check. For example, "7" parses to 7 and fails because 7 >
      // 5, while "5" passes.
      if (areaCodeLength != null)
      {
         Integer areaCodeMaxLength = Integer.parseInt(areaCodeLength);
         if(areaCodeMaxLength>5)
            throw new ValidationException(Message.PLEASE_ENTER_A_VALID_AREA_CODE_LENGTH);
      }
   }
}
