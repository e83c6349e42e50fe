/*
 * Top-level Echo2 window of the application. On construction it sets client rendering quirks and
 * picks a locale from the locales the client reports. It also lists the BaseWindow panes open in
 * its content, and passes content visibility on when the content pane is an
 * ApplicationContentPane.
 */
package com.jalvolio.ui.window;

import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationContentPane;
import com.jalvolio.ui.servlet.RequestContext;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

public class ApplicationWindow extends Window {
	
	public ApplicationWindow() {
		initLocale();
	}
	
	protected void initLocale() {
		ContainerContext context = 
			(ContainerContext) Application.getInstance()
				.getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME);
		// Without a container context, neither the quirks nor the locale are set here.
		if (context != null) {
			ClientProperties clientProperties = context.getClientProperties();
			clientProperties.setProperty("quirkIETablePercentWidthScrollbarError", true);
			RequestContext requestContext = RequestContext.getInstance(); 
			// The select z-index quirk is enabled only for Internet Explorer below version 11,
			// while the percent-width scrollbar quirk is set for every client.
			if ((requestContext != null && requestContext.isInternetExplorer() && requestContext.getInternetExplorerVersion() < 11)){
				clientProperties.setProperty("quirkIESelectZIndex", true);
			}
			Locale locale = Locale.getDefault();
			Object locales = clientProperties.get("locales");
			// The client may report a single Locale or an array, and for an array the first entry
			// is used. An empty array or a missing value leaves the JVM default locale.
			if (locales != null) {
				if (locales instanceof Locale) {
					locale = (Locale) locales;
				} else if (locales.getClass().isArray() && Array.getLength(locales) > 0) {
					locale = (Locale) Array.get(locales, 0);
				}
			}
			setLocale(locale);
		}
	}
	
	public static ApplicationWindow getInstance() {
		return(Application.getInstance().getWindow());
	}
	
	public List<BaseWindow> getOpenWindows() {
		
		ContentPane cp = getContent();
		
		// With no content pane, a new empty list is returned instead of null, so callers can
		// iterate without a check.
		if (cp == null) {
			return(new ArrayList<BaseWindow>());
		}
		
		if (cp instanceof ApplicationContentPane) {
			return(((ApplicationContentPane) cp).getOpenWindows());
		}
		
		List<BaseWindow> openWindows = new ArrayList<BaseWindow>();
		
		// Only the pane's direct children are scanned, so windows nested deeper are not listed.
		for (Component c : cp.getComponents()) {
			if (c instanceof BaseWindow) {
				openWindows.add((BaseWindow) c);
			}
		}
		
		return(openWindows);
		
	}
	
	public void setApplicationContentVisible(boolean visible) {
		
		ContentPane cp = getContent();
		
		// Other content pane types ignore the request.
		if (cp instanceof ApplicationContentPane) {
			((ApplicationContentPane) cp).setApplicationContentVisible(visible);
		}
		
	}
	
}
