/*
 * Persists one industry code with a name, a code string, a type, a parent code and children, built
 * on Hierarchy with parent links. Besides the usual select queries, findByKey lookup and commit,
 * it builds CODE_TYPE_NAMES once at class load from the validation values of the type attribute.
 * findByCodeAndType finds a code by its code and type pair. Because CODE_TYPE_NAMES is filled from
 * DEFINITION during static initialization, it must stay declared after DEFINITION.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Hierarchy;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An industry code (NAICS codes have type "industry", SIC codes type "sic"), in a hierarchy of codes of
 * one type.
 */
public class IndustryCode extends Hierarchy {
	/**
	 * Read by every Attribute constant and by createCodeTypeNames during class initialization, so
	 * it has to stay the first static field that uses metadata.
	 */
	public static final BusinessObjectDefinition<IndustryCode> DEFINITION = (BusinessObjectDefinition<IndustryCode>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.IndustryCode");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute CODE = DEFINITION.getAttribute("code");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	private Long _id;

	protected IndustryCode() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public String getCode() {
		return (String) getValue(CODE, false);
	}

	public void setCode(String code) {
		setValue(CODE, code, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public IndustryCode getParent() {
		return (IndustryCode) getValue(PARENT, false);
	}

	public void setParent(IndustryCode parent) {
		setValue(PARENT, parent, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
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

	public static ObjectQuery<IndustryCode> select() {
		return new ObjectQuery<IndustryCode>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static IndustryCode findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<IndustryCode> request = new ObjectQuery<IndustryCode>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			// An id with no row, counting logically deleted rows, raises NoSuchObjectException,
			// for example "[3]" for id 3.
			throw new NoSuchObjectException(IndustryCode.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.IndustryCode found with key [" + id + "]!");
		}
		return (IndustryCode) objects.get(0);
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
		// Display text is the name alone, not the code, so two codes with one name look alike.
		return getName();
	}

	/**
	 * Display names of the industry code types ("industry", "sic"), from the type attribute's
	 * validation values.
	 */
	public static final Map<String, Message> CODE_TYPE_NAMES = createCodeTypeNames();

	/**
	 * Runs once during static initialization. Each validation value's value is turned into a
	 * String key, so a value 1 becomes "1", and a later value with the same key text overwrites
	 * the earlier one.
	 */
	private static Map<String, Message> createCodeTypeNames() {
		Map<String, Message> names = new HashMap<String, Message>();
		for (ValidationValue value : DEFINITION.getAttribute("type").getValidationValues()) {
			names.put(String.valueOf(value.getValue()), value.getDisplayValue());
		}
		// Wrapped unmodifiable, so put or remove on CODE_TYPE_NAMES throws
		// UnsupportedOperationException.
		return Collections.unmodifiableMap(names);
	}

	/**
	 * The industry code with this code and type, or null.
	 */
	public static IndustryCode findByCodeAndType(String code, String type) {
		// Only the code is checked for null. A null code returns null without a query, while the
		// type is passed to the query as given.
		if (code == null) {
			return null;
		}
		// Unlike findByKey, this query does not call setShowLogicalDeletes(true).
		ObjectList<IndustryCode> codes = select().where(CODE.isEqualTo(code).and(TYPE.isEqualTo(type))).execute();
		// No match gives null. With several matches the first element is returned, and no sort
		// order is set here to fix which one that is.
		return codes.isEmpty() ? null : codes.get(0);
	}
}
