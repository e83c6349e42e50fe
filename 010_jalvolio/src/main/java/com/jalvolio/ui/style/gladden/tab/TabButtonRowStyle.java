package com.jalvolio.ui.style.gladden.tab;

public class TabButtonRowStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonRowStyle {

    /**
     * Creates a new <code>TabButtonRowStyle</code>.
     *
     * @param styleName The general stylename to use for the row.
     */
    public TabButtonRowStyle(String styleName) {
        // The style name is passed on unchanged; the subclass adds no properties.
        super(styleName);
    }
}
