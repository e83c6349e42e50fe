/*
 * Stand-in for the MBean type LruDtoCacheProvider of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: the least-recently-used cache of built DTOs.
 * The admin console finds these MBeans by this type and reads and calls them over JMX only.
 */
package com.melnenix.sync.server.cache;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface LruDtoCacheProvider extends AdminConsoleMBeanIntf {
}
