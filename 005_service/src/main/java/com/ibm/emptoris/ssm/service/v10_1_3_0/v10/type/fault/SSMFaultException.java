package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault;

import javax.xml.ws.WebFault;

/**
 * The fault of every operation of this API version; its detail is an SSMReason.
 */
@WebFault(name = "SSMFault", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_3_0/v10/type/fault")
public class SSMFaultException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Set once by either constructor and never checked, so a null passed in stays null.
	 */
	private final SSMReason faultInfo;

	public SSMFaultException(String message, SSMReason faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public SSMFaultException(String message, SSMReason faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public SSMReason getFaultInfo() {
		return faultInfo;
	}
}
