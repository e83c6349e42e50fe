/*
 * Paints the login content pane with a black background and sets nothing else.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class LoginContentPaneStyle extends AnduinStyle {
    public LoginContentPaneStyle() {
        super();
        setProperty("background", Color.BLACK);
    }
}
