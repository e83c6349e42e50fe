/*
 * Serves the task web service operations: reading tasks by criteria, and creating, updating and
 * deleting tasks. Each public method follows the same pattern. It first sets up an application
 * instance from the injected web service context for the Task type, then calls a private helper
 * that does the work through TaskCriteria or TaskProcessor. Any Throwable is turned into an
 * SSMFaultException, and the application instance is cleared in a finally block. The helpers are
 * annotated to require a transaction and to roll back on any Throwable.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.TaskCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.pm.TaskProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Task;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.TaskResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class TaskServiceImpl implements TaskServiceSEI {
    
    @Resource
    private WebServiceContext _context;
    
    @Override
    public TaskResults getTasks(Criteria criteria)
        throws SSMFaultException {
        try {
            ServiceUtility.s_log.debug("TaskServiceImpl.getTasks");
            // Set up before the helper runs, so the lookup happens with the application instance
            // in place; the finally block below undoes it even when the helper throws.
            ServiceUtility.getInstance().createApplicationInstance(_context, Task.class); 
            return getTasksTransactional(criteria);
        } catch (Throwable t) {
            // Catching Throwable means callers only ever see an SSMFaultException, whether the
            // cause was an RMException, a runtime exception or an Error; the string names the
            // failing operation.
            throw ServiceUtility.getInstance().createSSMFaultException("TaskService.getTasks", t);
        }
        finally {
            ServiceUtility.s_log.debug("TaskServiceImpl.finally");
            // Runs on success and failure alike, so no call leaves its application instance
            // behind.
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }
    
    /**
     * Listing Throwable in rollbackFor widens Spring's default, which rolls back only on unchecked
     * exceptions, so the checked RMException also marks the transaction for rollback.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    private TaskResults getTasksTransactional(Criteria criteria) 
        throws RMException {
        // The incoming criteria are wrapped in TaskCriteria, and the AnyResults it finds are
        // wrapped in TaskResults for the response.
        AnyResults result = new TaskCriteria(criteria).find(true);
        return new TaskResults(result);
    }
    
    @Override
    public Long create(Task task)
        throws SSMFaultException {
        try {
            ServiceUtility.s_log.debug("TaskServiceImpl.create");
            ServiceUtility.getInstance().createApplicationInstance(_context, Task.class);    
            return createTransactional(task);
        } catch (Throwable t) {
            throw ServiceUtility.getInstance().createSSMFaultException("TaskServiceImpl.create", t);
        }
        finally {
            ServiceUtility.s_log.debug("TaskServiceImpl.finally");
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class }) 
    private Long createTransactional(Task task) 
        throws RMException {
        // The Long produced by TaskProcessor.create is returned to the caller unchanged.
        return new TaskProcessor(task).create();
    }
    
    @Override
    public void update(Task task, boolean ignoreNullFields)
        throws SSMFaultException {
        try {
            ServiceUtility.s_log.debug("TaskServiceImpl.update");
            ServiceUtility.getInstance().createApplicationInstance(_context, Task.class);
            // ignoreNullFields is passed through untouched, so how null fields are treated is
            // decided entirely by TaskProcessor.update.
            updateTransactional(task, ignoreNullFields); 
        } catch (Throwable t) {
            throw ServiceUtility.getInstance().createSSMFaultException("TaskServiceImpl.update", t);
        }
        finally {
            ServiceUtility.s_log.debug("TaskServiceImpl.finally");
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class }) 
    private void updateTransactional(Task task, boolean ignoreNullFields) 
        throws RMException {
        new TaskProcessor(task).update(ignoreNullFields);
    }
    
    @Override
    public void delete(TaskKey task)
        throws SSMFaultException {
        try{
            ServiceUtility.s_log.debug("TaskServiceImpl.delete");
            ServiceUtility.getInstance().createApplicationInstance(_context, Task.class);
            deleteTransactional(task);
        } catch (Throwable t) {
            throw ServiceUtility.getInstance().createSSMFaultException("TaskService.delete", t);
        }
        finally {
            ServiceUtility.s_log.debug("TaskServiceImpl.finally");
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    private void deleteTransactional(TaskKey task) 
        throws RMException {
        // Deletion builds the TaskProcessor from a TaskKey instead of a full Task.
        new TaskProcessor(task).delete();
    }
}
