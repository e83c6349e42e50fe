/*
 * Builds the top-level JUnit 3 suite by wrapping the package-scanned product suite; any failure
 * while building it is printed and then rethrown as an unchecked exception.
 */
package com.ibm.melnenix.unittest.framework;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTestSuite
{
	public static Test suite() throws Exception
	{
		try
		{
			TestSuite suite = new TestSuite();
			suite.addTest(ProductUnitTestPkgSuite.suite());
			return suite;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new RuntimeException(t);
		}
	}
}
