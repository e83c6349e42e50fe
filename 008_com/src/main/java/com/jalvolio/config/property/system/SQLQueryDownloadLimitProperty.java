/*
 * Declares the SQL query download limit, an integer setting defaulting to 10000 and edited in a
 * text field under the system category's general group. validate applies its own range rules
 * before the superclass checks.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;

public class SQLQueryDownloadLimitProperty extends PropertyDefinition{
	/**
     * Constructs a new instance of the <code>SQLQueryDownloadLimitProperty</code> class.
     */
    public SQLQueryDownloadLimitProperty() {
        
        super("LOTS.system.SQL_QUERY_DOWNLOAD_LIMIT", 10000); //$NON-NLS-1$
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setControlType(ControlType.TEXT_FIELD);
        setLabel(MessageAdministration.SQL_QUERY_DOWNLOAD_LIMIT);
        setDescription(MessageAdministration.SQL_QUERY_DOWNLOAD_LIMIT_DESC);         
    } 
    /**
     * Overridden to ensure integer type 
     * 
     * @param proposedValue the proposed value to validate.
     * @throws ValidationException on failure to validate.
     */
    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException {
        // Accepted values are -1 and 1 through 25000. Null and non-integers fail, 25001 exceeds
        // the maximum, and 0 or anything below -1, such as -5, is not valid.
        try{
             if (proposedValue == null){
                 throw new ValidationException(MessageAdministration.PLEASE_ENTER_A_VALID_DOWNLOAD_LIMIT);
             }else{
                 int downloadLimit = Integer.parseInt(proposedValue.toString());
                 if(downloadLimit > 25000){
                     throw new ValidationException(MessageAdministration.EXCEEDING_THE_MAXIMUM_VALUE_OF_OOTB_DOWNLOAD_LIMIT);
                 }if (downloadLimit == 0 || downloadLimit < -1){
                     throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(), BusinessObjectDefinition.DOWNLOAD_LIMIT));
                 }
            }
        } catch (NumberFormatException e) {
              // Only a parse failure lands here; the ValidationExceptions thrown inside the try
              // pass straight through because they are not NumberFormatException.
              throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(), BusinessObjectDefinition.DOWNLOAD_LIMIT));
        }
        // The superclass validation runs only once the value has passed every check above.
        super.validate(proposedValue);
    }
}
