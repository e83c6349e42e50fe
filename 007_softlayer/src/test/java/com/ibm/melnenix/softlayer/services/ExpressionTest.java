/*
 * Checks how Expression joins drilled segments into a path and appends the mask and the limit as
 * query parameters after it.
 */
package com.ibm.melnenix.softlayer.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.junit.Test;

public class ExpressionTest {

	@Test
	public void pathCarriesIdThenMaskAndLimitOnTheTail() {
		Expression e = new Expression("SoftLayer_Hardware").drill(new Expression("42")).drill(new Expression("Object"));
		e.mask(new LinkedHashSet<String>(Arrays.asList("id", "hostname"))).limit(0, 5);
		String[] parts = e.toString().split("\\?");
		assertEquals("SoftLayer_Hardware/42/Object", parts[0]);
		// The query parameters are compared as a set so the test does not depend on their order.
		// The mask joins property names with semicolons, and the limit is written as offset,count.
		assertEquals(new HashSet<String>(Arrays.asList("objectMask=id;hostname", "resultLimit=0,5")), new HashSet<String>(Arrays.asList(parts[1].split("&"))));
	}
}
