/*
 * Tests the gateway's user registry against users saved by each test: password checks with their
 * error answers and lockout, the group list, a real HTTP round trip through the registry client,
 * and the terms-of-use redirect after sign-in. Setup selects the SSM password provider and resets
 * the provider factory. Teardown resets the factory again and restores the application and
 * persistence service singletons saved at setup. Requests, sessions and the servlet configuration
 * are JDK dynamic proxies backed by maps. Each username ends with the current time, so a run
 * doesn't meet users left by earlier runs.
 */
package com.melnenix.framework.sso;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.property.sso.TermsOfUseEnableForInternalUserProperty;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.ltpa.registry.CustomUserRegistry;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.tou.TermsOfUseContent;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.rest.ForgotUsernamePasswordTest;
import com.jalvolio.rest.GatewayRestResourcesTest;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.auth.SSMAuthenticationProvider;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The gateway's user registry as the application server asks it, through the user registry
 * servlet: the password check and the lockout after the allowed failed attempts, the user's groups; the terms
 * of use asked after sign-in.
 */
public class SSMUserRegistryTest extends AbstractTest {

    /**
     * The Application current before the test, put back by doTearDown, which also runs after each
     * checkPassword call.
     */
    private Application _testApp;

    @Override
    public void doSetup() throws RMException {
        _testApp = Application.getInstance();
        // the gateway's password provider (Admin › Properties, taken at the next start)
        ForgotUsernamePasswordTest.setProperty(PropertyDefinition.AUTHENTICATION_PROVIDER, SSMAuthenticationProvider.class.getName());
        // Reset after the property change; doTearDown resets again, so the next test doesn't
        // inherit this provider.
        AuthenticationProviderFactory.getInstance().reset();
    }

    @Override
    public void doTearDown() throws RMException {
        AuthenticationProviderFactory.getInstance().reset();
        Application.setInstance(_testApp);
        // Taken from the saved application, because checkPassword clears both singletons before
        // each call.
        PersistenceService.setInstance(_testApp.getPersistenceService());
    }

    public void testPasswordCheckAndLockout() throws Exception {
        String username = "registry.user." + System.currentTimeMillis();
        ApplicationUser user = GatewayRestResourcesTest.saveUser(username, "Internal_User");
        // The returned password is the test's only clear-text copy; commit stores it before the
        // servlet's own lookups run.
        String password = user.resetPasswordForUser();
        user.commit();

        SSMUserRegistryServlet servlet = new SSMUserRegistryServlet();
        // An empty map: the configuration answers null or 0 to every call.
        servlet.init(proxy(ServletConfig.class, new HashMap<String, String>()));
        assertEquals("<string>OK</string>", checkPassword(servlet, username, password));
        // no suite application enabled for the user (their IS_ENABLED column): the gateway only
        assertEquals("<list><string>GATEWAY</string></list>", servlet.getUserRegistryData(request(map("action", "getGroupsForUser", "username", username))));
        // An empty password gets its own answer, distinct from a wrong one.
        assertEquals("<string>EMPTY PASSWORD</string>", checkPassword(servlet, username, ""));
        // The right password with an unknown name, so only the username differs from the first
        // check.
        assertEquals("<string>INVALID USERNAME/PASSWORD</string>", checkPassword(servlet, "nobody.here", password));

        // With allowed = 3, three wrong passwords each answer INVALID and the fourth call, with
        // the right password, is refused as suspended.
        int allowed = GatewayProperties.getNumberOfLoginFailedAttempts();
        for (int i = 0; i < allowed; i++) {
            assertEquals("<string>INVALID USERNAME/PASSWORD</string>", checkPassword(servlet, username, password + "x"));
        }
        // locked out: even the right password is refused now
        assertEquals("<string>ACCOUNT_SUSPENDED</string>", checkPassword(servlet, username, password));
        // An unknown action answers an error element rather than throwing.
        assertTrue(servlet.getUserRegistryData(request(map("action", "nothing"))).startsWith("<error>"));
    }

    /**
     * The application server's registry client checks the password through the servlet over HTTP,
     * with the password in the request's body, not in its URL.
     */
    public void testRegistryClientChecksThePasswordWithoutItInTheUrl() throws Exception {
        String username = "registry.client." + System.currentTimeMillis();
        ApplicationUser user = GatewayRestResourcesTest.saveUser(username, "Internal_User");
        String password = user.resetPasswordForUser();
        user.commit();

        // Filled on the server's request thread and read only after the server has stopped.
        final List<String> requestLines = new ArrayList<String>();
        // Port 0 lets the system choose a free port; getURI later reports the port actually bound.
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        // Records each request's method, path and query before the normal handling, so the test
        // can see what went over the wire.
        context.addServlet(new ServletHolder(new SSMUserRegistryServlet() {
            protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
                requestLines.add(request.getMethod() + " " + request.getRequestURI()
                        + (request.getQueryString() == null ? "" : "?" + request.getQueryString()));
                super.service(request, response);
            }
        }), "/userregistry");
        server.setHandler(context);
        server.start();
        try {
            CustomUserRegistry registry = new CustomUserRegistry();
            Properties properties = new Properties();
            // The registry gets only its URL, resolved against the live server's address.
            properties.setProperty(CustomUserRegistry.USER_REGISTRY_URL, server.getURI().resolve("/userregistry").toString());
            registry.initialize(properties);
            // On success the client returns the username it checked.
            assertEquals(username, registry.checkPassword(username, password));
        } finally {
            // Stopped in finally, so a failed assertion doesn't leave the server running.
            server.stop();
        }
        // Exactly one request, a POST with no query string, so the password never appeared in the
        // URL.
        assertEquals(Arrays.asList("POST /userregistry"), requestLines);
    }

    public void testTermsOfUseNotYetAccepted() throws Exception {
        // Set back to false in finally, so the prompt doesn't reach other tests.
        ForgotUsernamePasswordTest.setProperty(new TermsOfUseEnableForInternalUserProperty(), "true");
        // Active terms for internal users, matching the user type saved below.
        TermsOfUseContent terms = TermsOfUseContent.DEFINITION.newInstance();
        terms.setUserType("Internal");
        terms.setActive(Boolean.TRUE);
        terms.setContentHtml("<p>Terms</p>");
        terms.commit();
        String username = "tou.user." + System.currentTimeMillis();
        GatewayRestResourcesTest.saveUser(username, "Internal_User");

        // the sign-in request: its session keeps the prompt's flags
        final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
        // setAttribute stores in the map and getAttribute reads from it; every other method
        // answers null.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpSession.class },
                (proxy, method, args) -> "setAttribute".equals(method.getName()) ? sessionAttributes.put((String) args[0], args[1])
                        : "getAttribute".equals(method.getName()) ? sessionAttributes.get(args[0]) : null);
        // Every getSession overload returns that session; int methods answer 0, others null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
                (proxy, method, args) -> "getSession".equals(method.getName()) ? session
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // The request context must exist before the registry call and is cleared in finally.
        RequestContext.createInstance(null, "app", request);
        try {
            assertEquals(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/tou_prompt.jsp",
                    new SSMUserRegistryImpl().getPostLoginWorkflowRedirectUrl(username));
            // Stored as the string "false", meaning the user has not yet acted on the prompt.
            assertEquals("false", sessionAttributes.get("tou_action_performed"));
        } finally {
            RequestContext.clearInstance();
            ForgotUsernamePasswordTest.setProperty(new TermsOfUseEnableForInternalUserProperty(), "false");
        }
    }

    /**
     * Clears both singletons to match a servlet request thread; finally restores them and resets
     * the provider factory through doTearDown.
     */
    private String checkPassword(SSMUserRegistryServlet servlet, String username, String password) throws RMException {
        // a request thread of the servlet has no application nor persistence service of its own
        Application.clearInstance();
        PersistenceService.clearInstance();
        try {
            return servlet.getUserRegistryData(request(map("action", "checkPassword", "username", username, "password", password)));
        } finally {
            doTearDown();
        }
    }

    /**
     * Pairs consecutive arguments, so ("action", "x") gives {action=x}; a repeated key keeps its
     * last value, and an odd count throws on the missing value.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static HttpServletRequest request(Map<String, String> parameters) {
        return proxy(HttpServletRequest.class, parameters);
    }

    /** A request (or servlet configuration) answering its parameters, and nothing (null, 0) to all else */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, final Map<String, String> parameters) {
        // A proxy handler must not return null for a primitive int result, so int methods answer
        // 0; getParameter reads the map, and a missing key answers null.
        return (T) Proxy.newProxyInstance(SSMUserRegistryTest.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> "getParameter".equals(method.getName()) ? parameters.get(args[0])
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
    }
}
