package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.ControlType;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseListBox;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.list.DefaultListModel;
import nextapp.echo2.app.list.ListSelectionModel;

/**
 * List box used for multi-select report filters
 */
class AttributeListControl extends FormControl
{

   /**
    * Constructor
    * 
    * @param filter
    *           The filter for which this control is being used
    * @param options
    *           A list of options as the choices for the list box values
    */
   AttributeListControl(ReportFilter filter, List options)
   {
      // Label and required flag come from the filter; the list box is 500 wide by 150 high,
      // allowing several selections.
      super(ControlType.CUSTOM, new BaseListBox(), filter.getLabel(), filter.isRequired());
      ListBox list = (ListBox) getControl();
      list.setFont(BaseFont.DEFAULT);
      list.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
      list.setHeight(new Extent(150));
      list.setWidth(new Extent(500));
      DefaultListModel model = (DefaultListModel) list.getModel();
      for (Object option : options)
      {
         model.add(option);
      }
   }

   /**
    * Ignores width changes so the width set in the constructor is kept.
    */
   @Override
   public void setWidth(Extent width)
   {
      // The width is fixed by the constructor and not changed afterwards.
   }

   @Override
   public Extent getWidth()
   {
      // The width is not tracked for this control.
      return null;
   }

   /**
    * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
    */
   @Override
   protected Object getControlValue()
   {
      // Always returns a list, empty when nothing is selected.
      List<Object> values = new ArrayList<Object>();
      ListBox list = (ListBox) getControl();
      for (Object element : list.getSelectedValues())
      {
         values.add(element);
      }
      return values;
   }

   /**
    * @see com.jalvolio.ui.form.control.FormControl#setControlValue(java.lang.Object)
    */
   @Override
   protected void setControlValue(Object value)
   {
      // Does nothing for this control.
   }
}
