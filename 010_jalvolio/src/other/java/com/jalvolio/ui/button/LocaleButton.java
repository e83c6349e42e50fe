/*
 * Button whose label comes from a translatable Message and whose clicks are logged before
 * listeners are notified. An optional pair of style names switches the look when it is enabled or
 * disabled.
 */
package com.jalvolio.ui.button;

import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Button with optional translated text and separate styles for the enabled and disabled states.
 */
public class LocaleButton extends Button {
  /**
   * Kept so the button holds the Message it was given, not only its translated string.
   */
  private I18nText _text;
  /**
   * Set only through the constructor with a non-null style name.
   */
  private String _enabledStyleName;
  /**
   * Must be set through setDisabledStyleName before setEnabled switches styles.
   */
  private String _disabledStyleName;
  /**
   * Opaque value stored for callers; the button itself never reads it.
   */
  private Object _userData;

  public LocaleButton(Message label) {
    this(label, null, null);
  }

  public LocaleButton(BaseImage icon) {
    this(null, icon);
  }

  public LocaleButton(Message label, BaseImage icon) {
    this(label, icon, null);
  }

  protected LocaleButton(Message label, String styleName) {
    this(label, null, styleName);
  }

  protected LocaleButton(Message label, BaseImage icon, String styleName) {
    if (label != null) {
      setText(label);
    }
    if (styleName != null) {
      _enabledStyleName = styleName;
      setStyleName(styleName);
    }
    if (icon != null) {
      setIcon(icon);
    }
    // The label may be null here, for icon-only buttons.
    RenderIdentifierUtil.setRenderId(this, label);
  }

  protected void setDisabledStyleName(String disabledStyleName) {
    _disabledStyleName = disabledStyleName;
  }

  public void setText(Message text) {
    _text = text;
    // A null Message clears the shown text to an empty string instead of leaving the old one.
    if (_text == null) {
      setText("");
    } else {
      setText(_text.getTranslatedText());
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Both names are needed; with only the enabled name set, disabling keeps the current style.
    if (_enabledStyleName != null && _disabledStyleName != null) {
      if (enabled) {
        setStyleName(_enabledStyleName);
      } else {
        setStyleName(_disabledStyleName);
      }
    }
  }

  public void setIconName(String iconName) {
    // Resolves the name against the shared icon resource path.
    setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
  }

  public void setUserData(Object userData) {
    _userData = userData;
  }

  public Object getUserData() {
    return _userData;
  }

  @Override
  public void fireActionPerformed(ActionEvent e) {
    // Logging comes first, so the click is recorded even if a listener throws.
    logActivity();
    super.fireActionPerformed(e);
  }

  protected void logActivity() {
    // Logs the displayed, already translated text, which is empty for buttons without a label.
    ActivityLogger.log("Button clicked: " + getText());
  }
}
