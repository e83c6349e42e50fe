/*
 * Persistent record of a user's acceptance of terms of use, holding the user, the accepted date,
 * the id of the accepted content and audit fields. Attribute constants resolved from the
 * definition registered under the class's name back the getters and setters, which go through the
 * inherited value store. They also back the two select factories. findByKey fetches by key,
 * including logically deleted rows, and expects exactly one match. commit saves this object and
 * then commits the shared persistence service.
 */
package com.jalvolio.model.tou;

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
 * Terms of use the users accept, with their content per language.
 */
public class TermsOfUse extends Persistent {
	/**
	 * Resolved once, at class initialization, by type name. The attribute constants below call
	 * getAttribute on it, so it must stay declared before them or their initializers no longer
	 * compile.
	 */
	public static final BusinessObjectDefinition<TermsOfUse> DEFINITION = (BusinessObjectDefinition<TermsOfUse>) MetadataManager
			.getInstance().getType("com.jalvolio.model.tou.TermsOfUse");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	/**
	 * The content is referenced by its numeric id rather than as a linked object, so
	 * getTermsOfUseContentId yields a Long and loading the content needs a separate lookup.
	 */
	public static final Attribute TERMS_OF_USE_CONTENT_ID = DEFINITION.getAttribute("termsOfUseContentId");
	public static final Attribute ACCEPTED_DATE = DEFINITION.getAttribute("acceptedDate");

	/**
	 * The key sits in a plain field, not in the inherited value store used for the other
	 * properties.
	 */
	private Long _id;

	protected TermsOfUse() {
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

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
	}

	public Long getTermsOfUseContentId() {
		return (Long) getValue(TERMS_OF_USE_CONTENT_ID, false);
	}

	public void setTermsOfUseContentId(Long termsOfUseContentId) {
		setValue(TERMS_OF_USE_CONTENT_ID, termsOfUseContentId, false);
	}

	public Date getAcceptedDate() {
		return (Date) getValue(ACCEPTED_DATE, false);
	}

	public void setAcceptedDate(Date acceptedDate) {
		setValue(ACCEPTED_DATE, acceptedDate, false);
	}

	public static ObjectQuery<TermsOfUse> select() {
		return new ObjectQuery<TermsOfUse>(DEFINITION);
	}

	/**
	 * Queries one attribute of TermsOfUse instead of whole objects.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static TermsOfUse findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<TermsOfUse> request = new ObjectQuery<TermsOfUse>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No matching row raises NoSuchObjectException with the key in brackets, e.g. "[7]" for id
		// 7. More than one row raises an unchecked RuntimeException instead.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(TermsOfUse.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.tou.TermsOfUse found with key [" + id + "]!");
		}
		return (TermsOfUse) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving comes first so the change is part of the commit, which runs on the shared service
		// instance rather than on this object alone.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// An unassigned id shows as "TermsOfUse(null)".
		return "TermsOfUse(" + getId() + ")";
	}
}
