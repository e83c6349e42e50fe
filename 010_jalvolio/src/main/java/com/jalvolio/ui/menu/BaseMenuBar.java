/*
 * Abstract base for menu bars that applies a borderless look and, for banner bars, a horizontal
 * background image. It hands its banner flag to every top-level menu it creates. Subclasses supply
 * newInstance, which BaseMenuItem uses to rebuild the bar in place after a click.
 */
package com.jalvolio.ui.menu;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.ResourcePath;

import echopointng.MenuBar;
import echopointng.MenuItem;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public abstract class BaseMenuBar extends MenuBar implements StyleSheetListener {
	/**
	 * Passed to each top-level BaseMenu so that the menu's styling matches the bar.
	 */
	private boolean _bannerMenuBar;
	
	public BaseMenuBar(boolean bannerMenuBar) {
		_bannerMenuBar = bannerMenuBar;
		setAlignment(BaseAlignment.WEST);
		setBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setDrawOuterBorders(false);
		setFocusTraversalParticipant(false);
		setInsets(new Insets(0, 0, 0, 0));
		setMenuAlwaysOnTop(true);
		setMenuBackground(new Color(239, 239, 239));
		setMenuBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setMenuInsets(new Insets(0, 0, 0, 0));
		setSubmenuImage(null); // don't show submenu triangle by top level menu 
		setStyleChildren(false);
		
		if (bannerMenuBar) {
			setMenuBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
				BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "menu-bg2")));
		}
	}
	
	public BaseMenu addMenu(Message text) {
		BaseMenu m = new BaseMenu(text, _bannerMenuBar, true);
		add(m);
		return m;
	}
	public BaseMenuItem addMenuItem(Action action) {
		BaseMenuItem mi = new BaseMenuItem(action, true);
		add(mi);
		return mi;
	}
	public void styleSheetChanged() {}
	
	/**
	 * Only BaseMenu children are searched; an item added directly through addMenuItem is not
	 * compared against ref.
	 */
	public BaseMenuItem getMenuItem(String ref) {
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
	 * Must return a fresh, fully built bar; the caller copies only the layout data onto it.
	 */
	public abstract BaseMenuBar newInstance();
}
