/*
 * Persistent join record that ties one Request to one Supplier, both from master data, plus
 * creator and creation and modification dates. Every value except the id is read and written
 * through the inherited Persistent value store, keyed by Attribute constants resolved once from
 * the type definition. Static select methods start queries on that definition, findByKey loads one
 * row by id, and commit saves the record and commits the session.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.pm.attributes.RequestSupplierAttributes;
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
 * Links a supplier to a request.
 */
public class RequestSupplier extends Persistent {
	/**
	 * Has to stay ahead of the Attribute constants, because static fields initialize in textual
	 * order and each constant calls DEFINITION.getAttribute.
	 */
	public static final BusinessObjectDefinition<RequestSupplier> DEFINITION = (BusinessObjectDefinition<RequestSupplier>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.RequestSupplier");
	private static final RequestSupplierAttributes ATTRIBUTES = new RequestSupplierAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute REQUEST = DEFINITION.getAttribute("request");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * Held as a plain field rather than in the attribute value store that the other accessors use.
	 */
	private Long _id;

	protected RequestSupplier() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Request getRequest() {
		return (Request) getValue(REQUEST, false);
	}

	public void setRequest(Request request) {
		setValue(REQUEST, request, false);
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	/**
	 * Static path to the supplier's attributes, answered by the one shared
	 * RequestSupplierAttributes instance, so it needs no loaded record.
	 */
	public static SupplierAttributes supplier() {
		return ATTRIBUTES.supplier();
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

	/**
	 * Each call gives a new query with no condition; where narrows it, as findByKey does.
	 */
	public static ObjectQuery<RequestSupplier> select() {
		return new ObjectQuery<RequestSupplier>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static RequestSupplier findByKey(Long id) throws NoSuchObjectException {
		// The local query variable is named request, but it is unrelated to the Request attribute
		// of this record.
		ObjectQuery<RequestSupplier> request = new ObjectQuery<RequestSupplier>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(RequestSupplier.class, "[" + id + "]");
		}
		// A key that matches two or more rows throws an unchecked exception instead of returning
		// any of them.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.RequestSupplier found with key [" + id + "]!");
		}
		return (RequestSupplier) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving first makes this record part of what the commit writes.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Only the id is shown, so before an id is assigned this reads RequestSupplier(null).
		return "RequestSupplier(" + getId() + ")";
	}
}
