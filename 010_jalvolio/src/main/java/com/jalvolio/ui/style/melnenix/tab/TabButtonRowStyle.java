package com.jalvolio.ui.style.melnenix.tab;

/**
 * Row component for the "Melnenix" style sheet.
 */

public class TabButtonRowStyle 
extends com.jalvolio.ui.style.anduin.tab.TabButtonRowStyle {
    
    /**
     * The style name is handed to the parent unchanged and should match the registered name.
     */
    public TabButtonRowStyle(String styleName) {
        super(styleName);
    }
}
