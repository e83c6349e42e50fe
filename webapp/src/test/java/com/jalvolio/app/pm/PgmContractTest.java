package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.task.ContractDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.table.BaseTable;
import com.solmevex.stub.ContractServerStandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A contract of the contract server linked to a task: the task's assignee, with the contract
 * application enabled, opens the contract search from the task's Contract field, searches the
 * server's contracts by class and name, picks one, and the task saves with it.
 */
public class PgmContractTest extends AbstractPgmTest {

    static {
        // the installed suite applications, as the program's start sets them
        System.setProperty("suite.apps", "PGM,ECM");
    }

    private static final ContractServerStandIn s_server = startStandIn(ContractServerStandIn::new, "com.ibm.ecm.backend.url");

    public void testContractIsFoundAndLinkedToATask() throws Exception {
        String name = "K" + System.currentTimeMillis();
        // Each contract below names one of these classes and, through its primary contact id, the
        // seeded user mapped to "admin".
        s_server.putContractClass("NDA");
        s_server.putContractClass("Purchase");
        s_server.putUser(map("id", "u-" + name, "username", "admin"));
        s_server.putContract(contract(name + "-1", name + " supply", 7, "NDA", "u-" + name));
        s_server.putContract(contract(name + "-2", name + " purchase", 8, "Purchase", "u-" + name));

        // Enables the suite applications from `suite.apps` (PGM and ECM) for admin, the task's
        // assignee.
        ApplicationUser admin = withSuiteApps(user("admin"));

        Project project = project(program(name), name + "-prj");
        Task task = task(project, milestone(project, name + "-ms"), name + "-task", admin);

        BaseForm form = open(reload(task));
        PopupControl contractControl = (PopupControl) form.getControl(Task.CONTRACT);
        // Pressing the popup's button opens the `ContractDialog`, which `dialog()` picks up as the
        // most recently opened window.
        contractControl.getButton().doAction();
        ContractDialog dialog = (ContractDialog) dialog();

        // a search with no criteria is refused
        find(dialog, BaseButton.class, Message.SEARCH.getTranslatedText()).doAction();
        // The refused search opens a new dialog on top, so `dialog()` no longer returns the search
        // dialog; `doOK` then closes that message.
        assertNotSame(dialog, dialog());
        dialog().doOK();
        // After the refused search the results table has no rows.
        assertEquals(0, find(dialog, BaseTable.class).getRowCount());

        SelectControl contractClass = (SelectControl) find(dialog, com.jalvolio.app.pm.task.ContractSearchForm.class).getControl(Contract.CONTRACT_CLASS);
        contractClass.setValue(option(contractClass, "NDA"));
        find(dialog, BaseButton.class, Message.SEARCH.getTranslatedText()).doAction();
        BaseTable table = find(dialog, BaseTable.class);
        // Only the contract of class "NDA" is expected, so exactly one row is shown.
        assertEquals(1, table.getRowCount());
        table.selectRow(0);
        // Confirming the dialog with a row selected puts that contract into the task's Contract
        // field, and the save below persists it.
        dialog.doOK();

        form.saveChanges();
        Contract linked = reload(task).getContract();
        assertEquals(name + "-1", linked.getEcmId());
        assertEquals(name + " supply", linked.getName());
        assertEquals("7", linked.getContractNumber());
    }

    /**
     * Scans the select's options and returns the code of the first `SelectOption` whose code, as a
     * string, equals the text; the code, not the option, is what `setValue` receives. An
     * AssertionError is thrown if no option matches.
     */
    private static Object option(SelectControl select, String text) {
        for (int i = 0; i < select.getOptionCount(); i++) {
            Object option = select.getOption(i);
            if (option instanceof SelectOption && text.equals(String.valueOf(((SelectOption) option).getCode()))) {
                return ((SelectOption) option).getCode();
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static Map<String, Object> contract(String id, String name, int number, String contractClass, String contactId) {
        Map<String, Object> contract = map("id", id, "name", name);
        contract.put("contractNumber", number);
        contract.put("contractTotal", 1000);
        contract.put("currency", "USD");
        contract.put("status", "Executed");
        contract.put("_class", contractClass);
        contract.put("auditInfo", Collections.emptyMap());
        contract.put("terminationInfo", Collections.emptyMap());
        Map<String, Object> party = map("role", "Primary", "partyName", "Internal");
        party.put("primaryContactId", contactId);
        contract.put("internalParties", Collections.singletonMap("internalPartiesData", Arrays.asList(party)));
        return contract;
    }

    /**
     * Returns a mutable `HashMap` holding both pairs, so callers can add keys; if both keys are
     * equal, the second value replaces the first.
     */
    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
