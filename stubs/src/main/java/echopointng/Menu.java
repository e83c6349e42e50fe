/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a menu item holding further items. Choosing it opens its items in a small
 * window over the nearest Echo2 ContentPane; choosing an item there runs the item's action and
 * closes the menus.
 */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class Menu extends MenuItem implements MenuStyle {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_MENU_OUTSETS = "menuOutsets";
	public static final String PROPERTY_LEFT_OFFSET = "leftOffset";
	public static final String PROPERTY_TOP_OFFSET = "topOffset";
	public static final String PROPERTY_OPEN_OPTION = "openOption";
	public static final String PROPERTY_HANG_RIGHT = "hangRight";
	public static final String PROPERTY_KEEP_ALIVE = "keepAlive";
	public static final String PROPERTY_OUTLINE_COLOR = "outlineColor";
	public static final String PROPERTY_SUBMENU_IMAGE_ALIGNMENT = "submenuImageAlignment";

	private WindowPane _popup;

	public Menu(String text) {
		this(text, null);
	}

	public Menu(String text, ImageReference icon) {
		super(text, icon);
		addActionListener(new Opener());
	}

	/**
	 * A menu holds its items, which an Echo2 button does not.
	 */
	public boolean isValidChild(Component child) {
		return true;
	}

	public void setMenuOutsets(Insets outsets) {
		setProperty(PROPERTY_MENU_OUTSETS, outsets);
	}

	public void setLeftOffset(int offset) {
		setProperty(PROPERTY_LEFT_OFFSET, Integer.valueOf(offset));
	}

	public void setTopOffset(int offset) {
		setProperty(PROPERTY_TOP_OFFSET, Integer.valueOf(offset));
	}

	/**
	 * @param option how the menu opens: 0 or 1 as the callers pass them
	 */
	public void setOpenOption(int option) {
		setProperty(PROPERTY_OPEN_OPTION, Integer.valueOf(option));
	}

	public void setHangRight(boolean hangRight) {
		setProperty(PROPERTY_HANG_RIGHT, Boolean.valueOf(hangRight));
	}

	public void setKeepAlive(boolean keepAlive) {
		setProperty(PROPERTY_KEEP_ALIVE, Boolean.valueOf(keepAlive));
	}

	public void setOutlineColor(Color color) {
		setProperty(PROPERTY_OUTLINE_COLOR, color);
	}

	public void setSubmenuImageAlignment(int alignment) {
		setProperty(PROPERTY_SUBMENU_IMAGE_ALIGNMENT, Integer.valueOf(alignment));
	}

	private void open() {
		Component pane = getParent();
		while (pane != null && !(pane instanceof ContentPane)) {
			pane = pane.getParent();
		}
		if (pane == null) {
			return;
		}
		Column items = new Column();
		items.setBackground((Color) look(PROPERTY_MENU_BACKGROUND));
		items.setBorder((Border) look(PROPERTY_MENU_BORDER));
		items.setInsets((Insets) look(PROPERTY_MENU_INSETS));
		for (Component child : getComponents()) {
			if (child instanceof MenuItem && child.isVisible()) {
				items.add(new Choice((MenuItem) child));
			} else if (child instanceof Separator) {
				items.add(new Separator());
			}
		}
		_popup = new WindowPane(getText(), new Extent(220), new Extent(40 + 26 * items.getComponentCount()));
		_popup.setResizable(false);
		_popup.add(items);
		pane.add(_popup);
	}

	/**
	 * The look set on this menu, or else on the menu or bar it stands in.
	 */
	private Object look(String property) {
		for (Component c = this; c != null; c = c.getParent()) {
			if (c instanceof MenuStyle && c.getProperty(property) != null) {
				return c.getProperty(property);
			}
		}
		return null;
	}

	private void close() {
		if (_popup != null && _popup.getParent() != null) {
			_popup.getParent().remove(_popup);
		}
		_popup = null;
	}

	/**
	 * Closes this menu and the menus it stands in.
	 */
	private void closeAll() {
		for (Component c = this; c instanceof Menu; c = c.getParent()) {
			((Menu) c).close();
		}
	}

	/**
	 * Opens the items when the menu is chosen, or closes them when open.
	 */
	private final class Opener implements ActionListener {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			if (_popup != null && _popup.getParent() != null) {
				close();
			} else {
				open();
			}
		}
	}

	/**
	 * One item as the open menu shows it.
	 */
	private final class Choice extends Button implements ActionListener {
		private static final long serialVersionUID = 1L;

		private final MenuItem _item;

		private Choice(MenuItem item) {
			super(item.getText(), item.getIcon());
			_item = item;
			setEnabled(item.isEnabled());
			setToolTipText(item.getToolTipText());
			setRolloverEnabled(true);
			setRolloverBackground(item.getRolloverBackground());
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			if (!(_item instanceof Menu)) {
				closeAll();
			}
			_item.doAction();
		}
	}
}
