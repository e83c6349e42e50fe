package com.jalvolio.rest;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.rest.model.TranslationRequest;
import com.jalvolio.rest.model.TranslationResponse;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.ui.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.SecurityContext;

/**
 * The gateway's JAX-RS resources as Jersey calls them: the container's user principal comes
 * through the injected SecurityContext; each resource builds its own headless application.
 */
public class GatewayRestResourcesTest extends AbstractTest {

    /**
     * The harness application taken in doSetup; every doTearDown restores it together with its
     * persistence service.
     */
    private Application _testApp;

    @Override
    public void doSetup() throws RMException {
        // Taken before any withPrincipal call clears the thread's instance, so there is something
        // to restore.
        _testApp = Application.getInstance();
        PersistenceService.setInstance(_testApp.getPersistenceService());
    }

    @Override
    public void doTearDown() throws RMException {
        // the resources dispose their own application and clear the thread's persistence service
        Application.setInstance(_testApp);
        PersistenceService.setInstance(_testApp.getPersistenceService());
    }

    public void testSessionTimeoutConfigForTheSignedInUser() throws Exception {
        SessionTimeoutConfig resource = withPrincipal(new SessionTimeoutConfig(), "admin");
        SessionTimeoutConfig.SessionTimeoutProperties answer = resource.get();
        int timeout = answer.getProperties().get("timeout");
        assertTrue(timeout > 0);
        // Heartbeat is half the timeout, capped at 600: a timeout of 1800 gives min(900, 600) =
        // 600, and a timeout of 600 gives 300.
        assertEquals(Math.min(timeout / 2, 600), answer.getProperties().get("heartbeat").intValue());
        assertNotNull(answer.getProperties().get("countdown"));
        assertNotNull(answer.getMessages().get("message_link"));
        assertFalse(answer.getSuiteAppUrls().isEmpty());
        // Restores the test's application and persistence service that withPrincipal cleared
        // before the next resource is set up.
        doTearDown();

        try {
            // A null name makes getUserPrincipal return null, and the resource is expected to
            // throw an RMRuntimeException about the missing principal.
            withPrincipal(new SessionTimeoutConfig(), null).get();
            fail("no principal");
        } catch (RMRuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Missing User Principal"));
        }
    }

    public void testTranslationKeepsTheCallersKeys() {
        TranslationRequest request = new TranslationRequest();
        request.setLanguage("en_US");
        Map<String, String> texts = new HashMap<String, String>();
        texts.put("saveButton", "Save");
        request.setTranslationMap(texts);
        // A dynamic proxy stands in for the servlet response, and each call on it returns null, so
        // translate runs without a container.
        TranslationResponse response = new TranslationResource().translate(
                (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> null), request);
        assertTrue(response.getErrorMessage(), response.isSuccess());
        // The caller's key comes back unchanged, with "Save" translated to itself in en_US.
        assertEquals("Save", response.getTranslationMap().get("saveButton"));
    }

    /**
     * Suspend and activate through the REST resources as the administrator; a user who may not
     * administer others is refused, and an unknown user is reported.
     */
    public void testUserLifecycleChecksTheActor() throws Exception {
        String username = "rest.user." + System.currentTimeMillis();
        saveUser(username, "Internal_User");
        String other = "rest.other." + System.currentTimeMillis();
        saveUser(other, "Internal_User");

        // On success the response entity is the string "OK"; doTearDown follows each call before
        // reread uses persistence again.
        assertEquals("OK", withPrincipal(new SuspendUser(), "admin").suspendUser(username).getEntity());
        doTearDown();
        // Read in a fresh persistence service, because the resource committed through its own.
        assertTrue(reread(username).isSuspended());
        assertEquals("OK", withPrincipal(new ActivateUser(), "admin").activateUser(username).getEntity());
        doTearDown();
        assertTrue(reread(username).isActive());

        // other is an Internal_User holding only the Data Observer role, so the refusal comes back
        // as the entity text rather than as an exception.
        String refused = (String) withPrincipal(new SuspendUser(), other).suspendUser(username).getEntity();
        doTearDown();
        assertEquals("User: " + other + " is not authorized to administer: " + username, refused);
        // The refused call left the target's state as it was.
        assertTrue(reread(username).isActive());

        // An unknown username is reported in the entity text, which names that user.
        String unknown = (String) withPrincipal(new ActivateUser(), "admin").activateUser("nobody.here").getEntity();
        assertTrue(unknown, unknown.contains("nobody.here"));
    }

    /** The actor rule: the administrator may administer anyone, a user not himself nor others without the right. */
    public void testActorRule() throws Exception {
        String username = "rest.actor." + System.currentTimeMillis();
        saveUser(username, "Internal_User");
        ApplicationUser admin = (ApplicationUser) ApplicationUser.findByUsername("admin");
        ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);
        // The argument order is (actor, target): admin over a new user is allowed, and the reverse
        // is not.
        assertTrue(DoAction.canActorAdministerUser(admin, user));
        assertFalse(DoAction.canActorAdministerUser(user, admin));
        // A plain user may not administer himself either.
        assertFalse(DoAction.canActorAdministerUser(user, user));
    }

    /**
     * An internal user with the sourcing application (ESP) enabled resets the password of an external
     * user, not of an internal user he has no right to administer.
     */
    public void testResetPasswordWithSourcingOnlyForExternalUsers() throws Exception {
        String sourcing = "rest.esp." + System.currentTimeMillis();
        ApplicationUser actor = saveUser(sourcing, "Internal_User");
        // ESP is enabled for the actor as a SuiteApplication row owned by him, added to his
        // applications and committed with him.
        SuiteApplication esp = SuiteApplication.DEFINITION.newInstance();
        esp.setName("ESP");
        esp.setUser(actor);
        esp.setEnabled(Boolean.TRUE);
        actor.getApplications().add(esp);
        actor.commit();
        String external = "rest.supplier." + System.currentTimeMillis();
        saveUser(external, "External_User");
        String internal = "rest.internal." + System.currentTimeMillis();
        saveUser(internal, "Internal_User");

        // With ESP enabled the actor may reset an External_User's password, but not an
        // Internal_User's.
        assertEquals("OK", withPrincipal(new ResetPassword(), sourcing).resetPassword(external).getEntity());
        doTearDown();
        String refused = (String) withPrincipal(new ResetPassword(), sourcing).resetPassword(internal).getEntity();
        doTearDown();
        assertEquals("User: " + sourcing + " is not authorized to administer: " + internal, refused);
    }

    /** The password policy the change-password resource applies. */
    public void testPasswordPolicyRefusesAMismatchAndTheUsername() throws Exception {
        String username = "rest.pwd." + System.currentTimeMillis();
        saveUser(username, "Internal_User");
        ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);
        SecurityPolicyHelper helper = new SecurityPolicyHelper();
        try {
            // Old password, new password, confirmation: the two new values differ, so the policy
            // must throw.
            helper.validateChangePassword(user, "whatever", "Secret#2024", "Secret#2025");
            fail("confirmation differs");
        } catch (SecurityPolicyException expected) {
        }
        try {
            // The new password contains the characters of the user name "rest.pwd…", so the policy
            // must throw even though the confirmation matches.
            helper.validateChangePassword(user, "whatever", "xrest.pwd99", "xrest.pwd99");
            fail("characters of the user name");
        } catch (SecurityPolicyException expected) {
        }
    }

    /**
     * The user is committed first so that the account link and role rows created after it can
     * refer to it.
     */
    public static ApplicationUser saveUser(String username, String type) throws Exception {
        ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        user.setType(type);
        user.setUsername(username);
        user.setDisplayName("Rest Tester");
        user.setActive();
        // The new user shares admin's default account, so it lands in an account that already
        // exists.
        user.setDefaultApplicationAccount(ApplicationUser.findByUsername("admin").getDefaultApplicationAccount());
        user.commit();
        // the account the user form links a new user to
        ApplicationUserAccount account = ApplicationUserAccount.DEFINITION.newInstance();
        account.setUser(user);
        account.setAccount(user.getDefaultApplicationAccount());
        account.commit();
        // activation needs a role besides the default one
        ApplicationUserGroup role = ApplicationUserGroup.DEFINITION.newInstance();
        role.setUser(user);
        role.setGroupRef("Roles.Root.Data Observer");
        role.commit();
        return user;
    }

    /** The user as the database has it now (the resources save in their own persistence service) */
    private ApplicationUser reread(String username) throws Exception {
        // clearInstance detaches the test's service without closing it; the new service then reads
        // what is committed in the database.
        PersistenceService.clearInstance();
        PersistenceService.setInstance(new PersistenceService());
        try {
            return (ApplicationUser) ApplicationUser.findByUsername(username);
        } finally {
            // Only the temporary service is closed, and the test's service is attached again for
            // the rest of the test.
            PersistenceService.closeInstance();
            PersistenceService.setInstance(_testApp.getPersistenceService());
        }
    }

    private static <T> T withPrincipal(T resource, final String name) throws Exception {
        // getDeclaredField looks only at the resource's own class, so a resource without a field
        // of exactly this name throws NoSuchFieldException.
        Field field = resource.getClass().getDeclaredField("securityContext");
        field.setAccessible(true);
        field.set(resource, new SecurityContext() {
            public Principal getUserPrincipal() {
                // A null name gives a missing principal rather than one with a null name.
                return name == null ? null : new Principal() {
                    public String getName() {
                        return name;
                    }
                };
            }

            // The principal holds no container roles, so any authorization has to come from the
            // platform's own user data.
            public boolean isUserInRole(String role) {
                return false;
            }

            public boolean isSecure() {
                return false;
            }

            public String getAuthenticationScheme() {
                return SecurityContext.BASIC_AUTH;
            }
        });
        // a request thread has no application nor persistence service of its own
        Application.clearInstance();
        PersistenceService.clearInstance();
        return resource;
    }
}
