/*
 * Builds the clickable row for one tab: a left edge, an optional icon, a middle label, a right
 * edge and a 1px separator. The owning pane builds a selected and an unselected TabButton for each
 * tab and shows only one of them at a time. A click on any piece selects the tab in the pane and
 * moves focus to the tab's selected button. When the tab border property is 6 or 7, the pieces sit
 * inside a column between two 3px strips. On the selected button, the strip on the top for 6, or
 * on the bottom for 7, takes the branding color.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationTabbedPane;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.ReportsTab;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Button representing a single tab in a tabbed pane.
 */
public class TabButton
    extends Row
    implements BaseActionListener{

  private BaseTabbedPane _tabPane;
  private BaseTab _tab;
  /**
   * Package-private so that getTabButtonMiddle can hand it to the pane, which rewrites its
   * aria-label.
   */
  TabButtonMiddle _middle;
  /**
   * Stays null when no icon is shown.
   */
  private TabButtonIcon _icon;

  /**
   * Uses index 0, so an ordinary tab gets shortcut 0 in its aria-label. The pane uses this form
   * when it rebuilds buttons after a label change.
   */
  protected TabButton(BaseTabbedPane tabPane, BaseTab tab, boolean selected) {
    this(tabPane, tab, selected, 0);
  }
  
  /**
   * The index becomes the number in the Alt+Shift shortcut text of the aria-label. For example,
   * index 2 gives the label followed by the shortcut message with argument 2.
   */
  protected TabButton(BaseTabbedPane tabPane, BaseTab tab, boolean selected, int index) {
    _tab = tab;
    _tabPane = tabPane;

    //UX Borders
    boolean primary = tabPane instanceof ApplicationTabbedPane;
    String align = Application.getInstance().getStyledPropertyAsString(primary ? StyledProperty.SELECTED_APP_TAB_BORDER : StyledProperty.SELECTED_FORM_TAB_BORDER);
    boolean borderTop = String.valueOf(6).equals(align);
    boolean borderBottom = String.valueOf(7).equals(align);
    boolean UX = borderTop || borderBottom;
    // The pieces below go into this row, or into the middle row of the column when the border
    // strips are used.
    Row tabButton = this;
    if (UX){
      //conditional formatting for UX results in 3 rows, top, body and bottom
      Column tabCol = new Column();
      // The column is added first, so the separator added at the end sits to its right.
      add(tabCol);
      Row top = new Row();
      tabButton = new Row();
      Row bot = new Row();

      ColumnLayoutData cldT = new ColumnLayoutData();
      cldT.setHeight(new Extent(3, Extent.PX));
      top.setLayoutData(cldT);

      ColumnLayoutData cldB = new ColumnLayoutData();
      cldB.setHeight(new Extent(3, Extent.PX));
      bot.setLayoutData(cldB);

      tabCol.add(top);
      tabCol.add(tabButton);
      tabCol.add(bot);

      if (selected){ //add border layout color for selected tab
        // Only the selected button's strips get colors: the branding color on one side and white
        // on the other. On unselected buttons both strips keep the default background.
        BaseColor sel = BaseColor.valueOf(BrandingUtility.getProperty(Branding.BRANDING_STYLE.getName()));
        if (borderTop){
          cldT.setBackground(sel);
          cldB.setBackground(BaseColor.DEFAULT_WHITE);
        }else{
          cldT.setBackground(BaseColor.DEFAULT_WHITE);
          cldB.setBackground(sel);
        }
      }
    }

    // The edges are not focus stops, but clicking them still selects the tab.
    TabButtonLeft left = new TabButtonLeft(selected);
    left.setFocusTraversalParticipant(false);
    left.addActionListener(this);
    tabButton.add(left);

    boolean showIcon = true;
    // Under the Gladden style sheet, application-level tabs show no icon.
    if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
      if (tabPane instanceof ApplicationTabbedPane) {
        showIcon = false;
      }
    } 
    if (showIcon) {
      String iconName = tab.getIconName();
      if (iconName != null) {
        // The image name is the icon name with "24" appended, which matches the 24px size set in
        // TabButtonIcon.
        BaseImage iconImg = BaseImage.getImage(tab.getIconPath(), iconName + "24");
        _icon = new TabButtonIcon(selected, iconImg, tab);
        _icon.addActionListener(this);
        if(tab.getDescription()!=null){
          _icon.setToolTipText(tab.getDescription().getTranslatedText());
        }
        tabButton.add(_icon);
      }
    }

    _middle = new TabButtonMiddle(selected, tab.getLabel());

    // Module tabs get an access key. Tracking and reports tabs get fixed shortcut letters, H and
    // P. Attachment tabs get nothing here because their icon carries the label. All other tabs get
    // the index-based shortcut.
    if (tab instanceof Module) {
      String accessKey = ((Module) tab).getAccessKey();
      if (accessKey != null) {
        ElementAttributes.set(_middle, "accesskey", accessKey);
      }
    } else if (tab instanceof TrackingTab) {
      ElementAttributes.set(_middle, "aria-label", tab.getLabel().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args("H").getTranslatedText());
    } else if (tab instanceof ReportsTab) {
      ElementAttributes.set(_middle, "aria-label", tab.getLabel().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args("P").getTranslatedText());
    } else if (tab instanceof AttachmentTab) {
      // do nothing
    } else {
      ElementAttributes.set(_middle, "aria-label", tab.getLabel().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args(index).getTranslatedText());
    }

    _middle.addActionListener(this);
    tabButton.add(_middle);
    //Aria Information:
    ElementAttributes.set(_middle, "role", "tab");

    // A tab with a blank label is skipped by keyboard focus, and its icon takes the focus stop
    // instead.
    if (tab.getLabel().equals(Message.BLANK)) {
      _middle.setFocusTraversalParticipant(false);
    } else {
      _middle.setFocusTraversalParticipant(true);
    }

    TabButtonRight right = new TabButtonRight(selected);
    right.setFocusTraversalParticipant(false);
    right.addActionListener(this);
    tabButton.add(right);

    // A non-null property must be a BaseColor because of the cast. If it is set, the separator is
    // a single 1px column in that color.
    BaseColor sep = (BaseColor)Application.getInstance().getStyledProperty(primary ? StyledProperty.APP_TAB_SEPARATOR : StyledProperty.FORM_TAB_SEPARATOR);
    if (sep != null) {
      Column separator = new Column();
      RowLayoutData rld = new RowLayoutData();
      rld.setWidth(new Extent(1, Extent.PX));
      rld.setBackground(sep);
      separator.setLayoutData(rld);
      add(separator);
    } else {
      // Without a separator color, a 1px column is built from strips of 17px, 14px and 17px. The
      // middle strip is white on the selected button and dark gray otherwise.
      Column col = new Column();
      RowLayoutData rld = new RowLayoutData();
      rld.setAlignment(Alignment.ALIGN_TOP);
      rld.setWidth(new Extent(1, Extent.PX));
      col.setLayoutData(rld);
  
      Row row1 = new Row();
      ColumnLayoutData cld17 = new ColumnLayoutData();
      cld17.setHeight(new Extent(17, Extent.PX));
      row1.setLayoutData(cld17);

      Row row2 = new Row();
      ColumnLayoutData cld14 = new ColumnLayoutData();
      cld14.setHeight(new Extent(14, Extent.PX));
      cld14.setBackground(selected ? BaseColor.DEFAULT_WHITE : BaseColor.DEFAULT_DARK_GRAY);
      row2.setLayoutData(cld14);

      Row row3 = new Row();
      row3.setLayoutData(cld17);

      col.add(row1);
      col.add(row2);
      col.add(row3);

      add(col);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The pane ignores the call if this tab is already selected. Focus then goes to the selected
    // variant, because this button may be the unselected one that has just been hidden.
    _tabPane.selectTab(_tab);

    // Move focus to the selected button of the newly selected tab.
    _tabPane.getSelectedTabButtonsByTab().get(_tab).setFocus(); 
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Enabling also shows the button and disabling also hides it. This happens only when the
    // enabled state actually changes.
    if (isEnabled() != enabled) {
      super.setEnabled(enabled);
      if (enabled) {
        setVisible(true);
      } else {
        setVisible(false);
      }
    }
  }

  /**
   * Focuses the icon for attachment tabs that have one, otherwise the middle part of the button.
   */
  public void setFocus() {
    Application app = Application.getInstance();
    // Attachment tabs have no aria-label on the middle piece, so their icon is focused when there
    // is one.
    if (_tab instanceof AttachmentTab && _icon != null) {
      app.setFocusedComponent(_icon, true);
    } else { 
      app.setFocusedComponent(_middle, true);
    }
  }

  /**
   * Used by the pane to renumber the shortcut text after visibility changes.
   */
  TabButtonMiddle getTabButtonMiddle() {
    return _middle;
  }
}
