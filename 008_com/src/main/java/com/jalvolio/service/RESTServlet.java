package com.jalvolio.service;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.description.OperationDesc;

/**
 * The web services servlet that will process REST requests and return the response in XML.
 */
@SuppressWarnings("unchecked")
public class RESTServlet extends HttpServlet {

    private static final Logger s_log = Logger.getLogger(RESTServlet.class.getName());
    private static final List<String> s_allowedMethods = new ArrayList<String>();
    
    static {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }
    
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException {
        
        // Only GET and POST reach the HttpServlet dispatch; other methods such as PUT or TRACE get
        // 405 before any processing.
        if (!s_allowedMethods.contains(request.getMethod().toLowerCase())) {
            s_log.error("Rejecting attempt to invoke servlet using method '" + 
                request.getMethod() + "'");
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            return;
        }
        
        super.service(request, response);
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        processRequest(request, response);
        
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
        
        processRequest(request, response);
    }
    
    private void processRequest(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("in processRequest: " + request.getParameterMap());
        }        
        
        String serviceName = request.getParameter("service");
        // Missing parameters are reported as XML error bodies through sendError, not as HTTP error
        // statuses.
        if (serviceName == null) {
            sendError(response, "service parameter not specified!");
            return;
        }
    
        String operationName = request.getParameter("operation");
        if (operationName == null) {
            sendError(response, "operation parameter not specified!");
            return;
        }
        
        JavaServiceDesc svcDesc = null;

        long t0 = System.currentTimeMillis();
        // Services are matched by exact deployed name; WebServiceManager.getService matches by
        // class-name prefix instead.
        Iterator<JavaServiceDesc> iter = WebServiceServlet.getServer().getConfig().getDeployedServices();
        while (iter.hasNext()) {
            JavaServiceDesc svc = iter.next();
            if (svc.getName().equals(serviceName)) {
                svcDesc = svc;
                break;
            }
        }

        if (svcDesc == null) {
            // The unknown name is URL-encoded before being echoed into the XML response, so
            // request text is not written into it raw.
            serviceName = java.net.URLEncoder.encode(serviceName, "UTF-8");
            sendError(response, "Unable to locate service '" + serviceName + "'!");
            return;
        }
        
        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("It took " + (t1 - t0) + "ms to locate the service" + ""); 
        }
            
        // find the declared method of the service class matching
        // the specified operation

        try {
            // A fresh service instance is created for each request.
            AbstractWebService<?> serviceInstance = 
                (AbstractWebService<?> )svcDesc.getImplClass().newInstance();
    
            Method m = null;
            // Only methods declared directly on the implementation class are searched, and the
            // first one with the name wins, so overloads are not told apart.
            for (Method method : serviceInstance.getClass().getDeclaredMethods()) {
                if (method.getName().equals(operationName)) {
                    m = method;
                    break;
                }
            }
    
            if (m == null) {
                throw new Exception(URLEncoder.encode(operationName, "UTF-8") + " is not a valid operation in " + 
                    svcDesc.getImplClass() + "!");
            }
    
            // The operation must exist both as a Java method and in the deployed service
            // description; the description supplies the parameter order. Axis also describes the
            // public overloads of the name (e.g. doRead()) and a SOAP call reorders them, so the
            // description of this very method is taken.
            OperationDesc operDesc = null;
            OperationDesc[] operDescs = svcDesc.getOperationsByName(operationName);
            for (int i = 0; operDescs != null && i < operDescs.length; i++) {
                if (m.equals(operDescs[i].getMethod())) {
                    operDesc = operDescs[i];
                }
            }
            if (operDesc == null) {
                throw new Exception(URLEncoder.encode(operationName, "UTF-8") + " is not a valid operation in " + svcDesc + "!");
            }
    
            Map<String, String[]> parameterValues = request.getParameterMap();
            Map<String, Object> newParamValuesMap = new HashMap<String, Object>();
            // Values from the query string or form keep their String[] form; invokeService takes
            // the first element of each.
            newParamValuesMap.putAll(parameterValues);
            
            // Add the XML values of the request to the next paramValuesMap
            InputStream input = request.getInputStream();
            InputStreamReader inputReader = new InputStreamReader(input);
            BufferedReader bufferReader = new BufferedReader(inputReader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = bufferReader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            // The raw request body is passed as the "requestXml" parameter alongside the URL
            // parameters.
            newParamValuesMap.put("requestXml", buffer.toString());
            inputReader.close();
            bufferReader.close();
            input.close();
            
            String info = WebServiceManager.getInstance().invokeService(
                operDesc, serviceInstance, m, newParamValuesMap);
            sendResponse(response, info);
        }
        catch (Throwable t) {
            // Any failure, including errors thrown from the invoked method, becomes an XML error
            // response rather than an HTTP 500.
            s_log.error(t);
            sendError(response, StringUtil.forXML(getMessage(t)));
        }
    }
    
    /**
     * Walks the cause chain to the first non-blank message and falls back to the class name, so
     * the client never gets an empty error text.
     */
    private static String getMessage(Throwable t) {
    
        if (t.getMessage() != null && t.getMessage().trim().length() > 0) {
            return t.getMessage().trim();
        }
        else if (t.getCause() != null) {
            return getMessage(t.getCause());
        }
        return t.getClass().getName();
    }
    
    /**
     * Write error text back to the HttpResponse.
     * @param response
     * @param error
     * @throws IOException
     */
    private static void sendError(HttpServletResponse response, String error) 
        throws IOException {
        
        // If an error occurs, send back the parsed ERROR XML response
        String strXml = processResponse(ApplicationProperties.REST_SERVLET_ERROR_RESPONSE, "[error]", error);

        response.setContentType("text/xml");
        
        PrintWriter pw = response.getWriter();
        pw.println(strXml);
        pw.flush();
        pw.close();
    }
    
    /**
     * Write a response back to the HttpResponse.
     * @param response
     * @param info
     * @throws IOException
     */
    private static void sendResponse(HttpServletResponse response, String info)
        throws IOException {
        
        // If something information is returned, send back the parsed INFO XML response
        String strXml = processResponse(ApplicationProperties.REST_SERVLET_INFO_REPONSE, "[info]", info);
        
        response.setContentType("text/xml");
         
        PrintWriter pw = response.getWriter();
        pw.println(strXml);
        pw.flush();
        pw.close();
    }


	/**
	 * Parse the response and replace [error] or [info] with the actual error/info sent back
	 */
    private static String processResponse(String customResponse, String infoOrErrorString, String actualInfoOrError)
    {
    	
    	// Apply the String replacement for either [info] or [error] depending on what was passed in the infoOrErrorString
        String strXml = StringUtil.replace(customResponse, infoOrErrorString, actualInfoOrError);
        
        // Create a calendar which we will use to set new date time stamps ..
        Calendar calendar = new GregorianCalendar();
        
        // List which will contain the date-time format specified by the user in the customResponse XML
        List<String> paramList = new ArrayList<String>();
        
        // The real date and time stamp 
        String stringTodaysDate = "";
        String datefmt = "";
        // '-' is replaced before parsing the string for patterns and restored in the date format afterwards
        String tempCustomResp = StringUtil.replace(customResponse, "-", "__");
        
        // Parse the customResponse passed in for the timestamp defined, and replace accordingly
        paramList = StringUtil.parseParameters(tempCustomResp);
        // Timestamp handling runs only when the template has an "@today" parameter; otherwise only
        // the info or error text is replaced.
        if(paramList != null && paramList.contains("@today"))
        {	
        	// The date pattern is taken from the parameter after "@today"; when "info" is also a
        	// parameter it sits one index later.
        	try
        	{
        		// Adjust for the index ...
        		if(paramList.contains("info"))
        			datefmt = paramList.get(2);
        		else
            		datefmt = paramList.get(1);
        		
    		    // The template stays unchanged; the format is applied to the current time on every
    		    // response.
    		    SimpleDateFormat sdfRuntimeSpecified = new SimpleDateFormat(StringUtil.replace(datefmt, "__", "-"));
    		    stringTodaysDate = sdfRuntimeSpecified.format(calendar.getTime()); 
        	}

        	// Use the default date formatting pattern in case of an invalid formatting pattern
        	catch(IllegalArgumentException i){
        		// Used when the template pattern is invalid, or absent as in the next handler.
        		SimpleDateFormat sdfSupported = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS-hh:mm");
        		stringTodaysDate = sdfSupported.format(calendar.getTime());
        	}
        	// ... or when no formatting pattern follows @today
        	catch(IndexOutOfBoundsException i){
        		SimpleDateFormat sdfSupported = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS-hh:mm");
        		stringTodaysDate = sdfSupported.format(calendar.getTime());
        	}

    		// Apply the string replacement
    		strXml = StringUtil.replace(strXml, "[@today]", stringTodaysDate);
        	
	        // Replace the final user-specified date string in the response
        	if(datefmt != null){
	        	// The "[pattern]" placeholder is removed so only the formatted date is left in the
	        	// output.
	        	String strToReplace = "[" + (StringUtil.replace(datefmt, "__", "-")) + "]";
	        	strXml = StringUtil.replace(strXml, strToReplace,  "");
        	}
		}
        
        return strXml;
    }
}
