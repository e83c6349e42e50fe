/*
 * Builds a CustomizationModule for one BOD, marks it selected, and places its tree and its
 * container in a horizontal split pane created with position 200.
 */
package com.jalvolio.ui.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.CustomizationModule;
import com.jalvolio.ui.misc.BaseSplitPane;

public class CustomizationContentPane extends BaseSplitPane {

    public CustomizationContentPane(BusinessObjectDefinition<? extends Persistent> bod) {
        // The tree goes left, the container right.
        super(ORIENTATION_HORIZONTAL_LEFT_RIGHT, 200);
        CustomizationModule customizationModule = new CustomizationModule(bod);
        customizationModule.setSelected(true);
        add(customizationModule.getTree());
        add(customizationModule.getContainer());
    }
}
