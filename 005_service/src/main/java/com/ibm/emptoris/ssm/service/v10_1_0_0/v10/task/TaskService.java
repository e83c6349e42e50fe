package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task;

import javax.jws.WebService;

/**
 * The TaskService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/TaskService (WEB-INF/sun-jaxws.xml) with the operations of {@link TaskServiceSEI}.
 */
@WebService(serviceName = "TaskService", portName = "TaskServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/task",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task.TaskServiceSEI")
public class TaskService extends TaskServiceImpl {
}
