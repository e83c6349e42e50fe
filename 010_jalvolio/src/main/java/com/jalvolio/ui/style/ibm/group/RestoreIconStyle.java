/*
 * Reuses the anduin restore icon style unchanged under this package.
 */
package com.jalvolio.ui.style.ibm.group;

public class RestoreIconStyle extends com.jalvolio.ui.style.anduin.group.RestoreIconStyle {

    public RestoreIconStyle() {
        super();
    }
}
