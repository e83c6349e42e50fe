/*
 * Button bound to an Action, which acts as the model. The constructor copies the action's text,
 * icon, description, enabled and visible state. It registers the action as the click listener and
 * itself as the action's property listener. propertyChange then keeps the button in step with
 * later changes to the action.
 */
package com.jalvolio.ui.button;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.util.ResourcePath;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ActionButton extends BaseButton implements PropertyChangeListener {
  private Action _action;

  public ActionButton(Action action) {
    // BaseButton passes "default" to LocaleButton as the enabled style; no disabled style is set,
    // so enabling does not switch styles.
    super(action.getText());
    _action = action;
    BaseImage icon = action.getIcon();
    if (icon != null) {
      setIcon(icon);
      String resource = icon.getResource();
      // Only icons under the icon package and without "24" in their path get a disabled version.
      if (resource.startsWith("com/jalvolio/ui/image/icon/") && resource.indexOf("24") == -1) {
        int index = resource.lastIndexOf("/");
        // Example: "com/jalvolio/ui/image/icon/save.png" gives index at the last slash and index2
        // at ".png", so baseIconName is "save". The file name must contain a dot.
        int index2 = resource.indexOf(".", index);
        String baseIconName = resource.substring(index + 1, index2);
        setDisabledIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON_DISABLED, baseIconName));
      }
    }
    if (action.getDescription() != null) {
      setToolTipText(action.getDescription().getTranslatedText());
    }
    if (!action.isEnabled()) {
      setEnabled(false);
    }
    if (!action.isVisible()) {
      setVisible(false);
    }
    addActionListener(action);
    action.addListener(this);
  }

  public void propertyChange(PropertyChangeEvent e) {
    // Text and description accept either a Message, which is translated now, or a plain String.
    if (e.getPropertyName().equals("text")) {
      if (e.getNewValue() instanceof Message) {
        setText(((Message) e.getNewValue()).getTranslatedText());
      } else {
        setText((String) e.getNewValue());
      }
    } else if (e.getPropertyName().equals("enabled")) {
      // Boolean values are unboxed, so enabled, visible and bold events need a non-null new value.
      setEnabled((Boolean) e.getNewValue());
    } else if (e.getPropertyName().equals("icon")) {
      setIcon((BaseImage) e.getNewValue());
    } else if (e.getPropertyName().equals("description")) {
      if (e.getNewValue() instanceof Message) {
        setToolTipText(((Message) e.getNewValue()).getTranslatedText());
      } else {
        setToolTipText((String) e.getNewValue());
      }
    } else if (e.getPropertyName().equals("visible")) {
      setVisible((Boolean) e.getNewValue());
    } else if (e.getPropertyName().equals("bold")) {
      boolean bold = (Boolean) e.getNewValue();
      if (bold) {
        setFont(BaseFont.DEFAULT_BOLD);
      } else {
        setFont(BaseFont.DEFAULT);
      }
    }
  }

  public Action getAction() {
    return _action;
  }

  public void validate() {
    super.validate();
    // Re-hides the button if the action is invisible.
    if (!_action.isVisible()) {
      setVisible(false);
    }
  }

  public String toString() {
    return super.toString() + " (" + getAction() + ")";
  }
}
