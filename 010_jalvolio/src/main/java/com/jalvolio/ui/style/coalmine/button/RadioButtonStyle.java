/*
 * Sets only a white foreground on radio buttons, on top of AnduinStyle.
 */
package com.jalvolio.ui.style.coalmine.button;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class RadioButtonStyle extends AnduinStyle {
    public RadioButtonStyle() {
        super();
        setProperty("foreground", Color.WHITE);
    }
}
