/*
 * Persists a typed assignment of an application user to a category, with creator and timestamps.
 * Properties are read and written through the inherited getValue and setValue keyed by the
 * Attribute constants, except the id, which is a plain field. Static select and findByKey query on
 * DEFINITION, category() starts query paths into the linked category, and commit saves and then
 * commits.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.attributes.CategoryAttributes;
import com.jalvolio.model.mdm.attributes.UserCategoryAttributes;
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
 * Links an application user to a category.
 */
public class UserCategory extends Persistent {
	/**
	 * Must precede the Attribute constants, which call getAttribute on it while the class
	 * initializes.
	 */
	public static final BusinessObjectDefinition<UserCategory> DEFINITION = (BusinessObjectDefinition<UserCategory>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.UserCategory");
	/**
	 * Shared root path that category() starts from.
	 */
	private static final UserCategoryAttributes ATTRIBUTES = new UserCategoryAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute CATEGORY = DEFINITION.getAttribute("category");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	private Long _id;

	protected UserCategory() {
		super();
	}

	/**
	 * Read from the plain field, so it reflects setId, not the attribute values.
	 */
	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
	}

	public Category getCategory() {
		return (Category) getValue(CATEGORY, false);
	}

	public void setCategory(Category category) {
		setValue(CATEGORY, category, false);
	}

	/**
	 * Lets queries reach fields of the linked category. For example, category() followed by name()
	 * gives a path from an assignment row to its category's name.
	 */
	public static CategoryAttributes category() {
		return ATTRIBUTES.category();
	}

	/**
	 * A free-form string; no allowed values are checked here.
	 */
	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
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

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public static ObjectQuery<UserCategory> select() {
		return new ObjectQuery<UserCategory>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static UserCategory findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<UserCategory> request = new ObjectQuery<UserCategory>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// An id with no row throws NoSuchObjectException with key text such as "[3]"; duplicate
		// rows throw an unchecked RuntimeException.
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(UserCategory.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.UserCategory found with key [" + id + "]!");
		}
		return (UserCategory) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving must come before commit so that the assignment is in the session being committed.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// An object whose id was never set shows as "UserCategory(null)"; with id 12 it shows as
		// "UserCategory(12)".
		return "UserCategory(" + getId() + ")";
	}
}
