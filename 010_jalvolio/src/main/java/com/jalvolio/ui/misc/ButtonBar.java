/*
 * Adds buttons to the right side of a bar, replacing each button's layout data with one that gives
 * a 5-pixel left inset.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class ButtonBar extends BaseBar {

    public void addButton(Component button) {
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(5,0,0,0));
        button.setLayoutData(rld);
        addRight(button);
    }
    
    
}
