package com.jalvolio.ui.app;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;

import nextapp.echo2.app.Row;

/**
 * Header row using the "default" style.
 */
public class ApplicationHeaderRow extends Row {

    ApplicationHeaderRow() {
        super();

        setStyleName("default");
    }

    /**
     * @param label read out by assistive tools as the name of the row
     */
    ApplicationHeaderRow(Message label) {
        this();
        ElementAttributes.set(this, "aria-label", label.getTranslatedText());
    }

}
