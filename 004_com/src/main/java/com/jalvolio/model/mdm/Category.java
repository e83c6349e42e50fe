/*
 * Models one node of a per-data-source category hierarchy as a persistent object: most state lives
 * in the inherited value store, read and written through attribute handles resolved by name from
 * the metadata type, while the id is a plain field. Static helpers build queries over that type,
 * load one category by key or by data source and code with logically deleted rows included, and
 * count values of an attribute. commit saves the object before committing through the persistence
 * service, and getDescendants walks the parent links with one query per category it finds.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Hierarchy;
import com.jalvolio.model.attributes.DataSourceAttributes;
import com.jalvolio.model.mdm.attributes.CategoryAttributes;
import com.jalvolio.model.mdm.attributes.UserCategoryAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A category of the category hierarchy of a data source, with names, descriptions and keywords in the
 * hierarchy languages. Categories of other data sources are linked to a master category (masterRecord).
 */
public class Category extends Hierarchy {
	/**
	 * The metadata type that every handle, query and lookup below is built from; it is initialised
	 * before the Attribute constants because it is declared first.
	 */
	public static final BusinessObjectDefinition<Category> DEFINITION = (BusinessObjectDefinition<Category>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Category");
	/**
	 * Supplies the related-attribute objects returned by the static dataSource(), parent() and
	 * categoryUsers() accessors.
	 */
	private static final CategoryAttributes ATTRIBUTES = new CategoryAttributes();
	/**
	 * Used as the key condition in findByKey.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute CODE = DEFINITION.getAttribute("code");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute KEYWORDS = DEFINITION.getAttribute("keywords");
	public static final Attribute NAME_LANG1 = DEFINITION.getAttribute("nameLang1");
	public static final Attribute NAME_LANG2 = DEFINITION.getAttribute("nameLang2");
	public static final Attribute NAME_LANG3 = DEFINITION.getAttribute("nameLang3");
	public static final Attribute NAME_LANG4 = DEFINITION.getAttribute("nameLang4");
	public static final Attribute DESCRIPTION_LANG1 = DEFINITION.getAttribute("descriptionLang1");
	public static final Attribute DESCRIPTION_LANG2 = DEFINITION.getAttribute("descriptionLang2");
	public static final Attribute DESCRIPTION_LANG3 = DEFINITION.getAttribute("descriptionLang3");
	public static final Attribute DESCRIPTION_LANG4 = DEFINITION.getAttribute("descriptionLang4");
	public static final Attribute KEYWORDS_LANG1 = DEFINITION.getAttribute("keywordsLang1");
	public static final Attribute KEYWORDS_LANG2 = DEFINITION.getAttribute("keywordsLang2");
	public static final Attribute KEYWORDS_LANG3 = DEFINITION.getAttribute("keywordsLang3");
	public static final Attribute KEYWORDS_LANG4 = DEFINITION.getAttribute("keywordsLang4");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
	public static final Attribute LEVEL = DEFINITION.getAttribute("level");
	public static final Attribute MASTER_RECORD = DEFINITION.getAttribute("masterRecord");
	public static final Attribute SOURCE_RECORDS = DEFINITION.getAttribute("sourceRecords");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute VSM_ID = DEFINITION.getAttribute("vsmId");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	/**
	 * No accessor in this class reads this handle; the relation is reached only through the static
	 * categoryUsers() accessor.
	 */
	public static final Attribute CATEGORY_USERS = DEFINITION.getAttribute("categoryUsers");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is kept in this field rather than in the value store the other attributes use, so
	 * getId and setId bypass getValue and setValue.
	 */
	private Long _id;

	protected Category() {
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

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public String getKeywords() {
		return (String) getValue(KEYWORDS, false);
	}

	public void setKeywords(String keywords) {
		setValue(KEYWORDS, keywords, false);
	}

	public String getNameLang1() {
		return (String) getValue(NAME_LANG1, false);
	}

	public void setNameLang1(String nameLang1) {
		setValue(NAME_LANG1, nameLang1, false);
	}

	public String getNameLang2() {
		return (String) getValue(NAME_LANG2, false);
	}

	public void setNameLang2(String nameLang2) {
		setValue(NAME_LANG2, nameLang2, false);
	}

	public String getNameLang3() {
		return (String) getValue(NAME_LANG3, false);
	}

	public void setNameLang3(String nameLang3) {
		setValue(NAME_LANG3, nameLang3, false);
	}

	public String getNameLang4() {
		return (String) getValue(NAME_LANG4, false);
	}

	public void setNameLang4(String nameLang4) {
		setValue(NAME_LANG4, nameLang4, false);
	}

	public String getDescriptionLang1() {
		return (String) getValue(DESCRIPTION_LANG1, false);
	}

	public void setDescriptionLang1(String descriptionLang1) {
		setValue(DESCRIPTION_LANG1, descriptionLang1, false);
	}

	public String getDescriptionLang2() {
		return (String) getValue(DESCRIPTION_LANG2, false);
	}

	public void setDescriptionLang2(String descriptionLang2) {
		setValue(DESCRIPTION_LANG2, descriptionLang2, false);
	}

	public String getDescriptionLang3() {
		return (String) getValue(DESCRIPTION_LANG3, false);
	}

	public void setDescriptionLang3(String descriptionLang3) {
		setValue(DESCRIPTION_LANG3, descriptionLang3, false);
	}

	public String getDescriptionLang4() {
		return (String) getValue(DESCRIPTION_LANG4, false);
	}

	public void setDescriptionLang4(String descriptionLang4) {
		setValue(DESCRIPTION_LANG4, descriptionLang4, false);
	}

	public String getKeywordsLang1() {
		return (String) getValue(KEYWORDS_LANG1, false);
	}

	public void setKeywordsLang1(String keywordsLang1) {
		setValue(KEYWORDS_LANG1, keywordsLang1, false);
	}

	public String getKeywordsLang2() {
		return (String) getValue(KEYWORDS_LANG2, false);
	}

	public void setKeywordsLang2(String keywordsLang2) {
		setValue(KEYWORDS_LANG2, keywordsLang2, false);
	}

	public String getKeywordsLang3() {
		return (String) getValue(KEYWORDS_LANG3, false);
	}

	public void setKeywordsLang3(String keywordsLang3) {
		setValue(KEYWORDS_LANG3, keywordsLang3, false);
	}

	public String getKeywordsLang4() {
		return (String) getValue(KEYWORDS_LANG4, false);
	}

	public void setKeywordsLang4(String keywordsLang4) {
		setValue(KEYWORDS_LANG4, keywordsLang4, false);
	}

	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	/**
	 * Path to the data source's attributes, taken from the shared ATTRIBUTES instance.
	 */
	public static DataSourceAttributes dataSource() {
		return ATTRIBUTES.dataSource();
	}

	public Category getParent() {
		return (Category) getValue(PARENT, false);
	}

	public void setParent(Category parent) {
		setValue(PARENT, parent, false);
	}

	public static CategoryAttributes parent() {
		return ATTRIBUTES.parent();
	}

	/**
	 * The level attributes have no constants; each call resolves the handle by name from
	 * DEFINITION again.
	 */
	public Category getLevel1() {
		return (Category) getValue(DEFINITION.getAttribute("level1"), false);
	}

	public void setLevel1(Category level1) {
		setValue(DEFINITION.getAttribute("level1"), level1, false);
	}

	public Category getLevel2() {
		return (Category) getValue(DEFINITION.getAttribute("level2"), false);
	}

	public void setLevel2(Category level2) {
		setValue(DEFINITION.getAttribute("level2"), level2, false);
	}

	public Category getLevel3() {
		return (Category) getValue(DEFINITION.getAttribute("level3"), false);
	}

	public void setLevel3(Category level3) {
		setValue(DEFINITION.getAttribute("level3"), level3, false);
	}

	public Category getLevel4() {
		return (Category) getValue(DEFINITION.getAttribute("level4"), false);
	}

	public void setLevel4(Category level4) {
		setValue(DEFINITION.getAttribute("level4"), level4, false);
	}

	public Category getLevel5() {
		return (Category) getValue(DEFINITION.getAttribute("level5"), false);
	}

	public void setLevel5(Category level5) {
		setValue(DEFINITION.getAttribute("level5"), level5, false);
	}

	public Category getMasterRecord() {
		return (Category) getValue(MASTER_RECORD, false);
	}

	public void setMasterRecord(Category masterRecord) {
		setValue(MASTER_RECORD, masterRecord, false);
	}

	public Set<Category> getSourceRecords() {
		return (Set<Category>) getValue(SOURCE_RECORDS, false);
	}

	protected void setSourceRecords(Set<Category> sourceRecords) {
		setValue(SOURCE_RECORDS, sourceRecords, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public String getVsmId() {
		return (String) getValue(VSM_ID, false);
	}

	public void setVsmId(String vsmId) {
		setValue(VSM_ID, vsmId, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public static UserCategoryAttributes categoryUsers() {
		return ATTRIBUTES.categoryUsers();
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	/**
	 * Typed as the gateway ApplicationUser of this package, not the platform class.
	 */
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
	 * Plain query over the type; the two finders below additionally call
	 * setShowLogicalDeletes(true), which this one leaves unset.
	 */
	public static ObjectQuery<Category> select() {
		return new ObjectQuery<Category>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Category findByKey(Long id) throws NoSuchObjectException {
		// Builds the query directly rather than through select(), then turns on logical deletes so
		// that rows marked deleted can still be found by key.
		ObjectQuery<Category> request = new ObjectQuery<Category>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No row gives NoSuchObjectException with the id in brackets, e.g. [42].
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Category.class, "[" + id + "]");
		}
		// Two or more rows for one key is treated as a broken invariant and raised as an unchecked
		// exception rather than picking one.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.Category found with key [" + id + "]!");
		}
		return (Category) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saves this object first so it is part of the session before the commit; the commit goes
		// through the persistence service as a whole, not through this object.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// A category displays as its name alone, without code or data source.
		return getName();
	}

	/**
	 * The category of dataSource with this code (null for no code); NoSuchObjectException when there is none.
	 */
	public static Category findByDataSourceAndCode(DataSource dataSource, String code) throws NoSuchObjectException {
		// A null code returns null instead of throwing, so callers must test for null as well as
		// catch NoSuchObjectException.
		if (code == null) {
			return null;
		}
		// Matches on both data source and code, including logically deleted rows.
		ObjectQuery<Category> query = select().where(DATA_SOURCE.isEqualTo(dataSource).and(CODE.isEqualTo(code)));
		query.setShowLogicalDeletes(true);
		ObjectList<Category> categories = query.execute();
		// Unlike findByKey, several matches do not fail: the first in the returned list is used,
		// and the query sets no order.
		if (categories.isEmpty()) {
			throw new NoSuchObjectException(Category.class, "[" + dataSource + ", " + code + "]");
		}
		return categories.get(0);
	}

	/**
	 * Query counting the categories with a value of attribute.
	 */
	public static AttributeQuery selectCount(Attribute attribute) {
		// Same as select(attribute) but with the COUNT operator, so it yields a count of the
		// values of attribute rather than the values.
		return new AttributeQuery(DEFINITION, attribute, AttributeOperator.COUNT);
	}

	/**
	 * All categories below this one in the hierarchy.
	 */
	public List<Category> getDescendants() {
		// Breadth-first walk that uses the result list as its own work queue: index -1 stands for
		// this category, and each later index queries the children of the category stored there.
		List<Category> descendants = new ArrayList<Category>();
		// The bound is re-read on every pass, so children appended during the loop are visited in
		// turn. Example: A has children B and C, and B has child D; i=-1 queries A and adds B, C;
		// i=0 queries B and adds D; i=1 and i=2 find nothing for C and D; i=3 equals the size and
		// the loop stops, giving [B, C, D].
		for (int i = -1; i < descendants.size(); i++) {
			Category category = i < 0 ? this : descendants.get(i);
			// One query per category visited, with no logical-delete option set, so the walk costs
			// as many queries as there are descendants plus one.
			for (Category child : select().where(PARENT.isEqualTo(category)).execute()) {
				// The contains test skips categories already collected, so a child reached twice
				// is not queried again and a loop in the parent links ends rather than growing the
				// list forever; it is a linear scan, so the walk is quadratic in the number of
				// descendants.
				if (!descendants.contains(child)) {
					descendants.add(child);
				}
			}
		}
		// Empty when this category has no children; this category itself is not in the list unless
		// a parent link leads back to it.
		return descendants;
	}
}
