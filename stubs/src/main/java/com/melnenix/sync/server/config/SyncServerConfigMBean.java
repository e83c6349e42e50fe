/*
 * Stand-in for the MBean type SyncServerConfigMBean of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: the sync server's settings (such as purging the
 * audit table, see AuditTablePurgeTimeUnit).
 * The admin console finds these MBeans by this type and reads and writes them over JMX only.
 */
package com.melnenix.sync.server.config;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface SyncServerConfigMBean extends AdminConsoleMBeanIntf {
}
