/*
 * Keeps the parent window style but sets its background property to null.
 */
package com.jalvolio.ui.style.coalmine.window;

public class WindowStyle
extends com.jalvolio.ui.style.anduin.window.WindowStyle {

    public WindowStyle() {
        super();
        this.setProperty("background", null);
    }
}
