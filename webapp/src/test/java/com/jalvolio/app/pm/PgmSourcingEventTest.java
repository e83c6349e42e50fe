/*
 * Seeds two sourcing events on s_server, creates a task and saves it as a SourcingEvent task, then
 * reopens the task and works its Sourcing Event popup. The dialog's search form is used twice:
 * first a name that matches nothing, which brings up a second dialog that is closed with OK, then
 * "STEEL", which must yield exactly one row. That row is picked, the task is saved, and the test
 * reads back both the code stored on the task and the local SourcingEvent row holding the picked
 * event's id and name.
 */
package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.task.SourcingEventDialog;
import com.jalvolio.app.pm.task.SourcingEventSearchForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashMap;
import java.util.Map;

import stubs.esp.SourcingServerStandIn;

/**
 * A sourcing event of the sourcing server linked to a sourcing-event task: its assignee, with the
 * sourcing application enabled, searches the server's events by name from the task's Sourcing
 * Event field, picks one, and the task saves with its code. A name nothing matches finds nothing.
 */
public class PgmSourcingEventTest extends AbstractPgmTest {

    static {
        // the installed suite applications, as the program's start sets them
        System.setProperty("suite.apps", "PGM,ESP");
    }

    /**
     * One server object serves the whole class and is started under the backend URL property, so
     * every search in the test runs against the events put into it.
     */
    private static final SourcingServerStandIn s_server = startStandIn(SourcingServerStandIn::new, "com.ibm.esp.backend.url");

    public void testSourcingEventIsFoundAndLinkedToATask() throws Exception {
        String name = "E" + System.currentTimeMillis();
        // Each event's name, id and code carry the run's timestamp, so the values checked at the
        // end belong to this run only.
        s_server.putEvent(event(name + "-1", name + " steel tender", "RFX-" + name));
        s_server.putEvent(event(name + "-2", name + " paper auction", "RFA-" + name));

        Project project = project(program(name), name + "-prj");
        Task task = task(project, milestone(project, name + "-ms"), name + "-task", withSuiteApps(user("admin")));
        BaseForm form = open(reload(task));
        // The type is saved before the popup is used, and the task is then reopened at the next
        // open, so the Sourcing Event field is worked on a form of a task already stored as
        // SourcingEvent.
        form.getControl(Task.TYPE).setValue("SourcingEvent");
        form.saveChanges();

        form = open(reload(task));
        ((PopupControl) form.getControl(Task.SOURCING_EVENT_CODE)).getButton().doAction();
        SourcingEventDialog dialog = (SourcingEventDialog) dialog();
        BaseForm search = find(dialog, SourcingEventSearchForm.class);

        search.getControl(SourcingEvent.NAME).setValue("no such " + name);
        find(dialog, BaseButton.class, Message.SEARCH.getTranslatedText()).doAction();
        // A search that finds nothing opens a further dialog on top of the search dialog; doOK on
        // it closes it and leaves the search dialog in place for the next search.
        assertNotSame(dialog, dialog());
        dialog().doOK();

        // The uppercase "STEEL" must match the lowercase "steel tender" event and not the "paper
        // auction" one, which gives the single row the next check expects.
        search.getControl(SourcingEvent.NAME).setValue("STEEL");
        find(dialog, BaseButton.class, Message.SEARCH.getTranslatedText()).doAction();
        BaseTable table = find(dialog, BaseTable.class);
        assertEquals(1, table.getRowCount());
        table.selectRow(0);
        dialog.doOK();
        form.saveChanges();

        assertEquals("RFX-" + name, reload(task).getSourcingEventCode());
        SourcingEvent event = SourcingEvent.select().where(SourcingEvent.CODE.isEqualTo("RFX-" + name)).execute().get(0);
        assertEquals(name + "-1", event.getSourcingId());
        assertEquals(name + " steel tender", event.getName());
    }

    /**
     * Builds an event as a map with the keys id, name and code plus fixed business unit, status
     * and type values, which s_server stores through putEvent.
     */
    private static Map<String, Object> event(String id, String name, String code) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", id);
        event.put("name", name);
        event.put("code", code);
        event.put("businessUnitName", "Operations");
        event.put("eventStatus", "Open");
        event.put("eventType", "RFP");
        return event;
    }
}
