/*
 * Persistent announcement record holding an enabled flag, start and end times, name, text, type,
 * owner account, creator and audit dates. Attribute handles are looked up by name from the
 * "com.jalvolio.model.Announcement" metadata definition, and values other than the id go through
 * Persistent.getValue and setValue. Static methods build object, attribute and count queries on
 * that definition. selectEnabledMaintenanceAnnouncements narrows such a query to enabled
 * maintenance entries, newest file first. commit hands this record to the shared
 * PersistenceService and then commits there.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.AnnouncementAttributes;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class Announcement extends Persistent {
  /**
   * Must stay the first static field. Every Attribute constant, including TYPE and
   * FILE_MODIFICATION_DATE further down, calls DEFINITION.getAttribute during class
   * initialization.
   */
  public static final BusinessObjectDefinition<Announcement> DEFINITION = (BusinessObjectDefinition<Announcement>) MetadataManager.getInstance().getType("com.jalvolio.model.Announcement");
  private static final AnnouncementAttributes ATTRIBUTES = new AnnouncementAttributes();
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute ENABLED = DEFINITION.getAttribute("enabled");
  public static final Attribute START_TIME = DEFINITION.getAttribute("startTime");
  public static final Attribute END_TIME = DEFINITION.getAttribute("endTime");
  public static final Attribute ANNOUNCEMENT_NAME = DEFINITION.getAttribute("announcementName");
  public static final Attribute ANNOUNCEMENT_TEXT = DEFINITION.getAttribute("announcementText");
  public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
  public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

  /**
   * The id is kept in this field, not through getValue like the other attributes.
   */
  private Long _id;

  protected Announcement() {
  }

  public Long getId() {
    return _id;
  }

  public void setId(Long id) {
    _id = id;
  }

  public Boolean isEnabled() {
    return (Boolean) getValue(ENABLED, false);
  }

  public void setEnabled(Boolean enabled) {
    setValue(ENABLED, enabled, false);
  }

  public Date getStartTime() {
    return (Date) getValue(START_TIME, false);
  }

  public void setStartTime(Date startTime) {
    setValue(START_TIME, startTime, false);
  }

  public Date getEndTime() {
    return (Date) getValue(END_TIME, false);
  }

  public void setEndTime(Date endTime) {
    setValue(END_TIME, endTime, false);
  }

  public String getAnnouncementName() {
    return (String) getValue(ANNOUNCEMENT_NAME, false);
  }

  public void setAnnouncementName(String announcementName) {
    setValue(ANNOUNCEMENT_NAME, announcementName, false);
  }

  /**
   * The text is returned untyped, with no cast applied, unlike the other getters.
   */
  public Object getAnnouncementText() {
    return getValue(ANNOUNCEMENT_TEXT, false);
  }

  public void setAnnouncementText(Object announcementText) {
    setValue(ANNOUNCEMENT_TEXT, announcementText, false);
  }

  public ApplicationAccount getOwnerAccount() {
    return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
  }

  public void setOwnerAccount(ApplicationAccount ownerAccount) {
    setValue(OWNER_ACCOUNT, ownerAccount, false);
  }

  public Date getCreationDate() {
    return (Date) getValue(CREATION_DATE, false);
  }

  public void setCreationDate(Date creationDate) {
    setValue(CREATION_DATE, creationDate, false);
  }

  public Date getModificationDate() {
    return (Date) getValue(MODIFICATION_DATE, false);
  }

  public void setModificationDate(Date modificationDate) {
    setValue(MODIFICATION_DATE, modificationDate, false);
  }

  public ApplicationUser getCreatedBy() {
    return (ApplicationUser) getValue(CREATED_BY, false);
  }

  public void setCreatedBy(ApplicationUser createdBy) {
    setValue(CREATED_BY, createdBy, false);
  }

  /**
   * ownerAccount() and createdBy() hand out attribute helpers from the shared ATTRIBUTES instance
   * for the referenced account and user.
   */
  public static ApplicationAccountAttributes ownerAccount() {
    return ATTRIBUTES.ownerAccount();
  }

  public static ApplicationUserAttributes createdBy() {
    return ATTRIBUTES.createdBy();
  }

  public static ObjectQuery<Announcement> select() {
    return new ObjectQuery<Announcement>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute) {
    return new AttributeQuery(DEFINITION, attribute);
  }

  /**
   * Works like the other key lookups: logically deleted rows are included, no match throws
   * NoSuchObjectException and more than one match throws RuntimeException.
   */
  public static Announcement findByKey(Long id) throws NoSuchObjectException {
    ObjectQuery<Announcement> request = new ObjectQuery<Announcement>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    request.setShowLogicalDeletes(true);
    List objects = request.where(expression).execute();
    if (objects.size() == 0) {
      throw new NoSuchObjectException(Announcement.class, "[" + id + "]");
    }
    if (objects.size() > 1) {
      throw new RuntimeException("More than one com.jalvolio.model.Announcement found with key [" + id + "]" + "!");
    }
    return (Announcement) objects.get(0);
  }

  @Override
  public void commit() throws PersistenceException {
    // saveOrUpdate receives this record first and the service commit runs after it, both on the
    // one PersistenceService instance.
    PersistenceService.getInstance().saveOrUpdate(this);
    PersistenceService.getInstance().commit();
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toDisplay() {
    // Shows only the id, e.g. "42". A null id shows "null".
    StringBuffer sb = new StringBuffer();
    sb.append(getId());
    return sb.toString();
  }

	/**
	 * Values for the type attribute; selectEnabledMaintenanceAnnouncements matches on
	 * TYPE_MAINTENANCE.
	 */
	public static final String TYPE_DEFAULT = "Default";
	public static final String TYPE_MAINTENANCE = "Maintenance";
	public static final Attribute TYPE = DEFINITION.getAttribute("type");

	public String getType() {
	  return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
	  setValue(TYPE, type, false);
	}

	public static final Attribute FILE_MODIFICATION_DATE = DEFINITION.getAttribute("fileModificationDate");

	public Date getFileModificationDate() {
	  return (Date) getValue(FILE_MODIFICATION_DATE, false);
	}

	public void setFileModificationDate(Date fileModificationDate) {
	  setValue(FILE_MODIFICATION_DATE, fileModificationDate, false);
	}

  /**
   * Passes no attribute together with the COUNT operator, so the query counts over the
   * Announcement definition rather than selecting one attribute.
   */
  public static AttributeQuery selectCount() {
    return new AttributeQuery(Announcement.DEFINITION, null, AttributeOperator.COUNT);
  }

  /**
   * Filters on enabled equal to TRUE and type equal to "Maintenance", so a "Default" announcement
   * is excluded. Results sort by fileModificationDate descending, so the most recent comes first.
   * The query is returned unexecuted for the caller to run or refine.
   */
  public static ObjectQuery<Announcement> selectEnabledMaintenanceAnnouncements() {
		ObjectQuery<Announcement> announcements = select()
			.where(ENABLED.isEqualTo(Boolean.TRUE).and(TYPE.isEqualTo(TYPE_MAINTENANCE)))
			.orderBy(FILE_MODIFICATION_DATE, SortDirection.DESCENDING);
		return announcements;
	}

}
