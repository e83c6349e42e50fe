package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.user;

import javax.jws.WebService;

/**
 * The UserService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/UserService (WEB-INF/sun-jaxws.xml) with the operations of {@link UserServiceSEI}.
 */
@WebService(serviceName = "UserService", portName = "UserServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/user",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.user.UserServiceSEI")
public class UserService extends UserServiceImpl {
}
