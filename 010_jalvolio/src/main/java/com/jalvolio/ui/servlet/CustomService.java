/*
 * Static helpers that swap the stock window HTML and new instance services in the shared
 * WebRenderServlet registry for the custom ones; install() calls uninstall() itself, so callers
 * need only install().
 */
package com.jalvolio.ui.servlet;

import nextapp.echo2.webcontainer.NewInstanceService;
import nextapp.echo2.webcontainer.WindowHtmlService;
import nextapp.echo2.webrender.ServiceRegistry;
import nextapp.echo2.webrender.WebRenderServlet;

/** Replacement (custom) for Window HTML and New Instance services */
public class CustomService
{
    /** only static */
    private CustomService()
    {          
    }

    /** Uninstall services */
    public static boolean uninstall()
    {
        ServiceRegistry registry = WebRenderServlet.getServiceRegistry();
        registry.remove(WindowHtmlService.INSTANCE);
        registry.remove(NewInstanceService.INSTANCE);
        // There is no failure path, so the result is always true, and install() ignores it.
        return true;
    }

    /** Install services */
    public static void install()
    {
        // Removing the stock instances first clears their place in the registry for the
        // replacements added below.
        uninstall();
        ServiceRegistry registry = WebRenderServlet.getServiceRegistry();
        registry.add(new CustomWindowHtmlService());
        registry.add(new CustomNewInstanceService());
    }

}
