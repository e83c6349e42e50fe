/*
 * Persistent record, read and written through the object/relational layer, that links a search
 * entity type to an application account and a user, with a completion percentage and an rls
 * string. Attribute handles are resolved from the type's definition when the class loads. The
 * getters and setters go through Persistent's value storage, except the id, which is held in a
 * plain field. The static select and findByKey methods build queries against the same definition.
 */
package com.jalvolio.search;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;

/**
 * Persistent SearchSecurity object accessed through the object/relational mapping system.
 */
public class SearchSecurity extends Persistent
{
    /**
     * obtain an instance of this class's BusinessObjectDefinition via a MetadataManager call
     */
	 public static final com.jalvolio.metadata.BusinessObjectDefinition<SearchSecurity> DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<SearchSecurity>)
	 com.jalvolio.metadata.MetadataManager.getInstance().getType("com.jalvolio.search.SearchSecurity");

	 private static final com.jalvolio.search.attributes.SearchSecurityAttributes ATTRIBUTES = new com.jalvolio.search.attributes.SearchSecurityAttributes();
	 /**
	  * These constants read DEFINITION while the class initializes, so they must stay below its
	  * declaration.
	  */
	 public static final Attribute ID = DEFINITION.getAttribute("id");
	 public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");
	 public static final Attribute ENTITY_TYPE = DEFINITION.getAttribute("entityType");
	 public static final Attribute PERCENT_COMPLETE = DEFINITION.getAttribute("percentComplete");
	 public static final Attribute USER = DEFINITION.getAttribute("user");
	 public static final Attribute RLS = DEFINITION.getAttribute("rls");
	 
	/**
	 * The id is kept directly in this field, unlike the other properties, which go through
	 * getValue and setValue.
	 */
	private Long _id;

    protected SearchSecurity() {
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }
    /**
     * Overrides the Persistent accessor. The stored value is cast, so a value of another type
     * fails with ClassCastException.
     */
    @Override
    public ApplicationAccount getApplicationAccount() {
        return (ApplicationAccount) getValue(APPLICATION_ACCOUNT, false);
    }

    public void setApplicationAccount(ApplicationAccount applicationAccount) {
        setValue(APPLICATION_ACCOUNT, applicationAccount, false);
    }

    public String getEntityType() {
        return (String) getValue(ENTITY_TYPE, false);
    }

    public void setEntityType( String entityType) {
        setValue( ENTITY_TYPE, entityType, false);
    }

    public Integer getPercentComplete() {
        return (Integer) getValue(PERCENT_COMPLETE, false);
    }

    public void setPercentComplete(Integer percentComplete ) {
        setValue( PERCENT_COMPLETE, percentComplete, false);
    }

    public ApplicationUser getUser() {
        return (ApplicationUser) getValue(USER, false);
    }

    public void setUser(ApplicationUser user) {
        setValue( USER, user, false);
    }

    public String getRls() {
        return (String) getValue(RLS, false);
    }

    public void setRls(String rls) {
        setValue( RLS, rls, false);
    }

    /**
     * Static entry points that return helpers from the single ATTRIBUTES instance created at class
     * load.
     */
    public static com.jalvolio.model.attributes.ApplicationAccountAttributes applicationAccount()
    {
        return ATTRIBUTES.applicationAccount();
    }
    public static com.jalvolio.model.attributes.ApplicationUserAttributes user()
    {
        return ATTRIBUTES.user();
    }


    /**
     * selects all objects of this type (executing it returns an ObjectList of objects)
     **/
    public static com.jalvolio.or.ObjectQuery<SearchSecurity> select() {
        return new com.jalvolio.or.ObjectQuery<SearchSecurity>(DEFINITION);
    }

    /**
     * select only specific attributes from the type and get the same list of
     * results but as AttributeLists rather than ObjectLists:
     */
    public static com.jalvolio.or.AttributeQuery select(Attribute targetAttribute) {
        // Each call returns a new query on DEFINITION that yields only targetAttribute.
        return new com.jalvolio.or.AttributeQuery(DEFINITION, targetAttribute);
    }


	public static SearchSecurity findByKey (Long id) throws NoSuchObjectException
{
	com.jalvolio.or.ObjectQuery<SearchSecurity> request = new com.jalvolio.or.ObjectQuery<SearchSecurity>( DEFINITION );
   	com.jalvolio.or.expression.Expression expression = ID.isEqualTo(id);
	// Logically deleted rows are included, so a key whose record was logically deleted is still
	// found rather than reported missing.
	request.setShowLogicalDeletes(true);
	java.util.List objects = request.where(expression).execute();
	// Only exactly one row is returned. Zero rows raise NoSuchObjectException with the key in
	// brackets, so id 42 gives "[42]". More than one row raises RuntimeException.
	if (objects.size() == 0)
	{	throw new com.jalvolio.or.NoSuchObjectException(SearchSecurity.class, "[" + id + "]");
	}
	if (objects.size()>1) throw new RuntimeException("More than one com.jalvolio.search.SearchSecurity found with key ["+id+"]"+ "!");
		  return (SearchSecurity)objects.get(0);
}
	public boolean equals(Object obj) {
		return super.equals( obj );
	}
	public int hashCode() {
		return super.hashCode();
	}

	public String toDisplay()
	{
		// Builds text such as SearchSecurity(ID=7,entityType=null,percentComplete=50,rls=null).
		// Null values print as "null", and the account and user are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("SearchSecurity(");
		sb.append("ID=" + this.getId());
		sb.append(",entityType=" + this.getEntityType());
		sb.append(",percentComplete=" + this.getPercentComplete());
		sb.append(",rls=" + this.getRls());
		sb.append(")");
		return sb.toString();
	}
}
