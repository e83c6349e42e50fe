package com.jalvolio.ui.image;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.ImageIcon;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ImageReference;

/**
 * Wrapper class for the ECHOPointNG <code>ImageIcon</code> class which displays
 * <code>BaseImage</code> images.
 *
 * @see BaseImage
 * @see ImageIcon
 **/
public class Icon extends ImageIcon implements Cloneable
{
   protected Icon(String styleName)
   {
      // Only sets the style; no image is assigned.
      setStyleName(styleName);
   }
   
/**
 * Instantiates a new Icon component class.
 * @param img image to display
 */
   public Icon(BaseImage img)
   {
      this(img, null);
   }

   public Icon(BaseImage img, int width, int height)
   {
      this(img, null, new Extent(width), new Extent(height));
   }
/**
 * Instantiates a new Icon component class.
 * @param  img      image to display
 * @param  tooltip  tooltip text
 */
   public Icon(BaseImage img, Message tooltip)
   {
      // Defaults to a 16 by 16 pixel size.
      this(img, tooltip, new Extent(16), new Extent(16));
   }
   public Icon(ImageReference img, Message tooltip, Extent width, Extent height)
   {
      setIcon(img);
      // A null width or height leaves the component default in place.
      if(width != null) setWidth(width);
      if(height != null) setHeight(height);
      if (tooltip != null)
         setToolTipText(tooltip.getTranslatedText());

      if (img instanceof BaseImage)
      {
    	  String resource = ((BaseImage)img).getResource();
    	  // The resource string becomes the render id, so icons showing the same image share an
    	  // id.
    	  RenderIdentifierUtil.setRenderId(this, new Message(resource));
   	  }
   }
   
   /**
    * Does a clone of this image component but keeps its image reference attached.
    *
    * @return Icon
    */
   @Override
   public Icon clone()
   {
      // The copy shares the same image reference. A missing tooltip comes back as a Message
      // wrapping null text rather than as no tooltip.
      return new Icon(getIcon(), new Message(getToolTipText()), getWidth(), getHeight());
   }
   
   /**
    * Accomplishes activity logging.
    *
    * @see ImageIcon#fireActionPerformed()
    **/
   @Override
   public void fireActionPerformed()
   {
      // The click is logged before listeners run, so it is recorded even if a listener throws.
      logActivity();
      super.fireActionPerformed();
   }

   /**
    * Performs activity logging. To be overridden to provide
    * better description.
    **/
   protected void logActivity()
   {
      ActivityLogger.log("Icon clicked: " + getIcon());
   }
}
