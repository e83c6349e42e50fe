package com.jalvolio.log.db;

import com.jalvolio.log.db.attributes.LogMessageAttributes;
import com.jalvolio.log.db.attributes.LoggerAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * The <code>Logger</code> class represents the stored information about instances of {@link
 * com.jalvolio.log.Logger}, together with the log messages written through them.
 * </p>
 */
public class Logger extends Persistent {
	/**
	 * Stored row for a named logger; parent and children follow the dotted names that
	 * LoggerDataAccessHelper links.
	 */
	public static final BusinessObjectDefinition<Logger> DEFINITION = (BusinessObjectDefinition) MetadataManager.getInstance().
			getType("com.jalvolio.log.db.Logger");
	private static final LoggerAttributes ATTRIBUTES = new LoggerAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute LEVEL = DEFINITION.getAttribute("level");
	public static final Attribute MESSAGES = DEFINITION.getAttribute("messages");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");

	private Integer _id;

	/**
	 * Handler to create persistent instances.
	 */
	protected Logger() {
	}

	/**
	 * Primary key getter.
	 *
	 * @return The primary value.
	 */
	public Integer getId() {
		return _id;
	}

	/**
	 * Primary key setter.
	 *
	 * @param id
	 *            The new primary key.
	 */
	public void setId(Integer id) {
		_id = id;
	}

	public Integer getLevel() {
		return (Integer) getValue(LEVEL, false);
	}

	public void setLevel(Integer level) {
		setValue(LEVEL, level, false);
	}

	public int getMessageCount() {
		return getMessages().size();
	}

	/**
	 * Sets the back-reference first, then adds the message only if the set does not already
	 * contain it.
	 */
	public void addMessage(LogMessage message) {
		message.setLogger(this);
		if(!getMessages().contains(message))
			getMessages().add(message);
	}

	/**
	 * Only the set is changed; the message keeps its logger reference.
	 */
	public void removeMessage(LogMessage message) {
		getMessages().remove(message);
	}

	public void removeAllMessages() {
		getMessages().clear();
	}

	@SuppressWarnings("unchecked")
	public Set<LogMessage> getMessages() {
		return (Set<LogMessage>)getValue(MESSAGES, false);
	}

	@SuppressWarnings("unused")
	protected void setMessages(Set<LogMessage> messages) {
		setValue(MESSAGES, messages, false);
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public Logger getParent() {
		return (Logger) getValue(PARENT, false);
	}

	public void setParent(Logger parent) {
		setValue(PARENT, parent, false);
	}

	public static LogMessageAttributes messages() {
		return ATTRIBUTES.messages();
	}

	public static LoggerAttributes parent() {
		return ATTRIBUTES.parent();
	}

	/**
	 * Returns a new query object that matches this persistent class.  This query has no
	 * constraints defined by default, so this query will match all instances of this class
	 * unless it is filtered by a subsequent method call.  Note that if the metadata
	 * entry for this business object is disabled, all instances of this business object
	 * will be disabled, and therefore, will not be returned by any queries.
	 *
	 * @return The query object.
	 */
	public static ObjectQuery<Logger> select() {
		return new ObjectQuery<Logger>(DEFINITION);
	}

	/**
	 * Returns a new query object that will return the specified attribute for this
	 * persistent class.  This query has no constraints defined by default, so this
	 * query will return values for all instances of this class unless it is filtered
	 * by a subsequent method call.  Note that if the metadata entry for this business
	 * object is disabled, all instances of this business object will be disabled, and
	 * therefore, will not be returned by any queries.
	 *
	 * @param attribute The attribute of this class to return in the query.
	 *
	 * @return The query object.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Returns the persistent object with the specified primary key.
	 *
	 * @param id The primary key to use to find the persistent object.
	 *
	 * @return The persistent object with the specified primary key.
	 *
	 * @throws NoSuchObjectException If no persistent object was found with the
	 *                               specified primary key values.
	 */
	public static Logger findByKey(Integer id) throws NoSuchObjectException {
		ObjectQuery<Logger> request = new ObjectQuery<Logger>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Logger.class, "[" + id + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException("More than one " + "com.jalvolio.log.db.Logger" + " found with key [" + id +
					"]" + "!");
		} else {
			return (Logger) objects.get(0);
		}
	}

	/**
	 * Method equals.
	 *
	 * @param o Object
	 *
	 * @return boolean
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	/**
	 * Method hashCode.
	 *
	 * @return int
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * @see Persistent#toDisplay()
	 */
	@Override
	public String toDisplay() {
		// Shown by name, whereas LogMessage is shown by its id.
		return getName();
	}

	/**
	 * Attribute for children.
	 */
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");

	public int getChildrenCount() {
		return getChildren().size();
	}

	/**
	 * Same pattern as addMessage: the parent link is set even when the child is already present.
	 */
	public void addChildren(Logger children) {
		children.setParent(this);
		if(!getChildren().contains(children))
			getChildren().add(children);
	}

	/**
	 * The child keeps its parent reference after removal.
	 */
	public void removeChildren(Logger children) {
		getChildren().remove(children);
	}

	public void removeAllChildren() {
		getChildren().clear();
	}

	@SuppressWarnings("unchecked")
	public Set<Logger> getChildren() {
		return (Set<Logger>)getValue(CHILDREN, false);
	}

	@SuppressWarnings("unused")
	protected void setChildren(Set<Logger> children) {
		setValue(CHILDREN, children, false);
	}

	public static LoggerAttributes children() {
		return ATTRIBUTES.children();
	}

}
