/*
 * Provides the singleton helper for the v10_0_2_2 web service layer, extending the common
 * ServiceUtility with this version's fault types, user-type mapping, JAXB element naming and
 * reflective accessor lookup. getNameSetterMap and getNameGetterMap4 pair mapped field names with
 * public accessors, using getFields to gather fields, methodName to build accessor names and
 * method to look them up through a per-call cache. convertFromXml turns custom attribute values
 * that arrive as DOM elements or XML calendars into typed values, using the XSD name and namespace
 * helpers for nested business objects. clearApplicationInstance empties the converter's pojo cache
 * before the superclass clears its state.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.UnaffiliatedContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ContactKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.ApplicationUser.UserType;
import com.jalvolio.model.org.OrganizationDetail;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;
import com.sun.xml.bind.api.impl.NameConverter;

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

	/**
	 * The logger is obtained under ServiceProcessor's class name, so this class logs in that
	 * category.
	 */
	public static final Logger s_log = Logger.getLogger(ServiceProcessor.class.getName());

	private static String VERSION = "v10_0_2_2";
	/**
	 * Static initializers run in textual order, so VERSION is already set when this constructor
	 * passes it to the superclass; declared after this line it would still be null.
	 */
	private static ServiceUtility s_instance = new ServiceUtility();

	
	private ServiceUtility() {
		super(VERSION);
	}
	
	public static ServiceUtility getInstance() {
		return s_instance;
	}
	
	@Override
	protected SSMFaultException newSSMFaultException(String message, SSMReason bean, Throwable t) {
		// The cast holds for reasons built by newSSMReason below; a reason of another version's
		// class would fail with ClassCastException.
		return new SSMFaultException(message, (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault.SSMReason)bean, t);
	}
	
	@Override
	protected com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault.SSMReason newSSMReason() {
		return new com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault.SSMReason();
	}
	
	@Override
	public SSMFaultException createSSMFaultException(String prefix, Throwable t) {
		// Narrows the inherited result to this version's fault class so callers need no cast.
		return (SSMFaultException)super.createSSMFaultException(prefix, t);
	}
	
	/**
	 * Any object matching none of the four types, null included since instanceof is then false,
	 * maps to the plain Contact type.
	 */
	public String convertUserTypeToBusinessObject(Object type) {
		if (type instanceof ExternalContact) {
			return UserType.External_Contact.name();
		}
		if (type instanceof ExternalUser) {
			return UserType.External_User.name();
		}
		if (type instanceof InternalContact) {
			return UserType.Internal_Contact.name();
		}
		if (type instanceof InternalUser) {
			return UserType.Internal_User.name();
		}
		return UserType.Contact.name();
	}
	
	public void createApplicationInstance(WebServiceContext context, Class<? extends Object> clazz) throws RMException {
		// The business object definition is looked up from the class and handed to the superclass
		// along with it.
		super.createApplicationInstance(context, clazz, BODFactory.getInstance().getBusinessObjectDefinition(clazz));
	}
	
	public String getBusinessObjectXsdName(Class<?> clazz) {
		XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
		// Without XmlRootElement the simple class name is the element name; a "##default" name
		// is derived from the simple class name as JAXB derives it.
		if (rootElement != null && "##default".equals(rootElement.name())) {
			// JAXB's standard converter lowercases the leading letter, so a class ExternalContact
			// annotated with the default name yields "externalContact".
			return NameConverter.standard.toVariableName(clazz.getSimpleName());
		}
		return rootElement == null ? clazz.getSimpleName() : rootElement.name();	
	}
	
	/**
	 * Returns null for a null class, or for a class without XmlRootElement whose package has no
	 * non-empty XmlSchema namespace; a root element with the default namespace and no package
	 * namespace returns "##default" itself.
	 */
	public String getBusinessObjectXsdNamespace(Class<?> clazz) {
		String namespace = null;
		if (clazz != null) {
			XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
			
			if (rootElement == null) {
				s_log.error("The root element is missing for " + clazz.getName());
			}
			
			namespace = rootElement == null ? null : rootElement.namespace();

			// fall back to the package-level schema namespace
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
	 * Builds a comma-separated list of group names, e.g. groups A and B give "A,B"; a null list
	 * gives null and an empty list gives an empty string. Groups without a name are resolved to
	 * read it.
	 */
	public <T extends AdfGroupKey> String convertGroups(List<T> groups) throws RMException {
		if (groups == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for (T group : groups) {
			if (buf.length() > 0) {
				buf.append(",");
			}
			String name = group.getName();
			if (StringUtil.isEmptyString(name)) {
				name = group.resolve(false).getName();
			}
			buf.append(name);
		}
		return buf.toString();
	}
	
	/**
	 * The user's type string picks the class: linked users get a bare key (ContactKey or UserKey),
	 * others a full object. Unrecognised or null types fall to ContactKey or UnaffiliatedContact.
	 */
	public ApplicationUserKey createApplicationUserPojo(ApplicationUser user, boolean isLinked) {
		if (UserType.External_Contact.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : ExternalContact.class.getName()));
			return isLinked ? new ContactKey() : new ExternalContact();
		} else if (UserType.External_User.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? UserKey.class.getName() : ExternalUser.class.getName()));
			return isLinked ? new UserKey() : new ExternalUser();
		} else if (UserType.Internal_Contact.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : InternalContact.class.getName()));
			return isLinked ? new ContactKey() : new InternalContact();
		} else if (UserType.Internal_User.name().equals(user.getType())) {
			s_log.debug("creating a new type:" + (isLinked ? UserKey.class.getName() : InternalUser.class.getName()));
			return isLinked ? new UserKey() : new InternalUser();
		} else {
			s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : UnaffiliatedContact.class.getName()));
			return isLinked ? new ContactKey() : new UnaffiliatedContact();
		}
	}
	
	/**
	 * Splits the organization's application string on commas without trimming, so "a,b" gives two
	 * keys and "a, b" keeps the space in the second; an empty or null string yields null rather
	 * than an empty list.
	 */
	public List<DataSourceKey> convertApplications(OrganizationDetail organization) {
		List<DataSourceKey> applications = null;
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
		// When annotated, the result is a fixed-size view over the annotation's array; otherwise
		// it is a new mutable empty list.
		return annot != null && annot.pseudoCustomAttributes() != null ? Arrays.asList(annot.pseudoCustomAttributes()) : new ArrayList<String>();
	}
	
	/**
	 * Maps each mapped field's name to its public setter; the setter is found from the Java field
	 * name, while the map key may be the annotated field name.
	 */
	public Map<String, Method> getNameSetterMap(Object wsObject) {
		Map<String, Method> nameSetterMap = new HashMap<String, Method>();
		// Shared across all fields of this call so the class's methods are listed only once.
		Map<String, Method> methods = new HashMap<String, Method>();
		for (Field field : getInstance().getFields(wsObject)) {
			Method setter = method(wsObject.getClass(), methodName(field, "set"), methods);
			if (setter != null && Modifier.isPublic(setter.getModifiers())) {
				nameSetterMap.put(getFieldName(field), setter);
			}
		}
		return nameSetterMap;
	}
	
	public Map<String, Method> getNameGetterMap4(Object wsObject) {
		Map<String, Method> nameGetterMap = new HashMap<String, Method>();
		Map<String, Method> methods = new HashMap<String, Method>();
		for (Field field : getInstance().getFields(wsObject)) {
			// Unlike the setter map, fields marked skipAutoAssign are left out of the getter map.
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
	 * Collects fields declared on the object's class and every superclass, keeping only mapped
	 * ones; a null object yields an empty set. The HashSet does not keep the walk order.
	 */
	private Set<Field> getFields(Object obj) {
		Set<Field> fields = new HashSet<Field>();
		
		List<Class<?>> classes = new ArrayList<Class<?>>();
		Class<?> clazz = obj == null ? null : obj.getClass();
		while (clazz != null) {
			classes.add(clazz);
			clazz = clazz.getSuperclass();
		}
		
		// walk from the topmost superclass down to the concrete class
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
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		// Fields without a PersistentField annotation count as mapped.
		return fieldAnnot == null || fieldAnnot.isMapped();
	}
	
	private boolean skipAssign(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot != null && fieldAnnot.skipAutoAssign();
	}
	
	private String fixFieldName(String fieldName) {
		// Strips a single leading underscore, so "_name" becomes "name".
		if (fieldName.charAt(0) == '_') {
			fieldName = fieldName.substring(1);
		}
		return fieldName;
	}
	
    private String getFieldName(Field field) {
    	PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
    	// A non-empty fieldName on the annotation overrides the Java field name.
    	return fieldAnnot == null || fieldAnnot.fieldName() == null || fieldAnnot.fieldName().isEmpty() ? fixFieldName(field.getName()) : fieldAnnot.fieldName(); 
    }
	
    /**
     * Builds an accessor name from the field, e.g. "_firstName" with prefix "get" gives
     * "getFirstName".
     */
    private String methodName(Field field, String prefix) {
		StringBuffer name = new StringBuffer(fixFieldName(field.getName()));
		name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
		name.insert(0, prefix);
		return name.toString();
	}

	
	/**
	 * Fills the cache from the class's public methods, inherited ones included, on the first
	 * lookup, keyed by name alone, so among overloads one arbitrary method is kept. Later lookups
	 * reuse the cache whatever class is passed.
	 */
	private Method method(Class<?> clazz, String methodName, Map<String, Method> methods) {
		if (methods.isEmpty()) {
			for (Method method : clazz.getMethods()) {
				methods.put(method.getName(), method);
			}
		}
		return methods.get(methodName);
	}
	
	/**
	 * Converts each attribute in place and returns the same list; a null list returns null.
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
	 * Values other than DOM elements and XML calendars are left as they are, as are attributes
	 * whose name the definition does not know.
	 */
	private void convertFromXml(CustomAttribute customAttribute, BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		if (customAttribute.getValue() instanceof Element) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			if (attribute != null) {
				try {
					if (attribute.getType() instanceof BusinessObjectDefinition) {
						Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition<?>)attribute.getType());

						String namespace = getInstance().getBusinessObjectXsdNamespace(clazz);
						// With no namespace the element is left unconverted.
						if (namespace != null) {
							JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
							Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
							Element xml = (Element)customAttribute.getValue();
							// The node is renamed to the class's namespace and root element name
							// so the unmarshaller recognises it as that class.
							xml.getOwnerDocument().renameNode(xml, namespace, getInstance().getBusinessObjectXsdName(clazz));
							customAttribute.setValue(jaxbUnmarshaller.unmarshal(xml));
						}
						
					} else {
						String value = ((Element)customAttribute.getValue()).getTextContent();
						if (attribute.getType() == SimpleType.DATE && value != null && !value.isEmpty()) {
							// Dates are parsed as xsd:dateTime text and stored through the type as
							// epoch milliseconds.
							Calendar cal = DatatypeConverter.parseDate(value);
							customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
						} else {
							customAttribute.setValue(attribute.getType().toValue(value));
						}
					}
				} catch (Throwable t) {
					// Any failure, including unchecked ones, is wrapped with the definition, type,
					// element text and attribute name; setValue is the last step of each branch,
					// so the value is still the element here.
					throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(bod.getSimpleName(), attribute.getType().getSimpleName(), ((Element)customAttribute.getValue()).getTextContent(), attribute.getName()), t);
				}
			}
		} else if (customAttribute.getValue() instanceof XMLGregorianCalendar) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			if (attribute != null) {
				// Calendar values for non-date attributes are left unchanged.
				if (attribute.getType() == SimpleType.DATE) {
					Calendar cal = ((XMLGregorianCalendar)customAttribute.getValue()).toGregorianCalendar();
					customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
				}
			}
		}
	}
	
	/**
	 * Only non-custom string attributes are checked, and a size of zero or less means no limit.
	 * For size 10 and a 12-character value, a LENGTH_TOO_LONG message naming the attribute and 10
	 * is added to errors rather than thrown.
	 */
	public void validateLength(Attribute attr, Object value, List<Message> errors) {
		if (!attr.isCustom() && value instanceof String && SimpleType.STRING.equals(attr.getType())) {
			int maxSize = attr.getSize();
			int actualSize = ((String)value).length();
			if (maxSize > 0 && actualSize > maxSize) {
				errors.add(MessageVSM.LENGTH_TOO_LONG.args(attr.getFullName(), maxSize));
			}
		}
	}
	
	@Override
	public void clearApplicationInstance() {
		// Converted pojos are dropped before the superclass clears the instance.
		ConverterFactory.getInstance().clearConvertedPojos();
		super.clearApplicationInstance();
	}
}
