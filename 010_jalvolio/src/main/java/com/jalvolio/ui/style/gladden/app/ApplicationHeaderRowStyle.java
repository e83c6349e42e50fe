package com.jalvolio.ui.style.gladden.app;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

/**
 * Style information for the ApplicationHeaderRow component in the "Gladden" style
 * sheet.
 */
public class ApplicationHeaderRowStyle
extends AnduinStyle {
    
    /**
     * Creates a new <code>ApplicationHeaderRowStyle</code> object.
     */
    public ApplicationHeaderRowStyle() {
        super();
        
        // Background is set on the layout data, so it colours the containing column cell and not
        // the row itself.
        RMColumnLayoutData cld = new RMColumnLayoutData();
        // A light grey, 239 on each RGB channel out of 255.
        cld.setBackground(new Color(239, 239, 239));
        this.setProperty("layoutData", cld);
    }
}
