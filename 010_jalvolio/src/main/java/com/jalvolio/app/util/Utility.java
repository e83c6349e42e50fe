/*
 * Declares the single hook through which a utility builds its UI component.
 */
package com.jalvolio.app.util;

import nextapp.echo2.app.Component;

public interface Utility {

    public abstract Component createUtility();

}
