/*
 * Stand-in for the sync record DAO of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: reads the sync record table. The sync server's Spring context provides the
 * implementation.
 */
package com.melnenix.sync.server.dataAccess;

import com.melnenix.sync.server.SyncRecord;
import com.melnenix.sync.server.monitor.jmx.SearchCriteria;

import java.util.List;

public interface SyncRecordDao {

	/**
	 * The records matching the criteria, one page of them.
	 *
	 * @param page the page, counted from 1
	 * @param pageSize records per page
	 */
	List<SyncRecord> fetchRecords(SearchCriteria criteria, int page, int pageSize);
}
