/*
 * Gladden theme stylesheet, held as one eagerly built instance that getInstance returns. Its
 * constructor first runs the parent stylesheet's setup. It then registers Gladden styles keyed by
 * component class and style name: an explorer tree pane icon style and, for the tab parts, a pair
 * of styles per part. toString gives the short name, while getDisplayName supplies the localized
 * message.
 */
package com.jalvolio.ui.style.gladden;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.misc.explorer.ExplorerTreePaneIcon;
import com.jalvolio.ui.style.gladden.misc.ExplorerTreePaneIconStyle;
import com.jalvolio.ui.style.gladden.tab.TabButtonIconStyle;
import com.jalvolio.ui.style.gladden.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.gladden.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.gladden.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.gladden.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.ibm.IBMStyleSheet;
import com.jalvolio.ui.tab.TabButtonIcon;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;

/**
 * StyleSheet for "Gladden" theme.  This class is a singleton.
 * Use <code>getInstance()</code> to obtain a reference to instance.
 */
public class GladdenStyleSheet
extends IBMStyleSheet {
    
    /** 
     * Singleton instance.
     */
    private static final GladdenStyleSheet s_instance = 
        new GladdenStyleSheet();

    /**
     * Initializes new instance of <code>GladdenStyleSheet</code>.
     */
    protected GladdenStyleSheet() {
        // Parent registrations run before the ones below.
        super();
        
        /* misc.explorer package. */
        this.addStyle(ExplorerTreePaneIcon.class, 
        		"default", 
                new ExplorerTreePaneIconStyle());
        
        /* tab package. */
        this.addStyle(TabButtonLeft.class, "ts", 
                new TabButtonLeftStyle(true));
        // Each tab part gets two registrations: ts is built with true and tus with false.
        this.addStyle(TabButtonLeft.class, "tus", 
                new TabButtonLeftStyle(false));
        this.addStyle(TabButtonIcon.class, "ts", 
                new TabButtonIconStyle(true));
        this.addStyle(TabButtonIcon.class, "tus", 
                new TabButtonIconStyle(false));
        this.addStyle(TabButtonMiddle.class, "ts", 
                new TabButtonMiddleStyle(true));
        this.addStyle(TabButtonMiddle.class, "tus", 
                new TabButtonMiddleStyle(false));
        this.addStyle(TabButtonRight.class, "ts", 
                new TabButtonRightStyle(true));
        this.addStyle(TabButtonRight.class, "tus", 
                new TabButtonRightStyle(false));
        // Row styles are handed the same name they are registered under.
        this.addStyle(TabButtonRow.class, "tbra", 
                new TabButtonRowStyle("tbra"));
        this.addStyle(TabButtonRow.class, "tbrs", 
                new TabButtonRowStyle("tbrs"));
    }

    /**
     * Retrieves reference to singleton instance. 
     * 
     * @return the instance
     */
    public static GladdenStyleSheet getInstance() {
        // The instance is created during class initialization, so this never returns null and
        // needs no locking.
        return s_instance;
    }

    @Override
    public String toString() {
        return "Gladden";
    }

    @Override
	public Message getDisplayName() {
		// Uses the shared basic skin message rather than a Gladden-specific one, so this differs
		// from what toString returns.
		return MessageAdministration.BASIC_SKIN;
	}
    
}
