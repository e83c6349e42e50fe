/*
 * Builds one shared Echo2 style sheet that maps pairs of component class and style name to style
 * objects. The constructor registers each pair with addStyle. It also adds the MutableStyle
 * _registry as the "default" style of Application. register() then writes theme-wide values, such
 * as row and form colors, into that same registry object. getInstance hands out the single
 * instance, which is created when the class is initialized.
 */
package com.jalvolio.ui.style.anduin;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.app.ApplicationHeaderRow;
import com.jalvolio.ui.app.ApplicationLogo;
import com.jalvolio.ui.app.HeaderIcon;
import com.jalvolio.ui.app.HeaderText;
import com.jalvolio.ui.app.LoginContentPane;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.ButtonLeft;
import com.jalvolio.ui.button.ButtonMiddle;
import com.jalvolio.ui.button.ButtonRight;
import com.jalvolio.ui.dashboard.DashletCloseIcon;
import com.jalvolio.ui.dashboard.DashletMaximizeIcon;
import com.jalvolio.ui.dashboard.DashletMinimizeIcon;
import com.jalvolio.ui.dashboard.DashletRestoreIcon;
import com.jalvolio.ui.dashboard.DashletTitle;
import com.jalvolio.ui.dashboard.DashletTitleBar;
import com.jalvolio.ui.dialog.InternalDialogPane;
import com.jalvolio.ui.dialog.LoginDialogIcon;
import com.jalvolio.ui.form.DataActionBar;
import com.jalvolio.ui.form.control.ControlLabel;
import com.jalvolio.ui.form.group.CollapsableControlGroupLabel;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitleBar;
import com.jalvolio.ui.form.group.CollapseIcon;
import com.jalvolio.ui.form.group.RestoreIcon;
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
import com.jalvolio.ui.style.anduin.app.ApplicationHeaderRowStyle;
import com.jalvolio.ui.style.anduin.app.ApplicationHeaderStyle;
import com.jalvolio.ui.style.anduin.app.ApplicationLogoStyle;
import com.jalvolio.ui.style.anduin.app.HeaderIconStyle;
import com.jalvolio.ui.style.anduin.app.HeaderTextStyle;
import com.jalvolio.ui.style.anduin.app.LoginContentPaneStyle;
import com.jalvolio.ui.style.anduin.app.LoginDialogIconStyle;
import com.jalvolio.ui.style.anduin.bar.BaseBarStyle;
import com.jalvolio.ui.style.anduin.bar.DataActionBarStyle;
import com.jalvolio.ui.style.anduin.button.ButtonLeftStyle;
import com.jalvolio.ui.style.anduin.button.ButtonMiddleStyle;
import com.jalvolio.ui.style.anduin.button.ButtonRightStyle;
import com.jalvolio.ui.style.anduin.button.ButtonStyle;
import com.jalvolio.ui.style.anduin.button.HyperlinkStyle;
import com.jalvolio.ui.style.anduin.button.RadioButtonStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletCloseIconStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletMaximizeIconStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletMinimizeIconStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletRestoreIconStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletTitleBarStyle;
import com.jalvolio.ui.style.anduin.dashlet.DashletTitleStyle;
import com.jalvolio.ui.style.anduin.dialog.InternalDialogPaneStyle;
import com.jalvolio.ui.style.anduin.group.CollapsableControlGroupLabelStyle;
import com.jalvolio.ui.style.anduin.group.CollapsableControlGroupTitleBarStyle;
import com.jalvolio.ui.style.anduin.group.CollapsableControlGroupTitleStyle;
import com.jalvolio.ui.style.anduin.group.CollapseIconStyle;
import com.jalvolio.ui.style.anduin.group.RestoreIconStyle;
import com.jalvolio.ui.style.anduin.label.ControlLabelStyle;
import com.jalvolio.ui.style.anduin.label.LabelStyle;
import com.jalvolio.ui.style.anduin.menu.MenuBarStyle;
import com.jalvolio.ui.style.anduin.menu.MenuItemStyle;
import com.jalvolio.ui.style.anduin.menu.MenuOptionsStyle;
import com.jalvolio.ui.style.anduin.menu.MenuStyle;
import com.jalvolio.ui.style.anduin.misc.DateFieldStyle;
import com.jalvolio.ui.style.anduin.misc.ExplorerPaneStyle;
import com.jalvolio.ui.style.anduin.misc.ExplorerTreePaneIconStyle;
import com.jalvolio.ui.style.anduin.misc.PasswordFieldStyle;
import com.jalvolio.ui.style.anduin.misc.SelectFieldStyle;
import com.jalvolio.ui.style.anduin.misc.TextFieldStyle;
import com.jalvolio.ui.style.anduin.tab.TabButtonIconStyle;
import com.jalvolio.ui.style.anduin.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.anduin.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.anduin.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.anduin.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.anduin.table.AscendingIndicatorStyle;
import com.jalvolio.ui.style.anduin.table.CustomTableCellStyle;
import com.jalvolio.ui.style.anduin.table.DescendingIndicatorStyle;
import com.jalvolio.ui.style.anduin.table.InternalTableStyle;
import com.jalvolio.ui.style.anduin.table.RowSelectionCellStyle;
import com.jalvolio.ui.style.anduin.table.SelectAllHeaderCellRowStyle;
import com.jalvolio.ui.style.anduin.table.TableCellStyle;
import com.jalvolio.ui.style.anduin.table.TableHeaderCellRowStyle;
import com.jalvolio.ui.style.anduin.table.TableStyle;
import com.jalvolio.ui.style.anduin.table.TableTitleStyle;
import com.jalvolio.ui.style.anduin.tree.TreeCellLabelStyle;
import com.jalvolio.ui.style.anduin.tree.TreeHeaderStyle;
import com.jalvolio.ui.style.anduin.window.WindowStyle;
import com.jalvolio.ui.tab.TabButtonIcon;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.table.OneColumnTable;
import com.jalvolio.ui.table.TableActionBar;
import com.jalvolio.ui.table.TablePagingBar;
import com.jalvolio.ui.table.TableTitle;
import com.jalvolio.ui.table.cell.AscendingIndicator;
import com.jalvolio.ui.table.cell.CheckBoxTableCell;
import com.jalvolio.ui.table.cell.CustomTableCellColumn;
import com.jalvolio.ui.table.cell.CustomTableCellRow;
import com.jalvolio.ui.table.cell.DescendingIndicator;
import com.jalvolio.ui.table.cell.EvenOdd;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.RowSelectionCell;
import com.jalvolio.ui.table.cell.SelectAllHeaderCellRow;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.ui.tree.TreeCellLabel;
import com.jalvolio.ui.tree.TreeHeader;
import com.jalvolio.ui.window.BaseWindow;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.MutableStyle;
import nextapp.echo2.app.MutableStyleSheet;

/**
 * Most entries get their own freshly constructed style object, even where two classes share the
 * same style class and arguments.
 */
public class AnduinStyleSheet extends MutableStyleSheet {

	/**
	 * Created eagerly during class initialization; every getInstance call returns this one object,
	 * so all callers share one set of style objects.
	 */
	private static final AnduinStyleSheet s_instance = new AnduinStyleSheet();
	/**
	 * Holds the values written by register. It must be non-null before the Application addStyle
	 * call in the constructor, and the field initializer ensures that because it runs before the
	 * constructor body.
	 */
	private MutableStyle _registry = new MutableStyle();

	public static AnduinStyleSheet getInstance() {
		return s_instance;
	}

	/**
	 * The protected constructor lets subclasses build their own sheets on top of these entries,
	 * while other code uses getInstance.
	 */
	protected AnduinStyleSheet() {
		super();

		// Apps and Components
		addStyle(Application.class, "default", _registry);
		addStyle(ApplicationHeader.class, "default", new ApplicationHeaderStyle());
		addStyle(ApplicationHeaderRow.class, "default", new ApplicationHeaderRowStyle());
		addStyle(ApplicationLogo.class, "default", new ApplicationLogoStyle());
		addStyle(HeaderIcon.class, "default", new HeaderIconStyle());
		addStyle(HeaderText.class, "default", new HeaderTextStyle());
		addStyle(LoginContentPane.class, "default", new LoginContentPaneStyle());
		addStyle(LoginDialogIcon.class, "default", new LoginDialogIconStyle());

		// Bars
		addStyle(BaseBar.class, "default", new BaseBarStyle());

		// Action bars
		addStyle(DataActionBar.class, "default", new DataActionBarStyle());
		// TableActionBar and TablePagingBar each get a separate DataActionBarStyle built by the
		// same no-argument constructor as the one for DataActionBar.
		addStyle(TableActionBar.class, "default", new DataActionBarStyle());
		addStyle(TablePagingBar.class, "default", new DataActionBarStyle());

		// Buttons
		addStyle(BaseButton.class, "default", new ButtonStyle());
		// Each button part has a "default" entry built with true and a "default-disabled" entry
		// built with false. The style name a component carries selects between them, so both
		// strings must match what the button code sets.
		addStyle(ButtonLeft.class, "default", new ButtonLeftStyle(true));
		addStyle(ButtonLeft.class, "default-disabled", new ButtonLeftStyle(	false));
		addStyle(ButtonMiddle.class, "default", new ButtonMiddleStyle(true));
		addStyle(ButtonMiddle.class, "default-disabled", new ButtonMiddleStyle(false));
		addStyle(ButtonRight.class, "default", new ButtonRightStyle(true));
		addStyle(ButtonRight.class, "default-disabled", new ButtonRightStyle(false));
		addStyle(Hyperlink.class, "default", new HyperlinkStyle());
		addStyle(BaseRadioButton.class, "default", new RadioButtonStyle());

		// Dashlets
		addStyle(DashletCloseIcon.class, "default", new DashletCloseIconStyle());
		addStyle(DashletTitle.class, "default", new DashletTitleStyle());
		addStyle(DashletTitleBar.class, "default", new DashletTitleBarStyle());
		addStyle(DashletMaximizeIcon.class, "default", new DashletMaximizeIconStyle());
		addStyle(DashletMinimizeIcon.class, "default", new DashletMinimizeIconStyle());
		addStyle(DashletRestoreIcon.class, "default", new DashletRestoreIconStyle());

		// Dialogs
		addStyle(InternalDialogPane.class, "default", new InternalDialogPaneStyle());

		// Groups (Control Groups used in forms)
		addStyle(CollapseIcon.class, "default", new CollapseIconStyle());
		addStyle(CollapsableControlGroupLabel.class, "default", new CollapsableControlGroupLabelStyle());
		addStyle(CollapsableControlGroupTitle.class, "default", new CollapsableControlGroupTitleStyle());
		addStyle(CollapsableControlGroupTitleBar.class, "default", new CollapsableControlGroupTitleBarStyle());
		addStyle(RestoreIcon.class, "default", new RestoreIconStyle());

		// Labels
		addStyle(BaseLabel.class, "default", new LabelStyle());
		addStyle(ControlLabel.class, "default", new ControlLabelStyle());

		// Form Controls
		addStyle(BaseDateField.class, "default", new DateFieldStyle());
		addStyle(BasePasswordField.class, "default", new PasswordFieldStyle());
		addStyle(BaseSelectField.class, "default", new SelectFieldStyle());
		addStyle(BaseTextField.class, "default", new TextFieldStyle());

		// Explorer Styles
		addStyle(ExplorerPane.class, "default", new ExplorerPaneStyle());
		addStyle(ExplorerTreePaneIcon.class, "default", new ExplorerTreePaneIconStyle());

		// Menus
		addStyle(BaseMenuBar.class, "default", new MenuBarStyle());
		// BaseMenu has three named entries: "default" and "mtl" are both MenuStyle and differ only
		// in the boolean, while "mo" uses MenuOptionsStyle. BaseMenuItem likewise pairs "default"
		// (false) with "mitl" (true).
		addStyle(BaseMenu.class, "default", new MenuStyle(false));
		addStyle(BaseMenu.class, "mtl", new MenuStyle(true));
		addStyle(BaseMenu.class, "mo", new MenuOptionsStyle());
		addStyle(BaseMenuItem.class, "default", new MenuItemStyle(false));
		addStyle(BaseMenuItem.class, "mitl", new MenuItemStyle(true));

		// Tab Button Styles
		addStyle(TabButtonLeft.class, "ts", new TabButtonLeftStyle(true));
		addStyle(TabButtonLeft.class, "tus", new TabButtonLeftStyle(false));
		addStyle(TabButtonIcon.class, "ts", new TabButtonIconStyle(true));
		addStyle(TabButtonIcon.class, "tus", new TabButtonIconStyle(false));
		addStyle(TabButtonMiddle.class, "ts", new TabButtonMiddleStyle(true));
		addStyle(TabButtonMiddle.class, "tus", new TabButtonMiddleStyle(false));
		addStyle(TabButtonRight.class, "ts", new TabButtonRightStyle(true));
		addStyle(TabButtonRight.class, "tus", new TabButtonRightStyle(false));
		// TabButtonRowStyle receives the same string it is registered under, so a new row name
		// needs the string changed in both places.
		addStyle(TabButtonRow.class, "tbra", new TabButtonRowStyle("tbra"));
		addStyle(TabButtonRow.class, "tbrs", new TabButtonRowStyle("tbrs"));

		// Table Cell Styles
		addStyle(AscendingIndicator.class, "default", new AscendingIndicatorStyle());
		// CheckBoxTableCell, HyperlinkTableCell and TableCell register "tcle" and "tclo" with
		// identical TableCellStyle arguments (WEST, EVEN or ODD, false). The two custom cell
		// classes reuse those two names with CustomTableCellStyle instead.
		addStyle(CheckBoxTableCell.class, "tcle", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, false));
		addStyle(CheckBoxTableCell.class, "tclo", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, false));
		addStyle(CustomTableCellColumn.class, "tcle", new CustomTableCellStyle(EvenOdd.EVEN));
		addStyle(CustomTableCellColumn.class, "tclo", new CustomTableCellStyle(EvenOdd.ODD));
		addStyle(CustomTableCellRow.class, "tcle", new CustomTableCellStyle(EvenOdd.EVEN));
		addStyle(CustomTableCellRow.class, "tclo", new CustomTableCellStyle(EvenOdd.ODD));
		addStyle(AscendingIndicator.class, "default", new AscendingIndicatorStyle());
		addStyle(DescendingIndicator.class, "default", new DescendingIndicatorStyle());
		// HyperlinkTableCell carries eight names, one for each combination of WEST or EAST, EVEN
		// or ODD, and true or false as the third argument. For example, "tcreh" is built with
		// EAST, EVEN, true and "tcre" with EAST, EVEN, false.
		addStyle(HyperlinkTableCell.class, "tcleh", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, true));
		addStyle(HyperlinkTableCell.class, "tcloh", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, true));
		addStyle(HyperlinkTableCell.class, "tcreh", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, true));
		addStyle(HyperlinkTableCell.class, "tcroh", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, true));
		addStyle(HyperlinkTableCell.class, "tcle", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, false));
		addStyle(HyperlinkTableCell.class, "tclo", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, false));
		addStyle(HyperlinkTableCell.class, "tcre", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, false));
		addStyle(HyperlinkTableCell.class, "tcro", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, false));

		// Table Styles
		addStyle(InternalTable.class, "default", new InternalTableStyle());

		// Row-selection cells use their own pair of names, and their style takes only the EvenOdd
		// value.
		addStyle(RowSelectionCell.class, "tces", new RowSelectionCellStyle(EvenOdd.EVEN));
		addStyle(RowSelectionCell.class, "tcos", new RowSelectionCellStyle(EvenOdd.ODD));
		addStyle(SelectAllHeaderCellRow.class, "default", new SelectAllHeaderCellRowStyle());
		// TableCell alone also has the CENTERED pair "tcce" and "tcco"; together with the WEST and
		// EAST pairs below, it covers three alignments times two parities, six entries.
		addStyle(TableCell.class, "tcce", new TableCellStyle(BaseAlignment.CENTERED, EvenOdd.EVEN, false));
		addStyle(TableCell.class, "tcco", new TableCellStyle(BaseAlignment.CENTERED, EvenOdd.ODD, false));
		addStyle(TableCell.class, "tcle", new TableCellStyle(BaseAlignment.WEST, EvenOdd.EVEN, false));
		addStyle(TableCell.class, "tclo", new TableCellStyle(BaseAlignment.WEST, EvenOdd.ODD, false));
		addStyle(TableCell.class, "tcre", new TableCellStyle(BaseAlignment.EAST, EvenOdd.EVEN, false));
		addStyle(TableCell.class, "tcro", new TableCellStyle(BaseAlignment.EAST, EvenOdd.ODD, false));
		// Header cell rows have only two alignments, WEST under "thcl" and EAST under "thcr", with
		// no parity variant.
		addStyle(TableHeaderCellRow.class, "thcl", new TableHeaderCellRowStyle(BaseAlignment.WEST));
		addStyle(TableHeaderCellRow.class, "thcr", new TableHeaderCellRowStyle(BaseAlignment.EAST));
		addStyle(TableTitle.class, "default", new TableTitleStyle());
		addStyle(BaseTable.class, "default", new TableStyle());
		// OneColumnTable reuses InternalTableStyle, the same style class as InternalTable, rather
		// than the TableStyle given to BaseTable.
		addStyle(OneColumnTable.class, "default", new InternalTableStyle());

		// Registers a TableStyle for Echo2's own Column component, so a plain Column with the
		// style name "default" gets the same style class as BaseTable.
		addStyle(Column.class, "default", new TableStyle());

		// Tree Styles
		addStyle(TreeCellLabel.class, "default", new TreeCellLabelStyle());
		addStyle(TreeHeader.class, "default", new TreeHeaderStyle());

		// Window Styles
		addStyle(BaseWindow.class, "default", new WindowStyle());

		// Row colors are written into the registry: even rows get white (255, 255, 255) and odd
		// rows get 249 in each channel, six below white, which gives a faint stripe.
		register(StyledProperty.EVEN_ROW, new BaseColor(255, 255, 255));
		register(StyledProperty.ODD_ROW, new BaseColor(249, 249, 249));

		// The remaining theme values reuse BaseColor constants instead of new RGB triples.
		register(StyledProperty.FORM_BACKGROUND, BaseColor.TAB);

		register(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND, BaseColor.GRAY3);
		register(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND, BaseColor.DEFAULT_BLACK);
	}

	/**
	 * Keys are property.toString(), so anything reading these values must convert the
	 * StyledProperty the same way. A null property throws NullPointerException at this line.
	 */
	protected void register(StyledProperty property, Object value) {
		_registry.setProperty(property.toString(), value);
	}

	@Override
	public String toString() {
		// Returns the fixed identifier "Anduin", and getDisplayName builds its Message from the
		// same literal.
		return "Anduin";
	}

	/**
	 * Creates a new Message from the literal on every call, so callers should not rely on getting
	 * the same object back.
	 */
	public Message getDisplayName() {
		return new Message("Anduin");
	}
}
