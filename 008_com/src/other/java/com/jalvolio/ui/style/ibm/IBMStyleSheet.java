/*
 * Defines the IBM skin on top of the Windows style sheet and serves as the base for the Gladden
 * skin. Its constructor runs in a fixed order: it adds one style per component class and key, then
 * registers three form and property-sheet colours, then calls registerLookAndFeel for the header,
 * title bar, tab, search and menu properties. Subclasses pass through this constructor, so
 * whatever they add comes after all of these entries. getInstance returns a single instance made
 * at class initialization, and toString and getDisplayName give the skin's name and its
 * advanced-skin message.
 */
package com.jalvolio.ui.style.ibm;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.app.ApplicationHeaderRow;
import com.jalvolio.ui.app.HeaderText;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.LoginDialogIcon;
import com.jalvolio.ui.form.group.CollapsableControlGroupLabel;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.form.group.CollapseIcon;
import com.jalvolio.ui.form.group.RestoreIcon;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.explorer.ExplorerTreePaneIcon;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.style.ibm.app.ApplicationHeaderRowStyle;
import com.jalvolio.ui.style.ibm.app.ApplicationHeaderStyle;
import com.jalvolio.ui.style.ibm.app.HeaderTextStyle;
import com.jalvolio.ui.style.ibm.app.LoginDialogIconStyle;
import com.jalvolio.ui.style.ibm.bar.BaseBarStyle;
import com.jalvolio.ui.style.ibm.button.ButtonStyle;
import com.jalvolio.ui.style.ibm.group.CollapsableControlGroupLabelStyle;
import com.jalvolio.ui.style.ibm.group.CollapsableControlGroupTitleStyle;
import com.jalvolio.ui.style.ibm.group.CollapseIconStyle;
import com.jalvolio.ui.style.ibm.group.RestoreIconStyle;
import com.jalvolio.ui.style.ibm.menu.MenuBarStyle;
import com.jalvolio.ui.style.ibm.menu.MenuItemStyle;
import com.jalvolio.ui.style.ibm.menu.MenuOptionsStyle;
import com.jalvolio.ui.style.ibm.menu.MenuStyle;
import com.jalvolio.ui.style.ibm.misc.ExplorerTreePaneIconStyle;
import com.jalvolio.ui.style.ibm.tab.TabButtonIconStyle;
import com.jalvolio.ui.style.ibm.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.ibm.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.ibm.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.ibm.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.ibm.table.AscendingIndicatorStyle;
import com.jalvolio.ui.style.ibm.table.DescendingIndicatorStyle;
import com.jalvolio.ui.style.ibm.table.SelectAllHeaderCellRowStyle;
import com.jalvolio.ui.style.ibm.table.TableHeaderCellRowStyle;
import com.jalvolio.ui.style.ibm.window.WindowStyle;
import com.jalvolio.ui.style.windows.WindowsStyleSheet;
import com.jalvolio.ui.tab.TabButtonIcon;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.table.cell.AscendingIndicator;
import com.jalvolio.ui.table.cell.DescendingIndicator;
import com.jalvolio.ui.table.cell.SelectAllHeaderCellRow;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.ui.window.BaseWindow;

/**
 * Style sheet for IBM look and feel
 */
public class IBMStyleSheet extends WindowsStyleSheet
{
	/**
	 * Built when IBMStyleSheet is initialized, which also happens just before GladdenStyleSheet is
	 * initialized; each Gladden instance is a separate object whose construction runs this whole
	 * constructor again.
	 */
	private static final IBMStyleSheet   s_instance    = new IBMStyleSheet();

	/**
	 * Protected constructor; use getInstance() for the shared style sheet
	 */
	protected IBMStyleSheet()
	{
		// Add Styles to the StyleSheet
		addStyle(ApplicationHeader.class,                          "default", new ApplicationHeaderStyle());
		addStyle(ApplicationHeaderRow.class,                       "default", new ApplicationHeaderRowStyle());
		addStyle(BaseBar.class,                                    "default", new BaseBarStyle());
		addStyle(BaseWindow.class,                                 "default", new WindowStyle());
		addStyle(HeaderText.class,                                 "default", new HeaderTextStyle());
		addStyle(LoginDialogIcon.class,                            "default", new LoginDialogIconStyle());
		addStyle(BaseButton.class,                                 "default", new ButtonStyle());
		addStyle(BaseMenuBar.class,                                "default", new MenuBarStyle());
		// The menu and menu item classes each get several styles under different keys, so which
		// one applies depends on the key used; the boolean passed is false only for the "default"
		// entries.
		addStyle(BaseMenu.class,                                   "default", new MenuStyle(false));
		addStyle(BaseMenu.class,                                   "mtl",     new MenuStyle(true));
		addStyle(BaseMenu.class,                                   "mo",      new MenuOptionsStyle());
		addStyle(BaseMenuItem.class,                               "default", new MenuItemStyle(false));
		addStyle(BaseMenuItem.class,                               "mitl",    new MenuItemStyle(true));
		addStyle(AscendingIndicator.class,                         "default", new AscendingIndicatorStyle());
		addStyle(DescendingIndicator.class,                        "default", new DescendingIndicatorStyle());
		addStyle(ExplorerTreePaneIcon.class,                       "default", new ExplorerTreePaneIconStyle());
		addStyle(CollapsableControlGroupLabel.class,               "default", new CollapsableControlGroupLabelStyle());
		addStyle(CollapsableControlGroupTitle.class,               "default", new CollapsableControlGroupTitleStyle());
		addStyle(CollapseIcon.class,                               "default", new CollapseIconStyle());
		addStyle(RestoreIcon.class,                                "default", new RestoreIconStyle());
		addStyle(SelectAllHeaderCellRow.class,                     "default", new SelectAllHeaderCellRowStyle());
		// These two header row styles differ only in alignment: "thcl" uses WEST and "thcr" uses
		// EAST; Melnenix adds the same pair with its own style classes.
		addStyle(TableHeaderCellRow.class,                         "thcl",    new TableHeaderCellRowStyle(BaseAlignment.WEST));
		addStyle(TableHeaderCellRow.class,                         "thcr",    new TableHeaderCellRowStyle(BaseAlignment.EAST));
		// Each tab part gets one style per key, with true for "ts" and false for "tus", and each
		// row style receives its own key as its argument; Gladden adds entries for the same class
		// and key pairs after these.
		addStyle(TabButtonLeft.class,                              "ts",      new TabButtonLeftStyle(true));
		addStyle(TabButtonLeft.class,                              "tus",     new TabButtonLeftStyle(false));
		addStyle(TabButtonIcon.class,                              "ts",      new TabButtonIconStyle(true));
		addStyle(TabButtonIcon.class,                              "tus",     new TabButtonIconStyle(false));
		addStyle(TabButtonMiddle.class,                            "ts",      new TabButtonMiddleStyle(true));
		addStyle(TabButtonMiddle.class,                            "tus",     new TabButtonMiddleStyle(false));
		addStyle(TabButtonRight.class,                             "ts",      new TabButtonRightStyle(true));
		addStyle(TabButtonRight.class,                             "tus",     new TabButtonRightStyle(false));
		addStyle(TabButtonRow.class,                               "tbra",    new TabButtonRowStyle("tbra"));
		addStyle(TabButtonRow.class,                               "tbrs",    new TabButtonRowStyle("tbrs"));

		// These three properties are registered in the constructor itself rather than in
		// registerLookAndFeel, so a subclass that overrides that method still keeps them.
		register(StyledProperty.FORM_BACKGROUND,                   BaseColor.TAB);
		register(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND,   BaseColor.GRAY3);
		register(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND,   BaseColor.DEFAULT_BLACK);

		// Called last, after all styles and the form properties are in place. Because it can be
		// overridden and runs inside this constructor, a subclass override runs before that
		// subclass's own field initializers and constructor body, so it must not rely on them.
		registerLookAndFeel();
	}

	/**
	 * Register the look and feel properties for the IBM skin
	 */
	protected void registerLookAndFeel()
	{
		// Everything from here on is the part of the IBM look that a subclass can swap out by
		// overriding this method; Gladden does not override it, so it shares these values.
		register(StyledProperty.BRANDING_COLOR,                    BaseColor.MELNENIX_BLUE);
		register(StyledProperty.HEADER_BACKGROUND,                 BaseColor.GRAY32);
		register(StyledProperty.HEADER_FOREGROUND,                 BaseColor.GAINSBORO);
		register(StyledProperty.HEADER_ROLLOVER_BACKGROUND,        BaseColor.GRAY64);
		register(StyledProperty.HEADER_ROLLOVER_FOREGROUND,        BaseColor.DEFAULT_WHITE);
		register(StyledProperty.TITLE_BAR_BACKGROUND,              BaseColor.GRAY32);
		register(StyledProperty.TITLE_BAR_FOREGROUND,              BaseColor.GAINSBORO);
		register(StyledProperty.GENERAL_TAB_LEFT_INSET,            5);
		register(StyledProperty.APP_TAB_BACKGROUND,                BaseColor.MELNENIX_BLUE);
		register(StyledProperty.APP_TAB_FOREGROUND,                BaseColor.DEFAULT_WHITE);
		// Every separator and border property for app tabs, form tabs and menus is registered with
		// null instead of a colour.
		register(StyledProperty.APP_TAB_SEPARATOR,                 null);
		register(StyledProperty.SELECTED_APP_TAB_FOREGROUND,       BaseColor.DEFAULT_BLACK);
		register(StyledProperty.SELECTED_APP_TAB_BORDER,           null);
		register(StyledProperty.FORM_TAB_BACKGROUND,               BaseColor.MELNENIX_BLUE);
		register(StyledProperty.FORM_TAB_FOREGROUND,               BaseColor.GAINSBORO);
		register(StyledProperty.FORM_TAB_SEPARATOR,                null);
		register(StyledProperty.SELECTED_FORM_TAB_FOREGROUND,      BaseColor.DEFAULT_BLACK);
		register(StyledProperty.SELECTED_FORM_TAB_BORDER,          null);
		register(StyledProperty.SEARCH_BACKGROUND,                 BaseColor.MELNENIX_SEARCH);
		register(StyledProperty.SEARCH_FOREGROUND,                 BaseColor.GAINSBORO);
		register(StyledProperty.MENU_BACKGROUND, 		           BaseColor.DEFAULT_WHITE);
		register(StyledProperty.MENU_FOREGROUND, 		           BaseColor.DEFAULT_BLACK);
		register(StyledProperty.MENU_BORDER, 			           null);
		register(StyledProperty.SUB_MENU_BORDER,     	           null);
		register(StyledProperty.SELECTED_ITEM_BACKGROUND,          BaseColor.MELNENIX_MENU);
		register(StyledProperty.SELECTED_ITEM_FOREGROUND,          BaseColor.DEFAULT_BLACK);
		register(StyledProperty.ALIGN_HEADER_LOGO,                 5);
	}

	/**
	 * @return The singleton style sheet
	 */
	public static IBMStyleSheet getInstance()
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
	 * Gladden overrides this with the basic-skin message, so the IBM sheet and its Gladden
	 * subclass differ by this message, while toString gives each its own theme name.
	 */
	@Override
	public Message getDisplayName()
	{
		return MessageAdministration.ADVANCED_SKIN;
	}

	/**
	 * A compile-time constant, so it is already usable while s_instance is being built above, even
	 * though it is declared after it.
	 */
	private static final String THEME_NAME = "IBM";
}
