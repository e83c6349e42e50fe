/*
 * Provides a download action for an error file whose label and icon are chosen from the file's
 * extension at construction: Excel, CSV or text. When fired, it opens the file and queues a
 * download with a content type guessed from the file name. If the file cannot be opened, an error
 * dialog is shown instead.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.DefaultFileControl;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLConnection;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An action to download an error file as Excel, CSV or text.
 */
public class DownloadErrorsAction extends AbstractAction
{
   private File _file;

   private static final Logger s_log = Logger.getLogger(DefaultFileControl.class.getName());

   /**
    * Create an instance of this object.
    *
    * @param file
    */
   public DownloadErrorsAction(File file)
   {
      // Text and description use the same message. Both helpers test extensions in the same order,
      // so .xls or .xlsx pairs the Excel message with the "xls" icon, .csv pairs with "csv" and
      // .txt with "text". The checks are case-sensitive, so "ERRORS.CSV" falls through to
      // Message.NONE.
      super(getFileTypeAsMessage(file), getFileTypeAsMessage(file), BaseImage.getImage(ResourcePath.IMAGE_ICON, getFileType(file)));
      _file = file;
   }

   /**
    * Perform and action
    *
    * @param event
    */
   @Override
   public void actionPerformed(ActionEvent event)
   {
      InputStream is = null;
      String fileName = _file.getName();
      try
      {
         is = new FileInputStream(_file);

         if (s_log.isDebugEnabled())
         {
            s_log.debug ("Download files: " + fileName);
         }
      }
      catch (FileNotFoundException e)
      {
         // When the file is missing, the error is logged and shown in a dialog, and the method
         // returns without queuing anything.
         s_log.error(e.getMessage(), e);
         new ErrorDialog(e).setVisible(true);
         return;
      }

      // The content type comes from the file name alone. A name the lookup does not recognise
      // yields null, which is replaced by the generic binary type.
      String contentType = URLConnection.guessContentTypeFromName(fileName);
      if (contentType == null)
         contentType = "application/octet-stream";
      // The opened stream is handed to the command, and the size is passed as 0 rather than the
      // file length.
      Application.getInstance().enqueueCommand(new DownloadFileCommand(is, contentType, fileName, 0L));
   }

   /**
    * Identify the file type and return an icon for that type.
    * @return the icon for the action.
    */
   private static String getFileType(File file)
   {
      if (file != null)
      {
         if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx"))
         {
            return "xls";
         }
         else if (file.getName().endsWith(".csv"))
         {
            return "csv";
         }
         else if (file.getName().endsWith(".txt"))
         {
            return "text";
         }
      }

      // A null file or any other extension gets no type-specific icon name.
      return "";
   }

   /**
    * identify the file type and return a translatable element
    * @return the text for the action.
    */
   private static Message getFileTypeAsMessage(File file)
   {
      if (file != null)
      {
         if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx"))
         {
            return Message.DOWNLOAD_TO_EXCEL;
         }
         else if (file.getName().endsWith(".csv"))
         {
            return Message.DOWNLOAD_TO_CSV;
         }
         else if (file.getName().endsWith(".txt"))
         {
            return MessageAdministration.DOWNLOAD_TO_TEXT;
         }
      }

      // A null file or any other extension is labelled Message.NONE.
      return Message.NONE;
   }
}
