package com.jalvolio.app.admin.group;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.form.FormMode;

/**
 * The metadata of a business object as the administrator opens it under Administration › Groups ›
 * a group › Business Objects: an attribute and a form control open in their forms.
 */
public class MetadataConfigurationTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static AbstractTreeNode first(AbstractTreeNode node, Class<?> type) {
        for (AbstractTreeNode child : node.getChildren()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        fail("No " + type.getSimpleName() + " under " + node.getDisplayValue());
        return null;
    }

    public void testAttributeAndFormControlOpen() throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        AbstractTreeNode objects = first(groups.getChild(new Message("Default")), BusinessObjectsNode.class);
        AbstractTreeNode currency = objects.getChild(new Message("Currency"));

        AttributeNode attribute = (AttributeNode) first(first(currency, AttributesNode.class), AttributeNode.class);
        attribute.doTreeNodeClicked();
        assertTrue(attribute.getContent() instanceof AttributeForm);

        AbstractTreeNode form = first(first(currency, FormsNode.class), FormNode.class);
        FormControlNode control = (FormControlNode) first(first(form, ControlGroupNode.class), FormControlNode.class);
        // a form control opens as its form, with its property sheet below the tree
        control.getSubModule().setContent(control.createContent());
        assertTrue(control.getContent() instanceof FormForm);
        assertTrue(control.createPropertySheet() instanceof FormControlForm);
    }

    public void testAttributeLabelIsShownInItsForm() throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        AbstractTreeNode objects = first(groups.getChild(new Message("Default")), BusinessObjectsNode.class);
        AbstractTreeNode attributes = first(objects.getChild(new Message("Currency")), AttributesNode.class);
        AttributeNode attribute = null;
        for (AbstractTreeNode child : attributes.getChildren()) {
            if (child instanceof AttributeNode && ((AttributeDefinition) child.getValue()).getName().equals("currencyName")) {
                attribute = (AttributeNode) child;
            }
        }
        attribute.doTreeNodeClicked();
        AttributeForm form = (AttributeForm) attribute.getContent();
        form.setMode(FormMode.EDIT);
        form.getControl(AttributeDefinition.FORM_LABEL).setValue(new Message("Money Name"));
        form.saveChanges();

        BaseForm currencyForm = Currency.DEFINITION.createDefaultForm();
        assertEquals("Money Name", currencyForm.getControl(Currency.CURRENCY_NAME).getLabel().getTranslatedText());
    }

    public void testAColumnRowOpensTheColumn() throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode tables = selectSubModule(MessageAdministration.TABLES).getSubModuleRoot();
        SubModuleTreeNode table = (SubModuleTreeNode) tables.getChild(new Message("CURRENCY"));
        table.doTreeNodeClicked();
        BaseTable columns = getTableOnForm((BaseForm) table.getContent());
        columns.doActionPerformed(1, null);
        SubModuleTreeNode column = (SubModuleTreeNode) table.getChildAt(1);
        assertTrue(column.isSelected());
        assertEquals("ColumnForm", column.getSubModule().getContent().getClass().getSimpleName());
    }
}
