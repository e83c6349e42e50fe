/*
 * Creates or updates suppliers from received supplier organization DTOs, rejecting any DTO whose
 * data source is not "Spend" before opening a session. Accepted DTOs are synced under an
 * admin-authenticated application instance with a new persistence service installed, and that
 * instance is disposed afterwards on success or failure.
 */
package com.jalvolio.app.mdm.datasyncclient;

import com.melnenix.sync.client.servlet.SpringHttpSyncClientServlet;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;

import org.apache.log4j.Logger;

/**
 * Sync client servlet that creates or updates suppliers from received supplier organization DTOs.
 */
public class SupplierHttpSyncClient extends SpringHttpSyncClientServlet<SupplierOrganizationDTO> {

    private static final Logger logger = Logger.getLogger(SupplierHttpSyncClient.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    protected void sync(final SupplierOrganizationDTO supplierDTO) throws Exception {

        // If the dataSource is not the supported data source name, throws UnsupportedOperationException
        if (!"Spend".equals(supplierDTO.getDataSource())) {
            logger.error("Unsupported data source name " + supplierDTO.getDataSource());
            throw new UnsupportedOperationException("Unsupported data source name " + supplierDTO.getDataSource());
        }

        // Declared outside the try so the finally block can dispose it; it stays null if creation
        // fails, which is why disposal is null-checked.
        Application appInstance = null;
        try {
            final AdminUser sysUser = AdminUser.getInstance();
            appInstance = Application.createAuthenticatedInstance(sysUser);
            final PersistenceService ps = new PersistenceService();
            PersistenceService.setInstance(ps);

            final SupplierSyncUtil syncUtil = new SupplierSyncUtil();
            // An RMException is logged and rethrown so the servlet base still sees the failure;
            // other exceptions propagate without being logged here.
            syncUtil.createOrUpdate(supplierDTO);
        } catch (final RMException e) {
            logger.error(e);
            throw e;
        } finally {
            if (null != appInstance) {
                appInstance.dispose();
            }
        }

    }

}
