/*
 * Shows one security profile as a form. A general group holds the profile's group names joined
 * into one text, and a properties group holds a search field above a table of the profile's
 * values. Pressing enter in the search field or clicking its icon button re-filters the table. The
 * reload action refreshes the profile itself before the table. The form and the inner table share
 * the same search control, and the table reads it on every refresh.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

class SecurityProfileForm extends PlainForm {

  private SecurityProfile _securityProfile;
  private TextFieldControl _search;
  private SecurityProfilePropertiesTable _properties;

  SecurityProfileForm(SecurityProfile securityProfile) {

    _securityProfile = securityProfile;
    addGroup(Message.GENERAL, 1);
    TextFieldControl groupCtrl = new TextFieldControl(AdfGroup.DEFINITION.getPlural(), false);
    StringBuffer groupDescription = new StringBuffer();
    List<Group> groups = new ArrayList<Group>(securityProfile.getGroups());
    // Groups are sorted by their natural order, and a separator goes only before the second and
    // later names. So two groups give "A, B", one group gives just its name, and no groups give an
    // empty text.
    Collections.sort(groups);
    for (Group group : groups) {
      if (groupDescription.length() > 0)
        groupDescription.append(", ");
      groupDescription.append(group.getName());
    }
    groupCtrl.setValue(groupDescription);
    addControl(groupCtrl);

    addGroup(Message.PROPERTIES, 1);
    _search = new TextFieldControl(null, false);
    _search.setMode(FormMode.EDIT);
    _search.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        refreshProperties();
      }
    });
    BaseButton search = new BaseButton(new Message(""));
    search.setIconName("search");
    search.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        refreshProperties();
      }
    });
    _search.setTrailer(search);
    addControl(_search);

    _properties = new SecurityProfilePropertiesTable(_securityProfile, _search);
    addControl(_properties);
    BaseButton reload = new BaseButton(Message.RELOAD);
    reload.setIconName("refresh");
    reload.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doReload();
      }
    });
    addStandardDataAction(reload);

    // The table has already filled itself in its own constructor; this call applies the search
    // field's value once more.
    refreshProperties();
  }

  private void doReload() {
    // The profile is refreshed first so the rebuilt rows come from its values as they stand after
    // that reload.
    _securityProfile.refresh();
    refreshProperties();
  }

  private void refreshProperties() {
    _properties.refresh();
  }

  private static final class SecurityProfilePropertiesTable extends BaseTable {
    private SecurityProfile _securityProfile;
    private TextFieldControl _search;

    private SecurityProfilePropertiesTable(SecurityProfile securityProfile, TextFieldControl search) {
      super();
      _securityProfile = securityProfile;
      _search = search;

      //  Set table behavior.
      setAdvanceSearchLinkVisible(false);
      setOptionsVisible(false);
      setPageSize(100);
      setPagingBarVisible(true);
      setQueriesVisible(false);
      setQuickSearchVisible(false);

      //  Setup table columns.
      addColumn(MessageAdministration.REF);
      addColumn(Message.PROPERTY);
      addColumn(Message.VALUE);

      //  Populate table.
      refresh();
    }

    @Override
    public void refresh() {
      // A null search value lets every row through. Otherwise both the search text and each field
      // are lower-cased, so the match ignores case.
      String searchText = (String)_search.getValue();
      if (searchText != null)
        searchText = searchText.toLowerCase();
      List<TableRow> rows = new ArrayList<TableRow>();
      Map<String, Object> values = _securityProfile.getValues();
      for (String key : values.keySet()) {
        // Each key is split at its last dot, so key a.b.c gives ref a.b and property name c. A key
        // with no dot gives index -1, and substring(0, -1) throws.
        int index = key.lastIndexOf(".");
        String ref = key.substring(0, index);
        String propName = key.substring(index + 1);
        Object value = values.get(key);
        boolean matches = false;
        // A row matches if the text occurs in the ref, the property name or the value's text.
        // Checks stop at the first hit, and a null value can match only when the search is null.
        if (searchText == null) {
          matches = true;
        } else if (ref.toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        } else if (propName.toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        } else if (value != null && value.toString().toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        }
        if (matches) {
          BaseTableRow row = new BaseTableRow(this);
          row.addValue(ref);
          row.addValue(propName);
          row.addValue(value);
          rows.add(row);
        }
      }
      // The rows are sorted on getAttribute(0) after they are set, so the map's iteration order
      // does not decide the row order.
      setRows(rows);
      validate();
      sort(getAttribute(0));
    }
  }
}
