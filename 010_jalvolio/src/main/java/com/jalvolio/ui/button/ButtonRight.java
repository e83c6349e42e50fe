/*
 * Right segment of a CompositeButton that forwards its own clicks to the owning composite, so
 * listeners see one button.
 */
package com.jalvolio.ui.button;

import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

public class ButtonRight extends Button implements BaseActionListener {
  private CompositeButton _parent;

  ButtonRight(CompositeButton parent, String styleName) {
    _parent = parent;
    setStyleName(styleName);
    addActionListener(this);
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Enabling resets the style to "default" and disabling sets "default-disabled", whatever style
    // the constructor applied.
    super.setEnabled(enabled);
    if (enabled) {
      setStyleName("default");
    } else {
      setStyleName("default-disabled");
    }
  }

  public void actionPerformed(ActionEvent e) {
    // The local event is dropped; the parent builds and sends its own event.
    _parent.fireActionPerformed();
  }
}
