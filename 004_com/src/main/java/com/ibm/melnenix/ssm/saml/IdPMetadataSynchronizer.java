package com.ibm.melnenix.ssm.saml;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.gateway.GatewayPropertyDefinitions;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * It tries to extract X509 Certificate from SAML WebSSO 2.0 metadata XML
 * and import the Certificate to TRUST-STORE.
 *
 */
public class IdPMetadataSynchronizer {

	private static final Logger s_log = Logger.getLogger(IdPMetadataSynchronizer.class.getName());

	public IdPMetadataSynchronizer() {
	}

	/**
	 * This will try to update the trust-store with the X509 Certificate if SAML2 is enabled and the SAML metadata exists.
	 * 1) It finds the latest entry in the IdP metadata directory.
	 * 2) If that entry exists, find the latest file within it
	 * 3) Extract the X509 Certificate from the file
	 * 4) Import to the trust-store
	 * 
	 */

	public void applyMetadataIfExists() {

		// Hides the update-error property when SAML2 is off, so no stale error is shown.
		if (!isSAML2Enabled()) {
			GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(true);
			return;
		}

		File dir = new File(FileManager.getJalvolioHome(), "data" + File.separator + "saml-metadata");
		// With max 1 the array has length 1, and slot 0 is null when the directory is empty or
		// missing.
		File[] files = this.getTopFiles(dir.getAbsolutePath(), 1);

		// When no entry is found the error stays visible, because SAML2 is on but there is no
		// metadata to apply.
		if (files[0] == null) {
			s_log.debug("No SAML IdP metdata directory found.");
			GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(false);
			return;
		}

		// Takes the newest file inside the newest entry of the metadata directory.
		files = this.getTopFiles(files[0].getAbsolutePath(), 1);
		if (files[0] != null) {
			s_log.info("Found SAML IdP metdata found at " + files[0].getAbsolutePath());
		} else {
			s_log.debug("No SAML IdP metdata file found.");
			GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(false);
			return;
		}

		s_log.info("Updating Signer certificate to the WAS ...");

		String samlSignerCertAlias = GatewayProperties.SSM_SAML_SIGNER_CERT_ALIAS;
		String trustStorePassword = GatewayProperties.SSM_SAML_TRUSTSTORE_PASSWORD;
		String trustStoreFileName = GatewayProperties.SSM_SAML_TRUSTSTORE_PATH;

		IdPMetadata idpMetaData = new IdPMetadata();
		idpMetaData.load(files[0].getAbsolutePath());

		ArrayList<Message> errors = idpMetaData.getErrors();

		// The trust store is changed only when the metadata loaded without errors; otherwise the
		// error is shown.
		if (errors.size() == 0) {
			// sync up certificate to the WAS store
			try {
				// Any existing certificate under the alias is deleted before the new one is added,
				// so the alias always ends up holding the certificate from the newest file.
				if (idpMetaData.isCertificateExistsInTrustStore(trustStoreFileName, trustStorePassword, samlSignerCertAlias)) {
					idpMetaData.deleteCertificateFromTrustStore(trustStoreFileName, trustStorePassword, samlSignerCertAlias);
				}

				idpMetaData.addCertificateToTrustStore(trustStoreFileName, trustStorePassword, samlSignerCertAlias);
			} catch (Exception e) {
				// set Error
				s_log.error(e);
				GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(false);
				return;
			} 
			// The error is hidden only after both the delete and the add have succeeded.
			GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(true);
		}else{
			GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(false);
		}

	}

	private boolean isSAML2Enabled() {
		boolean saml2Enabled = false;
		String samlEnableSql = "SELECT CURRENT_VALUE FROM PROPERTY WHERE PROP_NAME = 'LOTS.auth.ENABLE_SAML2' ";
		ResultSet result = JDBCUtil.executeQuery(samlEnableSql);
		// If there is no property row, or the value is anything other than "true" (compared
		// ignoring case), SAML2 is treated as disabled.
		if (result.getRowCount() > 0) {
			String currentValue = result.getRow(0).getString(0);
			if (currentValue != null && "true".equalsIgnoreCase(currentValue) ) {
				saml2Enabled = true;
			}
		}
		return saml2Enabled;
	}

	/** return top X(max limit ) files from the given directory */
	public File[] getTopFiles(String dir, int max) {
		File directory = new File(dir);
		LastModifiedFilter recentFilter = new LastModifiedFilter(max);
		// The returned array is not used; the filter gathers the results as a side effect while it
		// rejects every file.
		directory.listFiles(recentFilter);

		// The result is always exactly max long; when fewer files were found, the trailing slots
		// are null.
		File[] newestFiles = new File[max];
		return recentFilter.latestModifieFiles.toArray(newestFiles);
	}

	/*
	 * A file filter that does not accept any file but just records the last modified files sorted to limit the list
	 */
	private class LastModifiedFilter implements FileFilter {
		final LinkedList<File> latestModifieFiles;
		private final int maxLimit;

		/** Create Last Modified Filter for a given limit of result */
		public LastModifiedFilter(int limit) {
			this.maxLimit = limit;
			this.latestModifieFiles = new LinkedList<File>();
		}

		/** It does not accept but just maintains the last modified files in sort */
		public boolean accept(File newF){
			// The list is kept sorted newest first and never holds more than maxLimit files. For
			// example, with limit 1 and times 5, 9, 7, it holds [5], then [9], then [9].
			long newT = newF.lastModified();
			if (latestModifieFiles.size() == 0) {
				latestModifieFiles.add(newF);
			} else {
				int limit = latestModifieFiles.size() < maxLimit ? latestModifieFiles.size() : maxLimit;
				int i = 0;
				while (i < limit) {
					File oldF = latestModifieFiles.get(i);
					long oldT = oldF.lastModified();
					// The strict comparison means a file with the same timestamp as one already
					// listed goes after it, so the first one seen wins ties.
					if (newT > oldT)
						break;
					i++;
				}// end while

				if (i < limit) {
					latestModifieFiles.add(i, newF);
					if (latestModifieFiles.size() > maxLimit)
						latestModifieFiles.removeLast();
				} else if (latestModifieFiles.size() < maxLimit) {
					latestModifieFiles.add(newF);
				}
			}

			// Every file is rejected on purpose, so that listFiles only drives this callback.
			return false;
		}
	}
}
