/*
 * PasswordField that starts with the "default" style name applied.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.PasswordField;

public class BasePasswordField extends PasswordField {

    public BasePasswordField() {
        setStyleName("default");
    }
}
