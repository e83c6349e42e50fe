/*
 * Receives contract DTOs through the sync client servlet and creates or updates a matching
 * Contract for each. The constructor takes its configurator from the EcmSyncClientSetup singleton
 * and turns setup I/O errors into RuntimeException, so construction fails. sync runs as the admin
 * user in a freshly authenticated application instance and installs a new PersistenceService. It
 * then finds the contract by its external id, copies the DTO fields, saves, commits, and always
 * disposes the application instance.
 */
package com.jalvolio.app.pm.datasyncclient;

import com.melnenix.contract.sync.common.ContractDTO;
import com.melnenix.sync.client.servlet.HttpSyncClientServlet;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class EcmContractSyncServlet extends HttpSyncClientServlet<ContractDTO> {
  static Logger logger = Logger.getLogger(EcmContractSyncServlet.class.getName());
  public EcmContractSyncServlet () {
    super();
    EcmSyncClientSetup ecmSyncClientSetup = null;
    try {
      ecmSyncClientSetup = EcmSyncClientSetup.getInstance();
    } catch (FileNotFoundException e) {
      logger.error("", e);
      throw new RuntimeException(e);
    } catch (IOException e) {
      logger.error("", e);
      throw new RuntimeException(e);
    }

    setConfigurator(ecmSyncClientSetup.getConfigurator());
  }

  /**
   * A null calendar gives the current time only when defaultNow is true. Every caller here passes
   * false, so a missing DTO date becomes null.
   */
  private static Date getCalendarDate(Calendar cal, boolean defaultNow) {
    return cal!=null?cal.getTime():(defaultNow?new Date():null);
  }

  /**
   * A null login skips the lookup and returns null, which sync replaces with the fallback user.
   */
  private static ApplicationUser getUserByLogin(String login) throws RMException {
    return login==null?null:ApplicationUser.findByCustomer(null, login);
  }
  @Override
  protected void sync(ContractDTO contractDTO) throws Exception {
    Application appInstance = null;
    try {
      AdminUser sysUser = AdminUser.getInstance();
      appInstance = Application.createAuthenticatedInstance(sysUser);
      // Read from the application instance just created for the admin user.
      ApplicationUser appUser = Application.getInstance().getApplicationUser();  // Fallback owner when the creator cannot be found.
      PersistenceService ps = new PersistenceService();
      // Later PersistenceService.getInstance() calls for save and commit use this new service.
      PersistenceService.setInstance(ps);
      Contract contract = null;
      try {
        // A lookup that throws RMException is logged and handled like "not found", so a new
        // contract is created.
        contract = Contract.findByEcmId(contractDTO.getUuId());
      } catch (RMException e) {
        logger.info("creating new contract " + contractDTO.getUuId());
      }
      if (contract == null) {
        contract = Contract.DEFINITION.newInstance();
      }
      // Set on existing contracts too, so the id is always present.
      contract.setEcmId(contractDTO.getUuId());
      contract.setContractNumber(String.valueOf(contractDTO.getContractNumber()));
      contract.setContractTotal(contractDTO.getContractTotal());
      ApplicationUser user = null;
      try {
        // If the creator's login is null or the lookup throws RMException, the admin application
        // user becomes the owner.
        user = getUserByLogin(contractDTO.getCreatedBy());
      } catch (RMException rme) {
        logger.info("cannot find user with login: " + contractDTO.getCreatedBy() + " using: " + appUser.getUsername() + " instead.");
      }
      if (user == null) {
        user = appUser;
      }
      contract.setEffectiveEndDate(getCalendarDate(contractDTO.getEffectiveEndDate(), false));
      contract.setEffectiveStartDate(getCalendarDate(contractDTO.getEffectiveStartDate(), false));
      contract.setModificationDate(getCalendarDate(contractDTO.getLastModificationDate(), false));
      contract.setName(contractDTO.getName());
      contract.setNote(contractDTO.getNotes());
      ApplicationAccount account = user.getApplicationAccount();
      contract.setOwnerAccount(account);
      contract.setStatus(contractDTO.getStatus());
      contract.setTerminationDate(getCalendarDate(contractDTO.getTerminationDate(), false));
      contract.setTitle(contractDTO.getTitle());
      contract.setType(contractDTO.getType());

      PersistenceService.getInstance().saveOrUpdate(contract);
      PersistenceService.getInstance().commit();
    } finally {
      // Null only if authentication failed before an instance existed.
      if (appInstance != null) {
        appInstance.dispose();
      }
    }
  }
}
