/*
 * Exposes request search, creation, update and deletion as web-service operations, using the same
 * structure as the project service. Each public method logs entry, sets up an application instance
 * for the Request type from the injected context, calls a private transactional helper, converts
 * any Throwable into an SSMFaultException and clears the instance in finally. Searches go through
 * RequestCriteria and changes go through RequestProcessor.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.RequestCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.pm.RequestProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RequestKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.RequestResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Provides implementation service requests.
 * 
 */
abstract class RequestServiceImpl implements RequestServiceSEI {

	/**
	 * The WS context for invocation.
	 */
	@Resource
	private WebServiceContext _context;

	/**
	 * @see RequestService#getRequests(Criteria)
	 */
	@Override
	public RequestResults getRequests(Criteria criteria) throws SSMFaultException {
		// createApplicationInstance runs inside the try, so even its own failure becomes a fault
		// and the clear in finally still runs.
		try {
			ServiceUtility.s_log.debug("RequestServiceImpl.getRequests");		
			ServiceUtility.getInstance().createApplicationInstance(_context, Request.class);
			return getRequestsTransactional(criteria);
		} catch (Throwable t) {
			// Every failure, checked or not, is rethrown as an SSMFaultException labelled with
			// this operation name.
			throw ServiceUtility.getInstance().createSSMFaultException("RequestService.getRequests", t);
		} finally {
			ServiceUtility.s_log.debug("RequestServiceImpl.finally");					
			// Clearing in finally runs on both success and failure, so the next call does not
			// start with this call's instance still set up.
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}
	
	/**
	 * Declared to join or start a transaction and to roll back on any Throwable, not just on
	 * unchecked exceptions.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private RequestResults getRequestsTransactional(Criteria criteria) throws RMException {
		// The result is built in two steps: RequestCriteria runs the find over the given criteria,
		// and the generic AnyResults is then wrapped as RequestResults.
		AnyResults result = new RequestCriteria(criteria).find(true);
	    return new RequestResults(result);
	}
	
	/**
	 * @see RequestService#create(Request, String)
	 */
	@Override
	public Long create(Request request, String saveAs) throws SSMFaultException {
		try {		
			ServiceUtility.s_log.debug("RequestServiceImpl.create");
			ServiceUtility.getInstance().createApplicationInstance(_context, Request.class);			
			// The Long returned is passed through from RequestProcessor.create without change.
			return createTransactional(request, saveAs);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("RequestServiceImpl.create", t);
		} finally {
			ServiceUtility.s_log.debug("RequestServiceImpl.finally");					
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private Long createTransactional(Request request, String saveAs) throws RMException {
		// saveAs is forwarded as is, so its handling belongs to RequestProcessor.
		return new RequestProcessor(request).create(saveAs);
	}
	
	/**
	 * @see RequestService#update(Request, boolean, String)
	 */
	@Override
	public void update(Request request, boolean ignoreNullFields, String saveAs) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("RequestServiceImpl.update");		
			ServiceUtility.getInstance().createApplicationInstance(_context, Request.class);
			// Unlike the project update, this one also takes saveAs, which is forwarded to the
			// processor together with ignoreNullFields.
			updateTransactional(request, ignoreNullFields, saveAs);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("RequestServiceImpl.update", t);
		} finally {
			ServiceUtility.s_log.debug("RequestServiceImpl.finally");					
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void updateTransactional(Request request, boolean ignoreNullFields, String saveAs) throws RMException {
		new RequestProcessor(request).update(ignoreNullFields, saveAs);
	}

	/**
	 * @see RequestService#delete(RequestKey)
	 */
	@Override
	public void delete(RequestKey request) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("RequestServiceImpl.delete");	
			ServiceUtility.getInstance().createApplicationInstance(_context, Request.class);
			// Only a RequestKey is needed to delete.
			deleteTransactional(request);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("RequestService.delete", t);
		} finally {
			ServiceUtility.s_log.debug("RequestServiceImpl.finally");		
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void deleteTransactional(RequestKey request) throws RMException {
		// The processor is built from the key rather than from a full Request.
		new RequestProcessor(request).delete();
	}

}
