package com.ibm.emptoris.ssm.service.v10_1_0_0;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.ui.app.Application;

import java.lang.reflect.Field;
import java.security.Principal;
import java.util.concurrent.Callable;

import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.w3c.dom.Element;

/**
 * Calls the SOAP endpoints as the JAX-WS runtime does: a new endpoint gets the WebServiceContext of
 * a signed-in user injected into its @Resource field, and each call runs on a thread of its own (a
 * request thread, with no application of the test's own).
 */
public abstract class AbstractServiceTest extends AbstractTest {

	@Override
	public void doSetup() throws RMException {
	}

	@Override
	public void doTearDown() throws RMException {
	}

	/**
	 * An active user, with the Web Services Access role if asked.
	 */
	protected static String saveUser(String username, boolean webServicesAccess) throws Exception {
		ApplicationUserForm form = new ApplicationUserForm();
		form.setObject(ApplicationUser.DEFINITION.newInstance());
		form.getControl(ApplicationUser.contact().firstName()).setValue("Web");
		form.getControl(ApplicationUser.contact().lastName()).setValue("Service");
		form.getControl(ApplicationUser.USERNAME).setValue(username);
		form.saveChanges();
		// The form sets only the names and the username; the status is set on the user read back
		// after the save.
		ApplicationUser user = ApplicationUser.findByUsername(username);
		user.setUserStatus(ApplicationUser.ACTIVE);
		user.commit();
		if (webServicesAccess) {
			ApplicationUserGroup role = ApplicationUserGroup.DEFINITION.newInstance();
			role.setUser(user);
			role.setGroupRef("Roles.Root.Web Services Access");
			role.commit();
			// With the access, the user is also made an Administrator.
			role = ApplicationUserGroup.DEFINITION.newInstance();
			role.setUser(user);
			role.setGroupRef("Roles.Root.Administrator");
			role.commit();
		}
		return username;
	}

	/**
	 * A new endpoint whose calls are made by the given user.
	 */
	protected static <T> T endpoint(Class<T> clazz, final String username) throws Exception {
		// The endpoint class needs a public no-argument constructor.
		T endpoint = clazz.newInstance();
		// getDeclaredField sees only the fields a class declares itself, so the search walks up
		// through the superclasses.
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField("_context");
				field.setAccessible(true);
				field.set(endpoint, new WebServiceContext() {
					public MessageContext getMessageContext() {
						return null;
					}

					public Principal getUserPrincipal() {
						// A null username gives a context with no principal.
						return username == null ? null : new Principal() {
							public String getName() {
								return username;
							}
						};
					}

					public boolean isUserInRole(String role) {
						return false;
					}

					public EndpointReference getEndpointReference(Element... referenceParameters) {
						return null;
					}

					public <E extends EndpointReference> E getEndpointReference(Class<E> clazz, Element... referenceParameters) {
						return null;
					}
				});
				return endpoint;
			} catch (NoSuchFieldException e) {
				// the field is in a superclass
			}
		}
		throw new IllegalArgumentException(clazz + " has no _context");
	}

	/**
	 * Runs the call on a thread of its own and answers its result, or throws what it threw.
	 */
	protected static <V> V call(final Callable<V> callable) throws Exception {
		// Slot 0 holds the value and slot 1 what was thrown. It is an array because the thread's
		// body can only read final locals.
		final Object[] result = new Object[2];
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					result[0] = callable.call();
				} catch (Throwable t) {
					result[1] = t;
				} finally {
					// Runs also when the call threw, so no application is left on the thread.
					Application.clearInstance();
				}
			}
		};
		thread.start();
		// After join, the thread's writes to result are visible here, so the array needs no
		// locking.
		thread.join();
		if (result[1] instanceof Exception) {
			throw (Exception) result[1];
		} else if (result[1] != null) {
			throw new RuntimeException((Throwable) result[1]);
		}
		@SuppressWarnings("unchecked")
		V value = (V) result[0];
		return value;
	}
}
