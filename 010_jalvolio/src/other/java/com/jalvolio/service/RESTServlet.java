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
 * The purpose of this class is to enable services to be invoked as "REST"ful
 * using a POST or GET.
 */
public class RESTServlet extends HttpServlet {

    private static final Logger s_log = Logger.getLogger(RESTServlet.class.getName());
    private static final List<String> s_allowedMethods = new ArrayList<>();

    static {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }

    /**
     * Only GET and POST are allowed, so that TRACE (or other methods) can't be
     * invoked.
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Any method other than GET or POST gets 405 before dispatch.
        if (s_allowedMethods.contains(request.getMethod().toLowerCase()) == false) {
            s_log.error("Rejecting attempt to invoke servlet using method '" + request.getMethod() + "'");
            response.sendError(405);
            return;
        }

        super.service(request, response);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    @SuppressWarnings("rawtypes")
    private void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("in processRequest: " + request.getParameterMap());
        }

        String serviceName = request.getParameter("service");
        if (serviceName == null) {
            sendError(response, "service parameter not specified!");
            return;
        }

        String operationName = request.getParameter("operation");
        if (operationName == null) {
            sendError(response, "operation parameter not specified!");
            return;
        }

        // Find the service
        JavaServiceDesc svcDesc = null;
        long t0 = System.currentTimeMillis();
        // This is a linear scan over deployed services on each request.
        Iterator iter = WebServiceServlet.getServer().getConfig().getDeployedServices();
        while (iter.hasNext()) {
            JavaServiceDesc svc = (JavaServiceDesc) iter.next();
            if (svc.getName().equals(serviceName)) {
                svcDesc = svc;
                break;
            }
        }

        if (svcDesc == null) {
            // The name is URL-encoded before being echoed back in the error text.
            serviceName = URLEncoder.encode(serviceName, "UTF-8");
            sendError(response, "Unable to locate service '" + serviceName + "'!");
            return;
        }

        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("It took " + (t1 - t0) + "ms to locate the service");
        }

        // Invoke the operation on a new service instance
        try {
            // A new instance is created per request, so service state is never shared between
            // calls.
            AbstractWebService serviceInstance = ((AbstractWebService) (svcDesc.getImplClass().newInstance()));

            Method m = null;
            Method[] serviceMethods = serviceInstance.getClass().getDeclaredMethods();
            // The first declared method with this name is used; overloads are not told apart, and
            // inherited methods are not found.
            for (Method method : serviceMethods) {
                if (method.getName().equals(operationName)) {
                    m = method;
                    break;
                }
            }

            if (m == null) {
                throw new Exception(URLEncoder.encode(operationName, "UTF-8") + " is not a valid operation in " + svcDesc.getImplClass() + "!");
            }

            OperationDesc operDesc = svcDesc.getOperationByName(operationName);
            if (operDesc == null) {
                throw new Exception(operationName + " is not a valid operation in " + svcDesc + "!");
            }

            // The parameter map is copied so that "requestXml" can be added without changing the
            // request's map.
            Map parameterValues = request.getParameterMap();

            @SuppressWarnings("unchecked")
            Map newParamValuesMap = new HashMap<>();
            newParamValuesMap.putAll(parameterValues);

            // Pass the request body to the service as "requestXml"
            InputStream input = request.getInputStream();
            InputStreamReader inputReader = new InputStreamReader(input);
            BufferedReader bufferReader = new BufferedReader(inputReader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Line endings in the body are normalised to "\n", and a trailing newline is always
            // added.
            while ((line = bufferReader.readLine()) != null) {
                buffer.append(line).append("\n");
            }

            newParamValuesMap.put("requestXml", buffer.toString());
            // close all readers
            inputReader.close();
            bufferReader.close();
            input.close();

            String info = WebServiceManager.getInstance().invokeService(operDesc, serviceInstance, m, newParamValuesMap);
            sendResponse(response, info);
            return;
        } catch (Throwable t) {
            s_log.error(t);
            sendError(response, StringUtil.forXML(getMessage(t)));
        }
    }

    /**
     * Get the message (reason for failure) for the specified throwable.
     *
     * @param t The Throwable
     * @return The message
     */
    private static String getMessage(Throwable t) {
        // Uses the first non-blank message along the cause chain, falling back to the class name.
        if (t.getMessage() != null && t.getMessage().trim().length() > 0) {
            return t.getMessage().trim();
        }
        if (t.getCause() != null) {
            return getMessage(t.getCause());
        }

        // Failing that, just take the class name
        return t.getClass().getName();
    }

    /**
     * Writes the configured error response, with the error message filled in.
     *
     * @param response The servlet response
     * @param error The error message
     */
    private static void sendError(HttpServletResponse response, String error) throws IOException {

        String strXml = processResponse(ApplicationProperties.REST_SERVLET_ERROR_RESPONSE, "[error]", error);
        response.setContentType("text/xml");
        PrintWriter pw = response.getWriter();
        pw.println(strXml);
        pw.flush();
        pw.close();
    }

    /**
     * Writes the configured info response, with the service result filled in.
     *
     * @param response The servlet response
     * @param info The service result
     * @throws java.io.IOException
     */
    private static void sendResponse(HttpServletResponse response, String info) throws IOException {

        String strXml = processResponse(ApplicationProperties.REST_SERVLET_INFO_REPONSE, "[info]", info);
        response.setContentType("text/xml");
        PrintWriter pw = response.getWriter();
        pw.println(strXml);
        pw.flush();
        pw.close();
    }

    /**
     * This method parses the service response. When the current date is needed
     * on response variables-attributes it should be infused with the desired
     * date format. If no format is specified, the current date would be assumed
     * to be in the default format.
     *
     * @param customResponse The custom response specified as part of the services file.
     * @param infoOrErrorString The initial info tag corresponding to the customResponse string
     * @param actualInfoOrError The actual response info/error message
     */
    private static String processResponse(String customResponse, String infoOrErrorString, String actualInfoOrError) {

        String strXml = StringUtil.replace(customResponse, infoOrErrorString, actualInfoOrError);
        Calendar calendar = new GregorianCalendar();
        List<String> paramList = new ArrayList<>();
        String stringTodaysDate = "";
        String datefmt = "";
        // Hyphens are replaced by "__" before parameters are parsed and restored afterwards. The
        // format is taken as the parameter after "@today", or the one after that when "info" is
        // present.
        paramList = StringUtil.parseParameters(StringUtil.replace(customResponse, "-", "__"));
        if (paramList != null && paramList.contains("@today")) {
            try {
                if (paramList.contains("info")) {
                    datefmt = paramList.get(2);
                } else {
                    datefmt = paramList.get(1);
                }

                SimpleDateFormat sdfRuntimeSpecified = new SimpleDateFormat(StringUtil.replace(datefmt, "__", "-"));
                stringTodaysDate = sdfRuntimeSpecified.format(calendar.getTime());
            } catch (IllegalArgumentException e) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS-hh:mm");
                stringTodaysDate = simpleDateFormat.format(calendar.getTime());
            } catch (IndexOutOfBoundsException e) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS-hh:mm");
                stringTodaysDate = simpleDateFormat.format(calendar.getTime());
            }
            strXml = StringUtil.replace(strXml, "[@today]", stringTodaysDate);
            if (datefmt != null) {
                // Removes the bracketed format text from the output after the date has been filled
                // in.
                String strToReplace = "[" + StringUtil.replace(datefmt, "__", "-") + "]";
                strXml = StringUtil.replace(strXml, strToReplace, "");
            }
        }

        return strXml;
    }
}
