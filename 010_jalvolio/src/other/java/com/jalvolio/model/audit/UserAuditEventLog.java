/*
 * Defines a persistent audit record of one user event, with request and remote-client details and
 * an owning account. Its metadata definition is fetched once from MetadataManager, and static
 * attribute handles are taken from it by name. The getters and setters route every property except
 * id through the inherited getValue/setValue, keyed by those handles. Static select and findByKey
 * build queries against the same definition. commit first hands this object to the shared
 * PersistenceService and then commits it.
 */
package com.jalvolio.model.audit;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.audit.attributes.UserAuditEventLogAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class UserAuditEventLog extends com.jalvolio.or.Persistent {

  /**
   * The cast is unchecked, and it relies on the registered type for this name being the definition
   * of this class. This declaration must stay above the attribute constants, because static
   * initializers run in textual order and those constants read DEFINITION.
   */
  public final static BusinessObjectDefinition<UserAuditEventLog> DEFINITION =
      (BusinessObjectDefinition<UserAuditEventLog>) MetadataManager.getInstance().getType("com.jalvolio.model.audit.UserAuditEventLog");

  public static final Attribute ID = DEFINITION.getAttribute("id");
  
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");  
  
  public static final Attribute USER_NAME = DEFINITION.getAttribute("userName");
  
  public static final Attribute EVENT_TYPE = DEFINITION.getAttribute("eventType");
  
  public static final Attribute EVENT_STATUS = DEFINITION.getAttribute("eventStatus");
  
  public static final Attribute EVENT_COMMENTS = DEFINITION.getAttribute("eventComments");
  
  public static final Attribute HOST = DEFINITION.getAttribute("host");
  
  public static final Attribute REGISTRY_TYPE = DEFINITION.getAttribute("registryType");
  
  public static final Attribute REMOTE_HOST = DEFINITION.getAttribute("remoteHost");
  
  public static final Attribute REMOTE_ADDRESS = DEFINITION.getAttribute("remoteAddress");
  
  public static final Attribute REMOTE_PORT = DEFINITION.getAttribute("remotePort");
  
  public static final Attribute REQUEST_URL = DEFINITION.getAttribute("requestUrl");
  
  public static final Attribute REFERER = DEFINITION.getAttribute("referer");
  
  public static final Attribute SESSION_ID = DEFINITION.getAttribute("sessionId");

  /**
   * The id lives in its own field, unlike the other properties, which are held through
   * getValue/setValue.
   */
  private Long _id;

  /**
   * Not public, so code outside the package and subclasses cannot create instances with new.
   */
  protected UserAuditEventLog() {
  }

  public Long getId() {
    return _id;
  }

  public void setId(Long id) {
    _id = id;
  }
  
  /**
   * Each accessor casts the stored value to the property's type. A value of another type stored
   * under the same attribute would fail here with ClassCastException.
   */
  public Date getCreationDate() {
    return (Date) getValue(CREATION_DATE, false);
  }

  public void setCreationDate(Date creationDate) {
    setValue(CREATION_DATE, creationDate, false);
  }

  public String getUserName() {
    return (String) getValue(USER_NAME, false);
  }

  public void setUserName(String userName) {
    setValue(USER_NAME, userName, false);
  }

  public String getEventType() {
    return (String) getValue(EVENT_TYPE, false);
  }

  public void setEventType(String eventType) {
    setValue(EVENT_TYPE, eventType, false);
  }

  public String getEventStatus() {
    return (String) getValue(EVENT_STATUS, false);
  }

  public void setEventStatus(String eventStatus) {
    setValue(EVENT_STATUS, eventStatus, false);
  }

  public String getEventComments() {
    return (String) getValue(EVENT_COMMENTS, false);
  }

  public void setEventComments(String eventComments) {
    setValue(EVENT_COMMENTS, eventComments, false);
  }

  public String getHost() {
    return (String) getValue(HOST, false);
  }

  public void setHost(String host) {
    setValue(HOST, host, false);
  }

  public String getRegistryType() {
    return (String) getValue(REGISTRY_TYPE, false);
  }

  public void setRegistryType(String registryType) {
    setValue(REGISTRY_TYPE, registryType, false);
  }

  public String getRemoteHost() {
    return (String) getValue(REMOTE_HOST, false);
  }

  public void setRemoteHost(String remoteHost) {
    setValue(REMOTE_HOST, remoteHost, false);
  }

  public String getRemoteAddress() {
    return (String) getValue(REMOTE_ADDRESS, false);
  }

  public void setRemoteAddress(String remoteAddress) {
    setValue(REMOTE_ADDRESS, remoteAddress, false);
  }

  /**
   * The port is kept as text, so callers must convert it themselves to use it as a number.
   */
  public String getRemotePort() {
    return (String) getValue(REMOTE_PORT, false);
  }

  public void setRemotePort(String remotePort) {
    setValue(REMOTE_PORT, remotePort, false);
  }

  public String getRequestUrl() {
    return (String) getValue(REQUEST_URL, false);
  }

  public void setRequestUrl(String requestUrl) {
    setValue(REQUEST_URL, requestUrl, false);
  }

  public String getReferer() {
    return (String) getValue(REFERER, false);
  }

  public void setReferer(String referer) {
    setValue(REFERER, referer, false);
  }

  public String getSessionId() {
    return (String) getValue(SESSION_ID, false);
  }

  public void setSessionId(String sessionId) {
    setValue(SESSION_ID, sessionId, false);
  }

  /**
   * Returns a query over the whole type with no condition; callers narrow it with where before
   * executing.
   */
  public static ObjectQuery<UserAuditEventLog> select() {
    ObjectQuery<UserAuditEventLog> query = new ObjectQuery<UserAuditEventLog>(DEFINITION);

    return query;
  }

  /**
   * Builds a query that yields only the given attribute's values rather than whole log objects.
   */
  public static AttributeQuery select(Attribute attribute) {
    AttributeQuery query = new AttributeQuery(DEFINITION, attribute);

    return query;
  }

  /**
   * Results are checked by count. For id 42, no match throws NoSuchObjectException with key
   * "[42]", two or more matches throw RuntimeException, and exactly one match is returned.
   */
  public static UserAuditEventLog findByKey(Long id) throws NoSuchObjectException {

    ObjectQuery<UserAuditEventLog> request = new ObjectQuery<UserAuditEventLog>(DEFINITION);

    Expression expression = ID.isEqualTo(id);
    // Includes logically deleted rows, so a record marked deleted is still found by its key.
    request.setShowLogicalDeletes(true);
    List objects = request.where(expression).execute();

    if (objects.size() == 0) {
      throw new NoSuchObjectException(com.jalvolio.model.audit.UserAuditEventLog.class, "[" + id + "]");
    } else if (objects.size() > 1) {
      throw new RuntimeException("More than one com.jalvolio.model.audit.UserAuditEventLog found with key [" + id + "]" + "!");
    }

    return(com.jalvolio.model.audit.UserAuditEventLog) objects.get(0);
  }

  /**
   * The call order matters: saveOrUpdate registers this object before commit runs. commit takes no
   * argument, so it acts on whatever the service holds, not only this object.
   */
  public void commit() throws PersistenceException {
    PersistenceService.getInstance().saveOrUpdate(this);
    PersistenceService.getInstance().commit();
  }

  /**
   * Delegates to Persistent, which keeps equals and hashCode consistent with each other.
   */
  public boolean equals(Object o) {
    return super.equals(o);
  }

  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Shows only the event type and creation date; with neither set, the result is
   * UserAuditEventLog(eventType=null,creationDate=null).
   */
  public String toDisplay() {
    StringBuffer sb = new StringBuffer();

    sb.append("UserAuditEventLog(");

    sb.append("eventType=" + getEventType());
    sb.append(",creationDate=" + getCreationDate());

    sb.append(")");

    return sb.toString();
  }

  /**
   * A single root path shared by every call to the static ownerAccount below.
   */
  private static final UserAuditEventLogAttributes ATTRIBUTES = new UserAuditEventLogAttributes();

  public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

  public ApplicationAccount getOwnerAccount() {
    return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
  }

  public void setOwnerAccount(ApplicationAccount ownerAccount) {
    setValue(OWNER_ACCOUNT, ownerAccount, false);
  }

  /**
   * Gives query code a path from this type to its owner account's attributes without building a
   * root path first.
   */
  public static ApplicationAccountAttributes ownerAccount() {
    return ATTRIBUTES.ownerAccount();
  }     
  
  

}
