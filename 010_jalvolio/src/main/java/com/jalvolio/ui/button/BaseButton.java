/*
 * Convenience constructors for a translated button that always carries the "default" style.
 */
package com.jalvolio.ui.button;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;

public class BaseButton extends LocaleButton {
  public BaseButton(Message text) {
    super(text, "default");
  }

  public BaseButton(Message text, BaseImage icon) {
    super(text, icon);
    // The style is set here rather than passed up, so LocaleButton never records it as the enabled
    // style name.
    setStyleName("default");
  }

  public BaseButton(BaseImage icon) {
    super(null, icon);
    setStyleName("default");
  }
}
