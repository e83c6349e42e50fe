package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.organization;

import javax.jws.WebService;

/**
 * The OrganizationService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/OrganizationService (WEB-INF/sun-jaxws.xml) with the operations of {@link OrganizationServiceSEI}.
 */
@WebService(serviceName = "OrganizationService", portName = "OrganizationServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/organization",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.organization.OrganizationServiceSEI")
public class OrganizationService extends OrganizationServiceImpl {
}
