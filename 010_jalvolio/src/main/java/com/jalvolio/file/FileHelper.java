package com.jalvolio.file;

import com.jalvolio.exception.FileAlreadyExistException;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;

import java.io.File;

public class FileHelper {

    private FileHelper() {}

    /**
     * Attaches the specified desktop file to the business object.
     * 
     * @param file The file to upload to the business object
     * @param object The object upload the file to
     * @param promptBeforeReplace If true, asks the user if the attachment should be replaced
     * @param exceptionIfExists If true, an exception is thrown if there is already a file with the same name
     * @throws FileAlreadyExistException If a file already exists and exceptionIfExists=true
     * @throws FileException If something goes wrong when uploading the file
     */
    
    @SuppressWarnings("serial")
    public static void attachFile(final File file, final Persistent object, boolean promptBeforeReplace, boolean exceptionIfExists) throws FileAlreadyExistException, FileException {
        String fileName = file.getName();
        File attachmentFile = null;
        try {
            attachmentFile = FileManager.getFile(AttachmentUtil.getActualAttachmentDirectory(object), fileName);
        } catch (RMException e) {
            throw new FileException(e);
        }
        // exceptionIfExists is checked before promptBeforeReplace, so with both set the exception
        // wins.
        if (attachmentFile.exists()) {
            if (exceptionIfExists) {
                //If the file with the same name exists, throw an exception
                throw new FileAlreadyExistException(MessageAdministration.FILE_ALREADY_EXISTS);
            }
            if (promptBeforeReplace) {
                //Display the confirmation dialog
                MessageDialog dialog = new MessageDialog(Message.WARNING, Message.A_FILE_WITH_NAME_ALREADY_EXISTS_OBJECTS.args(fileName), Buttons.YES_NO);
                // The dialog does not block; the replacement happens later in the listener, so
                // this method returns before anything is attached and errors show in a dialog
                // instead of being thrown.
                dialog.addListener(new DialogListener() {
                    @Override
                    public void dialogClosed(BaseDialog d) {
                        if (!d.isCanceled()) {
                            // If the user wants to replace the file, attach the file
                            try {
                                FileManager.attachFile(file, object);
                            } catch (FileException e) {
                                new ErrorDialog(e).setVisible(true);
                            }
                        }
                    }
                });
                dialog.setVisible(true);
                return;
            }
        }
        //Attach the file, replacing any existing one
        FileManager.attachFile(file, object);
    }

}
