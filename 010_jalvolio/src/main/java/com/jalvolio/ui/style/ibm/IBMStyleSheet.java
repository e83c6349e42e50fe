/*
 * Builds a skin that takes everything the Windows style sheet registers and then adds styles from
 * this skin's own packages, each keyed by a component class and a style name. One instance is
 * created when the class loads and is handed out by the static accessor. The constructor runs the
 * parent's registrations first and then its own. Components choose a variant through the style
 * name, such as "default" or the paired names for selected and unselected tab parts. The sheet
 * identifies itself with a fixed string and a localized display-name message.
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
import com.jalvolio.ui.misc.explorer.ExplorerTreePaneIcon;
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

public class IBMStyleSheet extends WindowsStyleSheet {

    /**
     * Built during class initialization, so every getInstance caller shares this one sheet. The
     * protected constructor still lets subclasses build their own.
     */
    private static final IBMStyleSheet s_instance = new IBMStyleSheet();

    public static IBMStyleSheet getInstance() {
        return s_instance;
    }

    /**
     * super() runs the Windows sheet's registrations before any of the addStyle calls below are
     * made.
     */
    protected IBMStyleSheet() {
        super();

        addStyle(ApplicationHeader.class, "default", new ApplicationHeaderStyle());
        addStyle(ApplicationHeaderRow.class, "default", new ApplicationHeaderRowStyle());
        addStyle(BaseBar.class, "default", new BaseBarStyle());
        addStyle(BaseWindow.class, "default", new WindowStyle());
        addStyle(HeaderText.class, "default", new HeaderTextStyle());
        addStyle(LoginDialogIcon.class, "default", new LoginDialogIconStyle());

        // Buttons get a single "default" style here, with no named variants.
        addStyle(BaseButton.class, "default", new ButtonStyle());

        //menu related style
        addStyle(BaseMenuBar.class, "default", new MenuBarStyle());
        // BaseMenu has three variants: "default" is built with topLevel false, "mtl" with topLevel
        // true, and "mo" uses the options style.
        addStyle(BaseMenu.class, "default", new MenuStyle(false));
        addStyle(BaseMenu.class, "mtl", new MenuStyle(true));
        addStyle(BaseMenu.class, "mo", new MenuOptionsStyle());
        // Menu items follow the same split: "default" passes false and "mitl" passes true as the
        // top-level flag.
        addStyle(BaseMenuItem.class, "default", new MenuItemStyle(false));
        addStyle(BaseMenuItem.class, "mitl", new MenuItemStyle(true));

        addStyle(AscendingIndicator.class, "default", new AscendingIndicatorStyle());
        addStyle(DescendingIndicator.class, "default", new DescendingIndicatorStyle());

        addStyle(ExplorerTreePaneIcon.class, "default", new ExplorerTreePaneIconStyle());
        addStyle(CollapsableControlGroupLabel.class, "default", new CollapsableControlGroupLabelStyle());
        addStyle(CollapsableControlGroupTitle.class, "default", new CollapsableControlGroupTitleStyle());
        addStyle(CollapseIcon.class, "default", new CollapseIconStyle());
        addStyle(RestoreIcon.class, "default", new RestoreIconStyle());
        addStyle(SelectAllHeaderCellRow.class, "default", new SelectAllHeaderCellRowStyle());

        // The two header-cell row entries differ only in alignment: "thcl" is built with west
        // alignment and "thcr" with east.
        addStyle(TableHeaderCellRow.class, "thcl", new TableHeaderCellRowStyle(BaseAlignment.WEST));
        addStyle(TableHeaderCellRow.class, "thcr", new TableHeaderCellRowStyle(BaseAlignment.EAST));
        
        //tab button related style
        addStyle(TabButtonLeft.class, "ts", new TabButtonLeftStyle(true));
        // Each tab part is registered under two names: "ts" is built with selected true and "tus"
        // with selected false. A part's look therefore depends on which of the two names it
        // carries.
        addStyle(TabButtonLeft.class, "tus", new TabButtonLeftStyle(false));
        addStyle(TabButtonIcon.class, "ts", new TabButtonIconStyle(true));
        addStyle(TabButtonIcon.class, "tus", new TabButtonIconStyle(false));
        addStyle(TabButtonMiddle.class, "ts", new TabButtonMiddleStyle(true));
        addStyle(TabButtonMiddle.class, "tus", new TabButtonMiddleStyle(false));
        addStyle(TabButtonRight.class, "ts", new TabButtonRightStyle(true));
        addStyle(TabButtonRight.class, "tus", new TabButtonRightStyle(false));
        // Each row style receives the same string as its constructor argument and as its
        // registration key, so the two must be kept in step when a name changes.
        addStyle(TabButtonRow.class, "tbra", new TabButtonRowStyle("tbra"));
        addStyle(TabButtonRow.class, "tbrs", new TabButtonRowStyle("tbrs"));

    }

    /**
     * Returns a short fixed label for the skin instead of the default object description.
     */
    @Override
    public String toString() {
        return "IBM";
    }

    /**
     * Returns a shared message constant, so the visible skin name is resolved through the message
     * system rather than hard-coded like toString.
     */
    @Override
    public Message getDisplayName() {
        return MessageAdministration.ADVANCED_SKIN;
    }

}
