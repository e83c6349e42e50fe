package com.jalvolio.ui.form.group;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Reference;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;

/**
 * A form's group built collapsed and configured open: the form's validate opens it and shows the
 * controls its initControls adds then.
 */
public class CollapsableControlGroupTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testControlsAddedWhenValidateOpensTheGroupAreShown() throws Exception {
        BaseForm form = Reference.DEFINITION.createForm(Reference.DEFINITION.newInstance());
        final TextFieldControl field = new TextFieldControl(Message.NAME, false);
        CollapsableControlGroup group = new CollapsableControlGroup(form, Message.DETAILS, 1, BaseAlignment.WEST, true) {
            @Override
            protected void initControls() {
                addControl(field);
            }
        };
        group.setValue(CollapsableControlGroup.INITIALLY_COLLAPSED, false);

        group.validate();
        assertTrue(group.isAncestorOf(field));
    }
}
