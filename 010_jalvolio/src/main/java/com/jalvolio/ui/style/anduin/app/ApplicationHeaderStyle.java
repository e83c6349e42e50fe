/*
 * Adds no properties, so the application header gets only what AnduinStyle sets up.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderStyle extends AnduinStyle {
}
