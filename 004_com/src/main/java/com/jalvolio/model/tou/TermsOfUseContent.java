/*
 * Persistent business object for one terms-of-use text. Every property except the id is read and
 * written through the inherited getValue and setValue, keyed by Attribute constants that are
 * resolved from the metadata definition when the class loads. The static select methods and
 * findByKey build queries over that same definition. findByKey demands exactly one match, and
 * commit saves the object before committing.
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
 * The content of terms of use in one language.
 */
public class TermsOfUseContent extends Persistent {
	/**
	 * Resolved once, at class initialization, with an unchecked cast. It must stay declared before
	 * the Attribute constants, because static fields initialize in textual order and each constant
	 * reads it.
	 */
	public static final BusinessObjectDefinition<TermsOfUseContent> DEFINITION = (BusinessObjectDefinition<TermsOfUseContent>) MetadataManager
			.getInstance().getType("com.jalvolio.model.tou.TermsOfUseContent");
	/**
	 * Used by findByKey to build its equality expression, while the id value itself lives in _id.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute USER_TYPE = DEFINITION.getAttribute("userType");
	public static final Attribute ACTIVE = DEFINITION.getAttribute("active");
	public static final Attribute REACCEPT_REQUIRED = DEFINITION.getAttribute("reacceptRequired");
	public static final Attribute EXPIRATION_DATE = DEFINITION.getAttribute("expirationDate");
	public static final Attribute CONTENT_HTML = DEFINITION.getAttribute("contentHtml");
	public static final Attribute CONTENT_URL = DEFINITION.getAttribute("contentUrl");

	/**
	 * Held in a plain field rather than through setValue, unlike every other property here.
	 */
	private Long _id;

	/**
	 * Protected, so code outside the package and its subclasses cannot create instances with new.
	 */
	protected TermsOfUseContent() {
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

	public String getUserType() {
		return (String) getValue(USER_TYPE, false);
	}

	public void setUserType(String userType) {
		setValue(USER_TYPE, userType, false);
	}

	public Boolean isActive() {
		return (Boolean) getValue(ACTIVE, false);
	}

	public void setActive(Boolean active) {
		setValue(ACTIVE, active, false);
	}

	public Boolean isReacceptRequired() {
		return (Boolean) getValue(REACCEPT_REQUIRED, false);
	}

	public void setReacceptRequired(Boolean reacceptRequired) {
		setValue(REACCEPT_REQUIRED, reacceptRequired, false);
	}

	public Date getExpirationDate() {
		return (Date) getValue(EXPIRATION_DATE, false);
	}

	public void setExpirationDate(Date expirationDate) {
		setValue(EXPIRATION_DATE, expirationDate, false);
	}

	public String getContentHtml() {
		return (String) getValue(CONTENT_HTML, false);
	}

	public void setContentHtml(String contentHtml) {
		setValue(CONTENT_HTML, contentHtml, false);
	}

	public String getContentUrl() {
		return (String) getValue(CONTENT_URL, false);
	}

	public void setContentUrl(String contentUrl) {
		setValue(CONTENT_URL, contentUrl, false);
	}

	/**
	 * Queries whole objects of this type; the overload below queries the values of a single
	 * attribute.
	 */
	public static ObjectQuery<TermsOfUseContent> select() {
		return new ObjectQuery<TermsOfUseContent>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static TermsOfUseContent findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<TermsOfUseContent> request = new ObjectQuery<TermsOfUseContent>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Without this, a logically deleted row would be reported as missing.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// An id of 42 with no match gives the key text "[42]".
		if (objects.size() == 0) {
			throw new NoSuchObjectException(TermsOfUseContent.class, "[" + id + "]");
		}
		// Duplicate keys are treated as a data error and raise an unchecked exception rather than
		// NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.tou.TermsOfUseContent found with key [" + id + "]!");
		}
		// The raw List forces this cast; exactly one element is certain at this point.
		return (TermsOfUseContent) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The object goes to saveOrUpdate first, so the commit that follows covers it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// An id of 7 shows as "TermsOfUseContent(7)"; an unsaved object with a null id shows as
		// "TermsOfUseContent(null)".
		return "TermsOfUseContent(" + getId() + ")";
	}
}
