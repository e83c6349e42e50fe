/*
 * Exposes search, create, update and delete of milestones as service operations. Each public
 * method follows one pattern: log the call, ask ServiceUtility to set up an application instance
 * from the injected web-service context and the Milestone class, delegate to a private
 * @Transactional helper that does the data work through MilestoneCriteria or MilestoneProcessor,
 * turn any Throwable into a fault, and clear the application instance in finally. The setup has to
 * come before the helper runs, and clearApplicationInstance is reached whether the helper returns
 * or throws.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.MilestoneCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.pm.MilestoneProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Milestone;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.MilestoneResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class MilestoneServiceImpl implements MilestoneServiceSEI
{
  /**
   * Injected by the container and read by every operation, which passes it to
   * createApplicationInstance together with the entity class for that call.
   */
  @Resource
  private WebServiceContext _context;

  public MilestoneResults getMilestones(final Criteria criteria)
    throws SSMFaultException
  {
    // Setup sits inside the try, so a failure while creating the application instance is also
    // converted to a fault and the finally block still runs.
    try
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.getMilestones");
      ServiceUtility.getInstance().createApplicationInstance(_context, Milestone.class);
      return getMilestonesTransactional(criteria);
    }
    catch (Throwable t)
    {
      // Catching Throwable means errors and unchecked exceptions, not only RMException, reach the
      // caller as whatever createSSMFaultException builds from the cause and the operation label.
      throw ServiceUtility.getInstance().createSSMFaultException("MilestoneService.getMilestones", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.finally");

      // Pairs with the createApplicationInstance call above and runs on every exit path, including
      // the one where that setup call itself threw.
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  /**
   * Holds only the data work, apart from the setup and fault handling in the public method; the
   * annotation asks for an existing or new transaction and for rollback on any Throwable rather
   * than only unchecked exceptions.
   */
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private MilestoneResults getMilestonesTransactional(final Criteria criteria)  throws RMException
  {
      // The search passes true to find, whereas the token and organization searches in this layer
      // pass false; the untyped AnyResults are then wrapped in the milestone-specific result type.
      final AnyResults result = new MilestoneCriteria(criteria).find(true);
      return new MilestoneResults(result);
  }
  
  
  /**
   * Returns the Long produced by MilestoneProcessor.create unchanged; on failure no value is
   * returned and a fault is thrown instead.
   */
  public Long create(final Milestone milestone)
    throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.create");
      ServiceUtility.getInstance().createApplicationInstance(_context, Milestone.class);
      return createTransactional(milestone);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("MilestoneServiceImpl.create", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }
  
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private Long createTransactional(final Milestone milestone) throws RMException
  {
    return new MilestoneProcessor(milestone).create();
  }
  
  /**
   * ignoreNullFields is handed unchanged to MilestoneProcessor.update, which decides how null
   * fields on the milestone are treated.
   */
  public void update(final Milestone milestone, final boolean ignoreNullFields) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.update");
      ServiceUtility.getInstance().createApplicationInstance(_context, Milestone.class);
      updateTransactional(milestone, ignoreNullFields);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("MilestoneServiceImpl.update", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
        
  }
  
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void updateTransactional(final Milestone milestone, final boolean ignoreNullFields) throws RMException
  {
    new MilestoneProcessor(milestone).update(ignoreNullFields);
  }
  
  /**
   * Takes only a MilestoneKey rather than a full Milestone, and the processor is built from that
   * key; setup still uses Milestone.class as the entity class.
   */
  public void delete(final MilestoneKey milestone) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.update");
      ServiceUtility.getInstance().createApplicationInstance(_context, Milestone.class);
      deleteTransactional(milestone);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("MilestoneService.delete", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("MilestoneServiceImpl.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
    
  }
  
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void deleteTransactional(final MilestoneKey milestone) throws RMException
  {
    new MilestoneProcessor(milestone).delete();
  }

}
