/*
 * Localized tab button that shows the tab's text. The label wraps and is centred, and the style
 * name is "ts" when selected or "tus" otherwise, the same rule the other tab pieces use.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.misc.BaseAlignment;

/**
 * Tab Button
 */
public class TabButtonMiddle extends LocaleButton {

    TabButtonMiddle(boolean selected, Message text) {
        super(text);
        setLineWrap(true);
        setAlignment(BaseAlignment.CENTERED);
        if (selected) {
            setStyleName("ts");
        } else {
            setStyleName("tus");
        }
    }


    protected void logActivity() {
        super.logActivity();
    }
}
