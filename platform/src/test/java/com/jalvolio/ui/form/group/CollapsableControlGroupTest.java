/*
 * Builds groups against a form without showing it. One test checks that a group created collapsed
 * but configured open adds its controls on validate. Another checks that an ExpressionForm holds
 * an ExpressionEditor somewhere in its component tree. The last checks that an expression parsed
 * against a form resolves a reference to the group registered under that ref.
 */
package com.jalvolio.ui.form.group;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Reference;
import com.jalvolio.or.expression.ComponentExpressionUtil;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.ui.misc.expression.ExpressionForm;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;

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
        // initControls is overridden to add the one field, so the field joins the group only when
        // the group initialises its controls.
        CollapsableControlGroup group = new CollapsableControlGroup(form, Message.DETAILS, 1, BaseAlignment.WEST, true) {
            @Override
            protected void initControls() {
                addControl(field);
            }
        };
        // Turning INITIALLY_COLLAPSED off after construction is the setting that validate acts on
        // to open the group.
        group.setValue(CollapsableControlGroup.INITIALLY_COLLAPSED, false);

        group.validate();
        // isAncestorOf holds only if the field was placed in the group's component tree, not
        // merely created.
        assertTrue(group.isAncestorOf(field));
    }

    public void testExpressionFormShowsItsEditor() {
        assertNotNull(ComponentFinder.find(new ExpressionForm(Reference.DEFINITION), ExpressionEditor.class));
    }

    /** A rule on a group, parsed through ComponentExpressionUtil against its form, names that group. */
    public void testRuleOnAGroupIsParsedAgainstItsForm() throws Exception {
        // An empty anonymous subclass is enough to hold one group.
        PlainForm form = new PlainForm() {};
        CollapsableControlGroup group = new CollapsableControlGroup(form, Message.DETAILS, 1);
        group.setRef("details");
        form.addGroup(group);
        // The left operand "details.visible" resolves through the ref set above. assertSame
        // requires that very group instance.
        assertSame(group, ComponentExpressionUtil.createExpression(form, new ArrayList<RuntimeParameter>(),
                new XMLDocument("<e><l>details.visible</l><o>is anything</o><r/></e>").getRoot()).getLeft());
    }
}
