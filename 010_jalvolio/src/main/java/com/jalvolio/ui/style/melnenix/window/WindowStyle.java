package com.jalvolio.ui.style.melnenix.window;

/**
 * Window style for the "Melnenix" style sheet.
 */

public class WindowStyle
extends com.jalvolio.ui.style.anduin.window.WindowStyle {

    /**
     * No overrides; unlike the coalmine window style, the inherited background is kept.
     */
    public WindowStyle() {
        super();
    }
}
