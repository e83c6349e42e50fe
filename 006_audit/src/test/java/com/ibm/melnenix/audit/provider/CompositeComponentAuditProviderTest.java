/*
 * Checks that CompositeComponentAuditProvider sends each AuditContext to the provider registered
 * for its component. It also checks that a second provider for the same component is refused and
 * that contexts of unregistered components are logged through the default logger. Recording is a
 * ComponentAuditProvider for a single component id that keeps every context it is given.
 */
package com.ibm.melnenix.audit.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.ibm.melnenix.audit.AuditContext;

public class CompositeComponentAuditProviderTest {

	private static class Recording extends ComponentAuditProvider {
		final List<AuditContext> audited = new ArrayList<AuditContext>();
		final String id;

		Recording(String id) {
			this.id = id;
		}

		@Override
		public Set<String> getComponentIds() {
			return Collections.singleton(id);
		}

		@Override
		public void audit(AuditContext ctx) {
			audited.add(ctx);
		}
	}

	@Test
	public void routesByComponentAndLogsTheRest() throws Exception {
		CompositeComponentAuditProvider composite = new CompositeComponentAuditProvider();
		Recording usr = new Recording("USR");
		// The registered provider is a different instance from the one registered next. The
		// refusal therefore depends on the component id, not on object identity.
		composite.setComponentAuditProviders(Collections.<ComponentAuditProvider>singleton(usr));
		try {
			composite.register(new Recording("USR"));
			fail();
		} catch (IllegalStateException expected) {
		}

		AuditContext toUsr = new AuditContext("USR", 1);
		composite.audit(toUsr);
		assertEquals(Collections.singletonList(toUsr), usr.audited);

		AuditContext other = new AuditContext("OTHER", 42);
		other.setAuditedObject("text");
		other.setMethodName("trim");
		other.setPrincipal(new Principal() {
			public String getName() {
				return "alice";
			}
		});
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The fallback log line is checked on System.err, where slf4j-simple writes. The finally
		// block restores the old stream even if audit throws.
		System.setErr(new PrintStream(out, true, "UTF-8"));
		try {
			composite.audit(other);
		} finally {
			System.setErr(err);
		}
		// The line holds the level, the logger name, the identifier OTHER00042, the principal's
		// name and the call. The call is the audited object's class plus the method name, so a
		// String and "trim" give java.lang.String.trim().
		assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains(
				"INFO " + CompositeComponentAuditProvider.DEFAULT_LOGGER + " - OTHER00042: User:[alice]: Call:[java.lang.String.trim()]"));
		// The OTHER context was not passed to the USR provider.
		assertEquals(1, usr.audited.size());
	}

	@Test
	public void aProviderRegisteredAfterAFallbackCallTakesItsComponent() {
		CompositeComponentAuditProvider composite = new CompositeComponentAuditProvider();
		AuditContext early = new AuditContext("LATE", 1);
		early.setAuditedObject("text");
		early.setMethodName("trim");
		// Logging an unregistered component does not claim that component, so a provider can still
		// be registered for it afterwards.
		composite.audit(early);

		Recording late = new Recording("LATE");
		composite.register(late);
		AuditContext next = new AuditContext("LATE", 2);
		composite.audit(next);
		// Only the context sent after registration arrives. The earlier fallback call is not
		// passed on later.
		assertEquals(Collections.singletonList(next), late.audited);
	}
}
