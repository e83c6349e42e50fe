/*
 * ContentPane that starts with the "default" style name applied.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.ContentPane;

/**
 * Default ContentPane
 */
public class BaseContentPane extends ContentPane {

    public BaseContentPane() {
        setStyleName("default");
    }

}
