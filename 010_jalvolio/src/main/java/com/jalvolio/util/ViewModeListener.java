/*
 * A component that can be told whether its sub-forms open in view mode.
 */
package com.jalvolio.util;

public interface ViewModeListener {
    void setShouldOpenSubFormsInViewMode(boolean viewMode);
}
