/*
 * Extends a general user table with type, organization and supplier columns and adapts it to
 * whichever named query is loaded. setObjects reads the query's untranslated name, removes columns
 * that do not apply and records three filter flags, which both doInsert overloads pass to the new
 * form so its default type follows the current view. A private cell provider blanks usernames for
 * contacts and turns supplier and organization names into hyperlinks in normal mode.
 * doActionPerformed answers those hyperlink clicks by drilling to the linked record instead of
 * opening the row's popup form.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Component;

public class ApplicationUserTable extends com.jalvolio.app.user.ApplicationUserTable
{
    /**
     * The three filter flags are recomputed on every setObjects call and read by doInsert;
     * _supplierAccess is fixed once when the table is built.
     */
    private boolean _externalFilter = false,
                    _contactFilter = false,
                    _unaffiliatedContactFilter = false,
                    _supplierAccess = false;
            
    public ApplicationUserTable()
    {
        addColumn(ApplicationUser.TYPE);
        setCellProvider(new CustomValueCellProvider(this));
        addColumn(ApplicationUser.organization().name(), MessageVSM.ORGANIZATION);
        addColumn(ApplicationUser.supplier().companyName(), MessageVSM.SUPPLIER);
        
        // Checked only once here; the cell provider reads the flag for every supplier cell instead
        // of checking again.
        if (Supplier.DEFINITION.isAllowed())
            _supplierAccess = true;
    }
    
    @Override
    public <E extends Persistent> void setObjects(ObjectList<E> objects, ObjectQuery<E> currentQuery)
    {
        super.setObjects(objects, currentQuery);
            // Must always set these, to unset from last time.
        _unaffiliatedContactFilter = false;
        _contactFilter = false;
        _externalFilter = false;
        
        // With a null query all three flags stay false and no column is removed.
        if (currentQuery != null) {
            // Matching uses substrings of the untranslated name. For example, "External Users"
            // sets only _externalFilter and drops the organization column. "Unaffiliated Contacts"
            // contains neither Internal nor External, so both name columns stay, but it sets
            // _contactFilter and _unaffiliatedContactFilter and drops the username and last-access
            // columns.
            String currentQueryName = currentQuery.getName().getUnTranslatedText(); 
            // Internal is tested first, so a name containing both words is treated as internal
            // only.
            if (currentQueryName.indexOf("Internal") >= 0) {
                removeColumn(ApplicationUser.supplier().companyName());
            } else if (currentQueryName.indexOf("External") >= 0) {
                _externalFilter = true;
                removeColumn(ApplicationUser.organization().name());
            }
            
            // The "User" exclusion keeps a name that mentions both contacts and users from hiding
            // the username column.
            if (currentQueryName.indexOf("Contact") >= 0 && currentQueryName.indexOf("User") < 0) {
                _contactFilter = true;
                // This matches the cell provider, which already renders an empty username for
                // contact-type rows.
                removeColumn(ApplicationUser.USERNAME);
                removeColumn(ApplicationUser.LAST_ACCESS_DATE);
                if (currentQueryName.indexOf("Unaffiliated Contacts") >= 0)
                    _unaffiliatedContactFilter = true;              
            }
        }
    }
    
    @Override
    public BaseForm doInsert()
    {
        // The cast requires super.doInsert to return an ApplicationUserForm; any other form type
        // throws ClassCastException.
        ApplicationUserForm form = (ApplicationUserForm) super.doInsert();
        // Flags left by the last setObjects call choose the default type of the new record.
        form.setDefaultType(_externalFilter, _contactFilter, _unaffiliatedContactFilter);
        
        return form;
    }
    
    @Override
    public BaseForm doInsert(Persistent newObject)
    {
        ApplicationUserForm form = (ApplicationUserForm) super.doInsert(newObject);
        // Applies the same type defaulting when a prepared object is inserted.
        form.setDefaultType(_externalFilter, _contactFilter, _unaffiliatedContactFilter);
        
        return form;
    }
            
    @Override
    protected void doDelete(Persistent object) throws ValidationException, PersistenceException 
    {
        ApplicationUser user = (ApplicationUser) object;
        
        super.doDelete(object);
        // The delete is committed at once. A ValidationException or PersistenceException from the
        // delete or the commit propagates and skips sync.
        object.commit();
        
        user.sync();
    }
     
    private class CustomValueCellProvider extends DefaultTableCellProvider 
    {

        private CustomValueCellProvider(BaseTable table) 
        {
            super(table);
        }


        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) 
        {
            // Every cell fetches and casts its row object, so the table must hold only
            // ApplicationUser rows.
            ApplicationUser user =  (ApplicationUser) table.getObject(row);
            
            // Handled in every mode, not only normal: contact rows show an empty cell instead of
            // their stored username.
            if (attribute == ApplicationUser.USERNAME) 
            {
                String username = (user.isContactType()) ? "" : user.getUsername();
                return new TableCell(username, row, BaseAlignment.WEST, false);
            }
            else if (TableMode.NORMAL == getMode())
            {
                // With supplier access off or no supplier set, control falls through to the
                // default plain cell.
                if (ApplicationUser.supplier().companyName().equals(attribute)) 
                {
                    Supplier supplier = user.getSupplier();
                    if (_supplierAccess && supplier != null) 
                    {
                        // The link carries Supplier.COMPANY_NAME as its attribute, which
                        // doActionPerformed matches to recognise a supplier click.
                        return new HyperlinkTableCell(row, Supplier.COMPANY_NAME, supplier.toDisplay(),
                                                      BaseAlignment.WEST, false);
                    }
                }
                else if (ApplicationUser.organization().name().equals(attribute)) 
                {
                    Organization organization = user.getOrganization();
                    if (organization != null) 
                    {
                        // Organization links need no permission check, only a non-null
                        // organization; the link carries Organization.NAME for doActionPerformed.
                        return new HyperlinkTableCell(row, Organization.NAME, organization.getName(),
                                                      BaseAlignment.WEST, false);
                    }
                }
            }
            
            // Other columns, non-normal modes and missing linked records all get the default cell.
            return super.createTableCell(table, row, attribute);
        }
    }

    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException 
    {
        // Set only when a drill happened, so the finally block restores the popup action only in
        // that case.
        boolean shouldResetRowSelectionMode = false;
        
        try 
        {
            if (TableMode.NORMAL == getMode()) 
            {
                if (attribute == Supplier.COMPANY_NAME) 
                {
                    ApplicationUser user = (ApplicationUser) getObject(row);
                    Supplier supplier = user.getSupplier();
                    
                    Application.getInstance().drillTo(Supplier.DEFINITION, supplier.getIdentifier(), false);
                    // Switching to DO_NOTHING before super.doActionPerformed stops the same click
                    // from also opening the user's popup form.
                    setRowSelectionAction(RowSelectionAction.DO_NOTHING);
                    shouldResetRowSelectionMode = true;
                } 
                else if (attribute == Organization.NAME) 
                {
                    ApplicationUser user = (ApplicationUser) getObject(row);
                    Organization organization = user.getOrganization();
                    
                    Application.getInstance().drillTo(Organization.DEFINITION, organization.getIdentifier(), false);      
                    setRowSelectionAction(RowSelectionAction.DO_NOTHING);
                    shouldResetRowSelectionMode = true;
                }  
            }
            
            // super runs for every click, including drills.
            return super.doActionPerformed(row, attribute);
        } 
        finally 
        {
            if (shouldResetRowSelectionMode) {
                // Because this runs in finally, POPUP_FORM is restored even if drillTo or super
                // throws, so later plain row clicks open the form again.
                setRowSelectionAction(RowSelectionAction.POPUP_FORM);
            }
        }
    }
}
