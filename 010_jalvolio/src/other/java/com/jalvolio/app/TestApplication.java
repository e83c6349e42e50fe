/*
 * Declares an Application subclass that cannot be used. Its constructor passes the title "Test" to
 * the superclass and then always throws UnsupportedOperationException. Every overridden method
 * throws the same exception.
 */
package com.jalvolio.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;

import java.util.List;

import nextapp.echo2.app.Window;

public class TestApplication extends Application
{
  public TestApplication()
  {
    super("Test");
    // Thrown after super returns, so whatever the superclass constructor does still happens before
    // the failure.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public boolean initUI(Window win, BaseDialog loginDialog)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reloadFavorites()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reloadLanguages()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getVersion()
  {
    throw new UnsupportedOperationException();
  }
}
