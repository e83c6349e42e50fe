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
import java.util.List;
import java.util.UUID;

import nextapp.echo2.app.filetransfer.UploadEvent;

import org.springframework.transaction.annotation.Transactional;

/**
 * This generic file upload listener implements the Echo2 callback listener {@link nextapp.echo2.app.filetransfer.UploadListener} 
 * to place uploaded files in the tmp directory located under the file repository. It also creates the file metadata
 * based on the _displayDirectory.
 * 
 */
public class FileUploadListener implements BaseUploadListener 
{
	private static Logger s_log = Logger.getLogger(AttachmentControl.class.getName());
    private String _tmpDirectory = null;	// tmp directory located under external file repository
    private String _displayDirectory;	// file path which does not reference to the repository root directory 
    private AbstractFileMetadataTable _table;
    private FileUploadValidator _validator;
    private boolean _suppressFileMetadata = false;
    
    /**
     * Constructor for this listener.
     *
     * @param directory The target directory for uploads.
     * @param table The {@link com.jalvolio.ui.file.AbstractFileMetadataTable} to refresh after completing an upload.
     */
    public FileUploadListener(String directory, String displayDir, AbstractFileMetadataTable table) 
    {
    	this(directory, displayDir, table, null);
    }

    /**
     * Constructor for this listener that provides for file specific validation.
     *
     * @param directory The target directory for uploads.
     * @param table The {@link com.jalvolio.ui.file.AbstractFileMetadataTable} to refresh after completing an upload.
     * @param validator A {@link com.jalvolio.ui.file.FileUploadValidator} implementation that gets executed before
     * and after the file is moved to the specified directory.
     */
    public FileUploadListener(String directory, String displayDir, AbstractFileMetadataTable table, FileUploadValidator validator)
    {
    	super();
    	_tmpDirectory = directory;
    	_displayDirectory = displayDir;
    	_table = table;
    	_validator = validator;
    }
    
    /**
     * Indicates whether to create the file metadata after uploading the file.  Some subclass may not be interested in 
     * creating file metdata.
     * @param suppressFileMetadata
     */
    public void suppressFileMetadata(boolean suppressFileMetadata)
    {
    	_suppressFileMetadata = suppressFileMetadata;
    }
    
	/*
     * @see nextapp.echo2.app.filetransfer.UploadListener#fileUpload(nextapp.echo2.app.filetransfer.UploadEvent)
     */
	@Transactional(rollbackFor=Throwable.class)
	public void fileUpload(UploadEvent uploadEvent)
	{		
		InputStream inputStream = uploadEvent.getInputStream();
		String fileName = uploadEvent.getFileName();
		
		// Only for Internet Explorer, the client path is cut to its last segment. A separator at
		// index 0 is not stripped here; validateAndUploadFile strips again for every browser.
		if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer())
		{	
			if (fileName.lastIndexOf("\\") > 0)
			{
				fileName = fileName.substring(fileName.lastIndexOf("\\")+1);
			}
			
			if (fileName.lastIndexOf("/") > 0)
			{
				fileName = fileName.substring(fileName.lastIndexOf("/")+1);
			}
		}

		//Handle the file name with space and processed it by replace with "_"
		fileName = fileName.replaceAll(" ", "_"); 
        String dir = _tmpDirectory;	
		
        validateAndUploadFile(inputStream, dir, fileName);
	}
	
    /**
     * Creates the metadata for the uploaded file.
     *
     * @param file The uploaded file.
     */
    private void createMetadata(File file) 
    {
        FileMetadata metadata = FileMetadata.createMetadata(_displayDirectory, file);
        try 
        {
            // A commit failure is only logged, and the table is still refreshed.
            metadata.commit();
        } 
        catch (PersistenceException pe) 
        {
            s_log.error(pe);
        }
        if (_table != null) 
        {
        	_table.refresh();
        }
    }
    
    /*
     * @see nextapp.echo2.app.filetransfer.UploadListener#invalidFileUpload(nextapp.echo2.app.filetransfer.UploadEvent)
     */
    public void invalidFileUpload(UploadEvent uploadEvent) 
    {
        String fileName = uploadEvent.getFileName();
        // An invalid upload is only logged; the user sees no dialog.
        s_log.warn("Invalid uploaded file: " + fileName);
    }
    
    /**
     * Validates then uploads the file to the specified directory.
     * @param inputStream
     * @param dir
     * @param fileName
     * @return true if there is no error and a file is uploaded.
     */
    protected boolean validateAndUploadFile(InputStream inputStream, String dir,
			String fileName) {
		boolean fileUploaded = false;
		try
        {
        	// The whole upload is held in memory and the source stream is read exactly once. Every
        	// later step reads the byte copy.
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	try
			{
        		StreamUtil.copy(inputStream, baos);
			}
			catch (RMException e2)
			{			
				throw new ValidationException(e2);
			}	// Don't read the stream again, which would result in some bytes of the source stream lost in the destination stream
        	ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(baos.toByteArray());

			if (fileName != null) 
			{
				// strip off "\" and "/"
				s_log.debug("Upload File Name before filepath is stripped:: "
						+ fileName);
				// handle "/" regardless of the platform file separator
				int indexOfSlash = fileName.lastIndexOf("/");
				if (indexOfSlash != -1) 
				{
					fileName = fileName.substring(indexOfSlash + 1);
				}
	
				// In IE file name will come with file path, need to handle "\"
				int lastIndexOfSlash = fileName.lastIndexOf("\\");
				if (lastIndexOfSlash != -1) 
				{
	
					s_log.debug("Upload File Name containing '\\' " + fileName);
					fileName = fileName.substring(lastIndexOfSlash + 1);
				}
				s_log.debug("Upload File Name after filepath is stripped:: "	+ fileName);
				// After stripping, "." or ".." would name the temp directory or its parent. Such
				// names are refused with false, and nothing is written.
				if (".".equals(fileName) || "..".equals(fileName))
				{
					s_log.warn("Invalid uploaded file: " + fileName);
					return fileUploaded;
				}
			}

			// The file is written first under its bare name to its own folder in the system temp
			// directory, not to dir. It moves to dir only in completeFileUpload.
			File tempFile = new File(new File(SystemProperties.TEMP_DIRECTORY, UUID.randomUUID().toString()), fileName);
			tempFile.getParentFile().mkdirs();
        	try
			{
        		StreamUtil.copy(byteArrayIS, tempFile);
			}
			catch (RMException e1)
			{			
				throw new ValidationException(e1);
			}

        	try
			{
				// If general validation fails, the temp copy is removed and an error dialog is
				// shown. The method returns false instead of throwing.
				FileManager.validateFile(tempFile);
			}
			catch (ValidationException ve)
			{
				tempFile.delete();
				new ErrorDialog(ve).setVisible(true);
				return fileUploaded;
			}

			boolean delay = false;
			if (_validator != null)
			{
				try
				{
					// The validator can defer the upload by throwing
					// FileUploadInterruptedException. In that case the temp file is kept,
					// completeFileUpload is not called here, and the method still returns true.
					_validator.preUploadValidate(dir, tempFile, this);
				}
				catch (ValidationException e1)
				{
					tempFile.delete();
					displayErrorDialog(e1);
					return fileUploaded;					
				}
				catch (FileUploadInterruptedException e)
				{
					delay = true;
					s_log.warn("Delaying the upload of the file ", e);
				}
			}

			if (!delay)
			{
				fileUploaded = completeFileUpload(dir, tempFile);
			}
			else
			{
				fileUploaded = true;
			} 
        } 
        catch (RMException re) 
        {
        	// Checked failures from copying or uploading are logged and rethrown unchecked, which
        	// rolls back the transaction.
        	s_log.error(re.getMessage());
            throw new RMRuntimeException(re);
        }
        return fileUploaded;
	}

    /**
     * Uploads the validated file to the specified directory.
     * @param dir
     * @param tempFile
     * @return true if the file is successfully uploaded.
     * @throws FileException
     */
	public boolean completeFileUpload(String dir, final File tempFile)
		throws FileException {
		boolean fileUploaded = false;
		String fileName = tempFile.getName();
		FileManager.uploadFile(dir, tempFile);
		tempFile.delete();
		if (_validator != null)
		{
			try
			{
				// Post-validation checks the whole target directory under the home directory. On
				// failure, only this upload is deleted from it.
				_validator.postUploadValidate(new File(FileManager.getJalvolioHome(), dir));				
			}	catch (ValidationException e1)
			{
				File tmpUploadprojectDir = new File(FileManager.getJalvolioHome(), dir);
				if (tmpUploadprojectDir != null && tmpUploadprojectDir.exists()) {
					new File(tmpUploadprojectDir, fileName).delete();
				}
				displayErrorDialog(e1);
				return fileUploaded;
			}
		}
		
		if (s_log.isDebugEnabled()) {
			s_log.debug("File " + fileName + " uploaded to: " + _tmpDirectory);
		}
		
		// When suppressed, both the metadata record and the table refresh are skipped.
		if ( !_suppressFileMetadata ) 
		{
			createMetadata(new File(new File(FileManager.getJalvolioHome(), dir), fileName));
		}
		fileUploaded = true;
		return fileUploaded;
	}
	
    /**
     * Displays an error dialog.
     * @param e1
     */
	private void displayErrorDialog(ValidationException e1) {
		// Each reason becomes its own line in a single OK dialog.
		List<Message> errorMessages = e1.getReasons();
		StringBuffer errorMessageForDisplay = new StringBuffer();
		for (Message warningMessage : errorMessages) {
			errorMessageForDisplay.append(warningMessage.getTranslatedText()).append("\n");
		}
		new MessageDialog(Message.ERROR, errorMessageForDisplay.toString(), Buttons.OK ).setVisible(true);
	}

}
