/*
 * Imports an uploaded X.509 certificate into the WS-Security JKS keystore under an alias the user
 * types, then copies the file under the SAML metadata cert directory. The inner form collects the
 * alias and the file. Its upload listener writes the temporary directory and the file name into
 * the dialog's fields, which doOK, getFileName and removeTempDir then read. On OK, an alias
 * already in the keystore brings up a yes/no prompt; if confirmed, the certificate is saved a
 * second time with overwrite set. The temporary upload directory is deleted on cancel, on success
 * and on a failure in the first attempt.
 */
package com.jalvolio.ui.module.service;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.AbstractFileMetadataTable;
import com.jalvolio.ui.file.FileMetadataTable;
import com.jalvolio.ui.file.FileUploadValidator;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FileSelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import nextapp.echo2.app.filetransfer.UploadEvent;

public class WSSecurityCertificateUploadDialog extends BaseDialog {
	private static Logger s_logger = Logger.getLogger(WSSecurityCertificateUploadDialog.class.getName());
	WSSecurityCertificateUploadForm _wsCertForm = null;

	/**
	 * Set when the form builds its upload listener, so it is known before any file is chosen; if
	 * it is empty or null, deletion is skipped.
	 */
	private String _tempUploadDirectory = null;
	/**
	 * Null until a file is uploaded; validateInput treats that as a missing file.
	 */
	private String _fileName = null;

	/**
	 * Relative path; each import copies the file to a subpath named by the current time in
	 * milliseconds.
	 */
	private String _metadataDirectory = "data" + File.separator + "saml-metadata" + File.separator + "cert";

	public WSSecurityCertificateUploadDialog() {
		super(MessageVSM.WS_SECURITY_CERTIFICATE_FILE, 680, 240, true, Buttons.OK_CANCEL);

		_wsCertForm = new WSSecurityCertificateUploadForm();
		setContent(_wsCertForm);
	}

	@Override
	public void doOK() {

		if (!_wsCertForm.validateInput()) {
			return;
		}

		try {
			String aliasName = _wsCertForm.getAliasName();
			String fileName = _wsCertForm.getFileName();

			// A false result means the alias exists and nothing was written; the prompt below asks
			// whether to replace it.
			if (saveCertificate(aliasName, fileName, false)) {
				String destDir = _metadataDirectory + File.separator + System.currentTimeMillis();
				FileManager.copyFile(_tempUploadDirectory + File.separator + _fileName, destDir);
				closeDialog();
			} else {
				MessageDialog confirmDlg = new MessageDialog(Message.WARNING, MessageVSM.WS_SECURITY_CERTIFICATE_ALIAS_FOUND.args(aliasName), Buttons.YES_NO);
				confirmDlg.addListener(new DialogListener() {

					@Override
					public void dialogClosed(BaseDialog dialog) {
						if (!dialog.isCanceled()) {
							try {
								// With overwrite true the method cannot return false, so its
								// result is not checked.
								saveCertificate(_wsCertForm.getAliasName(), _wsCertForm.getFileName(), true);

								String destDir = _metadataDirectory + File.separator + System.currentTimeMillis();
								FileManager.copyFile(_tempUploadDirectory + File.separator + _fileName, destDir);
								closeDialog();
							} catch (Exception e) {
								s_logger.error(e);
								new MessageDialog(Message.ERROR, MessageVSM.WS_SECURITY_CERTIFICATE_FILE_IMPORT_FAILED.args(e.getMessage()), Buttons.OK).setVisible(true);
							}
						}

					}
				});
				confirmDlg.setVisible(true);
			}

		} catch (Exception e) {
			s_logger.error(e);
			// Only failures of this first attempt remove the temp directory here; the success
			// paths remove it through closeDialog.
			removeTempDir();
			new MessageDialog(Message.ERROR, MessageVSM.WS_SECURITY_CERTIFICATE_FILE_IMPORT_FAILED.args(e.getMessage()), Buttons.OK).setVisible(true);
		}
	}

	@Override
	public void doCancel(){
		removeTempDir();

		super.doCancel();
	}

	private void closeDialog(){
		removeTempDir();

		new MessageDialog(Message.INFO, MessageVSM.WS_SECURITY_CERTIFICATE_FILE_IMPORTED_SUCCESSFULLY, Buttons.OK).setVisible(true);
		// The success message is shown before handing over to the base OK handling.
		super.doOK();
	}

	private void removeTempDir(){
		if (!StringUtil.isEmptyString(_tempUploadDirectory)) {
			try {
				// A failed delete is only logged, so cancel and close still go ahead.
				FileManager.deleteDirectory(_tempUploadDirectory);
			} catch (FileException e) {
				s_logger.error("Failed to delete the temporary directory:" + _tempUploadDirectory);
			}
		}
	}

	/**
	 * Returns false only when the keystore file exists, already holds the alias and overwrite is
	 * false. Otherwise it stores the certificate under the alias and returns true. Read and write
	 * errors propagate to doOK.
	 */
	private boolean saveCertificate(String alias, String certFile, boolean overwite) throws Exception {
		String keystoreFile = GatewayProperties.SSM_SAML_WS_SECURITY_KEYSTORE_PATH;
		char[] storepass = GatewayProperties.SSM_SAML_WS_SECURITY_KEYSTORE_PASSWORD.toCharArray();
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
		FileInputStream certStream = new FileInputStream(certFile);
		// The certificate is parsed before the keystore is touched, so an unreadable file leaves
		// the keystore unchanged.
		Certificate certificate = certificateFactory.generateCertificate(certStream);
		certStream.close();
		KeyStore keyStore = KeyStore.getInstance("JKS");

		File keystoreFileObj = new File(keystoreFile);
		if (keystoreFileObj.exists()) {
			FileInputStream keystoreInput = new FileInputStream(keystoreFile);

			keyStore.load(keystoreInput, storepass);
			keystoreInput.close();

			boolean containsAlias = keyStore.containsAlias(alias);
			//check to see if the alias already present
			if (containsAlias && !overwite) {
				return false;
			}

			// remove the cert entry that has the same alias
			keyStore.deleteEntry(alias);

			//save the key store
			FileOutputStream keystoreOutput = new FileOutputStream(keystoreFile);
			// The store is written once with the old entry removed, then written again below with
			// the new one.
			keyStore.store(keystoreOutput, storepass);
			keystoreOutput.close();
		} else {
			// if the key store does not exist
			keyStore.load(null, null);
		}

		// setCertificateEntry adds a trusted-certificate entry, with no private key.
		keyStore.setCertificateEntry(alias, certificate);

		//save the key store
		FileOutputStream keystoreOutput = new FileOutputStream(keystoreFile);
		// For a missing keystore file this is the first write; load(null, null) above created the
		// empty store it saves.
		keyStore.store(keystoreOutput, storepass);
		keystoreOutput.close();

		return true;
	}

	/**
	 * Inner Class defining the certificate upload form layout.
	 */
	protected class WSSecurityCertificateUploadForm extends BaseForm {
		BaseLabel _fileLable = null;
		TextFieldControl _aliasName;
		FileSelectControl _fileComponent;

		public WSSecurityCertificateUploadForm() {
			addGroup(MessageVSM.WS_SECURITY_CERTIFICATE_FILE, 1);

			_aliasName = new TextFieldControl(MessageVSM.WS_SECURITY_CERTIFICATE_ALIAS);
			// The alias is required and capped at 20 characters; validateInput also checks which
			// characters it uses.
			_aliasName.setMaxLength(20);
			_aliasName.setRequired(true);
			_aliasName.setMode(FormMode.EDIT);
			addControl(_aliasName);

			_fileLable = new BaseLabel(MessageVSM.WS_SECURITY_CERTIFICATE_SELECT_A_FILE);
			addControl(_fileLable);

			String tmpDir = AttachmentUtil.getTempFileUploadDirectory();

			_fileComponent = new FileSelectControl(Message.BLANK, true, false);
			// The same temp directory serves as both the upload and the display directory, and no
			// validator is passed.
			_fileComponent.addUploadListener(new CertificateFileUploadListener(tmpDir, tmpDir, new FileMetadataTable(tmpDir, tmpDir), null));
			_fileComponent.setVisible(true);
			_fileComponent.setRequired(true);
			_fileComponent.setMode(FormMode.EDIT);
			addControl(_fileComponent);

			setPlain();
			setMode(FormMode.EDIT);
		}

		/**
		 * Returns Certificate Alias Name.
		 */
		public String getAliasName() {
			return (String) _aliasName.getValue();
		}

		/**
		 * Returns the absolute path of the uploaded certificate file.
		 */
		public String getFileName() {
			// Resolves the temp directory against the default home, unlike the copy in doOK, which
			// uses the directory as given.
			File pathToTempFile = new File(FileManager.getDefaultJalvolioHome(), _tempUploadDirectory);
			File pathToTempFileWithFilename = new File(pathToTempFile, _fileName);
			return pathToTempFileWithFilename.getAbsolutePath();
		}

		/**
		 * Validates input fields.
		 */
		public boolean validateInput() {
			String aliasName = getAliasName();
			char[] byPassCharsArray = { '-', '_' };
			boolean error = false;

			// The alias must be non-empty and pass the alphanumeric check, with '-' and '_' also
			// accepted. Both fields are always checked, so both can show errors at once.
			if (StringUtil.isEmptyString(aliasName) || (!StringUtil.isEmptyString(aliasName) && !StringUtil.isAlphaNumeric(aliasName.toString(), byPassCharsArray))) {
				_aliasName.setErrorMessage(MessageVSM.WS_SECURITY_CERTIFICATE_ALIAS_INVALID);
				error = true;
			}
			if (StringUtil.isEmptyString(_fileName)) {
				_fileComponent.setErrorMessage(MessageVSM.WS_SECURITY_CERTIFICATE_FILE_REQUIRED);
				error = true;
			}

			// Messages are cleared only when both fields pass, so a failing run leaves any earlier
			// message on a field that is now valid.
			if (!error) {
				_aliasName.clearErrorMessage();
				_fileComponent.clearErrorMessage();
			}
			return !error;
		}

		/**
		 * File upload listener that remembers the upload directory and the uploaded file name.
		 */
		private class CertificateFileUploadListener extends FileUploadListener {
			public CertificateFileUploadListener(String tmpDirectory,
												 String displayDirectory,
												 AbstractFileMetadataTable table,
												 FileUploadValidator validator) {
				super(tmpDirectory, displayDirectory, table, validator);

				// Writes the outer dialog's field at construction time, before any upload happens.
				_tempUploadDirectory = tmpDirectory;
			}

			@Override
			public void fileUpload(UploadEvent event) {
				// The base listener handles the upload first; the file name is then kept for
				// getFileName and shown after the label text.
				super.fileUpload(event);
				_fileName = event.getFileName();
				_fileLable.setText(new Message(MessageVSM.WS_SECURITY_CERTIFICATE_SELECT_A_FILE.getTranslatedText() + ":" + _fileName));
			}
		}
	}
}
