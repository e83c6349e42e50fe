/*
 * Defines the optional system property naming the primary customer, edited through a drop-down.
 * createControl lists the running Application's accounts, leaving out any whose text is System or
 * unit-test in any casing. It offers an empty choice and preselects the value from
 * ApplicationProperties.getPrimaryCustomer.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.List;

/**
 * PrimaryCustomerProperty
 *
 *
 */
public class PrimaryCustomerProperty extends PropertyDefinition
{

    /**
     * PrimaryCustomerProperty constructor.
     */
    public PrimaryCustomerProperty()
    {
        // The default is null, so the property starts unset.
        super( "LOTS.system.PRIMARY_CUSTOMER", null , false);
        setCategory( Message.SYSTEM );
        setGroup(Message.SYSTEM_ADMINISTRATION);
        setLabel(MessageAdministration.PRIMARY_CUSTOMER);
        setControlType(ControlType.SELECT);
        setDescription(MessageAdministration.PRIMARY_CUSTOMER);
    }
    
    /**
     * @see com.jalvolio.config.PropertyDefinition#createControl()
     */
    public FormControl createControl()
    {
        final SelectControl ctrl = (SelectControl)super.createControl();
        // The options come from the accounts loaded in the running Application at the moment the
        // control is built.
        List<ApplicationAccount> applicationAccounts = Application.getInstance().getApplicationAccounts();
        for (ApplicationAccount applicationAccount : applicationAccounts)
        {  
            // Accounts are matched by their toString text, so one shown as "SYSTEM" or "Unit-Test"
            // is skipped as well.
            if(!applicationAccount.toString().equalsIgnoreCase("System") && !applicationAccount.toString().equalsIgnoreCase("unit-test")){
                ctrl.addOption(applicationAccount);
            }
        }
        // An empty option together with setRequired(false) lets the primary customer be cleared.
        ctrl.setDisplayNullOption( true );
        ctrl.setRequired(false);
        ctrl.setValue(ApplicationProperties.getPrimaryCustomer());
        return ctrl;
    }
}
