/*
 * Prompt dialog for changing a report's customer. createPrompt builds a select control of all
 * application accounts, sorted, with a null option meaning all customers, and preselects the
 * report's current customer. doOK writes the chosen account id, or null for all customers, to the
 * report, saves it and closes the dialog as not canceled so listeners such as the report card
 * react to the change.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Component;

class SelectCustomerDialog extends PromptDialog {

    private ReportDefinition _report;

    SelectCustomerDialog(ReportDefinition report) {
        super(MessageReport.SELECT_CUSTOMER, createPrompt(report), MessageReport.SELECT_CUSTOMER, Buttons.OK_CANCEL);

        _report = report;
    }

    /**
     * Accounts are copied into a new list before sorting so the application's collection is not
     * reordered; sorting relies on the accounts' natural order. When no account id matches the
     * report's customer id, the value stays null and the all-customers option is shown.
     */
    private static Component createPrompt(ReportDefinition report) {
        SelectControl customers = new SelectControl();
        String selectedCustomerId = report.getCustomerId();
        ApplicationAccount selectedCustomer = null;
        customers.setNullText(Message.ALL_CUSTOMERS);
        List<ApplicationAccount> customerList = new ArrayList<ApplicationAccount>();
        customerList.addAll(Application.getInstance().getApplicationAccounts());
        Collections.sort(customerList);
        for (ApplicationAccount customer : customerList) {
            customers.addOption(customer, new Message(customer.getCompanyName()));
            if (customer.getId().equals(selectedCustomerId)) {
                selectedCustomer = customer;
            }
        }
        customers.setMode(FormMode.EDIT);
        customers.setValue(selectedCustomer);
        return customers;
    }

    public void doOK() {
        ApplicationAccount selectedCustomer = (ApplicationAccount) ((SelectControl) getComponent()).getValue();
        String aaId = null;

        if (selectedCustomer != null) {
            aaId = selectedCustomer.getId();
        }

        // The report is saved under the personal group when it is personal and under the system
        // group otherwise.
        Group group = null;

        if (_report.isPersonal()) {
            group = PersonalGroup.getInstance();
        } else {
            group = SystemGroup.getInstance();
        }

        // Change tracking starts before the setters so the new customer id and modification date
        // are recorded as changes.
        _report.trackChanges();
        _report.setCustomerId(aaId);
        _report.setModificationDate(new Date());

        try {
            _report.save(group);
        } catch (PersistenceException e) {
            // On a save error the dialog stays open and still counts as canceled, so listeners
            // waiting for a confirmed close do not refresh.
            new ErrorDialog(e).setVisible(true);
            return;
        }

        // Clearing the canceled flag before close tells close listeners the change was saved.
        setCanceled(false);
        close();
    }

}
