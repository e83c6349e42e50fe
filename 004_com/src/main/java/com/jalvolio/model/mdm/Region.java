/*
 * Data-source-specific subclass of the platform Region. It adds code, description, data source,
 * parent and VSM id attributes, and it writes name and owner account through this subclass's own
 * definition. Queries built here are typed by the base Region, so the finders cast their results
 * down to this class. Lookups go by id through the definition's own findByKey, or by data source
 * and code through a query that includes logically deleted rows.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;

/**
 * A region of the gateway's region hierarchy of a data source, with its code and VSM identifier.
 */
public class Region extends com.jalvolio.model.Region {
	/** Record state of a discontinued region */
	public static final Double RECORD_STATE_DISCONTINUED = new Double(2);

	/**
	 * The gateway type of the Region, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.Region> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.Region>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Region");
	/**
	 * One shared instance backs the static parent() path accessor.
	 */
	private static final RegionAttributes ATTRIBUTES = new RegionAttributes();
	public static final Attribute CODE = DEFINITION.getAttribute("code");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute VSM_ID = DEFINITION.getAttribute("vsmId");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

	protected Region() {
		super();
	}

	public String getCode() {
		return (String) getValue(CODE, false);
	}

	public void setCode(String code) {
		setValue(CODE, code, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	/**
	 * The cast targets this subclass, so a parent stored as a plain platform Region would fail
	 * here with ClassCastException.
	 */
	public Region getParent() {
		return (Region) getValue(PARENT, false);
	}

	public void setParent(Region parent) {
		setValue(PARENT, parent, false);
	}

	/**
	 * This is static, unlike getParent. It returns the RegionAttributes value from the shared
	 * ATTRIBUTES instance, not a parent Region object.
	 */
	public static RegionAttributes parent() {
		return ATTRIBUTES.parent();
	}

	public String getVsmId() {
		return (String) getValue(VSM_ID, false);
	}

	public void setVsmId(String vsmId) {
		setValue(VSM_ID, vsmId, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	/**
	 * Each call creates a new query typed by the base Region, so results read from it must be cast
	 * to this subclass.
	 */
	public static ObjectQuery<com.jalvolio.model.Region> select() {
		return new ObjectQuery<com.jalvolio.model.Region>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * This delegates to the definition's own findByKey rather than building a query here, so
	 * whether deleted rows are included is decided by that call.
	 */
	public static Region findByKey(Long id) throws NoSuchObjectException {
		return (Region) DEFINITION.findByKey(id);
	}

	/**
	 * The region of dataSource with this code (null for no code); NoSuchObjectException when there is none.
	 */
	public static Region findByDataSourceAndCode(DataSource dataSource, String code) throws NoSuchObjectException {
		// A null code returns null before any query runs, while an unmatched code throws
		// NoSuchObjectException, so callers must handle both outcomes.
		if (code == null) {
			return null;
		}
		ObjectQuery<com.jalvolio.model.Region> query = select().where(DATA_SOURCE.isEqualTo(dataSource).and(CODE.isEqualTo(code)));
		query.setShowLogicalDeletes(true);
		ObjectList<com.jalvolio.model.Region> regions = query.execute();
		if (regions.isEmpty()) {
			throw new NoSuchObjectException(Region.class, "[" + dataSource + ", " + code + "]");
		}
		// Unlike findByKey in the other model classes, more than one match is not an error: the
		// first element of the list is returned. For example, two rows with code N1 for one data
		// source yield whichever row the query lists first.
		return (Region) regions.get(0);
	}

	/**
	 * A primitive argument such as findByKey(5) selects this overload, because widening int to
	 * long is preferred over boxing to Long. It then boxes the id and calls the same definition
	 * lookup.
	 */
	public static Region findByKey(long id) throws NoSuchObjectException {
		return (Region) DEFINITION.findByKey(Long.valueOf(id));
	}
}
