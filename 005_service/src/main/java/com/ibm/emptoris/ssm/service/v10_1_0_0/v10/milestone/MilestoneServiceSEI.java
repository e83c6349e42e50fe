package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Milestone;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.MilestoneResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the MilestoneService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "MilestoneService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/milestone")
public interface MilestoneServiceSEI {

	MilestoneResults getMilestones(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * create takes no flag beyond the milestone itself.
	 */
	Long create(@WebParam(name = "milestone") Milestone milestone) throws SSMFaultException;

	void update(@WebParam(name = "milestone") Milestone milestone, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * delete needs only a MilestoneKey, not the full milestone.
	 */
	void delete(@WebParam(name = "milestone") MilestoneKey milestone) throws SSMFaultException;
}
