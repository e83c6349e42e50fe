/*
 * Tests the audit aspect by calling woven, audited methods of this class. setUp installs a
 * provider that only stores each AuditContext it receives, so a test reads back, in order, what
 * the aspect reported. The tests cover which arguments are captured, static methods, how the
 * nesting mode decides whether a call inside another audited call is reported, runBefore
 * expressions, and whether the aspect recovers after calls that throw.
 */
package com.ibm.melnenix.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ibm.melnenix.audit.provider.AuditProvider;

/**
 * Runs audited methods of this class, woven by ajc with AuditAspect on the aspect path.
 */
public class AuditAspectTest {

	/**
	 * JUnit makes a new instance of the class for each test method, so each test starts with an
	 * empty list. The provider installed in setUp writes to this instance's list.
	 */
	private final List<AuditContext> audited = new ArrayList<AuditContext>();

	@Before
	public void setUp() {
		// The provider is set statically on AuditAspect, so each test must install its own
		// recorder before any audited call. Otherwise contexts would go to the previous test's
		// list.
		AuditAspect.setAuditProvider(new AuditProvider() {
			public void audit(AuditContext ctx) {
				audited.add(ctx);
			}
		});
	}

	private List<String> auditedIds() {
		List<String> ids = new ArrayList<String>();
		for (AuditContext ctx : audited) {
			ids.add(ctx.getAuditIdentifier());
		}
		return ids;
	}

	/**
	 * Only id and note are listed, so secret must not be captured. The test expects exactly two
	 * arguments.
	 */
	@Audit(component = "ORD", code = 7, parameters = {"id", "note"})
	public String order(int id, String secret, String note) {
		return "ok";
	}

	@Test
	public void wovenCallReachesProvider() {
		assertEquals("ok", order(42, "pw", null));

		assertEquals(1, audited.size());
		AuditContext ctx = audited.get(0);
		// The identifier is the component followed by the code padded to five digits: "ORD" and 7
		// give ORD00007.
		assertEquals("ORD00007", ctx.getAuditIdentifier());
		assertEquals("order", ctx.getMethodName());
		assertEquals(2, ctx.getArgs().size());
		assertEquals(42, ctx.getArgumentMap().get("id").getValue());
		assertEquals(int.class, ctx.getArgumentMap().get("id").getType());
		assertTrue(ctx.getArgumentMap().containsKey("note"));
		// A null argument is still captured under its name, with a null value.
		assertNull(ctx.getArgumentMap().get("note").getValue());
	}

	@Audit(component = "S", code = 11)
	public static String staticOrder(int id) {
		return "static " + id;
	}

	@Test
	public void staticAuditedCallReachesProvider() {
		assertEquals("static 3", staticOrder(3));

		assertEquals("[S00011]", auditedIds().toString());
		// For a static method the audited class is the declaring class, since there is no
		// instance.
		assertEquals(AuditAspectTest.class, audited.get(0).getAuditedClass());
	}

	@Audit(component = "A", code = 1, nesting = AuditNesting.FULL)
	public void fullA(Runnable inner) {
		if (inner != null) {
			inner.run();
		}
	}

	@Audit(component = "A", code = 2)
	public void crossA() {
	}

	@Audit(component = "B", code = 3)
	public void crossB() {
	}

	@Audit(component = "B", code = 4, nesting = AuditNesting.NONE)
	public void noneB() {
	}

	@Audit(component = "A", code = 5, nesting = AuditNesting.LOGGER_CONTROLLED, loggerName = "audit.test", loggerLevel = LoggerLevel.DEBUG)
	public void debugLogged() {
	}

	@Audit(component = "A", code = 6, nesting = AuditNesting.LOGGER_CONTROLLED, loggerName = "audit.test", loggerLevel = LoggerLevel.INFO)
	public void infoLogged() {
	}

	@Test
	public void nestedCallsFollowTheirNesting() {
		fullA(new Runnable() {
			public void run() {
				fullA(null);
				crossA();
				crossB();
				noneB();
				debugLogged();
				infoLogged();
			}
		});
		// slf4j-simple logs at INFO, so the DEBUG-controlled call is skipped
		assertEquals("[A00001, B00003, A00006, A00001]", auditedIds().toString());

		// Made outside any audited call, the NONE-nested method is recorded, as the fifth entry.
		noneB();
		assertEquals("B00004", audited.get(4).getAuditIdentifier());
	}

	@Audit(component = "C", code = 8, nesting = AuditNesting.NONE)
	public void failing() {
		throw new IllegalStateException("failed");
	}

	/**
	 * runBefore calls check with the id argument, and its result is kept on the context as the
	 * runBefore result.
	 */
	@Audit(component = "R", code = 9, parameters = {"id"}, runBefore = "check(id)")
	public void checked(Integer id) {
	}

	/**
	 * runBefore names a parameter that does not exist, so the aspect throws before the body runs.
	 * If the body ran, its fail would end the test.
	 */
	@Audit(component = "R", code = 10, runBefore = "check(other)")
	public void wrongRunBefore(Integer id) {
		fail("runs after a failed runBefore");
	}

	public String check(Integer id) {
		return "checked " + id;
	}

	@Test
	public void runBeforeAndFailuresUnwindTheStack() {
		checked(5);
		assertEquals("checked 5", audited.get(0).getRunBeforeResult());

		try {
			failing();
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			wrongRunBefore(5);
			fail();
		} catch (IllegalStateException expected) {
			assertEquals("Missing argument: other", expected.getMessage());
		}
		// A NONE-nested call is only recorded outside any open audited call. Its record therefore
		// shows that the exceptions from failing and wrongRunBefore did not leave those calls open
		// in the aspect.
		noneB();
		// Neither the call that threw nor the one whose runBefore failed produced a record.
		assertEquals("[R00009, B00004]", auditedIds().toString());
	}
}
