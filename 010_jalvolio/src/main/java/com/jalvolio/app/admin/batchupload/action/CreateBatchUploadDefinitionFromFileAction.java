package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.excel.ExcelIterator;
import com.jalvolio.file.excel.XLSXIterator;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An {@link com.jalvolio.ui.action.Action} for launching the wizard to create a {@link
 * com.jalvolio.model.BatchUploadDefinition} from a file.
 * 
 */
public class CreateBatchUploadDefinitionFromFileAction extends DataAction
{
   public BaseButton _importDefinition;

   public CreateBatchUploadDefinitionFromFileAction()
   {
      // An empty argument gives the short toolbar label; the description names the batch upload
      // definition.
      super(BatchUploadDefinition.DEFINITION, Message.CREATE_DEFINITION.args("").append("..."), Message.CREATE_DEFINITION.args(Message.BATCH_UPLOAD_DEFINITION),
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"), true, false);
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      ImportBatchUploadDefinitionForm form = ComponentFactory.getInstance().createImportBatchUploadDefinitionForm();
      // Data actions are removed so the import form offers only the dialog's OK and Cancel.
      form.removeAllDataActions();
      ImportDefinitionDialog formDialog = new ImportDefinitionDialog(form);
      formDialog.setVisible(true);
   }

   @Override
   public void resetState()
   {
      setEnabled(true);
   }

   private class ImportDefinitionDialog extends FormDialog
   {
      BatchUploadDefinition _uploadDefinition = null;

      FileRow _headerRow = null;

      public ImportDefinitionDialog(BaseForm form)
      {
         super(form, Buttons.OK_CANCEL, true);
      }

      /**
       * Check if the user input on the import definition dialog is valid
       */
      private boolean validateControls()
      {
         // Returns false after showing all validation reasons joined by newlines in one dialog.
         try
         {
            getForm().validateControls();
            return true;
         }
         catch (ValidationException e)
         {
            StringBuffer text = new StringBuffer("");
            for (Message reason : e.getReasons())
            {
               if (text.length() > 0)
               {
                  text.append("\n");
               }
               text.append(reason);
            }

            new MessageDialog(Message.ERROR, new Message(text.toString()), Buttons.OK).setVisible(true);
            return false;
         }
      }

      /**
       * Invoke actions taken when the OK button is pressed.  Do some error handling if things go horribly wrong and don't really
       * close the dialog unless a graceful exit has occurred.
       */
      @Override
      public void doOK()
      {
         // The dialog closes only after a successful import; on an RMException the error is shown
         // and the dialog stays open.
         if (validateControls())
         {
            try
            {
               importBatchUploadDefinition();
            }
            catch (RMException e)
            {
               new ErrorDialog(e).setVisible(true);
               return;
            }
            close();
         }
      }

      private void importBatchUploadDefinition() throws RMException
      {
         // Create the BatchUploadDefinition object instance.  The processor will populate this object before deferring to another form to populate a few additonal fields.
         _uploadDefinition = BatchUploadDefinition.DEFINITION.newInstance();

         // The attachments directory is resolved for the new, unsaved definition, where the
         // uploaded file is expected.
         if (validateExcelFile(getForm().getAttachmentsDirectory(_uploadDefinition)))
         {
            // Columns are built from the header row read during validateExcelFile, so this order
            // must be kept.
            createColumnDefinitionsFromFile();

            _uploadDefinition.setObjectClassName( ((ImportBatchUploadDefinitionForm) getForm()).getObjectClassNameCtrl().getValue().toString());

            // A processor with its own form, such as the Reference one, supplies the edit form and
            // definition type; otherwise the generic insert/update processor and the default form
            // are used.
            BatchProcessor batchProcessor = _uploadDefinition.getBatchProcessor();
            BaseForm form = null;
            if (batchProcessor != null)
            {
                form = batchProcessor.createUploadDefinitionForm();
                _uploadDefinition.setDefinitionType(batchProcessor.getClass().getName());
            }
            else
            {
               _uploadDefinition.setDefinitionType(GenericInsertUpdateBatchProcessor.class.getName());
               form = BatchUploadDefinition.DEFINITION.createDefaultForm();
            }

            // The class name came from the import form and stays fixed for the definition being
            // edited.
            form.getControl(BatchUploadDefinition.OBJECT_CLASS_NAME).setEditable(false);
            form.setObject(_uploadDefinition);
            form.setMode(FormMode.EDIT);
            FormDialog dialog = new FormDialog(form, Buttons.NONE, false);
            dialog.setVisible(true);
            // The close handler closes both the form and the dialog on save, cancel or delete.
            form.setCloseHandler(new PopupFormListener(form, dialog));
         }
      }

      /**
       * Make sure that the file has been uploaded and that it is an Excel file with a header row.
       *
       * @return true if the upload is an Excel file
       */
      private boolean validateExcelFile(String attachmentDir)
      {
         File file = null;
         FileIterator iterator = null;
         try
         {
            String fileName = "";

            // Exactly one attachment is accepted; zero or several files give a message and no
            // import.
            if (FileManager.getDirectoryListing(attachmentDir).size() == 0)
            {
               new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_FILE, Buttons.OK).setVisible(true);
               return false;
            }

            if (FileManager.getDirectoryListing(attachmentDir).size() > 1)
            {
               new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_ONLY_ONE_FILE, Buttons.OK).setVisible(true);
               return false;
            }

            for (FileInfo fileInfo : FileManager.getDirectoryListing(attachmentDir))
            {
               // The extension test ignores case, so ".XLSX" is also accepted.
               if (!fileInfo.getName().toLowerCase().endsWith(".xls") && !fileInfo.getName().toLowerCase().endsWith(".xlsx"))
               {
                  new MessageDialog(Message.ERROR, MessageAdministration.INVALID_FILE_FORMAT_UPLOADED_ONLY_EXCEL_FILES_ARE_SUPPORTED, Buttons.OK).setVisible(true);
                  return false;
               }
               else
               {
                  fileName = fileInfo.getName();
               }
            }

            // The upload is copied to the temp directory under its own name, so a file of that
            // name already there is replaced.
            file = new File(System.getProperty("java.io.tmpdir"), fileName);
            StreamUtil.copy(FileManager.getInputStream(attachmentDir, fileName), file);

            _headerRow = null;

            // The extension picks the reader, ".xlsx" for XLSX and anything else that passed the
            // check for the older format.
            if (fileName.toLowerCase().endsWith(".xlsx"))
            {
                iterator = new XLSXIterator(file, false);
            }
            else
            {
                iterator = new ExcelIterator(file, false);
            }

            if (iterator.hasNext())
            {
               _headerRow = iterator.next();
            }

            // The first row must exist and have at least one column; this exception is caught
            // below and shown like any other failure.
            if (_headerRow == null || _headerRow.getColumnCount() == 0)
            {
               throw new Exception("File does not have a valid header row");
            }

            return true;
         }
         catch (Exception e)
         {
            Message message;
            // The file name appears in the message only if the temp file was already created.
            if (file == null)
               message = Message.BLANK;
            else
               message = Message.INVALID_FILE_NAME_UPLOADED.args(file.getName());

            new MessageDialog(Message.ERROR, message.append(Message.ERROR_IS_OBJECT_PLEASE_SEE_LOG_FOR_FURTHER_DETAILS.args(e.getMessage())), Buttons.OK).setVisible(true);
         }
         finally
         {
            // The iterator is closed on every path, including the early returns.
            if (iterator != null)
            {
               iterator.close();
            }
         }

         return false;
      }

      private void createColumnDefinitionsFromFile()
      {
         // Put all column definitions in a Set so that we can make sure we don't create duplicates
         Set<BatchUploadColumnDefinition> columnDefinitions = new LinkedHashSet<>();
         // Some spread sheets will have a collection represented my a name which is followed by a decimal mark then an integer (i.e. Foo.0, Foo.1, Foo.2).
         // Put each collection name in this list the first time it is encountered so the subsequent fields that reference the same collection won't be added.
         ArrayList<String> collectionAttributes = new ArrayList<>();

         if (_headerRow != null)
         {
            for (int i = 0; i < _headerRow.getColumnCount(); i++)
            {
               String key = (String) _headerRow.getValue(i);
               if (key != null)
               {
                  // A header such as "Foo.2" becomes one column "Foo" for the whole collection;
                  // "Foo.bar" stays as is, and a leading dot (index 0) is never split.
                  if (key.lastIndexOf(".") > 0)
                  {
                     String actualKey = key.substring(0, key.lastIndexOf("."));
                     String index = key.substring(key.lastIndexOf(".") + 1, key.length());
                     try
                     {
                        // Only checks that the suffix is an integer; the value itself is ignored.
                        Integer.parseInt(index);
                        if (!collectionAttributes.contains(actualKey))
                        {
                           collectionAttributes.add(actualKey); // add key to list so there are no more collectors for this collection.
                           columnDefinitions.add(createColumnDefinition(actualKey));
                        }
                     }
                     catch (NumberFormatException nfe)
                     {
                        // no, this is a weird value and not a collection
                        columnDefinitions.add(createColumnDefinition(key));
                     }
                  }
                  else
                  {
                     // Null headers are skipped; other names each become an ignored column in
                     // header order.
                     columnDefinitions.add(createColumnDefinition(key));
                  }
               }
            }
         }

         // The LinkedHashSet keeps header order.
         _uploadDefinition.setColumnDefinitions(columnDefinitions);
      }

      /**
       * Create an ignored column definition labelled with the given key and no attribute.
       */
      private BatchUploadColumnDefinition createColumnDefinition(String key)
      {
         BatchUploadColumnDefinition columnDefinition = BatchUploadColumnDefinition.DEFINITION.newInstance();
         columnDefinition.setColumnLabel(key);
         // Every column starts as "ignore" with no attribute; the follow-up form maps them.
         columnDefinition.setColumnUsage("ignore");
         columnDefinition.setAttributeName(null);
         return columnDefinition;
      }
   }

   /**
    * Form Close Handler
    */
   private static class PopupFormListener implements FormCloseHandler
   {
      private BaseForm _form;
      private FormDialog _dialog;

      /**
       *
       * @param form
       * @param dialog
       */
      private PopupFormListener(BaseForm form, FormDialog dialog)
      {
         _form = form;
         _dialog = dialog;
      }

      @Override
      public void closeFormAfterCancel(BaseForm form)
      {
         _dialog.close();
         _form.close();
      }

      @Override
      public void closeFormAfterSave(BaseForm form)
      {
         _dialog.close();
         _form.close();
      }

      @Override
      public void closeFormAfterDelete(BaseForm form)
      {
         _dialog.close();
         _form.close();
      }
   }

   @Override
   public boolean isAllowed()
   {
      if (Application.getInstance().getApplicationAccountId() == null)
      {
         return false;
      }
      else
      {
         return super.isAllowed();
      }
   }
}
