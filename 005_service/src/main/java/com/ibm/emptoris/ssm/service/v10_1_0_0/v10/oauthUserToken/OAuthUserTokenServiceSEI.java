package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.oauthUserToken;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.OAuthUserToken;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OAuthUserTokenResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the OAuthUserTokenService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "OAuthUserTokenService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/oauthUserToken")
public interface OAuthUserTokenServiceSEI {

	Long create(@WebParam(name = "oauthUserToken") OAuthUserToken oauthUserToken) throws SSMFaultException;

	void update(@WebParam(name = "oauthUserToken") OAuthUserToken oauthUserToken, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * delete takes the full OAuthUserToken, not a key like the other services' delete operations.
	 */
	void delete(@WebParam(name = "oauthUserToken") OAuthUserToken oauthUserToken) throws SSMFaultException;

	/**
	 * The query operation comes last here; element order in the WSDL does not depend on it.
	 */
	OAuthUserTokenResults getOAuthUserTokens(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;
}
