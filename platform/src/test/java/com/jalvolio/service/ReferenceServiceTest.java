/*
 * Deploys the reference service through WebServiceServlet, saves a fresh user through the user
 * form, and drives create, read, update and delete through RESTServlet, with one read over SOAP
 * through Axis's local transport on the same server. Requests and responses are proxies that
 * answer only the methods the servlets call here. Every call runs on a thread of its own through
 * apart. The steps depend on their order: roles are granted before the calls that need them, and
 * the key returned by create feeds the later read, update and delete.
 */
package com.jalvolio.service;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.service.WebServiceGenerator;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;
import com.jalvolio.ui.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.Message;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.transport.local.LocalTransport;

/**
 * The reference web service as /rest (RESTServlet) and /services (SOAP) call it: the registries'
 * descriptor deployed by WebServiceServlet, each call on a thread of its own, as a servlet request
 * is; a user without the Web Services Access role is refused, and REST keeps working after a SOAP
 * call to the same service.
 */
public class ReferenceServiceTest extends AbstractTest {

    /**
     * saveUser sets this password on the user, and every REST and SOAP call sends it; the two must
     * match.
     */
    private static final String PASSWORD = "Ws-pass-2024";

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testReferenceIsCreatedReadUpdatedAndDeletedOverRestAndSoap() throws Exception {
        assertTrue(WebServiceGenerator.getBusinessObjects().contains(Reference.DEFINITION));
        // The config stub's context method returns a context stub whose own context is null; init
        // must run before getServer is used for the SOAP call.
        new WebServiceServlet().init((ServletConfig) stub(ServletConfig.class, stub(ServletContext.class, null)));

        // The timestamp keeps the username unique from run to run, so findByUsername finds this
        // user.
        String username = "ws.user." + System.currentTimeMillis();
        ApplicationUser user = saveUser(username);

        // With no role granted yet, the service answers with this exact error in its XML.
        String refused = rest("doRead", "username", username, "locator", "1");
        assertEquals("<response><error>Web Services Access not authorized for user: " + username + "</error></response>",
            refused.trim());

        // references are kept by administrators
        grant(user, "Roles.Root.Administrator");
        // The administrator role alone does not open the service; the answer is the same refusal.
        assertEquals(refused, rest("doRead", "username", username, "locator", "1"));
        grant(user, "Roles.Root.Web Services Access");

        // Taking the time modulo 100000 keeps the suffix to at most five digits; the later reads
        // by category use this value to find the record.
        String category = "WSCAT" + (System.currentTimeMillis() % 100000);
        // The key is every digit in the create response joined together, so the response must hold
        // no digits other than the key.
        String id = rest("doCreate", "username", username, "category", category, "text", "Over REST").replaceAll("\\D", "");
        Reference created = Reference.DEFINITION.findByKey(Long.valueOf(id));
        assertEquals("Over REST", created.getValue(Reference.TEXT));

        String xml = rest("doRead", "username", username, "locator", id);
        assertTrue(xml, xml.contains("<text>Over REST</text>") && xml.contains("<category>" + category + "</category>"));

        // SOAP reorders Axis's descriptions of the name (doRead(...) and AbstractWebService's doRead())
        final String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<r:doRead xmlns:r=\"urn:ReferenceService\"><user>" + username + "</user><password>" + PASSWORD
            + "</password><locator>" + id + "</locator><category/><subcategory/><text/><additionalText/><miscField/>"
            + "</r:doRead></soapenv:Body></soapenv:Envelope>";
        // Axis's local transport hands the envelope to the servlet's server in-process, with no
        // HTTP.
        xml = apart(new Callable<String>() {
            public String call() throws Exception {
                Call call = (Call) new Service().createCall();
                LocalTransport transport = new LocalTransport(WebServiceServlet.getServer());
                transport.setRemoteService("ReferenceService");
                call.setTransport(transport);
                return call.invoke(new Message(envelope)).toString();
            }
        });
        // The escaped tags show that the read's XML arrives as text inside the SOAP body.
        assertTrue(xml, xml.contains("&lt;text&gt;Over REST&lt;/text&gt;"));

        xml = rest("doUpdate", "username", username, "locator", id, "text", "Changed");
        assertTrue(xml, xml.contains("<info>1 object updated"));
        // This read goes by category, not by locator, and still finds the changed text.
        assertTrue(rest("doRead", "username", username, "category", category).contains("<text>Changed</text>"));

        assertTrue(rest("doDelete", "username", username, "locator", id).contains("<info>1 object removed/deleted"));
        // Once the record is deleted, a read by its category returns no text element.
        assertFalse(rest("doRead", "username", username, "category", category).contains("<text>"));
    }

    private static void grant(ApplicationUser user, String roleRef) throws Exception {
        // A role is held by committing a row that links the user to the role's group reference.
        ApplicationUserGroup role = ApplicationUserGroup.DEFINITION.newInstance();
        role.setUser(user);
        role.setGroupRef(roleRef);
        role.commit();
    }

    /**
     * An active user with a known password, saved through the user form.
     */
    private static ApplicationUser saveUser(String username) throws Exception {
        // The form fills in the names and the username; status and password are set afterwards on
        // the user read back by username, then committed.
        ApplicationUserForm form = new ApplicationUserForm();
        form.setObject(ApplicationUser.DEFINITION.newInstance());
        form.getControl(ApplicationUser.contact().firstName()).setValue("Web");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Service");
        form.getControl(ApplicationUser.USERNAME).setValue(username);
        form.saveChanges();
        ApplicationUser user = ApplicationUser.findByUsername(username);
        user.setUserStatus(ApplicationUser.ACTIVE);
        ((DefaultAuthenticationProvider) Application.getInstance().getAuthenticationProvider()).setPassword(user, PASSWORD);
        user.commit();
        return user;
    }

    /**
     * A request of /rest?service=ReferenceService&operation=...&password=...&name=value... through
     * RESTServlet; the response's text.
     */
    private String rest(String operation, String... nameValues) throws Exception {
        // service, operation and password are put first, so a name-value pair with one of those
        // names replaces it; nameValues must come in pairs.
        final Map<String, String[]> parameters = new HashMap<String, String[]>();
        parameters.put("service", new String[] { "ReferenceService" });
        parameters.put("operation", new String[] { operation });
        parameters.put("password", new String[] { PASSWORD });
        for (int i = 0; i < nameValues.length; i += 2) {
            parameters.put(nameValues[i], new String[] { nameValues[i + 1] });
        }
        final StringWriter answer = new StringWriter();
        // getParameter gives the first value or null when the name is absent, and getInputStream
        // gives an empty stream whose read returns -1; every other method gets null.
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                if ("getParameter".equals(method.getName())) {
                    return parameters.containsKey(args[0]) ? parameters.get(args[0])[0] : null;
                } else if ("getParameterMap".equals(method.getName())) {
                    return parameters;
                } else if ("getInputStream".equals(method.getName())) {
                    return new ServletInputStream() {
                        public int read() { return -1; }
                        public boolean isFinished() { return true; }
                        public boolean isReady() { return true; }
                        public void setReadListener(ReadListener readListener) { }
                    };
                }
                return null;
            });
        // Only getWriter is answered; a PrintWriter over a Writer adds no buffer of its own, so
        // text lands in answer as it is written.
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { HttpServletResponse.class },
            (proxy, method, args) -> "getWriter".equals(method.getName()) ? new PrintWriter(answer) : null);
        return apart(new Callable<String>() {
            public String call() throws Exception {
                new RESTServlet().doGet(request, response);
                return answer.toString();
            }
        });
    }

    /** A servlet container's object of the type: the context given, no parameters, no attributes. */
    private static Object stub(Class<?> type, final Object context) {
        // Methods returning an Enumeration get an empty one (no names of parameters or
        // attributes), and those returning a ServletContext get the given context; all others get
        // null.
        return Proxy.newProxyInstance(ReferenceServiceTest.class.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> method.getReturnType() == Enumeration.class ? Collections.emptyEnumeration()
                : method.getReturnType() == ServletContext.class ? context : null);
    }

    /**
     * Runs the work on a thread of its own, as a servlet request is (no application of the test's
     * own).
     */
    private static String apart(final Callable<String> work) throws Exception {
        // A one-element array carries the result or the exception out of the anonymous thread,
        // since the local must be final.
        final Object[] answer = new Object[1];
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    answer[0] = work.call();
                } catch (Exception e) {
                    answer[0] = e;
                }
            }
        };
        thread.start();
        // join waits for the work to finish and makes the thread's write to the array visible to
        // the reads that follow.
        thread.join();
        // An exception from the work is thrown again on the caller's thread, so a failing call
        // fails the test.
        if (answer[0] instanceof Exception) {
            throw (Exception) answer[0];
        }
        return (String) answer[0];
    }
}
