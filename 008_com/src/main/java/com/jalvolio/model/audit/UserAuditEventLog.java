/*
 * Persistent record of one user audit event, whose properties are read and written through the
 * inherited getValue and setValue, each keyed by an Attribute constant looked up from this type's
 * metadata definition. The primary key is the exception and is kept in a plain field. The static
 * select methods build queries against the same definition. findByKey runs such a query and
 * insists on exactly one match, and commit saves this instance and then commits the persistence
 * service.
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

import java.util.List;

/**
* User audit event log object implementation.
*/
public class UserAuditEventLog extends com.jalvolio.or.Persistent 
{

/**
* The business object definition.
*/
public static final BusinessObjectDefinition<UserAuditEventLog> DEFINITION = (BusinessObjectDefinition<UserAuditEventLog>)MetadataManager.getInstance().getType("com.jalvolio.model.audit.UserAuditEventLog");

/**
 * Static fields initialize in declaration order, so DEFINITION must stay above every getAttribute
 * lookup; ID is also what findByKey compares against.
 */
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
* Default constructor.
*/
protected UserAuditEventLog()
{
super();
}

/**
* The primary key.
*/
private Long _id;
/**
 * Unlike the other properties, the key is held in the _id field rather than going through getValue
 * and setValue.
 */
public Long getId()
{
return _id;
}
public void setId(Long id)
{
_id = id;
}

public java.util.Date getCreationDate()
{
// The cast assumes the stored creationDate value is a java.util.Date; any other stored type fails
// here with ClassCastException.
return (java.util.Date)getValue(CREATION_DATE, false);
}
public void setCreationDate(java.util.Date creationDate)
{
setValue(CREATION_DATE, creationDate, false);
}


public java.lang.String getUserName()
{
return (java.lang.String)getValue(USER_NAME, false);
}
public void setUserName(java.lang.String userName)
{
setValue(USER_NAME, userName, false);
}


public java.lang.String getEventType()
{
return (java.lang.String)getValue(EVENT_TYPE, false);
}
public void setEventType(java.lang.String eventType)
{
setValue(EVENT_TYPE, eventType, false);
}


public java.lang.String getEventStatus()
{
return (java.lang.String)getValue(EVENT_STATUS, false);
}
public void setEventStatus(java.lang.String eventStatus)
{
setValue(EVENT_STATUS, eventStatus, false);
}


public java.lang.String getEventComments()
{
return (java.lang.String)getValue(EVENT_COMMENTS, false);
}
public void setEventComments(java.lang.String eventComments)
{
setValue(EVENT_COMMENTS, eventComments, false);
}


public java.lang.String getHost()
{
return (java.lang.String)getValue(HOST, false);
}
public void setHost(java.lang.String host)
{
setValue(HOST, host, false);
}


public java.lang.String getRegistryType()
{
return (java.lang.String)getValue(REGISTRY_TYPE, false);
}
public void setRegistryType(java.lang.String registryType)
{
setValue(REGISTRY_TYPE, registryType, false);
}


public java.lang.String getRemoteHost()
{
return (java.lang.String)getValue(REMOTE_HOST, false);
}
public void setRemoteHost(java.lang.String remoteHost)
{
setValue(REMOTE_HOST, remoteHost, false);
}


public java.lang.String getRemoteAddress()
{
return (java.lang.String)getValue(REMOTE_ADDRESS, false);
}
public void setRemoteAddress(java.lang.String remoteAddress)
{
setValue(REMOTE_ADDRESS, remoteAddress, false);
}


/**
 * The remote port is kept as a String, not a number, so callers must convert it themselves.
 */
public java.lang.String getRemotePort()
{
return (java.lang.String)getValue(REMOTE_PORT, false);
}
public void setRemotePort(java.lang.String remotePort)
{
setValue(REMOTE_PORT, remotePort, false);
}


public java.lang.String getRequestUrl()
{
return (java.lang.String)getValue(REQUEST_URL, false);
}
public void setRequestUrl(java.lang.String requestUrl)
{
setValue(REQUEST_URL, requestUrl, false);
}


public java.lang.String getReferer()
{
return (java.lang.String)getValue(REFERER, false);
}
public void setReferer(java.lang.String referer)
{
setValue(REFERER, referer, false);
}


public java.lang.String getSessionId()
{
return (java.lang.String)getValue(SESSION_ID, false);
}
public void setSessionId(java.lang.String sessionId)
{
setValue(SESSION_ID, sessionId, false);
}


/**
* Return an ObjectQuery instance for selecting attribute data from the
* com.jalvolio.model.audit.UserAuditEventLog type.
*/
public static ObjectQuery<UserAuditEventLog> select()
{
return new ObjectQuery<UserAuditEventLog>(UserAuditEventLog.DEFINITION);
}

/**
* Return an AttributeQuery instance for selecting a single attribute value
* from the com.jalvolio.model.audit.UserAuditEventLog type.
*/
public static AttributeQuery select(Attribute attribute)
{
return new AttributeQuery(UserAuditEventLog.DEFINITION, attribute);
}

/**
* Find the object by its ID (primary key).
*/
public static UserAuditEventLog findByKey(Long id) throws NoSuchObjectException
{
// The query is raw-typed, which is why the result is cast to UserAuditEventLog on return.
ObjectQuery request = new ObjectQuery(DEFINITION);
Expression expression = ID.isEqualTo(id);
// Logically deleted records are included, so a key lookup still finds rows that were marked
// deleted.
request.setShowLogicalDeletes(true);
List objects = request.where(expression).execute();
// An empty result raises NoSuchObjectException with the key in brackets; for example, id 42 gives
// "[42]".
if (objects.size() == 0)
{
throw new NoSuchObjectException(UserAuditEventLog.class, "[" + id + "]");
}
// Two or more rows for one primary key raise an unchecked RuntimeException instead of returning
// either row.
if (objects.size() > 1)
{
throw new RuntimeException("More than one com.jalvolio.model.audit.UserAuditEventLog found with key [" + id + "]" + "!");
}
return (UserAuditEventLog)objects.get(0);
}

/**
* Commit the object.
*/
public void commit() throws PersistenceException
{
// The save must come before the commit so that the commit includes this object's changes.
PersistenceService.getInstance().saveOrUpdate(this);
PersistenceService.getInstance().commit();
}

/**
* Object equality determination.
*/
public boolean equals(Object o)
{
// Equality and hashCode both delegate to the superclass, which keeps the two consistent with each
// other.
return super.equals(o);
}

/**
* Hash code, delegated to the superclass.
*/
public int hashCode()
{
return super.hashCode();
}

/**
* Return a 'display' string for this instance (suitable for use in a GUI).
*/
public String toDisplay()
{
// Only the event type and creation date are shown, for example
// "UserAuditEventLog(eventType=LOGIN,creationDate=...)"; a null value prints as "null" through
// string concatenation.
StringBuffer sb = new StringBuffer();
sb.append("UserAuditEventLog(");
sb.append("eventType=" + getEventType());
sb.append(",creationDate=" + getCreationDate());
sb.append(")");
return sb.toString();
}

/**
 * One shared instance, used by the static ownerAccount() method.
 */
private static final UserAuditEventLogAttributes ATTRIBUTES = new UserAuditEventLogAttributes();

/**
 * Declared after ATTRIBUTES but still after DEFINITION, so this lookup sees an initialized
 * definition.
 */
public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

public ApplicationAccount getOwnerAccount()
{
// The stored ownerAccount value is cast to ApplicationAccount, so a value of another type fails
// with ClassCastException.
return (ApplicationAccount)getValue(OWNER_ACCOUNT, false);
}
public void setOwnerAccount(ApplicationAccount ownerAccount)
{
setValue(OWNER_ACCOUNT, ownerAccount, false);
}

public static ApplicationAccountAttributes ownerAccount()
{
// Hands back the ownerAccount attributes from the shared ATTRIBUTES instance rather than creating
// a new object on each call.
return ATTRIBUTES.ownerAccount();
}



}
