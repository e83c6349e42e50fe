package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Task;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.TaskResults;

/**
 * The operations of the TaskService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface TaskServiceSEI {

	TaskResults getTasks(Criteria criteria) throws SSMFaultException;

	Long create(Task task) throws SSMFaultException;

	void update(Task task, boolean ignoreNullFields) throws SSMFaultException;

	void delete(TaskKey task) throws SSMFaultException;
}
