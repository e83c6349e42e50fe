package com.ibm.emptoris.ssm.service.v10_0_2_2;

/**
 * Names the log category of this API version's web service layer; ServiceUtility.s_log logs
 * under it.
 */
public final class ServiceProcessor {

	/**
	 * Never instantiated.
	 */
	private ServiceProcessor() {
	}
}
