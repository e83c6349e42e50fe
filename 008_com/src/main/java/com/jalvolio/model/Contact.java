/*
 * Holds a person's name, e-mail addresses, phone numbers and postal address as Persistent
 * attribute values. City, state and country are stored as plain text, not as links to City or
 * State objects. Most values use attribute constants, but alternate e-mail, remote id, title,
 * mobile phone and the default flag are looked up by name on each call. toDisplay builds the list
 * label from the first and last names, and select and selectAllContacts start queries over
 * contacts.
 */
package com.jalvolio.model;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.ContactAttributes;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;

import java.util.Set;
import java.util.Date;

/**
 * Name, address and phone numbers of a person; users point at their contact.
 */
public class Contact extends Persistent
{
	/**
	 * The metadata type of this class, found by class name. The attribute constants below read
	 * from it, so it must stay above them.
	 */
	public static final BusinessObjectDefinition<Contact> DEFINITION = (BusinessObjectDefinition<Contact>)
		MetadataManager.getInstance().getType(Contact.class.getName());
	/**
	 * One shared instance used by the static users() method.
	 */
	private static final ContactAttributes ATTRIBUTES = new ContactAttributes();

	public static final Attribute FIRST_NAME = DEFINITION.getAttribute("firstName");
	public static final Attribute MIDDLE_INIT = DEFINITION.getAttribute("middleInit");
	public static final Attribute LAST_NAME = DEFINITION.getAttribute("lastName");
	public static final Attribute EMAIL = DEFINITION.getAttribute("email");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute PHONE = DEFINITION.getAttribute("phone");
	public static final Attribute PHONE_EXT = DEFINITION.getAttribute("phoneExt");
	public static final Attribute ALTERNATE_PHONE = DEFINITION.getAttribute("alternatePhone");
	public static final Attribute ALTERNATE_PHONE_EXT = DEFINITION.getAttribute("alternatePhoneExt");
	public static final Attribute FAX = DEFINITION.getAttribute("fax");
	public static final Attribute PAGER = DEFINITION.getAttribute("pager");
	public static final Attribute ADDRESS_LINE1 = DEFINITION.getAttribute("addressLine1");
	public static final Attribute ADDRESS_LINE2 = DEFINITION.getAttribute("addressLine2");
	public static final Attribute CITY = DEFINITION.getAttribute("city");
	public static final Attribute STATE = DEFINITION.getAttribute("state");
	public static final Attribute POSTAL_CODE = DEFINITION.getAttribute("postalCode");
	public static final Attribute COUNTRY = DEFINITION.getAttribute("country");
	public static final Attribute REMOTE_TABLE = DEFINITION.getAttribute("remoteTable");
	public static final Attribute USERS = DEFINITION.getAttribute("users");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The key is a plain field rather than an attribute value.
	 */
	private Long _id;

	protected Contact()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getFirstName()
	{
		return (String)getValue(FIRST_NAME, false);
	}

	public void setFirstName(String firstName)
	{
		setValue(FIRST_NAME, firstName, false);
	}

	public String getLastName()
	{
		return (String)getValue(LAST_NAME, false);
	}

	public void setLastName(String lastName)
	{
		setValue(LAST_NAME, lastName, false);
	}

	public String getEmail()
	{
		return (String)getValue(EMAIL, false);
	}

	public String getPhone()
	{
		return (String)getValue(PHONE, false);
	}

	public String getAddressLine1()
	{
		return (String)getValue(ADDRESS_LINE1, false);
	}

	public String getAddressLine2()
	{
		return (String)getValue(ADDRESS_LINE2, false);
	}

	public String getCity()
	{
		return (String)getValue(CITY, false);
	}

	public String getState()
	{
		return (String)getValue(STATE, false);
	}

	public String getPostalCode()
	{
		return (String)getValue(POSTAL_CODE, false);
	}

	public String getCountry()
	{
		return (String)getValue(COUNTRY, false);
	}

	public void setRemoteTable(String remoteTable)
	{
		setValue(REMOTE_TABLE, remoteTable, false);
	}

	public Set<ApplicationUser> getUsers()
	{
		// Returns the set held by the users attribute. The cast assumes it contains
		// ApplicationUser items.
		return (Set<ApplicationUser>)getValue(USERS, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	/**
	 * "Last, First", or whichever of the two is set.
	 */
	@Override
	public String toDisplay()
	{
		String firstName = getFirstName();
		String lastName = getLastName();
		// For example, first "A" with last "B" gives "B, A", and first "A" alone gives "A". When
		// both are null the label is null. The middle initial is never shown.
		if (lastName == null)
		{
			return firstName;
		}
		return firstName == null ? lastName : lastName + ", " + firstName;
	}

	public static ApplicationUserAttributes users()
	{
		// Hands back the user attributes held by the shared ATTRIBUTES instance.
		return ATTRIBUTES.users();
	}

	public static ObjectQuery<Contact> select()
	{
		// An unnamed query over contacts with no filter added.
		return new ObjectQuery<Contact>(DEFINITION);
	}

	public static ObjectQuery<Contact> selectAllContacts()
	{
		ObjectQuery<Contact> selectAllQuery = select();
		// Differs from select only in its name, which is built from the ALL_OBJECTS message and
		// the type's plural. No filter is added.
		selectAllQuery.setName(Message.ALL_OBJECTS.args(DEFINITION.getPlural()));
		return selectAllQuery;
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setAddressLine1(String addressLine1)
	{
		setValue(ADDRESS_LINE1, addressLine1, false);
	}

	public void setAddressLine2(String addressLine2)
	{
		setValue(ADDRESS_LINE2, addressLine2, false);
	}

	public String getAlternateEmail()
	{
		// Looked up by name on each call because there is no constant for this attribute.
		return (String)getValue(DEFINITION.getAttribute("alternateEmail"), false);
	}

	public void setAlternateEmail(String alternateEmail)
	{
		setValue(DEFINITION.getAttribute("alternateEmail"), alternateEmail, false);
	}

	public String getAlternatePhone()
	{
		return (String)getValue(ALTERNATE_PHONE, false);
	}

	public void setAlternatePhone(String alternatePhone)
	{
		setValue(ALTERNATE_PHONE, alternatePhone, false);
	}

	public String getAlternatePhoneExt()
	{
		return (String)getValue(ALTERNATE_PHONE_EXT, false);
	}

	public void setAlternatePhoneExt(String alternatePhoneExt)
	{
		setValue(ALTERNATE_PHONE_EXT, alternatePhoneExt, false);
	}

	public void setCity(String city)
	{
		setValue(CITY, city, false);
	}

	public void setCountry(String country)
	{
		setValue(COUNTRY, country, false);
	}

	public void setEmail(String email)
	{
		setValue(EMAIL, email, false);
	}

	public String getFax()
	{
		return (String)getValue(FAX, false);
	}

	public void setFax(String fax)
	{
		setValue(FAX, fax, false);
	}

	public String getMiddleInit()
	{
		return (String)getValue(MIDDLE_INIT, false);
	}

	public void setMiddleInit(String middleInit)
	{
		setValue(MIDDLE_INIT, middleInit, false);
	}

	public String getPager()
	{
		return (String)getValue(PAGER, false);
	}

	public void setPager(String pager)
	{
		setValue(PAGER, pager, false);
	}

	public void setPhone(String phone)
	{
		setValue(PHONE, phone, false);
	}

	public String getPhoneExt()
	{
		return (String)getValue(PHONE_EXT, false);
	}

	public void setPhoneExt(String phoneExt)
	{
		setValue(PHONE_EXT, phoneExt, false);
	}

	public void setPostalCode(String postalCode)
	{
		setValue(POSTAL_CODE, postalCode, false);
	}

	public String getRemoteId()
	{
		return (String)getValue(DEFINITION.getAttribute("remoteId"), false);
	}

	public void setRemoteId(String remoteId)
	{
		setValue(DEFINITION.getAttribute("remoteId"), remoteId, false);
	}

	public Boolean getTheDefault()
	{
		// The stored Boolean is returned as is, so an unset flag gives null rather than false.
		return (Boolean)getValue(DEFINITION.getAttribute("theDefault"), false);
	}

	public void setTheDefault(Boolean theDefault)
	{
		setValue(DEFINITION.getAttribute("theDefault"), theDefault, false);
	}

	public String getTitle()
	{
		return (String)getValue(DEFINITION.getAttribute("title"), false);
	}

	public void setTitle(String title)
	{
		setValue(DEFINITION.getAttribute("title"), title, false);
	}

	/**
	 * The state is free text here, not a link to a State object.
	 */
	public void setState(String state)
	{
		setValue(STATE, state, false);
	}

	public String getType()
	{
		// The contact type is a plain string; this class does not restrict which values it can
		// take.
		return (String)getValue(TYPE, false);
	}

	public void setType(String type)
	{
		setValue(TYPE, type, false);
	}

	public String getMobilePhone()
	{
		// Looked up by name on each call, like the other attributes that have no constant.
		return (String)getValue(DEFINITION.getAttribute("mobilePhone"), false);
	}

	public void setMobilePhone(String mobilePhone)
	{
		setValue(DEFINITION.getAttribute("mobilePhone"), mobilePhone, false);
	}
}
