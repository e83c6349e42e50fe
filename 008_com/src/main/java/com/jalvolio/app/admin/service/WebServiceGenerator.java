package com.jalvolio.app.admin.service;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows which business objects are offered as web services.
 */
public final class WebServiceGenerator {

    /**
     * Only static methods; the class is never instantiated.
     */
    private WebServiceGenerator() {
    }

    /**
     * @return the business object definitions that are web service enabled, in the order the
     *         metadata lists them
     */
    public static List<BusinessObjectDefinition> getBusinessObjects() {
        List<BusinessObjectDefinition> businessObjects = new ArrayList<BusinessObjectDefinition>();
        for (Type type : MetadataManager.getInstance().getTypes()) {
            // A type is added only if it is a business object definition with web service enabled;
            // if none qualifies, the list is empty.
            if (type instanceof BusinessObjectDefinition && ((BusinessObjectDefinition<?>) type).isWebServiceEnabled()) {
                businessObjects.add((BusinessObjectDefinition) type);
            }
        }
        return businessObjects;
    }
}
