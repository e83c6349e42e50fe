package com.jalvolio.app.admin.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;

import nextapp.echo2.app.Column;

class ExportUtilityPane extends Column 
{
  
  ExportUtilityPane()
  {
    // Shows only an under-construction label; there are no export controls.
    add(new BaseLabel(Message.UNDER_CONSTRUCTION_SMALL_C));
  }

}
