/*
 * Implemented by controls that take options added one at a time through addOption.
 */
package com.jalvolio.ui.form.control;

public interface MultipleOptionControl
{
   void addOption(Object object);
}
