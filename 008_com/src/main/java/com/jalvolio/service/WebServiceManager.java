/*
 * Holds the single list of deployed Axis services whose implementation extends AbstractWebService,
 * finds one of them by name prefix, and invokes an operation by turning request parameters into an
 * array of String arguments. The list is filled once, when the class initializes, from
 * WebServiceServlet's server. If that server is not available at that moment, the list stays empty
 * for the life of the class. RESTServlet passes invokeService the operation description, the
 * service instance and its Method, and wraps the returned string in XML.
 */
package com.jalvolio.service;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.util.ClassUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axis.ConfigurationException;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Singleton object that manages all the web services available for this application instance.
 */
@SuppressWarnings("unchecked")
public class WebServiceManager {

    private static final Logger s_log = Logger.getLogger(WebServiceManager.class.getName());
    
    public static final String SERVICE = "service";
    public static final String OPERATION = "operation";

    /**
     * Created eagerly at class initialization, so the constructor reads the deployed services the
     * first time the class is used.
     */
    private static final WebServiceManager s_instance = new WebServiceManager();
    
    private ArrayList<JavaServiceDesc> _services = new ArrayList<JavaServiceDesc>();
    
    private WebServiceManager() {
        Iterator services = null;
        try {
            if (WebServiceServlet.getServer() != null) {
                services = WebServiceServlet.getServer().getConfig().getDeployedServices();
            }
        }
        catch (ConfigurationException e) {
            throw new RMRuntimeException(e);
        }
        // With no server there are no services, and the list is left empty instead of failing.
        if (services == null) {
            return;
        }
        while (services.hasNext()) {
            JavaServiceDesc svc = (JavaServiceDesc)services.next();
            // Deployed services not built on AbstractWebService are left out, so getService never
            // returns them.
            if (!AbstractWebService.class.isAssignableFrom(svc.getImplClass())) {
                continue;
            }
            _services.add(svc);
        }
    }

    public static WebServiceManager getInstance() {
        return s_instance;
    }
    
    public List<JavaServiceDesc> getServices() {
        return _services;
    }
    
    /**
     * Return the service that matches 'name'.
     */
    public JavaServiceDesc getService(String name) {
        JavaServiceDesc theSvc = null;
        for (JavaServiceDesc aSvc : getServices()) {
            String serviceName = ClassUtil.getSimpleName(aSvc.getImplClass()).toString();
            // Matches on a prefix of the simple class name: "Foo" matches both FooService and
            // FooBarService, and then the duplicate check throws, so a name must be a unique
            // prefix.
            if (serviceName.startsWith(name)) {
                if (theSvc != null) {
                    throw new RMRuntimeException("Found more than one service named '" + name +
                        "': " + theSvc.getImplClass() + " and " + aSvc.getImplClass());
                }
                theSvc = aSvc; 
            }
        }
        if (theSvc == null) {
            throw new RMRuntimeException("Couldn't find service '" + name + "'!");
        }
        return theSvc;       
    }
    
    public String invokeService(OperationDesc operDesc, 
        AbstractWebService service, Method method, Map parameterValues) 
        throws Throwable {
        
        // The parameter order in the description sets the position of each argument passed to the
        // method.
        ArrayList parameters = operDesc.getParameters();
        int numParameters = parameters.size();
        Object[] args = new Object[numParameters];
        for (int i = 0; i < numParameters; ++i) {
            ParameterDesc param = (ParameterDesc)parameters.get(i);
            String paramName = param.getName();
            
            // skip the "service" and "operation" parameters
            if (paramName.equals(OPERATION) || paramName.equals(SERVICE)) {
                // The argument slots for these routing names are left null.
                continue;
            }

            Object objectValue = parameterValues.get(paramName);
            // For example, a request with "username" but no "user" supplies that value to the
            // "user" parameter, unless the service works on the ApplicationUser definition.
            if (objectValue == null && paramName.equals("user") &&
                service.getBusinessObjectDefinition() != ApplicationUser.DEFINITION) {
                // allow username to be specified if service is not operating 
                // with ApplicationUser context
                paramName = "username";
                objectValue = parameterValues.get(paramName);
            }
            String value = null;
            if (objectValue != null) {
                if (objectValue instanceof String) {
                    value = (String)objectValue;
                }
                else if (objectValue instanceof String[]) {
                    // Only the first of multiple values provided for a
                    // parameter is used; the rest are silently disregarded.
                    String[] values = (String[])parameterValues.get(paramName);
                    if (values == null) {
                        value = "";
                    }
                    else {
                        value = values[0];
                    }
                }
                else {
                    // Parameter values are expected to be String or String[]
                    throw new RuntimeException("Invalid Object value: " + objectValue);
                }
            } 
            // Missing values become empty strings; all others are trimmed
            if(value == null) {
          		// Worked example: parameters [service, operation, id] with the map {"id": [" 42 ",
          		// "7"]} give args [null, null, "42"]; with no "id" entry that slot becomes "".
          		value = "";
          	} else {
 	   		    value = value.trim();
          	}
            
            args[i] = value;
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("invoking " + method.getName() +
                " on " + service + "...");
        }

        long t0 = System.currentTimeMillis();
        // Exceptions thrown by the operation arrive wrapped in InvocationTargetException;
        // RESTServlet's getMessage falls back to the cause when the wrapper has no message.
        Object response = method.invoke(service, args);
        long t1 = System.currentTimeMillis();
        
        if (s_log.isDebugEnabled()) {
            s_log.debug("invoked service in " + (t1 - t0) + "ms");
        }

        // String concatenation turns a null result, including the result of a void method, into
        // the text "null".
        return "" + response;
    }
    
}
