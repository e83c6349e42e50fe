/*
 * Defines the Melnenix skin on top of the Windows style sheet. Its constructor adds Melnenix
 * styles for bars, windows, group and header icons, table header rows and tab buttons. The class
 * keeps one instance, built at class initialization and returned by getInstance. Its name string
 * serves both as toString and as the text of a new display message.
 */
package com.jalvolio.ui.style.melnenix;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.HeaderIcon;
import com.jalvolio.ui.dialog.LoginDialogIcon;
import com.jalvolio.ui.form.group.CollapseIcon;
import com.jalvolio.ui.form.group.RestoreIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.style.melnenix.app.HeaderIconStyle;
import com.jalvolio.ui.style.melnenix.app.LoginDialogIconStyle;
import com.jalvolio.ui.style.melnenix.bar.BaseBarStyle;
import com.jalvolio.ui.style.melnenix.group.CollapseIconStyle;
import com.jalvolio.ui.style.melnenix.group.RestoreIconStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.melnenix.table.SelectAllHeaderCellRowStyle;
import com.jalvolio.ui.style.melnenix.table.TableHeaderCellRowStyle;
import com.jalvolio.ui.style.melnenix.window.WindowStyle;
import com.jalvolio.ui.style.windows.WindowsStyleSheet;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.table.cell.SelectAllHeaderCellRow;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.ui.window.BaseWindow;

/**
 * Style sheet for the Melnenix look, built on the Windows style sheet. Only one instance exists,
 * created when the class is initialized.
 */
public class MelnenixStyleSheet extends WindowsStyleSheet
{
	/**
	 * Because the constructor is private, no other class can create an instance, so this field
	 * holds the only one.
	 */
	private static final MelnenixStyleSheet s_instance = new MelnenixStyleSheet();

	/**
	 * Private constructor to enforce singleton
	 */
	private MelnenixStyleSheet()
	{
		// Add Styles to the StyleSheet
		addStyle(BaseBar.class,                   "default", new BaseBarStyle());
		addStyle(BaseWindow.class,                "default", new WindowStyle());
		addStyle(CollapseIcon.class,              "default", new CollapseIconStyle());
		addStyle(HeaderIcon.class,                "default", new HeaderIconStyle());
		addStyle(LoginDialogIcon.class,           "default", new LoginDialogIconStyle());
		addStyle(RestoreIcon.class,               "default", new RestoreIconStyle());
		addStyle(SelectAllHeaderCellRow.class,    "default", new SelectAllHeaderCellRowStyle());
		// The table header row gets two styles that differ only in alignment: "thcl" builds one
		// with WEST and "thcr" one with EAST.
		addStyle(TableHeaderCellRow.class,        "thcl",    new TableHeaderCellRowStyle(BaseAlignment.WEST));
		addStyle(TableHeaderCellRow.class,        "thcr",	 new TableHeaderCellRowStyle(BaseAlignment.EAST));
		// Only the "ts" key is added for the tab button parts, each with true; there is no "tus"
		// entry and no TabButtonIcon style here, unlike the IBM sheet.
		addStyle(TabButtonLeft.class,             "ts",      new TabButtonLeftStyle(true));
		addStyle(TabButtonMiddle.class,           "ts",      new TabButtonMiddleStyle(true));
		addStyle(TabButtonRight.class,            "ts",      new TabButtonRightStyle(true));
		// Each row style is given the same string as the key it is stored under.
		addStyle(TabButtonRow.class,              "tbra",    new TabButtonRowStyle("tbra"));
		addStyle(TabButtonRow.class,              "tbrs",    new TabButtonRowStyle("tbrs"));
	}

	/**
	 * @return The singleton style sheet
	 */
	public static MelnenixStyleSheet getInstance()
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
	 * Builds a new Message from the theme name on each call, where the Gladden and IBM sheets
	 * return a shared MessageAdministration constant.
	 */
	@Override
	public Message getDisplayName()
	{
		return new Message(THEME_NAME);
	}

	private static final String THEME_NAME = "Melnenix";
}
