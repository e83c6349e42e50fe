package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request;

import javax.jws.WebService;

/**
 * The RequestService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/RequestService (WEB-INF/sun-jaxws.xml) with the operations of {@link RequestServiceSEI}.
 */
@WebService(serviceName = "RequestService", portName = "RequestServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/request",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request.RequestServiceSEI")
public class RequestService extends RequestServiceImpl {
}
