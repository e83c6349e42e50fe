/*
 * Version-bound singleton over the common ServiceUtility for v10_0_2_0, adding helpers that move
 * data between web-service types and business objects. Fault and reason creation are overridden to
 * produce this version's fault classes. Application instances are started with a BODFactory
 * definition and cleared together with the converter factory's POJOs. Other helpers read JAXB
 * annotations for element names and namespaces, join group names, pick a user key class from an
 * ApplicationUser type, split an organization's application list into data source keys, and read
 * pseudo custom attributes from a PersistentType annotation.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0;

import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.ibm.emptoris.ssm.service.v10_0_2_0.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.UnaffiliatedContact;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.ContactKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.org.OrganizationDetail;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.ws.WebServiceContext;

public class ServiceUtility extends com.ibm.emptoris.ssm.service.common.ServiceUtility {

	static public final Logger s_log = Logger.getLogger(ServiceProcessor.class.getName());
	
	/**
	 * Must stay declared before s_instance, since the constructor reads it during static
	 * initialisation.
	 */
	private static String VERSION = "v10_0_2_0";
	
	private static ServiceUtility s_instance = new ServiceUtility();
	
	private ServiceUtility() {
		super(VERSION);
	}
	
	public static ServiceUtility getInstance() {
		return s_instance;
	}
	
	@Override
	protected SSMFaultException newSSMFaultException(String message, SSMReason bean, Throwable t) {
		return new SSMFaultException(message, (com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.fault.SSMReason) bean, t);
	}
	@Override
	protected com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.fault.SSMReason newSSMReason() {
		return new com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.fault.SSMReason();
	}
	@Override
	public SSMFaultException createSSMFaultException(String prefix, Throwable t) {
		return (SSMFaultException) super.createSSMFaultException(prefix, t);
	}
		
	public String convertUserTypeToBusinessObject(Object type) {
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
	public String getBusinessObjectXsdName(Class<?> clazz) {
		XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
		// Without @XmlRootElement the simple class name is used; otherwise the annotation's name
		// is returned as written.
		return (rootElement == null) ? clazz.getSimpleName() : rootElement.name();
	}
	public String getBusinessObjectXsdNamespace(Class<?> clazz) {
		String namespace = null;
		if ( clazz != null ) {
			XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
			// A missing root element is only logged; the method still tries the package-level
			// schema namespace below.
			if ( rootElement == null)
				s_log.error("The root element is missing for "+clazz.getName());
			namespace = (rootElement == null) ? null : rootElement.namespace();
			// "##default" is the JAXB marker for an unset namespace, so the package's @XmlSchema
			// namespace replaces it when non-empty; if that is absent or empty, the result stays
			// "##default", or null when there is no root element.
			if ( rootElement == null || "##default".equals(rootElement.namespace())) {
				XmlSchema xmlSchema = clazz.getPackage().getAnnotation(XmlSchema.class);
				if ( xmlSchema != null && !StringUtil.isEmptyString(xmlSchema.namespace()) ) 
					namespace = xmlSchema.namespace();
			}
		}
		return namespace;
	}

	public void rollbackInstance() {
		PersistenceService.rollbackInstance();
	}
	
	public <T extends AdfGroupKey> String convertGroups(List<T> groups) throws RMException{
		// A null list gives null, while an empty list gives an empty string.
		if ( groups == null )
			return null;
		StringBuffer buf = new StringBuffer();
		for(T group : groups) {
			if ( buf.length() > 0)
				buf.append(",");
			String name = group.getName();
			// A blank name is filled in by resolving the key to its AdfGroup; for example keys
			// named "A" and blank resolving to "B" give "A,B".
			if ( StringUtil.isEmptyString(name))
				name = ((AdfGroup)group.resolve()).getName();
			buf.append(name);
		}
		return buf.toString();
	}
	
	public ApplicationUserKey createApplicationUserPojo(ApplicationUser user, boolean isLinked) {
		ApplicationUserKey key = null;
		// The user's type string is matched against the UserType names; isLinked chooses a plain
		// ContactKey or UserKey instead of the full contact or user type, and any other type,
		// including null, ends in the else branch.
		if ( ApplicationUser.UserType.External_Contact.name().equals(user.getType()) ) {
			s_log.debug("creating a new type:"+((isLinked) ? ContactKey.class.getName() : ExternalContact.class.getName()));
			key = (isLinked) ? new ContactKey() : new ExternalContact();
		} else if ( ApplicationUser.UserType.External_User.name().equals(user.getType()) ) {
			s_log.debug("creating a new type:"+((isLinked) ? UserKey.class.getName() : ExternalUser.class.getName()));
			key = (isLinked) ? new UserKey() : new ExternalUser();
		} else if ( ApplicationUser.UserType.Internal_Contact.name().equals(user.getType()) ) {
			s_log.debug("creating a new type:"+((isLinked) ? ContactKey.class.getName() : InternalContact.class.getName()));
			key = (isLinked) ? new ContactKey() : new InternalContact();
		} else if ( ApplicationUser.UserType.Internal_User.name().equals(user.getType()) ) {
			s_log.debug("creating a new type:"+((isLinked) ? UserKey.class.getName() : InternalUser.class.getName()));
			key = (isLinked) ? new UserKey() : new InternalUser();
		} else {
			s_log.debug("creating a new type:"+((isLinked) ? ContactKey.class.getName() : UnaffiliatedContact.class.getName()));
			key = (isLinked) ? new ContactKey() : new UnaffiliatedContact();
		}
		return key;
	}
	
	public List<DataSourceKey> convertApplications(OrganizationDetail organization) {
		List<DataSourceKey> applications = null;
		// A null or empty app list returns null rather than an empty list.
		if ( !StringUtil.isEmptyString(organization.getOrgApps()) ) {
			String orgApps = organization.getOrgApps();
			if ( orgApps != null ) {
				applications = new ArrayList<DataSourceKey>();
				// Values are split on commas without trimming, so "a,b" gives two keys, and
				// trailing empty parts are dropped by split.
				for(String app : orgApps.split(",")) {
					applications.add(new DataSourceKey(app));
				}
			}
		}
		return applications;
	}
	
	public List<String> getPseudoCustomAttributes( Class<?> clazz) {
		PersistentType annot = clazz.getAnnotation(PersistentType.class);
		// Without the annotation a new empty ArrayList is returned; otherwise a fixed-size list
		// backed by the annotation's array.
		return ((annot != null && annot.pseudoCustomAttributes() != null) ? Arrays.asList(annot.pseudoCustomAttributes()) : new ArrayList<String>());
	}
	
	@Override
	public void clearApplicationInstance() {
		// Converted POJOs in the converter factory are emptied before the base class clears its
		// instance.
		ConverterFactory.getInstance().clearConvertedPojos();
		super.clearApplicationInstance();
	}
}
