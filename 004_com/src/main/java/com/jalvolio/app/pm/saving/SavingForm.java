/*
 * Lays out the Saving detail form on a workflow-enabled base, with a set of Saving attribute
 * controls and a related parties tab. The currency control drives the other currency-typed
 * controls: picking a currency pushes it into each of them.
 */
package com.jalvolio.app.pm.saving;

import com.jalvolio.app.pm.WorkflowEnabledForm;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Currency;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

public class SavingForm extends WorkflowEnabledForm {

   public SavingForm() {
      super(Saving.DEFINITION, MessageVSM.SAVING_DETAILS, Saving.TYPE);
      setPreferredHeight(525);
      addControl(Saving.STATUS);
      FormControl currency = addControl(Saving.CURRENCY);
      // Every change to the currency selection reruns doCurrencyChanged, so amount controls follow
      // the chosen currency.
      currency.addActionListener(new BaseActionListener() {
          @Override
        public void actionPerformed(ActionEvent e) {
            doCurrencyChanged();
         }
      });
      addControl(Saving.PROJECT);
      addControl(Saving.TITLE);
      startNewRow(true);
      addControl(Saving.BASELINE_SPEND);
      addControl(Saving.PROJECTED_SAVING);
      addControl(Saving.BUSINESS_UNIT);
      addControl(Saving.CATEGORY);
      addControl(Saving.REGION);
      addControl(Saving.SUPPLIER);
      addControl(Saving.DESCRIPTION);
      addControl(Saving.JUSTIFICATION);
      addControl(Saving.APPROVER);
      addRelatedTab(Saving.PARTIES);
   }
   
   /**
    * Reads the currency control's value and sets it on each CurrencyControl in the form. A null
    * currency leaves every control with the currency it already had.
    */
   private void doCurrencyChanged() {
      Currency currency = (Currency) getControl(Saving.CURRENCY).getValue();
      for(FormControl ctrl: getControls()) {
         if(ctrl instanceof CurrencyControl && (currency != null)) {
            ((CurrencyControl)ctrl).setCurrency(currency);
         }
      }
   }
   
   /**
    * Every Saving is reported as complete, whatever its field values.
    */
   @Override
   protected boolean isIncomplete(Persistent object) {
      return false;
   }

   /**
    * Each call throws UnsupportedOperationException, so submitting through this form is not
    * supported.
    */
   @Override
   protected void doSubmit() {
      throw new UnsupportedOperationException();
   }
}
