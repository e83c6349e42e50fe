package com.jalvolio.ui.menu;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.ResourcePath;

import echopointng.MenuBar;
import echopointng.MenuItem;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Insets;

/**
 * This class manages the menu bar and its interaction with the style sheet listener interface.
 * 
 * @see MenuBar
 */
public abstract class BaseMenuBar extends MenuBar implements StyleSheetListener {
	private boolean _bannerMenuBar;

	/**
	 * Generates a new BaseMenuBar.
	 * 
	 * @param bannerMenuBar Whether or not the menu bar is part of the banner.
	 */
	public BaseMenuBar(final boolean bannerMenuBar) {
		// The banner flag is stored so that every top-level menu added later gets the same banner
		// styling.
		super();
		_bannerMenuBar = bannerMenuBar;

		setElementAttribute("role", "menubar");
		setAlignment(BaseAlignment.WEST);
		setBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		setDrawOuterBorders(false);
		setFocusTraversalParticipant(false);
		setInsets(new Insets(0, 0, 0, 0));
		setMenuAlwaysOnTop(true);
		setMenuBackground(BaseColor.MENU);
		setMenuBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		setMenuInsets(new Insets(0, 0, 0, 0));
		// No submenu image is set at bar level; each BaseMenu sets its own indicator image.
		setSubmenuImage(null);
		setStyleChildren(false);
		if (bannerMenuBar) {
			setMenuBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
				BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "menu-bg2")));
		}
	}

	/**
	 * Adds a menu to this menu.
	 * 
	 * @param text A message representing the text represented with the menu item.
	 * @return BaseMenu The generated menu item.
	 */
	public BaseMenu addMenu(final Message text) {
		// Menus added to the bar are always top level.
		final BaseMenu m = new BaseMenu(text, _bannerMenuBar, true);
		add(m);
		return m;
	}

	/**
	 * Adds a menu item to this menu.
	 * 
	 * @param action The action that is contained with the menu item.
	 * @return MenuItem The generated menu item.
	 */
	public BaseMenuItem addMenuItem(final Action action) {
		final BaseMenuItem mi = new BaseMenuItem(action, true);
		add(mi);
		return mi;
	}

	/**
	 * For the style sheet listener.
	 */
	@Override
	public void styleSheetChanged() {
	}
	
	/**
	 * Returns a menu item specified by a reference string.
	 * 
	 * @param ref A string representing a menu item.
	 * @return BaseMenuItem The generated menu item.
	 */
	public BaseMenuItem getMenuItem(String ref) {
		// Only menus are searched; items added directly to the bar are never matched by ref.
		for (MenuItem mi : getMenuItems()) {
			if (mi instanceof BaseMenu) {
				BaseMenu bm = (BaseMenu) mi;
				BaseMenuItem bmi = bm.getMenuItem(ref);
				if (bmi != null) {
					return bmi;
				}
			}
		}
		return null;
	}

	/**
	 * Used by BaseMenuItem to rebuild the bar after an item is activated, so subclasses must
	 * return a fresh, fully populated bar.
	 */
	public abstract BaseMenuBar newInstance();

}
