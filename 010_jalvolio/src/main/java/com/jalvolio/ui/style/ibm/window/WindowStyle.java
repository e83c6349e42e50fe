/*
 * Adds the window title font and the inverse default text colour for titles to the inherited
 * window style.
 */
package com.jalvolio.ui.style.ibm.window;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;

public class WindowStyle extends com.jalvolio.ui.style.anduin.window.WindowStyle
{
   public WindowStyle()
   {
      super();
      setProperty("titleFont", BaseFont.WINDOW_TITLE);
      setProperty("titleForeground",BaseColor.DEFAULT_TEXT_INVERSE);
   }
}
