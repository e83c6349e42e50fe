/*
 * Parses the vendor-specific part of an ICAP response from a scan engine. validateHeader rejects a
 * response whose Service header names no supported engine version. handleResponse turns an
 * X-Violations-Found block into a list of VirusInfo and stores it on the ICAPResponse under that
 * header name. One shared instance is handed to each ICAPConnection, and the class keeps no
 * per-response fields.
 */
package com.melnenix.framework.security.antivirus.providers.symantec;

import com.melnenix.framework.security.antivirus.AntiVirusException;
import com.melnenix.framework.security.antivirus.VirusInfo;
import com.melnenix.framework.security.icap.ExtensionResponseHandler;
import com.melnenix.framework.security.icap.ICAPResponse;
import com.melnenix.framework.security.icap.ResponseReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SymantecResponseHandler implements ExtensionResponseHandler {
	private static final Logger LOG = LoggerFactory.getLogger(SymantecResponseHandler.class);
	public static SymantecResponseHandler instance = new SymantecResponseHandler();
	
	private SymantecResponseHandler() {
	}

	public static SymantecResponseHandler getInstance() {
		return instance;
	}
	
	public static String[] SUPPORTED_VERSIONS = {"Symantec AntiVirus Scan Engine/4.3", "Symantec Scan Engine/5.1"};

	@Override
	public void validateHeader(String headerKey, String value) throws AntiVirusException {
		if(headerKey.equalsIgnoreCase("Service")){
			for (String version : SUPPORTED_VERSIONS) {
				// indexOf must return more than 0, so the version text has to start after the
				// first character of the value. Headers other than Service pass without any check.
				if (value.indexOf(version) > 0)
					return;
			}
			StringBuffer versions = new StringBuffer();
			for (String version : SUPPORTED_VERSIONS) 
				versions.append(version).append(",");
			// get rid of last comma
			versions.setLength( versions.length() - 1);
			LOG.error("Assertion to find " + versions.toString() + " services failed");
			//TODO: replace this with a meaningful error code /error message
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);
		}

	}

	@Override
	public void handleResponse(ResponseReader reader, ICAPResponse response) throws AntiVirusException {
		List<VirusInfo> violationList = null;
		try {
			if(reader.lookAtNextLine().startsWith("X-Violations-Found")){
				String responseLine = reader.nextLine();
				// Skips the header name plus one character and trims the rest, so
				// "X-Violations-Found: 2" yields 2.
				int numberOfViolations = Integer.parseInt(responseLine.substring("X-Violations-Found".length() + 1).trim());
				// With a count of 0 the list stays null and the loop does not run, so null is
				// stored under the header.
				if(numberOfViolations > 0)
					violationList = new ArrayList<VirusInfo>(numberOfViolations);
				// Each violation takes exactly four following lines, in this order: file name,
				// virus name, virus id and disposition.
				for(int i = 0; i < numberOfViolations; i++){
					VirusInfo violation = new VirusInfo();
					violation.setFileName(reader.nextLine().trim());
					violation.setVirusName(reader.nextLine().trim());
					violation.setVirusId(reader.nextLine().trim());
					// disposition: 0 = not fixed, 1 = repaired, 2 = deleted
					int disposition = Integer.parseInt(reader.nextLine().trim());
					// A disposition outside 0 to 2 leaves the resolution unset.
					if(disposition == 0)
						violation.setResolution(VirusInfo.Resolution.FILE_NOT_FIXED);
					else if (disposition == 1)
						violation.setResolution(VirusInfo.Resolution.FILE_REPAIRED);
					else if (disposition == 2)
						violation.setResolution(VirusInfo.Resolution.FILE_DELETED);
					violationList.add(violation);
				}
				response.setExtendedHeader("X-Violations-Found", violationList);
			}
		} catch (IOException ioe) {
			LOG.error(ioe.getMessage());
			// Read failures are rethrown as a communication error, with the IOException kept as
			// the cause.
			throw new AntiVirusException("err.antivirus.icap.communication_error", null, ioe);
		}
	}

}
