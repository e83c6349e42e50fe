package com.jalvolio.service;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.service.WebServiceGenerator;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;
import com.jalvolio.ui.app.Application;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.axis.Constants;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDConstants;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.XMLUtils;
import org.xml.sax.InputSource;

/**
 * The reference web service as /rest calls it: the registries' descriptor deployed in Axis, each
 * operation invoked by name with the request's parameters (WebServiceManager.invokeService) on a
 * thread of its own, as a servlet request is; a user without the Web Services Access role is
 * refused.
 */
public class ReferenceServiceTest extends AbstractTest {

    private static final String PASSWORD = "Ws-pass-2024";

    private JavaServiceDesc _service;

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testReferenceIsCreatedReadUpdatedAndDeletedOverRest() throws Exception {
        assertTrue(WebServiceGenerator.getBusinessObjects().contains(Reference.DEFINITION));
        AxisServer server = new AxisServer();
        new WSDDDocument(XMLUtils.newDocument(new InputSource(new StringReader("<deployment xmlns=\"" + WSDDConstants.URI_WSDD
                + "\" xmlns:java=\"" + WSDDConstants.URI_WSDD_JAVA + "\" xmlns:xsd=\"" + Constants.URI_2001_SCHEMA_XSD + "\">"
                + RegistryManager.getInstance().getCustomWebServiceDescriptors() + "</deployment>"))))
                .deploy(((WSDDEngineConfiguration) server.getConfig()).getDeployment());
        for (Iterator<?> services = server.getConfig().getDeployedServices(); services.hasNext();) {
            JavaServiceDesc service = (JavaServiceDesc) services.next();
            if (service.getName().equals("ReferenceService")) {
                _service = service;
            }
        }

        String username = "ws.user." + System.currentTimeMillis();
        ApplicationUser user = saveUser(username);

        String refused = call("doRead", "username", username, "locator", "1");
        assertEquals("Web Services Access not authorized for user: " + username, refused);

        // references are kept by administrators
        grant(user, "Roles.Root.Administrator");
        assertEquals(refused, call("doRead", "username", username, "locator", "1"));
        grant(user, "Roles.Root.Web Services Access");

        String category = "WSCAT" + (System.currentTimeMillis() % 100000);
        String id = call("doCreate", "username", username, "category", category, "text", "Over REST");
        Reference created = Reference.DEFINITION.findByKey(Long.valueOf(id));
        assertEquals("Over REST", created.getValue(Reference.TEXT));

        String xml = call("doRead", "username", username, "locator", id);
        assertTrue(xml, xml.contains("<text>Over REST</text>") && xml.contains("<category>" + category + "</category>"));

        assertTrue(call("doUpdate", "username", username, "locator", id, "text", "Changed").startsWith("1 object updated"));
        assertTrue(call("doRead", "username", username, "category", category).contains("<text>Changed</text>"));

        assertTrue(call("doDelete", "username", username, "locator", id).startsWith("1 object removed/deleted"));
        assertFalse(call("doRead", "username", username, "category", category).contains("<text>"));
    }

    private static void grant(ApplicationUser user, String roleRef) throws Exception {
        ApplicationUserGroup role = (ApplicationUserGroup) ApplicationUserGroup.DEFINITION.newInstance();
        role.setUser(user);
        role.setGroupRef(roleRef);
        role.commit();
    }

    /**
     * An active user with a known password, saved through the user form.
     */
    private static ApplicationUser saveUser(String username) throws Exception {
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
     * Invokes the operation as RESTServlet does, on another thread (no application of the test's
     * own); an error answers with its message.
     */
    private String call(final String operation, final String... nameValues) throws Exception {
        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("password", new String[] { PASSWORD });
        for (int i = 0; i < nameValues.length; i += 2) {
            parameters.put(nameValues[i], new String[] { nameValues[i + 1] });
        }
        final String[] answer = new String[1];
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ReferenceService service = (ReferenceService) _service.getImplClass().newInstance();
                    Method method = null;
                    for (Method m : ReferenceService.class.getDeclaredMethods()) {
                        if (m.getName().equals(operation)) {
                            method = m;
                        }
                    }
                    answer[0] = WebServiceManager.getInstance().invokeService(_service.getOperationByName(operation), service, method, parameters);
                } catch (Throwable t) {
                    while (t.getCause() != null) {
                        t = t.getCause();
                    }
                    answer[0] = t.getMessage();
                }
            }
        };
        thread.start();
        thread.join();
        return answer[0];
    }
}
