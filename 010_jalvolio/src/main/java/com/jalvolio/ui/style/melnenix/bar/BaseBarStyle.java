package com.jalvolio.ui.style.melnenix.bar;

/**
 * Generic bar style for the "Melnenix" style sheet.
 */

public class BaseBarStyle
extends com.jalvolio.ui.style.anduin.bar.BaseBarStyle {

    /**
     * No overrides; exists so this sheet has its own class that can diverge later.
     */
    public BaseBarStyle() {
        super();
    }
}
