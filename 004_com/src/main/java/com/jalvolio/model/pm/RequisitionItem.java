/*
 * Persistent requisition item keyed by a Long id, carrying only its creator and its creation and
 * modification dates as attributes of the metadata type registered under the class's full name.
 * Static select methods start queries on that definition, findByKey returns the one row for an id,
 * and commit saves this object before committing the persistence service.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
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
 * An item of a requisition.
 */
public class RequisitionItem extends Persistent {
	/**
	 * Looked up by the full class name when the class loads; the Attribute constants below read
	 * from it, so in Java's textual static initialisation order it must come first.
	 */
	public static final BusinessObjectDefinition<RequisitionItem> DEFINITION = (BusinessObjectDefinition<RequisitionItem>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.RequisitionItem");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key lives in a plain field, unlike the other attributes, which go through getValue and
	 * setValue.
	 */
	private Long _id;

	/**
	 * Protected, so code outside the package and its subclasses cannot create items with new
	 * directly.
	 */
	protected RequisitionItem() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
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

	public static ObjectQuery<RequisitionItem> select() {
		return new ObjectQuery<RequisitionItem>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static RequisitionItem findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<RequisitionItem> request = new ObjectQuery<RequisitionItem>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Set before execute so that a row flagged as logically deleted is still found instead of
		// ending in NoSuchObjectException.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(RequisitionItem.class, "[" + id + "]");
		}
		// A second row for one id is reported as an unchecked RuntimeException, not as
		// NoSuchObjectException, so callers catching only the latter will not see it.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.RequisitionItem found with key [" + id + "]!");
		}
		return (RequisitionItem) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate must come first so that this object is in the session when commit writes
		// it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Shows the key, e.g. RequisitionItem(42), or RequisitionItem(null) while no id is set.
		return "RequisitionItem(" + getId() + ")";
	}
}
