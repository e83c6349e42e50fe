/*
 * Application subclass named "Test". Its constructor passes that name to the superclass and then
 * throws UnsupportedOperationException, and every other method throws the same exception. No
 * instance can therefore be constructed, and none of its members ever returns a value.
 */
package com.jalvolio.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;

import java.util.List;

import nextapp.echo2.app.Window;

/**
 * A test application.
 */
public class TestApplication extends Application
{

    public TestApplication()
    {
        super("Test");
        throw new UnsupportedOperationException();
    }
    
    public boolean initUI(Window win, BaseDialog loginDlg)
    {
        throw new UnsupportedOperationException();
    }

    public void reloadFavorites()
    {
        throw new UnsupportedOperationException();
    }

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
    public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getVersion()
    {
        throw new UnsupportedOperationException();
    }

}
