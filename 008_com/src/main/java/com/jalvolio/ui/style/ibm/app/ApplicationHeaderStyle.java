package com.jalvolio.ui.style.ibm.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderStyle
        extends AnduinStyle {

    public ApplicationHeaderStyle() {
        super();
        // Layout data stored under the "layoutData" property is applied to whatever header
        // component uses this style.
        RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
        // Overflow is set by a bare int code whose meaning comes from RMSplitPaneLayoutData.
        spld.setOverflow(1);
        spld.setAlignment(BaseAlignment.CENTERED);
        setProperty("layoutData", spld);
    }
}
