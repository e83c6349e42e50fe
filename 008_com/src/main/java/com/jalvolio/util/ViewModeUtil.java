/*
 * Walks an Echo2 component tree depth-first, passing the view-mode flag to the parent and every
 * descendant implementing ViewModeListener.
 */
package com.jalvolio.util;

import nextapp.echo2.app.Component;

public class ViewModeUtil
{
  public static void setViewMode(Component parent, boolean shouldOpenSubFormsInViewMode)
  {
    if ((parent instanceof ViewModeListener)) {
      ((ViewModeListener)parent).setShouldOpenSubFormsInViewMode(shouldOpenSubFormsInViewMode);
    }
    for (Component child : parent.getComponents())
      setViewMode(child, shouldOpenSubFormsInViewMode);
  }
}
