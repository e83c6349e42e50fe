package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.oauthUserToken;

import javax.jws.WebService;

/**
 * The OAuthUserTokenService endpoint of API version v10_1_0_0: the JAX-WS runtime publishes it at
 * /melnenix-ws/10_1_0_0/OAuthUserTokenService (WEB-INF/sun-jaxws.xml) with the operations of {@link OAuthUserTokenServiceSEI}.
 */
@WebService(serviceName = "OAuthUserTokenService", portName = "OAuthUserTokenServicePort", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/oauthUserToken",
	endpointInterface = "com.ibm.emptoris.ssm.service.v10_1_0_0.v10.oauthUserToken.OAuthUserTokenServiceSEI")
public class OAuthUserTokenService extends OAuthUserTokenServiceImpl {
}
