/*
 * Part of the stand-in for EchoPointNG's menus (an Echo2 component library no registry serves):
 * the items of a MenuBar or a Menu, and the look of the menus they open, kept as component
 * properties. Menu reads them when it opens its items.
 */
package echopointng;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.FillImage;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Insets;

public interface MenuStyle {
	String PROPERTY_MENU_BACKGROUND = "menuBackground";
	String PROPERTY_MENU_BACKGROUND_IMAGE = "menuBackgroundImage";
	String PROPERTY_MENU_BORDER = "menuBorder";
	String PROPERTY_MENU_INSETS = "menuInsets";
	String PROPERTY_MENU_ALWAYS_ON_TOP = "menuAlwaysOnTop";
	String PROPERTY_STYLE_CHILDREN = "styleChildren";
	String PROPERTY_SUBMENU_IMAGE = "submenuImage";

	/**
	 * Echo2's Component.setProperty.
	 */
	void setProperty(String name, Object value);

	/**
	 * Echo2's Component.getComponents.
	 */
	Component[] getComponents();

	/**
	 * @return the menus and items in it, in order
	 */
	default MenuItem[] getMenuItems() {
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (Component child : getComponents()) {
			if (child instanceof MenuItem) {
				items.add((MenuItem) child);
			}
		}
		return items.toArray(new MenuItem[items.size()]);
	}

	default void setMenuBackground(Color color) {
		setProperty(PROPERTY_MENU_BACKGROUND, color);
	}

	default void setMenuBackgroundImage(FillImage image) {
		setProperty(PROPERTY_MENU_BACKGROUND_IMAGE, image);
	}

	default void setMenuBorder(Border border) {
		setProperty(PROPERTY_MENU_BORDER, border);
	}

	default void setMenuInsets(Insets insets) {
		setProperty(PROPERTY_MENU_INSETS, insets);
	}

	default void setMenuAlwaysOnTop(boolean onTop) {
		setProperty(PROPERTY_MENU_ALWAYS_ON_TOP, Boolean.valueOf(onTop));
	}

	/**
	 * @param styleChildren true for the items to take this look too
	 */
	default void setStyleChildren(boolean styleChildren) {
		setProperty(PROPERTY_STYLE_CHILDREN, Boolean.valueOf(styleChildren));
	}

	/**
	 * @param image the mark beside an item that opens a menu of its own, or null for none
	 */
	default void setSubmenuImage(ImageReference image) {
		setProperty(PROPERTY_SUBMENU_IMAGE, image);
	}
}
