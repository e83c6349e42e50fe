/*
 * Sets the login content pane's background image, passing both numbers straight to
 * AnduinStyle.getBackgroundImage.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class LoginContentPaneStyle extends AnduinStyle {
	public LoginContentPaneStyle() {
		setProperty("backgroundImage", getBackgroundImage("jalvolio_background",0,150));
	}
}
