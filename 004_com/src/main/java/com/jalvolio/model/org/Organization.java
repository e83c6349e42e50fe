/*
 * Persistent organization record. Every value except the id is read and written through getValue
 * and setValue, keyed by Attribute constants resolved from the type's metadata when the class
 * loads. The static select methods and findByKey build queries on that metadata, and the static
 * path methods hand out steps from one shared OrganizationAttributes root. The hierarchy helpers
 * work from the parent link: getDescendants issues one child query per organization it visits,
 * getOrgAndDescendentOrgIds builds on it, and getTopLevelOrgApps reads application codes from the
 * top level organization's detail.
 */
package com.jalvolio.model.org;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.attributes.OrganizationAddressAttributes;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.org.attributes.OrganizationDetailAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * An organization (business unit) of the internal users, in a hierarchy under a top level organization that
 * holds the organization details.
 */
public class Organization extends Persistent {
	/** An empty list of application codes */
	public static final List<String> EMPTY_LIST = Collections.unmodifiableList(new ArrayList<String>());

	/**
	 * Must stay above the Attribute constants. Static fields initialize in source order, so if it
	 * were moved below them, DEFINITION would still be null when they call getAttribute and class
	 * initialization would fail.
	 */
	public static final BusinessObjectDefinition<Organization> DEFINITION = (BusinessObjectDefinition<Organization>) MetadataManager
			.getInstance().getType("com.jalvolio.model.org.Organization");
	/**
	 * Shared root for the static path methods; each of them returns a new path with this root on
	 * its left.
	 */
	private static final OrganizationAttributes ATTRIBUTES = new OrganizationAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute CODE = DEFINITION.getAttribute("code");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
	public static final Attribute TOP_LEVEL_ORG = DEFINITION.getAttribute("topLevelOrg");
	public static final Attribute ORGANIZATION_DETAIL = DEFINITION.getAttribute("organizationDetail");
	public static final Attribute PRIMARY_ADDRESS = DEFINITION.getAttribute("primaryAddress");
	public static final Attribute ADDRESSES = DEFINITION.getAttribute("addresses");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id lives in a plain field, unlike the other attributes, which go through getValue and
	 * setValue.
	 */
	private Long _id;

	protected Organization() {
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

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public Organization getParent() {
		return (Organization) getValue(PARENT, false);
	}

	public void setParent(Organization parent) {
		setValue(PARENT, parent, false);
	}

	/**
	 * Static, so a path can start from the type itself; Organization.parent() steps from the
	 * shared root into the parent organization's accessors.
	 */
	public static OrganizationAttributes parent() {
		return ATTRIBUTES.parent();
	}

	public Set<Organization> getChildren() {
		return (Set<Organization>) getValue(CHILDREN, false);
	}

	protected void setChildren(Set<Organization> children) {
		setValue(CHILDREN, children, false);
	}

	public Organization getTopLevelOrg() {
		return (Organization) getValue(TOP_LEVEL_ORG, false);
	}

	public void setTopLevelOrg(Organization topLevelOrg) {
		setValue(TOP_LEVEL_ORG, topLevelOrg, false);
	}

	public static OrganizationAttributes topLevelOrg() {
		return ATTRIBUTES.topLevelOrg();
	}

	public OrganizationDetail getOrganizationDetail() {
		return (OrganizationDetail) getValue(ORGANIZATION_DETAIL, false);
	}

	public void setOrganizationDetail(OrganizationDetail organizationDetail) {
		setValue(ORGANIZATION_DETAIL, organizationDetail, false);
	}

	public static OrganizationDetailAttributes organizationDetail() {
		return ATTRIBUTES.organizationDetail();
	}

	public OrganizationAddress getPrimaryAddress() {
		return (OrganizationAddress) getValue(PRIMARY_ADDRESS, false);
	}

	public void setPrimaryAddress(OrganizationAddress primaryAddress) {
		setValue(PRIMARY_ADDRESS, primaryAddress, false);
	}

	public static OrganizationAddressAttributes primaryAddress() {
		return ATTRIBUTES.primaryAddress();
	}

	public Set<OrganizationAddress> getAddresses() {
		return (Set<OrganizationAddress>) getValue(ADDRESSES, false);
	}

	protected void setAddresses(Set<OrganizationAddress> addresses) {
		setValue(ADDRESSES, addresses, false);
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

	/**
	 * Each call returns a new query, so conditions added to one query do not carry over to the
	 * next.
	 */
	public static ObjectQuery<Organization> select() {
		return new ObjectQuery<Organization>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Organization findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Organization> request = new ObjectQuery<Organization>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Organization.class, "[" + id + "]");
		}
		// Two or more rows for one id end in an unchecked RuntimeException with the key in its
		// message, not in NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.org.Organization found with key [" + id + "]!");
		}
		return (Organization) objects.get(0);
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
		// Returns getName as is, so the display text is null when no name is set.
		return getName();
	}

	/**
	 * Applications newly enabled on this organization, to which it and its descendants are to be
	 * synchronized. Not persisted.
	 */
	private transient List<String> _recursiveSyncApps = new ArrayList<String>();

	/**
	 * The values of a comma separated list, trimmed; empty values are left out.
	 */
	public static List<String> convertStringToList(String values) {
		List<String> list = new ArrayList<String>();
		if (values != null) {
			// split drops trailing empty pieces, and the trim test drops the rest. So " a, ,b ,,"
			// gives [a, b]; order and duplicates are kept, so "x,x" gives [x, x]; null and "" both
			// give an empty list.
			for (String value : values.split(",")) {
				if (value.trim().length() > 0) {
					list.add(value.trim());
				}
			}
		}
		return list;
	}

	public boolean isTopLevelOrg() {
		// Tests only the parent link; the topLevelOrg attribute is not consulted.
		return getParent() == null;
	}

	/**
	 * True when the organization detail's scope is Private.
	 */
	public boolean isPrivate() {
		OrganizationDetail detail = getOrganizationDetail();
		// A null detail counts as not private. The scope must equal the enum constant's name,
		// "Private", exactly, since String.equals is case-sensitive.
		return detail != null && AppScope.Private.name().equals(detail.getScope());
	}

	/**
	 * All organizations below this one in the hierarchy.
	 */
	public List<Organization> getDescendants() {
		// The list also serves as the work queue. Index -1 stands for this organization, and
		// size() is read on every pass, so children appended during the loop are queried in turn,
		// breadth first. Example: A has children B and C, and B has child D. Pass -1 adds B and C,
		// pass 0 adds D, and passes 1 and 2 find nothing, giving [B, C, D] after four queries.
		List<Organization> descendants = new ArrayList<Organization>();
		for (int i = -1; i < descendants.size(); i++) {
			Organization organization = i < 0 ? this : descendants.get(i);
			for (Organization child : select().where(PARENT.isEqualTo(organization)).execute()) {
				// contains relies on equals; skipping a child already collected keeps each
				// organization in the list once and stops the loop from queuing it again.
				if (!descendants.contains(child)) {
					descendants.add(child);
				}
			}
		}
		return descendants;
	}

	/**
	 * The id of this organization and of all organizations below it.
	 */
	public List<Long> getOrgAndDescendentOrgIds() {
		List<Long> ids = new ArrayList<Long>();
		// This organization's id comes first, then the descendants' ids in the breadth-first order
		// above; an organization with no id set contributes null.
		ids.add(getId());
		for (Organization descendant : getDescendants()) {
			ids.add(descendant.getId());
		}
		return ids;
	}

	/**
	 * The application codes enabled on the top level organization (its organization detail).
	 */
	public List<String> getTopLevelOrgApps() {
		// A top level organization is its own top; otherwise the stored topLevelOrg link is used
		// rather than a walk up the parents, so an unset link yields an empty list.
		Organization topLevelOrg = isTopLevelOrg() ? this : getTopLevelOrg();
		if (topLevelOrg == null || topLevelOrg.getOrganizationDetail() == null) {
			return new ArrayList<String>();
		}
		// Parsed by convertStringToList, so an orgApps value of "A, B" yields [A, B]; each call
		// returns a new list.
		return convertStringToList(topLevelOrg.getOrganizationDetail().getOrgApps());
	}

	public List<String> getRecursiveSyncApps() {
		// Returns the live list, so a caller's changes to it alter this object's state.
		return _recursiveSyncApps;
	}

	/**
	 * Records the applications newly enabled on this organization, to which it and its descendants
	 * are to be synchronized.
	 */
	public void setRecursiveSyncApps(List<String> apps) {
		// Copies the argument, so later changes to the caller's list do not reach this object; a
		// null argument throws NullPointerException from the ArrayList constructor.
		_recursiveSyncApps = new ArrayList<String>(apps);
	}
}
