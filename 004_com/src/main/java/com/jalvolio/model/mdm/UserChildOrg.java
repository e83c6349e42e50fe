/*
 * Holds a persisted link between an application user and a child organization, along with a type
 * string and creation audit fields. Except for the id, every property is read and written through
 * the inherited getValue and setValue, keyed by the Attribute constants taken from DEFINITION. The
 * static select methods and path helpers build queries. findByKey loads one row by id, and commit
 * saves this object and then commits the persistence service. delete removes the links whose
 * childOrg matches a given id, after taking each one out of its user's collection.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.UserChildOrgAttributes;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class UserChildOrg extends Persistent {
	/**
	 * DEFINITION has to be initialized before the Attribute constants below, because each of them
	 * calls DEFINITION.getAttribute during static initialization; if this field is moved after
	 * them, those calls fail.
	 */
	public static final BusinessObjectDefinition<UserChildOrg> DEFINITION = (BusinessObjectDefinition<UserChildOrg>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.UserChildOrg");
	/**
	 * Root path shared by the static createdBy, childOrg and user helpers, which start their query
	 * paths from it.
	 */
	private static final UserChildOrgAttributes ATTRIBUTES = new UserChildOrgAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute CHILD_ORG = DEFINITION.getAttribute("childOrg");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	/**
	 * Unlike the other properties, the id lives in this plain field and does not go through
	 * getValue and setValue.
	 */
	private Long _id;

	protected UserChildOrg() {}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Organization getChildOrg() {
		return (Organization) getValue(CHILD_ORG, false);
	}

	public void setChildOrg(Organization childOrg) {
		setValue(CHILD_ORG, childOrg, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
	}

	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}

	public static OrganizationAttributes childOrg() {
		return ATTRIBUTES.childOrg();
	}

	public static ApplicationUserAttributes user() {
		return ATTRIBUTES.user();
	}

	public static ObjectQuery<UserChildOrg> select() {
		return new ObjectQuery(DEFINITION);
	}

	public static AttributeQuery select(Attribute attr) {
		return new AttributeQuery(DEFINITION, attr);
	}

	public static UserChildOrg findByKey(Long keyId) throws NoSuchObjectException {
		ObjectQuery<UserChildOrg> request = new ObjectQuery(DEFINITION);
		Expression expression = ID.isEqualTo(keyId);
		// Logically deleted rows are included in this lookup by key.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No match throws NoSuchObjectException with the key in brackets, e.g. key 42 gives
		// "[42]". More than one match throws an unchecked RuntimeException instead of picking a
		// row.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(UserChildOrg.class, "[" + keyId + "]");
		}

		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.UserChildOrg found with key ["
					+ keyId + "]" + "!");
		}

		return (UserChildOrg) objects.get(0);
	}

	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate runs before the service-wide commit so that this object's changes are part
		// of what gets committed.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toDisplay() {
		// Prints only id, creationDate and type; the user, childOrg and createdBy references are
		// left out. With nothing set the result is
		// "UserChildOrg(id=null,creationDate=null,type=null)".
		StringBuffer sb = new StringBuffer();
		sb.append("UserChildOrg(");
		sb.append("id=" + getId());

		sb.append(",creationDate=" + getCreationDate());
		sb.append(",type=" + getType());
		sb.append(")");

		return sb.toString();
	}

	public static void delete(Long userChildOrgId) throws PersistenceException {
		// Matches the argument against CHILD_ORG, so every link to that child organization is
		// selected. A null or empty result returns with nothing changed.
		ObjectQuery queryUserChildOrg = UserChildOrg.select().where(UserChildOrg.CHILD_ORG.isEqualTo(userChildOrgId));

		ObjectList<UserChildOrg> userChildOrgsList = queryUserChildOrg.execute();
		if ((userChildOrgsList == null) || (userChildOrgsList.isEmpty()))
			return;
		for (UserChildOrg userChildOrg : userChildOrgsList) {
			ApplicationUser user = userChildOrg.getUser();

			// Each link is removed from its user's userChildOrgs collection before being deleted.
			// No commit is issued here, unlike in commit().
			user.getUserChildOrgs().remove(userChildOrg);
			PersistenceService ps = PersistenceService.getInstance();
			ps.delete(userChildOrg);
		}
	}
}
