/*
 * Persistent record linking a user, held as an ApplicationUser, to a client application identified
 * by client id, component id and host name. It also keeps a creator and creation and modification
 * dates. Attribute handles are resolved from the type's metadata definition when the class loads,
 * and each accessor except the id's goes through the inherited getValue and setValue. select and
 * findByKey build queries against that definition, and commit hands the object to the shared
 * PersistenceService before committing.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

/**
 * An OAuth 2.0 token a client application (client and component id, host name) holds to act for a user.
 */
public class OAuthUserToken extends Persistent {
	/**
	 * This is declared before the attribute handles because static initializers run top to bottom.
	 * Otherwise every handle below would call getAttribute on a null definition.
	 */
	public static final BusinessObjectDefinition<OAuthUserToken> DEFINITION = (BusinessObjectDefinition<OAuthUserToken>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.OAuthUserToken");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CLIENT_ID = DEFINITION.getAttribute("clientId");
	public static final Attribute COMPONENT_ID = DEFINITION.getAttribute("componentId");
	public static final Attribute HOSTNAME = DEFINITION.getAttribute("hostname");
	/**
	 * USER is the user the token acts for, and CREATED_BY is a separate reference. Nothing in this
	 * class keeps the two equal or links either one to the client fields.
	 */
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id lives outside the attribute store and stays null until setId is called, even though
	 * findByKey queries on the ID handle.
	 */
	private Long _id;

	protected OAuthUserToken() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getClientId() {
		return (String) getValue(CLIENT_ID, false);
	}

	public void setClientId(String clientId) {
		setValue(CLIENT_ID, clientId, false);
	}

	public String getComponentId() {
		return (String) getValue(COMPONENT_ID, false);
	}

	public void setComponentId(String componentId) {
		setValue(COMPONENT_ID, componentId, false);
	}

	public String getHostname() {
		return (String) getValue(HOSTNAME, false);
	}

	public void setHostname(String hostname) {
		setValue(HOSTNAME, hostname, false);
	}

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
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

	/**
	 * Dates are stored exactly as given, and no method in this class fills in the creation or
	 * modification date itself.
	 */
	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public static ObjectQuery<OAuthUserToken> select() {
		return new ObjectQuery<OAuthUserToken>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static OAuthUserToken findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<OAuthUserToken> request = new ObjectQuery<OAuthUserToken>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// execute returns a raw List, so the single element is cast to OAuthUserToken on return.
		// More than one match raises RuntimeException; for id 12 the message ends with key [12]!.
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(OAuthUserToken.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.OAuthUserToken found with key [" + id + "]!");
		}
		return (OAuthUserToken) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate comes first, so this token is in the session when commit runs. If
		// saveOrUpdate throws a PersistenceException, commit is not reached and the exception goes
		// to the caller.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Only the client id is displayed, so tokens held for different users or hosts under the
		// same client look identical.
		return getClientId();
	}
}
