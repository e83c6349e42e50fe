/*
 * Row of three button segments (left, middle, right) that acts as one clickable button. Each
 * segment holds the composite and calls fireActionPerformed on a click. That method sends one
 * event, with the composite as its source, to every listener registered here. Style and enabled
 * state set on the composite are pushed down to the segments.
 */
package com.jalvolio.ui.button;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;

import java.util.ArrayList;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class CompositeButton extends Row {
  /**
   * Kept in registration order, which is also the order of notification, and free of duplicates.
   */
  private ArrayList<BaseActionListener> _listeners = new ArrayList<BaseActionListener>();

  public CompositeButton(String label) {
    this(label, null);
  }

  protected CompositeButton(String label, BaseImage icon) {
    this(label, icon, "default");
  }

  protected CompositeButton(String label, BaseImage icon, String styleName) {
    // At this point the row has no children yet, so only the row itself is styled; each segment
    // gets the style through its own constructor.
    setStyleName(styleName);
    ButtonLeft left = new ButtonLeft(this, styleName);
    add(left);
    ButtonMiddle middle = new ButtonMiddle(this, label, icon, styleName);
    add(middle);
    ButtonRight right = new ButtonRight(this, styleName);
    add(right);
  }

  void fireActionPerformed() {
    // The command is always "actionPerformed", so listeners cannot tell which segment was clicked.
    ActionEvent e = new ActionEvent(this, "actionPerformed");
    for (BaseActionListener l : _listeners) {
      l.actionPerformed(e);
    }
  }

  public void addActionListener(BaseActionListener l) {
    // Duplicates are detected with equals, so adding the same listener twice notifies it once.
    if (!_listeners.contains(l)) {
      _listeners.add(l);
    }
  }

  public void removeActionListener(BaseActionListener l) {
    _listeners.remove(l);
  }

  public void setStyleName(String styleName) {
    super.setStyleName(styleName);
    int numComponents = getComponentCount();
    for (int i = 0; i < numComponents; i++) {
      getComponent(i).setStyleName(styleName);
    }
  }

  /**
   * Enables or disables the row and each segment, and drops disabled segments from focus
   * traversal.
   */
  public void setEditable(boolean enabled) {
    super.setEnabled(enabled);
    boolean focusTraversalParticipant = enabled;
    int numComponents = getComponentCount();
    for (int i = 0; i < numComponents; i++) {
      getComponent(i).setEnabled(enabled);
      getComponent(i).setFocusTraversalParticipant(focusTraversalParticipant);
    }
  }
}
