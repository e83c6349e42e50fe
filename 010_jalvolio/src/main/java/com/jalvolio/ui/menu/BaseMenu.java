/*
 * Builds styled pull-down menus that style themselves for a banner or plain bar and for top level
 * or submenu, and that create their nested submenus, items and separators. Each menu keeps its
 * Message so that getRef can build a dotted path of untranslated texts. getMenuItem follows that
 * path recursively to find an item. toJson emits the whole menu tree as JSON, with BaseMenuItem
 * writing the leaf entries.
 */
package com.jalvolio.ui.menu;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.ResourcePath;

import echopointng.Menu;
import echopointng.MenuItem;
import echopointng.Separator;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class BaseMenu extends Menu implements StyleSheetListener {
	private Message _text;
	
	/**
	 * bannerMenu sets the spacing and the top-level background; topLevel chooses between bold
	 * top-level styling and the white submenu styling. Submenus made by addMenu always pass false
	 * for both.
	 */
	public BaseMenu(Message text, boolean bannerMenu, boolean topLevel) {
		super("");
		setAlignment(BaseAlignment.WEST);
		setBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setFocusTraversalParticipant(false);
		setMenuAlwaysOnTop(true);
		setMenuInsets(new Insets(0, 0, 0, 0));
		setMenuOutsets(new Insets(0, 0, 0, 0));
		setOpenOption(1);
		setOutsets(new Insets(0, 0, 0, 0));
		setProperty("drawOuterBorders", false);
		setRolloverBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setStyleChildren(false);
		setSubmenuImageAlignment(5);
		
		// For a submenu, these insets are replaced by the ones set in the else branch below.
		if (bannerMenu) {
			setInsets(new Insets(10, 9, 10, 9)); // adds spacing between menu items
			setHeight(new Extent(20)); // makes menu taller
		} else {
			setInsets(new Insets(0, 0, 0, 0));
		}
		
		if (topLevel) {
			if (bannerMenu) {
				setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
					BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "menu-bg")));
				setForeground(BaseColor.DEFAULT_TEXT_INVERSE);
				setRolloverForeground(Color.WHITE);
			} else {
				setForeground(BaseColor.DEFAULT_TEXT);
			}
			
			setFont(BaseFont.DEFAULT_BOLD);
			setIconTextMargin(new Extent(0));
			setLeftOffset(0);
			setRolloverBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
				BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "menu-rollover-bg")));
			setSubmenuImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "submenu_indicator-toplevel"));

		} else {
			setBackground(Color.WHITE);
			setFont(BaseFont.DEFAULT);
			setForeground(BaseColor.DEFAULT_TEXT);
			setIconTextMargin(new Extent(0));
			setInsets(new Insets(2, 5, 10, 5));
			setLeftOffset(-4);
			setRolloverBackground(new Color(200, 232, 240));
			setSubmenuImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "submenu_indicator"));
		}
		
		// A null text leaves the label empty and adds no segment to getRef.
		_text = text;
		if (_text != null) {
			setText(_text.getTranslatedText());
		}
	}
	
	public BaseMenu addMenu(Message text) {
		return addMenu(null, text);
	}
	public BaseMenu addMenu(BaseImage icon, Message text) {
		BaseMenu m = new BaseMenu(text, false, false);
		if (icon != null) {
			m.setIcon(icon);
		}
		add(m);
		return m;
	}
	public MenuItem addMenuItem(Action action) {
		BaseMenuItem mi = new BaseMenuItem(action, false);
		add(mi);
		return mi;
	}
	public MenuItem addMenuItem(Message text, BaseActionListener l) {
		BaseMenuItem mi = new BaseMenuItem(text, l, false);
		add(mi);
		return mi;
	}
	public void addSeparator() {
		Separator sep = new Separator();
		add(sep);
	}
	public void styleSheetChanged() {}
	
	/**
	 * Searches depth-first in child order, so a submenu is searched before its later siblings and
	 * the first match wins. A ref that appears in two branches therefore yields the earlier one.
	 * Separators are skipped, and null means there is no match.
	 */
	public BaseMenuItem getMenuItem(String ref) {
		for (MenuItem mi : getMenuItems()) {
			if (mi instanceof BaseMenu) {
				BaseMenu bm = (BaseMenu) mi;
				BaseMenuItem bmi = bm.getMenuItem(ref);
				if (bmi != null) {
					return bmi;
				}
			} else if (mi instanceof BaseMenuItem && ((BaseMenuItem) mi).getRef().equals(ref)) {
				return (BaseMenuItem) mi;
			}
		}
		return null;
	}
	
	/**
	 * Prefixes the parent menu's ref, so a menu File inside Tools gives Tools.File. A menu whose
	 * parent is not a BaseMenu, such as one on a menu bar, gives just its own untranslated text.
	 */
	public String getRef() {
		StringBuffer ref = new StringBuffer();
		Component parent = getParent();
		if (parent != null && parent instanceof BaseMenu) {
			ref.append(((BaseMenu)parent).getRef());
		}
		if (_text != null) {
			if (ref.length() > 0) {
				ref.append(".");
			}
			ref.append(_text.getUnTranslatedText());
		}
		return ref.toString();
	}
	
	/**
	 * Produces {"title": ..., "menu": [...], "tooltip": ...}; the menu key appears only when there
	 * are children, and the tooltip key only when the tooltip is not blank.
	 */
	public String toJson(String baseUrl) {
		StringBuffer json = new StringBuffer();
		json.append("{");
		append(json, "title", getText());
		
		MenuItem[] menuItems = getMenuItems();
		if (menuItems != null && menuItems.length > 0) {
			json.append(", \"menu\": [\n");
			int counter = 0;
			for (MenuItem mi : getMenuItems()) {
				// Only menus and items are written. The comma is decided by counter rather than
				// the loop position, so skipped separators leave no stray comma, and a menu
				// holding only separators gives an empty array.
				if (mi instanceof BaseMenu || mi instanceof BaseMenuItem) {
					if (counter > 0) {
						json.append(",\n");
					}
					if (mi instanceof BaseMenu) {
						json.append(((BaseMenu) mi).toJson(baseUrl));
					} else {
						json.append(((BaseMenuItem) mi).toJson(baseUrl));
					}
					++counter;
				}
			}
			json.append("]");
		}
		
		String tooltip = getToolTipText();
		if (tooltip != null && tooltip.trim().length() > 0) {
			json.append(", ");
			append(json, "tooltip", tooltip);
		}
		json.append("}");
		return json.toString();
	}

	/**
	 * Writes one "key": "value" pair with no leading comma; callers add the comma.
	 */
	private static void append(StringBuffer json, String key, String value) {
		json.append("\"");
		json.append(key);
		json.append("\": \"");
		json.append(value);
		json.append("\"");
	}
}
