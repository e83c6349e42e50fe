/*
 * Icon subclass whose package-private constructor passes "default" to the Icon constructor.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.ui.image.Icon;

public class LoginDialogIcon extends Icon {
  LoginDialogIcon() {
    super("default");
  }
}
