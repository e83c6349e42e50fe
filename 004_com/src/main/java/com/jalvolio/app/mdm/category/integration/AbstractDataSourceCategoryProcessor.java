package com.jalvolio.app.mdm.category.integration;

import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.ObjectUtil;

/**
 * 
 * AbstractDataSourceCategoryProcessor provides common category processing methods.
 * 
 * @see com.jalvolio.app.mdm.category.integration.MasterCategoryCopyJobProcessor
 * @see com.jalvolio.app.mdm.category.integration.MasterDataSourceCategoryProcessor
 */
public abstract class AbstractDataSourceCategoryProcessor implements DataSourceProcessor<Category> {

	/**
	 * Hands the Category to the VSM category sync service for its data source.
	 */
	@Override
	public void writeToQueue(Category category) throws RMException {
		try {
			// The sync is keyed by the category id as a string and the name of the category's own
			// data source, so the category must already have an id and a data source.
			VSMDataSyncHelper.getInstance().getCategorySyncService().sync(category.getId().toString(),
					category.getDataSource().getName());
		}
		catch (SynchronizationException e) {
			// Sync failures reach callers only as RMException.
			throw new RMException(e);
		}
	}

	/**
	 * Returns a clone bound to the target data source, with its parent re-pointed to the category
	 * in the target that has the same VSM id; the parent is null when none exists there yet.
	 */
	protected Category clone(Category sourceCategory, DataSource targetDataSource) throws CloneNotSupportedException,
			PersistenceException {
		Category targetCategory;
		targetCategory = (Category) sourceCategory.clone();
		targetCategory.setDataSource(targetDataSource);
		// set quick lookup hierarchy properties
		Category parentCategory = sourceCategory.getParent();
		if (parentCategory != null) {
			Category targetParentCategory = findCategoryByVsmIdAndDataSource(parentCategory.getVsmId(),
					targetDataSource);
			// If the source parent has no copy in the target, this sets the parent to null rather
			// than keeping the cloned source parent.
			targetCategory.setParent(targetParentCategory);
		}
		return targetCategory;
	}

	/**
	 * Locate and return a Category that matches the VSM id and data source.
	 */
	protected Category findCategoryByVsmIdAndDataSource(String vsmId, DataSource ds) {
		ObjectQuery<Category> query = Category.DEFINITION.select().where(Category.VSM_ID.isEqualTo(vsmId))
				.and(Category.DATA_SOURCE.isEqualTo(ds));
		ObjectList<Category> categories = query.execute();
		// When several categories share the VSM id in one data source, the first row returned
		// wins; no match gives null.
		return categories.size() > 0 ? categories.get(0) : null;

	}

	/**
	 * Locate and return the copy of the master category in the data source, including logically deleted records.
	 */
	protected Category findCategoryByMasterRecordAndDataSource(Category masterCategory, DataSource ds) {
		ObjectQuery<Category> query = Category.DEFINITION.select().where(Category.MASTER_RECORD.isEqualTo(masterCategory))
				.and(Category.DATA_SOURCE.isEqualTo(ds));
		query.setShowLogicalDeletes(true);
		ObjectList<Category> categories = query.execute();
		return categories.size() > 0 ? categories.get(0) : null;
	}

	/**
	 * Locate and return a Category with record state 2 that matches the VSM id and data source, including logically
	 * deleted records; none for a null VSM id, which identifies no category.
	 */
	protected Category findCategoryByVsmIdAndDataSourceWithDiscontinued(String vsmId, DataSource ds) {
		if (vsmId == null) {
			return null;
		}
		ObjectQuery<Category> query = Category.DEFINITION.select().where(Category.VSM_ID.isEqualTo(vsmId)).and(
				Category.DATA_SOURCE.isEqualTo(ds).and(Category.RECORD_STATE.isEqualTo(2)));
		// Without this, logically deleted rows would be filtered out and a discontinued parent or
		// copy would never be found.
		query.setShowLogicalDeletes(true);
		ObjectList<Category> categories = query.execute();
		return categories.size() > 0 ? categories.get(0) : null;

	}

	/**
	 * Compares the two values-if an attribute value is different between the source and target object, the target
	 * object is updated.
	 */
	protected void setAttributeValue(Attribute attribute, Category source, Category target)
			throws PersistenceException {
		Object targetValue = target.getValue(attribute);
		Object sourceValue = source.getValue(attribute);
		// Equal values, including two nulls, leave the target untouched and write no tracking
		// record.
		if (!ObjectUtil.equals(targetValue, sourceValue)) {
			target.setValue(attribute, sourceValue);

			// create a FieldTracking record
			FieldTracking fieldTracking = FieldTracking
					.createTrackingForUpdate(target, attribute, targetValue, sourceValue);
			// The tracking record is saved at once, separately from the target, and holds the old
			// target value and the new source value.
			PersistenceService.getInstance().saveOrUpdate(fieldTracking);
		}
	}

	/**
	 * Update the hierarchy levels for the targetCategory based off it ancestor's levels.
	 */
	protected void updateHierarchyLevels(Category sourceCategory, Category targetCategory) throws Exception {

		DataSource targetDs = targetCategory.getDataSource();
		// Update parent
		Category parentCategoryForSource = sourceCategory.getParent();
		Category parentCategoryForTarget = null;
		if (parentCategoryForSource != null) {
			try {
				// The parent is matched by code first; only when no category has that code does
				// the lookup fall back to the VSM id among record-state-2 rows, which may still
				// give null.
				parentCategoryForTarget = Category.findByDataSourceAndCode(targetDs, parentCategoryForSource.getCode());
			}
			catch (NoSuchObjectException e) {
				parentCategoryForTarget = findCategoryByVsmIdAndDataSourceWithDiscontinued(parentCategoryForSource
						.getVsmId(), targetDs);
			}
		}
		targetCategory.setParent(parentCategoryForTarget);
		// Runs after setParent so the derived hierarchy info reflects the new parent.
		targetCategory.updateParentInfo();
	}
}
