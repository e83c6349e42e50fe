package com.jalvolio.ui.menu;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.util.ResourcePath;

import echopointng.BorderEx;
import echopointng.Menu;
import echopointng.MenuItem;
import echopointng.Separator;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

/**
 * This class is a base menu class.
 * 
 * @see BaseMenuBar
 */
public class BaseMenu extends Menu implements StyleSheetListener {
	private Message _text;

	/**
	 * Standard constructor for a BaseMenu.
	 * 
	 * @param text A message representing the text of the menu.
	 * @param bannerMenu Whether or not the menu is part of the banner.
	 * @param topLevel Whether or not the menu is a top level item within the menu hierarchy.
	 */
	public BaseMenu(final Message text, final boolean bannerMenu, final boolean topLevel) {
		super("");
		
		// UX styling is on only when the menu border style property is exactly the string "7";
		// anything else, including null, selects the classic layout.
		final boolean isUXStyling = String.valueOf(7).equals(
				Application.getInstance().getStyledPropertyAsString(StyledProperty.MENU_BORDER));
		final BaseColor borderColor = BaseColor.valueOf(
				BrandingUtility.getProperty(Branding.BRANDING_STYLE.getName()));
		
		// The border is reset here and may be replaced below for top-level banner menus in UX
		// styling.
		setBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		// Focus traversal is turned off while the menu is being configured and turned back on at
		// the end of the constructor.
		setFocusTraversalParticipant(false);
		setElementAttribute("role", "menuitem");
		setMenuAlwaysOnTop(true);
		if (bannerMenu && isUXStyling) {
			setAlignment(BaseAlignment.CENTERED);
			// Three sides use a 1px gray border and the fourth uses a 3px border in the branding
			// color.
			setMenuBorder(new BorderEx(1, BaseColor.GRAY10, 1, 1, BaseColor.GRAY10, 1, 
					1, BaseColor.GRAY10, 1, 3, borderColor, 1));
			setMenuInsets(new Insets(0, 10, 0, 10));
			setOpenOption(0);
			setHangRight(true);
		} else {
			setAlignment(BaseAlignment.WEST);

			setOpenOption(1);
			setMenuInsets(new Insets(0, 0, 0, 0));
		}
		setMenuOutsets(new Insets(0, 0, 0, 0));
		setOutsets(new Insets(0, 0, 0, 0));
		setProperty("drawOuterBorders", false);
		setRolloverBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		setStyleChildren(false);
		setSubmenuImageAlignment(5);
		// Banner menus get fixed pixel sizes: 35x62 in UX styling, otherwise 18 high with width
		// left to the library.
		if (bannerMenu) {
			if (isUXStyling) {
				setInsets(new Insets(0, 13));
				setHeight(new Extent(35, Extent.PX));
				setWidth(new Extent(62, Extent.PX));
			} else {
				setInsets(new Insets(10, 9));
				setHeight(new Extent(18, Extent.PX));
			}
		} else {
			setInsets(new Insets(0, 0, 0, 0));
		}
		// Top-level menus take their colors from the header style properties when in the banner,
		// so the banner follows the style sheet; nested menus use fixed white and light blue.
		if (topLevel) {
			if (bannerMenu) {
				setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_BACKGROUND));
				setForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_FOREGROUND));
				if (isUXStyling) {
					setBorder(new Border(1, BaseColor.DEFAULT_WHITE, 1));
					setRolloverBorder(new BorderEx(1, BaseColor.GRAY10, 1, 1, BaseColor.GRAY10, 1, 
							1, BaseColor.GRAY10, 1, 1, BaseColor.DEFAULT_WHITE, 1));
					setRolloverBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_BACKGROUND));
					setRolloverForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_FOREGROUND));
				} else {
					setRolloverBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_ROLLOVER_BACKGROUND));
					setRolloverForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.HEADER_ROLLOVER_FOREGROUND));
				}
			} else {
				setForeground(BaseColor.DEFAULT_TEXT);
			}
			setFont(BaseFont.DEFAULT_BOLD);
			setIconTextMargin(new Extent(0));
			setLeftOffset(0);
			setSubmenuImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "submenu_indicator-toplevel"));
		} else {
			setBackground(BaseColor.DEFAULT_WHITE);
			setFont(BaseFont.DEFAULT);
			setForeground(BaseColor.DEFAULT_TEXT);
			setIconTextMargin(new Extent(0));
			// Nested menus override the insets set above with the same 2, 5, 10, 5 insets that
			// BaseMenuItem uses, so menus and items line up.
			setInsets(new Insets(2, 5, 10, 5));
			// The -4 offset applies only to nested menus; top-level menus use 0.
			setLeftOffset(-4);
			setRolloverBackground(BaseColor.LIGHT_BLUE);
			setSubmenuImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "submenu_indicator"));
		}
		_text = text;
		// A null text leaves the label empty and also drops this menu's segment from getRef.
		if (_text != null) {
			setText(_text.getTranslatedText());
		}
		
		setFocusTraversalParticipant(true);		
	}

	/**
	 * This method allows a menu to be UX styled dynamically.
	 */
	public void applyUXStyle() {
		// Unlike the constructor, this checks the sub-menu border property for the string "3";
		// when it differs, nothing is changed.
		final boolean isUXStyling = String.valueOf(3).equals(
				Application.getInstance().getStyledPropertyAsString(StyledProperty.SUB_MENU_BORDER));
		final BaseColor borderColor = BaseColor.valueOf(
				BrandingUtility.getProperty(Branding.BRANDING_STYLE.getName()));
		if (isUXStyling) {
			setForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.MENU_FOREGROUND));
			
			setBorder(new BorderEx(3, BaseColor.DEFAULT_WHITE, 1, 0, BaseColor.DEFAULT_WHITE, 0, 
					0, BaseColor.DEFAULT_WHITE, 0, 0, BaseColor.DEFAULT_WHITE, 0));
			setRolloverBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.SELECTED_ITEM_BACKGROUND));
			setRolloverForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.SELECTED_ITEM_FOREGROUND));
			setRolloverBorder(new BorderEx(3, borderColor, 1, 0, BaseColor.GRAY242, 0, 
					0, BaseColor.GRAY242, 0, 0, BaseColor.GRAY242, 0));
			setOpenOption(0);
		}
	}
	/**
	 * Adds a menu to this menu.
	 * 
	 * @param text A message representing the text represented with the menu item.
	 * @return BaseMenu The generated menu item.
	 */
	public BaseMenu addMenu(final Message text) {
		return addMenu(null, text);
	}
	/**
	 * Adds a menu to this menu.
	 * 
	 * @param text A message representing the text represented with the menu item.
	 * @param icon The icon to be represented with the menu item.
	 * @return BaseMenu The generated menu item.
	 */
	public BaseMenu addMenu(final BaseImage icon, final Message text) {
		// Child menus are always created as non-banner and non-top-level, whatever this menu is.
		final BaseMenu m = new BaseMenu(text, false, false);
		if (icon != null) {
			m.setIcon(icon);
		}
		add(m);
		return m;
	}

	/**
	 * Adds a menu item to this menu.
	 * 
	 * @param action The action that is contained with the menu item.
	 * @return MenuItem The generated menu item.
	 */
	public MenuItem addMenuItem(final Action action) {
		final BaseMenuItem mi = new BaseMenuItem(action, false);
		add(mi);
		return mi;
	}

	/**
	 * Adds a menu item to this menu.
	 * 
	 * @param text A message representing the text represented with the menu item.
	 * @param l An action listener for the menu item. 
	 * @return MenuItem The generated menu item.
	 */
	public MenuItem addMenuItem(final Message text, final BaseActionListener l) {
		final BaseMenuItem mi = new BaseMenuItem(text, l, false);
		add(mi);
		return mi;
	}

	/**
	 * Adds a thin solid line as a separator between groups of menu items.
	 */
	public void addSeparator() {
		addSeparator(false);
	}

	/**
	 * Adds a thin solid line as a separator between groups of menu items.
	 * 
	 * @param isUXStyling Whether or not the separator should be rendered in the UX style.
	 */
	public void addSeparator(boolean isUXStyling) {
		final Separator sep = new Separator();
		if (isUXStyling) {
			sep.setTopColor(BaseColor.GRAY10);
			sep.setBottomSize(new Extent(0));
		}
		add(sep);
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
		// Searches depth first in child order and returns the first match, so when refs are
		// duplicated the earliest item wins.
		for (MenuItem mi : getMenuItems()) {
			if (mi instanceof BaseMenu) {
				BaseMenu bm = (BaseMenu) mi;
				BaseMenuItem bmi = bm.getMenuItem(ref);
				if (bmi != null) {
					return bmi;
				}
			} else if (mi instanceof BaseMenuItem) {
				// Throws if an item's ref is null; getRef here never returns null.
				if (((BaseMenuItem) mi).getRef().equals(ref)) {
					return (BaseMenuItem) mi;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the ref for this of this value.  The ref is the path to the menu item along the menu item tree, 
	 * delimited by .'s. The part that this class contributes is simply the underlying untranslated display
	 * text.
	 * 
	 * @return The ref for this item.
	 */
	public String getRef() {
		// Example: a menu "File" inside a menu "Tools" gives "Tools.File"; the dot is added only
		// when something precedes it.
		final StringBuffer ref = new StringBuffer();

		final Component parent = getParent();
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
	 * Builds a JSON string representing the menu.
	 * 
	 * @param baseUrl The url string to be inserted in the JSON.
	 * @return The generated JSON string.
	 */
	public String toJson(String baseUrl) {
		StringBuffer json = new StringBuffer();
		json.append("{");
		

		// title&submenu
		append(json, "title", getText());
		
		MenuItem[] menuItems = getMenuItems();

		// if we have a submenu add that array
		if (menuItems != null && menuItems.length > 0) {
			json.append(", \"menu\": [\n");
			int counter = 0;
			// Only BaseMenu and BaseMenuItem children are written, so separators are skipped;
			// counter places commas between the entries actually written.
			for (final MenuItem mi : getMenuItems()) {
				if (mi instanceof BaseMenu || mi instanceof BaseMenuItem) {
					if (counter > 0) {
						json.append(",\n");
					}
					if (mi instanceof BaseMenu) {
						json.append(((BaseMenu)mi).toJson(baseUrl));
					} else {
						json.append(((BaseMenuItem)mi).toJson(baseUrl));
					}
					counter++;
				}
			}
			json.append("]");
		}
		
		// tooltip
		String tooltip = getToolTipText();
		if (tooltip != null && tooltip.trim().length() > 0) {
			json.append(", ");
			append(json, "tooltip", tooltip);
		}

		json.append("}");
		return json.toString();
	}

	/**
	 * Adds an entry in the JSON format to the buffer.
	 * 
	 * @param json The buffer you are adding to.
	 * @param key The 'name' of the entry.
	 * @param value The 'value' of the entry.
	 */
	private static void append(StringBuffer json, String key, String value) {
		json.append("\"");
		json.append(key);
		json.append("\": \"");
		// A null value is written as the bare text null inside the quotes, not as a JSON null.
		json.append(escape(value));
		json.append("\"");
	}

	/**
	 * Escapes a value for use inside a JSON string literal; null is passed through.
	 */
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
