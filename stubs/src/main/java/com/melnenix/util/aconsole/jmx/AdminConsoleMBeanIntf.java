/*
 * Stand-in for the admin-console MBean interface of the melnenix JMX utilities
 * (com.melnenix.util.aconsole), which no registry serves: the common type of the MBeans the
 * admin console lists.
 */
package com.melnenix.util.aconsole.jmx;

/**
 * An MBean shown in the admin console. Its "Name" attribute labels it there.
 */
public interface AdminConsoleMBeanIntf {

	String getName();
}
