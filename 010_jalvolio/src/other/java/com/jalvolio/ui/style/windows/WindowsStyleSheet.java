/*
 * Defines the Windows skin as one shared style sheet: the inherited style sheet plus a default
 * window style for BaseWindow, with "Windows" as its string form and the advanced skin message as
 * its display name.
 */
package com.jalvolio.ui.style.windows;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;
import com.jalvolio.ui.style.windows.window.WindowStyle;
import com.jalvolio.ui.window.BaseWindow;

public class WindowsStyleSheet extends AnduinStyleSheet 
{
    /**
     * Created when the class loads; getInstance always returns this instance.
     */
    private static final WindowsStyleSheet s_instance = new WindowsStyleSheet(); 

    protected WindowsStyleSheet() 
    {
        addStyle(BaseWindow.class, "default", new WindowStyle());    
    }

    public static WindowsStyleSheet getInstance()
    {
       return s_instance;
    }
    
    @Override
    public String toString() 
    {
        return "Windows";
    }
    
    @Override
    public Message getDisplayName()
    {
       return MessageAdministration.ADVANCED_SKIN;
    }
}
