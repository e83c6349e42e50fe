/*
 * Holds one earlier password of a user as a stored record. Values go through the inherited
 * setValue and getValue under the Attribute constants, and the key is kept in the plain
 * _previousPasswordsId field. select and user give query entry points over DEFINITION and the user
 * relation. Only the password can be read back through a typed getter.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.PreviousPasswordAttributes;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;

import java.util.Date;

/**
 * A password a user had before, kept so it is not chosen again.
 */
public class PreviousPassword extends Persistent
{
	public static final BusinessObjectDefinition<PreviousPassword> DEFINITION = (BusinessObjectDefinition<PreviousPassword>)
		MetadataManager.getInstance().getType(PreviousPassword.class.getName());
	/**
	 * One shared instance serves every call to user().
	 */
	private static final PreviousPasswordAttributes ATTRIBUTES = new PreviousPasswordAttributes();

	public static final Attribute USERNAME = DEFINITION.getAttribute("username");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute PASSWORD = DEFINITION.getAttribute("password");
	public static final Attribute PASSWORD_CREATION_DATE = DEFINITION.getAttribute("passwordCreationDate");

	/**
	 * The key field carries this name, and its getter and setter follow it rather than using
	 * getId.
	 */
	private Long _previousPasswordsId;

	protected PreviousPassword()
	{
		super();
	}

	public Long getPreviousPasswordsId()
	{
		return _previousPasswordsId;
	}

	public void setPreviousPasswordsId(Long previousPasswordsId)
	{
		_previousPasswordsId = previousPasswordsId;
	}

	public void setUsername(String username)
	{
		setValue(USERNAME, username, false);
	}

	public void setUser(ApplicationUser user)
	{
		setValue(USER, user, false);
	}

	public String getPassword()
	{
		return (String)getValue(PASSWORD, false);
	}

	public void setPassword(String password)
	{
		setValue(PASSWORD, password, false);
	}

	public void setPasswordCreationDate(Date passwordCreationDate)
	{
		setValue(PASSWORD_CREATION_DATE, passwordCreationDate, false);
	}

	/**
	 * Shows the username rather than the password, so the display of a record never contains the
	 * stored password value.
	 */
	@Override
	public String toDisplay()
	{
		return (String)getValue(USERNAME, false);
	}

	/**
	 * Returns the user relation's attributes from the shared ATTRIBUTES instance.
	 */
	public static ApplicationUserAttributes user()
	{
		return ATTRIBUTES.user();
	}

	public static ObjectQuery<PreviousPassword> select()
	{
		return new ObjectQuery<PreviousPassword>(DEFINITION);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
