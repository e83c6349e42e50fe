/*
 * Pushes a source supplier's changes onto its master record. When the supplier has a master and
 * update reports a change, the master is committed. It is then handed to the processor registered
 * for "Supplier" and the master's own data source, so the change cascades further. Suppliers
 * without a master are left untouched.
 */
package com.jalvolio.app.mdm.supplier.integration;

import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorFactory;
import com.jalvolio.model.mdm.Supplier;

public class ExternalDataSourceSupplierProcessor extends AbstractDataSourceSupplierProcessor {

    @Override
    public void process(Supplier supplier) throws Exception {
        Supplier masterSupplier=supplier.getMasterRecord();
        if (masterSupplier!=null){
            //Existing Source Supplier
            boolean bUpdated=update(supplier,masterSupplier);

            if(bUpdated){
                masterSupplier.commit();
                DataSourceProcessor<Supplier> processor= DataSourceProcessorFactory.getInstance().getProcessor("Supplier",masterSupplier.getDataSource());
                processor.process(masterSupplier);
            }
        }
    }

    @Override
    public boolean update(Supplier srcSupplier, Supplier targetSupplier) throws Exception {
        return copyTrustedAttributes(srcSupplier,targetSupplier);
    }

}
