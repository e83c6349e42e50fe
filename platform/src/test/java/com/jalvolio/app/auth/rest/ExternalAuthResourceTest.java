package com.jalvolio.app.auth.rest;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.auth.ExternalAuthTokenHelper;
import com.jalvolio.exception.RMException;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletResponse;

/**
 * The JAX-RS verification job (POST /jaxrs/process/verify) as Jersey calls it: the resource builds
 * its own headless application and answers with success and an error message.
 */
public class ExternalAuthResourceTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /** A verify request with a code prefix but no code is refused, not reported as verified. */
    public void testVerifyWithoutACodeIsRefused() throws Exception {
        final ExternalAuthRequest request = new ExternalAuthRequest();
        request.setCodePrefix("1234");
        ExternalAuthResponse response = verify(request);
        assertFalse(response.isSuccess());
        assertEquals("NOT_ACCESSIBLE", response.getErrorMessage());
    }

    /** Posts the request to /verify as Jersey does: on a request thread, with no application of its own. */
    private ExternalAuthResponse verify(final ExternalAuthRequest request) throws InterruptedException {
        final ExternalAuthResponse[] response = new ExternalAuthResponse[1];
        Thread requestThread = new Thread(() -> response[0] = new ExternalAuthResource().process(request, null,
                (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> null)));
        requestThread.start();
        requestThread.join();
        return response[0];
    }

    /**
     * Wrong codes are counted by the server, whatever count the client sends: the fifth wrong code
     * is refused and the verification code is dropped.
     */
    public void testWrongCodesAreCountedByTheServer() throws Exception {
        ExternalAuthTokenHelper helper = ExternalAuthTokenHelper.getInstance();
        helper.addToCache("4321-123456", "approval");
        final ExternalAuthRequest request = new ExternalAuthRequest();
        request.setCodePrefix("4321");
        request.setCode("654321");
        ExternalAuthResponse response = null;
        for (int attempt = 1; attempt <= 5; attempt++) {
            response = verify(request);
            assertFalse(response.isSuccess());
            assertEquals(attempt, response.getFailedAttempts().intValue());
        }
        assertEquals("NOT_ACCESSIBLE", response.getErrorMessage());
        assertNull(helper.getFromCache("4321-123456"));
    }
}
