package com.jalvolio.app.pm;

import com.jalvolio.app.PGMApplication;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.window.BaseWindow;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.button.AbstractButton;

import stubs.http.LoopbackHttpStandIn;

/**
 * What the PGM tests make as a user makes it: objects through their registered forms, data
 * actions from the form that shows the object, answers to the dialogs the actions open.
 */
final class PgmFixtures {

    private PgmFixtures() {
    }

    /**
     * The harness's headless application answers to the PGM application's codes, as the desktop
     * at /melnenix/pgm does, so the roles made for PGM apply.
     */
    static void inPgm() {
        // The list is changed in place; the check keeps repeated setups from adding the codes
        // again.
        List<String> codes = Application.getInstance().getCodes();
        if (!codes.contains(PGMApplication.CODE)) {
            codes.add(PGMApplication.CODE);
            // Both the application's code and "PGM" are added.
            codes.add("PGM");
        }
    }

    static BaseForm newForm(BusinessObjectDefinition<? extends Persistent> bod) {
        return open(bod.newInstance());
    }

    /** The form of an object in edit mode, as New or Edit leaves it. */
    static BaseForm open(Persistent object) {
        BaseForm form = object.getDefinition().createForm(object);
        // Puts the form in a window as the UI does; dialog() skips FormDialogs, so this window is
        // never taken for a dialog.
        new FormDialog(form, Buttons.NONE, true, true);
        // Edit mode, so the controls accept values.
        form.setMode(FormMode.EDIT);
        return form;
    }

    /**
     * Now plus offset days, at the same time of day; for example day(-3) is three days ago at this
     * moment.
     */
    static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    /** Makes a stand-in server. */
    interface StandInMaker<S extends LoopbackHttpStandIn> {
        S make(int port) throws IOException;
    }

    /**
     * Starts a stand-in on a free port and points the program's setting (a system property) at
     * it.
     */
    static <S extends LoopbackHttpStandIn> S startStandIn(StandInMaker<S> maker, String urlProperty) {
        try {
            S standIn = maker.make(0);
            standIn.start();
            System.setProperty(urlProperty, standIn.getUrl());
            return standIn;
        }
        catch (IOException e) {
            // Unchecked, so the method can be used to initialize a static field.
            throw new IllegalStateException(e);
        }
    }

    static ApplicationUser user(String username) {
        // The user must exist; get(0) throws on an empty result.
        return new ObjectQuery<ApplicationUser>(ApplicationUser.DEFINITION).where(ApplicationUser.USERNAME.isEqualTo(username)).execute().get(0);
    }

    /**
     * Enables the installed suite applications (-Dsuite.apps) for the user, as Administration ›
     * users › the user › Suite Applications does.
     */
    static ApplicationUser withSuiteApps(ApplicationUser user) throws Exception {
        // The user's suite application rows are made if missing, then all are enabled.
        for (com.jalvolio.model.suiteapplication.SuiteApplication app : user.getOrCreateSuiteApplications()) {
            app.setEnabled(Boolean.TRUE);
            app.commit();
        }
        return user;
    }

    static Currency currency() {
        // Any currency will do: the first found.
        return new ObjectQuery<Currency>(Currency.DEFINITION).execute().get(0);
    }

    static Program program(String name) throws Exception {
        BaseForm form = newForm(Program.DEFINITION);
        form.getControl(Program.NAME).setValue(name);
        // Every program is owned by admin and runs sixty days from today.
        form.getControl(Program.OWNER).setValue(user("admin"));
        form.getControl(Program.START_DATE).setValue(day(0));
        form.getControl(Program.END_DATE).setValue(day(60));
        form.getControl(Program.CURRENCY).setValue(currency());
        form.saveChanges();
        return (Program) form.getObject();
    }

    static Project project(Program program, String name) throws Exception {
        BaseForm form = newForm(Project.DEFINITION);
        form.getControl(Project.PROGRAM).setValue(program);
        form.getControl(Project.NAME).setValue(name);
        form.getControl(Project.START_DATE).setValue(day(0));
        // The project runs thirty days from today, inside the program's sixty.
        form.getControl(Project.SCHEDULED_END_DATE).setValue(day(30));
        form.getControl(Project.CURRENCY).setValue(currency());
        form.saveChanges();
        return (Project) form.getObject();
    }

    static Milestone milestone(Project project, String name) throws Exception {
        // New on the project's Milestones tab: the milestone starts in the project
        Milestone m = Milestone.DEFINITION.newInstance();
        // Set before the form opens, as the tab does, so the form starts with the project.
        m.setProject(project);
        BaseForm form = open(m);
        form.getControl(Milestone.NAME).setValue(name);
        form.getControl(Milestone.SCHEDULED_START_DATE).setValue(day(1));
        form.getControl(Milestone.SCHEDULED_END_DATE).setValue(day(10));
        form.saveChanges();
        return (Milestone) form.getObject();
    }

    static Task task(Project project, Milestone milestone, String name, ApplicationUser assignee) throws Exception {
        // New on the project's Tasks tab: the task starts in the project and milestone
        Task t = Task.DEFINITION.newInstance();
        t.setProject(project);
        t.setMilestone(milestone);
        BaseForm form = open(t);
        form.getControl(Task.NAME).setValue(name);
        // With a null assignee the field is left as the form sets it.
        if (assignee != null) {
            form.getControl(Task.ASSIGNED_USER).setValue(assignee);
        }
        form.getControl(Task.SCHEDULED_START_DATE).setValue(day(1));
        form.getControl(Task.SCHEDULED_END_DATE).setValue(day(5));
        form.saveChanges();
        return (Task) form.getObject();
    }

    /**
     * Runs a data action from the form of the object, as its button does; fails when the form
     * does not offer it enabled.
     */
    static void perform(Persistent object, Class<? extends DataAction> actionClass) throws Exception {
        // The event is null, so the action must not read it.
        action(object, actionClass).actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
    }

    /** The data action as the form of the object offers it; fails when it is missing or disabled. */
    static <A extends DataAction> A action(Persistent object, Class<A> actionClass) throws Exception {
        // Reload so the form is built on the object's current status after earlier actions.
        object = reload(object);
        BaseForm form = object.getDefinition().createForm(object);
        new FormDialog(form, Buttons.NONE, true, true);
        DataAction action = form.getDataAction(actionClass);
        if (action == null) {
            throw new AssertionError(actionClass.getSimpleName() + " is not on the form of " + object);
        }
        // resetState lets the action work out anew whether it is enabled for the object as it is
        // now.
        action.resetState();
        if (!action.isEnabled()) {
            // The message carries the object's status and the user's roles, the usual reasons an
            // action is disabled.
            throw new AssertionError(actionClass.getSimpleName() + " is not enabled for " + object + " " + object.getValue(object.getDefinition().getAttribute("status")) + " " + com.jalvolio.app.gateway.GatewayRuntimeParameter.USER_ROLES.resolve());
        }
        return actionClass.cast(action);
    }

    /** The object as a new page shows it, with its related objects read afresh. */
    static <T extends Persistent> T reload(T object) throws Exception {
        // Refreshes in place and returns the same instance.
        object.refresh();
        return object;
    }

    /**
     * Grants a role to a user as Administration › Users › Roles does (a user-group row for the
     * role's ref).
     */
    static void grantRole(String username, String roleName) throws Exception {
        // Roles are looked up by name, but the grant row records the role's ref.
        for (Role role : GroupManager.getInstance().getRoles()) {
            if (roleName.equals(role.getName())) {
                com.jalvolio.model.ApplicationUser u = com.jalvolio.model.ApplicationUser.findByUsername(username);
                // An existing grant is left as is, so granting twice adds no second row.
                if (!u.getRoleRefs(true).contains(role.getRef())) {
                    ApplicationUserGroup grant = ApplicationUserGroup.DEFINITION.newInstance();
                    grant.setUser(u);
                    grant.setGroupRef(role.getRef());
                    grant.commit();
                }
                return;
            }
        }
        throw new AssertionError("no role " + roleName);
    }

    /** Whether the object is deleted, as its form shows it after a reload. */
    static boolean isDeleted(Persistent object) throws Exception {
        object.refresh();
        return object.isLogicallyDeleted();
    }

    /** The dialog the last action opened (null if none). */
    static BaseDialog dialog() {
        BaseWindow window = Application.getInstance().getMostRecentlyOpenedWindow();
        // Forms opened by open() sit in FormDialogs, which are not dialogs to answer.
        return window instanceof BaseDialog && !(window instanceof FormDialog) ? (BaseDialog) window : null;
    }

    /** Answers the open dialog with OK (Yes), typing the text into a prompt. */
    static void answer(String text) {
        BaseDialog d = dialog();
        if (d == null) {
            throw new AssertionError("no dialog is open");
        }
        // Text goes only into a prompt; a null text leaves the prompt empty and just answers OK.
        if (d instanceof PromptDialog && text != null) {
            TextAreaControl area = find(d, TextAreaControl.class);
            if (area != null) {
                area.setValue(text);
            }
        }
        d.doOK();
    }

    /** Closes every open dialog with OK, as a user reads and dismisses them. */
    static String dismissAll() {
        StringBuilder seen = new StringBuilder();
        BaseDialog d;
        // At most ten dialogs are closed, so a dialog that keeps reopening cannot loop forever.
        int guard = 0;
        while ((d = dialog()) != null && guard++ < 10) {
            // The titles are returned so failed assertions show what was dismissed.
            seen.append(d.getTitle()).append(';');
            d.doOK();
        }
        return seen.toString();
    }

    static <T> T find(Component c, Class<T> type) {
        return find(c, type, null);
    }

    /** The first component of the type within c; with a text, the first button showing it. */
    @SuppressWarnings("unchecked")
    static <T> T find(Component c, Class<T> type, String text) {
        // Depth first, a parent before its children; with a text only a button showing exactly
        // that text matches.
        if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
            return (T) c;
        }
        for (Component child : c.getComponents()) {
            T found = find(child, type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
