/*
 * Utility entry point whose createUtility builds a new ImportUtilityPane on every call.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.app.util.Utility;

import nextapp.echo2.app.Component;

public class ImportUtility implements Utility
{

  @Override
  public Component createUtility()
  {
    return new ImportUtilityPane();
  }

}
