package com.melnenix.framework.security.icap;

import com.melnenix.framework.security.antivirus.AntiVirusException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which parses the response from the ICAP server and populates the
 * ICAPResponse
 * 
 *
 */
public class ICAPResponseHandler {

    private static Logger LOG = LoggerFactory.getLogger(ICAPResponseHandler.class);

    private ICAPConnection connection;

    private ExtensionResponseHandler extensionResponseHandler;

    public ICAPResponseHandler(ICAPConnection connection) {
        this(connection, null);
    }

    /**
     * Constructor
     * 
     * @param connection
     *            icap connection
     * @param extensionResponseHandler
     *            extension response handler which is called when response from
     *            the ICAP server contains the response headers starting with
     *            "X-".
     */
    public ICAPResponseHandler(ICAPConnection connection, ExtensionResponseHandler extensionResponseHandler) {
        this.connection = connection;
        this.extensionResponseHandler = extensionResponseHandler;
    }

    /**
     * set the extended header response headers
     * 
     * @param responseHandler
     */
    public void setExtensionResponseHandler(ExtensionResponseHandler responseHandler) {
        this.extensionResponseHandler = responseHandler;
    }

    /**
     * Handle the response of the icap server
     * 
     * @param input
     *            response form the server as an input stream
     * @throws AntiVirusException
     * 
     */
    public void handleResponse(InputStream input) throws AntiVirusException {
        // The parsed result is written into the connection's shared ICAPResponse, not a new
        // object.
        ICAPResponse response = this.connection.getResponse();
        ResponseReader reader = new ResponseReader(input);
        try {// READING FIRST LINE
            String responseNext = null;
            boolean foundResponseCode = false;
            if ((responseNext = reader.nextLine()) != null) {
                LOG.debug("Response Line: " + responseNext);
                if (responseNext.startsWith("ICAP")) {
                    LOG.debug("Recieved ICAP response from the server");
                    StringTokenizer tokenizer = new StringTokenizer(responseNext);
                    // Skips the "ICAP/1.0" token; the next token is the status code, for example
                    // 200 or 204.
                    tokenizer.nextToken();
                    if (tokenizer.hasMoreTokens()) {
                        String str = tokenizer.nextToken();
                        if (null != str) {
                            // A non-numeric status token throws NumberFormatException, which is
                            // not caught here and propagates to the caller.
                            response.setResponseCode(Integer.parseInt(str.trim()));
                            foundResponseCode = true;
                        }
                    }
                }
            }
            // A missing or non-ICAP first line is reported as a processing error rather than a
            // connection error.
            if (!foundResponseCode) {
                throw new AntiVirusException(ICAPConstants.ERROR_PROCESSING, null, null);
            }
            // READING RESPONSE HEADERS, ENDING AT AN EMPTY LINE
            responseNext = reader.lookAtNextLine();
            String headerKey = null;
            String headerValue = null;
            while (responseNext != null && responseNext.length() > 0) {
                LOG.info("[ICAP Header] " + responseNext);
                // we need to handle here the X- extension headers
                if (responseNext.startsWith("X-") && extensionResponseHandler != null) {
                    // The extension handler receives the reader and may consume lines; if none was
                    // given, an X- header is read like any other header.
                    extensionResponseHandler.handleResponse(reader, response);
                }
                // Consumes the peeked line unless the extension handler already took it, in which
                // case the next line is read.
                responseNext = reader.nextLine();
                if (responseNext != null) {
                    int seperatorIdx = responseNext.indexOf(':');
                    if (seperatorIdx != -1) {
                        headerKey = responseNext.substring(0, seperatorIdx);
                        // The value keeps any leading space after the colon.
                        headerValue = responseNext.substring(seperatorIdx + 1);
                        if (headerKey.equalsIgnoreCase("Service") && extensionResponseHandler != null) {
                            // validating the message for antivirus software
                            // name and version
                            extensionResponseHandler.validateHeader(headerKey, headerValue);
                        }
                        response.setHeader(headerKey, headerValue);
                    }
                }
                responseNext = reader.lookAtNextLine();
            }
            // READING HTTP HEADER
            while ((responseNext = reader.nextLine()) != null) {
                LOG.info("[HttpHeader] " + responseNext);
                if (responseNext.length() == 0) {
                    // skip this portion
                    break;
                }
            }
            // READ CONTENT UNTIL END OF STREAM
            if (this.connection.isResponseContentNeeded()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int ch = -1;

                // Reads through the reader, which has already buffered the first bytes; reading
                // ends at end of stream or a socket timeout.
                while ((ch = reader.read()) != -1) {
                    baos.write(ch);
                }
                LOG.info("[Data] " + baos.toString());
                response.setContent(baos.toByteArray());
                if (baos != null)
                    baos.close();
            }
        } catch (IOException ioe) {
            LOG.error(ioe.getMessage());
            throw new AntiVirusException(ICAPConstants.CONNECTION_ERROR, null, ioe);
        } finally {
            try {
                // Closing the input stream also closes the socket's streams, before sendRequest
                // closes them again.
                if (input != null)
                    input.close();
                if (reader != null)
                    reader.close();
            } catch (IOException ioe) {
                LOG.error(ioe.getMessage());
                throw new AntiVirusException(ICAPConstants.CONNECTION_ERROR, null, ioe);
            }
        }
    }
}
