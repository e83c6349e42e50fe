/*
 * Builds the persistence error raised when a lookup by key finds no object. The message is
 * localized and carries the type's translated name and the key.
 */
package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;

/**
 * Exception that occurs if an object is not found.
 */
public class NoSuchObjectException extends PersistenceException {

    /**
     * Finds the metadata definition by the class's fully qualified name, then hands off to the
     * other constructor.
     */
    public NoSuchObjectException(Class c, Object key) {
        this(getBusinessObjectDefinition(c), key);
    }

    public NoSuchObjectException(BusinessObjectDefinition<? extends Persistent> bod, Object key) {
        super(createReason(bod, key));
    }

    /**
     * Unchecked cast: the metadata registered for this class name is assumed to describe a
     * persistent type.
     */
    private static BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(Class c) {
        return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(c.getName());
    }

    private static Message createReason(BusinessObjectDefinition<? extends Persistent> bod, Object key) {
        String objectName = bod.getName().getTranslatedText();
        return Message.THE_SPECIFIED_HAS_BEEN_DELETED_OR_YOU_DO_NOT_HAVE_PERMISSION_TO_SEE_IT.args(objectName,key);
    }

}
