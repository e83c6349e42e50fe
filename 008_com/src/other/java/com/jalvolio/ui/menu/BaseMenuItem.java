package com.jalvolio.ui.menu;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.LocaleListener;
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
import com.jalvolio.util.StringUtil;

import echopointng.BorderEx;
import echopointng.MenuItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

/**
 * This is a base menu item that is specifically used within the BaseMenu. It provides adaption
 * to support the I18n interfaces.
 * 
 * @see BaseMenu
 */
public class BaseMenuItem extends MenuItem implements LocaleListener, StyleSheetListener, PropertyChangeListener {
	private Message _text;

	/**
	 * Generates a menu item with an icon.
	 * 
	 * @param text The text to be associated with the menu item.
	 * @param icon An icon to be associated with the menu item.
	 */
	protected BaseMenuItem(final Message text, final BaseImage icon) {
		// Unlike the other constructors this one does not set _text, so getRef and localeChanged
		// behave as if there were no text.
		super(text.getTranslatedText(), icon);

		setElementAttribute("role", "menuitem");
		setFocusTraversalParticipant(true);
	}

	/**
	 * Generates an menu item from an action.
	 * 
	 * @param action The given action.
	 * @param topLevel Whether or not the menu item is the top level item in the menu hierarchy.
	 */
	public BaseMenuItem(final Action action, final boolean topLevel) {
		// The item registers as a listener so later text, enabled and icon changes on the action
		// are mirrored here.
		this(action.getText(), action, topLevel);
		action.addListener(this);
	}
	
	/**
	 * Generates a menu item.
	 * 
	 * @param text The text to be associated with the menu item.
	 * @param l An action listener to be associated with the listener.
	 * @param topLevel Whether or not the menu item is the top level item in the menu hierarchy.
	 */
	public BaseMenuItem(final Message text, final BaseActionListener l, final boolean topLevel) {
		super("");
		setAlignment(BaseAlignment.WEST);
		setBackground(BaseColor.DEFAULT_WHITE);
		setBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		setFont(BaseFont.DEFAULT);
		setForeground(BaseColor.DEFAULT_TEXT);
		setInsets(new Insets(2, 5, 10, 5));
		setOutsets(new Insets(0, 0, 0, 0));
		setRolloverBackground(BaseColor.LIGHT_BLUE);
		setRolloverBorder(new Border(0, BaseColor.DEFAULT_WHITE, 0));
		setRolloverForeground(BaseColor.DEFAULT_TEXT);
		setIconTextMargin(new Extent(4));
		_text = text;
		// A null text throws here; this constructor requires a message.
		setText(_text.getTranslatedText());
		addActionListener(l);

		setElementAttribute("role", "menuitem");
		setElementAttribute("aria-label", text.getTranslatedText());
		setFocusTraversalParticipant(true);
		
		// rebuild the enclosing menu bar once the item has been activated
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});

	}

	/**
	 * This method allows a menu item to be UX styled dynamically.
	 */
	public void applyUXStyle() {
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
		}
	}
    /**
     * Bubbles up through all the parent until a menu bar is found. The menu bar is replaced, keeping the same layout
     * data.
     */
    private void refresh() {
        Component parent = getParent();
        while ((parent != null) && !(parent instanceof BaseMenuBar)) {
            parent = parent.getParent();
        }
        if (parent instanceof BaseMenuBar) {
            BaseMenuBar mb = (BaseMenuBar) parent;
            parent = mb.getParent();
            // A bar with no parent is left as it is.
            if (parent != null) {
                // keep the old position and layout data
                int index = parent.indexOf(mb);
                parent.remove(mb);
                BaseMenuBar newMb = mb.newInstance();
                // Layout data is copied from the old bar so the replacement keeps its position and
                // sizing in the parent.
                newMb.setLayoutData(mb.getLayoutData());
                parent.add(newMb, index);
            }
        }
    }
    
	/**
	 * For the style sheet listener.
	 */
	@Override
	public void styleSheetChanged() {
	}

	/**
	 * Updates the label of the menu item when the locale changes.
	 */
	@Override
	public void localeChanged() {
		if (_text != null) {
			// This uses toString rather than getTranslatedText, unlike the other places where the
			// text is set.
			setText(_text.toString());
		}
	}

	/**
	 * Mirrors text, enabled and icon changes of the underlying action.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("text")) {
			setText(((Message)e.getNewValue()).getTranslatedText());
		} else if (e.getPropertyName().equals("enabled")) {
			// Relies on the event carrying a Boolean; a null value would throw while unboxing.
			setEnabled((Boolean)e.getNewValue());
		} else if (e.getPropertyName().equals("icon")) {
			setIcon((BaseImage)e.getNewValue());
		}
	}
	
	/**
	 * Returns the ref for this of this value.  The ref is the path to the menu item along the menu item tree, 
	 * delimited by .'s. The part that this class contributes is simply the underlying untranslated display
	 * text.
	 * 
	 * @return The ref for this item.
	 */
	public String getRef() {
		final StringBuffer ref = new StringBuffer();
		final Component parent = getParent();
		if (parent != null) {
			if (parent instanceof BaseMenu) {
				ref.append(((BaseMenu)parent).getRef());
			} else if (parent instanceof BaseMenuItem) {
				ref.append(((BaseMenuItem)parent).getRef());
			}
		}
		if (ref.length() > 0) {
			ref.append(".");
		}
		// Example: "Save As..." contributes "Save As", so ellipses never show up in refs or URLs.
		ref.append(StringUtil.replace(_text.getUnTranslatedText(), "...", ""));
		return ref.toString();
	}

	/**
	 * Gets the message associated with the menu item.
	 * 
	 * @return Message The menu item's message.
	 */
	public Message getMessage() {
		return _text;
	}
	
	/**
	 * Builds a JSON string representing the menu item.
	 * 
	 * @param baseUrl The url string to be inserted in the JSON.
	 * @return The generated JSON string.
	 */
	public String toJson(String baseUrl) {
		StringBuffer json = new StringBuffer();
		json.append("{");
		

		// title
		append(json, "title", getText());
		

		// url
		try {
			json.append(", ");
			// Refs are URL encoded as UTF-8, so dots and spaces survive in the query parameter;
			// UTF-8 is always supported, which makes the catch unreachable in practice.
			append(json, "href", baseUrl + "?menu=" + URLEncoder.encode(getRef(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RMRuntimeException(e);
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
