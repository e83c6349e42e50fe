/*
 * Builds Echo2 FillImage backgrounds from a BaseImage. The private constructor turns integer
 * offsets into pixel Extents, so instances come only from the static factories, which fix the
 * repeat mode and, when no offsets are given, use offsets of 0, 0.
 */
package com.jalvolio.ui.image;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.FillImage;

public class BackgroundImage extends FillImage
{
   private BackgroundImage(BaseImage img, int horizontalOffset, int verticalOffset, int repeat)
   {
      super(img, new Extent(horizontalOffset), new Extent(verticalOffset), repeat);
   }

   /**
    * Same as the three-argument factory with offsets 0, 0, so the image is drawn once, unshifted.
    */
   public static BackgroundImage createBackgroundImage(BaseImage img)
   {
      return createBackgroundImage(img, 0, 0);
   }
   
   public static BackgroundImage createBackgroundImage(BaseImage img, int horizontalOffset, int verticalOffset)
   {
      return new BackgroundImage(img, horizontalOffset, verticalOffset, FillImage.NO_REPEAT);
   }

   /**
    * Tiles the image along the horizontal axis only.
    */
   public static BackgroundImage createHorizontalBackgroundImage(BaseImage img)
   {
      return new BackgroundImage(img, 0, 0, FillImage.REPEAT_HORIZONTAL);
   }
   
   public static BackgroundImage createHorizontalBackgroundImage(BaseImage img, int horizontalOffset, int verticalOffset)
   {
      return new BackgroundImage(img, horizontalOffset, verticalOffset, FillImage.REPEAT_HORIZONTAL);
   }

   public static BackgroundImage createVerticalBackgroundImage(BaseImage img)
   {
      return new BackgroundImage(img, 0, 0, FillImage.REPEAT_VERTICAL);
   }
   
   /**
    * Tiles the image in both directions from offset 0, 0.
    */
   public static BackgroundImage createRepeatingImage(BaseImage img)
   {
      return new BackgroundImage(img, 0, 0, FillImage.REPEAT);
   }
}
