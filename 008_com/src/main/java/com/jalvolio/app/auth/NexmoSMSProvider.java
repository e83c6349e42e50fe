/*
 * Sends an SMS by posting a URL-encoded form to a public SMS REST endpoint with Apache HttpClient.
 * init replaces the static credentials and sender number for all later sends in the JVM.
 * sendSMSTextMessage posts five fields: key, secret, sender, recipient and text. It returns the
 * raw response body, or null if any exception is thrown.
 */
package com.jalvolio.app.auth;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NexmoSMSProvider {

	/**
	 * These values are static, so one configuration applies JVM-wide, and init must run before the
	 * first send.
	 */
	private static String _apiKey = "YOUR_API_KEY";
	private static String _apiSecret = "YOUR_API_SECRET";
	private static String _from = "15550100001";

	private static String NEXMO_REST_ENDPOINT = "https://rest.nexmo.com/sms/json";
	
	private NexmoSMSProvider() {
		
	}
	
	public static void init(String apiKey, String apiSecret, String from) {
		_apiKey = apiKey;
		_apiSecret = apiSecret;
		_from = from;
	}
	
    public static String sendSMSTextMessage(String to, String text) {
    	List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
        data.add(new BasicNameValuePair("api_key", _apiKey));
        data.add(new BasicNameValuePair("api_secret", _apiSecret));
        data.add(new BasicNameValuePair("from", _from));
        data.add(new BasicNameValuePair("to", to));
        data.add(new BasicNameValuePair("text", text));
        
        try {
            // Each send builds a new client, so no connection is reused between messages.
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(NEXMO_REST_ENDPOINT);
            post.setEntity(new UrlEncodedFormEntity(data));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            // The whole response body is read, echoed to standard output and returned unparsed,
            // leaving the caller to read the result fields.
            String content = EntityUtils.toString(entity);
            System.out.println(content);
            return content;
        } catch (Exception e) {
            // Errors are only printed, so callers must treat a null return as failure.
            e.printStackTrace();
        }
        
        return null;
    }
	
	/**
	 * Sends one sample message and exits with status 0, or -1 if an exception reaches here.
	 */
	public static void main(String[] args) {
		try {
			String text = "Your one-time verification code for IBM® Melnenix® Program Management is 1505-421099. Enter this code in the page that is prompting for it.\nThis verification code expires in 20 minutes.";
			String response = NexmoSMSProvider.sendSMSTextMessage("15550100002", text);
			System.out.println(response);
			System.exit(0);
		}
		catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
