/*
 * Icon image for a tab. It is styled "ts" when selected or "tus" otherwise, and it is fixed at 24
 * by 24 so every tab icon lines up.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;

import nextapp.echo2.app.Extent;

/**
 * Tab Button
 */
public class TabButtonIcon extends Icon {

    TabButtonIcon(boolean selected, BaseImage icon) {
        super(icon);
        if (selected) {
            setStyleName("ts");
        } else {
            setStyleName("tus");
        }
        setWidth(new Extent(24));
        setHeight(new Extent(24));
    }
}
