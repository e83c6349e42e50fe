/*
 * Image border whose eight edge and corner fills can each be given as an AbstractImage, stored per
 * position by setFillImage and resolved to fill images when read. Until the top-left image is set,
 * reads use the inherited border fills, so the images take effect as a whole set.
 */
package com.jalvolio.ui.style;

import com.jalvolio.exception.RMRuntimeException;

import nextapp.echo2.app.FillImage;
import nextapp.echo2.app.FillImageBorder;

public class RMFillImageBorder extends FillImageBorder {

   private AbstractImage _topLeft;
   private AbstractImage _top;
   private AbstractImage _topRight;
   private AbstractImage _left;
   private AbstractImage _right; 
   private AbstractImage _bottomLeft;  
   private AbstractImage _bottom;  
   private AbstractImage _bottomRight;
   
   /**
    * Position is one of the eight constants inherited from FillImageBorder; any other value throws
    * RMRuntimeException and leaves every field unchanged.
    */
   public void setFillImage(int position, AbstractImage img) {
      switch (position) {
      case TOP_LEFT:
        _topLeft = img;
        break;
     case TOP:
        _top = img;
        break;
     case TOP_RIGHT:
        _topRight = img;
        break;
     case LEFT:
        _left = img;
        break;
     case RIGHT:
        _right = img;
        break;
     case BOTTOM_LEFT:
        _bottomLeft = img;
        break;
     case BOTTOM:
        _bottom = img;
        break;
     case BOTTOM_RIGHT:
        _bottomRight = img;
        break;
     default:
        throw new RMRuntimeException();
      }
   }
   
   @Override
   public FillImage getFillImage(int position) {
     
      // The top-left field alone decides the source: once it is set, every position reads its own
      // field, so all eight must be set before reading.
      if (_topLeft == null) {
         return super.getFillImage(position);
      }

     switch (position) {
     case TOP_LEFT:
        return _topLeft.getBackgroundImage();
     case TOP:
        return _top.getBackgroundImage();
     case TOP_RIGHT:
        return _topRight.getBackgroundImage();
     case LEFT:
        return _left.getBackgroundImage();
     case RIGHT:
        return _right.getBackgroundImage();
     case BOTTOM_LEFT:
        return _bottomLeft.getBackgroundImage();
     case BOTTOM:
        return _bottom.getBackgroundImage();
     case BOTTOM_RIGHT:
        return _bottomRight.getBackgroundImage();
     default:
        throw new RMRuntimeException();
     }
     
   }  
}
