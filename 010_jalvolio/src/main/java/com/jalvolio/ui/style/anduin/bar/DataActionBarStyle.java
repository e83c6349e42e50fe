/*
 * Adds no properties, so the data action bar gets only what AnduinStyle sets up.
 */
package com.jalvolio.ui.style.anduin.bar;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class DataActionBarStyle extends AnduinStyle {
}
