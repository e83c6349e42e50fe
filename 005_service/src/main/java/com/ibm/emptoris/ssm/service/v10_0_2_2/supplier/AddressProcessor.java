package com.ibm.emptoris.ssm.service.v10_0_2_2.supplier;

import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;

import java.util.List;

/**
 * Manipulates Address data within the supplier context.
 */
public class AddressProcessor extends WebServiceProcessor {
    /**
     * May be null; the supplier's own data source is then used when addresses are uploaded.
     */
    private DataSource _dataSource;

    // The supplier the processed addresses belong to.
    private Supplier _supplier;

    /**
     * @param supplier
     * @param dataSource
     * @param isCreate
     * @param ignoreNullFields
     */
    public AddressProcessor(Supplier supplier, DataSource dataSource, boolean isCreate, boolean ignoreNullFields) {
        super(Address.DEFINITION);
        _dataSource = dataSource;
        _supplier = supplier;
        // With ignoreNullFields set, a null address list leaves the supplier's addresses as they
        // are.
        setIgnoreNullFields(ignoreNullFields);
        setIsCreate(isCreate);
    }

    /**
     * Updates the addresses of the supplier; create and update are combined, and the addresses
     * the list does not name are deleted.
     * 
     * @param addresses The addresses to update
     * @throws RMException 
     */
    public void update(List<com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Address> addresses)
            throws RMException {
        // A fresh AddressServiceProcessor is built on each call, so no upload state carries over
        // between calls.
        new AddressServiceProcessor(this).update(addresses);
    }

    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() {
        // Created once and then reused for the life of this processor.
        if (_wsFromProcessor == null) {
            // _wsFromProcessor is inherited, so this form is the one the superclass uses.
            _wsFromProcessor = new AddressServiceForm();
        }
        return _wsFromProcessor;
    }

    /**
     * The supplier the addresses belong to; read by AddressServiceProcessor.
     */
    Supplier getSupplier() {
        return _supplier;
    }

    /**
     * The data source of the upload; read by AddressServiceProcessor.
     */
    DataSource getDataSource() {
        return _dataSource;
    }

    /**
     * Encapsulates behavior specific to SupplierAddress for auto forms.
     */
    protected class AddressServiceForm extends WebServiceFormProcessor<Address> {
        protected AddressServiceForm() {
            // Bound to the enclosing processor instance, so the form sees its supplier, data
            // source and flags.
            super(AddressProcessor.this, Address.DEFINITION);
        }
    }
}
