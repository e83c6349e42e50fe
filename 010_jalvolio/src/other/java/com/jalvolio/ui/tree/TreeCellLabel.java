/*
 * Builds a tree cell renderer for one node, taking its text, color, font and icon from the node
 * with defaults where the node gives none, and setting a fixed bold style for selected cells. Text
 * longer than the limit is cut and ends with "...".
 */
package com.jalvolio.ui.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.tree.DefaultTreeCellRenderer;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Font;

/** specialized label extension for use in our application trees. **/
public class TreeCellLabel extends DefaultTreeCellRenderer {

	/** class constructor. **/
	public TreeCellLabel(AbstractTreeNode node, int textLimit) {
		Message text = getText(node, textLimit);
		this.setText(text.getTranslatedText());
		this.setBackground(null);
		// A null color or font on the node falls back to the default text color or default font; a
		// null icon leaves the icon unset.
		Color foreground = node.getColor();
		if (foreground == null) {
			foreground = BaseColor.DEFAULT_TEXT;
		}
		this.setForeground(foreground);
		Font font = node.getFont();
		if (font == null) {
			font = BaseFont.DEFAULT;
		}
		this.setFont(font);
		BaseImage icon = node.getIcon();
		if (icon != null) {
			this.setIcon(icon);
		}
		this.setSelectedBackground(BaseColor.TABLE_SELECTED_ROW);
		this.setSelectedFont(BaseFont.DEFAULT_BOLD);
		this.setSelectedForeground(BaseColor.DEFAULT_TEXT);
		// The possibly truncated message is the one registered as the render id.
		RenderIdentifierUtil.setRenderId(this, text);
	}

	/** evaluate what text to use in our cell based on use in tree and truncation requirements. **/
	private static Message getText(AbstractTreeNode node, int textLimit) {
		// The display value wins; the node name is used only when it is null.
		Message name = node.getDisplayValue();
		if (name == null) {
			name = node.getName();
		}
		String text = name.toString();
		// A limit of zero or less turns truncation off; with a limit of 10, a 14 character text
		// becomes its first 7 characters plus "...", 10 in total.
		if (textLimit > 0) {
			if (text.length() > textLimit) {
				text = text.substring(0, textLimit - 3) + "...";
				return new Message(text);
			}
		}
		return name;
	}

}
