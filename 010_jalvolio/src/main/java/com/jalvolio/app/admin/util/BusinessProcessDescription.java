/*
 * Package-private description that pairs a BusinessProcess with its name, type and new flag; the
 * three-argument super constructor leaves isImplPropFound false.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.bpm.BusinessProcess;

class BusinessProcessDescription extends ComponentDescription
{

  private BusinessProcess _bp;

  BusinessProcessDescription(BusinessProcess bp, String name, String type,
      boolean isNew)
  {
    super(name, type, isNew);

    _bp = bp;
  }

  BusinessProcess getProcess()
  {
    return _bp;
  }
}
