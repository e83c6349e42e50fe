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
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.CustomSubModule;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.app.Application;

import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The metadata of a business object as the administrator opens it under Administration › Groups ›
 * a group › Business Objects: an attribute and a form control open in their forms; a business object
 * added under Roles › Default › Business Objects stores its records after the metadata reload.
 */
public class MetadataConfigurationTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Returns the first child of the type, in tree order. fail throws, naming the type and the
     * node's display value, so null is never returned.
     */
    static AbstractTreeNode first(AbstractTreeNode node, Class<?> type) {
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

        // The first attribute of Currency opens as an AttributeForm when clicked.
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
            // Picked by attribute name, not by the label this test changes.
            if (child instanceof AttributeNode && ((AttributeDefinition) child.getValue()).getName().equals("currencyName")) {
                attribute = (AttributeNode) child;
            }
        }
        attribute.doTreeNodeClicked();
        AttributeForm form = (AttributeForm) attribute.getContent();
        form.setMode(FormMode.EDIT);
        form.getControl(AttributeDefinition.FORM_LABEL).setValue(new Message("Money Name"));
        // Saved first; a new default form must then show the label.
        form.saveChanges();

        BaseForm currencyForm = Currency.DEFINITION.createDefaultForm();
        assertEquals("Money Name", currencyForm.getControl(Currency.CURRENCY_NAME).getLabel().getTranslatedText());
    }

    public void testAColumnRowOpensTheColumn() throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode tables = selectSubModule(MessageAdministration.TABLES).getSubModuleRoot();
        // Tables are listed by their table names, in upper case.
        SubModuleTreeNode table = (SubModuleTreeNode) tables.getChild(new Message("CURRENCY"));
        table.doTreeNodeClicked();
        BaseTable columns = getTableOnForm((BaseForm) table.getContent());
        // Row 1 of the column list opens the node at child index 1, the same position.
        columns.doActionPerformed(1, null);
        SubModuleTreeNode column = (SubModuleTreeNode) table.getChildAt(1);
        assertTrue(column.isSelected());
        assertEquals("ColumnForm", column.getSubModule().getContent().getClass().getSimpleName());
    }

    public void testACustomBusinessObjectStoresItsRecordsAfterTheReload() throws Exception {
        selectModule(new Message("Administration"));
        AbstractTreeNode role = selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default"));
        AbstractTreeNode objects = first(role, BusinessObjectsNode.class);
        objects.doTreeNodeClicked();
        // Add Business Object with its own table made by New..., the attributes generated from it
        GroupAdministrationTest.button(((ConfigurableTreeNode) objects).getContent(), new Message("Add Business Object")).doAction();
        BusinessObjectForm form = (BusinessObjectForm) getFirstTopForm();
        ((BaseButton) form.getControl(form.getConfigurable(), BusinessObjectDefinition.TABLE_MAPPING).getTrailer()).doAction();
        // the new table's name as offered, then Yes to generating the attributes, then OK to the dialog
        click(Message.OK);
        click(Message.OK);
        // Read after the table name and the Yes, and before the dialog's OK.
        BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>) form.getConfigurable();
        click(Message.OK);
        // Yes to the metadata reload the program asks for, in a request of the desktop's session
        RequestContext.createInstance((ServletContext) proxy(ServletContext.class), "app", (HttpServletRequest) proxy(HttpServletRequest.class));
        click(Message.OK);
        RequestContext.createHeadlessInstance();
        // the next request of the session takes the desktop's persistence service, as ApplicationServlet does
        PersistenceService.setInstance(Application.getInstance().getPersistenceService());
        click(Message.OK);

        // Modules › Administration › Add Sub Module... for it

        selectModule(new Message("Administration"));
        role = selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default"));
        ConfigurableTreeNode module = (ConfigurableTreeNode) first(role, ModulesNode.class).getChild(new Message("Administration"));
        module.doTreeNodeClicked();
        GroupAdministrationTest.button(module.getContent(), Message.ADD_SUB_MODULE.append("...")).doAction();
        ((SelectControl) ((PromptDialog) getTopDialog()).getComponent()).setValue(bod);
        // the OK comes in a request of its own, with no transaction open
        PersistenceService.closeInstance();
        click(Message.OK);

        CustomSubModule subModule = null;
        for (SubModule each : ((ModuleWithSubModules) module.getValue()).createSubModules(true, false)) {
            // The same instance, not merely an equal one: the sub-module must be built on the
            // definition the form made.
            if (each instanceof CustomSubModule && each.getBusinessObjectDefinition() == bod) {
                subModule = (CustomSubModule) each;
            }
        }
        BaseTable records = subModule.getTable();
        BaseForm record = records.doInsert();
        clickActionOnForm(record, Message.SAVE);
        // One record, as the table is new and empty.
        assertEquals(1, bod.select().execute().size());
        // listed by the sub-module's All query
        subModule.executeQuery(subModule.getQueries().iterator().next());
        assertEquals(1, records.getTotalRowCount());
        // the request ends, and with it the transaction the list was read in
        PersistenceService.closeInstance();
    }

    /**
     * Every method returns null, except a method returning HttpSession, which gets a new proxy of
     * its own. A method with a primitive return type would throw NullPointerException on that
     * null.
     */
    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(MetadataConfigurationTest.class.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> method.getReturnType() == HttpSession.class ? proxy(HttpSession.class) : null);
    }
}
