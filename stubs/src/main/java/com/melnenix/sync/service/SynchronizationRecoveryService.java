/*
 * Stand-in for the MBean type SynchronizationRecoveryService of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: sends failed sync records again.
 * The admin console finds these MBeans by this type and calls them over JMX only.
 */
package com.melnenix.sync.service;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface SynchronizationRecoveryService extends AdminConsoleMBeanIntf {

	/**
	 * Sends every failed sync record again.
	 */
	void recoverAll();

	/**
	 * Sends the failed sync record of one entity to one client again.
	 */
	void recover(String targetClient, String entityId, String entityType);
}
