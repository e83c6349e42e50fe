/*
 * Reuses the inherited window style as is, adding no properties.
 */
package com.jalvolio.ui.style.gladden.window;

public class WindowStyle extends com.jalvolio.ui.style.anduin.window.WindowStyle {
}
