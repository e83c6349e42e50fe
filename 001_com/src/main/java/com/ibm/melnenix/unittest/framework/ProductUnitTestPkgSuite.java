/*
 * Builds a JUnit suite from the compiled classes under a relative classes directory, which
 * resolves against the working directory. It keeps only classes that the default SimpleTestFilter
 * accepts and whose package starts with com.ibm.melnenix.unittest. The printed count comes from
 * one suite built from that path, and the returned suite is built again from the same path.
 */
package com.ibm.melnenix.unittest.framework;

import junit.framework.Test;

import junitx.util.DirectorySuiteBuilder;
import junitx.util.SimpleTestFilter;

class ProductUnitTestPkgSuite
{
	public static Test suite() throws Exception
	{
		DirectorySuiteBuilder builder = new DirectorySuiteBuilder();
		builder.setFilter(new SimpleTestFilter() 
		{
			public boolean include(Class pClass)
			{
				// Limits the scan to classes under com.ibm.melnenix.unittest that the default
				// filter accepts.
				boolean include = super.include(pClass) && getPackageName(pClass).startsWith("com.ibm.melnenix.unittest");
				
				return include;
			}
		});

		System.out.println("***No of test cases:***"+ builder.suite("../jalvolio.war/WEB-INF/classes").countTestCases() );
		
		return builder.suite("../jalvolio.war/WEB-INF/classes");
	}
}
