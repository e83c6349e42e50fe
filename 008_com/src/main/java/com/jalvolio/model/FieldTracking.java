package com.jalvolio.model;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.FieldTrackingAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.ExpressionControl;
import com.jalvolio.util.StringUtil;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * When a field is updated in the main application a record of the
 * change is inserted in this table. The primary intent of the
 * table is to allow the system administrator the ability to view
 * field changes in records. This table allows actions, comments,
 * and other such events to be saved as fields for an object.
 * <p>
 * <b>Note</b>:  The old and new values are stored as OBJECTS since they
 * need to display data from another table.  In order to handle this
 * we extracted the value of the old and new fields into following methods:
 * <ul>
 * <li>public static Object getValueForTrackingUpdate (Attribute att, FormControl control, Object value, Object newValue)</li>
 * </ul>
 */
public class FieldTracking extends Persistent {

    /**
	 * The BusinessObjectDefinition associated with the
	 * persistent type <code>FieldTracking</code>
	 **/
	public static final BusinessObjectDefinition<FieldTracking> DEFINITION = (BusinessObjectDefinition<FieldTracking>)MetadataManager.getInstance().getType(FieldTracking.class.getName());

	/**
	 * The Attribute representing the <code>description
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");

	/**
	 * The Attribute representing the <code>id
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute ID = DEFINITION.getAttribute("id");

	/** Creates a new instance of FieldTracking */
    protected FieldTracking() {
    }

    /**
     * Fetch the currently set description value
     *
     * @return the description - only null if not set
     */
	public String getDescription() {
		String value = (String)getValue(DESCRIPTION, false);
		if (value == null) {
			return null;
		} else {
			// Only COMMENT_SMALL and ACTION_WITH_USER_COMMENT descriptions are returned as stored,
			// because those rows hold user text rather than a message token. Every other type is
			// read back as a token and translated, so the type must already be set correctly when
			// the description is read.
			if ((getType() != null) && getType().equals(Message.COMMENT_SMALL.getUnTranslatedText())) {
				// When the type is COMMENT, then do not use the Message in translation, but simply pull the String directly
				return value;
			} else if ((getType() != null) && getType().equals(MessageAdministration.ACTION_WITH_USER_COMMENT.getUnTranslatedText())) {
				// When the type is ACTION_WITH_USER_COMMENT, then do not use the Message in translation, but simply pull the String directly
				return value;
			} else {
				//Otherwise, if a Message Token, do a translation
				return Message.fromStringToken(value).getTranslatedText();
			}
		}
	}
	
	/**
	 * Set the description. Description
	 * Description of the update, delete, or insert to the table and column
	 * 
	 * @param description The String value to set the description attribute to
	 */
	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	/**
	 * Set the description. Description
	 * Description of the update, delete, or insert to the table and column
	 * 
	 * @param description The Message, translated or untranslated to set the description attribute to
	 */
	public void setDescription(Message description) {
		if (description == null) {
			setValue(DESCRIPTION, null, false);
		} else {
			// The description is written according to the type set at this moment, so setType must
			// be called before this setter. If the type is set afterwards, a comment is saved as a
			// token, or a token is saved as plain text, and getDescription then reads it back the
			// wrong way.
			if ((getType() != null) && getType().equals(Message.COMMENT_SMALL.getUnTranslatedText())) {
				// When the type is COMMENT, then store the translated Comment as just a String
				setValue(DESCRIPTION, description.getUnTranslatedText(), false);
			} else {
				// Every non-comment type, including ACTION_WITH_USER_COMMENT, is stored as a
				// string token here, and getDescription turns it back into a Message. Plain user
				// text belongs in setDescription(String), which stores it unchanged.
				setValue(DESCRIPTION, Message.toStringToken(description), false);
			}
		}
	}
	
	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	private Long _id;

    /**
	 * Instantiates a new ObjectQuery for the FieldTracking type.
	 *
	 * @return the ObjectQuery for the FieldTracking type
	 */
	public static ObjectQuery<FieldTracking> select ()
	{
		return new ObjectQuery<FieldTracking>(DEFINITION);
	}

	/**
	 * Instantiates a new AttributeQuery with the given
	 * attribute value specified for the return list.
	 *
	 * @param attr the attribute to fetch and return as part of those objects
	 * @return the query object
	 */
	public static AttributeQuery select (Attribute attr)
	{
		return new AttributeQuery(DEFINITION, attr);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.Persistent#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.Persistent#hashCode()
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

   /**
	 * Conducts an object query looking for <code>FieldTracking
	 * </code> with the specified primary key
	 * <code>key</code>.
	 *
	 * @param key the primary key to use in the query
	 * @return the found FieldTracking object
	 * @throws NoSuchObjectException if an object with the
	 * 			specified primary key can not be found
	 */
	public static FieldTracking findByKey (java.lang.Long key)
			throws NoSuchObjectException
	{
		// instantiate the query (specifying the required definition)
		ObjectQuery<FieldTracking> request = new ObjectQuery<FieldTracking>(DEFINITION);

		// establish an expression indicating the required field and value
		Expression expr = ID.isEqualTo(key);

		// determine if we are supposed to display logically deleted objects
		request.setShowLogicalDeletes(true);

		// execute the query
		List<FieldTracking> objects = (List<FieldTracking>)(request.where(expr).execute());

		// A key matching more than one row raises a RuntimeException instead of returning either
		// row.
		switch (objects.size()) {
			case 0:
				// throw the not found exception
				throw new NoSuchObjectException(FieldTracking.class, "[" + key + "]");

			case 1:
				return objects.get(0);

			default:
				// throw the more than one exception
				throw new RuntimeException("More than one com.jalvolio.model.FieldTracking found with key [" + key + "]!");
		}
	}
	
	private static final FieldTrackingAttributes ATTRIBUTES = new FieldTrackingAttributes();

	/**
	 * The Attribute representing the <code>category
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute CATEGORY = DEFINITION.getAttribute("category");

	/**
	 * The Attribute representing the <code>date
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute DATE = DEFINITION.getAttribute("date");

	/**
	 * The Attribute representing the <code>field
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute FIELD = DEFINITION.getAttribute("field");

	/**
	 * The Attribute representing the <code>key
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute KEY = DEFINITION.getAttribute("key");

	/**
	 * The Attribute representing the <code>newValue
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute NEW_VALUE = DEFINITION.getAttribute("newValue");

	/**
	 * The Attribute representing the <code>oldValue
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute OLD_VALUE = DEFINITION.getAttribute("oldValue");

	/**
	 * The Attribute representing the <code>table
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute TABLE = DEFINITION.getAttribute("table");

	/**
	 * The Attribute representing the <code>type
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute TYPE = DEFINITION.getAttribute("type");

	/**
	 * The Attribute representing the <code>user
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute USER = DEFINITION.getAttribute("user");

	/**
	 * Accesses the set <code>category
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>category
	 * </code> field
	 **/
	public String getCategory ()
	{
		return (String) getValue(CATEGORY,false);
	}

	/**
	 * Explicitly sets the value of the <code>category
	 * </code> attribute of this object. 
	 * Category of the field tracking row, typically the same as 'type' except in the case of working with comments. In that case, the category is either 'small' for comment for a small amount of clarification information and 'big' for a comment that is large and needs to be opened in a new window.
	 * @param category The new value for the indicated <code>category
	 * </code> field
	 **/
	public void setCategory (String category)
	{
		setValue(CATEGORY,category,false);
	}
	/**
	 * Accesses the set <code>date
	 * </code> attribute of this object as a <code>java.util.Date</code>
	 * object.
	 * @return The value of the indicated <code>date
	 * </code> field
	 **/
	public java.util.Date getDate ()
	{
		return (java.util.Date) getValue(DATE,false);
	}

	/**
	 * Explicitly sets the value of the <code>date
	 * </code> attribute of this object. 
	 * Date of the update, delete, or insert
	 * @param date The new value for the indicated <code>date
	 * </code> field
	 **/
	public void setDate (java.util.Date date)
	{
		setValue(DATE,date,false);
	}
	/**
	 * Accesses the set <code>field
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>field
	 * </code> field
	 **/
	public String getField ()
	{
		return (String) getValue(FIELD,false);
	}

	/**
	 * Explicitly sets the value of the <code>field
	 * </code> attribute of this object. 
	 * Field that was updated, deleted, or inserted (could be a whole object in the case of create)
	 * @param field The new value for the indicated <code>field
	 * </code> field
	 **/
	public void setField (String field)
	{
		setValue(FIELD,field,false);
	}
	/**
	 * Accesses the set <code>key
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>key
	 * </code> field
	 **/
	public String getKey ()
	{
		return (String) getValue(KEY,false);
	}

	/**
	 * Explicitly sets the value of the <code>key
	 * </code> attribute of this object. 
	 * Key that is the primary key of the 'table' for application objects this is typically id
	 * @param key The new value for the indicated <code>key
	 * </code> field
	 **/
	public void setKey (String key)
	{
		setValue(KEY,key,false);
	}
	/**
	 * Accesses the set <code>newValue
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>newValue
	 * </code> field
	 **/
	public String getNewValue ()
	{
		return (String) getValue(NEW_VALUE,false);
	}

	/**
	 * Explicitly sets the value of the <code>newValue
	 * </code> attribute of this object. 
	 * New value: If a normal update, then it is the new value based on the translation of Select etc. If a delete, 'deleted' is the new value If an insert then 'new' is new value
	 * @param newValue The new value for the indicated <code>newValue
	 * </code> field
	 **/
	public void setNewValue (String newValue)
	{
		// Check the size of this attribute and truncate it if it's too large for the DB
		if (newValue != null && newValue.length() > 4000) {
			// Values longer than 4000 characters are cut to their first 3997 characters plus
			// "...", so the stored string is exactly 4000 long. For example, a 5000-character
			// value becomes 3997 characters followed by "...". Null is stored as null, and a value
			// of exactly 4000 characters is stored unchanged.
			newValue = newValue.substring(0, 3997) + "...";
		}
		setValue(NEW_VALUE,newValue,false);
	}
	/**
	 * Accesses the set <code>oldValue
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>oldValue
	 * </code> field
	 **/
	public String getOldValue ()
	{
		return (String) getValue(OLD_VALUE,false);
	}

	/**
	 * Explicitly sets the value of the <code>oldValue
	 * </code> attribute of this object. 
	 * Old value: If a normal update, then it is the old value based on the translation of Select etc. If a delete, 'active' is the old value If an insert then 'null'
	 * @param oldValue The new value for the indicated <code>oldValue
	 * </code> field
	 **/
	public void setOldValue (String oldValue)
	{
		// Check the size of this attribute and truncate it if it's too large for the DB
		if (oldValue != null && oldValue.length() > 4000) {
			// The old value is cut the same way as the new value: anything over 4000 characters
			// becomes its first 3997 characters plus "...", exactly 4000 in total. Changing the
			// limit in one setter but not the other makes the two columns disagree.
			oldValue = oldValue.substring(0, 3997) + "...";
		}
		setValue(OLD_VALUE,oldValue,false);
	}
	/**
	 * Accesses the set <code>table
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>table
	 * </code> field
	 **/
	public String getTable ()
	{
		return (String) getValue(TABLE,false);
	}

	/**
	 * Explicitly sets the value of the <code>table
	 * </code> attribute of this object. 
	 * Table that was 'updated' (could be only one)
	 * @param table The new value for the indicated <code>table
	 * </code> field
	 **/
	public void setTable (String table)
	{
		setValue(TABLE,table,false);
	}
	/**
	 * Accesses the set <code>type
	 * </code> attribute of this object as a <code>java.lang.String</code>
	 * object.
	 * @return The value of the indicated <code>type
	 * </code> field
	 **/
	public String getType ()
	{
		return (String) getValue(TYPE,false);
	}

	/**
	 * Explicitly sets the value of the <code>type
	 * </code> attribute of this object. 
	 * Type of the field tracking <'small comment' (only 1 line entered), 'big comment' (opens up in a popup window), edit (Update, Delete, Insert)>
	 * @param type The new value for the indicated <code>type
	 * </code> field
	 **/
	public void setType (String type)
	{
		setValue(TYPE,type,false);
	}
	/**
	 * Accesses the set <code>user
	 * </code> attribute of this object as a <code>com.jalvolio.model.ApplicationUser</code>
	 * object.
	 * @return The value of the indicated <code>user
	 * </code> field
	 **/
	public ApplicationUser getUser ()
	{
		return (ApplicationUser) getValue(USER,false);
	}

	/**
	 * Explicitly sets the value of the <code>user
	 * </code> attribute of this object. 
	 * User's username who added the comment, did the deletion or an update
	 * @param user The new value for the indicated <code>user
	 * </code> field
	 **/
	public void setUser (ApplicationUser user)
	{
		setValue(USER,user,false);
	}
	
	//CHECKSTYLE:OFF

	/**
	 * Provides access to the Attribute category ApplicationUser (USER) user
	 * @return ApplicationUserAttributes the category ApplicationUser 
	 **/
	public static ApplicationUserAttributes user ()
	{
		return ATTRIBUTES.user();
	}
	//CHECKSTYLE:ON
	
	/**
	 * Get value for tracking update: For the oldValue and newValue, we need to get the value
	 * before and after the update. If there is a referenced object (for example a Status attribute,
	 * we need to resolve the formatted value for the Status attribute. These must be calculated before
	 * the update happens, since after the in memory object is updated we no longer have any way of 
	 * getting the old values.
	 * <p>
	 * For Dates passed in with a Date type (as opposed to sql Timestamp), we want to set the oldValue as 
	 * full precision time (to the millisecond). Otherwise, you lose information when converting the String 
	 * representations to Dates and comparing them to dates found on other objects.
	 * <p>
	 * For CheckBoxControls, we create a label from the value.
	 * 
	 * @param att The Attribute which is being updated
	 * @param control The FormControl which is being used to edit the value of this Attribute
	 * @param value The value of the Attribute of the in memory object before the update
	 * @param newValue The value which to which the attribute was updated
	 * 
	 * @return The value before the update in a format that can be string-ified and compared
	 * 		appropriately to other dates.
	 */
	public static Object getValueForTrackingUpdate (Attribute att, FormControl control, Object value, Object newValue) {

		//Now check to see if this attribute is a Timestamp to get time to the millisecond
		if ((value instanceof Timestamp) && (newValue instanceof Date)) {
			// Timestamp.getTime() already includes the milliseconds of the fractional second
			long milliseconds = ((Timestamp)value).getTime();
			value = new Date(milliseconds);
		} else if (control instanceof SelectControl) {
			SelectControl selectControl = (SelectControl)control;
			//Compute the display value of the referenced value.
			Object derefValue = selectControl.getDisplayValue(value);
			// The display text of a referenced value is stored in place of its raw value, because
			// after the update there is no way to recover the old reference's text.
			value = derefValue;
		} else if (control instanceof CheckBoxControl) {
			// The checkbox branch returns at once: null when the value is null, and otherwise a
			// label built from the value's text.
			if (value == null) { 
				//We don't display nulls so we do the same for the tracking
				return null;
			} else {
				return StringUtil.createLabel(new Message(value.toString()));
			}
		} else if (control instanceof ExpressionControl) {
			//Getting the value being updated is not very useful in this case. Try to get the real value.
			BusinessObjectDefinition<? extends Persistent> bod = null;
			// AccountIdentifier expressions are parsed against the BillingAccount definition.
			// Every other expression is parsed against the definition held by the control.
			if (att.getDeclaredBy().getClassName().equals("com.jalvolio.model.AccountIdentifier")
					&& att.getName().equals("expression")) {
				// Account identifier expressions are evaluated against billing accounts
				bod = (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType("com.jalvolio.model.BillingAccount");
			} else {
				bod = ((ExpressionControl)control).getBusinessObjectDefinition();
			}
			try {
				// The stored value must be a String of expression XML, because it is cast here. A
				// value of any other type fails with ClassCastException, and XML that does not
				// parse is rethrown as RMRuntimeException.
				value = Expression.fromXML(bod, (String)value);
			} catch (InvalidExpressionException e) {
				throw new RMRuntimeException("Error when evaluating exception for when to use expression " + e.getMessage());
			}
			return value;
		}
		//Now either we have return before as it's not worth tracking the value or we have set it here.
		//Either way, return value.
		return value;
	}

	/**
	 * Create FieldTracking record for an insert
	 * 
	 * @param object The Persistent object being inserted
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForInsert(Persistent object) {
        // Insert, update, data-action and comment records take the table name from the object's
        // table mapping in upper case, and the key from its primary key. That primary key must
        // already be assigned when these methods are called, because calling toString on a missing
        // key throws.
        String tableName = object.getDefinition().getTableMapping().toUpperCase();
        String key = object.getPrimaryKey().toString();

		FieldTracking tracking = DEFINITION.newInstance();
		tracking.setDate(new Date());
		tracking.setKey(key);
		tracking.setTable(tableName);
		tracking.setUser(Application.getInstance().getApplicationUser());
		// On insert records the category and type hold the same CREATED_L text.
		tracking.setCategory(Message.CREATED_L.getUnTranslatedText());
		tracking.setType(Message.CREATED_L.getUnTranslatedText());
		// On insert records the field takes the translated N_A text, while the other record kinds
		// store the untranslated N_A text.
		tracking.setField(Message.N_A.getTranslatedText());
		// The description is set last, after the type, because setDescription(Message) decides how
		// to store the message from the type already set.
		tracking.setDescription(Message.OBJECT_CREATED.args(object.getDefinition().getName()));
		
		return tracking;			    		    	
	}
	
	/**
	 * Create FieldTracking record for an update.
	 * 
	 * @param object The Persistent object being updated
	 * @param attribute The Attribute attribute being updated
	 * @param oldValue The old value of the attribute attribute before the update
	 * @param newValue The new value of the attribute attribute after the update
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForUpdate(Persistent object, Attribute attribute, Object oldValue, Object newValue) {
		return createTrackingForUpdate(object, attribute, oldValue, newValue, Message.NONE);
	}

	
	/**
	 * Create FieldTracking record for an update.
	 * 
	 * @param object The Persistent object being updated
	 * @param attribute The Attribute attribute being updated
	 * @param oldValue The old value of the attribute attribute before the update
	 * @param newValue The new value of the attribute attribute after the update
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForUpdate(Persistent object, Attribute attribute, Object oldValue, Object newValue, Message description, boolean mapToHigherLevelBODForTracking) {
		
		//if we need to map things to higher-level BODs then do so before creating the tracking.
		Persistent trackingObject = object;
		
		if(mapToHigherLevelBODForTracking) {
			Persistent relatedTrackingObject = object.getRelatedTrackingObject();
			if(relatedTrackingObject!=null) {
				trackingObject = relatedTrackingObject;
				// When a related tracking object exists, the row is recorded against that object
				// rather than against the object that was changed. All three branches end in the
				// same five-argument overload, so only the object used for the table and key
				// differs.
				return createTrackingForUpdate(trackingObject, attribute, oldValue, newValue, description);
			}
			else {
				// object.getRelatedTrackingObject() was returning null
				return createTrackingForUpdate(object, attribute, oldValue, newValue, description);	
				
			}	
		}
		else {
			return createTrackingForUpdate(object, attribute, oldValue, newValue, description);
		}
				
	}	

	/**
	 * Create FieldTracking record for an update.
	 * 
	 * @param object The Persistent object being updated
	 * @param attribute The Attribute attribute being updated
	 * @param oldValue The old value of the attribute attribute before the update
	 * @param newValue The new value of the attribute attribute after the update
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForUpdate(Persistent object, Attribute attribute, Object oldValue, Object newValue, Message description) {
		
		Message attrFormLabel = attribute.getFormLabel();
		//Truncate the field label if it is longer than the maximum allowed length.		
		int maxLength = attribute.getDeclaredBy().getMaxAttributeFormLabelLength();		
		// Labels longer than the declaring type's maximum are cut to that maximum and wrapped in a
		// new Message. For example, a 60-character label with a maximum of 50 is stored as its
		// first 50 characters. This comparison uses the untranslated text, so the translated label
		// may still differ in length.
		if(attribute.getFormLabel().getUnTranslatedText().length() > maxLength) {
			String newLabel = attribute.getFormLabel().getUnTranslatedText().substring(0, maxLength);
			attrFormLabel = new Message(newLabel);
		}

		return createTrackingForUpdate(object, attrFormLabel, oldValue, newValue, description);
	}
	
	/**
	 * Create FieldTracking record for an update.
	 * 
	 * @param object The Persistent object being updated
	 * @param field The Message field being updated
	 * @param oldValue The old value of the attribute attribute before the update
	 * @param newValue The new value of the attribute attribute after the update
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForUpdate(Persistent object, Message field, Object oldValue, Object newValue, Message description) {
        String tableName = object.getDefinition().getTableMapping().toUpperCase();
        String key = object.getPrimaryKey().toString();

		FieldTracking tracking = DEFINITION.newInstance();
		tracking.setDate(new Date());
		tracking.setKey(key);
		tracking.setTable(tableName);
		tracking.setUser(Application.getInstance().getApplicationUser());
		tracking.setCategory(Message.EDIT_SMALL.getUnTranslatedText());
		// Category and type are set before the description, because setDescription(Message) checks
		// the type to choose the storage format.
		tracking.setType(Message.EDIT_SMALL.getUnTranslatedText());
		tracking.setField(field.getUnTranslatedText());
		tracking.setDescription(description);
		// When a value is null, that column is never set on the new instance. This differs from
		// the data-action and delete records, which store the N_A text instead of leaving the
		// column empty.
		if (oldValue != null) {
			//Check if it is a Date
			if (oldValue instanceof Date) {
				// Dates are stored as epoch milliseconds, for example "1000" for one second after
				// the epoch, so no precision is lost when the string is later compared with other
				// dates. getValueForTrackingUpdate turns Timestamps into Dates for the same
				// reason.
				oldValue = Long.toString(((Date)oldValue).getTime());
			} else if (oldValue instanceof Collection) {
				// Collections are stored as one CSV-escaped string, so a value containing a comma
				// stays one element and is not split into two.
				oldValue = StringUtil.getCsvEscapedStringFromCollection((Collection<?>)oldValue);
			}
			tracking.setOldValue(oldValue.toString());
		}
		if (newValue != null) {
			//Check if it is a Date
			if (newValue instanceof Date) {
				newValue = Long.toString(((Date)newValue).getTime());
			} else if (newValue instanceof Collection) {
				newValue = StringUtil.getCsvEscapedStringFromCollection((Collection<?>)newValue);
			}
			tracking.setNewValue(newValue.toString());
		}
		
		return tracking;			    		    	
	}
	
	/**
	 * Create FieldTracking record for a Data Action.
	 * 
	 * @param object The Persistent object that performed the action
	 * @param actionName The String with the action name
	 * @param description The Description of the action
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForDataAction(Persistent object, String actionName, Message description) {
		// The cast to Message selects the overload whose field is a Message; passing a bare null
		// would match both overloads and not compile.
		return createTrackingForDataAction(object, actionName, (Message)null, null, null, description);
	}
	
	/**
	 * Create FieldTracking record for a Data Action.
	 * 
	 * @param object The Persistent object that performed the action
	 * @param actionName The String with the action name
	 * @param attribute The Attribute, if the action applied to one
	 * @param oldValue The old value of the attribute, before the action
	 * @param newValue The new value of the attribute, after the action
	 * @param description The Description of the action
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForDataAction(Persistent object, String actionName, Attribute attribute, Object oldValue, Object newValue, Message description) {
		// Here the attribute must not be null; to record an action with no field, use the overload
		// that takes a Message field, which stores N_A when that field is null.
		return createTrackingForDataAction(object, actionName, attribute.getFormLabel(), oldValue, newValue, description);
	}
	
	/**
	 * Create FieldTracking record for a Data Action.
	 * 
	 * @param object The Persistent object that performed the action
	 * @param actionName The String with the action name
	 * @param field The Message, if the action applied to one
	 * @param oldValue The old value of the attribute, before the action
	 * @param newValue The new value of the attribute, after the action
	 * @param description The Description of the action
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForDataAction(Persistent object, String actionName, Message field, Object oldValue, Object newValue, Message description) {
        String tableName = object.getDefinition().getTableMapping().toUpperCase();
        String key = object.getPrimaryKey().toString();

		FieldTracking tracking = DEFINITION.newInstance();
		// In this method the description is set before the type, so the type is still unset when
		// setDescription(Message) checks it, and the message is stored as a token. ACTION_L is
		// assigned only further down.
		tracking.setCategory(actionName);
		tracking.setDate(new Date());
		tracking.setDescription(description);
		if (field == null) {
			tracking.setField(Message.N_A.getUnTranslatedText());
		} else {
			tracking.setField(field.getUnTranslatedText());
		}
		// For data actions a missing old or new value is stored as the N_A text, never as null.
		if (oldValue == null) {
			tracking.setOldValue(Message.N_A.getUnTranslatedText());
		} else {
			tracking.setOldValue(oldValue.toString());
		}
		if (newValue == null) {
			tracking.setNewValue(Message.N_A.getUnTranslatedText());
		} else {
			tracking.setNewValue(newValue.toString());
		}
		tracking.setKey(key);
		tracking.setTable(tableName);
		tracking.setType(Message.ACTION_L.getUnTranslatedText());
		tracking.setUser(Application.getInstance().getApplicationUser());
		
		return tracking;			    		    	
	}
	
	/**
	 * Create FieldTracking record for a user-entered comment.
	 * 
	 * @param object The Persistent object to add the comment to
	 * @param comment The comment to be saved to the object
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForComment(Persistent object, Message comment) {
        String tableName = object.getDefinition().getTableMapping().toUpperCase();
        String key = object.getPrimaryKey().toString();

		FieldTracking tracking = DEFINITION.newInstance();
		tracking.setCategory(Message.COMMENT_SMALL.getUnTranslatedText());
		tracking.setDate(new Date());
		// The comment is written through the String setter before the type is set, so it is stored
		// as its untranslated text whatever the type. getDescription then returns it as stored,
		// because the type is COMMENT_SMALL.
		tracking.setDescription(comment.getUnTranslatedText());
		tracking.setField(Message.COMMENTS_SMALL_C.getUnTranslatedText());
		tracking.setKey(key);
		tracking.setOldValue(null);
		tracking.setNewValue(null);
		tracking.setTable(tableName);
		tracking.setType(Message.COMMENT_SMALL.getUnTranslatedText());
		tracking.setUser(Application.getInstance().getApplicationUser());
		
		return tracking;			    		    	
	}
	
	/**
	 * Create FieldTracking record for a delete.
	 * 
	 * @param key The primary key of the deleted row
	 * @param tableName The name of the table the row was deleted from
	 * @param description The description of the delete
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForDelete(String key, String tableName, Message description) {
		FieldTracking tracking = DEFINITION.newInstance();
		// Delete records use the translated DELETE text as their category, unlike the untranslated
		// constants used elsewhere.
		tracking.setCategory(Message.DELETE.getTranslatedText());
		tracking.setDate(new Date());
		// The type is set only further down, so the description is stored as a token at this
		// point.
		tracking.setDescription(description);
		tracking.setField(Message.N_A.getUnTranslatedText());
		tracking.setOldValue(Message.N_A.getUnTranslatedText());
		tracking.setNewValue(Message.N_A.getUnTranslatedText());
		tracking.setKey(key);
		// The table name is stored as passed, with no upper-casing here; callers must pass it in
		// the same case as the other record kinds.
		tracking.setTable(tableName);
		tracking.setType(Message.ACTION_L.getUnTranslatedText());
		// A delete can be recorded when there is no application instance or no current user; the
		// user is then left unset.
		if (Application.getInstance() != null && Application.getInstance().getApplicationUser() != null) {
			tracking.setUser(Application.getInstance().getApplicationUser());
		}
		
		return tracking;			    		    	
	}
	
	/**
	 * Used if we add an additional row to the table
	 * 
	 * @param tableId ID of the additional row
	 * @param tableName name of the additional table
	 * @param description the message
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForAdditionalInsert(String tableId, String tableName, Message description) {
		FieldTracking tracking = DEFINITION.newInstance();
		tracking.setDate(new Date());
		tracking.setKey(tableId);
		// The table name must not be null, because it is upper-cased here.
		tracking.setTable(tableName.toUpperCase());
		tracking.setUser(Application.getInstance().getApplicationUser());
		tracking.setCategory(Message.N_A.getUnTranslatedText());
		tracking.setType(Message.N_A.getUnTranslatedText());
		tracking.setField(Message.N_A.getUnTranslatedText());
		tracking.setOldValue(Message.N_A.getUnTranslatedText());
		tracking.setNewValue(Message.N_A.getUnTranslatedText());
		// The description is set last, after the type has been set to N_A, so it is stored as a
		// token.
		tracking.setDescription(description);
		
		return tracking;
	}

	/**
	 * Create FieldTracking record for a Data Action with a user comment.
	 * Unlike createTrackingForDataAction(), the comment is stored as plain text in the
	 * description and is not translated when read back.
	 * 
	 * @param object The Persistent object that performed the action
	 * @param actionName The String with the action name
	 * @param comment The String comment entered by the user
	 * @return FieldTracking The new FieldTracking instance
	 */
	public static FieldTracking createTrackingForDataActionWithUserComments(Persistent object, String actionName, String comment) {
        String tableName = object.getDefinition().getTableMapping().toUpperCase();
        String key = object.getPrimaryKey().toString();

		FieldTracking tracking = DEFINITION.newInstance();
		tracking.setCategory(actionName);
		tracking.setDate(new Date());
		// The plain comment is stored unchanged through the String setter. The
		// ACTION_WITH_USER_COMMENT type set below makes getDescription return it untranslated.
		tracking.setDescription(comment);
		tracking.setField(Message.N_A.getUnTranslatedText());
		tracking.setOldValue(Message.N_A.getUnTranslatedText());
		tracking.setNewValue(Message.N_A.getUnTranslatedText());
		tracking.setKey(key);
		tracking.setTable(tableName);
		tracking.setType(MessageAdministration.ACTION_WITH_USER_COMMENT.getUnTranslatedText());
		tracking.setUser(Application.getInstance().getApplicationUser());
		
		return tracking;			    		    	
	}

	//CHECKSTYLE:OFF
	/**
	 * The Attribute representing the <code>creationDate
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

	/**
	 * The Attribute representing the <code>modificationDate
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The Attribute representing the <code>createdBy
	 * </code> field of a FieldTracking
	 **/
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	/**
	 * Accesses the set <code>creationDate
	 * </code> attribute of this object as a <code>java.util.Date</code>
	 * object.
	 * @return The value of the indicated <code>creationDate
	 * </code> field
	 **/
	public java.util.Date getCreationDate ()
	{
		return (java.util.Date) getValue(CREATION_DATE,false);
	}

	/**
	 * Explicitly sets the value of the <code>creationDate
	 * </code> attribute of this object. 
	 * Creation Date
	 * @param creationDate The new value for the indicated <code>creationDate
	 * </code> field
	 **/
	public void setCreationDate (java.util.Date creationDate)
	{
		setValue(CREATION_DATE,creationDate,false);
	}
	/**
	 * Accesses the set <code>modificationDate
	 * </code> attribute of this object as a <code>java.util.Date</code>
	 * object.
	 * @return The value of the indicated <code>modificationDate
	 * </code> field
	 **/
	public java.util.Date getModificationDate ()
	{
		return (java.util.Date) getValue(MODIFICATION_DATE,false);
	}

	/**
	 * Explicitly sets the value of the <code>modificationDate
	 * </code> attribute of this object. 
	 * Date of modification
	 * @param modificationDate The new value for the indicated <code>modificationDate
	 * </code> field
	 **/
	public void setModificationDate (java.util.Date modificationDate)
	{
		setValue(MODIFICATION_DATE,modificationDate,false);
	}
	/**
	 * Accesses the set <code>createdBy
	 * </code> attribute of this object as a <code>com.jalvolio.model.ApplicationUser</code>
	 * object.
	 * @return The value of the indicated <code>createdBy
	 * </code> field
	 **/
	public ApplicationUser getCreatedBy ()
	{
		return (ApplicationUser) getValue(CREATED_BY,false);
	}

	/**
	 * Explicitly sets the value of the <code>createdBy
	 * </code> attribute of this object. 
	 * User who created this object
	 * @param createdBy The new value for the indicated <code>createdBy
	 * </code> field
	 **/
	public void setCreatedBy (ApplicationUser createdBy)
	{
		setValue(CREATED_BY,createdBy,false);
	}
	
	/**
	 * Provides access to the Attribute category ApplicationUser (CREATED_BY) createdBy
	 * @return ApplicationUserAttributes the category ApplicationUser 
	 **/
	public static ApplicationUserAttributes createdBy ()
	{
		return ATTRIBUTES.createdBy();
	}
	//CHECKSTYLE:ON



    	/**
	   *  Creates a <code>string</code> representation of this object
	   *
	   *  @return the <code>string</code> representation of this object
	   */
	@Override
	public String toDisplay ()
	{
		// create a string buffer to start the contents
		StringBuffer sb = new StringBuffer();

		// open the object
		sb.append("FieldTracking(");

		// add some information about the fields
		sb.append("ID=" + getId());
		sb.append(",category=" + getCategory());
		sb.append(",date=" + getDate());
		// getDescription translates token descriptions, so this string can differ between locales.
		sb.append(",description=" + getDescription());
		sb.append(",field=" + getField());
		sb.append(",key=" + getKey());
		sb.append(",newValue=" + getNewValue());
		sb.append(",oldValue=" + getOldValue());
		sb.append(",table=" + getTable());
		sb.append(",type=" + getType());
		sb.append(",creationDate=" + getCreationDate());
		sb.append(",modificationDate=" + getModificationDate());

		// close the object
		sb.append(")");

		// return the completed string
		return sb.toString();
	}
		



	/**
	 * Instantiates a new AttributeQuery counting the FieldTracking objects.
	 *
	 * @return the AttributeQuery for the FieldTracking type
	 */
    public static AttributeQuery selectCount ()
	{
		// The null attribute combined with the COUNT operator counts FieldTracking rows.
		return new AttributeQuery(DEFINITION, null, AttributeOperator.COUNT);
	}

}
