/*
 * Defines the Gladden skin as a subclass of the IBM style sheet. Building it first runs the IBM
 * constructor, which adds every IBM style and property. It then adds gladden styles for the
 * explorer tree icon and for every tab button part. One shared instance is made when the class is
 * initialized.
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
 * A very simple "skin" based on the IBM one
 */
public class GladdenStyleSheet extends IBMStyleSheet
{
	/**
	 * Created during class initialization, which first initializes IBMStyleSheet and so also
	 * builds that class's own shared instance.
	 */
	private static final GladdenStyleSheet 	s_instance        = new GladdenStyleSheet();

	/**
	 * Protected constructor; use getInstance() for the shared style sheet
	 */
	protected GladdenStyleSheet()
	{
		// Add any Styles to the StyleSheet that are different from the IBM style
		addStyle(ExplorerTreePaneIcon.class,      "default",  new ExplorerTreePaneIconStyle());
		// These gladden tab styles are added after the IBM entries for the same class and key,
		// because the superclass constructor has already run; the boolean is true for the "ts" key
		// and false for "tus".
		addStyle(TabButtonLeft.class,             "ts",       new TabButtonLeftStyle(true));
		addStyle(TabButtonLeft.class,             "tus",      new TabButtonLeftStyle(false));
		addStyle(TabButtonIcon.class,             "ts",       new TabButtonIconStyle(true));
		addStyle(TabButtonIcon.class,             "tus",      new TabButtonIconStyle(false));
		addStyle(TabButtonMiddle.class,           "ts",       new TabButtonMiddleStyle(true));
		addStyle(TabButtonMiddle.class,           "tus",      new TabButtonMiddleStyle(false));
		addStyle(TabButtonRight.class,            "ts",       new TabButtonRightStyle(true));
		addStyle(TabButtonRight.class,            "tus",      new TabButtonRightStyle(false));
		addStyle(TabButtonRow.class,              "tbra",     new TabButtonRowStyle("tbra"));
		addStyle(TabButtonRow.class,              "tbrs",     new TabButtonRowStyle("tbrs"));
	}

	/**
	 * @return The singleton style sheet
	 */
	public static GladdenStyleSheet getInstance()
	{
		return s_instance;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return THEME_NAME;
	}

	/**
	 * Overrides the advanced-skin message that the IBM sheet returns, so this skin is shown with
	 * the basic-skin message instead.
	 */
	@Override
	public Message getDisplayName()
	{
		return MessageAdministration.BASIC_SKIN;
	}

	private static final String THEME_NAME = "Gladden";
}
