package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone;

import javax.jws.WebService;

/**
 * The MilestoneService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/MilestoneService (WEB-INF/sun-jaxws.xml) with the operations of {@link MilestoneServiceSEI}.
 */
@WebService(serviceName = "MilestoneService", portName = "MilestoneServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/milestone",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone.MilestoneServiceSEI")
public class MilestoneService extends MilestoneServiceImpl {
}
