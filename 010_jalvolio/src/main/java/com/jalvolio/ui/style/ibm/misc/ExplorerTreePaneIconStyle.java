/*
 * Builds layout data that anchors a component to the north-east of its split-pane cell, over a
 * horizontally repeated background image, with insets of 2 pixels left, 5 top and 1 right.
 */
package com.jalvolio.ui.style.ibm.misc;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;

public class ExplorerTreePaneIconStyle extends AnduinStyle
{   
   public ExplorerTreePaneIconStyle()
   {
      RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
      spld.setAlignment(BaseAlignment.NORTHEAST); 
      spld.setBackgroundImage(getHorizontalBackgroundImage("explorer_tree_pane_icon_bg"));
      spld.setInsets(new Insets(2,5,1,0));
      setProperty("layoutData", spld);      
   }
}
