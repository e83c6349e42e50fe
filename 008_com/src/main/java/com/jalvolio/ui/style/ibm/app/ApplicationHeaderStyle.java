/*
 * Gives the application header split-pane layout data that hides overflowing content and centres
 * it. The layout data is applied through the generic "layoutData" property key.
 */
package com.jalvolio.ui.style.ibm.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderStyle
        extends AnduinStyle {

    public ApplicationHeaderStyle() {
        super();
        RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
        spld.setOverflow(RMSplitPaneLayoutData.OVERFLOW_HIDDEN);
        spld.setAlignment(BaseAlignment.CENTERED);
        setProperty("layoutData", spld);
    }
}
