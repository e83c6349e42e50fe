/*
 * Abstract base for Windows skin styles; it adds nothing to the inherited style.
 */
package com.jalvolio.ui.style.windows;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public abstract class WindowsStyle extends AnduinStyle
{
    protected WindowsStyle()
    {
    }
}
