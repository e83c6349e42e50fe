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

/**
 * Builds the form prompts a utility asks for before it runs. Each builder puts its control in EDIT
 * mode and wraps it through constructPrompt, so a subclass can change how every prompt is
 * assembled by overriding that single method.
 */
public class UtilityPromptFactory
{
    /**
     * The singleton instance of the UtilityPromptFactory.
     */
    private static UtilityPromptFactory s_instance = new UtilityPromptFactory();
   

    /**
     * Protected constructor that should not be instantiated.
     */
    protected UtilityPromptFactory()
    {

    }



    /**
     * Returns the singleton instance of the UtilityPromptFactory.
     *
     * @return the singleton instance of the UtilityPromptFactory.
     *  
     */
    public static UtilityPromptFactory getInstance()
    {
        return s_instance;
    }



    /**
     * Sets the singleton instance of the UtilityPromptFactory.
     *
     * @param instance The singleton instance of the UtilityPromptFactory.
     *  
     */
    public static void setInstance(UtilityPromptFactory instance)
    {
        s_instance = instance;
    }



    /**
     * The checkbox sets its required flag through a setter after construction, while the other
     * controls take it in their constructor. In both cases the flag is set before the control is
     * wrapped.
     */
    protected UtilityPrompt constructCheckBoxPrompt(
        Message groupName, Message label, boolean isRequired)
    {
        CheckBoxControl checkBoxControl = new CheckBoxControl(label);
        checkBoxControl.setRequired(isRequired);
        checkBoxControl.setMode(FormMode.EDIT);
        
        return constructPrompt(groupName, label, checkBoxControl);
    }



    protected UtilityPrompt constructTextAreaPrompt(
        Message groupName, Message label, boolean isRequired)
    {
        TextAreaControl textAreaControl = new TextAreaControl(label, isRequired);
        textAreaControl.setMode(FormMode.EDIT);
        
        return constructPrompt(groupName, label, textAreaControl);
    }



    protected UtilityPrompt constructTextFieldPrompt(
        Message groupName, Message label, boolean isRequired)
    {
        TextFieldControl textControl = new TextFieldControl(label, isRequired);
        textControl.setMode(FormMode.EDIT);
        
        return constructPrompt(groupName, label, textControl);
    }



    protected UtilityPrompt constructDatePrompt(
        Message groupName, Message label, boolean isRequired)
    {
        DateControl dateControl = new DateControl(label, isRequired);
        dateControl.setMode(FormMode.EDIT);
        
        return constructPrompt(groupName, label, dateControl);
    }



    /**
     * Each map key becomes an option id and its value becomes the label. A HashMap gives no
     * ordering, so the options can appear in any order, and duplicate ids cannot occur.
     */
    protected UtilityPrompt constructSelectPrompt(
        Message groupName,
        Message label,
        boolean isRequired,
        HashMap<String,String> options)
    {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        
        Iterator<String> iterator = options.keySet().iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            String value = options.get(key);
            selectControl.addOption(key, new Message(value));
        }
        
        return constructPrompt(groupName, label, selectControl);
    }

    /**
     * Each string is used as both id and label, so ["A","B"] becomes A->A and B->B. Duplicate
     * strings collapse into one option, and the original list order is not kept.
     */
    protected UtilityPrompt constructSelectPrompt(
            Message groupName,
            Message label,
            boolean isRequired,
            ArrayList<String> options)
        {
    	    HashMap<String,String> options2 = new HashMap<String,String>();
    	    for (String s : options)
    	    {
    	    	options2.put(s, s);
    	    }
            return constructSelectPrompt(groupName, label, isRequired, options2);
        }
    
   
    
    

    /**
     * The select lists the vendors of the query below, which filters on provider "Y" and orders by
     * longTelcoName.
     */
    protected UtilityPrompt constructVendorSelectPrompt(
        Message groupName, Message label, boolean isRequired)
    {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        
        BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition
                .getInstance("com.jalvolio.model.Vendor");
            ObjectQuery<? extends Persistent> allVendors = bod.getRowLevelSecurity().where(
                bod.getAttribute("provider").isEqualTo("Y")).orderBy(bod.getAttribute("longTelcoName"));
    
            allVendors.setName(Message.ALL_SERVICE_PROVIDERS);
            selectControl.setQuery(allVendors);
    
        return constructPrompt(groupName, label, selectControl);
    }

    /**
     * Constructs a SelectControl for the specified reference category.
     * 
     * @param label the prompt to use
     * @param isRequired whether or not the control is required
     * @param referenceCategory the reference category
     * @return the control
     * 
     */
    protected UtilityPrompt constructSelectPromptByReferenceCategory(
        Message groupName, Message label, boolean isRequired, String referenceCategory)
    {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        
        selectControl.setReferenceCategory(referenceCategory);
        
        return constructPrompt(groupName, label, selectControl);
    }

    /**
     * Constructs a SelectControl for the specified query.
     * 
     * @param label the prompt to use
     * @param isRequired whether or not the control is required
     * @param sql the query (using String ids from SELECT and String labels from SELECT)
     * @return the control
     * 
     */
    protected UtilityPrompt constructSelectPromptBySQL(
        Message groupName, Message label, boolean isRequired, String sql)
    {
        SelectControl selectControl = new SelectControl(label, isRequired);
        selectControl.setMode(FormMode.EDIT);
        
        selectControl.setQuery(sql);
        
        return constructPrompt(groupName, label, selectControl);
    }

    /**
     * Constructs a PopupList for the specified BusinessObjectDefinition.
     * 
     * @param label the prompt to use
     * @param isRequired whether or not the control is required
     * @param bod the business object definition
     * @return the control
     * 
     */
    protected UtilityPrompt constructPopupListPrompt(
        Message groupName,
        Message label,
        boolean isRequired,
        BusinessObjectDefinition<? extends Persistent> bod)
    {
        // The insert action on the popup's table is hidden, so the user can only pick from
        // existing rows of the given definition.
        PopupListControl popupControl = new PopupListControl(label, isRequired, bod);
        popupControl.getTable().getInsertDataAction().setVisible(false);
        popupControl.setMode(FormMode.EDIT);
        
        return constructPrompt(groupName, label, popupControl);
    }
    protected UtilityPrompt constructFilePrompt(
    	        Message groupName,
    	        Message label,
    	        boolean isRequired)
    	    {
    		// Uses a per-call directory under data/temp/utility named with the current
    		// millisecond, for example /data/temp/utility/1700000000000. Two calls in the same
    		// millisecond get the same directory. The same path is passed for both directory
    		// arguments.
    		String dir = File.separator + "data" + File.separator + "temp" + File.separator + "utility" + File.separator + System.currentTimeMillis();
    		FileControl fileControl = FileControlFactory.getInstance().createFileControl(label, isRequired, dir, dir, FormMode.EDIT);
    		
    	        return constructPrompt(groupName, label, fileControl);
    	    }

    protected UtilityPrompt constructAuditRuleDialogPrompt(
        Message groupName,
        Message label,
        boolean isRequired)
    {
        throw new UnsupportedOperationException();
    }



    /**
     * The label is translated once, here, to give the prompt its text. The control itself keeps
     * the untranslated Message.
     */
    protected UtilityPrompt constructPrompt(
        Message groupName, Message label, FormControl control)
    {
        return new UtilityPrompt(groupName, label.getTranslatedText(), control);
    }
}
