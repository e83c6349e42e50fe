package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.supplier;

import javax.jws.WebService;

/**
 * The SupplierService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/SupplierService (WEB-INF/sun-jaxws.xml) with the operations of {@link SupplierServiceSEI}.
 */
@WebService(serviceName = "SupplierService", portName = "SupplierServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/supplier",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.supplier.SupplierServiceSEI")
public class SupplierService extends SupplierServiceImpl {
}
