/*
 * Turns a report filter and a list of options into a checkbox button group holding list-typed
 * values. Each option is added as a choice in list order, and the choices are laid out vertically
 * in two columns.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.SimpleType;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.ButtonGroupControl;

import java.util.Iterator;
import java.util.List;

class AttributeButtonGroupControl extends ButtonGroupControl {

   AttributeButtonGroupControl(ReportFilter filter, List options){
      super(filter.getLabel(), filter.isRequired(), SimpleType.LIST.getJavaClass(), ButtonGroupControl.Style.CHECKBOX);
      Iterator i = options.iterator();
      while(i.hasNext()) {
         addChoice(i.next());
      }
      int numColums = 2;
      setVerticalOrientation(numColums);
   }
}
