/*
 * Bar style whose column layout data gives a right-aligned row with the horizontal background
 * image named bar-bg.
 */
package com.jalvolio.ui.style.gladden.bar;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Extent;

public class BaseBarStyle extends AnduinStyle {
    public BaseBarStyle() {
        super();
        
        RMColumnLayoutData cld = new RMColumnLayoutData();
        cld.setBackgroundImage(this.getHorizontalBackgroundImage("bar-bg"));
        cld.setAlignment(Alignment.ALIGN_RIGHT);
        // A bare int Extent is in pixels, so the bar is 25 pixels high.
        cld.setHeight(new Extent(25));
        this.setProperty("layoutData", cld);
    }
}
