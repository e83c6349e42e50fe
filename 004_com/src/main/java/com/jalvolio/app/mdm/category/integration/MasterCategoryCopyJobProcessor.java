package com.jalvolio.app.mdm.category.integration;

import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Copies the master hierarchy key information inserts, to an otherwise unoccupied (no hierarchy records) datasource.
 * 
 * @see com.jalvolio.app.mdm.category.integration.AbstractDataSourceCategoryProcessor
 * @see com.jalvolio.app.mdm.category.integration.MasterDataSourceCategoryProcessor
 */
public class MasterCategoryCopyJobProcessor extends AbstractDataSourceCategoryProcessor {

	/**
	 * Not supported by the copy job.
	 */
	@Override
	public void process(Category masterCategory) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * 
	 * Create a data source category records on a new (clean, unchanged) internal datasource.
	 * 
	 * <br/>
	 * <b>Note: this is to be used only on a empty data source where only system records exist.</b>
	 * 
	 * The method is safe to run on data source with existing hierarchy data as it will skip existing hierarchy records
	 * by the vsm ids or by their master records.
	 * 
	 */
	public int createDataSourceCategoryRecords(DataSource targetDataSource) throws NoSuchObjectException, Exception {
		// Counts master ids visited, including ones skipped because a copy already existed.
		int masterRecordsProcessed = 0;
		// create copy of master hierarchy to data source
		List<Long> masterCategoryIds = getMasterCategoryIds();
		// create record within data source
		for (Long masterId : masterCategoryIds) {
			Category masterCategory = Category.findByKey(masterId);
			create(masterCategory, targetDataSource);
			masterRecordsProcessed++;
		}

		// update the parent link by code
		for (Long masterId : masterCategoryIds) {
			// Each master record is reloaded by key rather than reused from the first pass.
			Category masterCategory = Category.findByKey(masterId);
			// Throws NoSuchObjectException if no category with this code exists in the target, for
			// example when a skipped existing record has a different code.
			Category sourceCategory = Category.findByDataSourceAndCode(targetDataSource, masterCategory.getCode());
			update(masterCategory, sourceCategory);
		}

		return masterRecordsProcessed;
	}

	/**
	 * A simple lookup to select Category hierarchy ids from the hierarchy table.
	 */
	private List<Long> getMasterCategoryIds() {
		List<Long> masterCategoryIds = new ArrayList<Long>();

		// The ORDER BY on hierarchy_level makes parents come before children, so a child's parent
		// usually already exists in the target when the child is created. Only record_state 0 rows
		// of the master data source are copied.
		String sql = "SELECT hierarchy_id FROM hierarchy WHERE hierarchy_type = 'category'  AND data_source_id = "
				+ DataSource.getMaster().getId() + " AND record_state = 0 ORDER BY hierarchy_level";

		ResultSet result = JDBCUtil.executeQuery(sql);
		for (int ii = 0; ii < result.getRowCount(); ii++) {
			Row row = result.getRow(ii);
			Long id = row.getLong(0);
			masterCategoryIds.add(id);
		}

		return masterCategoryIds;
	}

	/**
	 * 
	 * Creates a category from master data source to target data source, or returns null if one already exists there.
	 */
	@Override
	public Category create(Category masterCategory, DataSource targetDataSource) throws Exception {
		// A VSM id already present in the target, or the copy an earlier run made of this master (a
		// master without a VSM id, as the category form saves them), means the record is skipped
		// with null, which keeps reruns from duplicating records.
		if ((masterCategory.getVsmId() != null
				&& findCategoryByVsmIdAndDataSource(masterCategory.getVsmId(), targetDataSource) != null)
				|| findCategoryByMasterRecordAndDataSource(masterCategory, targetDataSource) != null) {
			return null;
		}
		Category sourceCategory = Category.DEFINITION.newInstance();
		sourceCategory.setName(masterCategory.getName());
		sourceCategory.setCode(masterCategory.getCode());
		sourceCategory.setDescription(masterCategory.getDescription());
		sourceCategory.setKeywords(masterCategory.getKeywords());
		sourceCategory.setVsmId(masterCategory.getVsmId());
		sourceCategory.setStatus(masterCategory.getStatus());
		sourceCategory.setMasterRecord(masterCategory);

		// all datasource category hierarchy records point to master category.
		sourceCategory.setDataSource(targetDataSource);

		setValue(Category.NAME_LANG1, masterCategory, sourceCategory);
		setValue(Category.NAME_LANG2, masterCategory, sourceCategory);
		setValue(Category.NAME_LANG3, masterCategory, sourceCategory);
		setValue(Category.NAME_LANG4, masterCategory, sourceCategory);

		setValue(Category.DESCRIPTION_LANG1, masterCategory, sourceCategory);
		setValue(Category.DESCRIPTION_LANG2, masterCategory, sourceCategory);
		setValue(Category.DESCRIPTION_LANG3, masterCategory, sourceCategory);
		setValue(Category.DESCRIPTION_LANG4, masterCategory, sourceCategory);

		setValue(Category.KEYWORDS_LANG1, masterCategory, sourceCategory);
		setValue(Category.KEYWORDS_LANG2, masterCategory, sourceCategory);
		setValue(Category.KEYWORDS_LANG3, masterCategory, sourceCategory);
		setValue(Category.KEYWORDS_LANG4, masterCategory, sourceCategory);
		// The record state is copied as is, unlike the other processor, which defaults it to 0
		// when it is absent.
		setValue(Category.RECORD_STATE, masterCategory, sourceCategory);

		Category masterParent = masterCategory.getParent();
		if (masterParent != null) {
			Category parent = null;
			try {
				parent = Category.findByDataSourceAndCode(targetDataSource, masterParent.getCode());
			}
			catch (NoSuchObjectException e) {
				parent = findCategoryByVsmIdAndDataSourceWithDiscontinued(masterParent.getVsmId(), targetDataSource);
			}
			finally {
				// Setting the parent in finally applies it even when neither lookup finds one,
				// leaving the parent null.
				sourceCategory.setParent(parent);
			}
		}
		else {
			// Root
			sourceCategory.setParent(null);
		}
		// Each created record is committed and sent to sync on its own, so a later failure does
		// not undo earlier records.
		sourceCategory.commit();
		writeToQueue(sourceCategory);
		return sourceCategory;
	}

	/**
	 * 
	 * Updates a category off the master record to target. There are no field tracking and not data sync queue entries.
	 * The reason is that this is a copy job, therefore hierarcy records are duplicated into internal data source without
	 * any changes.
	 */
	@Override
	public boolean update(Category masterCategory, Category targetCategory) throws Exception {

		Category masterParent = masterCategory.getParent();
		DataSource targetDataSource = targetCategory.getDataSource();
		if (masterParent != null) {
			Category parent = null;
			try {
				parent = Category.findByDataSourceAndCode(targetDataSource, masterParent.getCode());
			}
			catch (NoSuchObjectException e) {
				parent = findCategoryByVsmIdAndDataSourceWithDiscontinued(masterParent.getVsmId(), targetCategory
						.getDataSource());
			}
			finally {
				targetCategory.setParent(parent);
			}
		}
		else {
			// Root
			targetCategory.setParent(null);
		}
		
		// Update hierarchy info
		this.updateHierarchyLevels(masterCategory, targetCategory);
		
		// save the result
		targetCategory.commit();
		return true;
	}

	/**
	 * Copies without comparing and without a tracking record, unlike setAttributeValue.
	 */
	protected void setValue(Attribute attribute, Category source, Category target) throws PersistenceException {
		Object sourceValue = source.getValue(attribute);
		target.setValue(attribute, sourceValue);
	}
}
