package com.jalvolio.ui.file.listener;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.BaseUploadListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.AbstractFileMetadataTable;
import com.jalvolio.ui.file.AttachmentControl;
import com.jalvolio.ui.file.FileUploadInterruptedException;
import com.jalvolio.ui.file.FileUploadValidator;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import nextapp.echo2.app.filetransfer.UploadEvent;

import org.springframework.transaction.annotation.Transactional;

/**
 * The listener for a file upload.
 */
public class FileUploadListener implements BaseUploadListener {
   //////////////////////////////////////////////////////////////////////////////
   // Data members.
   //////////////////////////////////////////////////////////////////////////////
   /** Logger, shared with <code>AttachmentControl</code>. */
   private static Logger s_log = Logger.getLogger(AttachmentControl.class.getName());
   
   /** Temp upload directory. */
   private String _tmpDirectory = null;
   
   /** Directory to display in the file metadata table. */
   private String _displayDirectory;
   
   /** File metadata table. */
   private AbstractFileMetadataTable _table;
   
   /** File upload validator. */
   private FileUploadValidator _validator;
   
   /** Flag for suppressing the creation of the file metadata object */
   private boolean _suppressFileMetadata = false;

   //////////////////////////////////////////////////////////////////////////////
   // Constructors.
   //////////////////////////////////////////////////////////////////////////////
   /**
    * Creates a new <code>FileUploadListener</code>.
    */
   public FileUploadListener(
      String tmpDirectory, 
      String displayDirectory, 
      AbstractFileMetadataTable table) {
      this(tmpDirectory, displayDirectory, table, null);
   }
   
   /**
    * Creates a new <code>FileUploadListener</code>.
    */
   public FileUploadListener(String tmpDirectory,  String displayDirectory, 
                             AbstractFileMetadataTable table, 
                             FileUploadValidator validator) {
      _tmpDirectory = tmpDirectory;
      _displayDirectory = displayDirectory;
      _table = table;
      _validator = validator;
   }

   public void suppressFileMetadata(boolean suppressFileMetadata) {
      _suppressFileMetadata = suppressFileMetadata;
   }

   // IE is behaving odd, it is sending the file name with the path appended to the
   // end.  So ... strip it off if we are in IE.
   public static String getUploadFileName(UploadEvent event) {
     String fileName = event.getFileName();
     if ((RequestContext.getInstance() != null) && RequestContext.getInstance().isInternetExplorer()) {
       // The check uses "> 0" rather than ">= 0", so a separator in the first position is left in
       // place. For example, "C:\dir\a.txt" becomes "a.txt".
       if (fileName.lastIndexOf("\\") > 0) {
         fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
       }
       if (fileName.lastIndexOf("/") > 0) {
         fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
       }
     }
     return fileName;
   }
   //////////////////////////////////////////////////////////////////////////////
   // Implementation of BaseUploadListener interface methods.
   //////////////////////////////////////////////////////////////////////////////
   /**
    * Gets event raised when file is uploaded.
    *
    * @see com.jalvolio.ui.action.BaseUploadListener#fileUpload(nextapp.echo2.app.filetransfer.UploadEvent)
    */
   @Transactional(rollbackFor = { java.lang.Throwable.class })
   public void fileUpload(UploadEvent event) {
      InputStream inputStream = event.getInputStream();
      //remove spaces in file name
      String fileName = getUploadFileName(event).replaceAll(" ", "_");
      validateAndUploadFile(inputStream, _tmpDirectory, fileName);
   }

   /**
    * Creates and commits the metadata for the uploaded file and refreshes the
    * file metadata table.
    * @param file The uploaded file
    */
   private void createMetadata(File file) {
     FileMetadata metadata = FileMetadata.createMetadata(_displayDirectory, file);
     // A commit failure is only logged. The table is still refreshed and the upload still counts
     // as successful.
     try {
       metadata.commit();
     }
     catch (PersistenceException e) {
       s_log.error(e);
     }
     
     //  Force a refresh on the file metadata table so the newly uploaded file appears.
     if (_table != null) {
       _table.refresh();
     }
   }

   
   /**
    * Gets event raised when invalid file is uploaded.
    *
    * @see com.jalvolio.ui.action.BaseUploadListener#invalidFileUpload(nextapp.echo2.app.filetransfer.UploadEvent)
    */
   public void invalidFileUpload(UploadEvent event) {
     String fileName = getUploadFileName(event);
     s_log.warn("Invalid uploaded file: " + fileName);
   }
   
   /** 
    * This method will validate the input stream before uploading to the file system. 
    */
   protected boolean validateAndUploadFile(InputStream inputStream,
                                           String dir, String fileName) {
     try {
       //  Buffer the uploaded stream in memory.
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       try {
         StreamUtil.copy(inputStream, baos);
       } catch (RMException e2) {
         throw new ValidationException(e2);
       }
       ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(baos.toByteArray()); 
   
       //  Write the stream to a temp file before validating it; only the bare name is used.
       File tempFile = new File(new File(SystemProperties.TEMP_DIRECTORY, UUID.randomUUID().toString()),
                                new File(fileName).getName());
       tempFile.getParentFile().mkdirs();
       try {
         StreamUtil.copy(byteArrayIS, tempFile);
       } catch (RMException e1) {
         throw new ValidationException(e1);
       }
   
       //  Validate the upload.
       try {
         // A failure in the general file check deletes the temp file and shows the exception in an
         // ErrorDialog. A pre-upload validator failure instead lists each translated reason in a
         // message dialog.
         FileManager.validateFile(tempFile);
       } catch (ValidationException ve) {
         //  Delete the temp file before exiting upon a scenario of invalid upload.
         tempFile.delete();
         (new ErrorDialog(ve)).setVisible(true);
         return false;
       }
   
       boolean delayFileUpload = false;
       //  Validate the file before uploading.
       if (_validator != null) {
         try {
           _validator.preUploadValidate(dir, tempFile, this);
         } catch (ValidationException ve) {
           //  Delete the temp file before exiting upon a scenario of invalid upload.
           tempFile.delete();
           displayErrorDialog(ve);
           return false;
         } catch (FileUploadInterruptedException fuie) {
           delayFileUpload = true;
           s_log.warn("Delaying the upload of the file ", fuie);
         }
       }
       // An interrupted pre-upload validation still reports success, and the temp file is kept so
       // completeFileUpload can be called later with the same directory and file.
       return ((delayFileUpload == true) ? true : completeFileUpload(dir, tempFile));
     } catch (RMException mie) {
       s_log.error(mie.getMessage());
       // Checked failures from the copy steps are wrapped as validation errors and then rethrown
       // unchecked, which lets the transactional fileUpload roll back.
       throw new RMRuntimeException(mie);
     }
   }

   /**
    * This method will be called after pre-validation to finish the upload.
    */
   public boolean completeFileUpload(String dir, File tempFile)
      throws FileException {
      //  If all prior validations complete, upload the temp file to the true
      //  directory.
      //  - Assumption is that if we reach here, the file will be uploaded.
      String fileName = tempFile.getName();
      // The temp file is deleted only after the upload call returns. If the upload throws a
      // FileException, the temp file stays behind.
      FileManager.uploadFile(dir, tempFile);
      tempFile.delete();
    
      //  Only call the post upload file validation when all of the steps above succeed.
      if (_validator != null) {
        try {
          _validator.postUploadValidate(new File(FileManager.getJalvolioHome(), dir));
        } catch (ValidationException ve) {
          //  Delete the actual file before exiting upon a scenario of invalid upload.
          File tempDir = new File(FileManager.getJalvolioHome(), dir);
          if ((tempDir != null) && tempDir.exists()) {
            new File(tempDir, fileName).delete();
          }
          displayErrorDialog(ve);
          return false;
        }
      }
      
      if (s_log.isDebugEnabled()) {
        s_log.debug("File " + fileName + " uploaded to: " + _tmpDirectory);
      }
      
      if(!_suppressFileMetadata) {
         createMetadata(new File(new File(FileManager.getJalvolioHome(), dir), fileName));
      }
      return true;
   }

   /**
    * This method is used to pop up a information/error dialogue to the user.
    * @param e The validation exception
    */
   private void displayErrorDialog(ValidationException e) {
     List errorMessages = e.getReasons();
     StringBuffer errorMessageForDisplay = new StringBuffer();
      
     //  Loop through the list of errors and add it to the dialog
     for(Iterator j = errorMessages.iterator(); j.hasNext();) {
       Message warningMessage = (Message) j.next();
       errorMessageForDisplay.append(warningMessage.getTranslatedText()).append("\n");
     } 
     (new MessageDialog(Message.ERROR, errorMessageForDisplay.toString(), Buttons.OK)).setVisible(true);
   }
}
