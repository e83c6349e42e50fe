/*
 * Middle, labelled segment of a CompositeButton, carrying the text and optional icon; its clicks
 * are forwarded to the owning composite.
 */
package com.jalvolio.ui.button;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

public class ButtonMiddle extends Button implements BaseActionListener {
  private CompositeButton _parent;
  private Message _text;

  ButtonMiddle(CompositeButton parent, String label, BaseImage icon, String styleName) {
    _parent = parent;
    // With a String argument this resolves to the inherited String setter, not the Message
    // overload below.
    setText(label);
    if (styleName != null) {
      setStyleName(styleName);
    }
    if (icon != null) {
      setIcon(icon);
    }
    addActionListener(this);
    // Fixes the segment height at 15 pixels.
    setHeight(new Extent(15));
  }

  /**
   * Keeps the Message and shows its translated text, so the text must not be null here.
   */
  public void setText(Message text) {
    _text = text;
    super.setText(_text.getTranslatedText());
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (enabled) {
      setStyleName("default");
    } else {
      setStyleName("default-disabled");
    }
  }

  public void actionPerformed(ActionEvent e) {
    // The parent builds its own event, so listeners see the composite as the source.
    _parent.fireActionPerformed();
  }
}
