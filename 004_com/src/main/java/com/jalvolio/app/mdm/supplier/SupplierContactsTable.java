/*
 * Shows the application users tied to one supplier in a table, filtered by a row-level-security
 * query that is rebuilt from the current supplier. Until setSupplier is called, that query only
 * admits the id "-1". setSupplier, refresh and the "all users and contacts" search each rebuild
 * the query through getQueryExpression, so the rows follow the supplier's data source.
 * createDefaultForm opens a user form bound to the supplier, or to its master record, with a user
 * type chosen from the signed-in user's rights.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.admin.group.AddUsersToGroupAction;
import com.jalvolio.app.admin.group.RemoveUsersFromGroupAction;
import com.jalvolio.app.mdm.user.ApplicationUserForm;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

public class SupplierContactsTable extends BaseTable {
    /**
     * Null until setSupplier runs; getQueryExpression checks for this null case, while the other
     * methods that read it do not.
     */
    private Supplier _supplier;


    SupplierContactsTable() {
        super(ApplicationUser.DEFINITION, 20);
        
        // set actions
        getDataAction(AddUsersToGroupAction.class).setVisible(false);
        getDataAction(RemoveUsersFromGroupAction.class).setVisible(false);

        // table cell provider
        setCellProvider(new CustomValueCellProvider(this));

        // set columns
        addColumn(ApplicationUser.DISPLAY_NAME, true);
        addColumn(ApplicationUser.contact().title());
        addColumn(ApplicationUser.contact().email());
        addColumn(ApplicationUser.contact().phone());
        addColumn(ApplicationUser.USERNAME);

        // all contacts search
        setRowLevelSecurity(getAllContactsQuery());

    }


    /**
     * Requires a non-null supplier, because its discontinued and deleted flags are read directly.
     * Queries are cleared first so the rebuilt contacts query replaces the old one instead of
     * sitting beside it.
     */
    public void setSupplier(Supplier supplier) {
        _supplier = supplier;
        removeAllQueries();

        // For a discontinued or deleted supplier the insert, delete and activate actions are taken
        // away. They are not restored if a later call passes an active supplier.
        if (_supplier.isDiscontinued() || _supplier.isDeleted()) {
            removeInsertAction();
            removeDeleteAction();
            getDataAction(ActivateUserAction.class).setVisible(false);
        }
        setRowLevelSecurity(getAllContactsQuery());
        executeDefaultQuery();
    }
    @Override
    protected void doDelete(Persistent object) throws ValidationException, PersistenceException {        
        ApplicationUser user = (ApplicationUser)object;
        super.doDelete(object);
        object.commit();
        user.sync();
    }
    @Override
    protected BaseForm createDefaultForm(final Persistent object) {
        ApplicationUserForm form = new ApplicationUserForm();
        // A supplier with a VSM id that is not itself the master is shown through its master
        // record, and the form also keeps the original record as the mastered data-source
        // supplier.
        if(_supplier.getVsmId()!= null && !_supplier.isMaster()){
            form.setSupplier(_supplier.getMasterRecord());
            // set masteredDataSourceSupplier
            form.setMasteredDataSourceSupplier(_supplier);
        }else{
            form.setSupplier(_supplier);
        }
        ApplicationUser actor = (ApplicationUser)Application.getInstance().getApplicationUser();
        // The right to create external contacts is checked before the right to create external
        // users. If the user has neither, the form keeps its default user type.
        if(actor.canCreateExternalContacts()) {
            form.setUserType(ApplicationUser.UserType.External_Contact);
        } else if(actor.canCreateExternalUsers()){
            form.setUserType(ApplicationUser.UserType.External_User);
        }
        form.setObject(object);
        return form;
    }

    /**
     * The query is named so that search can tell it apart from other queries by comparing names.
     */
    public ObjectQuery<? extends Persistent> getAllContactsQuery() {
        ObjectQuery<com.jalvolio.model.ApplicationUser> query = ApplicationUser.select().where(this.getQueryExpression());
        query.setName(MessageVSM.ALL_USERS_AND_CONTACTS);
        return query;
    }

    private Expression getQueryExpression() {
        // With no supplier, the filter is an id list holding only "-1".
        if(_supplier == null) {
            // when this table is not associated to any supplier, ideally, 
            // it should never be called, thus setting this table any 
            // supplier should always result empty table.
            List<String> auids = new ArrayList<String>();
            auids.add("-1");
            return com.jalvolio.model.ApplicationUser.ID.isContainedIn(auids);
        }

        DataSource dataSource = _supplier.getDataSource();
        Expression queryExp = null;

        // For a data source that is neither master nor external, contacts are the users of suite
        // applications that belong to this supplier and carry the data source's name. For example,
        // two matching suite applications give a filter on those two user ids.
        if (dataSource != null && !dataSource.isMaster() && !dataSource.isExternal()) {
            ObjectList<SuiteApplication> suiteApps = 
                SuiteApplication.select().where(SuiteApplication.SUPPLIER.isEqualTo(_supplier)
                                               .and(SuiteApplication.NAME.isEqualTo(dataSource.getName())))
                                         .execute();
            List<String> auids = new ArrayList<String>();
            for (SuiteApplication suitApp : suiteApps) {
                auids.add(suitApp.getUser().getId());
            }
            // If nothing matches, "-1" is added so that isContainedIn never gets an empty list.
            if(auids.isEmpty())
                auids.add("-1");
            queryExp = com.jalvolio.model.ApplicationUser.ID.isContainedIn(auids);
        } else {
            // Master and external data sources, and a missing one, fall back to users whose
            // supplier is this supplier.
            queryExp = ApplicationUser.SUPPLIER.isEqualTo(_supplier);
        }
        return queryExp;
    }

    @Override
    public void refresh() {
        // The query is rebuilt before the base refresh, so changes in the supplier's suite
        // applications show up.
        setRowLevelSecurity(getAllContactsQuery());
        super.refresh();
    }
    @Override
    public ObjectQuery<? extends Persistent> getCurrentQuery() {
        // Always returns the contacts query, whatever the base table last ran.
        return getRowLevelSecurity();
    }
    
    /*
    * If the query is 'All Users and Contacts', then do a broad search without any search criteria 
    * (both regular and advanced) values.
    */
    
    @Override
    protected <E extends Persistent> void search(ObjectQuery<E> query, boolean forceRefresh){
        // Names are compared as untranslated text so the match does not depend on the display
        // language. Both branches pass true, so the forceRefresh argument has no effect.
        if(query.getName().getUnTranslatedText().equals(MessageVSM.ALL_USERS_AND_CONTACTS.getUnTranslatedText())){
            setRowLevelSecurity(getAllContactsQuery());
            super.search(getAllContactsQuery(), true);
        }
        else{
            super.search(query, true);
        }
    }
    
    // Show an empty username for contacts, as a contact does not have a user name.
    private class CustomValueCellProvider extends DefaultTableCellProvider {

        private CustomValueCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            ApplicationUser user = (ApplicationUser)table.getObject(row);
            if (attribute == ApplicationUser.USERNAME) {
                // Contact-type users get an empty username cell, and other users get their stored
                // username.
                String username = user.isContactType() ? "" : user.getUsername();
                return new TableCell(username, row, BaseAlignment.WEST, false);
            }
            return super.createTableCell(table, row, attribute);
        }

    }
}
