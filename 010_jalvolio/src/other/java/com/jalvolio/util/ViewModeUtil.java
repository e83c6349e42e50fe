/*
 * Walks an Echo2 component tree depth-first and passes viewMode to every component that implements
 * ViewModeListener, each parent before its children.
 */
package com.jalvolio.util;

import nextapp.echo2.app.Component;

public class ViewModeUtil {

    public static void setViewMode(Component parent, boolean viewMode) {
        if (parent instanceof ViewModeListener) {
            ((ViewModeListener) parent).setShouldOpenSubFormsInViewMode(viewMode);
        }

        for (Component child : parent.getComponents()) {
            setViewMode(child, viewMode);
        }
    }

}
