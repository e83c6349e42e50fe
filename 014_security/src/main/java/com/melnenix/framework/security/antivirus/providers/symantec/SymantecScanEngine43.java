/*
 * Scans content with a remote scan engine over ICAP. scan(InputStream) buffers the stream in
 * memory and passes the bytes to scan(byte[]). That method sends a RESPMOD request to the /avscan
 * service and lets processResponse map the ICAP status code to a ScanResult. Violation details
 * arrive through SymantecResponseHandler, which stores them on the response under
 * X-Violations-Found before processResponse reads them. Host and port come from initialize(host,
 * port, timeout) and are read by every scan.
 */
package com.melnenix.framework.security.antivirus.providers.symantec;

import com.melnenix.framework.security.antivirus.AntiVirusException;
import com.melnenix.framework.security.antivirus.ScanResult;
import com.melnenix.framework.security.antivirus.VirusInfo;
import com.melnenix.framework.security.antivirus.providers.AbstractAntiVirusProvider;
import com.melnenix.framework.security.icap.ICAPConnection;
import com.melnenix.framework.security.icap.ICAPRequest;
import com.melnenix.framework.security.icap.ICAPResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SymantecScanEngine43 extends AbstractAntiVirusProvider {
	private static Logger LOG = LoggerFactory.getLogger(SymantecScanEngine43.class);
	/**
	 * Must match the header name under which SymantecResponseHandler stores the violation list, or
	 * infected results lose their virus details.
	 */
	public static final String X_VIOLATIONS_FOUND= "X-Violations-Found";

	public interface ResponseCodes {
		int CONTINUE = 100;
		int OK = 200;
		int CREATED = 201;
		int NO_CONTENT_NECESSARY = 204;
		int BAD_REQUEST = 400;
		int FORBIDDEN_INFECTED_NOT_REPAIRED = 403;
		int NOT_FOUND = 404;
		int METHOD_NOT_IMPLEMENTED = 405;
		int REQUEST_TIMEOUT = 408;
		int INTERNAL_SERVER_ERROR = 500;
		int SERVICE_UNAVAILABLE_OR_OVERLOADED = 503;
		int ICAP_VERSION_NOT_SUPPORTED = 505;
		int RESOURCE_UNAVAILABLE = 551;
		int ERROR_SCANNING_FILE = 533;
		int NO_AV_SCANNING_LICENSE = 539;
	}

	private String hostURI;

	@Override
	public void setTimeout(int timeout) {
		if(timeout > 0) {
			super.setTimeout(timeout);
			// socketSOTimeout is a static field of ICAPConnection, so this changes the timeout for
			// every connection created afterwards, not only this provider's. A zero or negative
			// timeout is ignored entirely.
			ICAPConnection.socketSOTimeout = timeout;
		}
	}
	
	public String getHostURI() {
		return hostURI;
	}

	public void initialize(String hostName, int port, int timeout) {

		setHost(hostName);
		setPort(port);
		// Built from the getters after the setters run, e.g. host "scanner" and port 1344 give
		// "scanner:1344".
		hostURI = getHost() + ":" + getPort();
		setTimeout(timeout);

	}

	@Override
	public void initialize() {

	}

	protected ScanResult processResponse(ICAPResponse response) throws AntiVirusException {

		ScanResult result = null;

		int responseCode = response.getResponseCode();

		switch (responseCode) {


		case ResponseCodes.OK:
		case ResponseCodes.CREATED:
		// For 200, 201 and 403 the result is INFECTED when the violation header is present. A 403
		// without the header is still INFECTED but has no virus list. A 200 or 201 without it
		// leaves result null, which scan(byte[]) reports as CLEAN.
		case ResponseCodes.FORBIDDEN_INFECTED_NOT_REPAIRED:

			Collection<String> headerKeys = response.getExtensionHeaderKeys();
			if(headerKeys.contains(X_VIOLATIONS_FOUND)){
				result = new ScanResult(ScanResult.ScanResultStatus.INFECTED);
				// The cast relies on the handler having stored a List of VirusInfo. The list is
				// null when the engine reported zero violations.
				List<VirusInfo> violationList = (List<VirusInfo>) response.getExtendedHeader(X_VIOLATIONS_FOUND);
				result.setVirusInfoList(violationList);
			} else if (responseCode == ResponseCodes.FORBIDDEN_INFECTED_NOT_REPAIRED) {
				result = new ScanResult(ScanResult.ScanResultStatus.INFECTED);
			}
			break;

		case ResponseCodes.NO_CONTENT_NECESSARY:
			// no changes, scan is clean.
			result = new ScanResult(ScanResult.ScanResultStatus.CLEAN);
			break;
		case ResponseCodes.BAD_REQUEST:
			// error-codes

			LOG.error("Scan engine responded saying - Bad Request(Response Code=" + responseCode + ")");
			//TODO: throw proper exception here
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);

		case ResponseCodes.ICAP_VERSION_NOT_SUPPORTED:
		case ResponseCodes.METHOD_NOT_IMPLEMENTED:
		case ResponseCodes.NOT_FOUND:
		case ResponseCodes.REQUEST_TIMEOUT:
		case ResponseCodes.SERVICE_UNAVAILABLE_OR_OVERLOADED:
		case ResponseCodes.RESOURCE_UNAVAILABLE:
		case ResponseCodes.INTERNAL_SERVER_ERROR:
			LOG.error("Error in processing (Response Code=" + responseCode + ")");
			//TODO: throw proper exception here with correct error code
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);
		case ResponseCodes.ERROR_SCANNING_FILE:
			LOG.error("Scan engine responded saying - Error Scanning File(Response Code=" + responseCode + ")");
			//TODO: throw proper exception here
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);
		case ResponseCodes.NO_AV_SCANNING_LICENSE:
			LOG.error("Virus Scanning Engine license is not valid/expired(Response Code=" + responseCode + ")");
			//TODO: throw proper exception here
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);

		default:
			LOG.error("Scan engine responded with an unexpected Response Code=" + responseCode);
			throw new AntiVirusException("err.antivirus.icap.response_processing_error", null, null);
		}

		// Reached only for 200, 201, 403 and 204, because every other code throws.
		LOG.debug("Received Response Code " + responseCode);

		return result;
	}

	@Override
	public ScanResult scan(byte[] dataBuffer) {
		ScanResult result = null;
		// Opens a new connection for each scan, with the shared handler parsing the vendor
		// headers.
		ICAPConnection conn = new ICAPConnection(getHost(), getPort(), SymantecResponseHandler.getInstance(), false);
		ICAPRequest req = conn.getRequest();
		req.setMethod("RESPMOD");
		req.setIcapURI(getHost(), getPort(), "/avscan", null);
		req.setContent(dataBuffer);

		try {
			conn.sendRequest();
			result = processResponse(conn.getResponse());

		} catch (AntiVirusException e) {
			result = new ScanResult(ScanResult.ScanResultStatus.ERROR);
			result.setErrorCode(e.getMessage());
		}

		// Null here means a 200 or 201 response that carried no violation header.
		if (result == null) {

			result = new ScanResult(ScanResult.ScanResultStatus.CLEAN);   
		}

		return result;

	}

	@Override
	public ScanResult scan(InputStream stream) throws AntiVirusException {
		try {
			int bufferSize = 2048;
			byte[] buffer = new byte[bufferSize];
			final BufferedInputStream in = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream, bufferSize);
			ByteArrayOutputStream memBuff = new ByteArrayOutputStream(bufferSize);
			int read = -1;
			// Copies the stream in 2048-byte chunks until read returns -1, so the whole stream is
			// held in memory before scanning. An empty stream sends an empty buffer.
			while((read = in.read(buffer, 0, bufferSize)) > -1) {
				memBuff.write(buffer, 0, read);
			}
			return scan(memBuff.toByteArray());
		} catch(IOException e) {
			// Only stream read failures reach this handler, because scan(byte[]) reports engine
			// errors inside the result it returns.
			throw new AntiVirusException("An exception occurred while scanning InputStream " + stream.toString(), e);
		}
	}

	@Override
	public boolean ping() {
		throw new UnsupportedOperationException("Implement me if we need to support Symantec.");
	}

	@Override
	public String getProviderCommonName() {
		return "Symantec";
	}

	

}
