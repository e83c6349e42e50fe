/*
 * A 24x24 icon button that forms part of a tab button. Its style and aria-selected follow the
 * selected flag. It becomes a keyboard focus stop only when the tab's label is null or empty.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.image.BaseImage;

import nextapp.echo2.app.Extent;

public class TabButtonIcon
    extends LocaleButton {

  TabButtonIcon(boolean selected, BaseImage icon, BaseTab tab) {
    super(icon);
    if (selected) {
      setStyleName("ts");
      ElementAttributes.set(this, "aria-selected", "true");
    }
    else {
      setStyleName("tus");
      ElementAttributes.set(this, "aria-selected", "false");
    }

    setWidth(new Extent(24));
    setHeight(new Extent(24));

    if (tab instanceof AttachmentTab) {
      // For attachment tabs the description must be non-null, because it is dereferenced here. The
      // aria-label is the description followed by the U shortcut.
      String hotKey = tab.getDescription().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args("U").getTranslatedText();
      ElementAttributes.set(this, "aria-label", hotKey);
      ElementAttributes.set(this, "role", "tab");
    } 

    if (tab.getLabel() != null && tab.getLabel().length() > 0) {
      setFocusTraversalParticipant(false);
    } else {
      setFocusTraversalParticipant(true);
    }
  }
}
