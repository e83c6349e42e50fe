/*
 * Posts an XML request body to a URL with commons-httpclient and returns the reply body as a UTF-8
 * string. Each call builds its own PostMethod and HttpClient, so calls share no connection state.
 */
package com.melnenix.echos.server.client.remoteproxy;

import java.io.IOException;

import org.apache.commons.httpclient.DefaultMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

class MessageTransport {
    private static final Logger logger = Logger.getLogger(MessageTransport.class);


    public String sendRequest(String url,String request) throws MessageTransportException {
		PostMethod method = new PostMethod(url);
		method.setRequestContentLength(-2L); 
        
        method.setRequestHeader("Content-type","application/xml; charset=UTF-8");
        method.setRequestBody(request);
       
        // no retries
        DefaultMethodRetryHandler retryhandler = new DefaultMethodRetryHandler();
        retryhandler.setRequestSentRetryEnabled(true); 
        retryhandler.setRetryCount(0);
        String response = null;
        
        method.setMethodRetryHandler(retryhandler);
        
		HttpClient httpclient = new HttpClient();

        try {
            int statusCode = httpclient.executeMethod(method);
            // Any status but 200 is raised as an IOException, so it is wrapped below in the same
            // exception type as network errors.
            if (statusCode != HttpStatus.SC_OK) {
            	throw new IOException("Problem while sending request to url '"+url+"', statusCode="+statusCode+".");
            }
            // The whole reply body is read into memory and logged at info level.
            response = IOUtils.toString(method.getResponseBodyAsStream(),"UTF-8");
            logger.info("response: ["+response+"]");
		} catch (IOException e) {
			throw new MessageTransportException("Error while communicating with echos server.", e);
        } finally {
            // Runs on success and failure alike and returns the connection.
            method.releaseConnection();
        }
    	return response;
    } 
}
