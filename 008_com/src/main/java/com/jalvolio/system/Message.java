package com.jalvolio.system;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.UserId;
import com.jalvolio.system.attributes.NodeAttributes;

import java.util.List;

public class Message extends com.jalvolio.or.Persistent
{

	public static String MESSAGE_TYPE_ABORT = "abortJob";
	public static String MESSAGE_TYPE_EXECUTE_JOBS = "executeJobs";
	public static String MESSAGE_TYPE_PING = "ping";
	public static String MESSAGE_TYPE_RELOAD_PROPERTIES = "reloadProperties";
	public static String MESSAGE_TYPE_RESET_LOGGERS = "resetLoggers";
	public static String MESSAGE_TYPE_SEARCH = "search";
	public static String MESSAGE_TYPE_SEND_EMAILS = "sendEmails";

	// The BusinessObjectDefinition for this BusinessObject
	public static final com.jalvolio.metadata.BusinessObjectDefinition<Message> DEFINITION;

	/* ----- Static block to initialize certain static attribute members. ----- */
	private static final com.jalvolio.system.attributes.MessageAttributes ATTRIBUTES;

	private String _type;
	private java.util.Map<String,String> _parameters;
	private UserId _userId;

	static {
		DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<Message>)com.jalvolio.metadata.MetadataManager.getInstance().getType
			("com.jalvolio.system.Message");
		ATTRIBUTES = new com.jalvolio.system.attributes.MessageAttributes();

		ID = DEFINITION.getAttribute("id");
		DATE_CREATED = DEFINITION.getAttribute("dateCreated");
		MESSAGE = DEFINITION.getAttribute("message");

		ORIGINATING_NODE = DEFINITION.getAttribute("originatingNode");

		PASSWORD = DEFINITION.getAttribute("password");
		STATUS = DEFINITION.getAttribute("status");
		STATUS_DATE = DEFINITION.getAttribute("statusDate");
		USERNAME = DEFINITION.getAttribute("username");

		CREATION_DATE = DEFINITION.getAttribute("creationDate");
		MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
		CREATED_BY = DEFINITION.getAttribute("createdBy");

		DESTINATION_NODE = DEFINITION.getAttribute("destinationNode");
	}
	
	/**
	 * Every new message is stamped with the current time as its creation date.
	 */
	public Message()
	{
		super();
		setDateCreated(new java.util.Date());
		
	}

	
	public java.lang.Integer getId()
	{
		return _id;
	}

	
	public void setId(java.lang.Integer id)
	{
		_id = id;
	}
	private java.lang.Integer _id;

	
	public static final Attribute ID;
	
	
	public java.util.Date getDateCreated()
	{
		return (java.util.Date)getValue(DATE_CREATED, false);
	}

	
	public void setDateCreated(java.util.Date dateCreated)
	{
		setValue(DATE_CREATED, dateCreated, false);
	}

	
	public static final Attribute DATE_CREATED;
	
	
	public String getMessage()
	{
		String msg = (String)getValue(MESSAGE, false);
		// A stored message text always wins; the XML is built from the type, user id and
		// parameters only when none is stored and a type has been set, so a message with neither
		// returns null.
		if (msg == null && _type != null) {
			
			com.jalvolio.xml.XMLDocument doc = new com.jalvolio.xml.XMLDocument();
			com.jalvolio.xml.Element root = doc.getRoot();
			root.setName("message");
			
			com.jalvolio.xml.Element type = root.addChild("type");
			type.setText(_type);
			
			if (_userId != null) {
				com.jalvolio.xml.Element userId = root.addChild("userId");
				userId.setText(_userId.getUserId());
				com.jalvolio.xml.Element aaId = root.addChild("aaId");
				aaId.setText(_userId.getApplicationAccountId());
			}
			
			if (_parameters != null) {
				// Parameters come from a HashMap, so the order of the param elements is not fixed;
				// a reader should look them up by name.
				for (String paramName: _parameters.keySet()) {
					com.jalvolio.xml.Element param = root.addChild("param");
					param.setAttribute("name", paramName);
					String value = _parameters.get(paramName);
					// A null value still yields a param element carrying the name but no text.
					if (value != null) {
						param.setText(value);
					}
				}
			}
			
			// The built text is returned but not stored, so it is rebuilt on every call until
			// setMessage stores something.
			msg = doc.toXML();

		}
		return msg;
	}

	
	public void setMessage(String message)
	{
		setValue(MESSAGE, message, false);
	}

	
	public static final Attribute MESSAGE;
	
	
	public Node getOriginatingNode()
	{
		return (Node)getValue(ORIGINATING_NODE, false);
	}

	
	public void setOriginatingNode(Node originatingNode)
	{
		setValue(ORIGINATING_NODE, originatingNode, false);
	}

	/**
		Returns an instance of this Business Object's {@link CompoundAttribute
		default CompoundAttributes} implementation to be used in query building.
	*/

	public static NodeAttributes originatingNode() {
		return ATTRIBUTES.originatingNode();
	}


	public static final Attribute ORIGINATING_NODE;


	/**
		Creates the basis for a query of this Business Object.
	*/
	public static com.jalvolio.or.ObjectQuery<Message> select() {
		return new com.jalvolio.or.ObjectQuery<Message>(DEFINITION);
	}

	/**
		Creates the basis for a query of this Business Object.
	*/
	public static com.jalvolio.or.AttributeQuery select(Attribute attribute) {
		return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute);
	}

	/**
		Used to find a particular instance of this Business Object by its key.
	*/
	public static Message findByKey(java.lang.Integer id) throws com.jalvolio.or.NoSuchObjectException
	{
		com.jalvolio.or.ObjectQuery<Message> request = new com.jalvolio.or.ObjectQuery<Message>(DEFINITION);
		Expression expression = ID.isEqualTo(id);

		// Include logically deleted instances in the search.
		request.setShowLogicalDeletes(true);
		
		java.util.List objects = request.where(expression).execute();
		
		if (objects.size() == 0)
			throw new com.jalvolio.or.NoSuchObjectException(Message.class, "[" + id + "]");
		else if (objects.size() > 1)
			throw new java.lang.RuntimeException("More than one " + Message.class.getName() + 
				" found with key [" + id + "]!");

		return (Message)objects.get(0);
	}

	public boolean equals(Object o) { return super.equals(o); }
	public int hashCode() { return super.hashCode(); }

	public String toXML(){
		return getMessage();
	}
	
	
	
	/**
	 * Clearing the stored message first keeps getMessage from returning text built for the old
	 * type.
	 */
	public void setType(String type) {
		setMessage(null);
		_type = type;
	}
	
	private void addParameter(String name, String value) {
		// Any change to the parameters drops the stored message so the next getMessage rebuilds it
		// with the new parameter.
		setMessage(null);
		if (_parameters == null)
			_parameters = new java.util.HashMap<String,String>();
		_parameters.put(name, value);
	}
	
	/**
	 * Builds a search message for the primary job server node; a null searchTypes list throws, an
	 * empty one gives an empty searchTypes value.
	 */
	public static Message createSearchMessage(String queryString, List<String> searchTypes, String showType, int startWith) {
		Message msg = createMessage("search");
		msg.addParameter("queryString", queryString);
		// startWith travels as text, so 20 becomes "20".
		msg.addParameter("startWith", "" + startWith);
		
		// Create the search types string
		StringBuffer sb = new StringBuffer();
		// Joins the types with commas and no spaces, so ["a", "b"] gives "a,b".
		for (String searchType: searchTypes) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(searchType);
		}
		msg.addParameter("searchTypes", sb.toString());
		
		if (showType == null) {
			showType = ""; // must do this because otherwise the xml will toss out the null anyway
		}
		msg.addParameter("showType", showType);
		return msg;
	}
		
	/**
	 * Fills in the sender, the destination node and an unsent status, and sets the type last so
	 * the type is in place for the first getMessage.
	 */
	private static Message createMessage(String type) {
		Message msg = new Message();
		msg.setUserId(UserId.getInstance());
		msg.setPassword("ignore");
		msg.setOriginatingNode(Node.getInstance());
		msg.setDestinationNode(Cluster.getInstance().getPrimaryJobServerNode());
		msg.setStatus("Not sent");
		msg.setType(type);
		return msg;
	}
	
	public String toDisplay() {
		return "Message #" + getId();
	}
	
	public static final Attribute PASSWORD;
    public static final Attribute STATUS;
    public static final Attribute STATUS_DATE;
    public static final Attribute USERNAME;
	public String getPassword()
	{
		return (String)getValue(PASSWORD, false);
	}

	public void setPassword(String password)
	{
		setValue(PASSWORD, password, false);
	}

	/**
		The status of the message.
	*/
	public String getStatus()
	{
		return (String)getValue(STATUS, false);
	}
	
	/**
		The status of the message.
	*/
	public void setStatus(String status)
	{
		setValue(STATUS, status, false);
	}
	
	/**
		The date that this message's status was last modified.
	*/
	public java.util.Date getStatusDate()
	{
		return (java.util.Date)getValue(STATUS_DATE, false);
	}
	
	/**
		The date that this message's status was last modified.
	*/
	public void setStatusDate(java.util.Date statusDate)
	{
		setValue(STATUS_DATE, statusDate, false);
	}

	/**
		The username of the operator who caused the message to be put on the queue.
	*/
	public String getUsername()
	{
		return (String)getValue(USERNAME, false);
	}
	
	/**
		The username of the operator who caused the message to be put on the queue.
	*/
	public void setUsername(String username)
	{
		setValue(USERNAME, username, false);
	}
	
	/**
	 * Drops any stored message and copies the username into the persisted USERNAME attribute; a
	 * null userId throws here.
	 */
	private void setUserId(UserId userId) {
		setMessage(null);
		_userId = userId;
		setUsername(_userId.getUsername());
		
	}
	
	public UserId getUserId() {
		return _userId;
	}
	
	public static final Attribute CREATION_DATE;
	public static final Attribute MODIFICATION_DATE;

	/**
	The date this message was created
	*/
	public java.util.Date getCreationDate()
	{
		return (java.util.Date)getValue(CREATION_DATE, false);
	}

	/**
	The date this message was created
	*/
	public void setCreationDate(java.util.Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	/**
	The date this message was last modified
	*/
	public java.util.Date getModificationDate()
	{
		return (java.util.Date)getValue(MODIFICATION_DATE, false);
	}

	/**
	The date this message was last modified
	*/
	public void setModificationDate(java.util.Date modificationDate)
	{
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public static final Attribute CREATED_BY;

	/**
	The user who added this message
	*/
	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(CREATED_BY, false);
	}

	/**
	The user who added this message
	*/
	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}

	/**
		Returns an instance of this Business Object's {@link CompoundAttribute
		default CompoundAttributes} implementation to be used in query building.
	*/

	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}

	public static final Attribute DESTINATION_NODE;

	public Node getDestinationNode()
	{
		return (Node)getValue(DESTINATION_NODE, false);
	}

	public void setDestinationNode(Node destinationNode)
	{
		setValue(DESTINATION_NODE, destinationNode, false);
	}

	/**
		Returns an instance of this Business Object's {@link CompoundAttribute
		default CompoundAttributes} implementation to be used in query building.
	*/

	public static NodeAttributes destinationNode() {
		return ATTRIBUTES.destinationNode();
	}

	/**
	 * Reads the password of the user the message was sent as, not the message's own password
	 * attribute; throws when no user id is set, and throws a runtime error when that user no
	 * longer exists.
	 */
	public String getHashedPassword() {
		com.jalvolio.security.UserId userId = getUserId();
		try {
			ApplicationUser au = com.jalvolio.model.ApplicationUser.findByKey(userId.getUserId());
			return au.getPassword();
		} catch(com.jalvolio.or.NoSuchObjectException e) {
			throw new com.jalvolio.exception.RMRuntimeException(com.jalvolio.i18n.MessageAdministration.COULD_NOT_LOCATE_USER_WITH_USER_ID.args(userId.getUserId()).getTranslatedText());
		}
	}
}
