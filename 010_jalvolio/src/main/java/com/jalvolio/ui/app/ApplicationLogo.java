/*
 * Icon whose only constructor passes "default" to the Icon constructor.
 */
package com.jalvolio.ui.app;

import com.jalvolio.ui.image.Icon;

public class ApplicationLogo extends Icon {

    ApplicationLogo() {
        super("default");
    }

}
