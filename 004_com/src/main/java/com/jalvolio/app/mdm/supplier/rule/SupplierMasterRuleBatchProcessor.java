package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.SortDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies the data source rules to the suppliers waiting in the data source processing queue
 * (DS_DATA_PROC_QUEUE), one queue item at a time in queue order, so parents are mastered before
 * their children. Used by the data source rule job for the whole queue, and by the supplier batch
 * upload for the suppliers it queued.
 * <p>
 * A processed item leaves the queue; an item whose supplier fails is kept with status ERROR and one
 * more retry attempt, so it can be queued again later.
 */
public class SupplierMasterRuleBatchProcessor
{
	private static final Logger s_log = Logger.getLogger(SupplierMasterRuleBatchProcessor.class.getName());

	static final String STATUS_WAIT = "WAIT";
	static final String STATUS_IN_PROGRESS = "INPROGRESS";
	static final String STATUS_ERROR = "ERROR";

	private DataSource _dataSource;
	private Long _batchUploadId;
	/**
	 * Ids of the suppliers queued by this processor, in queue order.
	 */
	private List<Long> _queuedSupplierIds = new ArrayList<Long>();
	/**
	 * Volatile, so an abort set from another thread is seen by the processing loop.
	 */
	private volatile boolean _abortRequested = false;

	/**
	 * A processor for the whole queue, as run by the data source rule job.
	 */
	public SupplierMasterRuleBatchProcessor()
	{
	}

	/**
	 * A processor for the suppliers a batch upload queues for a data source.
	 */
	public SupplierMasterRuleBatchProcessor(DataSource dataSource, Long batchUploadId)
	{
		_dataSource = dataSource;
		_batchUploadId = batchUploadId;
	}

	/**
	 * The data source of the suppliers queued from now on.
	 */
	public void setDataSource(DataSource dataSource)
	{
		_dataSource = dataSource;
	}

	/**
	 * Stops the processing after the queue item being processed.
	 */
	public void setAbortRequested(boolean abortRequested)
	{
		_abortRequested = abortRequested;
	}

	/**
	 * A new queue item for the supplier of this processor's data source; the caller commits it.
	 * The supplier is remembered, so {@link #applyDataSourceRules(BatchUpload)} processes it.
	 */
	public DataSourceProcessData createDataSourceRuleProcessDataQueueItem(Long supplierId)
	{
		DataSourceProcessData item = DataSourceProcessData.DEFINITION.newInstance();
		item.setDataSource(_dataSource);
		item.setBusinessObject(Supplier.DEFINITION.getClassName());
		item.setBusinessObjectId(supplierId);
		item.setStatus(STATUS_WAIT);
		item.setRetryAttempts(0);
		// The id is remembered even if the caller never commits the item. The upload run then
		// finds no waiting item for it and skips it.
		_queuedSupplierIds.add(supplierId);
		return item;
	}

	/**
	 * Queues the suppliers of the upload rows created or updated, as one batch after a batch commit
	 * of the upload, and commits the queue items.
	 */
	public void writeToDataSourceRuleProcessDataQueue(List<UploadRow> committedRows) throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		for (UploadRow row : committedRows)
		{
			// Only created or updated rows with a key are queued. The key's text must parse as a
			// Long, or NumberFormatException is thrown.
			if ((row.wasCreated() || row.wasUpdated()) && row.getKey() != null)
			{
				ps.saveOrUpdate(createDataSourceRuleProcessDataQueueItem(Long.valueOf(row.getKey().toString())));
			}
		}
		// In batch mode the items go out with the batch commit, not a plain commit.
		if (PersistenceService.isBatchMode())
		{
			PersistenceService.batchCommit();
		}
		else
		{
			ps.commit();
		}
	}

	/**
	 * Applies the rules to the suppliers this processor queued during the batch upload.
	 *
	 * @return the number of suppliers the rules mastered, linked or marked duplicate
	 */
	public int applyDataSourceRules(BatchUpload batchUpload) throws RMException
	{
		// Nothing queued, so no query is run.
		if (_queuedSupplierIds.isEmpty())
		{
			return 0;
		}
		long t0 = System.currentTimeMillis();
		ObjectQuery<DataSourceProcessData> query = getWaitingItemsQuery()
				.and(DataSourceProcessData.BUSINESS_OBJECT_ID.isContainedIn(_queuedSupplierIds));
		if (_dataSource != null)
		{
			query = query.and(DataSourceProcessData.DATA_SOURCE.isEqualTo(_dataSource));
		}
		int count = process(query.execute());
		// Cleared only when process returns. If it throws, the ids stay for the next call.
		_queuedSupplierIds.clear();
		s_log.info("Batch upload " + _batchUploadId + ": applied data source rules, " + count + " suppliers mastered in "
				+ (System.currentTimeMillis() - t0) + "ms");
		return count;
	}

	/**
	 * Applies the rules to every supplier waiting in the queue.
	 *
	 * @return the job result text: how many suppliers were mastered, and in how long
	 */
	public Serializable applyDataSourceRules(JobContext context) throws JobException
	{
		long t0 = System.currentTimeMillis();
		int count;
		try
		{
			count = process(getWaitingItemsQuery().execute());
		}
		catch (RMException e)
		{
			throw new JobException(e);
		}
		long elapsed = System.currentTimeMillis() - t0;
		Message result;
		// After an abort, the count covers only the items processed before it.
		if (_abortRequested)
		{
			result = MessageVSM.PROCESSED_DATA_SOURCE_SUPPLIERS_ABORT.args(count, elapsed);
		}
		else
		{
			result = MessageVSM.MASTERED_OBJECTS_SUCESSFULLY.args(count, Supplier.DEFINITION.getPlural(), elapsed + "ms");
		}
		s_log.info(result.getUnTranslatedText());
		return result.getTranslatedText();
	}

	private ObjectQuery<DataSourceProcessData> getWaitingItemsQuery()
	{
		return DataSourceProcessData.select()
				.where(DataSourceProcessData.STATUS.isEqualTo(STATUS_WAIT))
				.and(DataSourceProcessData.BUSINESS_OBJECT.isEqualTo(Supplier.DEFINITION.getClassName()))
				.orderBy(DataSourceProcessData.ID, SortDirection.ASCENDING);
	}

	/**
	 * Processes the items in order, each in its own transaction.
	 *
	 * @return the number of items for which the rules determined a master or duplicate supplier
	 */
	private int process(List<DataSourceProcessData> items) throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		int count = 0;
		for (DataSourceProcessData item : items)
		{
			// Checked before each item, so the item in progress always finishes.
			if (_abortRequested)
			{
				break;
			}
			Long itemId = item.getId();
			// Committed as in progress before the rules run, so other runs no longer select it. If
			// the process dies here, the item stays in progress and is never picked up again.
			item.setStatus(STATUS_IN_PROGRESS);
			ps.saveOrUpdate(item);
			ps.commit();
			try
			{
				Supplier supplier = Supplier.findByKey(item.getBusinessObjectId());
				Supplier masterOrDuplicate = SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
				// Only a master or duplicate result is counted. Items with a null result are still
				// removed from the queue.
				if (masterOrDuplicate != null)
				{
					count++;
				}
				// The rules commit their work and end the transaction, so the item is read again
				// in a new one before it is deleted.
				DataSourceProcessData.findByKey(itemId).delete();
				ps.commit();
			}
			catch (NoSuchObjectException e)
			{
				// The supplier is gone, so there is nothing left to master.
				s_log.warn("Supplier " + item.getBusinessObjectId() + " of data source queue item " + itemId + " not found");
				// Removed so the missing supplier is not tried again.
				item.delete();
				ps.commit();
			}
			catch (Throwable t)
			{
				s_log.error(MessageVSM.FAILED_APPLY_DATA_SOURCE_RULES_FOR_OBJECT.args(item.getBusinessObjectId()).getUnTranslatedText(), t);
				// The rollback discards the rules' partial work. markFailed then reloads the item
				// in a new transaction.
				PersistenceService.rollbackInstance();
				markFailed(itemId);
			}
		}
		return count;
	}

	/**
	 * Reloads the item after the rollback and keeps it out of the waiting items.
	 */
	private void markFailed(Long itemId) throws PersistenceException
	{
		try
		{
			DataSourceProcessData item = DataSourceProcessData.findByKey(itemId);
			Integer retryAttempts = item.getRetryAttempts();
			// A null retry count counts as zero, so the first failure stores 1.
			item.setRetryAttempts(retryAttempts == null ? 1 : retryAttempts + 1);
			// ERROR items no longer match the waiting query; they stay out until set back to WAIT.
			item.setStatus(STATUS_ERROR);
			PersistenceService ps = PersistenceService.getInstance();
			ps.saveOrUpdate(item);
			ps.commit();
		}
		catch (NoSuchObjectException e)
		{
			s_log.warn("Data source queue item " + itemId + " not found");
		}
	}
}
