/*
 * Exposes category operations as a web service: fetching by criteria, creating, updating,
 * activating and discontinuing. Each public operation first sets up the application instance for
 * the Category type from the injected web-service context. It then delegates to a private method
 * annotated as transactional with REQUIRED propagation and rollback on any Throwable. That method
 * hands the work to CategoryCriteria or CategoryProcessor. Any Throwable is turned into an
 * SSMFaultException labelled with the operation, and the application instance is cleared in every
 * case.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.category.CategoryProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.CategoryCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.CategoryResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class CategoryServiceImpl implements CategoryServiceSEI {
    
    /**
     * Injected by the container and passed to createApplicationInstance on each call.
     */
    @Resource
    private WebServiceContext _context;

  public CategoryResults getCategories(Criteria criteria) throws SSMFaultException {
    try {
        ServiceUtility.s_log.debug("CategoryServiceImpl.getCategories");
        // Setup must come before the delegated work, which runs against this application instance.
        ServiceUtility.getInstance().createApplicationInstance(_context, Category.class);
        return getCategoriesTransactional(criteria);
    
    }catch(Throwable t) {
    	// Catching Throwable means errors as well as exceptions reach the caller as an
    	// SSMFaultException.
    	throw ServiceUtility.getInstance().createSSMFaultException("CategoryService.getCategories", t);
    }
    finally {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.finally");
    	// Runs on success and failure alike, so no application instance outlives the call.
    	ServiceUtility.getInstance().clearApplicationInstance();
    }   
  }
  
  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private CategoryResults getCategoriesTransactional(Criteria criteria)  throws RMException {   
	// The raw criteria are wrapped in CategoryCriteria for the search, and the generic results are
	// wrapped as CategoryResults for the response.
	AnyResults result =  new CategoryCriteria(criteria).find(true);
	return new CategoryResults(result);
  }


  /**
   * Returns the Long that CategoryProcessor.create produces for the new category, with the active
   * flag passed through unchanged.
   */
  public Long create(Category category,boolean active) throws SSMFaultException {
    try {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.create");
        ServiceUtility.getInstance().createApplicationInstance(_context, Category.class);
        return createTransactional(category,active);
    
    }catch(Throwable t) {
    	// Same wrapping as getCategories, with this operation's label for the fault.
    	throw ServiceUtility.getInstance().createSSMFaultException("CategoryServiceImpl.create", t);
    }
    finally {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.finally");
    	ServiceUtility.getInstance().clearApplicationInstance();
    }   
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private Long createTransactional(Category category, boolean active)  throws RMException {   
	return new CategoryProcessor(category).create(active);
  }


  /**
   * ignoreNullFields is handed unchanged to CategoryProcessor.update.
   */
  public void update(Category category, boolean ignoreNullFields) throws SSMFaultException {
    try {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.update");
        ServiceUtility.getInstance().createApplicationInstance(_context, Category.class);
        updateTransactional(category,ignoreNullFields);
    }catch(Throwable t) {
    	throw ServiceUtility.getInstance().createSSMFaultException("CategoryServiceImpl.update", t);
    }
    finally {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.finally");
    	ServiceUtility.getInstance().clearApplicationInstance();
    }  
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void updateTransactional(Category category, boolean ignoreNullFields)  throws RMException {   
	// The processor is built from the full Category, unlike activate and discontinue, which build
	// it from a CategoryKey.
	new CategoryProcessor(category).update(ignoreNullFields);
  }


  /**
   * Works from a CategoryKey only; includingChildren is passed through to the processor.
   */
  public void activate(CategoryKey wsCategory,boolean includingChildren) throws SSMFaultException {
    try {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.activate");
        ServiceUtility.getInstance().createApplicationInstance(_context, Category.class);
        activateTransactional(wsCategory,includingChildren);
    
    }catch(Throwable t) {
    	throw ServiceUtility.getInstance().createSSMFaultException("CategoryServiceImpl.activate", t);
    }
    finally {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.finally");
    	ServiceUtility.getInstance().clearApplicationInstance();
    }     
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void activateTransactional(CategoryKey wsCategory,boolean includingChildren  )  throws RMException {   
	// A new processor is built for each call, so no state carries over between requests.
	new CategoryProcessor(wsCategory).activate(includingChildren);
  }

  /**
   * Mirrors activate, with the key and includingChildren passed on to
   * CategoryProcessor.discontinue.
   */
  public void discontinue(CategoryKey wsCategory,boolean includingChildren) throws SSMFaultException {
    try {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.discontinue");
        ServiceUtility.getInstance().createApplicationInstance(_context, Category.class);
        discontinueTransactional( wsCategory, includingChildren);
    
    }catch(Throwable t) {
    	throw ServiceUtility.getInstance().createSSMFaultException("CategoryServiceImpl.discontinue", t);
    }
    finally {
    	ServiceUtility.s_log.debug("CategoryServiceImpl.finally");
    	// Clearing here pairs with the setup above, whether discontinue succeeds or fails.
    	ServiceUtility.getInstance().clearApplicationInstance();
    }     
  }
  
  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void discontinueTransactional(CategoryKey wsCategory,boolean includingChildren )  throws RMException {   
	new CategoryProcessor(wsCategory).discontinue(includingChildren);
  }
  
}
