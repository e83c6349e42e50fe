/*
 * Shows an AbstractTreeNode as a tree cell. The text comes from the node's display value or,
 * failing that, its name, cut to a length limit. Colour, font and icon come from the node, with
 * defaults where the node gives none, and the selected style is fixed. The cell gets the ARIA role
 * "treeitem" and a render id taken from its text. updateTextLimit later recomputes only the text.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.tree.DefaultTreeCellRenderer;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Font;

/**
 * Tree cell renderer
 */
public class TreeCellLabel extends DefaultTreeCellRenderer {
  
  private AbstractTreeNode _node;
  
  public TreeCellLabel(AbstractTreeNode node, int textLimit) {
    _node = node;
    Message text = getText(node, textLimit);
    this.setText(text.getTranslatedText());
    ElementAttributes.set(this, "role", "treeitem");
    setBackground(null);
    Color foreground = node.getColor();
    if (foreground == null) {
      foreground = BaseColor.DEFAULT_TEXT;
    }
    setForeground(foreground);        

    Font font = node.getFont();
    if (font == null) {
      font = BaseFont.DEFAULT;
    }
    setFont(font);
    BaseImage icon = node.getIcon();
    if (icon != null) {
      setIcon(icon);
    }

    setSelectedBackground(BaseColor.TABLE_SELECTED_ROW);
    setSelectedFont(BaseFont.DEFAULT_BOLD);
    setSelectedForeground(BaseColor.DEFAULT_TEXT);
    
    // The render id comes from the possibly truncated Message, so different limits can give
    // different ids.
    RenderIdentifierUtil.setRenderId(this, text);
  }

  AbstractTreeNode getNode() {
    return _node;
  }
  
  /**
   * A limit of zero or less turns truncation off. Text longer than the limit is cut so that, with
   * "...", it fills exactly the limit: limit 10 and "Documents archive" (17 chars) become
   * "Documen..." (7 + 3). Text that fits returns the original Message unchanged.
   */
  private static Message getText(AbstractTreeNode node, int textLimit) {
    Message name = node.getDisplayValue();
    if (name == null) {
      name = node.getName();
    }
    
    String text = name.toString();
    if (textLimit > 0) {
      if (text.length() > textLimit) {
        String subStr = text.substring(0, textLimit - 3);
        text = subStr + "...";
        return new Message(text);
      }
    }
    
    return name;
  }

  /**
   * Font, colours, icon and render id stay as set by the constructor.
   */
  public void updateTextLimit(int textLimit) {
    Message text = getText(_node, textLimit);
    this.setText(text.getTranslatedText());
  }

}
