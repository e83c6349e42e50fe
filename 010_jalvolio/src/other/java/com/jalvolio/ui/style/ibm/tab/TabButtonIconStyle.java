/*
 * Centres a tab button's icon in its row cell over the horizontally repeated selected or
 * unselected application-tab background. These are the same images the middle style uses behind
 * the label, so icon and label share one band.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;

public class TabButtonIconStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonIconStyle 
{
   public TabButtonIconStyle(boolean selected) 
   {
      super(selected);
    
        RMRowLayoutData rld = new RMRowLayoutData(); 
        rld.setAlignment(BaseAlignment.CENTERED);
        if(selected)  
        {
           rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg")); 
        }
        else 
        {
           rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
        } 
        setProperty("layoutData", rld);

   }   
}
