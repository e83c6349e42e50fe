/*
 * Checks that a contract posted by the sync server updates the contract linked to a task, and that
 * a body which is not a contract is refused. The test commits a contract, links it to a task
 * through the task form's Contract popup, then sends XML to `EcmContractSyncServlet` through the
 * `post` helper. `post` fakes the request and response with dynamic proxies, runs `service` on a
 * separate thread and returns the status that the servlet set.
 */
package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.datasyncclient.EcmContractSyncServlet;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A contract linked to a task changes in the contract server: the sync server posts the contract
 * (XStream XML, as the data-sync framework sends it) to /syncClient/contract, and the task shows
 * the contract as it now is. A post that is no contract is refused.
 */
public class PgmContractSyncTest extends AbstractPgmTest {

    @Override
    public void doSetup() throws RMException {
        // The parent setup runs first so the headless application answers to the PGM codes before
        // anything else happens.
        super.doSetup();
        // the sync server the client registers with (-Dmelnenix.appserver.ecmUrl, read as the
        // program starts): none here, so the registration is only logged
        GatewayProperties.ECM_URL = "http://127.0.0.1:9";
    }

    public void testPostedContractUpdatesTheTasksContract() throws Exception {
        String name = "S" + System.currentTimeMillis();
        // The contract's ECM id is the test's unique name, the same value the posted XML carries
        // as `uuId`, so the servlet can match the post to this contract.
        Contract contract = Contract.DEFINITION.newInstance();
        contract.setEcmId(name);
        contract.setName(name + " draft");
        contract.commit();
        Project project = project(program(name), name + "-prj");
        Task task = task(project, milestone(project, name + "-ms"), name + "-task", user("admin"));
        // The contract is linked through the form's popup, as a user picking it would do, and the
        // form is saved so the link is persisted before the sync.
        BaseForm form = open(reload(task));
        ((PopupControl) form.getControl(Task.CONTRACT)).notifyPopupClosed(contract);
        form.saveChanges();

        EcmContractSyncServlet servlet = new EcmContractSyncServlet();
        // `init` is called by hand because no container starts the servlet here.
        servlet.init();
        assertEquals(HttpServletResponse.SC_OK, post(servlet, "<com.melnenix.contract.sync.common.ContractDTO><uuId>" + name
                + "</uuId><contractNumber>42</contractNumber><name>" + name + " signed</name><status>Executed</status>"
                + "<contractTotal>1500.0</contractTotal><createdBy>admin</createdBy></com.melnenix.contract.sync.common.ContractDTO>"));
        // The task is reloaded and the contract refreshed so the assertions read what the servlet
        // stored, not the copy held in memory.
        Contract synced = reload(task).getContract();
        synced.refresh();
        assertEquals(name + " signed", synced.getName());
        assertEquals("Executed", synced.getStatus());
        assertEquals("42", synced.getContractNumber());

        // A well-formed XML body of another type must be answered with 400.
        assertEquals(HttpServletResponse.SC_BAD_REQUEST, post(servlet, "<string>" + name + "</string>"));
    }

    /** Posts the body to the servlet on a request thread of its own; the answer's status. */
    private static int post(final EcmContractSyncServlet servlet, String body) throws Exception {
        // The body is encoded in UTF-8; the stream below reads from these bytes.
        final ByteArrayInputStream bytes = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        final ServletInputStream in = new ServletInputStream() {
            public int read() {
                return bytes.read();
            }

            public boolean isFinished() {
                // Reports the stream as finished once every byte has been read.
                return bytes.available() == 0;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(ReadListener listener) {
            }
        };
        // The request proxy answers "POST" to `getMethod`, returns the stream above from
        // `getInputStream`, and returns null for every other call.
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(PgmContractSyncTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getMethod") ? "POST" : method.getName().equals("getInputStream") ? in : null);
        // The status starts at 200, so a servlet that never calls `setStatus` or `sendError` is
        // reported as having succeeded.
        final AtomicInteger status = new AtomicInteger(HttpServletResponse.SC_OK);
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(PgmContractSyncTest.class.getClassLoader(),
                new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
                    if (method.getName().equals("sendError") || method.getName().equals("setStatus")) {
                        // Records the first argument of `sendError` or `setStatus`; a later call
                        // overwrites an earlier one.
                        status.set((Integer) args[0]);
                    }
                    return null;
                });
        // The one-element array carries an exception out of the lambda, which cannot assign to a
        // local variable.
        final Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                servlet.service(request, response);
            }
            catch (Exception e) {
                failure[0] = e;
            }
        });
        thread.start();
        // Waiting for the thread guarantees that the status and any failure have been written
        // before they are read.
        thread.join();
        if (failure[0] != null) {
            // A failure inside `service` is rethrown on the test thread so that the test fails
            // with it.
            throw failure[0];
        }
        return status.get();
    }
}
