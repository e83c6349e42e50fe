/*
 * Sets up system-wide settings when the web application starts. It copies the jalvolio.* context
 * init parameters into SystemProperties, calling reset() on Mode, ServerType and Node when their
 * values change, resolves the HTTP port, and then runs SystemInitializer. Any Throwable in these
 * steps prints a failure line and is passed to ShutdownService. Context shutdown does nothing
 * here.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.system.Node;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ServerType;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationServletContextListener implements ServletContextListener {
	
	public void contextDestroyed(ServletContextEvent e) {
	}
	
	
	public void contextInitialized(ServletContextEvent e) {
        try {
            // Parameters and port are stored in SystemProperties before SystemInitializer.init()
            // runs.
            initParameters(e);
            initPort(e); 
            SystemInitializer.init();
            System.out.println(AppServerContextProperties.IBM_MELNENIX + " startup: System initialization successful.");
        }
        catch (Throwable t) {
            System.out.println(AppServerContextProperties.IBM_MELNENIX + " startup: System initialization failed.");
            ShutdownService.initiateSystemShutdown(t);
        }
	}

	
    /**
     * Each parameter is optional, and an absent one leaves the current SystemProperties value
     * unchanged.
     */
    private void initParameters(ServletContextEvent e) {
        String app = e.getServletContext().getInitParameter("jalvolio.app");
        if (app != null) {
            initApp(app);
        }
        
        String mode = e.getServletContext().getInitParameter("jalvolio.mode");
        if (mode != null) {
            SystemProperties.MODE = mode;
            Mode.reset();
        }

        String serverType = e.getServletContext().getInitParameter("jalvolio.server");
        if (serverType != null) {
            SystemProperties.SERVER = serverType;
            ServerType.reset();
            Node.reset();
        }
        
        String jalvolioHome = e.getServletContext().getInitParameter("jalvolio.home");
        if (jalvolioHome != null) {
            SystemProperties.JALVOLIO_HOME = jalvolioHome;
        }
        
    }

    
    protected void initApp(String app) {
        SystemProperties.APP = app;
    }
    
    
    /**
     * The port comes from the jalvolio.server.port system property first. Without it, the first
     * connector whose protocol handler class name contains ".http1" is used. If that lookup
     * throws, the PROPERTY table is read. A non-numeric system property throws out of
     * contextInitialized and triggers shutdown.
     */
    private static void initPort(ServletContextEvent e) {
        int port = -1;
        
        String portString = System.getProperty("jalvolio.server.port");
        if (portString != null) {
            port = Integer.parseInt(portString);
        }
        else {
            try {
/*NO-J2EE-SENSITIVE-BEGIN*/
                
            	ServletContext ctx = e.getServletContext();
                // The connectors array is reached by reflection along a field path starting at the
                // servlet context. If no connector matches and nothing throws, the port stays -1.
                Object connectors[] = (Object[]) ObjectUtil.getFieldValue(ctx, "context.context.parent.parent.service.connectors");
                for (Object connector : connectors) {                    
                    String protocolHandlerClassName = ObjectUtil.getFieldValue(connector, "protocolHandler").getClass().getName();
                    
	                // http.Http11Protocol, http.Http11Protocol, http.Http11BaseProtocol, http.Http11Protocol, coyote.http11.Http11Protocol, coyote.http11.Http11Protocol
                    if (protocolHandlerClassName.toLowerCase().indexOf(".http1") != -1) {
                        port = Integer.parseInt(ObjectUtil.getFieldValue(connector, "port").toString());
                        break;
                    }                    
                }
//NO-J2EE-SENSITIVE-END
            } catch (Throwable t) {
				// Any failure of the reflective lookup, including a missing field or a null array,
				// falls back to this query. The port becomes 0 rather than -1 when there is no row
				// or the value is null.
				ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY" +
								" WHERE CONFIGURATION_ID = 1" +
								" AND PROP_NAME = 'LOTS.server.portNumber'");
				port = 0;
				if (rs.getRowCount() > 0) {
					portString = rs.getRow(0).getString(0);
					if (portString != null) {
						port = Integer.parseInt(portString);
					}
				}
            }
                
        }
        
        SystemProperties.PORT = port;        
    }
 
    

}
