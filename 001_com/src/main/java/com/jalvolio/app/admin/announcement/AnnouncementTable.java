/*
 * Builds the announcement list table with four columns. It renames the inherited "All" query and
 * adds two queries that split announcements by ENABLED, each ordered by creation date. No data
 * actions are left on the table.
 */
package com.jalvolio.app.admin.announcement;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Announcement;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table that contains announcement details.
 */
public class AnnouncementTable extends BaseTable {
  public AnnouncementTable() {
    super(Announcement.DEFINITION);
    addColumn(Announcement.ID, true);
    addColumn(Announcement.CREATION_DATE);
    addColumn(Announcement.FILE_MODIFICATION_DATE);
    addColumn(Announcement.ENABLED);

    for (ObjectQuery q : getQueries()) {
      // Only the first inherited query whose untranslated name begins with "All " is renamed,
      // because the break ends the search there.
      if (q.getName().getUnTranslatedText().startsWith("All ")) {
        q.setName(MessageAdministration.MAINTENANCE_ALL_NOTIFICATIONS);
        break;
      }
    }

    ObjectQuery<Announcement> enabledAnnouncement = Announcement.select().where(Announcement.ENABLED.isEqualTo(true)).orderBy(Announcement.CREATION_DATE);
    enabledAnnouncement.setName(MessageAdministration.MAINTENANCE_ENABLED_NOTIFICATIONS);
    // Queries are added after the rename loop, so the new queries are never candidates for
    // renaming.
    addQuery(enabledAnnouncement);

    ObjectQuery<Announcement> disabledAnnouncement = Announcement.select().where(Announcement.ENABLED.isEqualTo(false)).orderBy(Announcement.CREATION_DATE);
    disabledAnnouncement.setName(MessageAdministration.MAINTENANCE_DISABLED_NOTIFICATIONS);
    addQuery(disabledAnnouncement);

    removeAllDataActions();
  }
}
