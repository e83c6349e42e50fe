/*
 * Version-bound singleton over the common ServiceUtility that gives the base class the v10_0_1_0
 * version string and supplies this version's fault types through overridden factory methods. It
 * also maps web-service user type objects to ApplicationUser type names. It starts an application
 * instance with the business object definition looked up for a class, and clears converted POJOs
 * together with the base instance.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0;

import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.fault.SSMFaultException;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.ui.module.Module;

import java.util.Collection;

import javax.xml.ws.WebServiceContext;

public class ServiceUtility extends com.ibm.emptoris.ssm.service.common.ServiceUtility {

	/**
	 * Static fields initialise in textual order, so VERSION must stay above s_instance; otherwise
	 * the constructor would pass null to the base class.
	 */
	private static String VERSION = "v10_0_1_0";
	
	private static ServiceUtility s_instance = new ServiceUtility();
	
	public static ServiceUtility getInstance() {
		return s_instance;
	}
	
	private ServiceUtility() {
		super(VERSION);
	}
	
	@Override
	protected SSMFaultException newSSMFaultException(String message, SSMReason bean, Throwable t) {
		// The cast succeeds only for this version's SSMReason subclass, which newSSMReason
		// creates; any other SSMReason throws ClassCastException.
		return new SSMFaultException(message, (com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.fault.SSMReason) bean, t);
	}
	@Override
	protected com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.fault.SSMReason newSSMReason() {
		return new com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.fault.SSMReason();
	}
	@Override
	public SSMFaultException createSSMFaultException(String prefix, Throwable t) {
		return (SSMFaultException) super.createSSMFaultException(prefix, t);
	}
	public String convertUserTypeToBusinessObject(Object type) {
		// An unrecognised object, or null, fails every instanceof test and maps to Contact; for
		// example an InternalUser yields "Internal_User".
		if ( type instanceof ExternalContact)
			return ApplicationUser.UserType.External_Contact.name();
		else if ( type instanceof ExternalUser)
			return ApplicationUser.UserType.External_User.name();
		else if ( type instanceof InternalContact)
			return ApplicationUser.UserType.Internal_Contact.name();
		else if ( type instanceof InternalUser)
			return ApplicationUser.UserType.Internal_User.name();
		else
			return ApplicationUser.UserType.Contact.name();
	}
	public void createApplicationInstance(WebServiceContext context, Class<? extends Object> clazz) throws RMException {
		super.createApplicationInstance( context, clazz, BODFactory.getInstance().getBusinessObjectDefinition(clazz));
	}
	public Collection<Module> getModules() throws RMException {
		return null;
	}
	@Override
	public void clearApplicationInstance() {
		// Converted POJOs held by the converter factory are emptied before the base class clears
		// its instance.
		ConverterFactory.getInstance().clearConvertedPojos();
		super.clearApplicationInstance();
	}

}
