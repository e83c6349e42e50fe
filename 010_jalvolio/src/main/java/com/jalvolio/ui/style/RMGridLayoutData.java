/*
 * Grid layout data that lets an AbstractImage supply the background; when one is set, each read
 * asks it for the image, otherwise the inherited setting applies.
 */
package com.jalvolio.ui.style;

import nextapp.echo2.app.FillImage;
import nextapp.echo2.app.layout.GridLayoutData;

public class RMGridLayoutData extends GridLayoutData {

   private AbstractImage _backgroundImage;
   
   public void setBackgroundImage(AbstractImage backgroundImage) {
      _backgroundImage = backgroundImage;
   }
   
   @Override
   public FillImage getBackgroundImage() {
      if (_backgroundImage != null) {
         return _backgroundImage.getBackgroundImage();
      }
         
      return super.getBackgroundImage();
   }
}
