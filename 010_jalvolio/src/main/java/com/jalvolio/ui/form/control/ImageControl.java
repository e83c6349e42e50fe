/*
 * Shows a persisted object's image attachments as a column of clickable icons, and each click
 * opens a 400 by 400 dialog with that image. setObject rebuilds the column on every call and
 * counts the icons in _numImages. When it adds none, it shows the default image, or else a label
 * carrying the no-images text. In CONFIGURATION mode one sample image replaces the content. The
 * control holds no value and no width.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.JobServerImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import java.io.File;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Shows the image attachments of an object.
 */
public class ImageControl extends FormControl
{

   private static final Logger s_log = Logger.getLogger(ImageControl.class.getName());
   
   /**
    * A value of 0 or less means no limit; a positive value stops the attachment loop once that
    * many icons are added.
    */
   private int _maxImagesToDisplay = -1;
   private BaseImage _defaultImage = null;
   private Column _col;
   private int _numImages = 0;
   /**
    * Pixel height given to each attachment icon, and 0 or less leaves it unset; it also sizes the
    * cell of the no-images label. The shorter constructors pass 150.
    */
   private int _initImageHeight;
   private String _noImagesText;
   private int _defaultImageHeight = 64;
   
   public ImageControl()
   {
      // No object, no limit and no default image, with icons 150 pixels high.
      this(null, -1, null, 150);
   }
   
   public ImageControl(int maxImagesToDisplay)
   {
      this(null, maxImagesToDisplay, null, 150);
   }
   
   public ImageControl(Persistent object, int maxImagesToDisplay, BaseImage defaultImage, int initImageHeight)
   {
      super(ControlType.IMAGE, new Column(), null, false);
      _maxImagesToDisplay = maxImagesToDisplay;
      _defaultImage = defaultImage;
      _col = (Column)getControl();
      _initImageHeight = initImageHeight;
      
      // This calls the superclass because this class's setMode reacts only to CONFIGURATION.
      super.setMode(FormMode.EDIT);
      
      // setObject dereferences the object, so the column stays empty until an object is given.
      if (object != null)
         setObject(object);
   }
   
   @Override
   public void setMode(FormMode mode)
   {
      if (mode == FormMode.CONFIGURATION)
      {
         // show a sample image
         _col.removeAll();
         // The sample counts as one image, so getNumImages reports 1 in configuration mode.
         _numImages = 1;
         _col.add(new Icon(BaseImage.getImage(ResourcePath.IMAGE, "sample"), 201, 131));
      }
      // if EDIT mode, don't do anything (image was already set via setObject)
   }
   
   @Override
   protected Object getControlValue()
   {
      return null;
   }

   @Override
   public Extent getWidth()
   {
      // don't care
      return null;
   }

   @Override
   protected void setControlValue(Object obj)
   {
      // image controls don't take values
   }

   @Override
   public void setWidth(Extent width)
   {
      // no op
   }
   
   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);
      // Clearing both the column and the count stops repeated calls from stacking icons.
      _col.removeAll();
      _numImages = 0;
      
      // An unsaved object returns before the fallback, so the column stays fully empty, with no
      // default image and no label.
      if (!object.isSaved())
         return; 
      
      // add in content from attachments
      try
      {
         for (String fileName : object.getAttachmentFileNames())
         {
            // The text after the last dot is the suffix: "photo.JPG" matches without regard to
            // case, "scan.png.zip" is skipped, and a name with no dot is skipped.
            int index = fileName.lastIndexOf(".");
            if (index != -1)
            {
               String suffix = fileName.substring(index+1);
               if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg") || 
                   suffix.equalsIgnoreCase("jpeg") || suffix.equalsIgnoreCase("gif"))
               {
                  // The path is kept final so the click listener below can reopen the same file.
                  final String directory = AttachmentUtil.getActualAttachmentDirectory(object);
                  final String path = directory + File.separator + fileName;
                  Extent width = null;
                  Extent height = null;
                  if (_initImageHeight > 0)
                     height = new Extent(_initImageHeight);
                  final Icon icon = new Icon(new JobServerImage(path), new Message(fileName), width, height);
                  icon.setMouseCursor(3);

                  icon.addActionListener(new BaseActionListener()
                  {
                     @Override
                     public void actionPerformed(ActionEvent event)
                     {
                        // The dialog's icon gets null width and height, so it is not held to the
                        // column's icon height.
                        BaseDialog dialog = new BaseDialog(Message.IMAGE_VIEWER, 400, 400, false, Buttons.CLOSE);
                        dialog.setContent(new Icon(new JobServerImage(path), new Message(fileName), null, null));
                        dialog.setVisible(true);
                     }
                  });
                  ColumnLayoutData cld = new ColumnLayoutData();
                  cld.setAlignment(BaseAlignment.CENTERED);
                  icon.setLayoutData(cld);
                  
                  _col.add(icon);
                  _numImages++;
                  // With a maximum of 2, the loop breaks right after the second image is added;
                  // files that are not images never count.
                  if (_maxImagesToDisplay > 0 && _numImages >= _maxImagesToDisplay)
                     break;
               }
            }
         }
      }
      catch (Exception e)
      {
         // Any failure ends the loop but keeps the icons already added; the fallback below still
         // runs when none were added.
         s_log.error(e);
      }
      
      if (_numImages == 0)
      {
         if (_defaultImage != null)
         {
            Extent width = null;
            Extent height = new Extent(_defaultImageHeight);
            Icon icon = new Icon(_defaultImage, null, width, height);
            _col.add(icon);
         }
         else
         {
            Message noImagesText = new Message(_noImagesText);
            BaseLabel label = new BaseLabel(noImagesText);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setHeight(new Extent(_initImageHeight));
            cld.setAlignment(BaseAlignment.CENTERED);
            // The top inset is half the height minus 20, floored at 0: a height of 150 gives 55,
            // and a height of 30 gives 0.
            cld.setInsets(new Insets(0, Math.max((_initImageHeight/2)-20,0), 0, 0)); // hack to move label to center of column
            label.setLayoutData(cld);
            
            _col.add(label);
         }
      }
   }
   
   /**
    * Counts only the attachment icons from the last setObject (or the one sample); the default
    * image and the label are not counted.
    */
   public int getNumImages()
   {
      return _numImages;
   }

   /**
    * Allows custom text that shows up when there aren't any images to the 
    * control (eg.. 'Drag images here', 'No images found', etc)
    * @param noImagesText
    */
   public void setNoImagesText(String noImagesText)
   {
      _noImagesText = noImagesText;
      // Only a column holding just the placeholder label is updated now; in any other case the
      // text takes effect on the next setObject that finds no images.
      if (_col.getComponentCount() == 1 && _col.getComponent(0) instanceof BaseLabel)
      {
         ((BaseLabel)_col.getComponent(0)).setText(noImagesText);
      }
   }

   @Override
   public void validate()
   {
      // bit of a hack here... if there is no layout data and our parent is a layout manager,
      // set it at these defaults
      if (getLayoutData() == null && getParent() instanceof Grid)
      {
         // These defaults apply only when no layout data is set and the parent is a Grid: north
         // alignment with an inset of 10.
         GridLayoutData gld = new GridLayoutData();
         gld.setAlignment(BaseAlignment.NORTH);
         gld.setInsets(new Insets(0,0,10,0));
         setLayoutData(gld);
      }
      super.validate();
   }
   
}
