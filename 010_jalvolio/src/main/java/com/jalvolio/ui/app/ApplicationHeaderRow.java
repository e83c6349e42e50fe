package com.jalvolio.ui.app;

import nextapp.echo2.app.Row;

/**
 * Header row using the "default" style.
 */
public class ApplicationHeaderRow extends Row {

    ApplicationHeaderRow() {
        super();

        setStyleName("default");
    }

}
