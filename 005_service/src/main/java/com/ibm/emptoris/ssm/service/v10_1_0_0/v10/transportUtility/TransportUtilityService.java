package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.transportUtility;

import javax.jws.WebService;

/**
 * The TransportUtilityService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/TransportUtilityService (WEB-INF/sun-jaxws.xml) with the operations of {@link TransportUtilityServiceSEI}.
 */
@WebService(serviceName = "TransportUtilityService", portName = "TransportUtilityServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/transportUtility",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.transportUtility.TransportUtilityServiceSEI")
public class TransportUtilityService extends SyncTransportUtilityServiceImpl {
}
