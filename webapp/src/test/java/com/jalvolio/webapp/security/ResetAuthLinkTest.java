package com.jalvolio.webapp.security;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.sso.ResetAuthLinkFilter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.UuidUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * A reset-password link (ResetAuthLinkFilter) signs its user in through the container's login service, as Jetty's
 * JAASLoginService calls the platform's login module, and goes on to the password reset; a link whose password is
 * not the reset one is sent back to the sign-in page. The container's sign-in outlives the session the desktop's
 * login renews.
 */
public class ResetAuthLinkTest extends AbstractServiceTest {

	public void testResetLinkSignsTheUserIn() throws Exception {
		ApplicationUser user = ApplicationUser.findByUsername(saveUser("rita.reset", false));
		String uuid = (String) user.getValue("uuId");
		String pass = UuidUtil.newUuid();
		// as the forgotten-password dialog sets the link up
		user.setResetHash(AuthenticationProviderFactory.getInstance().getAuthenticationProvider().getHashedPassword("SSM", pass, uuid));
		user.setResetTime(new Date());
		user.commit();

		assertEquals("/melnenix/security?target=resetPassword", follow(ResetAuthLinkFilter.encode(pass, uuid)));
		assertTrue(follow(ResetAuthLinkFilter.encode(UuidUtil.newUuid(), uuid)).endsWith("/login.jsp?error=true"));
	}

	/** Links made and read at the same time (users asking for a reset at once) each read back as they were made. */
	public void testLinksMadeAtTheSameTimeReadBack() throws Exception {
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		Thread[] requests = new Thread[4];
		for (int t = 0; t < requests.length; t++) {
			requests[t] = new Thread(() -> {
				for (int i = 0; i < 2000; i++) {
					String pass = UuidUtil.newUuid();
					String uuid = UuidUtil.newUuid();
					try {
						String[] read = ResetAuthLinkFilter.decode(ResetAuthLinkFilter.encode(pass, uuid));
						if (read == null || !pass.equals(read[0]) || !uuid.equals(read[1])) {
							wrong.add(pass);
						}
					} catch (RuntimeException e) {
						wrong.add(pass);
					}
				}
			});
			requests[t].start();
		}
		for (Thread request : requests) {
			request.join();
		}
		assertEquals(0, wrong.size());
	}

	/** Where the link's request is redirected; request.login is the container's login service. */
	private static String follow(final String linkId) throws Exception {
		final String[] redirect = new String[1];
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ResetAuthLinkTest.class.getClassLoader(),
			new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
				if ("getParameter".equals(method.getName())) {
					return "linkId".equals(args[0]) ? linkId : null;
				} else if ("getContextPath".equals(method.getName())) {
					return "/melnenix";
				} else if ("login".equals(method.getName())) {
					try {
						new LoginContext("jalvolio", null, callbacks -> {
							((NameCallback) callbacks[0]).setName((String) args[0]);
							((PasswordCallback) callbacks[1]).setPassword(((String) args[1]).toCharArray());
						}, new PlatformUserRegistryLoginModule.PlatformLoginConfiguration()).login();
					} catch (LoginException e) {
						throw new ServletException(e);
					}
				}
				return null;
			});
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ResetAuthLinkTest.class.getClassLoader(),
			new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
				if ("sendRedirect".equals(method.getName())) {
					redirect[0] = (String) args[0];
				}
				return null;
			});
		Application app = Application.getInstance();
		try {
			new ResetAuthLinkFilter().doFilter(request, response, null);
		} finally {
			// the login module signs in and disposes applications of its own
			Application.setInstance(app);
			PersistenceService.clearInstance();
			PersistenceService.setInstance(app.getPersistenceService());
		}
		return redirect[0];
	}

	/**
	 * The desktop's login renews the session as SessionManager.startNewSession does (the session is invalidated, a new
	 * one takes the application over); the container's sign-in of the old one goes over to it (ContainerSignInFilter).
	 */
	public void testContainerSignInOutlivesTheDesktopsSessionRenewal() throws Exception {
		final HttpSession[] current = new HttpSession[1];
		HttpSession signedIn = newSession(current);
		Object signIn = new Object();
		signedIn.setAttribute(ContainerSignInFilter.SIGN_IN, signIn);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ResetAuthLinkTest.class.getClassLoader(),
			new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
				if (current[0] == null && (args == null || Boolean.TRUE.equals(args[0]))) {
					newSession(current);
				}
				return current[0];
			});
		new ContainerSignInFilter().doFilter(request, null, (req, resp) -> {
			HttpSession session = ((HttpServletRequest) req).getSession();
			Object desktop = session.getAttribute("Echo2UserInstance:VSMApplication");
			session.invalidate();
			((HttpServletRequest) req).getSession().setAttribute("Echo2UserInstance:VSMApplication", desktop);
		});
		assertNotSame(signedIn, current[0]);
		assertSame(signIn, current[0].getAttribute(ContainerSignInFilter.SIGN_IN));
	}

	/** A new HTTP session of the request, its attributes in a map; invalidated, the request has none. */
	private static HttpSession newSession(final HttpSession[] current) {
		final Map<Object, Object> attributes = new HashMap<Object, Object>();
		current[0] = (HttpSession) Proxy.newProxyInstance(ResetAuthLinkTest.class.getClassLoader(),
			new Class<?>[] { HttpSession.class }, (proxy, method, args) -> {
				if ("invalidate".equals(method.getName())) {
					current[0] = null;
				} else if ("setAttribute".equals(method.getName())) {
					attributes.put(args[0], args[1]);
				}
				return "getAttribute".equals(method.getName()) ? attributes.get(args[0]) : null;
			});
		return current[0];
	}
}
