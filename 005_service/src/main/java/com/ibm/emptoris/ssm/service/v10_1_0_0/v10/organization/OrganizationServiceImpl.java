/*
 * Exposes organization operations as a service: search, parent-hierarchy lookup, create, update
 * and delete of organizations, and create, update, delete and listing of addresses that belong to
 * an organization. Every public method runs the same sequence of logging, creating an application
 * instance from the injected context with Organization.class, calling a private @Transactional
 * helper, converting any Throwable into a fault, and clearing the instance in finally.
 * Organization work goes through OrganizationProcessor and OrganizationCriteria; address work goes
 * through AddressProcessor, whose two constructor flags are set differently per operation. The
 * address operations also use Organization.class for setup, since addresses are reached through an
 * OrganizationKey.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.organization;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.OrganizationCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.organization.AddressProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.organization.OrganizationProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OrganizationAddressResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OrganizationResults;
import com.jalvolio.exception.RMException;

import java.util.List;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class OrganizationServiceImpl implements OrganizationServiceSEI
{
  /**
   * Container-injected context shared by all operations; each call passes it to
   * createApplicationInstance with Organization.class.
   */
  @Resource
  private WebServiceContext _context;

  /**
   * Setup, delegation, fault conversion and cleanup follow the same order as every other operation
   * here, so the application instance exists before the search runs and is cleared afterwards
   * either way.
   */
  public OrganizationResults getOrganizations(final Criteria criteria) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.getOrganizations");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      return getOrganizationsTransactional(criteria);
    }
    catch (Throwable t)
    {
      // Catching Throwable funnels every failure, including runtime errors from setup, into
      // createSSMFaultException with this operation's label.
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.getOrganizations", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private OrganizationResults getOrganizationsTransactional(final Criteria criteria) throws RMException
  {
    // The criteria are wrapped in OrganizationCriteria and searched with false, and the untyped
    // AnyResults are wrapped in the organization result type.
    final AnyResults searchResults = new OrganizationCriteria(criteria).find(false);
    return new OrganizationResults(searchResults);
  }


  /**
   * Returns a list of OrganizationKey values starting from the given organization; the topDown
   * flag is passed through unchanged and the processor decides the order.
   */
  public List<OrganizationKey> getParentHierarchy(final OrganizationKey startingWith, final boolean topDown) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.getParentHierarchy");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      return getParentHierarchyTransactional(startingWith, topDown);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.getParentHierarchy", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private List<OrganizationKey> getParentHierarchyTransactional(final OrganizationKey startingWith, final boolean topDown) throws RMException
  {
    // The processor is built from the starting key only, and its getParentHeirachy method produces
    // the list returned to the caller.
    return new OrganizationProcessor(startingWith).getParentHeirachy(topDown);
  }

  public Long create(final Organization organization) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.create");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      // The Long returned by OrganizationProcessor.create is passed back to the caller unchanged.
      return createTransactional(organization);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.create", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private Long createTransactional(final Organization organization) throws RMException
  {
    return new OrganizationProcessor(organization).create();
  }

  public void update(final Organization organization, final boolean ignoreNullFields) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.update");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      // ignoreNullFields is passed straight to OrganizationProcessor.update, which decides how
      // null fields on the organization are handled.
      updateTransactional(organization, ignoreNullFields);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.update", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void updateTransactional(final Organization organization, final boolean ignoreNullFields) throws RMException
  {
    new OrganizationProcessor(organization).update(ignoreNullFields);
  }

  /**
   * Takes only an OrganizationKey and builds the processor from it; setup still uses
   * Organization.class.
   */
  public void delete(final OrganizationKey organization) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.update");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      deleteTransactional(organization);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.delete", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void deleteTransactional(final OrganizationKey organization) throws RMException
  {
    new OrganizationProcessor(organization).delete();
  }


  public Long createAddress(final OrganizationKey organization, final Address address) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.createAddress");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      // Both the owning OrganizationKey and the new address are passed down, so the processor can
      // attach the address to that organization.
      return createAddressTransactional(organization, address);
    }
    catch (RMException rme)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.createAddress", rme);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.createAddress", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }



  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private Long createAddressTransactional(final OrganizationKey organization, final Address address) throws RMException
  {
    // Create is the only address operation that passes true as the first flag; it passes false as
    // the second, the position that update fills from ignoreNullFields.
    return new AddressProcessor(true, false).create(organization, address);
  }

  public void updateAddress(final OrganizationKey organization, final Address address, final boolean ignoreNullFields) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.updateAddress");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      updateAddressTransactional(organization, address, ignoreNullFields);
    }
    catch (RMException rme)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.updateAddress", rme);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.updateAddress", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void updateAddressTransactional(final OrganizationKey organization, final Address address, final boolean ignoreNullFields) throws RMException
  {
    // The first flag is false as for every non-create call, and ignoreNullFields fills the second
    // flag, so the caller decides how null address fields are handled.
    new AddressProcessor(false, ignoreNullFields).update(organization, address);
  }

  public void deleteAddress(final OrganizationKey organization, final AddressKey address) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.deleteAddress");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      deleteAddressTransactional(organization, address);
    }
    catch (RMException rme)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.deleteAddress", rme);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.deleteAddress", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void deleteAddressTransactional(final OrganizationKey organization, final AddressKey address) throws RMException
  {
    // Delete fixes both flags at false and true, the same combination getAddressesTransactional
    // uses; the address is named by its AddressKey within the given organization.
    new AddressProcessor(false, true).delete(organization, address);
  }

  /**
   * Lists addresses of one organization filtered by addressCriteria; the filtering and the
   * building of OrganizationAddressResults happen inside AddressProcessor.getAddresses.
   */
  public OrganizationAddressResults getAddresses(final OrganizationKey organization, final Criteria addressCriteria) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.getAddresses");

      ServiceUtility.getInstance().createApplicationInstance(_context, Organization.class);
      return getAddressesTransactional(organization, addressCriteria);

    }
    catch (RMException rme)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.getAddresses", rme);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OrganizationService.getAddresses", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OrganizationServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private OrganizationAddressResults getAddressesTransactional(final OrganizationKey organization, final Criteria addressCriteria) throws RMException
  {
    // The processor returns the typed OrganizationAddressResults directly, unlike the organization
    // search, which wraps raw AnyResults itself.
    return new AddressProcessor(false, true).getAddresses(organization, addressCriteria);
  }

}
