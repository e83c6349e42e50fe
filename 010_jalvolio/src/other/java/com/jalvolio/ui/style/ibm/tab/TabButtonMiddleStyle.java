/*
 * Styles the label part of a tab button with a bold font and a 3 pixel top inset. A selected tab
 * gets the selected background and the default text colour; an unselected one gets the unselected
 * background and white text. Both backgrounds repeat horizontally.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMRowLayoutData;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonMiddleStyle
{

   public TabButtonMiddleStyle(boolean selected)
   {
      super(selected); 
      setProperty("font", BaseFont.DEFAULT_BOLD);
      setProperty("insets", new Insets(0,3,0,0));
      
      RMRowLayoutData rld = new RMRowLayoutData();
      
      if(selected)
      {
         rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
         setProperty("foreground", BaseColor.DEFAULT_TEXT);
      }
      else
      {
         rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
         setProperty("foreground", Color.WHITE);
      }
      
      setProperty("layoutData", rld);
   }
}
