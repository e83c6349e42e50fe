package com.jalvolio.ui.tab;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.ReportsTab;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.misc.SelectableComponentContainer;
import com.jalvolio.ui.style.StyledProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Keeps tabs in display order and, for each tab, one selected and one unselected button in the
 * button row, only one of which is visible at a time.
 */
public abstract class BaseTabbedPane
    implements BaseActionListener, SelectableComponentContainer {

  /** The id of the style for the tab button row. */
  private String _tabButtonRowStyleName;

  /** The tabs contained by the tabbed pane, in display order. */
  private List<BaseTab> _tabs = new ArrayList<>();

  /** Maps tabs to selected tab buttons. */
  private Map<SelectableComponent, TabButton> _selectedTabButtonsByTab = new HashMap<>();

  /** Maps tabs to unselected tab buttons. */
  private Map<SelectableComponent, TabButton> _unselectedTabButtonsByTab = new HashMap<>();

  /** The tab button row. */
  private TabButtonRow _tabButtonRow;

  /** The currently-selected tab. */
  private BaseTab _selectedTab;

  /** If true, calls PersistenceService.closeInstance() whenever a tab is selected. */
  private boolean _closePersistenceServiceOnTabSelect = true;

  private BaseColor _selectedBackground;

  protected BaseColor _selectedForeground;

  protected BaseColor _unselectedBackground;

  protected BaseColor _unselectedForeground;

  /**
   * Create a BaseTabbedPane.
   * @param tabButtonRowStyleName the id of the style for the tab button row
   */
  public BaseTabbedPane(String tabButtonRowStyleName) {
    _tabButtonRowStyleName = tabButtonRowStyleName;
    _selectedBackground = BaseColor.DEFAULT_WHITE;
  }

  /**
   * Adds a tab to the bar. This method handles the creation of selected and unselected tab buttons for the tab.
   * @param tab the tab to add
   */
  public void addTab(BaseTab tab) {
    // The button row is created lazily on the first add, so subclasses add their own buttons ahead
    // of any tab buttons.
    if (_tabButtonRow == null) {
      _tabButtonRow = new TabButtonRow(_tabButtonRowStyleName);
      addTabButtons(_tabButtonRow);
    }

    // Adjust insert index so that trailing reports, tracking and attachment tabs stay at the end.
    int index = _tabs.size();
    // The three checks run in order, and each later match overrides the earlier one, so the new
    // tab goes before the trailing block. For example, with [A, Reports, Tracking, Attachment],
    // index becomes 4-3 = 1.
    if (_tabs.size() > 0 && _tabs.get(_tabs.size() - 1) instanceof AttachmentTab) {
      index = _tabs.size() - 1;
    }
    if (_tabs.size() > 1 && _tabs.get(_tabs.size() - 2) instanceof TrackingTab) {
      index = _tabs.size() - 2;
    }
    if (_tabs.size() > 2 && _tabs.get(_tabs.size() - 3) instanceof ReportsTab) {
      index = _tabs.size() - 3;
    }
    // In the store application only a trailing TrackingTab is kept last, which overrides the
    // earlier result.
    if (Application.getInstance() instanceof IStoreApplication) {
      if (_tabs.size() > 0 && _tabs.get(_tabs.size() - 1) instanceof TrackingTab) {
        index = _tabs.size() - 1;
      }
    }
    _tabs.add(index, tab);
    tab.setContainer(this);

    int leftInset = 0;
    // The left inset applies only to the first tab added and to tabs labelled GENERAL; a
    // non-Integer property leaves it 0.
    if (_selectedTabButtonsByTab.isEmpty() || Message.GENERAL.equals(tab.getLabel())) {
      Object prop = Application.getInstance().getStyledProperty(StyledProperty.GENERAL_TAB_LEFT_INSET);
      if (prop instanceof Integer) {
        leftInset = (Integer) prop;
      }
    }
    
    // Each tab has two buttons, so tab i sits at row positions 2i (selected) and 2i+1
    // (unselected). This assumes addTabButtons puts nothing ahead of them.
    int tabIndex = index * 2;
    TabButton selectedTabButton = new TabButton(this, tab, true, index);
    _selectedTabButtonsByTab.put(tab, selectedTabButton);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(leftInset, 0, 0, 0));
    rld.setAlignment(BaseAlignment.SOUTHWEST);
    rld.setBackground(_unselectedBackground);
    selectedTabButton.setLayoutData(rld);
    selectedTabButton.setBackground(_selectedBackground);
    selectedTabButton.setForeground(_selectedForeground);
    _tabButtonRow.add(selectedTabButton, tabIndex);
    // New tabs start unselected; only selectTab shows the selected button.
    selectedTabButton.setVisible(false);

    TabButton unselectedTabButton = new TabButton(this, tab, false, index);
    unselectedTabButton.setLayoutData(rld);
    _unselectedTabButtonsByTab.put(tab, unselectedTabButton);
    // The unselected button gets its own layout data instance and does not share the one used by
    // the selected button.
    rld = new RowLayoutData();
    rld.setInsets(new Insets(leftInset, 0, 0, 0));
    rld.setAlignment(BaseAlignment.SOUTHWEST);
    rld.setBackground(_unselectedBackground);
    unselectedTabButton.setLayoutData(rld);
    unselectedTabButton.setForeground(_unselectedForeground);
    _tabButtonRow.add(unselectedTabButton, tabIndex + 1);
  }

  /**
   * Removes a tab and its tab buttons from the tabbed pane.
   * @param tab the tab to remove
   */
  public void removeTab(BaseTab tab) {
    // Clears the selection without picking another tab, so the pane shows no selected tab until
    // selectTab is called.
    _tabs.remove(tab);
    if (_selectedTab == tab) {
      _selectedTab = null;
    }

    TabButton selectedTabButton = _selectedTabButtonsByTab.remove(tab);
    _tabButtonRow.remove(selectedTabButton);

    TabButton unselectedTabButton = _unselectedTabButtonsByTab.remove(tab);
    _tabButtonRow.remove(unselectedTabButton);
  }

  public Collection<BaseTab> getTabs() {
    // Returns the live list, so callers that change it bypass the button maps.
    return _tabs;
  }

  public BaseTab getSelectedTab() {
    return _selectedTab;
  }

  public BaseTab getLastTab() {
    if (_tabs.isEmpty()) {
      return null;
    }
    else {
      return _tabs.get(_tabs.size() - 1);
    }
  }

  /**
   * Selects the specified tab.
   * @param tab the tab to select
   */
  public void selectTab(BaseTab tab) {
    // Throws RMRuntimeException if the tab was never added.
    selectTab(getTabIndex(tab));
  }

  private int getTabIndex(SelectableComponent tab) {
    int index = _tabs.indexOf(tab);
    if (index < 0) {
      throw new RMRuntimeException("Index for tab " + tab + " not found!");
    }
    return index;
  }

  /**
   * Selects the tab with the specified index.
   * @param index the index of the tab to select
   */
  private void selectTab(int index) {
    BaseTab tab = _tabs.get(index);

    // Selecting the current tab again is a no-op, which also skips closing the persistence
    // service.
    if (tab != _selectedTab) {
      if (_closePersistenceServiceOnTabSelect) {
        // Runs before the content switch, so the new tab's content is built against a fresh
        // persistence instance.
        PersistenceService.closeInstance();
      }

      if (_selectedTab != null) {
        _selectedTab.setSelected(false);
        _selectedTabButtonsByTab.get(_selectedTab).setVisible(false);
        _unselectedTabButtonsByTab.get(_selectedTab).setVisible(true);
      }

      tab.setSelected(true);
      setContent(tab.getContent());
      _selectedTabButtonsByTab.get(tab).setVisible(true);
      _unselectedTabButtonsByTab.get(tab).setVisible(false);
      _selectedTab = tab;
    }
  }

  @Override
  public void setSelectionLabel(SelectableComponent sc, Message label) {
    // Only BaseTab is supported, since its buttons are rebuilt as TabButton.
    if (!(sc instanceof BaseTab)) {
      throw new RMRuntimeException();
    }
    if (!sc.getLabel().equals(label)) {
      sc.setLabel(label);
    }

    // Remove old selection components.
    TabButton oldSelectedTabButton = _selectedTabButtonsByTab.get(sc);
    // The position is read before removal, so the new pair goes back into the same slots: selected
    // at index and unselected at index+1.
    int index = _tabButtonRow.indexOf(oldSelectedTabButton);
    _tabButtonRow.remove(oldSelectedTabButton);
    _selectedTabButtonsByTab.remove(sc);

    TabButton oldUnselectedTabButton = _unselectedTabButtonsByTab.get(sc);
    _tabButtonRow.remove(oldUnselectedTabButton);
    _unselectedTabButtonsByTab.remove(sc);

    // Add new selection components.
    TabButton selectedTabButton = new TabButton(this, (BaseTab) sc, true);
    selectedTabButton.setLayoutData(oldSelectedTabButton.getLayoutData());
    selectedTabButton.setBackground(oldSelectedTabButton.getBackground());
    selectedTabButton.setForeground(oldSelectedTabButton.getForeground());
    _tabButtonRow.add(selectedTabButton, index);
    _selectedTabButtonsByTab.put(sc, selectedTabButton);

    TabButton unselectedTabButton = new TabButton(this, (BaseTab) sc, false);
    unselectedTabButton.setLayoutData(oldUnselectedTabButton.getLayoutData());
    unselectedTabButton.setForeground(oldUnselectedTabButton.getForeground());
    _tabButtonRow.add(unselectedTabButton, index + 1);
    _unselectedTabButtonsByTab.put(sc, unselectedTabButton);

    if (sc == _selectedTab) {
      selectedTabButton.setVisible(true);
      unselectedTabButton.setVisible(false);
    }
    else {
      selectedTabButton.setVisible(false);
      unselectedTabButton.setVisible(true);
    }
  }

  @Override
  public void setSelectionVisible(SelectableComponent sc, boolean visible) {
    // Only the unselected button is changed; a hidden tab that is currently selected still shows
    // its selected button.
    _unselectedTabButtonsByTab.get(sc).setVisible(visible);
  }

  @Override
  public void setSelectionEnabled(SelectableComponent sc, boolean enabled) {
    _unselectedTabButtonsByTab.get(sc).setEnabled(enabled);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Generic click handler for the pane itself; it only reports that the action is not
    // implemented.
    new MessageDialog(Message.ERROR, Message.MENU_ACTIONS_HAVE_NOT_YET_BEEN_IMPLEMENTED, Buttons.OK).setVisible(true);
  }

  /**
   * Sets whether PersistenceService.closeInstance() is called each time a tab is selected.
   * @param closePersistenceServiceOnTabSelect if true, calls PersistenceService.closeInstance() whenever a tab is
   *          selected
   */
  public void setClosePersistenceServiceOnTabSelect(boolean closePersistenceServiceOnTabSelect) {
    _closePersistenceServiceOnTabSelect = closePersistenceServiceOnTabSelect;
  }

  public Map<SelectableComponent, TabButton> getSelectedTabButtonsByTab() {
    return _selectedTabButtonsByTab;
  }

  /**
   * Adds tab buttons to the specified row.
   * @param tabButtonRow the tab button row to which tab buttons should be added
   */
  protected abstract void addTabButtons(TabButtonRow tabButtonRow);

  /**
   * Renumbers the shortcut labels over visible tabs only, skipping the tracking, reports and
   * attachment tabs, which use fixed letters. For example, with visible A, hidden B and visible C,
   * A gets 0 and C gets 1.
   */
  public void reorderTabIndexBasedOnVisibility() {
    int index = 0;
    for (BaseTab tab : _tabs) {
      if (tab instanceof TrackingTab || tab instanceof ReportsTab || tab instanceof AttachmentTab) {
        continue;
      }

      if (tab.isVisible()) {
        TabButton selectedTabButton = _selectedTabButtonsByTab.get(tab);
        if (selectedTabButton != null) {
          TabButtonMiddle tabButtonMiddle = selectedTabButton.getTabButtonMiddle();
          if (tabButtonMiddle != null) {
            ElementAttributes.set(tabButtonMiddle, "aria-label", tab.getLabel().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args(index).getTranslatedText());
          }
        }

        TabButton unselectedTabButton = _unselectedTabButtonsByTab.get(tab);
        if (unselectedTabButton != null) {
          TabButtonMiddle tabButtonMiddle = unselectedTabButton.getTabButtonMiddle();
          if (tabButtonMiddle != null) {
            ElementAttributes.set(tabButtonMiddle, "aria-label", tab.getLabel().getTranslatedText() + " " + MessageCommon.ALT_PLUS_SHIFT_PLUS_0.args(index).getTranslatedText());
          }
        }

        index++;
      }
    }
  }
}
