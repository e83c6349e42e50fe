/*
 * Builds the form controls a utility asks for, each in edit mode with the given label and required
 * flag. Each control is wrapped in a UtilityPrompt named by the translated label. A single shared
 * instance is used by SimpleUtility, and setInstance replaces it, so a subclass can change how
 * every kind of prompt is built.
 */
package com.jalvolio.app.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UtilityPromptFactory {

    /**
     * Not final, so setInstance affects every later getInstance call.
     */
    private static UtilityPromptFactory s_instance = new UtilityPromptFactory();

    protected UtilityPromptFactory() {

    }

    public static UtilityPromptFactory getInstance() {
        return s_instance;
    }

    public static void setInstance(UtilityPromptFactory instance) {
        s_instance = instance;
    }

    /**
     * The checkbox takes its required flag through a setter, while the other controls take it in
     * their constructors.
     */
    protected UtilityPrompt constructCheckBoxPrompt(Message groupName, Message label, boolean isRequired) {
        CheckBoxControl checkBoxControl = new CheckBoxControl(label);
        checkBoxControl.setRequired(isRequired);
        checkBoxControl.setMode(FormMode.EDIT);
        return constructPrompt(groupName, label, checkBoxControl);
    }

    protected UtilityPrompt constructTextAreaPrompt(Message groupName, Message label, boolean isRequired) {
        TextAreaControl textAreaControl = new TextAreaControl(label, isRequired);
        textAreaControl.setMode(FormMode.EDIT);
        return constructPrompt(groupName, label, textAreaControl);
    }

    protected UtilityPrompt constructTextFieldPrompt(Message groupName, Message label, boolean isRequired) {
        TextFieldControl textControl = new TextFieldControl(label, isRequired);
        textControl.setMode(FormMode.EDIT);
        return constructPrompt(groupName, label, textControl);
    }

    protected UtilityPrompt constructDatePrompt(Message groupName, Message label, boolean isRequired) {
        DateControl dateControl = new DateControl(label, isRequired);
        dateControl.setMode(FormMode.EDIT);
        return constructPrompt(groupName, label, dateControl);
    }

    /**
     * Each map key becomes an option value, and its map value becomes the displayed label.
     */
    protected UtilityPrompt constructSelectPrompt(Message groupName, Message label, boolean isRequired,
            HashMap<String, String> options) {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        // Options are added in HashMap iteration order, so the order in which entries were put
        // into the map does not decide the order of the list.
        Iterator<String> iterator = options.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = options.get(key);
            selectControl.addOption(key, new Message(value));
        }
        return constructPrompt(groupName, label, selectControl);
    }

    /**
     * Every string serves as both key and label; for example, ["B","A","B"] becomes two options, B
     * and A, whose order follows the HashMap rather than the list.
     */
    protected UtilityPrompt constructSelectPrompt(Message groupName, Message label, boolean isRequired, ArrayList<String> options) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (String option : options) {
            map.put(option, option);
        }
        return constructSelectPrompt(groupName, label, isRequired, map);
    }

    /**
     * Fills the list from a query instead of fixed options.
     */
    protected UtilityPrompt constructVendorSelectPrompt(Message groupName, Message label, boolean isRequired) {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition
        .getInstance("com.jalvolio.model.Vendor");
        // Starts from row-level security for Vendor, keeps rows whose provider attribute equals
        // "Y", and sorts them by longTelcoName.
        ObjectQuery<? extends Persistent> allVendors = bod.getRowLevelSecurity()
        .where(bod.getAttribute("provider").isEqualTo("Y"))
        .orderBy(bod.getAttribute("longTelcoName"));
        allVendors.setName(Message.ALL_SERVICE_PROVIDERS);
        selectControl.setQuery(allVendors);
        return  constructPrompt(groupName, label, selectControl);
    }

    /**
     * The options come from the named reference category, which the control resolves itself.
     */
    protected UtilityPrompt constructSelectPromptByReferenceCategory(Message groupName, Message label, boolean isRequired, String referenceCategory) {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        selectControl.setReferenceCategory(referenceCategory);
        return  constructPrompt(groupName, label, selectControl);
    }

    /**
     * The SQL string is handed to the control as its query.
     */
    protected UtilityPrompt constructSelectPromptBySQL(Message groupName, Message label, boolean isRequired, String sql) {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        selectControl.setQuery(sql);
        return  constructPrompt(groupName, label, selectControl);
    }

    protected UtilityPrompt constructPopupListPrompt(Message groupName, Message label, boolean isRequired, BusinessObjectDefinition<? extends Persistent> bod) {
        PopupListControl popupControl = new PopupListControl(label, isRequired, bod);
        // Hides the insert action on the popup's table, so a user can only pick existing rows and
        // not create new ones.
        popupControl.getTable().getInsertDataAction().setVisible(false);
        popupControl.setMode(FormMode.EDIT);
        return constructPrompt(groupName, label, popupControl);
    }

    protected UtilityPrompt constructFilePrompt(Message groupName, Message label, boolean isRequired) {
        // Each call gets its own directory: the file separator followed by data, temp, utility and
        // the current time in milliseconds. Two calls in the same millisecond produce the same
        // path. The path is passed as both directory arguments.
        String directory = File.separator + "data" + File.separator + "temp" + File.separator + "utility" + File.separator + System.currentTimeMillis();
        FileControl fileControl = FileControlFactory.getInstance().createFileControl(label, isRequired, directory, directory, FormMode.EDIT);
        return constructPrompt(groupName, label, fileControl);
    }

    /**
     * Throws UnsupportedOperationException whenever it is called.
     */
    protected UtilityPrompt constructAuditRuleDialogPrompt(Message groupName, Message label, boolean isRequired) {
        throw new UnsupportedOperationException();
    }

    /**
     * Names each prompt by its translated label, and SimpleUtility then uses that name as the key
     * in the values map given to execute.
     */
    protected UtilityPrompt constructPrompt( Message groupName, Message label, FormControl control) {
        return new UtilityPrompt(groupName, label.getTranslatedText(), control);
    }

}
