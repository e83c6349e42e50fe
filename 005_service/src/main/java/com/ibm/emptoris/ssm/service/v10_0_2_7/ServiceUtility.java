/*
 * Adapts the common service utility to this service version's web-service types. It builds this
 * version's fault exceptions through hooks the base class calls, and maps between the web-service
 * user classes and the business-object user type names. It also reads JAXB annotations to get XSD
 * element names and namespaces. Reflection over fields builds name-to-setter and name-to-getter
 * maps that follow PersistentField annotations. Custom attribute values that arrive as DOM
 * elements or XML calendars are turned into typed values using a business object definition. One
 * eagerly built instance is shared through getInstance.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.UnaffiliatedContact;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ContactKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.org.OrganizationDetail;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.WebServiceContext;

import org.w3c.dom.Element;

public class ServiceUtility extends com.ibm.emptoris.ssm.service.common.ServiceUtility {

	final public static Logger s_log = Logger.getLogger(ServiceProcessor.class.getName());
	/**
	 * Handed to the base class constructor, which decides how the version string is used.
	 */
	private static String VERSION = "v10_0_2_2";
	/**
	 * Built when the class loads; because the constructor is private, getInstance is the only way
	 * to reach it.
	 */
	private static ServiceUtility s_instance = new ServiceUtility();

	private ServiceUtility() {
		super(VERSION);
	}

	public static ServiceUtility getInstance() {
		return s_instance;
	}

	/**
	 * Casts the common reason bean to this version's fault reason type, so only a bean made by
	 * newSSMReason below (or another instance of that type) avoids a ClassCastException.
	 */
	protected SSMFaultException newSSMFaultException(String message, SSMReason bean, Throwable t) {
		return new SSMFaultException(message, (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.fault.SSMReason) bean, t);
	}

	protected com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.fault.SSMReason newSSMReason() {
		return new com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.fault.SSMReason();
	}

	/**
	 * The cast succeeds only when the base method returns this version's SSMFaultException.
	 */
	public SSMFaultException createSSMFaultException(String prefix, Throwable t) {
		return (SSMFaultException) super.createSSMFaultException(prefix, t);
	}

	/**
	 * Tests the concrete classes in order; anything unmatched, including null and
	 * UnaffiliatedContact, maps to the Contact user type name.
	 */
	public String convertUserTypeToBusinessObject(Object type) {
		if (type instanceof ExternalContact) {
			return ApplicationUser.UserType.External_Contact.name();
		} else if (type instanceof ExternalUser) {
			return ApplicationUser.UserType.External_User.name();
		} else if (type instanceof InternalContact) {
			return ApplicationUser.UserType.Internal_Contact.name();
		} else if (type instanceof InternalUser) {
			return ApplicationUser.UserType.Internal_User.name();
		} else {
			return ApplicationUser.UserType.Contact.name();
		}
	}

	public void createApplicationInstance(WebServiceContext context, Class<? extends Object> clazz) throws RMException {
		// Looks up the business object definition for the web-service class through BODFactory and
		// passes it to the base implementation.
		super.createApplicationInstance(context, clazz, BODFactory.getInstance().getBusinessObjectDefinition(clazz));
	}

	public String getBusinessObjectXsdName(Class<?> clazz) {
		// If the annotation is present but its name is left at the JAXB default, the literal
		// "##default" is returned.
		XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
		return rootElement == null ? clazz.getSimpleName() : rootElement.name();
	}

	public String getBusinessObjectXsdNamespace(Class<?> clazz) {
		// An explicit root-element namespace wins; when the root annotation is missing or its
		// namespace is "##default", a non-empty package XmlSchema namespace is used instead. With
		// no root annotation and no usable schema the result is null, and convertFromXml then
		// skips unmarshalling. A root left at "##default" with an empty package namespace returns
		// "##default" unchanged.
		String namespace = null;
		if (clazz != null) {
			XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
			if (rootElement == null) {
				s_log.error("The root element is missing for " + clazz.getName());
			}
			namespace = rootElement == null ? null : rootElement.namespace();
			if (rootElement == null || "##default".equals(rootElement.namespace())) {
				XmlSchema xmlSchema = clazz.getPackage().getAnnotation(XmlSchema.class);
				if (xmlSchema != null && !StringUtil.isEmptyString(xmlSchema.namespace())) {
					namespace = xmlSchema.namespace();
				}
			}
		}
		return namespace;
	}

	public void rollbackInstance() {
		PersistenceService.rollbackInstance();
	}

	/**
	 * A null list gives null and an empty list gives "". A group with no name is looked up through
	 * resolve(false) to get it, so groups "A" and an unnamed one resolving to "B" give "A,B".
	 */
	public <T extends AdfGroupKey> String convertGroups(List<T> groups) throws RMException {
		if (groups == null)
			return null;

		StringBuffer buf = new StringBuffer();
		for (T group : groups) {
			// Adds a separator before every name except the first.
			if (buf.length() > 0)
				buf.append(",");

			String name = group.getName();
			if (StringUtil.isEmptyString(name)) {
				name = group.resolve(false).getName();
			}
			buf.append(name);
		}
		return buf.toString();
	}

	public ApplicationUserKey createApplicationUserPojo(ApplicationUser user, boolean isLinked) {
		// The user type string picks the class, and isLinked picks the key-only ContactKey or
		// UserKey over the full user or contact type. A type string matching none of the four
		// names, including null, falls through to the contact branch.
		if (ApplicationUser.UserType.External_Contact.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : ExternalContact.class.getName()));
			return isLinked ? new ContactKey() : new ExternalContact();
		} else if (ApplicationUser.UserType.External_User.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? UserKey.class.getName() : ExternalUser.class.getName()));
			return isLinked ? new UserKey() : new ExternalUser();
		} else if (ApplicationUser.UserType.Internal_Contact.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : InternalContact.class.getName()));
			return isLinked ? new ContactKey() : new InternalContact();
		} else if (ApplicationUser.UserType.Internal_User.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? UserKey.class.getName() : InternalUser.class.getName()));
			return isLinked ? new UserKey() : new InternalUser();
		} else {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : UnaffiliatedContact.class.getName()));
			return isLinked ? new ContactKey() : new UnaffiliatedContact();
		}
	}

	public List<DataSourceKey> convertApplications(OrganizationDetail organization) {
		List<DataSourceKey> applications = null;
		// A null or empty org app string yields null rather than an empty list. Parts are not
		// trimmed, so "A, B" gives keys "A" and " B".
		if (!StringUtil.isEmptyString(organization.getOrgApps())) {
			String orgApps = organization.getOrgApps();
			if (orgApps != null) {
				applications = new ArrayList<DataSourceKey>();
				for (String app : orgApps.split(",")) {
					applications.add(new DataSourceKey(app));
				}
			}
		}
		return applications;
	}

	public List<String> getPseudoCustomAttributes(Class<?> clazz) {
		PersistentType annot = clazz.getAnnotation(PersistentType.class);
		// A missing annotation gives a new growable list; otherwise the result is a fixed-size
		// Arrays.asList view.
		return (annot == null || annot.pseudoCustomAttributes() == null) ? new ArrayList<String>() : Arrays.asList(annot.pseudoCustomAttributes());
	}

	/**
	 * Keys are the exposed field names and values are the public setters named "set" plus the
	 * capitalized field name without its leading underscore. Because methods are kept by name
	 * only, with overloaded setters the one kept depends on the order of getMethods.
	 */
	public Map<String, Method> getNameSetterMap(Object wsObject) {
		Map<String, Method> nameSetterMap = new HashMap<String, Method>();
		Map<String, Method> methods = new HashMap<String, Method>();
		// The methods map is filled on the first lookup and reused for every later field; it is
		// created per call because it belongs to one class.
		for (Field field : getInstance().getFields(wsObject)) {
			Method setter = method(wsObject.getClass(), methodName(field, "set"), methods);
			if (setter != null && Modifier.isPublic(setter.getModifiers())) {
				nameSetterMap.put(getFieldName(field), setter);
			}
		}
		return nameSetterMap;
	}

	/**
	 * Works like getNameSetterMap, but fields flagged skipAutoAssign are left out here while the
	 * setter map still includes them.
	 */
	public Map<String, Method> getNameGetterMap4(Object wsObject) {
		Map<String, Method> nameGetterMap = new HashMap<String, Method>();
		Map<String, Method> methods = new HashMap<String, Method>();
		for (Field field : getInstance().getFields(wsObject)) {
			if (!skipAssign(field)) {
				Method getter = method(wsObject.getClass(), methodName(field, "get"), methods);
				if (getter != null && Modifier.isPublic(getter.getModifiers())) {
					nameGetterMap.put(getFieldName(field), getter);
				}
			}
		}
		return nameGetterMap;
	}

	/**
	 * Walks from the runtime class up through every superclass, taking the declared fields of each
	 * level, including private and static ones, that pass isMapped. A null object gives an empty
	 * set. Same-named fields at different levels are both kept because Field equality includes the
	 * declaring class.
	 */
	private Set<Field> getFields(Object obj) {
		Set<Field> fields = new HashSet<Field>();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> clazz = obj == null ? null : obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			classes.add(clazz);
		}
		for (int idx = classes.size() - 1; idx > -1; idx--) {
			for (Field field : classes.get(idx).getDeclaredFields()) {
				if (isMapped(field)) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private boolean isMapped(Field field) {
		// Fields without the annotation count as mapped.
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot == null || fieldAnnot.isMapped();
	}

	private boolean skipAssign(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot != null && fieldAnnot.skipAutoAssign();
	}

	/**
	 * Removes a single leading underscore, so "_id" becomes "id" and "__id" becomes "_id".
	 */
	private String fixFieldName(String fieldName) {
		if (fieldName.charAt(0) == '_') {
			fieldName = fieldName.substring(1);
		}
		return fieldName;
	}

	private String getFieldName(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		// A non-empty annotation fieldName overrides the Java field name.
		return (fieldAnnot == null || fieldAnnot.fieldName() == null || fieldAnnot.fieldName().isEmpty()) ? fixFieldName(field.getName()) : fieldAnnot.fieldName();
	}

	private String methodName(Field field, String prefix) {
		// Example: field "_orgName" becomes "OrgName" and then "setOrgName".
		StringBuffer name = new StringBuffer(fixFieldName(field.getName()));
		name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
		name.insert(0, prefix);
		return name.toString();
	}

	// Fills the name-to-method cache from the class on first use, then looks up the name
	private Method method(Class<?> clazz, String methodName, Map<String, Method> methods) {
		if (methods.isEmpty()) {
			for (Method method : clazz.getMethods()) {
				methods.put(method.getName(), method);
			}
		}
		return methods.get(methodName);
	}

	/**
	 * Converts each attribute's value in place and returns the same list; null passes through.
	 */
	public List<CustomAttribute> convertFromXml(List<CustomAttribute> customAttributes, BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		if (customAttributes != null) {
			for (CustomAttribute customAttribute : customAttributes) {
				convertFromXml(customAttribute, bod);
			}
		}
		return customAttributes;
	}

	/**
	 * Only values that are DOM Elements or XMLGregorianCalendars are converted; other values, and
	 * names that the definition does not know, are left as they are.
	 */
	private void convertFromXml(CustomAttribute customAttribute, BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		if (customAttribute.getValue() instanceof Element) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			if (attribute != null) {
				try {
					// For a business-object type, the element is renamed to the class's XSD root
					// name and namespace so that the JAXB unmarshaller accepts it as that root.
					// When no namespace is found, the value stays a DOM element.
					if (attribute.getType() instanceof BusinessObjectDefinition) {
						Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition<? extends Persistent>) attribute.getType());
						String namespace = getInstance().getBusinessObjectXsdNamespace(clazz);
						if (namespace != null) {
							JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
							Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
							Element xml = (Element) customAttribute.getValue();
							xml.getOwnerDocument().renameNode(xml, namespace, getInstance().getBusinessObjectXsdName(clazz));
							customAttribute.setValue(jaxbUnmarshaller.unmarshal(xml));
						}
					} else {
						// Simple types take the element's text; DATE text is parsed as XML Schema
						// lexical form into epoch milliseconds before toValue, while empty or null
						// text goes straight to toValue.
						String value = ((Element) customAttribute.getValue()).getTextContent();
						if (attribute.getType() == SimpleType.DATE && value != null && !value.isEmpty()) {
							Calendar cal = DatatypeConverter.parseDate(value);
							customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
						} else {
							customAttribute.setValue(attribute.getType().toValue(value));
						}
					}
				} catch (Throwable t) {
					// Any Throwable, errors included, is wrapped with the definition name,
					// attribute type, element text and attribute name.
					throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(bod.getSimpleName(), attribute.getType().getSimpleName(), ((Element) customAttribute.getValue()).getTextContent(), attribute.getName()), t);
				}
			}
		} else if (customAttribute.getValue() instanceof XMLGregorianCalendar) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			// A calendar that JAXB already parsed is converted only for DATE attributes; for any
			// other type it stays an XMLGregorianCalendar.
			if (attribute != null && attribute.getType() == SimpleType.DATE) {
				Calendar cal = ((XMLGregorianCalendar) customAttribute.getValue()).toGregorianCalendar();
				customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
			}
		}
	}

	public void validateLength(Attribute attr, Object value, List<Message> errors) {
		// Only non-custom STRING attributes holding a String are checked, and a size of zero or
		// less skips the check. With size 10, an 11-character value adds LENGTH_TOO_LONG to
		// errors; nothing is thrown.
		if (!attr.isCustom() && value instanceof String && SimpleType.STRING.equals(attr.getType())) {
			int maxSize = attr.getSize();
			int actualSize = ((String) value).length();
			if (maxSize > 0 && actualSize > maxSize)
				errors.add(MessageVSM.LENGTH_TOO_LONG.args(attr.getFullName(), maxSize));
		}
	}

	@Override
	public void clearApplicationInstance() {
		// The ConverterFactory's converted POJOs are cleared before the base class clears the
		// application instance.
		ConverterFactory.getInstance().clearConvertedPojos();
		super.clearApplicationInstance();
	}

}
