/*
 * Routes an internally sourced supplier either to its master record or to the outbound queue. When
 * the master changes or the source is linked, the master is committed and passed to its data
 * source's processor, carrying the source's force-update flag. An unchanged, unlinked source is
 * queued; when force update is set, the stored source record is first refreshed from the master.
 * Queueing is always followed by syncPrimaryContact. Without a master, suppliers flagged as DSF
 * client requests are not queued.
 */
package com.jalvolio.app.mdm.supplier.integration;

import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorFactory;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;

public class InternalDataSourceSupplierProcessor extends AbstractDataSourceSupplierProcessor{

    @Override
    public void process(Supplier supplier) throws Exception {
        Supplier masterSupplier=supplier.getMasterRecord();
        if (masterSupplier!=null){
            //Existing Source Supplier
            boolean bUpdated=update(supplier,masterSupplier);

            if(!bUpdated && !supplier.isLinked()){
                if(supplier.isForceUpdateSourceRecord()){
                    Supplier targetSupplier=Supplier.findByKey(supplier.getId());
                    updateSupplier(masterSupplier,targetSupplier);
                    targetSupplier.commit();
                    writeToQueue(targetSupplier);
                    syncPrimaryContact(targetSupplier);
                } else {
                    //no master change, so send the source supplier to queue.
                    writeToQueue(supplier);
                    syncPrimaryContact(supplier);
                }
            }else{
                masterSupplier.commit();
                
                //Preserve a force update master flag
                masterSupplier.setForceUpdateSourceRecord(supplier.isForceUpdateSourceRecord());

                DataSourceProcessor<Supplier> processor= DataSourceProcessorFactory.getInstance().getProcessor("Supplier",masterSupplier.getDataSource());
                processor.process(masterSupplier);
            }
        } else if(!supplier.isDsfClientRequest()) {
            writeToQueue(supplier);
            syncPrimaryContact(supplier);
        }
    }

    @Override
    public Supplier create(Supplier sourceSupplier,DataSource targetDataSource) throws Exception{
       return clone(sourceSupplier, targetDataSource);
    }

    @Override
    public boolean update(Supplier srcSupplier,Supplier targetSupplier) throws Exception {
        return copyTrustedAttributes(srcSupplier,targetSupplier);
    }

}
