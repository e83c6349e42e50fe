/*
 * Builds a one-column edit-mode search form. It has text criteria for a sourcing event's name and
 * code, plus a rows-per-page selector preset to "20".
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.SelectControl;

public class SourcingEventSearchForm extends PlainForm {
    public SourcingEventSearchForm() {
        addGroup(MessagePGM.ENTER_SEARCH_CRITERIA, 1);

        addControl(SourcingEvent.NAME, ControlType.TEXT_FIELD);
        addControl(SourcingEvent.CODE, ControlType.TEXT_FIELD);
        SelectControl recordsPerPage = new SelectControl(new Message("Rows per page"), false);
        recordsPerPage.addOption("20", new Message("2"));
        recordsPerPage.addOption("30", new Message("3"));
        recordsPerPage.addOption("40", new Message("4"));
        recordsPerPage.setMode(FormMode.EDIT);
        recordsPerPage.setValue("20");
        // The selector is hidden but still added with a value, so a page size goes with the
        // criteria without the user choosing one.
        recordsPerPage.setVisible(false);

        addControl(recordsPerPage);

        setMode(FormMode.EDIT);
    }
}
