/*
 * Add/remove control whose choices are the Reference rows of one category, ordered by their text.
 * Call setCategory before the choose-from list loads, because getTypesQuery throws while the
 * category is null. setServices turns "all" or a space-separated list of subcategory codes into a
 * Reference query and stores the result as the control's value.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This will set, display, query and store data for all available services. 
 * 
 * We use an add/remove list here.  The choices are the references of the configured category.
 * @see AddRemoveControl
 * 
 */

public class ServicesControl extends AddRemoveControl
{

    /**
     * Stays null until setCategory is called; getTypesQuery and setServices both filter by it.
     */
    String _category = null; // used to set this control to use a particular category

    public ServicesControl(BaseTable chooseFrom, BaseTable table, Message chooseFromLabel,
                         Message label, boolean required)
    {
        super(chooseFrom, table, chooseFromLabel, label, required);
        // Both tables show a paging bar with 15 rows per page.
        getChooseFrom().setPagingBarVisible(true);
        getTable().setPagingBarVisible(true);
        getChooseFrom().setPageSize(15);
        getTable().setPageSize(15);
    }

    /**
     * Runs a fresh query on each call, so the choices always match the current category.
     */
    protected List getChooseFromObjects() {
        ObjectQuery circuitTypesQuery = getTypesQuery();
        return circuitTypesQuery.execute();
    }
    
    private ObjectQuery getTypesQuery() {
        String category = getCategory();
        if ( category == null) {
            throw new RMRuntimeException("Don't know how to create query because we can't figure out what our category is!");
        }
        ObjectQuery typesQuery = null;
        typesQuery = Reference.select()
        .where(Reference.CATEGORY.isEqualTo(category))
        .orderBy(Reference.TEXT);
        return typesQuery;
    }

    /**
     * Set the services that this control should use.  value could be "all" or "service_type service_type ..."
     * @param services
     */
    public void setServices(String services) {
        String category = getCategory();
        ObjectList<Reference> service_types = null;
        // Null or empty input returns early and keeps the current value.
        if(services == null || services.length() == 0) {
            return;
        }
        // The input is trimmed before it is compared with "all", and the comparison is
        // case-sensitive.
        if (services.trim().equals("all")) {
            service_types = Reference.select()
            .where(Reference.CATEGORY.isEqualTo(category))
            .orderBy(Reference.TEXT).execute();
        }
        else {
            // For example, "dsl  voice" yields ["dsl", "voice"]; repeated spaces produce no empty
            // tokens.
            StringTokenizer temp1 = new StringTokenizer(services, " ");
            ArrayList<String> servicetypes = new ArrayList<String>();
            while(temp1.hasMoreTokens()) {
                servicetypes.add(temp1.nextToken().trim());
            }
            // Input made only of spaces gives no tokens, so no query runs and the value is left
            // unchanged.
            if(servicetypes.size() > 0) {
                service_types = Reference.select()
                .where(Reference.CATEGORY.isEqualTo(category).and(Reference.SUBCATEGORY.isContainedIn(servicetypes))) 
                .orderBy(Reference.TEXT).execute();
            }
        }
        if(service_types != null) {
            setValue(service_types);
        }
    }
    
    public String getCategory()
    {
        return _category;
    }
    
    public void setCategory(String category)
    {
        _category = category;
    }
}
