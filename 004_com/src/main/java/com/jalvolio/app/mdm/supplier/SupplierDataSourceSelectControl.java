/*
 * Offers the data sources a supplier can be given, filled once by the constructor according to the
 * current user. The options come from the DataSource definition's row-level security when it has a
 * where clause, and otherwise depend on whether the user is a data steward, is in the PGM
 * application, or is neither. The same pass decides whether "manually entered", meaning a null
 * data source, is allowed. hasRequiredValue and the required flag both follow that decision.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.GatewayApplication;
import com.jalvolio.app.PGMApplication;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.List;

public class SupplierDataSourceSelectControl extends SelectControl {
    boolean _includeManuallyEnteredDS = false;
    boolean _isUserDataSteward = false;
    boolean _isPGM = false;
    private FormMode _formMode;

    public SupplierDataSourceSelectControl(FormMode mode) {
        super(Supplier.DATA_SOURCE.getFormLabel(), Supplier.DATA_SOURCE.isRequired(), DataSource.DEFINITION);
        _formMode = mode;
        // Roles must be known before populateDataSources, which branches on them.
        initUserRoles();
        
        removeAllOptions();
        populateDataSources();
    }
    
    

    private void initUserRoles() {
        Application appInstance = Application.getInstance();
        if(appInstance instanceof PGMApplication) {
            _isPGM = true;
        } else {
            // Any application other than PGMApplication is cast to GatewayApplication; an
            // application of another type would fail here.
            _isUserDataSteward = ((GatewayApplication)appInstance).isUserDataSteward();
        }
    }

    public boolean isManuallyEnteredDataSourceAllowed() {
        return _includeManuallyEnteredDS;
    }

    /**
     * A null selection counts as valid only when manually entered data sources are allowed.
     */
    public boolean hasRequiredValue() {
        DataSource ds = (DataSource)getValue();
        if(!_includeManuallyEnteredDS && ds == null) {
            return false;
        }
        return true;
    }

    private void populateDataSources() {
        ObjectQuery<com.jalvolio.model.DataSource> rowLevelSecurity = DataSource.DEFINITION.getRowLevelSecurity();
        // determine whether manually entered is allowed (rls has @manuallyEnteredDataSource)
        if(rowLevelSecurity != null && rowLevelSecurity.getWhere() != null) {
            String xml = rowLevelSecurity.getWhere().toXML();
            // The serialized where clause is searched for the marker, and only a match past
            // position 0 enables the manual option.
            if(xml.lastIndexOf("@manuallyEnteredDataSource") > 0) {
                _includeManuallyEnteredDS = true;
            }
        }
        try {
            List<DataSource> dataSources = null;
            if(rowLevelSecurity != null && rowLevelSecurity.getWhere() != null) {
                ObjectList<com.jalvolio.model.DataSource> results = rowLevelSecurity.execute();
                dataSources = new ArrayList<DataSource>();
                for(com.jalvolio.model.DataSource ds : results) {
                    // Sources other than Master are kept when they are internal and their
                    // subscription option for suppliers is non-negative and not 2. Master is
                    // listed only in view mode.
                    if(!"Master".equals(ds.getName())) {
                        int subscriptionOption = ((DataSource)ds).getSubscriptionOption(Supplier.DEFINITION);
                        if(subscriptionOption >= 0 && subscriptionOption != 2 && ds.isIsInternal()) { // internal data sources only
                            dataSources.add((DataSource)ds);
                        }
                    } else { // we have master here
                        if(FormMode.VIEW.equals(_formMode)) {
                            dataSources.add((DataSource)ds);
                        }
                    }
                }
            } else if(_isUserDataSteward) {
                // Data stewards are always allowed the manual option, and view mode asks for a
                // different set of subscription options.
                _includeManuallyEnteredDS = true;
                if(FormMode.VIEW.equals(_formMode)) {
                    dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, false, true);
                } else {
                    dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, true);
                }
            } else if(_isPGM) {
                dataSources = new ArrayList<DataSource>();
                dataSources.add(DataSource.getMaster());
            } else { // not a user data steward
                // Other users must choose a source. The flag is cleared again below only if the
                // manual option is enabled.
                setRequired(true);
                if(FormMode.VIEW.equals(_formMode)) {
                    dataSources = DataSource.getUserEnabledDataSources(true);
                } else {
                    dataSources = DataSource.getUserEnabledDataSources(false);
                }
            }
            // Every branch above assigns the list, so the loop never sees null.
            for(DataSource ds : dataSources) {
                addOption(ds, new Message(ds.toDisplay()));
            }
            // In view mode, manually entered is a real null option that can be selected as a
            // search value. In edit mode it only labels the empty choice.
            if(_includeManuallyEnteredDS) {
                setRequired(false);
                if(FormMode.VIEW.equals(_formMode)) {
                    addOption(null, MessageVSM.MANUALLY_ENTERED);
                } else {
                    setNullText(MessageVSM.MANUALLY_ENTERED);
                }
            }
        } catch(Exception e) {
            // On any failure an error dialog is shown and the options already added stay in place.
            new ErrorDialog(e).setVisible(true);
        }
    }
}
