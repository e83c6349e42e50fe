package com.jalvolio.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.Cookie;

import nextapp.echo2.webcontainer.ContainerContext;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
  private static Logger s_logger = Logger.getLogger(HttpUtil.class.getName());

  public static final String RESPONSE_STRING = "responseString";
  public static final String RESPONSE_CODE = "responseCode";
  
  /**
   * Perform a doGet action for the given url and return the response body as a String.
   * 
   * @param url URL
   * @return String
   * @throws RMException 
   */
  public static String doGet(String url) throws RMException {
    HashMap<String, Object> responseMap = getResponseDetails(url);
    return (String)responseMap.get(RESPONSE_STRING);
  }
  
  
  /** Method getResponseDetails
   * Perform a GET for the url and return the response body and the response code in a map
   *
   * @param url URL
   * @return the Map with two values in it
   * @throws RMException 
   */
  public static HashMap<String, Object> getResponseDetails(String url) throws RMException{
    HttpURLConnection con = null;
    BufferedReader br = null;
    
    try {
      con = getURLConnection(url);
     
      // Redirects are not followed, so a 3xx status is returned to the caller as its own code.
      con.setInstanceFollowRedirects(false); 
      con.setDoOutput(false);
      con.setDoInput(true);
      con.setRequestMethod("GET");
      con.setUseCaches(false);
      
      con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
      con.setRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

      // Forwards the LtpaToken2 cookies of the current application context.
      List<Cookie> ltpaCookies = getLTPACookies();
      for (Cookie ltpaCookie : ltpaCookies) {
        con.setRequestProperty("Cookie", ltpaCookie.getName() + "=" + ltpaCookie.getValue());
      }

      HashMap<String,Object> responseMap = new HashMap<String,Object>();
      int responseCode = con.getResponseCode(); 
     
      // handleErrorStream throws only for a JSON body carrying "errorMessage". Otherwise control
      // falls through to getInputStream, which throws IOException for 4xx/5xx, and that is wrapped
      // below.
      if (responseCode != HttpURLConnection.HTTP_OK) {
        handleErrorStream(con);
      }
      responseMap.put(RESPONSE_STRING, readStream(con.getInputStream()));
      responseMap.put(RESPONSE_CODE, responseCode);
      return responseMap;
    } catch (Exception e) {
      s_logger.error( e.getMessage() );  //$NON-NLS-1$      
      throw new  RMException(e);
    } 
    finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ioe) {
        }
      }

      if (con != null) {
        con.disconnect();
      }
    }
  }

  /**
   * Read the entire input stream as text.
   * 
   * @param inputStream InputStream
   * @return String
   * @throws IOException
   */
  private static String readStream(InputStream inputStream) throws IOException {
    // Lines are joined with '\n', so there is no trailing newline and "\r\n" becomes "\n". Bytes
    // are decoded with the platform default charset.
    StringBuffer response = new StringBuffer();
    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

    for (String line = br.readLine(); line != null; line = br.readLine()) {
      s_logger.debug("doGet, line=" + line);   //$NON-NLS-1$

      if (response.length() > 0) {
        response.append('\n');
      }

      response.append(line);
    }

    return response.toString();
  }
  
  /**
   * Throw a RMException with the error stream if there is one.
   * 
   * @param con HttpURLConnection
   * @throws RMException
   */
  private static void handleErrorStream(HttpURLConnection con) throws RMException {
    // A missing or empty error stream returns quietly.
    if (con.getErrorStream() != null) {
      String errors = ""; //$NON-NLS-1$
      
      try {
        errors = readStream(con.getErrorStream());
        
        if (!StringUtil.isEmptyString(errors)) {
          JSONObject errorMessage = new JSONObject(errors);
          
          if (errorMessage.has("errorMessage")) { //$NON-NLS-1$
            throw new RMException(new Message(errorMessage.getString("errorMessage"))); //$NON-NLS-1$
          }
        }
      } catch (JSONException e) {
        s_logger.error("Unknown parse exception:", e); //$NON-NLS-1$
        throw new RMException(new Message(errors));
      } catch (IOException i) { 
        throw new RMException(i);
      }
    }
  }

  /** Method getLTPACookies
   * Get the LTPA Cookies from the Container Context
   *
   * @return List of Cookie
   */
  private static List<Cookie> getLTPACookies() {
    List<Cookie> ltpaCookies = new ArrayList<Cookie>();
    ContainerContext context = Application.getInstance().getContext();
    
    if ((context != null) && (context.getCookies() != null) && (context.getCookies().length > 0)) {
      Cookie[]  appCookies = context.getCookies();      
      for( Cookie aCookie : appCookies ) {
        if ("LtpaToken2".equals( aCookie.getName() ))  {  //$NON-NLS-1$
          if ( s_logger.isDebugEnabled() ){
            s_logger.debug("getLTPACookie, aCookie.getName()=" + aCookie.getName() + ", aCookie.getDomain()=" + aCookie.getDomain());
          }
          ltpaCookies.add(aCookie);
        }        
      }      
    }
    
    return ltpaCookies;
  }
    
  /** Method getURLConnection
   * Get a connection for the url.  The connection is not opened and still needs some properties (request method etc) set.
   *
   * @param urlToOpen String
   * @return HttpURLConnection
   * @throws IOException 
   */
  private static HttpURLConnection getURLConnection(String urlToOpen) throws IOException {
    URL url = new URL(urlToOpen);
    HttpURLConnection con = null;
    
    if (urlToOpen.startsWith("http:")) { //$NON-NLS-1$
      con = (HttpURLConnection) url.openConnection();
    } else if (urlToOpen.startsWith("https:")) { //$NON-NLS-1$
      // This sets a JVM-wide system property, affecting every thread.
      System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");         //$NON-NLS-1$  //$NON-NLS-2$

      con = (HttpsURLConnection) url.openConnection();
    } else {
      throw new RMRuntimeException("Unrecognized URL: " + urlToOpen);    //$NON-NLS-1$
    }

    // Connect timeout is 60 s. No read timeout is set, so reads use the default.
    con.setConnectTimeout(60000);

    return con;
  }
}
