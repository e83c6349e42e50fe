/*
 * Persistent record linking a job to one subscriber, either a single application user or a group,
 * with a notification type taken from the TYPE_ constants at the bottom. The Persistent base holds
 * attribute values through getValue and setValue, keyed by Attribute constants that are resolved
 * once from this type's metadata definition; only the id lives in its own field. getUsers resolves
 * the subscriber to concrete users, preferring the user over the group. JobThread reads that set
 * together with getType to decide who hears about a finished job.
 */
package com.jalvolio.job;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.job.attributes.JobNotificationAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobNotification extends Persistent
{
  /**
   * Resolved at class load. Java runs static initializers in textual order, so this must stay
   * above every Attribute constant that reads from it, or they would hit a null definition.
   */
  public static final BusinessObjectDefinition<JobNotification> DEFINITION = (BusinessObjectDefinition<JobNotification>)MetadataManager.getInstance().getType("com.jalvolio.job.JobNotification");
  /**
   * Backs the static path helpers job(), user(), group() and users() used to build query
   * expressions.
   */
  private static final JobNotificationAttributes ATTRIBUTES = new JobNotificationAttributes();
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute JOB = DEFINITION.getAttribute("job");



  public static final Attribute TYPE = DEFINITION.getAttribute("type");



  public static final Attribute USER = DEFINITION.getAttribute("user");

  
  
  
  /**
   * The key is kept in a plain field, so getId and setId bypass the attribute store that the other
   * accessors use.
   */
  private Integer _id;

  protected JobNotification() {}

  public Integer getId()
  {
    return _id;
  }

  public void setId(Integer id)
  {
    _id = id;
  }

  public Job getJob()
  {
    return (Job) getValue(JOB, false);
  }

  public void setJob(Job job)
  {
    setValue(JOB, job, false);
  }

  public String getType()
  {
    return (String) getValue(TYPE, false);
  }

  public void setType(String type)
  {
    setValue(TYPE, type, false);
  }

  public ApplicationUser getUser()
  {
    return (ApplicationUser) getValue(USER, false);
  }

  public void setUser(ApplicationUser user)
  {
    setValue(USER, user, false);
  }

  public static JobAttributes job()
  {
    return ATTRIBUTES.job();
  }


  public static ApplicationUserAttributes user()
  {
    return ATTRIBUTES.user();
  }

  public static ObjectQuery<JobNotification> select()
  {
    return new ObjectQuery<JobNotification>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute)
  {
    return new AttributeQuery(DEFINITION, attribute);
  }

  /**
   * Queries by id with logical deletes shown, so a soft-deleted notification is still found. For
   * example, findByKey(7) returns the single matching row, throws NoSuchObjectException when no
   * row matches, and throws RuntimeException when two or more rows match.
   */
  public static JobNotification findByKey(Integer id) throws NoSuchObjectException
  {
    ObjectQuery<JobNotification> request = new ObjectQuery<JobNotification>(DEFINITION);

    Expression expression = ID.isEqualTo(id);

    request.setShowLogicalDeletes(true);

    List objects = request.where(expression).execute();

    if (objects.size() == 0)
    {
      throw new NoSuchObjectException(JobNotification.class, "[" + id + "]");
    }
    else if (objects.size() > 1)
    {
      throw new RuntimeException("More than one com.jalvolio.job.JobNotification found with key [" + id + "]" + "!");
    }

    return (JobNotification) objects.get(0);
  }

  /**
   * Delegates to Persistent, so equality and hashing follow the base class rules and not the
   * fields of this class.
   */
  public boolean equals( Object o )
  {
    return super.equals( o );
  }

  public int hashCode()
  {
    return super.hashCode();
  }

  /**
   * Builds a one-line debug string. The subscriber part comes from getSubscriber, so it shows a
   * translated user or group label, or null when neither is set.
   */
  public String toDisplay ()
  {
    StringBuffer sb = new StringBuffer();


    sb.append( "JobNotification(" );
    sb.append( "ID=" + getId() );
    sb.append( ",type=" + getType() );
    sb.append( ",subscriber=" + getSubscriber() );
    sb.append( ")" );

    return sb.toString();
  }

  public static final Attribute GROUP = DEFINITION.getAttribute("group");
  





  public AdfGroup getGroup()
  {
    return (AdfGroup) getValue(GROUP, false);
  }

  public void setGroup(AdfGroup group)
  {
    setValue(GROUP, group, false);
  }

  public static AdfGroupAttributes group()
  {
    return ATTRIBUTES.group();
  }

  public static final Attribute SUBSCRIBER = DEFINITION.getAttribute("subscriber");
  public static final Attribute USERS = DEFINITION.getAttribute("users");
  /**
   * The user takes precedence, so when both a user and a group are set only the user is shown;
   * returns null when neither is set.
   */
  public String getSubscriber()
  {
    if (getUser()!=null)
    {
      return Message.USER.getTranslatedText()+": "+getUser().toDisplay();
    }
    if (getGroup()!=null)
    {
      return Message.GROUP.getTranslatedText()+": "+getGroup().toDisplay();
    }
    return null;
  }
  public void setSubscriber(String subscriber)
  {
    setValue(SUBSCRIBER,subscriber,false);
  }
  /**
   * Resolves the users at call time, so for a group each call asks GroupManager again.
   */
  public int getUserCount()
  {
    return getUsers().size();
  }
  public void addUser(ApplicationUser user)
  {
    if (!getUsers().contains(user)) getUsers().add(user);
  }
  public void removeUser(ApplicationUser user)
  {
    getUsers().remove(user);
  }
  public void removeAllUsers()
  {
    getUsers().clear();
  }

  /**
   * Builds a new set on every call: the single user if one is set, else every member of the group,
   * else an empty set. Being a HashSet, it drops duplicate members.
   */
  public Set<ApplicationUser> getUsers()
  {
    HashSet<ApplicationUser> users = new HashSet<ApplicationUser>();
    if (getUser()!=null)
    {
      users.add(getUser());
    }
    else if (getGroup()!=null)
    {
      // Looks up the live group or role by the stored AdfGroup's ref and copies its members.
      Group group = GroupManager.getInstance().getGroupOrRole(getGroup().getRef());
      users.addAll(group.getUsers());
    }

    return users;
  }
  protected void setUsers(Set<ApplicationUser> users)
  {
    setValue(USERS,users,false);
  }
  public static ApplicationUserAttributes users()
  {
    return ATTRIBUTES.users();
  }
  /**
   * JobThread treats Never as no message and Error as a message only on failure; any other value
   * or null gets a message on every outcome.
   */
  public static final String TYPE_ALWAYS = "Always";
  public static final String TYPE_ERROR = "Error";
  public static final String TYPE_NEVER = "Never";

}
