/*
 * Echo2 service under the id "Echo.NewInstance" that creates a container instance for the
 * connection and then renders the start page through CustomWindowHtmlService, so a new session
 * gets the custom HTML page.
 */
package com.jalvolio.ui.servlet;

import java.io.IOException;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.Service;

public class CustomNewInstanceService implements Service
{
    /**
     * @see nextapp.echo2.webrender.Service#getId()
     */
    public String getId() 
    {
        return "Echo.NewInstance";
    }

    /**
     * @see nextapp.echo2.webrender.Service#getVersion()
     */
    public int getVersion()
    {
        return -1;
    }
    
    /**
     * @see nextapp.echo2.webrender.Service#service(nextapp.echo2.webrender.Connection)
     */
    public void service(Connection conn)
    throws IOException 
    {
        // The instance must exist first, because the window service casts conn.getUserInstance()
        // to ContainerInstance and dereferences it.
        ContainerInstance.newInstance(conn);
        
        Service windowHtml = new CustomWindowHtmlService();
        windowHtml.service(conn);
    }    
}
