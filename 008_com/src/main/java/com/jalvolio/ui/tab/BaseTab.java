package com.jalvolio.ui.tab;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.SelectableComponent;

/**
 * Tab whose label and icon can come from a business object definition; icons show only after
 * setDisplayIcon(true).
 */
public abstract class BaseTab
    extends SelectableComponent {

  private BusinessObjectDefinition<? extends Persistent> _bod;
  private boolean _displayIcon = false; // Only process iconName if this is set to true

  /**
   * Create a tab.
   * @param label the label to display on the tab
   */
  protected BaseTab(Message label) {
    super(label);
  }

  /**
   * Create a tab based on a business object definition.
   */
  protected BaseTab(BusinessObjectDefinition<? extends Persistent> bod) {
    // Starts with a blank label and replaces it with the definition's plural name when a
    // definition is given; a null definition leaves the label blank and no icon name set.
    super(Message.BLANK);
    _bod = bod;
    if (bod != null) {
      setLabel(bod.getPlural());

      // The icon name is copied only when the definition has an icon path, but getIconName still
      // returns null until display is enabled.
      if (_bod.getIconPath() != null) {
        setIconName(bod.getIconPath());
      }
    }
  }

  /**
   * If this tab was created with a business object definition, returns the business object definition. Returns null
   * otherwise.
   * @return the business object definition for this tab
   */
  public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
    return _bod;
  }

  /**
   * Gets the tabbed pane that contains this tab.
   * @return the tabbed pane that contains this tab
   */
  public BaseTabbedPane getTabbedPane() {
    return (BaseTabbedPane) getSelectableComponentContainer();
  }

  /**
   * Saves changes to the data on this tab. This method is intended to be overridden by sub-classes.
   * @throws ValidationException
   */
  public void saveChanges()
      throws ValidationException, PersistenceException {
    // Subclasses that save data must override this; calling the base version always throws.
    throw new UnsupportedOperationException("saveChanges is intended to be overridden by a subclass!");
  }

  /**
   * Log the selection of the this tab. This provides a hook for implementations of <code>BaseTab</code> that want to
   * provide custom logging of the fact that its tab was selected.
   */
  @Override
  protected void logActivity() {
    ActivityLogger.log("Tab selected: " + getLabel());
  }

  /**
   * Sets whether this tab should display an icon or not.
   * @param displayIcon whether this tab should display an icon or not
   */
  public void setDisplayIcon(boolean displayIcon) {
    _displayIcon = displayIcon;
  }

  /**
   * This method has been overridden so that we can return null for the iconName when _displayIcon is false
   */
  @Override
  public String getIconName() {
    // With the flag left false, callers such as TabButton see no icon name and build no icon, even
    // if one was set.
    if (_displayIcon) {
      return super.getIconName();
    }
    else {
      return null;
    }
  }

  /**
   * No-op hook for subclasses to react after a commit.
   */
  public void afterCommit() {
    // intended for overriding
  }
}
