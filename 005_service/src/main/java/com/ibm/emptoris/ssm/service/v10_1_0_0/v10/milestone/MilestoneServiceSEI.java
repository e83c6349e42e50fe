package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Milestone;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.MilestoneResults;

/**
 * The operations of the MilestoneService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface MilestoneServiceSEI {

	MilestoneResults getMilestones(Criteria criteria) throws SSMFaultException;

	Long create(Milestone milestone) throws SSMFaultException;

	void update(Milestone milestone, boolean ignoreNullFields) throws SSMFaultException;

	void delete(MilestoneKey milestone) throws SSMFaultException;
}
