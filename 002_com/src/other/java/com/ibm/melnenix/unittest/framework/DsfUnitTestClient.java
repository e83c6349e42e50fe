/*
 * Stands in for a server-side sync client in tests. Spring passes the bean name to setBeanName,
 * which maps it to a DsfClient constant. sync only prints the received object to standard output.
 * getActiveRecords asks the injected SyncRecordDao for records whose TARGET_CLIENT equals that
 * client's id, so setBeanName must have run before it is called.
 */
package com.ibm.melnenix.unittest.framework;

import com.melnenix.sync.common.SynchronizationHandlingException;
import com.melnenix.sync.server.AbstractServerSideClient;
import com.melnenix.sync.server.SyncRecord;
import com.melnenix.sync.server.dataAccess.SyncRecordDao;
import com.melnenix.sync.server.monitor.jmx.SearchCriteria;

import java.util.List;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable
public class DsfUnitTestClient extends AbstractServerSideClient<Object> implements BeanNameAware{

	private AbstractSSMTest.DsfClient dsfClient;
	
	@Autowired
	private SyncRecordDao syncRecords;
	
	public DsfUnitTestClient() {
		
	}
	
	public void setBeanName(String beanName) {
		// Stores the client that getActiveRecords filters on; until this runs dsfClient is null.
		dsfClient = AbstractSSMTest.DsfClient.fromBeanName(beanName);
	}

	public void sync(Object dto) throws SynchronizationHandlingException {
		System.out.println("Synced: [" + dto + "]");
	}

	
	public List<SyncRecord> getActiveRecords() {
		// The client id is bound to the ? placeholder of the TARGET_CLIENT condition.
		SearchCriteria sc = new SearchCriteria("TARGET_CLIENT = ?", new Object[]{dsfClient.getDsfClientId()}, null, null, null);
		return syncRecords.fetchRecords(sc, 1, Integer.MAX_VALUE);
	}
	
}
