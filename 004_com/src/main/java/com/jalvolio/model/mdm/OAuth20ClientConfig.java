/*
 * Persistent record of one OAuth 2.0 client's settings: component id, client id, secret, display
 * name, redirect URI and an Integer enabled value. Each attribute handle is looked up once, when
 * the class loads, from the type's metadata definition. Every getter and setter except the id's
 * reads or writes through the inherited getValue and setValue with that handle. The static select
 * methods start new queries, findByKey loads one record by id, and commit saves this object and
 * then commits the session.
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

import java.util.List;

/**
 * The configuration of a client of the OAuth 2.0 provider.
 */
public class OAuth20ClientConfig extends Persistent {
	/**
	 * This must stay above the attribute handles because static fields initialize in source order.
	 * Each getAttribute call below reads DEFINITION and would throw NullPointerException if it
	 * were still null. The cast's type argument is unchecked under erasure.
	 */
	public static final BusinessObjectDefinition<OAuth20ClientConfig> DEFINITION = (BusinessObjectDefinition<OAuth20ClientConfig>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.OAuth20ClientConfig");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute COMPONENT_ID = DEFINITION.getAttribute("componentId");
	public static final Attribute CLIENT_ID = DEFINITION.getAttribute("clientId");
	public static final Attribute CLIENT_SECRET = DEFINITION.getAttribute("clientSecret");
	public static final Attribute DISPLAY_NAME = DEFINITION.getAttribute("displayName");
	public static final Attribute REDIRECT_URI = DEFINITION.getAttribute("redirectURI");
	public static final Attribute ENABLED = DEFINITION.getAttribute("enabled");

	/**
	 * The id is held in an ordinary field rather than through setValue, so getId and setId bypass
	 * the attribute store that the other properties share. findByKey still matches on the ID
	 * handle.
	 */
	private Long _id;

	protected OAuth20ClientConfig() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getComponentId() {
		return (String) getValue(COMPONENT_ID, false);
	}

	public void setComponentId(String componentId) {
		setValue(COMPONENT_ID, componentId, false);
	}

	public String getClientId() {
		return (String) getValue(CLIENT_ID, false);
	}

	public void setClientId(String clientId) {
		setValue(CLIENT_ID, clientId, false);
	}

	public String getClientSecret() {
		return (String) getValue(CLIENT_SECRET, false);
	}

	public void setClientSecret(String clientSecret) {
		setValue(CLIENT_SECRET, clientSecret, false);
	}

	public String getDisplayName() {
		return (String) getValue(DISPLAY_NAME, false);
	}

	public void setDisplayName(String displayName) {
		setValue(DISPLAY_NAME, displayName, false);
	}

	public String getRedirectURI() {
		return (String) getValue(REDIRECT_URI, false);
	}

	public void setRedirectURI(String redirectURI) {
		setValue(REDIRECT_URI, redirectURI, false);
	}

	/**
	 * Enabled is an Integer, not a Boolean, and the setter below passes any value through without
	 * a range check.
	 */
	public Integer getEnabled() {
		return (Integer) getValue(ENABLED, false);
	}

	public void setEnabled(Integer enabled) {
		setValue(ENABLED, enabled, false);
	}

	public static ObjectQuery<OAuth20ClientConfig> select() {
		return new ObjectQuery<OAuth20ClientConfig>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static OAuth20ClientConfig findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<OAuth20ClientConfig> request = new ObjectQuery<OAuth20ClientConfig>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// A key that matches several rows raises an unchecked RuntimeException instead of picking
		// one of them. For id 7, both exception messages show the key as [7].
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(OAuth20ClientConfig.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.OAuth20ClientConfig found with key [" + id + "]!");
		}
		return (OAuth20ClientConfig) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// This shows the client id rather than the display name, so two configs with the same
		// client id display alike.
		return getClientId();
	}
}
