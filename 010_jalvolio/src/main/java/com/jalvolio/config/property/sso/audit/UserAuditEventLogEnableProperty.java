/*
 * Defines the checkbox property that turns user audit event logging on or off, with a default of
 * "true". Its saveOrUpdate override stores the value through the base class, then copies the
 * stored result into the static flag on UserAuditEventService so the service follows what was
 * saved.
 */
package com.jalvolio.config.property.sso.audit;

import com.jalvolio.app.admin.audit.UserAuditEventService;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * User Audit Event Log Enable property. 
 *
 *
 * 
 */
public class UserAuditEventLogEnableProperty extends PropertyDefinition
{
    /**
     * Instantiates a new user audit event log enable property.
     */
    public UserAuditEventLogEnableProperty()
    {
        super("LOTS.sso.USER_AUDIT_EVENT_LOG_ENABLE", "true", true);
        setCategory(Message.SINGLE_SIGN_ON);  
        setGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.USER_AUDIT_EVENT_LOG_ENABLE);
        setDescription(MessageAdministration.USER_AUDIT_EVENT_LOG_ENABLE);
        
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.config.PropertyDefinition#saveOrUpdate(java.lang.Object)
     */
    public String saveOrUpdate(Object newValue)
            throws RMException
    {
        String enabled = super.saveOrUpdate(newValue);      
        
        // A null result counts as enabled, as does "true" in any casing; every other string, such
        // as "false" or "yes", disables logging.
        if("true".equalsIgnoreCase(enabled) || enabled == null)
        {
            UserAuditEventService.setEnableAuditEventLog(true);
        }
        else
        {
           UserAuditEventService.setEnableAuditEventLog(false);
        }
        
        // The stored string is returned as the base class gave it, null included.
        return enabled;
    }
        
}
