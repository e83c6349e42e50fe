/*
 * Stand-in for the MBean type DtoMonitor of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: counts how often DTOs are built and read.
 * The admin console finds these MBeans by this type and reads and calls them over JMX only.
 */
package com.melnenix.sync.server.monitor;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface DtoMonitor extends AdminConsoleMBeanIntf {
}
