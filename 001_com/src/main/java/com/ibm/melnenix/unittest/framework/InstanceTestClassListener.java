/*
 * Hooks that AbstractTest implements to set up and tear down shared application state around a
 * test class.
 */
package com.ibm.melnenix.unittest.framework;

public interface InstanceTestClassListener
{
	public void beforeClassSetup();
	public void afterClassSetup();
}
