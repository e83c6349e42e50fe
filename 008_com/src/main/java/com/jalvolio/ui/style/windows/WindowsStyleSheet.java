/*
 * A single shared style sheet built on the Anduin style sheet. It adds a WindowStyle as the
 * "default" style for BaseWindow on top of whatever the parent constructor registers, and it names
 * itself "Windows" with the advanced-skin display name.
 */
package com.jalvolio.ui.style.windows;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;
import com.jalvolio.ui.style.windows.window.WindowStyle;
import com.jalvolio.ui.window.BaseWindow;

public class WindowsStyleSheet
    extends AnduinStyleSheet {
  /**
   * Created eagerly when the class loads. The protected constructor still lets subclasses build
   * their own sheets.
   */
  private static final WindowsStyleSheet s_instance = new WindowsStyleSheet();
  
  protected WindowsStyleSheet() {
    super();
    addStyle(BaseWindow.class, "default", new WindowStyle());
  }

  public static WindowsStyleSheet getWindowsInstance() {
    return s_instance;
  }
  
  @Override
  public String toString() {
    return "Windows";
  }

  @Override
  public Message getDisplayName() {
    return MessageAdministration.ADVANCED_SKIN;
  }

  /**
   * Returns the same shared object as getWindowsInstance, typed as the parent style sheet.
   */
  public static AnduinStyleSheet getInstance() {
    return getWindowsInstance();
  }
}
