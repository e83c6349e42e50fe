/*
 * Defines the Coalmine look as a single AnduinStyleSheet built when the class loads. Its
 * constructor pairs each UI component class with a style name and a style object, then registers
 * the colors used for table rows, forms and property sheet titles. Many style classes take a flag,
 * an alignment or an EvenOdd value, so one class yields several named variants. getInstance and
 * getInstance_2 return that one instance, and toString supplies the name that
 * StyleSheetFactory.getStyleSheet compares against.
 */
package com.jalvolio.ui.style.coalmine;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.app.ApplicationHeaderRow;
import com.jalvolio.ui.app.HeaderIcon;
import com.jalvolio.ui.app.HeaderText;
import com.jalvolio.ui.app.LoginContentPane;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.dialog.InternalDialogPane;
import com.jalvolio.ui.dialog.LoginDialogIcon;
import com.jalvolio.ui.form.control.ControlLabel;
import com.jalvolio.ui.form.group.CollapsableControlGroupLabel;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseDateField;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BasePasswordField;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.misc.ExplorerPane;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.explorer.ExplorerTreePaneIcon;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;
import com.jalvolio.ui.style.coalmine.app.ApplicationHeaderRowStyle;
import com.jalvolio.ui.style.coalmine.app.ApplicationHeaderStyle;
import com.jalvolio.ui.style.coalmine.app.HeaderIconStyle;
import com.jalvolio.ui.style.coalmine.app.HeaderTextStyle;
import com.jalvolio.ui.style.coalmine.app.LoginContentPaneStyle;
import com.jalvolio.ui.style.coalmine.app.LoginDialogIconStyle;
import com.jalvolio.ui.style.coalmine.bar.BaseBarStyle;
import com.jalvolio.ui.style.coalmine.button.ButtonStyle;
import com.jalvolio.ui.style.coalmine.button.HyperlinkStyle;
import com.jalvolio.ui.style.coalmine.button.RadioButtonStyle;
import com.jalvolio.ui.style.coalmine.dialog.InternalDialogPaneStyle;
import com.jalvolio.ui.style.coalmine.group.CollapsableControlGroupLabelStyle;
import com.jalvolio.ui.style.coalmine.group.CollapsableControlGroupTitleStyle;
import com.jalvolio.ui.style.coalmine.label.ControlLabelStyle;
import com.jalvolio.ui.style.coalmine.label.LabelStyle;
import com.jalvolio.ui.style.coalmine.menu.MenuBarStyle;
import com.jalvolio.ui.style.coalmine.menu.MenuItemStyle;
import com.jalvolio.ui.style.coalmine.menu.MenuStyle;
import com.jalvolio.ui.style.coalmine.misc.DateFieldStyle;
import com.jalvolio.ui.style.coalmine.misc.ExplorerPaneStyle;
import com.jalvolio.ui.style.coalmine.misc.ExplorerTreePaneIconStyle;
import com.jalvolio.ui.style.coalmine.misc.PasswordFieldStyle;
import com.jalvolio.ui.style.coalmine.misc.SelectFieldStyle;
import com.jalvolio.ui.style.coalmine.misc.TextFieldStyle;
import com.jalvolio.ui.style.coalmine.tab.TabButtonIconStyle;
import com.jalvolio.ui.style.coalmine.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.coalmine.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.coalmine.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.coalmine.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.coalmine.table.CustomTableCellStyle;
import com.jalvolio.ui.style.coalmine.table.InternalTableStyle;
import com.jalvolio.ui.style.coalmine.table.RowSelectionCellStyle;
import com.jalvolio.ui.style.coalmine.table.SelectAllHeaderCellRowStyle;
import com.jalvolio.ui.style.coalmine.table.TableCellStyle;
import com.jalvolio.ui.style.coalmine.table.TableHeaderCellRowStyle;
import com.jalvolio.ui.style.coalmine.table.TableTitleStyle;
import com.jalvolio.ui.style.coalmine.tree.TreeCellLabelStyle;
import com.jalvolio.ui.style.coalmine.window.WindowStyle;
import com.jalvolio.ui.tab.TabButtonIcon;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.table.TableTitle;
import com.jalvolio.ui.table.cell.CustomTableCellColumn;
import com.jalvolio.ui.table.cell.CustomTableCellRow;
import com.jalvolio.ui.table.cell.EvenOdd;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.RowSelectionCell;
import com.jalvolio.ui.table.cell.SelectAllHeaderCellRow;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.ui.tree.TreeCellLabel;
import com.jalvolio.ui.window.BaseWindow;

public class CoalmineStyleSheet extends AnduinStyleSheet {
    /**
     * Private, so the only instance is s_instance, and every addStyle and register call below runs
     * exactly once, during class initialization.
     */
    private CoalmineStyleSheet() {
        // Each entry is told apart by its class and style name together. The same name, such as
        // default or tcle, recurs for different classes, so a component's style name must match a
        // string used for its own class here.
        addStyle(ApplicationHeader.class, "default", new ApplicationHeaderStyle());
        addStyle(ApplicationHeaderRow.class, "default", new ApplicationHeaderRowStyle());
        addStyle(HeaderIcon.class, "default", new HeaderIconStyle());
        addStyle(HeaderText.class, "default", new HeaderTextStyle());
        addStyle(LoginContentPane.class, "default", new LoginContentPaneStyle());
        addStyle(LoginDialogIcon.class, "default", new LoginDialogIconStyle());
        addStyle(BaseBar.class, "default", new BaseBarStyle());
        addStyle(BaseButton.class, "default", new ButtonStyle());
        addStyle(BaseRadioButton.class, "default", new RadioButtonStyle());
        addStyle(Hyperlink.class, "default", new HyperlinkStyle());
        addStyle(InternalDialogPane.class, "default", new InternalDialogPaneStyle());
        addStyle(CollapsableControlGroupLabel.class, "default", new CollapsableControlGroupLabelStyle());
        addStyle(CollapsableControlGroupTitle.class, "default", new CollapsableControlGroupTitleStyle());
        addStyle(BaseLabel.class, "default", new LabelStyle());
        addStyle(ControlLabel.class, "default", new ControlLabelStyle());
        addStyle(BaseDateField.class, "default", new DateFieldStyle());
        addStyle(BasePasswordField.class, "default", new PasswordFieldStyle());
        addStyle(BaseSelectField.class, "default", new SelectFieldStyle());
        addStyle(BaseTextField.class, "default", new TextFieldStyle());
        addStyle(ExplorerPane.class, "default", new ExplorerPaneStyle());
        addStyle(ExplorerTreePaneIcon.class, "default", new ExplorerTreePaneIconStyle());
        addStyle(BaseMenuBar.class, "default", new MenuBarStyle());
        // BaseMenu and BaseMenuItem each get a default entry built with false and a second named
        // entry built with true.
        addStyle(BaseMenu.class, "default", new MenuStyle(false));
        addStyle(BaseMenu.class, "mtl", new MenuStyle(true));
        addStyle(BaseMenuItem.class, "default", new MenuItemStyle(false));
        addStyle(BaseMenuItem.class, "mitl", new MenuItemStyle(true));
        // The four tab button parts have no default entry: each is registered under ts with true
        // and under tus with false, the same pairing for all four.
        addStyle(TabButtonLeft.class, "ts", new TabButtonLeftStyle(true));
        addStyle(TabButtonLeft.class, "tus", new TabButtonLeftStyle(false));
        addStyle(TabButtonIcon.class, "ts", new TabButtonIconStyle(true));
        addStyle(TabButtonIcon.class, "tus", new TabButtonIconStyle(false));
        addStyle(TabButtonMiddle.class, "ts", new TabButtonMiddleStyle(true));
        addStyle(TabButtonMiddle.class, "tus", new TabButtonMiddleStyle(false));
        addStyle(TabButtonRight.class, "ts", new TabButtonRightStyle(true));
        addStyle(TabButtonRight.class, "tus", new TabButtonRightStyle(false));
        // TabButtonRowStyle receives the style name it is registered under, so the string appears
        // twice on each line and both copies must change together.
        addStyle(TabButtonRow.class, "tbra", new TabButtonRowStyle("tbra"));
        addStyle(TabButtonRow.class, "tbrs", new TabButtonRowStyle("tbrs"));
        // Names ending in e pass EvenOdd.EVEN and those ending in o pass EvenOdd.ODD; the column
        // and row classes get equal styles under the same two names.
        addStyle(CustomTableCellColumn.class, "tcle", new CustomTableCellStyle(EvenOdd.EVEN));
        addStyle(CustomTableCellColumn.class, "tclo", new CustomTableCellStyle(EvenOdd.ODD));
        addStyle(CustomTableCellRow.class, "tcle", new CustomTableCellStyle(EvenOdd.EVEN));
        addStyle(CustomTableCellRow.class, "tclo", new CustomTableCellStyle(EvenOdd.ODD));
        // Eight entries cover WEST or EAST, EVEN or ODD, and the flag. The third letter, l or r,
        // picks the alignment, the fourth, e or o, picks the parity, and a fifth letter h passes
        // true, so tcreh gives EAST, EVEN, true and tcro gives EAST, ODD, false.
        addStyle(HyperlinkTableCell.class, "tcleh", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, true));
        addStyle(HyperlinkTableCell.class, "tcloh", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, true));
        addStyle(HyperlinkTableCell.class, "tcreh", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, true));
        addStyle(HyperlinkTableCell.class, "tcroh", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, true));
        addStyle(HyperlinkTableCell.class, "tcle", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, false));
        addStyle(HyperlinkTableCell.class, "tclo", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, false));
        addStyle(HyperlinkTableCell.class, "tcre", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, false));
        addStyle(HyperlinkTableCell.class, "tcro", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, false));
        addStyle(InternalTable.class, "default", new InternalTableStyle());
        // Row selection cells take only the parity: e in tces gives EVEN and o in tcos gives ODD.
        addStyle(RowSelectionCell.class, "tces", new RowSelectionCellStyle(EvenOdd.EVEN));
        addStyle(RowSelectionCell.class, "tcos", new RowSelectionCellStyle(EvenOdd.ODD));
        addStyle(SelectAllHeaderCellRow.class, "default", new SelectAllHeaderCellRowStyle());
        // TableCell adds CENTERED alignment, picked by c as the third letter, and registers only
        // the false flag, so it has no names ending in h.
        addStyle(TableCell.class, "tcce", new TableCellStyle(BaseAlignment.CENTERED, EvenOdd.EVEN, false));
        addStyle(TableCell.class, "tcco", new TableCellStyle(BaseAlignment.CENTERED, EvenOdd.ODD, false));
        addStyle(TableCell.class, "tcle", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, false));
        addStyle(TableCell.class, "tclo", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, false));
        addStyle(TableCell.class, "tcre", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, false));
        addStyle(TableCell.class, "tcro", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, false));
        // Header rows take only an alignment: thcl gives WEST and thcr gives EAST, and there is no
        // centered header entry.
        addStyle(TableHeaderCellRow.class, "thcl", new TableHeaderCellRowStyle(BaseAlignment.WEST));
        addStyle(TableHeaderCellRow.class, "thcr", new TableHeaderCellRowStyle(BaseAlignment.EAST));
        addStyle(TableTitle.class, "default", new TableTitleStyle());
        addStyle(TreeCellLabel.class, "default", new TreeCellLabelStyle());
        addStyle(BaseWindow.class, "default", new WindowStyle());

        // register pairs a StyledProperty with a BaseColor for this sheet; even rows use DARK_BLUE
        // and odd rows DEFAULT_BLACK, so alternate rows differ.
        register(StyledProperty.EVEN_ROW, BaseColor.DARK_BLUE);
        register(StyledProperty.ODD_ROW, BaseColor.DEFAULT_BLACK);

        // Forms share the black used for odd rows.
        register(StyledProperty.FORM_BACKGROUND, BaseColor.DEFAULT_BLACK);

        // Property sheet titles pair a black background with a white foreground, giving light text
        // on dark.
        register(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND, BaseColor.DEFAULT_BLACK);
        register(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND, BaseColor.DEFAULT_WHITE);
    }

    /**
     * Assigned during class initialization. Because it is the only static field, nothing else in
     * this class is still unset when the constructor runs.
     */
    private static final CoalmineStyleSheet s_instance = new CoalmineStyleSheet();

    /**
     * Returns the concrete CoalmineStyleSheet type, while getInstance exposes the same object only
     * as AnduinStyleSheet.
     */
    public static CoalmineStyleSheet getInstance_2() {
        return s_instance;
    }

    /**
     * This string is the sheet's lookup name: StyleSheetFactory.getStyleSheet matches it with
     * equals, so renaming it changes which name finds the sheet.
     */
    @Override
    public String toString() {
        return "Coalmine";
    }

    /**
     * Builds a new Message on each call from the same text that toString returns.
     */
    @Override
    public Message getDisplayName() {
        return new Message("Coalmine");
    }

    /**
     * Delegates to getInstance_2, so both accessors hand out the one s_instance.
     */
    public static AnduinStyleSheet getInstance() {
        return getInstance_2();
    }
}
