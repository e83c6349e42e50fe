/*
 * Shows a report filter's options in a list box that allows multiple selection, 150 pixels high
 * and 500 wide, with every option appended to the list model at construction. The control's value
 * is a new list of the entries currently selected.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.ControlType;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseListBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.list.DefaultListModel;

class AttributeListControl extends FormControl {

   AttributeListControl(ReportFilter filter, List options){
      super(ControlType.CUSTOM, new BaseListBox(), filter.getLabel(), filter.isRequired());
      ListBox list = (ListBox)getControl();
      list.setFont(BaseFont.DEFAULT);
      list.setSelectionMode(2); // multiple selection
      list.setHeight(new Extent(150));
      list.setWidth(new Extent(500));
      // The cast requires the BaseListBox to start with a DefaultListModel; any other model type
      // throws ClassCastException here.
      DefaultListModel model = (DefaultListModel)list.getModel();   
      Iterator i = options.iterator();
      while(i.hasNext()) {
         model.add(i.next());
      }
   }

   /**
    * A fresh ArrayList is built on each call, so an empty selection yields an empty list rather
    * than null.
    */
   protected Object getControlValue() {
      List values = new ArrayList();
      ListBox list = (ListBox)getControl();
      for(Object value : list.getSelectedValues()) {
         values.add(value);
      }
      return values;
   }

   protected void setControlValue(Object obj) {

   }

   /**
    * @see nextapp.echo2.app.Component#setWidth(nextapp.echo2.app.Extent)
    */
   public void setWidth(Extent width) {
   // Do nothing - overriding ListControl setWidth behavior
   }

   /**
    * Width is held by the inner list box, set in the constructor; this control ignores width
    * changes and reports none.
    */
   public Extent getWidth() {
      return null;
   }
}
