package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category;

import javax.jws.WebService;

/**
 * The CategoryService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/CategoryService (WEB-INF/sun-jaxws.xml) with the operations of {@link CategoryServiceSEI}.
 */
@WebService(serviceName = "CategoryService", portName = "CategoryServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/category",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category.CategoryServiceSEI")
public class CategoryService extends CategoryServiceImpl {
}
