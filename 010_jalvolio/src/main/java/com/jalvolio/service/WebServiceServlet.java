/*
 * Wraps the Axis servlet so that only GET and POST reach the engine, and so that service listings,
 * version pages and WSDL are refused when the application is set not to advertise web services.
 * Each accepted HTTP request is kept in a thread-local for the length of the Axis call, which lets
 * code running under it read the request through getRequest. During init the servlet takes the
 * Axis engine, registers its own Java RPC provider, and deploys service descriptors supplied by
 * the registries. The engine is then exposed through getServer, which returns null until init has
 * run.
 */
package com.jalvolio.service;

import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.ApplicationProperties;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDConstants;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.apache.axis.utils.XMLUtils;
import org.xml.sax.InputSource;

/**
 * Simple class that just turns off HTTP methods not defined or implemented
 * OOTB by AxisServlet.
 *
 */
public class WebServiceServlet extends AxisServlet {
    /**
     * Held in lower case, because the request method is lowercased before it is looked up here.
     */
    private static final List<String> s_allowedMethods = new ArrayList<String>();
    
    /**
     * Set in service only after the method and advertising checks pass, and cleared in its finally
     * block.
     */
    private static final ThreadLocal<HttpServletRequest> s_requests = new ThreadLocal<HttpServletRequest>();
    
    /**
     * Assigned once in init; stays null if init has not run or failed before assignment.
     */
    private static AxisServer s_server;
    
    static {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }
    
    /**
     * Gets the current request for the currently executing thread.
     * 
     * @return the current request.
     */
    public static HttpServletRequest getRequest() {
        // Returns null when no HTTP request is being serviced on this thread.
        return s_requests.get();
    }
    
    public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        if (request instanceof HttpServletRequest) {
            final HttpServletRequest hsr = (HttpServletRequest)request;
            // For example, "PUT" becomes "put", which is not in the list, so the client gets 405
            // and Axis is never called.
            if (!s_allowedMethods.contains(hsr.getMethod().toLowerCase())) {
                ((HttpServletResponse)response).sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
                return;
            }
            
            if (!ApplicationProperties.shouldAdvertiseWebServices()) {
                String uri = hsr.getRequestURI();
                if (uri != null) {
                    // Matching ignores case; for example, "/app/services" is refused by the
                    // endsWith test, and "/app/services/Foo?wsdl" is refused by the wsdl test that
                    // follows.
                    if (uri.toLowerCase().indexOf("services/version") != -1) throw new ServletException();
                    if (uri.toLowerCase().endsWith("services")) throw new ServletException();
                    if (uri.toLowerCase().indexOf("services/") != -1 &&
                        hsr.getParameterMap().containsKey("wsdl")) throw new ServletException();
                }
            }
            
            s_requests.set(hsr);
        }
        
        try {
            super.service(request, response);
        } finally {
            // Clearing here means a thread reused by the container never exposes an earlier
            // request, even when Axis throws.
            s_requests.set(null);
        }
    }
    
    
    public void init() throws ServletException {
    	// Must run first, because getEngine below needs the engine that the superclass sets up.
    	super.init();
    	
    	try {
			s_server = getEngine();
			
			// Registered before the descriptors are deployed, so the deployment below resolves the
			// Java RPC provider name to this provider.
			WSDDProvider.registerProvider(WSDDConstants.QNAME_JAVARPC_PROVIDER, new JalvolioWSDDJavaRPCProvider());

			// The registries' business object services join Axis's own in the engine's deployment.
			String descriptors = RegistryManager.getInstance().getCustomWebServiceDescriptors();
			// An empty descriptor string skips the deployment step entirely.
			if (descriptors.length() > 0) {
				// The descriptors are fragments, so they are wrapped in a deployment root that
				// declares the WSDD, java and xsd namespaces they use.
				WSDDDocument doc = new WSDDDocument(XMLUtils.newDocument(new InputSource(new StringReader(
					"<deployment xmlns=\"" + WSDDConstants.URI_WSDD + "\" xmlns:java=\"" + WSDDConstants.URI_WSDD_JAVA +
					"\" xmlns:xsd=\"" + Constants.URI_2001_SCHEMA_XSD + "\">" + descriptors + "</deployment>"))));
				// Merged into the engine's existing deployment rather than replacing it.
				doc.deploy(((WSDDEngineConfiguration) s_server.getConfig()).getDeployment());
				s_server.refreshGlobalOptions();
			}
    	} catch (AxisFault e) {
    		// Each failure is rethrown as a ServletException, so the container treats the servlet
    		// as failed to start.
    		throw new ServletException(e);
    	} catch (Exception e) {
    		throw new ServletException(e);
    	}
    }
    
    static AxisServer getServer() {
    	return s_server;
    }
}
