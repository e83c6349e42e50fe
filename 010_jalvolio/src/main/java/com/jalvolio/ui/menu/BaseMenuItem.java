/*
 * Menu items that either follow an Action, mirroring its text, enabled state and icon through
 * property-change events, or run a given listener. After each click, the item replaces its
 * enclosing menu bar with that bar's newInstance at the same position. getRef forms a dotted path
 * from the parent refs and the untranslated text. toJson emits that path as a link inside the JSON
 * that BaseMenu builds.
 */
package com.jalvolio.ui.menu;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.LocaleListener;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.StringUtil;

import echopointng.MenuItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class BaseMenuItem extends MenuItem implements LocaleListener, StyleSheetListener, PropertyChangeListener {
	private Message _text;
	
	/**
	 * Applies no styling or listeners and leaves _text null, so localeChanged does nothing for
	 * items made this way.
	 */
	protected BaseMenuItem(Message text, BaseImage icon) {
		super(text.getTranslatedText(), icon);
	}

	public BaseMenuItem(Action action, boolean topLevel) {
		// The action also serves as the click listener. Registering this item as the action's
		// listener keeps it in step with later changes to the action.
		this(action.getText(), action, topLevel);
		action.addListener(this);
	}
	
	public BaseMenuItem(Message text, BaseActionListener l, boolean topLevel) {
		super("");
		setAlignment(BaseAlignment.WEST);
		setBackground(Color.WHITE);
		setBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setFont(BaseFont.DEFAULT);
		setForeground(BaseColor.DEFAULT_TEXT);
		setInsets(new Insets(2, 5, 10, 5));
		setOutsets(new Insets(0, 0, 0, 0));
		setRolloverBackground(new Color(200, 232, 240));
		setRolloverBorder(new Border(0, Color.WHITE, Border.STYLE_NONE));
		setRolloverForeground(BaseColor.DEFAULT_TEXT);
		setIconTextMargin(new Extent(4));
		
		_text = text;
		setText(_text.getTranslatedText());
		addActionListener(l);
		// Every click also calls refresh, which replaces the whole menu bar this item sits in.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
	}
	
	// Replaces the enclosing menu bar with a fresh instance at the same position
	private void refresh() {
		// Walks up the ancestors to the nearest BaseMenuBar; if there is none, or the bar has no
		// parent, nothing is replaced.
		Component parent = getParent();
		while (parent != null
		&& !(parent instanceof BaseMenuBar)) {
			parent = parent.getParent();
		}
		if (parent instanceof BaseMenuBar) {
			BaseMenuBar mb = (BaseMenuBar)parent;
			parent = mb.getParent();
			if (parent != null) {
				// The index is taken before removal so the new bar lands in the same slot, and the
				// layout data is copied so it keeps its placement.
				int index = parent.indexOf(mb);
				parent.remove(mb);
				BaseMenuBar newMb = mb.newInstance();
				newMb.setLayoutData(mb.getLayoutData());
				parent.add(newMb, index);
			}
		}
	}
	
	public void styleSheetChanged() {}
	
	public void localeChanged() {
		if (_text != null) {
			setText(_text.toString());
		}
	}
	
	/**
	 * Any other property name is ignored; new values are cast to Message, Boolean or BaseImage.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("text")) {
			setText(((Message)e.getNewValue()).getTranslatedText());
		} else if (e.getPropertyName().equals("enabled")) {
			setEnabled((Boolean)e.getNewValue());
		} else if (e.getPropertyName().equals("icon")) {
			setIcon((BaseImage)e.getNewValue());
		}
	}

	/**
	 * Every "..." is removed, so Save As... under File gives File.Save As. With no menu parent,
	 * the ref is just the text.
	 */
	public String getRef() {
		StringBuffer ref = new StringBuffer();
		Component parent = getParent();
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
		ref.append(StringUtil.replace(_text.getUnTranslatedText(), "...", ""));
		return ref.toString();
	}
	
	public Message getMessage() {
		return _text;
	}
	
	public String toJson(String baseUrl) {
		StringBuffer json = new StringBuffer();
		json.append("{");
		append(json, "title", getText());
		
		try {
			json.append(", ");
			// URLEncoder turns File.Save As into File.Save+As. UTF-8 is always supported by the
			// Java platform, so the catch only wraps the checked exception in a runtime exception.
			append(json, "href", baseUrl + "?menu=" + URLEncoder.encode(getRef(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RMRuntimeException(e);
		}
		
		String tooltip = getToolTipText();
		if (tooltip != null && tooltip.trim().length() > 0) {
			json.append(", ");
			append(json, "tooltip", tooltip);
		}
		
		json.append("}");
		return json.toString();
	}

	private static void append(StringBuffer json, String key, String value) {
		json.append("\"");
		json.append(key);
		json.append("\": \"");
		json.append(value);
		json.append("\"");
	}
}
