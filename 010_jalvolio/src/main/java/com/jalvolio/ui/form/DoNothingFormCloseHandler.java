/*
 * A close handler whose three callbacks, after save, delete and cancel, take no action on the
 * form.
 */
package com.jalvolio.ui.form;

public class DoNothingFormCloseHandler implements FormCloseHandler {

   @Override
   public void closeFormAfterSave(BaseForm form) {
   }

   @Override
   public void closeFormAfterDelete(BaseForm form) {
   }

   @Override
   public void closeFormAfterCancel(BaseForm form) {
   }

}
