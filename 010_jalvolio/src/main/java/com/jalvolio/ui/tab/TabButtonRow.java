/*
 * Row subclass whose constructor applies no settings of its own.
 */
package com.jalvolio.ui.tab;

import nextapp.echo2.app.Row;

/**
 * Tab Button
 */
public class TabButtonRow extends Row {

    TabButtonRow(String styleName) {
    }

}
