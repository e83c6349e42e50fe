/*
 * Stand-in for the MBean type SyncQueue of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: the queue of sync records waiting to be sent to one client.
 * The admin console finds these MBeans by this type and reads and calls them over JMX only.
 */
package com.melnenix.sync.server;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface SyncQueue extends AdminConsoleMBeanIntf {
}
