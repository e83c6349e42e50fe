/*
 * Stops the WebSphere application server from its own thread, and exits the VM with status 1
 * whenever no stop is attempted. Every WebSphere type is reached by reflection from a class name
 * string, so this class loads without WebSphere on the classpath. A missing class or any other
 * failure in the lookup lands in the catch block and exits.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.util.AdminService;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;

class WebSphereShutdownThread extends Thread {
    WebSphereShutdownThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        shutdownWebSphere();
    }

    private void doExit() {
        System.exit(1);
    }

    // Stops the single WebSphere server MBean through the admin service, looked up by reflection
    private void shutdownWebSphere() {
        try {
            Class<?> adminServiceFactoryClass = Class.forName("com.ibm.websphere.management.AdminServiceFactory");
            Method getAdminServiceMethod = adminServiceFactoryClass.getMethod("getAdminService");
            final Object adminService = getAdminServiceMethod.invoke(null);

            Class<?> adminServiceClass = adminService.getClass();
            Method queryMBeansMethod = adminServiceClass.getMethod("queryMBeans", new Class[] {ObjectName.class, QueryExp.class});

            @SuppressWarnings("unchecked")
            Set<Object> serverSet = (Set) queryMBeansMethod.invoke(adminService, new Object[] {new ObjectName("WebSphere:*,type=Server"), null});
            final Method invokeMethod = adminServiceClass.getMethod("invoke", new Class[] {ObjectName.class, String.class, Object[].class, String[].class});
            // Zero matches, or more than one, take the exit path instead of a stop.
            if ((serverSet != null) && (serverSet.size() == 1)) {
            	final ObjectInstance serverMBean = (ObjectInstance) serverSet.iterator().next();
                
            	AdminService.runAsAdminUser(new PrivilegedExceptionAction<Object>() {
            		@Override
            		public Object run() throws Exception {
                    	// The null params and signature arrays invoke stop as an operation with no
                    	// arguments.
                    	return invokeMethod.invoke(adminService, new Object[] {serverMBean.getObjectName(), "stop", null, null});
            		}
            	});
            } else
                doExit();
        } catch (Exception e) {
            e.printStackTrace();
            doExit();
        }
    }
}
