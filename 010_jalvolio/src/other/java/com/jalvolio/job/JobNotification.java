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
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A job notification names who is told about a job, either one user or a group, and when, by one
 * of the TYPE constants.
 */
public class JobNotification extends Persistent {

	/**
	 * The stored type value is one of these three strings; the code compares nothing else against
	 * them, so the text itself is what is kept.
	 */
	public static final String TYPE_ALWAYS = "Always";
	public static final String TYPE_ERROR = "Error";
	public static final String TYPE_NEVER = "Never";
	
	public static final BusinessObjectDefinition<JobNotification> DEFINITION = (BusinessObjectDefinition<JobNotification>) 
		MetadataManager.getInstance().getType("com.jalvolio.job.JobNotification");
	
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public Integer getId() {
		return _id;
	}
	public void setId(Integer id) {
		_id = id;
	}
	private Integer _id;
	
	
	public static final Attribute JOB = DEFINITION.getAttribute("job");
	public Job getJob() {
		return (Job)super.getValue(JOB, false);
	}
	public void setJob(Job value) {
		super.setValue(JOB, value, false);
	}

	
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public String getType() {
		return (String)super.getValue(TYPE, false);
	}
	public void setType(String value) {
		super.setValue(TYPE, value, false);
	}

	
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public ApplicationUser getUser() {
		return (ApplicationUser)super.getValue(USER, false);
	}
	public void setUser(ApplicationUser value) {
		super.setValue(USER, value, false);
	}

	
	static private final JobNotificationAttributes ATTRIBUTES = new JobNotificationAttributes();

	public static JobAttributes job() {
		return JobNotification.ATTRIBUTES.job();
	}
	
	public static ApplicationUserAttributes user() {
		return JobNotification.ATTRIBUTES.user();
	}
	
	
	protected JobNotification() {}

	/**
	 * Constructs an object query to allow retrieval of objects of
	 * this type from the data store.  See the documentation for the
	 * ObjectQuery class for more details.
	 * 
	 * @return An ObjectQuery object that may be used to retrieve
	 * data from the data store.
	 */
	public static ObjectQuery<JobNotification> select() {
		return new ObjectQuery<JobNotification>(DEFINITION);
	}

	/**
	 * Constructs an attribute query for this object type.  This
	 * query allows retrieval of individual attributes from this
	 * object type from the data store.  See the documentation on
	 * the AttributeQuery class for more details.
	 * 
	 * @param attribute An attribute defined in the metadata for 
	 * this object type.
	 * 
	 * @return An AttributeQuery object that may be used to 
	 * retrieve data from the data store.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Loads the object with the key that matches the given value.
	 * 
	 * Retrieves the object from the data store that is identified
	 * by the passed primary key value.  If the object is not
	 * found, this method throws a NoSuchObjectException.
	 * 
	 * @param id - The integer primary key value that identifies
	 * the object to be found.
	 * 
	 * @return The found object.
	 * 
	 * @exception NoSuchObjectException Thrown if no object can
	 * be found for the identifiers provided.
	 */
	public static JobNotification findByKey(Integer id) throws NoSuchObjectException {

		ObjectQuery<JobNotification> request = 
				new ObjectQuery<JobNotification>(DEFINITION);

			Expression expression = ID.isEqualTo(id);

			// Logically deleted rows are included, so a deleted notification can still be loaded
			// by key.
			request.setShowLogicalDeletes(true);
			List<JobNotification> objects = request.where(expression).execute();

			if (objects.size() == 0) {
				throw new NoSuchObjectException(JobNotification.class, "[" + id + "]");
			}

			// The key should match one row at most; more than one means the data store is
			// inconsistent, and this is reported as an unchecked error rather than picking one.
			if (objects.size() > 1) {
				throw new RuntimeException("More than one " + 
						JobNotification.class.getName() + " found with key [" + id + "]!");
			}

			return objects.get(0);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void commit() throws PersistenceException {
		// The object is saved and then the whole persistence service is committed, so any other
		// pending changes are committed with it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	

	/**
	 * {@inheritDoc}
	 */
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		sb.append("JobNotification(");
		
			sb.append("id=" + getId());
		
			sb.append(",type=" + getType());
		
			// The subscriber is computed from the user or group, not read from the stored
			// attribute.
			sb.append(",subscriber=" + getSubscriber());
		
		sb.append(")");
		return sb.toString();
	}
	
	
	public static final Attribute GROUP = DEFINITION.getAttribute("group");
	public AdfGroup getGroup() {
		return (AdfGroup)super.getValue(GROUP, false);
	}
	public void setGroup(AdfGroup value) {
		super.setValue(GROUP, value, false);
	}

	public static AdfGroupAttributes group() {
		return JobNotification.ATTRIBUTES.group();
	}
	
	
	public static final Attribute SUBSCRIBER = DEFINITION.getAttribute("subscriber");
	/**
	 * A user takes precedence over a group; with neither set the result is null. For example a
	 * user and group both set gives "User: " plus the user's display.
	 */
	public String getSubscriber() {
		if (getUser() != null)
			return Message.USER.getTranslatedText() + ": " + getUser().toDisplay();
		
		if (getGroup() != null)
			return Message.GROUP.getTranslatedText() + ": " + getGroup().toDisplay();
		
		return null;
	}
	/**
	 * This stores the attribute but getSubscriber never reads it back.
	 */
	public void setSubscriber(String value) {
		super.setValue(SUBSCRIBER, value, false);
	}

	public static final Attribute USERS = DEFINITION.getAttribute("users");
	public int getUserCount() {
		return getUsers().size();
	}
	
	/**
	 * Users are derived from the user or group on every call, so adding or removing users changes
	 * only a fresh copy and does not persist.
	 */
	public void addUser(ApplicationUser user) {
		if (!getUsers().contains(user))
			getUsers().add(user);
	}
	
	public void removeUser(ApplicationUser user) {
		getUsers().remove(user);
	}
	
	public void removeAllUsers() {
		getUsers().clear();
	}
	
	/**
	 * Returns a new set each call: the single user if set, else every member of the group's group
	 * or role, else an empty set.
	 */
	public Set<ApplicationUser> getUsers() {
		HashSet<ApplicationUser> users = new HashSet<ApplicationUser>();

		if (getUser() != null)
			users.add(getUser());
		
		else if (getGroup() != null) {
			// The group is resolved through the group manager by its reference, so membership
			// reflects the current group, not a stored list.
			Group group = GroupManager.getInstance().getGroupOrRole(getGroup().getRef());
			users.addAll(group.getUsers());
		}
		
		return users;
	}
	
	protected void setUsers(Set<ApplicationUser> users) {
		super.setValue(USERS, users, false);
	}

	public static ApplicationUserAttributes users() {
		return JobNotification.ATTRIBUTES.users();
	}


}
