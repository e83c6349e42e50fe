/*
 * Drives the user endpoint with a caller saved with true. It creates an internal user, changes its
 * first name, updates and deactivates it, and reads it back by username. A second caller saved
 * with false is then refused on deactivate, and a create with no user is refused too. The UserKey
 * holds only the username and is reused by both deactivate calls.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.user;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.UserKey;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The UserService endpoint creates, reads, updates and deactivates a user; a caller without the Web
 * Services Access role and a call without the user get the code's fault.
 */
public class UserServiceTest extends AbstractServiceTest {

	public void testUserIsCreatedReadUpdatedAndDeactivated() throws Exception {
		long now = System.currentTimeMillis();
		final UserService service = endpoint(UserService.class, saveUser("ws.caller." + now, true));
		final String username = "ws.created." + now;

		final InternalUser user = new InternalUser();
		user.setUsername(username);
		user.setFirstName("Ada");
		user.setLastName("Lovelace");
		user.setEmail(username + "@example.com");
		// create returns the new user's id as a String, and only its presence is checked.
		String id = call(new Callable<String>() {
			public String call() throws Exception {
				return service.create(user, true);
			}
		});
		assertNotNull(id);

		final UserKey key = new UserKey();
		key.setUsername(username);
		// The same object sent to create is changed and sent again, so update gets every field set
		// above plus the new first name.
		user.setFirstName("Augusta");
		call(new Callable<Void>() {
			public Void call() throws Exception {
				service.update(user, true);
				service.deactivate(key);
				return null;
			}
		});
		// Results come typed as ApplicationUserKey, and the single match is cast to InternalUser
		// to read its fields.
		List<ApplicationUserKey> found = call(new Callable<List<ApplicationUserKey>>() {
			public List<ApplicationUserKey> call() throws Exception {
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("username", username));
				return service.getApplicationUsers(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		InternalUser read = (InternalUser) found.get(0);
		assertEquals("Augusta", read.getFirstName());
		// A status other than ApplicationUser.ACTIVE counts as deactivated; calling equals on the
		// constant also copes with a null status.
		assertFalse(com.jalvolio.model.ApplicationUser.ACTIVE.equals(read.getUserStatus()));

		final UserService refused = endpoint(UserService.class, saveUser("ws.norole." + now, false));
		try {
			call(new Callable<Void>() {
				public Void call() throws Exception {
					refused.deactivate(key);
					return null;
				}
			});
			fail("a caller without the role");
		} catch (SSMFaultException e) {
			// The expected text ends with the refused caller's timestamped username, and
			// contains() allows extra wording around it.
			assertTrue(e.getMessage(), e.getMessage().contains("Web Services Access not authorized for user: ws.norole." + now));
		}
		try {
			call(new Callable<String>() {
				public String call() throws Exception {
					// A null user must be refused with a fault whose message contains "is
					// required".
					return service.create(null, true);
				}
			});
			fail("no user");
		} catch (SSMFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("is required"));
		}
	}
}
