/*
 * Keeps the anduin tab icon style set by super(selected) and adds row layout data that centres the
 * icon within its row.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;

public class TabButtonIconStyle
        extends com.jalvolio.ui.style.anduin.tab.TabButtonIconStyle {

    public TabButtonIconStyle(boolean selected) {
        super(selected);

        RMRowLayoutData rld = new RMRowLayoutData();
        rld.setAlignment(BaseAlignment.CENTERED);
        setProperty("layoutData", rld);
    }
}
