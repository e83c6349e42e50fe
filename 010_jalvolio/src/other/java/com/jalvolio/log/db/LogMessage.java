package com.jalvolio.log.db;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.db.attributes.LogMessageAttributes;
import com.jalvolio.log.db.attributes.LoggerAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.attributes.NodeAttributes;
import com.jalvolio.system.attributes.UserSessionAttributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Represents the data stored in a log message record sent via a <code>Logger</code> that is stored in the database.
 * </p>
 * <p>
 * Note that this class includes both <code>getShortMessage()</code> and <code>getMessage()</code>. The latter returns
 * the full message, while the former returns only its first line, shortened if it is long.
 * </p>
 */
public class LogMessage extends Persistent {
	/**
	 * Attribute handles below are looked up by name from this definition, so the names must match
	 * the metadata.
	 */
	public static final BusinessObjectDefinition<LogMessage> DEFINITION = (BusinessObjectDefinition) MetadataManager.getInstance().getType(
			"com.jalvolio.log.db.LogMessage");
	private static final LogMessageAttributes ATTRIBUTES = new LogMessageAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute LEVEL = DEFINITION.getAttribute("level");
	public static final Attribute MESSAGE = DEFINITION.getAttribute("message");
	public static final Attribute LOGGER = DEFINITION.getAttribute("logger");
	public static final Attribute SESSION = DEFINITION.getAttribute("session");
	public static final Attribute THREAD = DEFINITION.getAttribute("thread");

	private Integer _id;

	/**
	 * Handler to create persistent instances.
	 */
	protected LogMessage() {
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

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Integer getLevel() {
		return (Integer) getValue(LEVEL, false);
	}

	public void setLevel(Integer level) {
		setValue(LEVEL, level, false);
	}

	public String getMessage() {
		return (String) getValue(MESSAGE, false);
	}

	public void setMessage(String message) {
		setValue(MESSAGE, message, false);
	}

	public Logger getLogger() {
		return (Logger) getValue(LOGGER, false);
	}

	public void setLogger(Logger logger) {
		setValue(LOGGER, logger, false);
	}

	public UserSession getSession() {
		return (UserSession) getValue(SESSION, false);
	}

	public void setSession(UserSession session) {
		setValue(SESSION, session, false);
	}

	public String getThread() {
		return (String) getValue(THREAD, false);
	}

	public void setThread(String thread) {
		setValue(THREAD, thread, false);
	}

	public static LoggerAttributes logger() {
		return ATTRIBUTES.logger();
	}

	public static UserSessionAttributes session() {
		return ATTRIBUTES.session();
	}

	/**
	 * Returns a new query object that matches this persistent class. This query has no constraints defined by default,
	 * so this query will match all instances of this class unless it is filtered by a subsequent method call. Note that
	 * if the metadata entry for this business object is disabled, all instances of this business object will be
	 * disabled, and therefore, will not be returned by any queries.
	 *
	 * @return The query object.
	 */
	public static ObjectQuery<LogMessage> select() {
		return new ObjectQuery<LogMessage>(DEFINITION);
	}

	/**
	 * Returns a new query object that will return the specified attribute for this persistent class. This query has no
	 * constraints defined by default, so this query will return values for all instances of this class unless it is
	 * filtered by a subsequent method call. Note that if the metadata entry for this business object is disabled, all
	 * instances of this business object will be disabled, and therefore, will not be returned by any queries.
	 *
	 * @param attribute
	 *            The attribute of this class to return in the query.
	 *
	 * @return The query object.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Returns the persistent object with the specified primary key.
	 *
	 * @param id
	 *            The primary key to use to find the persistent object.
	 *
	 * @return The persistent object with the specified primary key.
	 *
	 * @throws NoSuchObjectException
	 *             If no persistent object was found with the specified primary key values.
	 */
	public static LogMessage findByKey(Integer id) throws NoSuchObjectException {
		ObjectQuery<LogMessage> request = new ObjectQuery<LogMessage>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Rows that are logically deleted are included, so a key lookup finds them too.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// Zero matches throw NoSuchObjectException; more than one throws a RuntimeException.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(LogMessage.class, "[" + id + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException("More than one "
					+ "com.jalvolio.log.db.LogMessage" + " found with key [" + id + "]" + "!");
		} else {
			return (LogMessage) objects.get(0);
		}
	}

	/**
	 * Method equals.
	 *
	 * @param o
	 *            Object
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
		StringBuffer sb = new StringBuffer();
		sb.append(getId());
		return sb.toString();
	}

	/**
	 * Attribute for shortMessage.
	 */
	public static final Attribute SHORT_MESSAGE = DEFINITION.getAttribute("shortMessage");

	/**
	 * Getter for shortMessage.
	 *
	 * @return The first line of the message, cut to 45 characters plus "..." if longer than 50.
	 */
	public String getShortMessage() {
		String msg = getMessage();
		// Only the text before the first newline is kept.
		int index = msg.indexOf("\n");
		if (index != -1) {
			msg = msg.substring(0, index);
		}
		// Messages of 46 to 50 characters are kept whole; a 60-character line becomes its first 45
		// characters plus "...", 48 in all.
		if (msg.length() > 50) {
			msg = msg.substring(0, 45) + "...";
		}
		
		return msg;
	}

	/**
	 * Setter for shortMessage.
	 *
	 * @param shortMessage
	 *            The new attribute value.
	 */
	public void setShortMessage(String shortMessage) {
		setValue(SHORT_MESSAGE, shortMessage, false);
	}

	@Override
	protected void onInsert() throws RMException {

	}

	@Override
	protected void onUpdate() throws RMException {

	}

	public static final Attribute NODE = DEFINITION.getAttribute("node");

	public Node getNode() {
		return (Node) getValue(NODE, false);
	}

	public void setNode(Node node) {
		setValue(NODE, node, false);
	}

	public static NodeAttributes node() {
		return ATTRIBUTES.node();
	}

	/**
	 * Newest first by creation date, with the id as a tie break so the order is stable.
	 */
	public static ObjectQuery<LogMessage> selectWithMostRecentFirst() {
		List<OrderBy> orderBy = new ArrayList<OrderBy>();
		orderBy.add(new OrderBy(LogMessage.CREATION_DATE, SortDirection.DESCENDING));
		// the id breaks ties between messages with the same creation date
		orderBy.add(new OrderBy(LogMessage.ID, SortDirection.DESCENDING));
		return select().orderBy(orderBy);
	}
	
}
