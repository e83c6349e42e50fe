package com.jalvolio.app.branding.validation;

import com.jalvolio.app.branding.LoginBrandingForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileUploadInterruptedException;
import com.jalvolio.ui.file.FileUploadValidator;
import com.jalvolio.ui.file.listener.FileUploadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * This class is responsible for validating branding package. It will perform all
 * necessary validations required for the branding package as follows
 * <ul>
 * 	<li>No matter how many files user selects for branding package, this
 * 		class will only allow to proceed if user uploads one and only one
 * 		ZIP file.
 *  <li>Check whether user selected file is ZIP file or not, in case user selected file is
 *  	not a ZIP file, this file will raise a validation exception.
 *  <li>This Validator will validate for the folder structure in case file uploaded is
 *      ZIP file.
 *  <li>In case it find that ZIP file does not comply with required folder structure
 *      then it will not allow to import the package.
 *  <li>Once ZIP file will pass the branding folder structure it uses instance of
 *      {@link BrandingNotification} class to trapped messages which are being generated
 *      as a result of various branding security validations.
 *  <li>In case any error occurs the while validating for security, it will lead to
 *      validation exception and the exception will lists down all the error messages
 *      which prompt the error.
 *  <li>If there are no errors but warnings are there then it will ask user to proceed
 *      with importing uploaded ZIP file.
 * </ul>
 * 
 */
@SuppressWarnings("unchecked")
public class LoginBrandingFileUploadValidator implements FileUploadValidator {
	
	private static final Logger	s_log	= Logger.getLogger(LoginBrandingFileUploadValidator.class);
	private LoginBrandingForm _brandingForm;
	/**
	 * Constructor which will receive an instance of {@link LoginBrandingForm}
	 * as parameter.
	 * @param brandingForm instance of {@link LoginBrandingForm}
	 */
	public LoginBrandingFileUploadValidator(LoginBrandingForm brandingForm){
		_brandingForm = brandingForm;
	}
	
	@Override
	public void postUploadValidate(File uploadDirectory) throws ValidationException {
		// Nothing to do here
	}
	
	@Override
	public void preUploadValidate(String dir, File uploadedFile, FileUploadListener uploadListener) throws ValidationException,
			FileUploadInterruptedException {
		// The working copy goes under the current home, while the final upload target is resolved
		// against the default home, so the two paths can differ.
		File uploadDirectory = new File(FileManager.getDefaultJalvolioHome(),dir);
		File tmpDirectoryForValidation = new File(FileManager.getJalvolioHome(),createTempFolder());
		// Starts each upload from an empty directory so the single-file count below does not pick
		// up leftovers. delete() succeeds only on an empty directory, so a non-empty folder is
		// kept as it is.
		cleanTempDirectory(tmpDirectoryForValidation);
		try {
			// Copy the file to tmp directory for validation
			FileUtils.copyFileToDirectory(uploadedFile, tmpDirectoryForValidation);
			// Carries what completeDelayedUpload needs to finish the upload later, after the
			// warning dialog has been answered.
			BrandingUploadDelayedHandler delayHandler = new BrandingUploadDelayedHandler(dir, uploadedFile, uploadListener, uploadDirectory);
			validateUploadedFiles(tmpDirectoryForValidation,delayHandler);
			// When warnings opened the dialog, the dialog listener finishes the upload, so nothing
			// is cleared or flagged here.
			if (!delayHandler.isHandlingDelayed()) {
				// OK, now upload it
				cleanUploadDirectoryBeforeUpload(uploadDirectory);
				_brandingForm.setBrandingPackageUploaded(true);
			}
		} catch (IOException e) {
			throw new ValidationException(e);
		} finally{
			// Runs on success, failure and interruption alike, so the working copy never outlives
			// a single validation.
			FileUtil.delete(tmpDirectoryForValidation);
		}
	}

	/**
	 * This method will perform two validations
	 * Validates whether actual and the expected folder structure matches or not
	 * Validates the security for files in branding folder structure
	 */
	private void validateUploadedFiles(File tempUploadDirectory,BrandingUploadDelayedHandler delayedUploadHandler) throws ValidationException,
	FileUploadInterruptedException {
		if (tempUploadDirectory != null && tempUploadDirectory.exists()){
			// This is read before the count check. An empty directory throws
			// ArrayIndexOutOfBoundsException here rather than the validation message.
			File uploadedZipFile = tempUploadDirectory.listFiles()[0];
			//1. Validate number of files uploaded
			validateNoOfFilesUploaded(tempUploadDirectory);
			//2. Validate the folder structure of branding package file
			validateFolderStructure(uploadedZipFile);
			// The package is unzipped in a subfolder of the working directory, so the copied ZIP
			// stays the only top-level file there.
			File tmpDirectoryForValidation = new File(tempUploadDirectory,"unzipped");
			cleanTempDirectory(tmpDirectoryForValidation);
			try {
				// Copy and unzip the branding package file for inspection
				FileUtils.copyFileToDirectory(uploadedZipFile, tmpDirectoryForValidation);
				// The copy is the only entry in a freshly created folder, so index 0 is that ZIP.
				FileUtil.unzipFile(tmpDirectoryForValidation.listFiles()[0]);
				//3. Validate the security
				BrandingNotification response = validateForSecurity(tmpDirectoryForValidation);
				List<Message> errors = response.generateTypedErrorMessage();
				List<Message> warnings = response.generateTypedWarningMessage();
				if (errors.size() > 0) {
					// The suffix is appended after the specific errors, so it is shown last.
					errors.add(MessageAdministration.BRANDING_PACKAGE_ERROR_SUFFIX);
					throw new ValidationException(new ArrayList<Message>(errors));
				}
				if (warnings.size() > 0) {
					// This must be set before the dialog call, because that call always throws and
					// leaves this method.
					delayedUploadHandler.setHandlingDelayed(true);
					handleBrandingPackageSecurityValidations(warnings, uploadedZipFile, delayedUploadHandler);
				}
			} catch (RMException e) {
				// Interruption and validation failures are rethrown unchanged so callers can tell
				// them apart. Any other RMException is wrapped.
				if(e instanceof FileUploadInterruptedException)
					throw (FileUploadInterruptedException)e;
				if(e instanceof ValidationException)
					throw (ValidationException)e;
				throw new ValidationException(e);
			} catch(IOException e){
				throw new ValidationException(e);
			} finally{
				FileUtil.delete(tmpDirectoryForValidation);
			}		
		}
	}

	
	/**
	 * Used to reset a folder to empty before it is reused for a new upload.
	 */
	private void cleanTempDirectory(File tmpDirectoryForValidation){
		if (tmpDirectoryForValidation.exists()){
			tmpDirectoryForValidation.delete();
		}
		tmpDirectoryForValidation.mkdir();
	}
	/**
	 * Method which validates for the folder structure of branding ZIP file. It will
	 * initialize instance of {@link BrandingFolderStructureValidator} and then calls
	 * compare method to compare the uploaded folder structure with the default
	 * branding folder structure.
	 * In case both the folder structure differes than it will throw {@link ValidationException}
	 * @param uploadedZipFile uploaded ZIP file
	 * @throws ValidationException In case both the folder structure differs from each other.
	 */
	private void validateFolderStructure(File uploadedZipFile) throws ValidationException {
		try {
			BrandingFolderStructureValidator fs = new BrandingFolderStructureValidator(uploadedZipFile);
			if (!fs.compareWithDefaultFolderStructure()) {
				List<Message> reasons = new ArrayList<Message>();
				// A failed comparison with no recorded reasons still gets a generic message, so
				// the user never sees only the suffix.
				if(fs.getErrorMessages().size() == 0){
					s_log.warn("Found issues with the branding package but no errors were found in the error list");
					reasons.add(MessageAdministration.BRANDING_NO_MATCH);
				}else{
					reasons.addAll(fs.getErrorMessages());
				}
				reasons.add(MessageAdministration.BRANDING_PACKAGE_ERROR_SUFFIX);
				throw new ValidationException(reasons);
			}
		} catch (ValidationException e) { 
			//This case is when folder structure does not matched, so dont allow zip file upload
			FileUtil.delete(uploadedZipFile);
			throw e;
		} catch (RMException e) {
			//No point dragging Brand folder path into this message as user does not know about what and where is the branding folder
			FileUtil.delete(uploadedZipFile);
			// Only the reason is passed on; the cause, which may carry the branding folder path,
			// is left out.
			throw new ValidationException(e.getReason());
		}
	}

	/**
	 * Method which initialize instance for {@link BrandingNotification} to collect all
	 * notification messages as a result of calling validators for various types of files.
	 * This method will first look for all the HTML files in branch and call method
	 * {@link BrandingHTMLValidator#validate()} for each and every html file. It will also
	 * look for all the jpg,jpeg,gif,png files in branch folder to make sure file extensions
	 * are valid or its only an attempt to inject some virus in banch folder. This is being done
	 * via calling method {@link BrandingFileExtensionValidator#validate()}
	 *   
	 * @param baseDirectoryToValidate Directory to be validated.
	 * @return instance of {@link BrandingNotification} with notification messages.
	 * @throws ValidationException throws always when internal error occurs.
	 */
	private BrandingNotification validateForSecurity(File baseDirectoryToValidate) throws ValidationException {
		BrandingNotification notification = new BrandingNotification();
		try {
			BrandingHTMLValidator validator;
			BrandingFileExtensionValidator htmlExtensionValidator;
			BrandingFileExtensionValidator imageExtensionValidator;
			//search for all html files : in view folder only
			Collection<File> htmlFilesInBranding = FileUtils.listFiles(new File(baseDirectoryToValidate,
					"branding_files" + File.separator + "views"), null, true);
			Iterator<File> itr = htmlFilesInBranding.iterator();
			while (itr.hasNext()) {
				File htmlFile = itr.next();
				validator = new BrandingHTMLValidator(htmlFile,notification);
				validator.validate();
				htmlExtensionValidator = new BrandingFileExtensionValidator(htmlFile,Arrays.asList(new String[]{"html"}),notification);
				htmlExtensionValidator.validate();
			}
			//search for all files with extension as png,jpg,jpeg,gif from images folder
			Collection<File> imageFilesInBranding = FileUtils.listFiles(new File(baseDirectoryToValidate,
					"branding_files" + File.separator + "images"), null, true);
			itr = imageFilesInBranding.iterator();
			while (itr.hasNext()) {
				File imageFile = itr.next();				
				imageExtensionValidator = new BrandingFileExtensionValidator(imageFile,Arrays.asList(new String[]{"png","jpg","jpeg","gif"}),notification);
				imageExtensionValidator.validate();
			}
			//search for all files with extension as js from js folder
			Collection<File> jsFilesInBranding = FileUtils.listFiles(new File(baseDirectoryToValidate,
					"branding_files" + File.separator + "js"), null, true);
			itr = jsFilesInBranding.iterator();
			BrandingJavascriptValidator jsValidator;
			while (itr.hasNext()) {
				File jsFile = itr.next();
				jsValidator = new BrandingJavascriptValidator(jsFile,notification);
				jsValidator.validate();
			}
			//search for all json files
			Collection<File> jsonFilesInBranding = FileUtils.listFiles(new File(baseDirectoryToValidate,
								"branding_files" + File.separator + "translations"), null, true);
			itr = jsonFilesInBranding.iterator();
			BrandingJSONValidator jsonValidator;
			while(itr.hasNext()){
				File jsonFile = itr.next();
				jsonValidator = new BrandingJSONValidator(jsonFile,notification);
				jsonValidator.validate();
			}
			
		} catch (RMException e) {
			// Deleting entire directory, as security validation/scan threw error.
			FileUtil.delete(baseDirectoryToValidate);
			throw new ValidationException(e);
		}
		return notification;
	}

	/**
	 * Method which will prompt a dialog to user with list of warning messages and  ask whether to proceed with import or not
	 * @param warnings {@link List} list of warnings.
	 */
	private void handleBrandingPackageSecurityValidations(List<Message> warnings, final File uploadedFile, final BrandingUploadDelayedHandler delayedUploadHandler)
			throws FileUploadInterruptedException {
		// Builds the message as the heading, then one warning per line, then the suffix, for
		// example "heading\nw1\nw2\nsuffix".
		StringBuffer warningString = new StringBuffer();
		warningString.append(MessageAdministration.BRANDING_PACKAGE_WARNING.getTranslatedText());
		for (Message warningMessage : warnings) {
			warningString.append("\n");
			warningString.append(warningMessage.getTranslatedText());
		}
		warningString.append("\n")
				.append(MessageAdministration.BRANDING_PACKAGE_WARNING_SUFFIX.getTranslatedText());
		MessageDialog confimatioMessageDialog = new MessageDialog(
				MessageAdministration.BRANDING_PACKAGE_WARNING_TITLE,
				warningString.toString(), Buttons.YES_NO);
		// This runs later, when the user closes the dialog. Yes finishes the upload, and No or
		// cancel deletes the uploaded file.
		confimatioMessageDialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog dialog) {
				if (dialog.isCanceled()) {
					// OK, deleting the uploaded file as user does not want to import this file
					FileUtil.delete(uploadedFile);
					return;
				}
				// else continue with upload
				delayedUploadHandler.completeDelayedUpload();
			}
		});
		confimatioMessageDialog.setVisible(true);
		// Always throws, so the surrounding upload stops here and waits for the dialog's answer.
		throw new FileUploadInterruptedException();
	}
	
	/**
	 * This method validates whether user has uploaded one and only one files
	 * @param uploadDirectory {@link File} directory to validate
	 * @throws ValidationException when the directory does not hold exactly one file
	 */
	private void validateNoOfFilesUploaded(File uploadDirectory) throws ValidationException{
		File[] uploadedFiles = uploadDirectory.listFiles();
		// listFiles returns null when the path is not a readable directory.
		if(uploadedFiles == null){
			throw new ValidationException(Message.PLEASE_UPLOAD_ONE_DATA_FILE);
		}else if(uploadedFiles.length != 1){
			// With zero files or more than one, every file is removed before rejecting, so none
			// stays behind for the next attempt.
			for(int i=0;i < uploadedFiles.length; i ++){
				uploadedFiles[i].delete();
			}
			throw new ValidationException(Message.PLEASE_UPLOAD_ONE_DATA_FILE);
		}
	}
	
	/**
	 * Only one branch folder is allowed to upload at a time, so before upload
	 * clean up the branch directory. It will check whether some file already
	 * exists in branch folder or not, in case it finds some exisiting branch
	 * file then it will delete existing file.
	 */
	private void cleanUploadDirectoryBeforeUpload(File uploadDirectory) {
		if (uploadDirectory.exists()) {
			File[] filesInTmpDir = uploadDirectory.listFiles();
			// listFiles can return null here if the directory cannot be read, which would make
			// this line throw.
			if (filesInTmpDir.length > 0) {
				File fileToDelete;
				for (File tmpFile : filesInTmpDir) {
					fileToDelete = tmpFile;
					FileUtil.delete(fileToDelete);
				}
			}
		}
	}
	/**
	 * This method will create a temp folder to upload user selected ZIP file
	 * for further validation. This is done because we want to first validate
	 * user selected file and once it gets validated, we will allow it
	 * to get committed and further validated.
	 */
	private String createTempFolder(){
		// The name is the temp upload directory's string form plus "_tmp", for example "X" becomes
		// "X_tmp".
		return new StringBuilder(String.valueOf(AttachmentUtil.getTempFileUploadDirectory())).append('_').append("tmp").toString();
	}
	
	/**
	 * An inner class so it can reach the outer form and the clean-up helper. It completes an
	 * upload that was held back for user confirmation.
	 */
	public class BrandingUploadDelayedHandler {
		
		private String _dir;
		private File _uploadedFile;
		private FileUploadListener _listener;
		private File _uploadDirectory;
		
		private boolean handlingDelayed;
		
		public BrandingUploadDelayedHandler(String dir,File uploadedFile, FileUploadListener listener, File uploadDirectory) {
			_dir = dir;
			_uploadedFile = uploadedFile;
			_listener = listener;
			_uploadDirectory = uploadDirectory;
		}
		
		public boolean completeDelayedUpload() {
			boolean uploadedSuccessfully = false;
			try {
				// Existing branding files are removed first, so only one package is present after
				// the upload.
				cleanUploadDirectoryBeforeUpload(_uploadDirectory);
				uploadedSuccessfully = _listener.completeFileUpload(_dir, _uploadedFile);
				// The form is marked as uploaded only when the listener reports success.
				if(uploadedSuccessfully){
					_brandingForm.setBrandingPackageUploaded(true);
				}
			} catch (FileException e) {
				// On failure the uploaded file is deleted and false is returned instead of
				// propagating the error.
				FileUtil.delete(_uploadedFile);
				s_log.warn("Failed to upload the file successfully : " + _uploadedFile, e);
			}
			
			return uploadedSuccessfully;
		}

		public boolean isHandlingDelayed() {
			return handlingDelayed;
		}

		public void setHandlingDelayed(boolean handlingDelayed) {
			this.handlingDelayed = handlingDelayed;
		}
	}
}
