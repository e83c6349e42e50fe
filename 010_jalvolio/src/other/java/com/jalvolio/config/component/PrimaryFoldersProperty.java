package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This helps us to distinguish between queries. We only display some queries in the list of
 * primary-folders-navigation. A row-level security query and "All <plural>" will also be
 * displayed.
 * <p/>
 *
 */
public class PrimaryFoldersProperty extends ConfigurableProperty {

  //-------------------------------------------------------------------------
  //
  // Static Methods
  //
  //-------------------------------------------------------------------------
  /**
   * Return true if the group marks this query as row-level security.
   *
   * @param group The group whose settings are checked
   * @param query The query to test
   * @return True if required
   */
  private static boolean isRequired(Group group, ObjectQuery<? extends Persistent> query) {
    // A group with no value set for this query counts as false.
    return Boolean.TRUE.equals(group.getValue(query, ObjectQuery.ROW_LEVEL_SECURITY));
  }

  //-------------------------------------------------------------------------
  //
  // Constructors
  //
  //-------------------------------------------------------------------------
  public PrimaryFoldersProperty() {
    super("subModule", "primaryFolders");
  }

  //-------------------------------------------------------------------------
  //
  // Overriden Methods
  //
  //-------------------------------------------------------------------------
  @Override
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    // Each comma-separated entry becomes a Message; toString writes translated text back, so
    // stored names may change with the locale.
    List<Message> primaryFolders = new ArrayList<>();

    for (String s : StringUtil.toList(configured.getValue())) {
      primaryFolders.add(new Message(s));
    }

    return primaryFolders;
  }

  @Override
  public String toString(Object value) {
    if (value == null) {
      return null;
    } else if (value instanceof Collection) {
      StringBuffer sb = new StringBuffer();
      for (Object element : (Collection) value) {
        if (sb.length() > 0) {
          sb.append(",");
        }
        sb.append(((Message) element).getTranslatedText());
      }
      return sb.toString();
    } else {
      throw new RMRuntimeException(
              "Expected a Collection, got a " + value.getClass().getName() + ", instead!");
    }
  }

  @Override
  public FormControl createControl(Group group, Configurable configurable) {
    List<Message> folderNames = new ArrayList<>();

    // Get the folder names
    SubModule sm = (SubModule) configurable;
    BusinessObjectDefinition bod = sm.getBusinessObjectDefinition();
    if (bod != null) {
      if (sm instanceof TableSubModule) {
        TableSubModule tsm = (TableSubModule) sm;

        // Don't waste effort executing record count queries as we don't need them
        tsm.setExecuteRowCounts(false);

        folderNames.add(Message.HOME);
        // Folder order is Home, the row-level security or "All <plural>" entry, the group's other
        // queries, Recently Viewed, then Search.
        if (tsm.isAllVisible()) {

          // Check to see if there is a query that reflects the row level security from the submodule perspective. Else,
          // we just use "All <plural>" as the name.
          Message rlsName = null;
          ObjectQuery query = group.getRowLevelSecurity(bod);
          if (query != null) {
            rlsName = query.getName();
          }
          // Falls back to the "All <plural>" name when there is no row-level security query or it
          // has no name.
          if (rlsName == null) {
            rlsName = Message.ALL_OBJECTS.args(bod.getPlural());
          }
          folderNames.add(rlsName);
        }
      }

      // Add the group's queries that are not row-level security queries
      for (Object o : group.getQueries(bod)) {
        ObjectQuery query = (ObjectQuery) o;
        if (!isRequired(group, query)) {
          folderNames.add(query.getName());
        }
      }

      // For table modules, add some extra folders
      if (sm instanceof TableSubModule) {
        folderNames.add(MessageCommon.RECENTLY_VIEWED);
        folderNames.add(Message.SEARCH.append("..."));
        
        ((TableSubModule)sm).setExecuteRowCounts(true);
      }
    }

    // With no business object definition the list stays empty and no row-count setting is touched.
    FormControl control = new MessageListControl(new Message("Primary Folders"), folderNames);
    return control;
  }
}
