/*
 * Extends the anduin bar style by giving the bar column layout data: a horizontal background
 * image, right-aligned content and a fixed 30-pixel height.
 */
package com.jalvolio.ui.style.ibm.bar;

import com.jalvolio.ui.style.RMColumnLayoutData;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Extent;

public class BaseBarStyle extends com.jalvolio.ui.style.anduin.bar.BaseBarStyle {

    public BaseBarStyle() {
        super();

        RMColumnLayoutData cld = new RMColumnLayoutData();

        cld.setBackgroundImage(getHorizontalBackgroundImage("bar-bg"));
        cld.setAlignment(Alignment.ALIGN_RIGHT);
        cld.setHeight(new Extent(30));

        // This runs after super(), so it replaces any layoutData the parent constructor set.
        setProperty("layoutData", cld);

    }
}
