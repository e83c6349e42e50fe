/*
 * Adds no properties beyond those the AnduinStyle constructor sets.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderStyle extends AnduinStyle {

    public ApplicationHeaderStyle() {
        super();
    }
}
