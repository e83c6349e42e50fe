/*
 * Reuses the anduin collapse icon style unchanged under this package.
 */
package com.jalvolio.ui.style.ibm.group;

public class CollapseIconStyle extends com.jalvolio.ui.style.anduin.group.CollapseIconStyle {

    public CollapseIconStyle() {
        super();
    }
}
