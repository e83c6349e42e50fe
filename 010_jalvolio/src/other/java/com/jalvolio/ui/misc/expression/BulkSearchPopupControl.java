/*
 * Required popup control, labelled Value, that edits a set of search values as pasted text.
 * doPopup opens a modal 750 by 450 form dialog whose text area is pre-filled from the control's
 * value. Saving the form writes the text area's content back into the control. The nested form
 * keeps a reference to the control it fills.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.PopupFormControl;
import com.jalvolio.ui.form.control.TextAreaControl;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Extent;

public class BulkSearchPopupControl extends PopupFormControl {

    public BulkSearchPopupControl() {
        super(new Message("Value"), true);
    }

    /**
     * @see PopupControl#doPopup()
     */
    @Override
    public void doPopup() {
        PasteAttributeForm form = new PasteAttributeForm(this);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
        dialog.setWidth(new Extent(750));
        dialog.setHeight(new Extent(450));
        dialog.setVisible(true);
        dialog.setModal(true);
    }

    private final class PasteAttributeForm extends PlainForm {
        TextAreaControl _areaControl;
        BulkSearchPopupControl _popupControl;

        private PasteAttributeForm(BulkSearchPopupControl popupControl) {
            _popupControl = popupControl;
            setTitle(MessageCommon.PASTE_VALUES_TO_SEARCH);
            BulkSearchPopupControl.this.setHelpText(MessageCommon.PASTE_DELIMITED_VALUES);
            addGroup(MessageCommon.PASTE_VALUES_TO_SEARCH);
            _areaControl = new TextAreaControl(MessageCommon.PASTE_VALUES_TO_SEARCH, true);
            _areaControl.setHeight(new Extent(300));
            addControl(_areaControl);
            // Pre-fill rules: an ArrayList is shown one element per line, each followed by a
            // newline, so a list of a and b gives two lines that both end in a newline. A String
            // is shown as it is, and any other type gives an empty text area.
            if ((_popupControl != null) && (_popupControl.getValue() != null)) {
                StringBuffer displayValue = new StringBuffer();
                if (_popupControl.getValue() instanceof ArrayList) {
                    List<String> listOfValues = (List) _popupControl.getValue();
                    for (String aValue : listOfValues) {
                        displayValue.append(aValue + "\n");
                    }
                } else if (_popupControl.getValue() instanceof String) {
                    displayValue = new StringBuffer((String) _popupControl.getValue());
                }
                _areaControl.setValue(displayValue.toString());
            }
            setPrefersMaximized(false);
        }

        /**
         * @see PlainForm#saveChanges()
         */
        @Override
        public void saveChanges()
                throws ValidationException, PersistenceException, RMException {
            super.saveChanges();
            // Runs after the form's own save and stores the text area's value as it is, not split
            // back into a list.
            _popupControl.setValue(_areaControl.getValue());
        }

    }
}
