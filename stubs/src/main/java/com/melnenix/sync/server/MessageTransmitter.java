/*
 * Stand-in for the MBean type MessageTransmitter of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: sends the queued sync records to one remote
 * (HTTP) client.
 * The admin console finds these MBeans by this type and reads and calls them over JMX only.
 */
package com.melnenix.sync.server;

import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;

public interface MessageTransmitter extends AdminConsoleMBeanIntf {
}
