/*
 * The request tests share two helpers: submitRequest saves a new Request form and answers the
 * submit prompt, and assign gives the analyst an organization and runs Assign on the request. The
 * workflow test then performs each status move in turn, dismisses the resulting messages and
 * reloads the request before checking its status, so each step starts from the status the previous
 * one stored. The refusal test instead disables every suite application of the analyst, expects
 * Assign to throw a ValidationException and checks that the request is left without an assignee.
 */
package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.mdm.request.action.ApproveRequestAction;
import com.jalvolio.app.mdm.request.action.AssignRequestAction;
import com.jalvolio.app.mdm.request.action.BeginRequestAnalysisAction;
import com.jalvolio.app.mdm.request.action.BeginRequestPlanningAction;
import com.jalvolio.app.mdm.request.action.CloseRequestAction;
import com.jalvolio.app.mdm.request.action.PutRequestOnHoldAction;
import com.jalvolio.app.mdm.request.action.RejectRequestAction;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.ui.form.BaseForm;

/**
 * A request through the intake workflow as its requestor and its analyst take it: saved and
 * submitted from its form, assigned, analysed, planned, put on hold, approved and closed; another
 * one is rejected.
 */
public class PgmRequestTest extends AbstractPgmTest {

    static {
        // the installed suite applications, as the program's start sets them
        System.setProperty("suite.apps", "PGM");
    }

    /**
     * Fills only the description and a requested due date of day(20) before saving. The submitted
     * status the callers expect comes from the answer given to the prompt that follows the save.
     */
    static Request submitRequest(String description) throws Exception {
        BaseForm form = newForm(Request.DEFINITION);
        form.getControl(Request.DESCRIPTION).setValue(description);
        form.getControl(Request.REQUESTED_DUE_DATE).setValue(day(20));
        form.saveChanges();
        // "Submit" rather than "Save as draft"
        answer(null);
        // The form's object is reloaded so callers read the status that the submit answer stored,
        // not the form's copy.
        return reload((Request) form.getObject());
    }

    /**
     * Shared by the workflow and rejection tests. Each call moves the admin user into a freshly
     * made organization before building the Assign action.
     */
    static Request assign(Request request) throws Exception {
        // the analyst works in an organization and with PGM enabled (Administration › users), so
        // Assign... offers him among the users who may close requests
        Organization organization = Organization.DEFINITION.newInstance();
        // nanoTime gives each call its own organization name, so repeated calls within one run do
        // not reuse a name.
        organization.setName("Org" + System.nanoTime());
        organization.commit();
        // The analyst is the admin user, which is why the workflow test expects the username
        // "admin" as the assignee.
        ApplicationUser analyst = user("admin");
        analyst.setOrganization(organization);
        analyst.commit();
        AssignRequestAction assign = action(request, AssignRequestAction.class);
        // The candidate is handed over through withSuiteApps; the refusal test hands the same user
        // over directly, after disabling his suite applications.
        assign.setCandidateUser(withSuiteApps(analyst));
        // performAction runs the action directly rather than through perform, and dismissAll then
        // clears whatever it showed.
        assign.performAction();
        dismissAll();
        return reload(request);
    }

    /**
     * The order of the steps matters: Submitted, Analysis, Planning, On hold, Approved, Closed,
     * and each action is performed on the status the previous one left.
     */
    public void testRequestGoesThroughTheWorkflow() throws Exception {
        Request request = submitRequest("R" + System.currentTimeMillis());
        assertEquals(Request.STATUS_SUBMITTED, request.getStatus());

        request = assign(request);
        assertEquals("admin", request.getAssignedUser().getUsername());

        perform(request, BeginRequestAnalysisAction.class);
        dismissAll();
        request = reload(request);
        assertEquals(Request.STATUS_ANALYSIS, request.getStatus());

        perform(request, BeginRequestPlanningAction.class);
        dismissAll();
        request = reload(request);
        assertEquals(Request.STATUS_PLANNING, request.getStatus());

        perform(request, PutRequestOnHoldAction.class);
        dismissAll();
        request = reload(request);
        assertEquals(Request.STATUS_ON_HOLD, request.getStatus());

        perform(request, ApproveRequestAction.class);
        // The approve and close actions each prompt for a text, which answer fills in before the
        // messages are dismissed.
        answer("fine");
        dismissAll();
        request = reload(request);
        assertEquals(Request.STATUS_APPROVED, request.getStatus());

        perform(request, CloseRequestAction.class);
        answer("done");
        dismissAll();
        request = reload(request);
        assertEquals(Request.STATUS_CLOSED, request.getStatus());
        // Closing must also stamp the actual completion date, not just change the status.
        assertNotNull(request.getActualCompletionDate());
    }

    public void testAssignRefusesAUserWithoutPgm() throws Exception {
        Request request = submitRequest("N" + System.currentTimeMillis());
        ApplicationUser analyst = user("admin");
        // Every suite application of the user is disabled and committed one by one, so Assign
        // finds PGM off for him.
        for (SuiteApplication app : analyst.getOrCreateSuiteApplications()) {
            app.setEnabled(Boolean.FALSE);
            app.commit();
        }
        AssignRequestAction assign = action(request, AssignRequestAction.class);
        assign.setCandidateUser(analyst);
        try {
            assign.performAction();
            fail("a user without PGM was assigned");
        }
        catch (ValidationException e) {
            // refused: the user is not among those Assign... offers
        }
        // The refused assignment must leave the stored request with no assigned user.
        assertNull(reload(request).getAssignedUser());
    }

    public void testRequestIsRejected() throws Exception {
        // The request is assigned first, so the rejection is made from the assigned state.
        Request request = assign(submitRequest("X" + System.currentTimeMillis()));
        perform(request, RejectRequestAction.class);
        answer("no");
        dismissAll();
        assertEquals(Request.STATUS_REJECTED, reload(request).getStatus());
    }
}
