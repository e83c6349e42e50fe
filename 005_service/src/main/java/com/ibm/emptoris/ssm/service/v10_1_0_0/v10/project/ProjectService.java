package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project;

import javax.jws.WebService;

/**
 * The ProjectService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/ProjectService (WEB-INF/sun-jaxws.xml) with the operations of {@link ProjectServiceSEI}.
 */
@WebService(serviceName = "ProjectService", portName = "ProjectServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/project",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project.ProjectServiceSEI")
public class ProjectService extends ProjectServiceImpl {
}
