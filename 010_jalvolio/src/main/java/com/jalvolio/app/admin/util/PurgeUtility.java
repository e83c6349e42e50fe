/*
 * Utility entry point that returns a new PurgeUtilityPane from each createUtility call.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.app.util.Utility;

import nextapp.echo2.app.Component;

public class PurgeUtility implements Utility
{
  @Override
  public Component createUtility()
  {
    return new PurgeUtilityPane();
  }

}
