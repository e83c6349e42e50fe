package com.jalvolio.ui.style.melnenix.app;

import nextapp.echo2.app.Extent;

/**
 * Application header row icon style for the "Melnenix" style sheet.
 */

public class HeaderIconStyle
extends com.jalvolio.ui.style.anduin.app.HeaderIconStyle {
    
    /**
     * Header icon style that keeps the parent's settings and changes only the width.
     */
    public HeaderIconStyle() {
        super();
        
        // Overrides the inherited width with 24 pixels.
        this.setProperty("width", new Extent(24));
    }
}
