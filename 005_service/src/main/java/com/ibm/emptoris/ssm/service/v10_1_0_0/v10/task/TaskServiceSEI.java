package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Task;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.TaskResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the TaskService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "TaskService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/task")
public interface TaskServiceSEI {

	/**
	 * The criteria choose which tasks are returned. All matches come back together in one
	 * TaskResults.
	 */
	TaskResults getTasks(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * The returned Long identifies the created task.
	 */
	Long create(@WebParam(name = "task") Task task) throws SSMFaultException;

	/**
	 * ignoreNullFields is a primitive, so it can never be null. A request that leaves it out binds
	 * false.
	 */
	void update(@WebParam(name = "task") Task task, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * Only a TaskKey is taken, not a full Task. The wire name of the parameter stays task.
	 */
	void delete(@WebParam(name = "task") TaskKey task) throws SSMFaultException;
}
