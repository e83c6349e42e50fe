package com.jalvolio.app.mdm.category.integration;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Maintains category datasource records off master records via data source integrator.
 * 
 * As categories are received from the master data source, they are copied to each internal source that is set to
 * subscribe to changes.
 * 
 * @see com.jalvolio.app.mdm.category.integration.AbstractDataSourceCategoryProcessor
 * @see com.jalvolio.app.mdm.category.integration.MasterCategoryCopyJobProcessor
 */
public class MasterDataSourceCategoryProcessor extends AbstractDataSourceCategoryProcessor {

	private static final Logger s_log = Logger.getLogger(MasterDataSourceCategoryProcessor.class.getName());

	/**
	 * Creates or updates a category off the master record.
	 */
	@Override
	public void process(Category category) throws Exception {
		// Categories are collected here so that tracking and sync run only after the batch commit
		// has succeeded.
		List<Category> categoryQueue = new ArrayList<Category>();
		PersistenceService ps = PersistenceService.getInstance();

		// Populate the category to each subscribing internal datasource.
		ObjectQuery<DataSource> query = com.jalvolio.model.mdm.DataSource.DEFINITION.select()
				.where(com.jalvolio.model.mdm.DataSource.IS_INTERNAL.isTrue());
		ObjectList<DataSource> dataSources = query.execute();

		// Holds the data source being processed so the error log can name it.
		String dsName = null;
		try {
			for (DataSource dataSource : dataSources) {
				// Among internal data sources, only those subscribing to Category receive the
				// copy.
				if (((com.jalvolio.model.mdm.DataSource) dataSource).isSubscribeOnly(Category.DEFINITION)) {
					dsName = dataSource.getName();
					Category targetCategory = createOrUpdate(category, (com.jalvolio.model.mdm.DataSource) dataSource);
					if (targetCategory != null) {
						// A null result is skipped, though createOrUpdate as shown would throw on
						// a null target before returning.
						ps.saveOrUpdate(targetCategory);
						categoryQueue.add(targetCategory);
					}
				}
			}
			ps.commit();
		}
		catch (Exception e) {
			s_log.error("Error while creating/updating " + dsName + " category from master category - "
					+ category.getName(), e);
			// Any failure rolls back the changes for every data source in this call, then
			// rethrows.
			PersistenceService.rollbackInstance();
			throw e;
		}

		// record a tracking comment and hand each category to the VSM sync service
		for (Category c : categoryQueue) {
			// Each tracking comment is committed on its own after the main commit, so a failure
			// here cannot roll back the already committed copies.
			FieldTracking fieldTracking = FieldTracking.createTrackingForComment(c, MessageVSM.CREATE_UPDATE_DATA_SOURCE_CATEGORY
					.args(Category.DEFINITION.getName()));
			fieldTracking.commit();
			writeToQueue(c);
		}
	}

	/**
	 * Create or update the copy of the master category in the given internal datasource.
	 */
	private Category createOrUpdate(Category category, com.jalvolio.model.mdm.DataSource dataSource) throws Exception {
		// find an existing internal category: by the VSM id or, for a master without one (as the
		// category form saves them), the copy made of this master
		Category targetCategory = category.getVsmId() == null ? findCategoryByMasterRecordAndDataSource(category,
				dataSource) : findCategoryByVsmIdAndDataSource(category.getVsmId(), dataSource);

		if (targetCategory == null) {
			// hierarchy record could be discontinued
			targetCategory = findCategoryByVsmIdAndDataSourceWithDiscontinued(category.getVsmId(), dataSource);
		}

		// Defaults apply when the master has no status or record state: "Active" and 0.
		String categoryStatus = "Active";
		// record state used when the master category has none
		Integer recordState = 0;

		if (category.getStatus() != null) {
			categoryStatus = category.getStatus();
		}
		
		if (category.getRecordState() != null) {
			recordState = category.getRecordState();
		}

		// create category and add to datasource
		if (targetCategory == null) {
			targetCategory = create(category, dataSource);
		}
		else {
			update(category, targetCategory);
		}
		
		// the targetCategory set it to same status as in masterRecord
		targetCategory.setStatus(categoryStatus);
		targetCategory.setRecordState(recordState);

		targetCategory.setMasterRecord(category);

		// resolve the parent in the target datasource by code, falling back to the VSM id
		Category masterParent = category.getParent();
		if (masterParent != null) {
			Category parent = null;
			try {
				parent = Category.findByDataSourceAndCode(dataSource, masterParent.getCode());
			}
			catch (NoSuchObjectException e) {
				parent = findCategoryByVsmIdAndDataSourceWithDiscontinued(masterParent.getVsmId(), dataSource);
			}
			finally {
				// The parent is set again here after update, so the parent resolved here is the
				// one the caller saves.
				targetCategory.setParent(parent);
			}
		}
		else {
			// Root
			targetCategory.setParent(null);
		}

		return targetCategory;
	}

	@Override
	public Category create(Category source, com.jalvolio.model.mdm.DataSource targetDataSource) throws Exception {
		// Create only clones and does not commit; process saves and commits the result.
		return clone(source, targetDataSource);
	}

	@Override
	public boolean update(Category source, Category target) throws Exception {

		setAttributeValue(Category.CODE, source, target);
		setAttributeValue(Category.NAME, source, target);
		setAttributeValue(Category.DESCRIPTION, source, target);
		setAttributeValue(Category.KEYWORDS, source, target);

		// update hierarchy info
		this.updateHierarchyLevels(source, target);

		// for the multi language columns
		setAttributeValue(Category.NAME_LANG1, source, target);
		setAttributeValue(Category.NAME_LANG2, source, target);
		setAttributeValue(Category.NAME_LANG3, source, target);
		setAttributeValue(Category.NAME_LANG4, source, target);
		
		setAttributeValue(Category.DESCRIPTION_LANG1, source, target);
		setAttributeValue(Category.DESCRIPTION_LANG2, source, target);
		setAttributeValue(Category.DESCRIPTION_LANG3, source, target);
		setAttributeValue(Category.DESCRIPTION_LANG4, source, target);
		
		setAttributeValue(Category.KEYWORDS_LANG1, source, target);
		setAttributeValue(Category.KEYWORDS_LANG2, source, target);
		setAttributeValue(Category.KEYWORDS_LANG3, source, target);
		setAttributeValue(Category.KEYWORDS_LANG4, source, target);
		
		// for the status
		setAttributeValue(Category.RECORD_STATE, source, target);
		setAttributeValue(Category.STATUS, source, target);
			
		return true;
	}
}
