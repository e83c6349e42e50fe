/*
 * Adapts a report filter into a high-volume add/remove control, taking its label and required flag
 * from the filter. Its choose-from rows come from the row-level security query of the wrapped
 * popup list control.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.HighVolumeAddRemoveControl;
import com.jalvolio.ui.form.control.PopupListControl;

class AttributeAddRemoveTableControl extends HighVolumeAddRemoveControl {

   private PopupListControl _ctrl;

   AttributeAddRemoveTableControl(ReportFilter filter, PopupListControl ctrl) {
      super(filter.getLabel(), filter.isRequired());
      _ctrl = ctrl;
   }

   protected ObjectQuery<? extends Persistent> createChooseFromQuery() {
      return _ctrl.getRowLevelSecurity();
   }
}
