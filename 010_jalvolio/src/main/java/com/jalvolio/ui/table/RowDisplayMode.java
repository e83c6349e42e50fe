package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;

/**
 * Each mode carries a Message for its label, and toString returns the translated text, so a list
 * of these modes shows readable labels.
 */
public enum RowDisplayMode {

    SHOW_ALL(MessageCommon.SHOW_ALL_ROWS),

    SHOW_SELECTED(MessageCommon.SHOW_ONLY_SELECTED_ROWS),

    SHOW_UNSELECTED(MessageCommon.SHOW_ONLY_NON_SELECTED_ROWS);

    private Message _display;

    private RowDisplayMode(Message display) {
        _display = display;
    }
   
    /**
     * Display
     * 
     * @return Message for the display of this enum.
     */
    public Message getDisplay() {    	   
	return _display;
     }
   
    /**
     * To String method override.
     *
     * @return String the translated display text for a given enum, used for display in a FormList
     */
    @Override
    public String toString() {
	// This is translated on every call, so it follows the current locale rather than the locale at
	// construction time.
	return _display.getTranslatedText();
    }
}
