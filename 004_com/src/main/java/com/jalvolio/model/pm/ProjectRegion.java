/*
 * Persistent join record that ties one Project to one Region from master data, plus creator and
 * creation and modification dates. Values other than the id are kept in the inherited Persistent
 * value store, keyed by Attribute constants that are looked up once from the type definition.
 * Static select methods and findByKey query that definition, and commit saves the record and then
 * commits the session.
 */
package com.jalvolio.model.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.pm.attributes.ProjectRegionAttributes;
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
 * Links a region to a project.
 */
public class ProjectRegion extends Persistent {
	/**
	 * Static fields initialize in textual order, and every Attribute constant below reads this
	 * definition, so it has to stay first.
	 */
	public static final BusinessObjectDefinition<ProjectRegion> DEFINITION = (BusinessObjectDefinition<ProjectRegion>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.ProjectRegion");
	private static final ProjectRegionAttributes ATTRIBUTES = new ProjectRegionAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute REGION = DEFINITION.getAttribute("region");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key lives in this plain field; all other values go through getValue and setValue.
	 */
	private Long _id;

	protected ProjectRegion() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	public Region getRegion() {
		return (Region) getValue(REGION, false);
	}

	public void setRegion(Region region) {
		setValue(REGION, region, false);
	}

	/**
	 * Static path to the region's attributes, delegated to the single shared
	 * ProjectRegionAttributes instance.
	 */
	public static RegionAttributes region() {
		return ATTRIBUTES.region();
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
	 * Returns a fresh query with no condition on each call; where can narrow it, as findByKey
	 * does.
	 */
	public static ObjectQuery<ProjectRegion> select() {
		return new ObjectQuery<ProjectRegion>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static ProjectRegion findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<ProjectRegion> request = new ObjectQuery<ProjectRegion>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(ProjectRegion.class, "[" + id + "]");
		}
		// More than one row for a key is treated as broken data and throws an unchecked exception
		// instead of choosing a row.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.ProjectRegion found with key [" + id + "]!");
		}
		return (ProjectRegion) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The object is saved first so that the following commit includes it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Displays only the id, so an unsaved link without an id shows as ProjectRegion(null).
		return "ProjectRegion(" + getId() + ")";
	}
}
