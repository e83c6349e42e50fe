package com.jalvolio.ui.misc;

import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;

import echopointng.DateField;
import echopointng.model.CalendarSelectionModel;

import nextapp.echo2.app.Extent;

/**
 * DateField subclass with better setText behavior.
 */
public class BaseDateField extends DateField {

    /*
     * Set while the text and the selected date are being synchronized, so that
     * updates triggered by that synchronization are skipped.
     */
    private boolean _selectionPending = false;

    private BaseDateTextField _textField;

    public BaseDateField() {
        setStyleName("default");
        _textField = new BaseDateTextField();
        setTextField(_textField);
        // Uses the shared application date format so typed and displayed dates agree.
        setDateFormat(DateFormat.createSimpleDateFormat());
        if (Application.getInstance() != null) {
            getDateChooser().setLocale(Application.getInstance().getLocale());
        }

        // Internet Explorer gets a fixed width of 120 on both the field and its text box.
        if (RequestContext.getInstance() != null &&
            RequestContext.getInstance().isInternetExplorer()) {
            _textField.setWidth(new Extent(120));
            setWidth(new Extent(120));
        }
    }

    /**
     * The guard flag stops the text update and date update from triggering each other in a loop;
     * it is cleared afterwards.
     */
    protected void updateTextFromDate() {
        if (_selectionPending) return;
        _selectionPending = true;
        CalendarSelectionModel model = getModel();
        String text = "";
        if (model.getSelectedDate() != null) {
            text = getDateFormat().format(model.getSelectedDate().getTime());
        }
        // _textField is assigned in the constructor but not yet when the superclass constructor
        // runs, so this path falls back to the generic text field.
        if (_textField != null) {
            _textField.setSelectedDateText(text);
        } else {
            getTextField().setText(text);
        }
        _selectionPending = false;
    }

    protected void updateDateFromText() {
        if (_selectionPending) return;
        _selectionPending = true;
        super.updateDateFromText();
        _selectionPending = false;
    }

    /**
     * Resets the guard in case an earlier update threw before clearing it.
     */
    public void validate() {
        super.validate();
        _selectionPending = false;
    }

    public void setText(String text) {
        if (_textField != null) {
            _textField.setSelectedDateText(text);
        } else {
            getTextField().setText(text);
        }
    }

    /**
     * Specialized textfield used by BaseDateField.
     */
    private static class BaseDateTextField extends BaseTextField {

        /** When a date is selected we set our own text, and for a short period of time (200ms)
         * any other set text calls are ignored. */
        private long _lastSelectionTime;

        public BaseDateTextField() {
            super();
        }

        /**
         * Calls within 200 ms of a date selection are dropped, so a late stale text from the
         * client cannot overwrite the chosen date. For example, a selection at 1000 ms blocks
         * setText until after 1200 ms.
         */
        public void setText(String text) {
            long time = System.currentTimeMillis();
            if (time - _lastSelectionTime > 200L) {
                super.setText(text);
            }
        }

        /**
         * Sets the text directly, bypassing the 200 ms window, and restarts the window.
         */
        public void setSelectedDateText(String text) {
            super.setText(text);
            _lastSelectionTime = System.currentTimeMillis();
        }
    }
}
