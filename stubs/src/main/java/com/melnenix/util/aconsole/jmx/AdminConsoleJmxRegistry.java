/*
 * Stand-in for the admin-console JMX registry of the melnenix JMX utilities
 * (com.melnenix.util.aconsole), which no registry serves: finds the admin-console MBeans of a
 * given type.
 *
 * It looks in the platform MBean server, where the MBeans are registered, and keeps no list of
 * its own.
 */
package com.melnenix.util.aconsole.jmx;

import java.lang.management.ManagementFactory;
import java.util.HashSet;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class AdminConsoleJmxRegistry {

	private static final AdminConsoleJmxRegistry INSTANCE = new AdminConsoleJmxRegistry();

	private AdminConsoleJmxRegistry() {
	}

	public static AdminConsoleJmxRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * The names of the registered MBeans whose class is, or is a subtype of, the given type;
	 * an empty set if there is none.
	 */
	public Set<ObjectName> lookupByType(Class<? extends AdminConsoleMBeanIntf> type) {
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		Set<ObjectName> found = new HashSet<ObjectName>();
		for (ObjectName name : server.queryNames(null, null)) {
			try {
				if (server.isInstanceOf(name, type.getName())) {
					found.add(name);
				}
			}
			catch (InstanceNotFoundException e) {
				// unregistered since the query: not there any more
			}
		}
		return found;
	}
}
