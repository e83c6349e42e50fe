package com.jalvolio.app.gateway;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * A <code>Style</code> for the gateway application header.
 */
public class GatewayApplicationHeaderStyle extends AnduinStyle {

    /**
     * Create a new <code>GatewayApplicationHeaderStyle</code> instance.
     */
    public GatewayApplicationHeaderStyle() {
        // Layout data for the header pane: hidden overflow, a horizontal "gateway-menu-bg"
        // background, and centered alignment.
        RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
        spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);                
        spld.setBackgroundImage(getHorizontalBackgroundImage("gateway-menu-bg"));
        spld.setAlignment(BaseAlignment.CENTERED);
        setProperty("layoutData", spld);
    }

}
