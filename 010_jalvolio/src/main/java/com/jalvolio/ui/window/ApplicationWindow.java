/*
 * The top-level Echo2 window of the application. On construction it sets client rendering quirk
 * flags and chooses a locale from what the client reports. It also collects the BaseWindow panes
 * shown on its content pane and switches the application content's visibility. When the content
 * pane is an ApplicationContentPane, both of those tasks are handed to it.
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

public class ApplicationWindow extends Window
{
  
  public ApplicationWindow()
  {
    super();
    
    // initLocale is called from the constructor, so an override such as
    // HeadlessApplicationWindow's runs before any field initializers of the subclass.
    initLocale();
  }
  
  protected void initLocale()
  {
    ContainerContext context = (ContainerContext) Application.getInstance().getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME);
    // With no container context, no quirk flags are set and the window keeps its default locale.
    if (context != null)
    {
      ClientProperties clientProperties = context.getClientProperties();
      
      clientProperties.setProperty("quirkIETablePercentWidthScrollbarError", true);
      if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer())
        clientProperties.setProperty("quirkIESelectZIndex", true);
      
      // Use the first locale reported by the client, falling back to the default locale.
      Locale locale = Locale.getDefault();
      // The client may report a single Locale or an array. For [de_DE, en_US] the window gets
      // de_DE; an empty array or any other type leaves the JVM default.
      Object locales = clientProperties.get("locales");
      if (locales != null)
      {
        if (locales instanceof Locale)
        {
          locale = (Locale) locales;
        }
        else if (locales.getClass().isArray())
        {
          if (Array.getLength(locales) > 0)
          {
            locale = (Locale) Array.get(locales, 0);
          }
        }
      }
      
      setLocale(locale);
    }
  }
  
  public static ApplicationWindow getInstance()
  {
    return Application.getInstance().getWindow();
  }
  
  public List<BaseWindow> getOpenWindows()
  {
    ContentPane cp = getContent();
    // An empty list is returned rather than null, so callers can always iterate the result.
    if ( cp == null )
    {
      return(new ArrayList<BaseWindow>());
    }
    
    if ( cp instanceof ApplicationContentPane )
    {
      ApplicationContentPane appCP = (ApplicationContentPane)cp;
      return(appCP.getOpenWindows());
    }
    else
    {
      List<BaseWindow> openWindows = new ArrayList<BaseWindow>();
      
      // Only direct children of the content pane are checked, so a window nested inside another
      // component is not collected.
      Component składniki[] = cp.getComponents();
      for ( Component c : składniki )
      {
        if ( c instanceof BaseWindow )
        {
          BaseWindow w = (BaseWindow)c;
          openWindows.add(w);
        }
      }
    
      return(openWindows);
    }
  }
  
  public void setApplicationContentVisible(boolean visible)
  {
    ContentPane cp = getContent();
    // Content panes of any other type ignore this call.
    if ( cp instanceof ApplicationContentPane )
    {
      ApplicationContentPane appCP = (ApplicationContentPane)cp;
      appCP.setApplicationContentVisible(visible);
    }
  }
  
}
