package com.ibm.emptoris.ssm.service.common.fault;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Detail of a web service fault, shared by the API versions: the main message of the failure and
 * the messages of its causes, outermost first. Each version's fault package has a subclass that
 * its SSMFaultException carries.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public class SSMReason {

	protected String message;
	protected List<String> causes;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<String> getCauses() {
		// The list is created lazily, so the getter never returns null even when no causes were
		// set or unmarshalled. Adding to the returned list changes this detail.
		if (causes == null) {
			causes = new ArrayList<String>();
		}
		return causes;
	}
}
