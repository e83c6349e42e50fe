package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.ProjectResults;

/**
 * The operations of the ProjectService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface ProjectServiceSEI {

	ProjectResults getProjects(Criteria criteria) throws SSMFaultException;

	Long create(Project project, String createAs) throws SSMFaultException;

	Long createFrom(ProjectKey sourceProject, Project overrideValues, boolean ignoreNullFields, String createAs) throws SSMFaultException;

	void update(Project project, boolean ignoreNullFields) throws SSMFaultException;

	void delete(ProjectKey project) throws SSMFaultException;
}
