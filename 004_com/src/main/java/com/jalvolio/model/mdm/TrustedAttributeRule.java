/*
 * Persists rules that name, for one attribute of a data source's records, the data source whose
 * value is trusted. Accessors go through the inherited getValue and setValue keyed by the
 * Attribute constants, and the id is a plain field. Standard select, findByKey and commit helpers
 * query and save on DEFINITION. The static createTrustedAttributeRule seeds one rule for the
 * approved attribute. It first checks for an existing rule, so repeated calls create it only once,
 * and it turns checked persistence errors into RMRuntimeException.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.exception.RMRuntimeException;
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

import java.util.Date;
import java.util.List;

/**
 * Names the data source trusted for one supplier attribute: the master record takes that attribute only from its
 * source record of that data source.
 */
public class TrustedAttributeRule extends Persistent {
	/** The supplier attribute the data source given to createTrustedAttributeRule is trusted for */
	private static final String APPROVED = "approved";

	/**
	 * Resolved before the Attribute constants below, which read it during static initialization.
	 */
	public static final BusinessObjectDefinition<TrustedAttributeRule> DEFINITION = (BusinessObjectDefinition<TrustedAttributeRule>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.TrustedAttributeRule");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	/**
	 * The data source whose records the rule governs; createTrustedAttributeRule sets it to the
	 * master data source.
	 */
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute ATTRIBUTE_NAME = DEFINITION.getAttribute("attributeName");
	/**
	 * The data source whose value is taken for the named attribute.
	 */
	public static final Attribute TRUSTED_DATA_SOURCE = DEFINITION.getAttribute("trustedDataSource");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	private Long _id;

	protected TrustedAttributeRule() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	public String getAttributeName() {
		return (String) getValue(ATTRIBUTE_NAME, false);
	}

	public void setAttributeName(String attributeName) {
		setValue(ATTRIBUTE_NAME, attributeName, false);
	}

	public DataSource getTrustedDataSource() {
		return (DataSource) getValue(TRUSTED_DATA_SOURCE, false);
	}

	public void setTrustedDataSource(DataSource trustedDataSource) {
		setValue(TRUSTED_DATA_SOURCE, trustedDataSource, false);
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

	public static ObjectQuery<TrustedAttributeRule> select() {
		return new ObjectQuery<TrustedAttributeRule>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static TrustedAttributeRule findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<TrustedAttributeRule> request = new ObjectQuery<TrustedAttributeRule>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(TrustedAttributeRule.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.TrustedAttributeRule found with key [" + id + "]!");
		}
		return (TrustedAttributeRule) objects.get(0);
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
		// Shows the attribute name, such as "approved" for rules made by
		// createTrustedAttributeRule.
		return getAttributeName();
	}

	/**
	 * Creates and commits, unless it exists, the rule making the data source with id dataSourceId
	 * (SLM, which decides whether a supplier is approved) the trusted source of the master records'
	 * "approved" attribute.
	 */
	public static void createTrustedAttributeRule(Long dataSourceId) {
		try {
			// A failed lookup surfaces as NoSuchObjectException, which is rethrown unchecked
			// below.
			DataSource trustedDataSource = DataSource.findByKey(dataSourceId);
			// The check matches on trusted source and attribute name only, not on the master data
			// source. Any rule trusting this source for approved therefore counts as existing.
			ObjectQuery<TrustedAttributeRule> query = select().where(TRUSTED_DATA_SOURCE.isEqualTo(trustedDataSource).and(
					ATTRIBUTE_NAME.isEqualTo(APPROVED)));
			// Deleted rules are counted too, so a logically deleted rule also blocks the creation
			// of a new one.
			query.setShowLogicalDeletes(true);
			if (query.execute().isEmpty()) {
				// For example, id 5 with no matching rule creates a rule with the master as data
				// source, approved as attribute and source 5 as trusted source, then commits it. A
				// second call with 5 finds that rule and does nothing.
				TrustedAttributeRule rule = DEFINITION.newInstance();
				rule.setDataSource(DataSource.getMaster());
				rule.setAttributeName(APPROVED);
				rule.setTrustedDataSource(trustedDataSource);
				rule.commit();
			}
		} catch (NoSuchObjectException e) {
			// Both checked exceptions are wrapped in RMRuntimeException, so callers need no throws
			// clause.
			throw new RMRuntimeException(e);
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}
}
