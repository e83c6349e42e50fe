/*
 * Collects the deployed Axis services whose implementation extends AbstractWebService, and invokes
 * their operations by reflection with arguments taken from a request parameter map. The single
 * instance is built when the class initialises, and it reads the engine from
 * WebServiceServlet.getServer at that moment. If the servlet's init has not yet run, the engine is
 * null and the service list stays empty for the life of the class, so the servlet must be
 * initialised before this class is first used. getService picks one service by class-name prefix.
 * invokeService turns each parameter into a trimmed string and returns the result as a string.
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
 * The object that controls all calls to Axis.
 */
public class WebServiceManager {
	static private final Logger s_log = Logger.getLogger(WebServiceManager.class.getName());
	
	/**
	 * Parameter names that never receive an argument in invokeService.
	 */
	public static final String SERVICE = "service";
	public static final String OPERATION = "operation";
	
	private static final WebServiceManager s_instance = new WebServiceManager();
    
    /**
     * Filled once by the constructor and never changed afterwards.
     */
    private ArrayList<JavaServiceDesc> _services = new ArrayList<JavaServiceDesc>();
    
    private WebServiceManager() {
    	Iterator services = null;
        
		try {
	        if (WebServiceServlet.getServer() != null) {
	            services = WebServiceServlet.getServer().getConfig().getDeployedServices();
	        }
    	} catch (ConfigurationException e) {
    		throw new RMRuntimeException(e);
    	}
        
        if (services != null) {
            while (services.hasNext()) {
                // The cast assumes that every deployed service description is a JavaServiceDesc.
                final JavaServiceDesc svc = (JavaServiceDesc)services.next();
                
                // Services whose class does not extend AbstractWebService are left out, so
                // getService and callers never see Axis's own services.
                if (!AbstractWebService.class.isAssignableFrom(svc.getImplClass())) continue;
                
                _services.add(svc);
            }
        }
    }
	
	public static WebServiceManager getInstance() {
		return s_instance;
	}
	
    public List<JavaServiceDesc> getServices() {
        // Returns the live internal list, not a copy.
        return _services;
    }

	/**
     * Gets the service with a class prefix that matches the name passed.
     *  
     * @return the service to invoke.
     */
    public JavaServiceDesc getService(String name) {
        JavaServiceDesc theSvc = null;
        
        for (JavaServiceDesc aSvc : getServices()) {
            String serviceName = ClassUtil.getSimpleName(aSvc.getImplClass()).toString();
            // Matching is a case-sensitive prefix test on the simple class name. For example,
            // "Order" matches both OrderService and OrderHistoryService, so that lookup throws.
            if (serviceName.startsWith(name)) {
                if (theSvc != null) throw new RMRuntimeException("Found more than one service named '" + name + "': " + theSvc.getImplClass() + " and " + aSvc.getImplClass());
                theSvc = aSvc;
            }
        }
        
        if (theSvc == null) throw new RMRuntimeException("Couldn't find service '" + name + "'!");
        
        return theSvc;
    }
    
	public String invokeService(OperationDesc operDesc, AbstractWebService service, Method method, Map parameterValues) throws Throwable {
        final ArrayList parameters = operDesc.getParameters();
        // Sized to every operation parameter; the slots for the service and operation parameters
        // stay null.
        Object[] args = new Object[parameters.size()];

        // create list of arguments from parameters for handler then
        // populate array - make sure to *not* populate entries for
        // operation or service...
        final int numParameters = parameters.size();
        for (int i = 0; i < numParameters; i++) {
            final ParameterDesc param = (ParameterDesc)parameters.get(i);
            String paramName = param.getName();
            if (!paramName.equals(WebServiceManager.OPERATION) &&
                !paramName.equals(WebServiceManager.SERVICE)) {
                
            	// Values come either as plain Strings or as String arrays, as in a servlet
            	// parameter map; any other type is rejected below.
            	Object objectValue = parameterValues.get(paramName);
                
                // special handling for 'user' param
                if (objectValue == null && paramName.equals("user") && service.getBusinessObjectDefinition() != ApplicationUser.DEFINITION) {
                    // try "username" param - may be a transformation method
                    paramName = "username";
                    objectValue = parameterValues.get(paramName);
                }
                
                String value = null;
                
                if (objectValue != null) {
                	if (objectValue instanceof String) {
                		value = (String)objectValue;
                	} else if (objectValue instanceof String[]) {
                		// Only the first element of an array is used; for example, {"a", "b"}
                		// gives "a".
                		String[] values = (String[])parameterValues.get(paramName);
                		
                		if (values == null) {
                			value = "";
                		} else {
                			value = values[0];
                		}
                	} else {
                		throw new RuntimeException("Invalid Object value: " + objectValue);
                	}
                }
                
                // A missing value becomes an empty string and any other value is trimmed; for
                // example, " 42 " is passed as "42".
                if (value == null) {
                    value = "";
                } else {
                    value = value.trim();
                }
                args[i] = value;
            }
        }
        
        if (s_log.isDebugEnabled()) s_log.debug("invoking " + method.getName() + " on " + service + "...");
        long t0 = System.currentTimeMillis();
        // Method.invoke wraps any exception thrown by the service in an InvocationTargetException,
        // which this method lets propagate.
        Object response = method.invoke(service, args);
        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) s_log.debug("invoked service in " + (t1 - t0) + "ms");

        // String concatenation turns a null result into the text "null" instead of returning null.
        return "" + response;
	}
}
