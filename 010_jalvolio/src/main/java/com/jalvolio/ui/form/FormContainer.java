/*
 * Something that takes a form to host, as FormDialog does.
 */
package com.jalvolio.ui.form;

public interface FormContainer {

   void setForm(BaseForm form);
}
