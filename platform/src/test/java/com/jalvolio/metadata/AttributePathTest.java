/*
 * Builds AttributePath chains step by step from an empty root over proxy attributes and checks
 * what the paths report. The proxies answer only a handful of methods, so each flag a test asserts
 * comes straight from the proxies' constructor arguments.
 */
package com.jalvolio.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

/**
 * The rules of attribute paths: names, how paths are joined, what a path is from its parts, the
 * attributes a path's end names and the expressions built on a path.
 */
public class AttributePathTest {

	/**
	 * An attribute of the given name; searchBy is what it is searched by, or null for itself.
	 */
	private static Attribute attribute(final String name, final boolean collection, final boolean mapped, final Attribute searchBy) {
		// A method not handled below gets null; for one with a primitive return type, the proxy
		// would throw a NullPointerException when unboxing.
		return (Attribute) Proxy.newProxyInstance(Attribute.class.getClassLoader(), new Class<?>[] { Attribute.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String m = method.getName();
				if (m.equals("getName") || m.equals("getFullName") || m.equals("toString")) {
					return name;
				} else if (m.equals("isCollection")) {
					return collection;
				} else if (m.equals("isMapped")) {
					return mapped;
				} else if (m.equals("getSearchByAttribute")) {
					// A null searchBy makes the attribute search by itself; the plain-path case in
					// the search-by test depends on this.
					return (searchBy == null) ? proxy : searchBy;
				} else if (m.equals("equals")) {
					// Equality is identity, so two proxies with the same name are different
					// attributes, such as the two "customer" attributes in the search-by test.
					return proxy == args[0];
				} else if (m.equals("hashCode")) {
					return System.identityHashCode(proxy);
				}
				return null;
			}
		});
	}

	/**
	 * All three are mapped and only LINES is a collection; TOTAL is the one unmapped attribute,
	 * which the collection and mapping test uses.
	 */
	private static final Attribute VENDOR = attribute("vendor", false, true, null);
	private static final Attribute LINES = attribute("lines", true, true, null);
	private static final Attribute NAME = attribute("name", false, true, null);
	private static final Attribute TOTAL = attribute("total", false, false, null);

	/**
	 * Folds from the empty root: path(VENDOR, LINES, NAME) is root, then vendor, then lines, then
	 * name, each step wrapping the one before; with no arguments it returns the root.
	 */
	private static AttributePath path(Attribute... attributes) {
		AttributePath path = new AttributePath();
		for (Attribute attribute : attributes) {
			path = new AttributePath(path, attribute);
		}
		return path;
	}

	@Test
	public void namesJoinTheAttributesFromTheRoot() {
		AttributePath path = path(VENDOR, LINES, NAME);
		assertEquals("vendor.lines.name", path.getFullName());
		assertEquals("vendor.lines.name", path.toString(false));
		assertEquals("name", path.getName());
		assertEquals(Arrays.asList(VENDOR, LINES, NAME), path.getAttributes());
		assertSame(VENDOR, path.getRootAttribute());
		assertEquals("lines.name", path.getSubAttributePath().getFullName());

		AttributePath root = new AttributePath();
		assertTrue(root.isRoot());
		assertEquals("", root.getFullName());
		assertTrue(root.getAttributes().isEmpty());
		// With a null parent and a whole path as the attribute, the result takes the path's own
		// name, vendor.name.
		assertEquals("vendor.name", new AttributePath(null, path(VENDOR, NAME)).getFullName());
	}

	@Test
	public void appendFlattensAPathAndLeavesTheOriginal() {
		AttributePath vendor = path(VENDOR);
		// The appended path's two attributes are flattened into it, giving three attributes rather
		// than two with one nested, and the receiver keeps its single attribute.
		Attribute appended = vendor.append(path(LINES, NAME));
		assertEquals("vendor.lines.name", appended.getFullName());
		assertEquals(3, ((AttributePath) appended).getAttributes().size());
		assertEquals("vendor", vendor.getFullName());
		assertEquals("name", new AttributePath().append(NAME).getFullName());

		AttributePath count = (AttributePath) path(LINES).count();
		assertSame(AttributeOperator.COUNT, count.getRight());
	}

	@Test
	public void pathsWithTheSameFullNameAreEqual() {
		// Built in two different ways, the paths share the full name vendor.name, so they are
		// equal and hash alike; name alone differs.
		assertEquals(path(VENDOR, NAME), path(VENDOR).append(NAME));
		assertEquals(path(VENDOR, NAME).hashCode(), path(VENDOR).append(NAME).hashCode());
		assertNotEquals(path(VENDOR, NAME), path(NAME));
	}

	@Test
	public void aPathIsACollectionOrUnmappedThroughAnyOfItsAttributes() {
		// A path is a collection if any of its attributes is, but a count over a collection is a
		// single value and is not one.
		assertTrue(path(LINES, NAME).isCollection());
		assertFalse(path(VENDOR, NAME).isCollection());
		assertFalse(((Attribute) path(LINES).count()).isCollection());

		assertTrue(path(VENDOR, NAME).isMapped());
		// A path is mapped only when each of its attributes is, so TOTAL makes TOTAL.name
		// unmapped.
		assertFalse(path(TOTAL, NAME).isMapped());
		assertTrue(((Attribute) path(VENDOR, LINES).count()).isMapped());
	}

	@Test
	public void theSearchByAttributeOfTheEndIsTakenOntoThePath() {
		// customer searches by the path customer.name; on vendor.customer the path's end is
		// swapped for that, giving vendor.customer.name.
		Attribute customer = attribute("customer", false, false, path(attribute("customer", false, true, null), NAME));
		AttributePath path = path(VENDOR, customer);
		assertEquals("vendor.customer.name", path.getSearchByAttribute().getFullName());

		AttributePath plain = path(VENDOR, NAME);
		// When the end searches by itself, the path returns itself rather than a copy.
		assertSame(plain, plain.getSearchByAttribute());
	}

	@Test
	public void expressionsHaveThePathOnTheLeft() {
		AttributePath path = path(VENDOR, NAME);
		// Comparing with null does not make an EQUAL with a null right side; it becomes IS_NULL,
		// and not-equal becomes IS_NOT_NULL.
		Expression isNull = path.isEqualTo(null);
		assertSame(path, isNull.getLeft());
		assertSame(Operator.IS_NULL, isNull.getOperator());
		assertSame(Operator.IS_NOT_NULL, path.isNotEqualTo(null).getOperator());

		// isBetween(1, 9) is the AND of path >= 1 on the left and path <= 9 on the right.
		Expression between = path.isBetween(1, 9);
		assertSame(Operator.AND, between.getOperator());
		Expression lower = (Expression) between.getLeft();
		assertSame(Operator.GREATER_THAN_OR_EQUAL_TO, lower.getOperator());
		assertEquals(1, lower.getRight());
		assertSame(Operator.LESS_THAN_OR_EQUAL_TO, ((Expression) between.getRight()).getOperator());
	}
}
