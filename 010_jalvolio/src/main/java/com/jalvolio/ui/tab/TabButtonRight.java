/*
 * Plain button styled "ts" when the tab is selected and "tus" when it is not.
 */
package com.jalvolio.ui.tab;

import nextapp.echo2.app.Button;

/**
 * Tab Button
 */
public class TabButtonRight extends Button {

    TabButtonRight(boolean selected) {
        if (selected) {
            setStyleName("ts");
        } else {
            setStyleName("tus");
        }
    }

}
