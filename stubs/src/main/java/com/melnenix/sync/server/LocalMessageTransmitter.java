/*
 * Stand-in for the MBean type LocalMessageTransmitter of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: hands the queued sync records to a client living
 * in this server (an AbstractServerSideClient).
 * The admin console finds these MBeans by this type and reads and calls them over JMX only.
 */
package com.melnenix.sync.server;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface LocalMessageTransmitter extends AdminConsoleMBeanIntf {
}
