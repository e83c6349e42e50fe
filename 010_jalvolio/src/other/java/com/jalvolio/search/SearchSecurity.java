package com.jalvolio.search;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.search.attributes.SearchSecurityAttributes;

import java.util.List;

/**
 * This object stores the RLS filter set
 */
public class SearchSecurity extends Persistent {

	
	/** A static reference to the {@link BusinessObjectDefinition} that describes this type. */
	public static final BusinessObjectDefinition<SearchSecurity> DEFINITION =
			(BusinessObjectDefinition<SearchSecurity>) MetadataManager.getInstance().getType(SearchSecurity.class.getName());

	/**
	 * Source of the static user() and applicationAccount() attribute paths used to build queries.
	 */
	private static final SearchSecurityAttributes ATTRIBUTES = new SearchSecurityAttributes();
	
	public final static Attribute ID = DEFINITION.getAttribute("id");
	
	/**
	 * Together with the user and entity type, identifies whose search results this rls value
	 * filters.
	 */
	public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");
	
	public static final Attribute ENTITY_TYPE = DEFINITION.getAttribute("entityType");
	
	public static final Attribute PERCENT_COMPLETE = DEFINITION.getAttribute("percentComplete");

	/** 
	 * The id of this object.
	 */
	private Long _id;
	
	/**
	 * Constructor for SearchSecurity.
	 */
	protected SearchSecurity() {
		// Protected constructor prevents instantiation from other classes.
	}
	
	/**
	 * This is the unique identifier for this object.
	 * 
	 * @return The id of this object.
	 */
	public Long getId() {
		return _id;
	}
	
	/**
	 * This is the unique identifier for this object.
	 * 
	 * @param id
	 *            The id of this object.
	 */
	public void setId( Long id ) {
		_id = id;
	}
	
	/**
	 * Filter search criteria by application account for each search result.
	 */
	public ApplicationAccount getApplicationAccount() {
		return (ApplicationAccount) getValue(APPLICATION_ACCOUNT,false);
	}

	/**
	 * Filter search criteria by application account for each search result.
	 * 
	 * @param applicationAccount
	 */
	public void setApplicationAccount(ApplicationAccount applicationAccount) {
		setValue(APPLICATION_ACCOUNT, applicationAccount,false);
	}

	public String getEntityType() {
		return (String) getValue(ENTITY_TYPE,false);
	}
	

	public void setEntityType(String entityType) {
		setValue(ENTITY_TYPE, entityType,false);
	}
	

	/** 
	 * Status of the search security build.  Percent complete.
	 */
	public Integer getPercentComplete() {
		return (Integer) getValue(PERCENT_COMPLETE,false);
	}
	
	/** 
	 * Status of the search security build.  Percent complete.
	 */
	public void setPercentComplete(Integer percentComplete) {
		setValue(PERCENT_COMPLETE, percentComplete,false);
	}		
	
	
	

	/**
	 * The application user this Search Security is built for.
	 */
	public static final Attribute USER = DEFINITION.getAttribute("user");

	/**
	 * The application user this Search Security is built for.
	 */
	public ApplicationUser getUser() {
		return (ApplicationUser) getValue (USER, false);
	}

	/**
	 * The application user this Search Security is built for.
	 */
	public void setUser(ApplicationUser user) {
		setValue (USER, user, false);
	}
	
	/** 
	 * Returns the attribute definitions relative to the application user property.
	 *
	 * @return The attribute definitions relative to the application user property.
	 */
	public static ApplicationUserAttributes user()
	{
		return ATTRIBUTES.user();
	}
	
	
	

	/**
	 * The rls this search security is filtered by.
	 */
	public static final Attribute RLS = DEFINITION.getAttribute("rls");

	/**
	 * The rls this search security is filtered by.
	 */
	public String getRls() {
		return (String) getValue (RLS, false);
	}

	/**
	 * The rls this search security is filtered by.
	 */
	public void setRls(String rls) {
		setValue (RLS, rls, false);
	}
	
	/** 
	 * Returns the attribute definitions relative to the application account property.
	 *
	 * @return The attribute definitions relative to the application account property.
	 */
	public static ApplicationAccountAttributes applicationAccount() {
		return ATTRIBUTES.applicationAccount();
	}

	/**
	 * Create a new request that selects all objects of this type.
	 *
	 * @return A query for all objects of this type.
	 */
	public static ObjectQuery<SearchSecurity> select() {
		return new ObjectQuery<SearchSecurity>(DEFINITION);
	}

	/**
	 * A query for a single attribute on the {@link SearchSecurity} type.
	 * @param attribute The attribute to be returned for objects matching this query.
	 *
	 * @return The attribute query for the given attribute.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Find an object by its primary key.
	 *
	 * @param key
	 * The primary key to find an object by.
	 * @return An object instance for the provided primary key.
	 */
	public static SearchSecurity findByKey(Long key) throws NoSuchObjectException {
		// Logical deletes are included, so a deleted record can still be loaded by key.
		ObjectQuery<SearchSecurity> request = new ObjectQuery<SearchSecurity>(DEFINITION);
		Expression expression = ID.isEqualTo(key);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// Zero matches is a checked NoSuchObjectException; more than one breaks the unique-id rule
		// and fails unchecked.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(SearchSecurity.class, "[" + key + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException("More than one " + SearchSecurity.class.getName() + " found with key [" + key + "]!");
		} else {
			return (SearchSecurity) objects.get(0);
		}
	}

	/**
	 * Saves this object and commits the whole current persistence session, including other pending
	 * changes.
	 */
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Defers to Persistent; kept alongside hashCode so both stay consistent if either is
	 * overridden.
	 */
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int hashCode() {
		return super.hashCode();
	}	
	
	/** 
	 * @see com.jalvolio.or.Persistent#toDisplay()
	 */
	public String toDisplay() {
		
		// Example output: "SearchSecurity(id=5,entityType=Asset,percentComplete=100,rls=...)";
		// unset values print as "null".
		StringBuffer sb = new StringBuffer();
		
		sb.append("SearchSecurity(");
		sb.append("id=" + getId());
		sb.append(",entityType=" + getEntityType());
		sb.append(",percentComplete=" + getPercentComplete());
		sb.append(",rls=" + getRls());
		sb.append(")");
		
		return sb.toString();
		
	}
}
