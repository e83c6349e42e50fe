package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.oauthUserToken;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.OAuthUserToken;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OAuthUserTokenResults;

/**
 * The operations of the OAuthUserTokenService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface OAuthUserTokenServiceSEI {

	Long create(OAuthUserToken oauthUserToken) throws SSMFaultException;

	void update(OAuthUserToken oauthUserToken, boolean ignoreNullFields) throws SSMFaultException;

	void delete(OAuthUserToken oauthUserToken) throws SSMFaultException;

	OAuthUserTokenResults getOAuthUserTokens(Criteria criteria) throws SSMFaultException;
}
