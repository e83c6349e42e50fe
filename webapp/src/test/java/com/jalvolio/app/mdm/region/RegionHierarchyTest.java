package com.jalvolio.app.mdm.region;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.VSMApplication;
import com.jalvolio.app.mdm.batch.BatchUploadSteps;
import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.MultiColumnOrderByAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.OrderByListEditor;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.tree.TreeSubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nextapp.echo2.app.SelectField;

/**
 * Regions made in the region form, as on the Regions sub-module: a region gets its level and its
 * ancestors at each level above it, as seeded and uploaded regions have them, and is a child of its
 * parent in the hierarchy tree.
 */
public class RegionHierarchyTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static Region create(String code, Region parent) throws Exception {
        BaseForm form = Region.DEFINITION.createForm(Region.DEFINITION.newInstance());
        assertTrue(form instanceof RegionForm);
        form.setMode(FormMode.EDIT);
        // the form is saved in its dialog, which it closes
        new FormDialog(form, Buttons.NONE, true, true);
        form.getControl(Region.CODE).setValue(code);
        form.getControl(Region.NAME).setValue(code + " region");
        form.getControl(Region.PARENT).setValue(parent);
        form.saveChanges();
        return find(code);
    }

    public void testRegionMadeInTheFormGetsItsLevels() throws Exception {
        String stamp = "R" + System.currentTimeMillis() % 100000;
        Region parent = create(stamp + "p", null);
        Region child = create(stamp + "c", parent);
        assertEquals(Integer.valueOf(1), parent.getLevel());
        assertNull(parent.getLevel1());
        assertEquals(Integer.valueOf(2), child.getLevel());
        assertEquals(parent, child.getLevel1());
        assertNull(child.getLevel2());

        // the parent's node in the Regions tree holds the child's node
        assertEquals(Arrays.asList(child), nodeObjects(node(new RegionSubModule(admin()).getSubModuleRoot(), parent)));
    }

    /**
     * A region upload (Batch Upload Definitions with the Region processor, Batch Uploads › Create,
     * Start Now) rewrites the levels of all regions: those the form gave stay, and a region uploaded
     * below form-made ones gets them as the form gives them.
     */
    public void testFormAndUploadAgreeOnTheLevels() throws Exception {
        String stamp = "U" + System.currentTimeMillis() % 100000;
        Region parent = create(stamp + "p", null);
        Region child = create(stamp + "c", parent);
        List<List<String>> levels = Arrays.asList(levels(parent), levels(child),
                Arrays.asList("3", stamp + "p", stamp + "c", null, null, null, null, null, null, null, null));
        BatchUploadDefinition definition = BatchUploadSteps.define(new RegionBatchProcessor(), stamp + " regions", DataSource.getMaster());
        BatchUploadSteps.uploadAndStart(definition, "regions.csv", BatchUploadSteps.header(definition)
                + stamp + "u," + stamp + " uploaded," + stamp + "c\n");
        assertEquals(levels, Arrays.asList(levels(find(stamp + "p")), levels(find(stamp + "c")), levels(find(stamp + "u"))));
    }

    private static Region find(String code) {
        return (Region) Region.select().where(Region.CODE.isEqualTo(code)).execute().get(0);
    }

    /** The level and the codes of the regions at level1..level10. */
    private static List<String> levels(Region region) {
        List<String> levels = new ArrayList<String>(Arrays.asList(String.valueOf(region.getLevel())));
        for (int i = 1; i <= 10; i++) {
            Region ancestor = (Region) region.getValue("level" + i);
            levels.add(ancestor == null ? null : ancestor.getCode());
        }
        return levels;
    }

    /**
     * Regions › Search: the Level 1 search control offers the level-1 regions (World, seeded, and
     * one made in the form); picking one lists the regions below it, picking one of its children in
     * the Level 2 control then only the region below that child.
     */
    public void testLevelSearchNarrowsTheRegions() throws Exception {
        String stamp = "L" + System.currentTimeMillis() % 100000;
        Region parent = create(stamp + "p", null);
        Region child = create(stamp + "c", parent);
        create(stamp + "d", parent);
        Region grandchild = create(stamp + "g", child);
        BaseTable table = new RegionSubModule(admin()).getTable();
        table.search(Region.select());
        for (Object component : table.getComponents()) {
            if (component instanceof InternalTable) {
                ((InternalTable) component).doRender();
            }
        }
        table.setSearchMode();
        SelectControl level1 = (SelectControl) table.createSearchControl(Region.DEFINITION.getAttribute("level1.name"));
        SelectControl level2 = (SelectControl) table.createSearchControl(Region.DEFINITION.getAttribute("level2.name"));
        assertTrue(level1.isOptionValid("World"));

        pick(level1, parent.getName());
        assertEquals(3, table.getTotalRowCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(parent.getName(), ((Region) table.getObject(i)).getLevel1().getName());
        }
        assertTrue(level2.isOptionValid(child.getName()));
        pick(level2, child.getName());
        assertEquals(1, table.getTotalRowCount());
        assertEquals(grandchild.getName(), ((Region) table.getObject(0)).getName());
    }

    /**
     * All Regions › Options › Sort Results...: Name, Descending in the Sort Table dialog, then its
     * OK, sorts the list in that order.
     */
    public void testSortResultsSortsTheList() throws Exception {
        BaseTable table = new RegionSubModule(admin()).getTable();
        table.search(Region.select());
        new MultiColumnOrderByAction(table).actionPerformed(null);
        PopupCollectionDialog dialog = (PopupCollectionDialog) Application.getInstance().getMostRecentlyOpenedWindow();
        ((OrderByListEditor) dialog.getContent()).setValue(Arrays.asList(new OrderBy(Region.NAME, SortDirection.DESCENDING)));
        dialog.doOK();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < table.getRowCount(); i++) {
            names.add(((Region) table.getObject(i)).getName());
        }
        List<String> descending = new ArrayList<String>(names);
        descending.sort(String.CASE_INSENSITIVE_ORDER.reversed());
        assertTrue(names.size() > 1);
        assertEquals(descending, names);
    }

    /** A choice in a search control, as the user makes it (the select field's action). */
    private static void pick(SelectControl control, String name) {
        control.setValue(name);
        ((SelectField) control.getControl()).processInput(SelectField.INPUT_ACTION, null);
    }

    private static ModuleWithSubModules admin() {
        for (Module module : new VSMApplication().getAllModules()) {
            if (module instanceof GatewayAdministrationModule) {
                return (ModuleWithSubModules) module;
            }
        }
        throw new AssertionError("No administration module");
    }

    private static AbstractTreeNode node(AbstractTreeNode root, Persistent object) {
        for (AbstractTreeNode node : root.getChildren()) {
            if (node instanceof TreeSubModuleTreeNode && object.equals(((TreeSubModuleTreeNode) node).getObject())) {
                return node;
            }
        }
        throw new AssertionError("No node of " + object);
    }

    private static List<Persistent> nodeObjects(AbstractTreeNode parent) {
        List<Persistent> objects = new ArrayList<Persistent>();
        for (AbstractTreeNode node : parent.getChildren()) {
            objects.add(((TreeSubModuleTreeNode) node).getObject());
        }
        return objects;
    }
}
