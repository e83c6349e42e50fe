/*
 * Builds the options menu for a table view. The constructor creates one options menu and stores it
 * in the table's _optionsMenu field. It then fills that menu with actions chosen by table state,
 * by whether beta features are enabled, by whether an account is selected, and by permission
 * checks. The constructor writes several table fields directly and calls initQueryAction before it
 * reads _queryAction. newInstance builds a fresh bar for the same table and hands it back to the
 * table through setOptionsMenu.
 */
package com.jalvolio.ui.table;

import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.CustomizationAction;
import com.jalvolio.ui.action.DeleteAllRecordsAction;
import com.jalvolio.ui.action.EditAllRecordsAction;
import com.jalvolio.ui.action.MultiColumnOrderByAction;
import com.jalvolio.ui.action.ShowPieChartAction;
import com.jalvolio.ui.action.ViewCurrentQueryAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;

import nextapp.echo2.app.Color;

/**
 * Options menu bar for tabular data views.
 */
class OptionsMenuBar
extends BaseMenuBar
{

//  ATTRIBUTES

  private BaseTable _table;


//  CONSTRUCTORS

  /**
   * Table customization menu.
   */
  OptionsMenuBar(BaseTable table) {
    super(false);
    _table = table;
    // A null application account id means all customers are being viewed, and in that case the
    // batch upload item is left out further down.
    boolean viewingAllCustomers = (Application.getInstance().getApplicationAccountId() == null);

    BaseMenu optionsMenu = addMenu(Message.OPTIONS);
    optionsMenu.setOutlineColor(Color.BLACK);
// ADA COMPLIANCE: place a label on the menu
    ElementAttributes.set(optionsMenu, "aria-label", Message.OPTIONS.toString());
    // From here on every item is added through _table._optionsMenu, which refers to the same menu
    // object as optionsMenu.
    _table._optionsMenu = optionsMenu;

    if ( ApplicationProperties.areBetaFeaturesEnabled() ) {
      _table._optionsMenu.addMenuItem(new ShowPieChartAction(_table));
      _table._optionsMenu.addSeparator();
    }

    if ( _table.getCurrentQuery() != null ) {
      // initQueryAction has to run before _queryAction is read, and it can leave that field null,
      // which is why the next check exists.
      _table.initQueryAction();

      if ( _table._queryAction != null ) {
        _table._optionsMenu.addMenuItem(_table._queryAction);
      }

      _table._optionsMenu.addMenuItem(new ViewCurrentQueryAction(_table));
      _table._optionsMenu.addSeparator();
    }

    /* Selection, customization, downloads, etc. */
    if ( this._table._bod != null ) {
      // Customization is offered only when the table is registered with its business object
      // definition and the table reports that customization applies.
      if ( this._table._bod.isTableRegistered(_table)
           && _table.isCustomizeActionApplicable() ) {
        _table._optionsMenu.addMenuItem(new CustomizationAction(_table));
      }

      if ( _table.getCurrentQuery() != null ) {
        _table._optionsMenu.addMenuItem(new MultiColumnOrderByAction(_table));
        _table._optionsMenu.addSeparator();
      }

      _table._advancedDownloadTableAction = null;
      if ( _table.isDownloadActionApplicable() ) {
        _table._optionsMenu.addMenuItem(_table.getAdvancedDownloadTableAction());
      }

      // Records whether edit-all or batch upload was added, so the separator before delete-all
      // appears only when one of those items sits above it.
      boolean addSeparator = false;

      /* Edit all action. */
      EditAllRecordsAction editAll = new EditAllRecordsAction(_table._bod);
      editAll.setTable(_table);
      // The edit-all action is always built, but it is added only when all four conditions hold.
      if ( _table._bod.isUpdatable() && _table.hasEditableAttributes() &&
           _table.isEditAllApplicable() &&
           editAll.isAllowed() ) {
        _table._optionsMenu.addMenuItem(editAll);
        addSeparator = true;
      }

      // Let the component factory augment the options menu.
      ComponentFactory.getInstance().augmentOptionsMenu(_table, _table._optionsMenu);

      /* Batch Upload action. */
      if ( !viewingAllCustomers ) {
        BatchUploadAction batchUploadAction = new BatchUploadAction(_table.getBusinessObjectDefinition());
        if ( batchUploadAction.isAllowed() && batchUploadAction.isApplicable() ) {
          _table._optionsMenu.addMenuItem(batchUploadAction);
          addSeparator = true;
        }
      }

      /* Delete all records action. */
      if ( ApplicationProperties.areBetaFeaturesEnabled() && this._table._bod.createDeleteAction().isAllowed() ) {
        if ( addSeparator ) {
          _table._optionsMenu.addSeparator();
        }
        _table._optionsMenu.addMenuItem(new DeleteAllRecordsAction(_table));
      }

    }
  }


//  METHODS - ANCESTOR OVERLOADS

  @Override
  public BaseMenuBar newInstance() {
    // Running the constructor again replaces the table's _optionsMenu with a newly filled menu,
    // and setOptionsMenu then attaches the new bar to the table.
    OptionsMenuBar mb = new OptionsMenuBar(_table);
    _table.setOptionsMenu(mb);
    return mb;
  }

}
