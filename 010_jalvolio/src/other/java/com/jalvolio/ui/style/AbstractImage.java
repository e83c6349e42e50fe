/*
 * Describes an image by style, resource name and kind, and builds the image on demand. get() loads
 * the named image from the style's resource path and, for the background kinds, wraps it as a
 * background image; getImage and getBackgroundImage cast that result. Nothing is cached, so each
 * call goes through BaseImage.getImage again.
 */
package com.jalvolio.ui.style;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

public class AbstractImage implements Serializable {

   public enum Type {
      NORMAL,
      BACKGROUND,
      BACKGROUND_HORIZONTAL,
      BACKGROUND_VERTICAL
   }
   
   private AnduinStyle _style;
   private String _name;
   private Type _type;
   /**
    * The offsets are passed on only for the BACKGROUND type; the horizontal and vertical kinds
    * take just the image.
    */
   private int _horizontalOffset;
   private int _verticalOffset;
   
   public AbstractImage(AnduinStyle style, String name, Type type, int horizontalOffset, int verticalOffset) {
      _style = style;
      _name = name;
      _type = type;
      _horizontalOffset = horizontalOffset;
      _verticalOffset = verticalOffset;
   }

   public Object get() {
      
      switch (_type) {
      case NORMAL:
         return getImage(_name);
         
      case BACKGROUND:
         return BackgroundImage.createBackgroundImage(getImage(_name), _horizontalOffset, _verticalOffset);
         
      case BACKGROUND_VERTICAL:
         return BackgroundImage.createVerticalBackgroundImage(getImage(_name));
         
      case BACKGROUND_HORIZONTAL:
         return BackgroundImage.createHorizontalBackgroundImage(getImage(_name));

      default:
         throw new RMRuntimeException();   
      }
   }
   
   /**
    * Unchecked cast: a result of another class throws ClassCastException, so callers must pick the
    * accessor that matches the type.
    */
   public BaseImage getImage() {
      return (BaseImage)get();
   }

   public BackgroundImage getBackgroundImage() {
      return (BackgroundImage)get();
   }
   
   private BaseImage getImage(String name) {
      return BaseImage.getImage(ResourcePath.getPath(_style), name);
   }

}
