/*
 * Defines the system property that caps how many rows an SQL query download may return, with a
 * default of 10000, edited as a text field. validate accepts a whole number from 1 to 25000, or
 * -1. The base validation runs only after those checks pass.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;

/**
 * SQLQueryDownloadLimitProperty
 */
public class SQLQueryDownloadLimitProperty extends PropertyDefinition {

    /**
     * Constructor for SQLQueryDownloadLimitProperty.
     */
    public SQLQueryDownloadLimitProperty() {
        super("LOTS.system.SQL_QUERY_DOWNLOAD_LIMIT", 10000);
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setControlType(ControlType.TEXT_FIELD);
        setLabel(MessageAdministration.SQL_QUERY_DOWNLOAD_LIMIT);
        setDescription(MessageAdministration.SQL_QUERY_DOWNLOAD_LIMIT_DESC);
    }
    
    public synchronized void validate(Object proposedValue) throws ValidationException {
        int downloadLimit = 0;
        try {
            // A null value is rejected before parsing, since calling toString on it would fail.
            if (proposedValue == null) {
                throw new ValidationException(MessageAdministration.PLEASE_ENTER_A_VALID_DOWNLOAD_LIMIT);
            }
            downloadLimit = Integer.parseInt(proposedValue.toString());
            // Values above 25000 get their own message; 25000 itself passes.
            if (downloadLimit > 25000) {
                throw new ValidationException(MessageAdministration.EXCEEDING_THE_MAXIMUM_VALUE_OF_OOTB_DOWNLOAD_LIMIT);
            }
            // Zero and anything below -1 are rejected, so -1 is the only non-positive value
            // allowed; -1 and 500 pass, 0 and -2 fail.
            if (downloadLimit == 0 || downloadLimit < -1) {
                throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(),BusinessObjectDefinition.DOWNLOAD_LIMIT));
            } 
        } catch (NumberFormatException numberFormatException) {
            // Non-numeric text, decimals and numbers outside the int range end here with the same
            // message as a disallowed value.
            throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(),BusinessObjectDefinition.DOWNLOAD_LIMIT));
        }
        // The base checks run last and only on a value that already met the limit rules, whereas
        // the audit day properties call the base class first.
        super.validate(proposedValue);            
    }
    
}
