/*
 * Serves supplier forms, naming the address, user, contact and supplier phone number definitions
 * as the entities that depend on a supplier.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.service.AbstractFormService;

import java.util.ArrayList;
import java.util.List;

public class SupplierFormService extends AbstractFormService {
    public SupplierFormService() {
        super(Supplier.DEFINITION);
    }

    /**
     * Builds a new list on each call, in the order the definitions are added.
     */
    protected List getDependentEntities() {
        List<BusinessObjectDefinition> entities = new ArrayList<BusinessObjectDefinition>();
        entities.add(Address.DEFINITION);
        entities.add(ApplicationUser.DEFINITION);
        entities.add(Contact.DEFINITION);
        entities.add(SupplierPhoneNumber.DEFINITION);
        return entities;

    }
}
