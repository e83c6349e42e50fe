/*
 * Builds the Echo2 window page from BaseHtmlDocument. It includes the client engine script from
 * the connection's container instance and starts the engine in the body's onload handler. Debug is
 * on unless the echo2.debug init parameter is exactly "false", and IE7 emulation is requested for
 * any user agent containing MSIE.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.ui.style.BaseHtmlDocument;

import java.io.IOException;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.WindowHtmlService;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.ContentType;
import nextapp.echo2.webrender.service.CoreServices;

public class CustomWindowHtmlService extends WindowHtmlService
{
    public void service(Connection conn) 
    throws IOException 
    {
        // A ContainerInstance must already be bound to the connection, as CustomNewInstanceService
        // does before calling this.
        ContainerInstance ci = (ContainerInstance) conn.getUserInstance();
        
        // configure connection
        conn.setContentType(ContentType.TEXT_HTML);
        
        // get debug mode
        boolean debug = !("false".equals(conn.getServlet().getInitParameter("echo2.debug")));
        
        // determine if must be emulated as IE7
        boolean emulateIE7 = false;
        
        String userAgent = conn.getRequest().getHeader("user-agent");
        // Case-insensitive match, so "...compatible; MSIE 8.0..." counts; a missing header leaves
        // emulation off.
        if (userAgent != null && userAgent.toLowerCase().indexOf("msie") != -1)
        {
            emulateIE7 = true;
        }

        BaseHtmlDocument baseDoc = new BaseHtmlDocument("c_root", emulateIE7);
        baseDoc.setGenarator("NextApp Echo v2.1.1");
        
        baseDoc.addJavaScriptInclude(ci.getServiceUri(CoreServices.CLIENT_ENGINE));
        
        // With a servlet URI of /app/servlet and debug on, this yields
        // EchoClientEngine.init('/app/servlet', true);
        baseDoc.getBodyElement().setAttribute("onload", "EchoClientEngine.init('" + ci.getServletUri() + 
                "', " + debug + ");");
        
        baseDoc.render(conn.getWriter());
    }
}
