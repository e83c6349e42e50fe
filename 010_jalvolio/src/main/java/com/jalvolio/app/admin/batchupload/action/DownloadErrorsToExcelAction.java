/*
 * Offers an action that, when fired, loads the error file given at construction as an Excel
 * workbook. It then queues a download of the workbook's content under the file's own name with an
 * Excel MIME type.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An action to download an error file as excel.
 */
public class DownloadErrorsToExcelAction extends AbstractAction
{
   private File _file;

   /**
    * Create an instance of this object.
    * @param file
    */
   public DownloadErrorsToExcelAction(File file)
   {
      super(Message.DOWNLOAD_TO_EXCEL.append("..."), Message.DOWNLOAD_TO_EXCEL, BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"));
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
      ExcelWorkbook errorsWorkbook;
      try
      {
         // A read failure is rethrown unchecked as RMRuntimeException, so no download is queued.
         errorsWorkbook = new ExcelWorkbook(new FileInputStream(_file));
      }
      catch (IOException e)
      {
         throw new RMRuntimeException(e);
      }
      // The workbook is re-serialized through ExcelWorkbook rather than streamed raw, and the size
      // passed to DownloadFileCommand is the exact length of the resulting bytes.
      byte[] bytes = errorsWorkbook.getContent();
      int size = bytes.length;
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      Application.getInstance().enqueueCommand(new DownloadFileCommand(is, "application/msexcel", _file.getName(), size));
   }
}
