package com.jalvolio.ui.window;

/**
 * ApplicationWindow subclass that overrides initLocale() to do nothing.
 */
public class HeadlessApplicationWindow extends ApplicationWindow
{
  /**
   * Used where no client locale should be applied, so the inherited locale stays unchanged.
   */
  @Override
  protected void initLocale()
  {
    // Intentionally empty: no locale is taken from the ContainerContext.
  }
}
