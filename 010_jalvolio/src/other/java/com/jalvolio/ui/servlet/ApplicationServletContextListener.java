/*
 * Servlet context listener that prepares the system when the web application starts. It copies the
 * optional jalvolio.* context init parameters into SystemProperties, calling reset() on Mode,
 * ServerType and Node when their values change, then works out the HTTP port and calls
 * SystemInitializer.init(). Any failure in these steps is printed and starts a shutdown. One
 * daemon thread tries to stop the WebSphere server through its admin MBean and falls back to
 * System.exit(1). A second daemon thread exits the JVM after 20 seconds, and the listener rethrows
 * the failure so the container records it.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.system.Node;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.util.AdminService;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ServerType;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationServletContextListener implements ServletContextListener
{
    public void contextDestroyed(ServletContextEvent e)
    {
    }

    public void contextInitialized(ServletContextEvent e)
    {
        // Throwable is caught so that errors as well as exceptions from any of the three steps
        // lead to the shutdown path.
        try
        {
            // Parameters are applied first, so any later step that reads SystemProperties sees the
            // deployment values.
            initParameters(e);
            initPort(e);

            // init the system
            SystemInitializer.init();

            System.out.println(AppServerContextProperties.PRODUCT_NAME + " startup: System initialization successful.");
        }
        catch (Throwable t)
        {
            System.out.println(AppServerContextProperties.PRODUCT_NAME + " startup: System initialization failed.");
            initiateSystemShutdown(t);
        }
    }

    private void initParameters(ServletContextEvent e)
    {
        // Each parameter is optional; a missing one leaves the current SystemProperties value
        // unchanged.
        String app = e.getServletContext().getInitParameter("jalvolio.app");

        if (app != null)
        {
            initApp(app);
        }

        String mode = e.getServletContext().getInitParameter("jalvolio.mode");

        if (mode != null)
        {
            SystemProperties.MODE = mode;

            // Mode is reset only when a mode parameter is given, right after MODE is assigned.
            Mode.reset();
        }

        String serverType = e.getServletContext().getInitParameter("jalvolio.server");

        if (serverType != null)
        {
            SystemProperties.SERVER = serverType;

            // A new server type resets both ServerType and Node, in that order.
            ServerType.reset();
            Node.reset();
        }

        String jalvolioHome = e.getServletContext().getInitParameter("jalvolio.home");

        if (jalvolioHome != null)
        {
            SystemProperties.JALVOLIO_HOME = jalvolioHome;
        }
    }

    /**
     * Protected so a subclass can change how the app name is applied.
     */
    protected void initApp(String app)
    {
        SystemProperties.APP = app;
    }

    /**
     * Set system port
     */
    private static void initPort(ServletContextEvent e)
    {
        // Resolution order: the jalvolio.server.port system property, then a Tomcat HTTP connector
        // found by reflection, then a database property. -1 remains if the Tomcat walk succeeds
        // but no connector matches.
        int port = -1;

        String portString = System.getProperty("jalvolio.server.port");

        if (portString != null)
        {
            // A non-numeric value throws NumberFormatException, which reaches contextInitialized
            // and starts the shutdown.
            port = Integer.parseInt(portString);
        }
        else
        {
            try
            {
                // try to use Tomcat
                ServletContext ctx = e.getServletContext();

                // Walks private fields from the servlet context up to the Tomcat service's
                // connector array; a missing field or failed cast on any other server lands in the
                // catch below.
                Object[] connectors = (Object[])ObjectUtil.getFieldValue(ctx,
                        "context.context.parent.parent.service.connectors");

                for (Object connector : connectors)
                {
                    String protocolHandlerClassName = ObjectUtil.getFieldValue(connector, "protocolHandler").getClass()
                            .getName();

                    // Takes the first connector whose protocol handler class name contains
                    // ".http1". A handler in an http11 package matches, while one in an ajp
                    // package does not.
                    if (protocolHandlerClassName.toLowerCase().indexOf(".http1") != -1)
                    {
                        port = Integer.parseInt(ObjectUtil.getFieldValue(connector, "port").toString());

                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                // not running under Tomcat
                // read the port from the database property

                ResultSet rs = JDBCUtil
                        .executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 AND PROP_NAME = 'LOTS.server.portNumber'");

                // set port to 0
                port = 0;

                // Port stays 0 when the query returns no row or a null value; a non-numeric value
                // throws out of this catch.
                if (rs.getRowCount() > 0)
                {
                    portString = rs.getRow(0).getString(0);

                    if (portString != null)
                    {
                        port = Integer.parseInt(portString);
                    }
                }
            }
        }

        SystemProperties.PORT = port;
    }

    /**
     * Never returns normally: it starts both shutdown threads and then throws the wrapped cause.
     */
    private void initiateSystemShutdown(Throwable cause)
    {
        // shutdown server
        // - server will shutdown gracefully
        // - it is up to the server installation and deployment to
        // automatically restart the server

        RMRuntimeException rmCause = new RMRuntimeException(
                "Exception during system initialization.  System will shut down now.", cause);

        // The trace goes to standard error and to standard output.
        rmCause.printStackTrace();
        rmCause.printStackTrace(System.out);

        // thread to perform shutdown
        Thread gracefulShutdownThread = new Thread("Graceful System Shutdown Thread")
        {
            public void run()
            {
                // WebSphere
                shutdownWebSphere();
            }

            private void doExit()
            {
                System.exit(1);
            }

            private void shutdownWebSphere()
            {
                try
                {
                    // WebSphere classes are reached only by reflection, so this loads without
                    // them; on other servers Class.forName throws and the catch exits the JVM.
                    Class<?> adminServiceFactoryClass = Class.forName("com.ibm.websphere.management.AdminServiceFactory");
                    Method getAdminServiceMethod = adminServiceFactoryClass.getMethod("getAdminService");
                    final Object adminService = getAdminServiceMethod.invoke(null);

                    Class<?> adminServiceClass = adminService.getClass();
                    Method queryMBeansMethod = adminServiceClass.getMethod("queryMBeans", new Class[]
                    {
                            ObjectName.class, QueryExp.class
                    });
                    @SuppressWarnings("unchecked")
                    final Set<Object> serverSet = (Set<Object>)queryMBeansMethod.invoke(adminService, new Object[]
                    {
                            new ObjectName("WebSphere:*,type=Server"), null
                    });

                    final Method invokeMethod = adminServiceClass.getMethod("invoke", new Class[]
                    {
                            ObjectName.class, String.class, Object[].class, String[].class
                    });

                    // Stop is tried only when exactly one Server MBean matches; zero, several or a
                    // null result lead straight to exit.
                    if (serverSet != null && serverSet.size() == 1)
                    {
                        final ObjectInstance serverMBean = (ObjectInstance)serverSet.iterator().next();

                        // The stop call runs with admin rights through AdminService, and its
                        // result is discarded. If it does not end the process, the backup thread
                        // still exits later.
                        AdminService.runAsAdminUser(new PrivilegedExceptionAction<Object>()
                        {
                            public Object run() throws Exception
                            {
                                // Arguments are the server's ObjectName and the operation "stop",
                                // with null parameters and signature.
                                return invokeMethod.invoke(adminService, new Object[]
                                        {
                                                serverMBean.getObjectName(), "stop", null, null
                                });
                            }
                        });
                    }
                    else
                    {
                        // could not get server - just exit
                        doExit();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    // exit
                    doExit();
                }
            }
        };

        // backup thread - if system fails to shutdown, then terminate after 20 seconds
        Thread forceShutdownThread = new Thread("System Termination Thread")
        {
            public void run()
            {
                // Seconds; multiplied by 1000 below, since Thread.sleep takes milliseconds (20 *
                // 1000 = 20000).
                int delay = 20;

                try
                {
                    // An interrupt only cuts the wait short, and the exit still follows.
                    Thread.sleep(delay * 1000);
                }
                catch (InterruptedException e)
                {
                }

                System.err.println("System failed to shut down within [" + delay + "] seconds.  Terminating.");
                System.exit(1);
            }
        };

        // As daemon threads, neither keeps the JVM alive by itself.
        gracefulShutdownThread.setDaemon(true);
        gracefulShutdownThread.start();

        forceShutdownThread.setDaemon(true);
        forceShutdownThread.start();

        // throw exception to indicate startup failure
        // - this will force the app server to log error

        throw rmCause;
    }
}
