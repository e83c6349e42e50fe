package com.jalvolio.personalization;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.misc.bookmark.Bookmark;

/**
 * This class is responsible for saving, editing and deleting the user's
 * personalization information.
 */
public class PersonalizationService {
  /**
   * One shared instance; the class holds no per-user state, and each call reads the personal group
   * afresh.
   */
  private static final PersonalizationService s_instance
    = new PersonalizationService();
  /**
   * This is the maximum number of characters allowed in a saved query name.
   */
  private static final int QUERY_MAX_LENGTH = 50;

  /**
   * Private constructor for the singleton.
   */
  private PersonalizationService() {
  }

  /**
   * Get the singleton instance.
   * @return Returns the instance.
   */
  public static PersonalizationService getInstance() {
    return s_instance;
  }

  /**
   * Save the configuration to a ConfigurableProperty and then to the
   * database.
   * 
   * @param configurable
   *            the configurable object to save to.
   * 
   * @throws PersonalizationException
   *             if the configurable is neither a query nor a bookmark, or
   *             the query name is not unique.
   */
  @SuppressWarnings("unchecked")
  public void save(Configurable configurable)
    throws PersonalizationException {
    PersonalGroup group = PersonalGroup.getInstance();
    // A query is written to the group's stored settings before it is added to the group's
    // in-memory list, so a uniqueness failure leaves the list unchanged.
    if (configurable instanceof ObjectQuery) {
      ObjectQuery<? extends Persistent> query
        = (ObjectQuery<? extends Persistent>)configurable;
      saveQuery(query, group);
      group.addQuery(query);
    } else if (configurable instanceof Bookmark) {
      saveBookmark((Bookmark)configurable, group);
    } else {
      // Only queries and bookmarks are supported; any other configurable is refused.
      throw new PersonalizationException(
          Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_SAVED);
    }
  }

  /**
   * Save the query to the database.
   * @param query The query to save.
   * @param group The group to save them to.
   * @throws PersonalizationException if the query name is not unique.
   */
  private void saveQuery(ObjectQuery<? extends Persistent> query, Group group)
    throws PersonalizationException {
    // The ref is built as "<source ref>.<name>", for example "Invoice.MyOpen". getNameFromRef
    // later takes the text after the first dot, so the ref must be set before the uniqueness
    // check.
    query.setRef(query.getFrom().getRef() + "." + query.getName());
    checkUniqueQueryName(query, false);
    // Marking the query as allowed is what makes it show up in the allowed-ref lookup in
    // checkRefOfAllowedProperty.
    group.setValue(query, ObjectQuery.ALLOWED, true);
    group.setValue(query, ObjectQuery.SHOW_LOGICAL_DELETES,
      query.getShowLogicalDeletes());
    group.setValue(query, ObjectQuery.NAME, query.getName());
    group.setValue(query, ObjectQuery.WHERE, query.getWhere());
    group.setValue(query, ObjectQuery.ORDER_BY, query.getOrderBy());
    group.setValue(query, ObjectQuery.OWNER, query.getOwner());
    // All values set above are written in one commit.
    group.commit();
  }

  /**
   * Save the Bookmark to the database.
   * @param bookmark The bookmark to save.
   * @param group The group to save them to.
   */
  private void saveBookmark(Bookmark bookmark, Group group) {
    // Bookmarks, unlike queries, do not get a ref here; the caller must set it, because the stored
    // values are keyed by it.
    if (bookmark.getRef() == null) {
      throw new RMRuntimeException("Expecting bookmark to already have "
        + "its ref set!");
    }
    group.setValue(bookmark, Bookmark.DESCR, bookmark.getDescription());
    group.setValue(bookmark, Bookmark.DRILL_TO_CLASS_NAME,
      bookmark.getDrillToClassName());
    group.setValue(bookmark, Bookmark.DRILL_TO_ID, bookmark.getDrillToId());
    group.setValue(bookmark, Bookmark.LINK_TEXT, bookmark.getLinkText());
    group.setValue(bookmark, Bookmark.LOCATION, bookmark.getLocation());
    group.setValue(bookmark, Bookmark.TYPE, bookmark.getType());
    group.commit();
  }

  /**
   * Edit the configuration of the ConfigurableProperty and the saves it in
   * the database.
   * 
   * @param configurable
   *            the configurable object to edit.
   * 
   * @throws PersonalizationException
   *             if the configurable is not a query or the query name is
   *             not unique.
   */
  public void edit(Configurable configurable)
    throws PersonalizationException {
    PersonalGroup group = PersonalGroup.getInstance();

    if (configurable instanceof ObjectQuery) {
      ObjectQuery<? extends Persistent> query
        = (ObjectQuery<? extends Persistent>)configurable;
      // The edit flag lets the query's own existing ref pass the allowed-ref check, so keeping the
      // same name on edit is not seen as a clash.
      checkUniqueQueryName(query, true);
      // Editing a query currently changes its name only.
      Logger logger = Logger.getLogger(getClass().getName());
      logger.debug("query.getRef() " + query.getRef());
      // Only the name is stored on edit; other query settings keep their saved values.
      group.setValue(query, ObjectQuery.NAME, query.getUnconfiguredValue(
        ObjectQuery.NAME));
      group.commit();
    } else {
      throw new PersonalizationException(
          Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_PERSONALIZED);
    }
  }

  /**
   * Delete the object from the database.
   * 
   * @param configurable
   *            the confiugrable object that is being deleted.
   * @throws PersonalizationException
   *             When the ConfigureableProperty is neither a query nor a
   *             bookmark.
   */
  public void delete(Configurable configurable)
    throws PersonalizationException {
    PersonalGroup group = PersonalGroup.getInstance();
    if (configurable instanceof ObjectQuery) {
      deleteQuery((ObjectQuery<? extends Persistent>)configurable, group);
    } else if (configurable instanceof Bookmark) {
      deleteBookmark((Bookmark)configurable, group);
    } else {
      throw new PersonalizationException(
          Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_DELETED);
    }
  }

  /**
   * Delete the query from the database.
   * @param query The query to delete.
   * @param group The group to delete the query from.
   */
  private void deleteQuery(ObjectQuery<? extends Persistent> query,
    Group group) {
    // The query is looked up by ref; because saveQuery built that ref from the name, renaming
    // through edit leaves the ref unchanged.
    group.delete(query.getRef(), false);
    group.commit();
  }

  /**
   * Delete the Bookmark from the database.
   * @param bookmark The bookmark to delete.
   * @param group The group to delete the query from.
   */
  private void deleteBookmark(Bookmark bookmark, Group group) {
    group.delete(bookmark.getRef(), false);
    group.commit();
  }

  /**
   * Tell if they are trying to save an invalid query name.
   * @param queryName the query name.
   * @return returns true if it is a valid query name.
   */
  public static boolean isValidQueryName(String queryName) {
    // Null, empty and blank names are all invalid.
    if (queryName == null || queryName.trim().equals("")) {
      return false;
    }
    // Length is counted before trimming, so surrounding spaces count toward the 50-character
    // limit.
    if (queryName.length() > QUERY_MAX_LENGTH) {
      return false;
    }
    return true;
  }

  /**
   * checks to see if any allowed query that posses same name.
   * @param query the query
   * @param isEdit true if it is being edited, false if saved.
   * @throws PersonalizationException if name is not unique.
   */
  private void checkUniqueQueryName(ObjectQuery query, boolean isEdit)
    throws PersonalizationException {
    AttributeList<Long> groups = getPublicGroups();
    PersonalGroup personalGroup = PersonalGroup.getInstance();
    // The user's personal group is added to the public group ids, so uniqueness is checked against
    // both shared and personal queries.
    groups.add(personalGroup.getId());

    // Two checks are made: one against names taken from existing refs, and one against the current
    // stored name values.
    checkRefOfAllowedProperty(query, groups, isEdit);
    // On edit, keeping the query's own stored name (in any case) is not a clash.
    if (!isEdit || !isOwnStoredName(query, groups)) {
      checkCurrentValueOfNameProperty(query, groups);
    }
  }

  /**
   * Tell if the proposed name matches the name stored under the query's own ref.
   * @param query The query.
   * @param groups The list of group ids.
   * @return true if the proposed name equals the query's own stored name, ignoring case.
   */
  private boolean isOwnStoredName(ObjectQuery query, AttributeList groups) {
    AttributeQuery ownQuery = AdfConfiguredProperty.select(
        AdfConfiguredProperty.CURRENT_VALUE).where(
          AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("query").and(
          AdfConfiguredProperty.NAME.isEqualTo(ObjectQuery.NAME.getName())
          .and(AdfConfiguredProperty.REF.isEqualTo(query.getRef()))
          .and(AdfConfiguredProperty.GROUP.isContainedIn(groups))));
    AttributeList<String> ownNames = ownQuery.execute();
    String currentName = query.getUnconfiguredValue(ObjectQuery.NAME)
      .toString();
    for (String name : ownNames) {
      if (currentName.equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Check to see if the proposed name is published to other users.
   * @param query The query.
   * @param groups The list of group ids.
   * @param isEdit true for edit.
   * @throws PersonalizationException
   * if name is non unique one.
   */
  private void checkRefOfAllowedProperty(ObjectQuery query,
    AttributeList groups, boolean isEdit)
    throws PersonalizationException {
    AttributeQuery refsQuery = AdfConfiguredProperty.select(
        AdfConfiguredProperty.REF).where(
          AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("query").and(
          AdfConfiguredProperty.NAME.isEqualTo(ObjectQuery.ALLOWED.getName()))
          .and(AdfConfiguredProperty.REF.startsWith(
            query.getFrom().getRef() + ".").and(
              AdfConfiguredProperty.GROUP.isContainedIn(groups))));

    refsQuery.setDistinct(true);
    AttributeList<String> publicRefs = refsQuery.execute();

    for (String ref : publicRefs) {
      // On edit, the query's own ref is skipped so that it does not clash with itself.
      if (!(isEdit && ref.equalsIgnoreCase(query.getRef()))) {
        // The comparison ignores case, so "Open" and "open" count as the same name.
        if (query.getName().equalsIgnoreCase(getNameFromRef(ref))) {
          throw new PersonalizationException(
            MessageAdministration.QUERY_WITH_SAME_INTERNAL_NAME_ALREADY_EXISTS_OBJECTS.args(
            query.getName()));
        }
      }
    }
  }

  /**
   * Check to see if the proposed name is published to other users.
   * @param query The query.
   * @param groups The list of group ids.
   * @throws PersonalizationException
   * if name is non unique one.
   */
  private void checkCurrentValueOfNameProperty(ObjectQuery query,
    AttributeList groups)
    throws PersonalizationException {

    AttributeQuery namesQuery = AdfConfiguredProperty.select(
        AdfConfiguredProperty.CURRENT_VALUE).where(
          AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("query").and(
          AdfConfiguredProperty.NAME.isEqualTo(ObjectQuery.NAME.getName())
          .and(AdfConfiguredProperty.REF.startsWith(
            query.getFrom().getRef() + "."))
          .and(
          AdfConfiguredProperty.GROUP.isContainedIn(groups))));

    // DISTINCT is not applied on DB2; duplicate rows are harmless here because any single match
    // throws.
    if (DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
      namesQuery.setDistinct(true);
    }
    AttributeList<String> publicNames = namesQuery.execute();

    // The name being checked is the unconfigured value, which can differ from getName() once a
    // configured value exists.
    String currentName = query.getUnconfiguredValue(ObjectQuery.NAME)
      .toString();
    for (String name : publicNames) {
      if (currentName.equalsIgnoreCase(name)) {
        throw new PersonalizationException(
            Message.QUERY_WITH_SAME_NAME_ALREADY_EXISTS_OBJECTS.args(
            name));
      }
    }
  }

  /**
   * Get a list of the group ids for public groups.
   * @return Returns a list of group IDs for public groups
   */
  private AttributeList<Long> getPublicGroups() {
    // Groups whose ref starts with "Roles.Root" are treated as public.
    return AdfGroup.select(AdfGroup.ID)
      .where(AdfGroup.REF.startsWith("Roles.Root")).execute();
  }

  /**
   * Get the name from the query ref.
   * @param ref The query ref.
   * @return Returns the name.
   * @throws PersonalizationException In case of an error.
   */
  private String getNameFromRef(String ref)
    throws PersonalizationException {
    // Only the first dot splits the ref, so "A.b.c" gives the name "b.c".
    int index = ref.indexOf(".");
    if (index != -1) {
      return ref.substring(index + 1);
    } else {
      throw new PersonalizationException(
          Message.EXISTING_REF_FORMAT_IS_INVALID.args(
          ref));
    }
  }
}
