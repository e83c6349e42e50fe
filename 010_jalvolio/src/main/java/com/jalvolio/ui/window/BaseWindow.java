package com.jalvolio.ui.window;

import com.jalvolio.app.DrillApplication;
import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import consultas.echo2consultas.SpWindowPane;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.WindowPaneEvent;
import nextapp.echo2.app.event.WindowPaneListener;

public abstract class BaseWindow extends SpWindowPane implements WindowPaneListener
{
  private I18nText _title;
  
  public BaseWindow(Message title, int width, int height, boolean modal)
  {
    this(title, width, height, modal, false);
  }
  
  public BaseWindow(Message title, int width, int height, boolean modal, boolean maximized)
  {
    super(title.getTranslatedText(), new Extent(width), new Extent(height));
    
    // In a DrillApplication the passed modal and maximized flags are overridden before any setter
    // uses them.
    if ( Application.getInstance() instanceof DrillApplication )
    {
      // In the drill-in application windows are always modal and never maximized.
      modal = true;
      maximized = false;
    }
    
    ComponentFactory.getInstance().adjustWindow(this);
    
    RenderIdentifierUtil.setRenderId(this, title.append("window"));
    setStyleName("default");
    setMaximizable(true);
    if (!modal)
      setMinimizable(true);
    else
      setMinimizable(false);
    setMovable(true);
    // super is called directly because the overridden setters ignore calls in a DrillApplication,
    // which would also skip this initial setup.
    super.setModal(modal);
    super.setMaximized(maximized);
    
    // Each new window cascades 30 pixels from the most recently opened one, e.g. a last window at
    // 70,70 places this one at 100,100.
    int x = 40;
    int y = 40;
    BaseWindow lastWindowOpened = Application.getInstance().getMostRecentlyOpenedWindow();
    if ( lastWindowOpened != null )
    {
      if ( lastWindowOpened.getPositionX() != null && lastWindowOpened.getPositionY() != null )
      {
        x = lastWindowOpened.getPositionX().getValue() + 30;
        y = lastWindowOpened.getPositionY().getValue() + 30;
      }
      else
      {
        // The last window has no position; start its positioning without
        // regard to prior windows.
        x = 30;
        y = 30;
      }
    }

    // Fall back to the default position if the window would extend past 1000x600
    if ( (x+width) > 1000 || (y+height) > 600 )
    {
      x = 40;
      y = 40;
    }

    setPositionX(new Extent(x));
    setPositionY(new Extent(y));
    
    // closing is handled by windowPaneClosing()
    setDefaultCloseOperation(WindowPane.DO_NOTHING_ON_CLOSE);
    addWindowPaneListener(this);
  }
  
  @Override
  public void setModal(boolean newValue)
  {
    if ( Application.getInstance() instanceof DrillApplication )
    {
      // ignore any calls to change the modality of a Window in Drillin.
      return;
    }
    
    super.setModal(newValue);
  }
  
  @Override
  public void setMaximized(boolean newValue)
  {
    if ( Application.getInstance() instanceof DrillApplication )
    {
      // ignore any calls to change the maximized state of a Window in Drillin.
      return;
    }
    
    super.setMaximized(newValue);
  }
  
  /**
   * A window made visible before being attached is registered with the application so it gets a
   * parent.
   */
  @Override
  public void setVisible(boolean newValue)
  {
    super.setVisible(newValue);
    if (isVisible() && getParent() == null)
      Application.getInstance().addWindow(this);
  }
  
  public void setTitle(Message title)
  {
    _title = title;
    setTitle(_title.getTranslatedText());
  }
  
  public void windowPaneClosing(WindowPaneEvent e)
  {
    close();
  }
  
  /**
   * Closing removes the window from the application instead of relying on the pane's own close
   * operation.
   */
  public void close()
  {
    Application.getInstance().removeWindow(this);
  } 
  
  public void setWidth(int width)
  {
    setWidth (new Extent(width));
  }
  
  public void setHeight (int height)
  {
    setHeight (new Extent(height));
  }
}
