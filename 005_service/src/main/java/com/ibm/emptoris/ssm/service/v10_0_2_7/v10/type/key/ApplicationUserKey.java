/*
 * Key naming a user, and through ContactKey a contact, resolved by ApplicationUserCriteria to
 * exactly one ApplicationUser. It carries seven fields, but only internalId, remoteId and uuid,
 * together with custom attributes, decide whether the key has a value and appear in messages. The
 * other four are held and bound to XML but take no part in validation here.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.ApplicationUserCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a user or contact by internal id, remote id or UUID (or custom attributes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationUserKey")
@XmlRootElement(name = "applicationUserKey")
public class ApplicationUserKey extends BusinessObjectKey {

	/**
	 * Held as text, unlike the Long ids of the other keys; the Long overload of setInternalId
	 * fills it from a number.
	 */
	protected String internalId;
	/**
	 * Each PersistentField annotation records a field name in the persistent model. Here it is
	 * uuId, which differs from this field's name in case.
	 */
	@PersistentField(fieldName = "uuId")
	protected String uuid;
	@PersistentField(fieldName = "contact.remoteId")
	protected String remoteId;
	@PersistentField(fieldName = "contact.email")
	protected String email;
	@PersistentField(fieldName = "contact.firstName")
	protected String firstName;
	@PersistentField(fieldName = "contact.lastName")
	protected String lastName;
	protected String displayName;

	public ApplicationUserKey() {
	}

	public String getInternalId() {
		return internalId;
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new ApplicationUserCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return ApplicationUser.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Email, first name, last name and displayName are left out. A key with only an email set
		// therefore has no key value, and validate throws KEY_VALUE_REQUIRED before any lookup.
		// With remoteId R1 and uuid U1 the list is [remoteId=R1, uuid=U1].
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "remoteId", remoteId);
		addAttributeIdentifier(identifiers, "uuid", uuid);
		return identifiers;
	}

	/**
	 * The internal id of a user is its id as text.
	 */
	public void setInternalId(Long internalId) {
		// Example: 42L becomes 42, and null stays null.
		this.internalId = internalId == null ? null : internalId.toString();
	}

	@Override
	public ApplicationUser resolve(boolean includeDeleted) throws RMException {
		// Narrows the inherited lookup result to ApplicationUser by a cast.
		return (ApplicationUser) super.resolve(includeDeleted);
	}
}
