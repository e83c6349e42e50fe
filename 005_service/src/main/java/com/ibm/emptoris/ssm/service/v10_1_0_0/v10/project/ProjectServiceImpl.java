/*
 * Exposes project search, creation, copying, update and deletion as web-service operations, each
 * split into a public wrapper and a private transactional helper. Every wrapper logs entry, sets
 * up an application instance for the Project type from the injected web-service context, calls its
 * helper, turns any Throwable into an SSMFaultException and, in a finally block, logs and clears
 * that instance. The helpers pass searches to ProjectCriteria and changes to ProjectProcessor.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.ProjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.pm.ProjectProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.ProjectResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Provides implementation for Project service.
 * 
 */
abstract class ProjectServiceImpl implements ProjectServiceSEI {

	/**
	 * The WS context for invocation.
	 */
	@Resource
	private WebServiceContext _context;

	/**
	 * @see ProjectService#getProjects(Criteria)
	 */
	@Override
	public ProjectResults getProjects(Criteria criteria) throws SSMFaultException {
	
		// Setting up the application instance sits inside the try, so a failure there is also
		// reported as a fault and still reaches the clear in finally.
		try {
			ServiceUtility.s_log.debug("ProjectServiceImpl.getProjects");		
			ServiceUtility.getInstance().createApplicationInstance(_context, Project.class);
			return getProjectsTransactional(criteria);
		} catch (Throwable t) {
			// Catching Throwable means a checked RMException, a runtime exception or an error all
			// leave the operation as one SSMFaultException tagged with the operation name.
			throw ServiceUtility.getInstance().createSSMFaultException("ProjectService.getProjects", t);
		} finally {
			ServiceUtility.s_log.debug("ProjectServiceImpl.finally");					
			// Clearing here on every exit keeps the instance set up for this call from outliving
			// it, whether the helper returned or threw.
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	
	}
		
	/**
	 * The annotation asks to join an existing transaction or start a new one, and to roll back on
	 * any Throwable rather than only on unchecked exceptions.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private ProjectResults getProjectsTransactional(Criteria criteria) throws RMException {
		// The incoming criteria are wrapped in ProjectCriteria to run the search, and the generic
		// AnyResults it returns is then wrapped as the ProjectResults the service hands back.
		AnyResults result = new ProjectCriteria(criteria).find(true);
	    return new ProjectResults(result);
	}
	
	/**
	 * @see ProjectService#create(Project, String)
	 */
	@Override
	public Long create(Project project, String createAs) throws SSMFaultException {
		try {		
			ServiceUtility.s_log.debug("ProjectServiceImpl.create");
			ServiceUtility.getInstance().createApplicationInstance(_context, Project.class);			
			// The returned Long is whatever ProjectProcessor.create yields for the new project,
			// passed through unchanged.
			return createTransactional(project, createAs);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("ProjectServiceImpl.create", t);
		} finally {
			ServiceUtility.s_log.debug("ProjectServiceImpl.finally");					
			ServiceUtility.getInstance().clearApplicationInstance();
		}

	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private Long createTransactional(Project project, String createAs) throws RMException {
		// createAs is forwarded to the processor as given, so its meaning is decided there.
		return new ProjectProcessor(project).create(createAs);
	}
	
		
	/**
	 * @see ProjectService#createFrom(ProjectKey, Project, boolean, String)
	 */
	@Override
	public Long createFrom(ProjectKey sourceProject, Project overrideValues, boolean ignoreNullFields, String createAs) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("ProjectServiceImpl.createFrom");	
			ServiceUtility.getInstance().createApplicationInstance(_context, Project.class);
			// This follows the same guard pattern as create, but the new project starts from the
			// existing project identified by sourceProject.
			return createFromTransactional(sourceProject, overrideValues, ignoreNullFields, createAs);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("ProjectServiceImpl.create", t);
		} finally {
			ServiceUtility.s_log.debug("ProjectServiceImpl.finally");					
			ServiceUtility.getInstance().clearApplicationInstance();
		}

	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private Long createFromTransactional(ProjectKey sourceProject,
			Project overrideValues, boolean ignoreNullFields, String createAs) throws RMException {
	    // The processor is built around overrideValues, and createFrom combines them with the
	    // source project. ignoreNullFields and createAs are handed down unchanged.
	    return new ProjectProcessor(overrideValues).createFrom(sourceProject, ignoreNullFields, createAs);
	}
 
	/**
	 * @see ProjectService#update(Project, boolean)
	 */
	@Override
	public void update(Project project, boolean ignoreNullFields) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("ProjectServiceImpl.update");		
			ServiceUtility.getInstance().createApplicationInstance(_context, Project.class);
			// update returns nothing, so success is shown only by the absence of a fault.
			updateTransactional(project, ignoreNullFields);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("ProjectServiceImpl.update", t);
		} finally {
			ServiceUtility.s_log.debug("ProjectServiceImpl.finally");					
			ServiceUtility.getInstance().clearApplicationInstance();
		}

	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void updateTransactional(Project project, boolean ignoreNullFields) throws RMException {
		// Unlike delete, the processor here is built from a full Project, and ignoreNullFields is
		// forwarded as given.
		new ProjectProcessor(project).update(ignoreNullFields);
	}
	
	/**
	 * @see ProjectService#delete(ProjectKey)
	 */
	@Override
	public void delete(ProjectKey project) throws SSMFaultException {
	
		try {
			ServiceUtility.s_log.debug("ProjectServiceImpl.delete");	
			ServiceUtility.getInstance().createApplicationInstance(_context, Project.class);
			// delete receives only a key, not a full Project.
			deleteTransactional(project);
		} catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException("ProjectService.delete", t);
		} finally {
			ServiceUtility.s_log.debug("ProjectServiceImpl.finally");		
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void deleteTransactional(ProjectKey project) throws RMException {
		// ProjectProcessor is constructed from a ProjectKey here, through a different constructor
		// from the one that takes a Project.
		new ProjectProcessor(project).delete();
	}

}
