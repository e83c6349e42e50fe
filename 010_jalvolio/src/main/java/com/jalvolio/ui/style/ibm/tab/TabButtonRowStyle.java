/*
 * Reuses the inherited tab button row style unchanged, passing on only the style name.
 */
package com.jalvolio.ui.style.ibm.tab;

public class TabButtonRowStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonRowStyle
{
    public TabButtonRowStyle(String styleName)
    {
       super(styleName);
    }
}
