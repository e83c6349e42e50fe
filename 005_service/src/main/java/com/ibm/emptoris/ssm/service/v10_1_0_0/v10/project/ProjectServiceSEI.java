package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.ProjectResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the ProjectService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "ProjectService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/project")
public interface ProjectServiceSEI {

	ProjectResults getProjects(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * createAs is a free string in the contract; no value set is enforced by this interface.
	 */
	Long create(@WebParam(name = "project") Project project, @WebParam(name = "createAs") String createAs) throws SSMFaultException;

	/**
	 * createFrom starts from an existing project and applies overrideValues; ignoreNullFields is
	 * passed alongside them.
	 */
	Long createFrom(@WebParam(name = "sourceProject") ProjectKey sourceProject, @WebParam(name = "overrideValues") Project overrideValues, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields, @WebParam(name = "createAs") String createAs) throws SSMFaultException;

	void update(@WebParam(name = "project") Project project, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * delete needs only a ProjectKey.
	 */
	void delete(@WebParam(name = "project") ProjectKey project) throws SSMFaultException;
}
