/*
 * Adds this API version's helpers on top of the shared ServiceUtility base, as one singleton built
 * when the class loads. It plugs this version's fault types into the base and maps user types,
 * groups and application lists between business objects and web service objects. It also resolves
 * JAXB names and namespaces from annotations. Reflection helpers pair the fields of a web service
 * object, filtered and renamed through PersistentField, with its public getters and setters.
 * convertFromXml turns custom attribute values that arrive as DOM elements or XML calendars into
 * values of the attribute's type.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.UnaffiliatedContact;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.ContactKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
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
	/**
	 * Logs under the class name of ServiceProcessor rather than this class, so log configuration
	 * targets that category.
	 */
	final public static Logger s_log = Logger.getLogger(ServiceProcessor.class.getName());
	
	/**
	 * Per-language attributes of a category, LANG1 to LANG4. Index i of the name, description and
	 * keywords arrays refers to the same language, so callers can walk all three arrays with one
	 * index.
	 */
	final public Attribute[] _translatedNameAttributes = new Attribute[] {
			   Category.NAME_LANG1,	Category.NAME_LANG2, Category.NAME_LANG3, Category.NAME_LANG4
		};
	final public Attribute[] _translatedDescriptionAttributes = new Attribute[] {
		       Category.DESCRIPTION_LANG1, Category.DESCRIPTION_LANG2, Category.DESCRIPTION_LANG3, Category.DESCRIPTION_LANG4
		};	
	final public Attribute[] _translatedKeywordsAttributes = new Attribute[] {
		       Category.KEYWORDS_LANG1, Category.KEYWORDS_LANG2, Category.KEYWORDS_LANG3, Category.KEYWORDS_LANG4
		};
	
	/**
	 * Created when the class loads. The private constructor hands VERSION to the base, so every
	 * getInstance caller shares this one object.
	 */
	private static ServiceUtility s_instance = new ServiceUtility();

	private static final String VERSION = "v10_1_3_0";
	
	private ServiceUtility() {
		super(VERSION);
	}

	public static ServiceUtility getInstance() {
		return s_instance;
	}
	
	/**
	 * Overrides the base's fault factory. The cast assumes the reason bean is this version's
	 * SSMReason, as newSSMReason below creates; a reason of another version throws
	 * ClassCastException.
	 */
	@Override
	protected SSMFaultException newSSMFaultException(final String message, final SSMReason bean, final Throwable t) {
		return new SSMFaultException(message, (com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault.SSMReason) bean, t);
	}
	
	@Override
	protected com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault.SSMReason newSSMReason() {
		return new com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault.SSMReason();
	}
	
	/**
	 * Narrows the return type to this version's SSMFaultException, so callers can throw it from
	 * the operations of this API version.
	 */
	@Override
	public SSMFaultException createSSMFaultException(String prefix, Throwable t) {
		return (SSMFaultException)super.createSSMFaultException(prefix, t);
	}
	
	/**
	 * Checks the four concrete web service classes in this order. Any other class, and null (for
	 * which instanceof is false), falls back to Contact.
	 */
	public String convertUserTypeToBusinessObject(final Object type) {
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
	
	/**
	 * Looks up the business object definition mapped to the web service class through BODFactory,
	 * then passes it to the base together with the context and class.
	 */
	public void createApplicationInstance(final WebServiceContext context, final Class<? extends Object> clazz) throws RMException {
		super.createApplicationInstance(context, clazz, BODFactory.getInstance().getBusinessObjectDefinition(clazz));
	}

	public String getBusinessObjectXsdName(Class<?> clazz) {
		XmlRootElement rootElement = clazz.getAnnotation(XmlRootElement.class);
		return rootElement == null ? clazz.getSimpleName() : rootElement.name();
	}

	public String getBusinessObjectXsdNamespace(Class<?> clazz) {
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
	 * Joins the group names with commas, in list order. A null list gives null and an empty list
	 * gives an empty string. A key without a name is resolved to its group to read the name, so
	 * keys named A and an unnamed key whose group is B give "A,B".
	 */
	public <T extends AdfGroupKey> String convertGroups(final List<T> groups) throws RMException {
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
	 * Chooses the web service class from the business object's type string. With isLinked set,
	 * only a key comes back: ContactKey for contacts, UserKey for users. Otherwise the result is
	 * the full user or contact type. A type matching none of the four names, null included, yields
	 * ContactKey or UnaffiliatedContact. Calling equals on the enum name keeps a null type from
	 * throwing.
	 */
	public ApplicationUserKey createApplicationUserPojo(final ApplicationUser user, boolean isLinked) {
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
		}
		s_log.debug("creating a new type:" + (isLinked ? ContactKey.class.getName() : UnaffiliatedContact.class.getName()));
		return isLinked ? new ContactKey() : new UnaffiliatedContact();
	}
	
	/**
	 * Splits the comma-separated application list into one DataSourceKey per entry, without
	 * trimming. So "A,B" gives keys A and B, while "A, B" gives A and " B". A null list yields
	 * null rather than an empty list.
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

	/**
	 * Without the annotation the caller gets a new empty ArrayList. With it, the result is a
	 * fixed-size list backed by the annotation's array, so adding to it throws
	 * UnsupportedOperationException.
	 */
	public List<String> getPseudoCustomAttributes(Class<?> clazz) {
		PersistentType annot = clazz.getAnnotation(PersistentType.class);
		return annot == null || annot.pseudoCustomAttributes() == null ? 
			new ArrayList<String>() : 
			Arrays.asList(annot.pseudoCustomAttributes());
	}
	
	/**
	 * Maps each mapped field's name, as getFieldName gives it, to the public method named set plus
	 * the capitalised Java field name; field _name becomes key name with setter setName. Fields
	 * without such a public method are left out.
	 */
	public Map<String, Method> getNameSetterMap(Object wsObject) {
		Map<String, Method> nameSetterMap = new HashMap<String, Method>();
		Map<String, Method> methods = new HashMap<String, Method>();
		for (Field field : getInstance().getFields(wsObject)) {
			Method setter = method(wsObject.getClass(), methodName(field, "set"), methods);
			if (setter != null && Modifier.isPublic(setter.getModifiers())) {
				nameSetterMap.put(getFieldName(field), setter);
			}
		}
		return nameSetterMap;
	}

	/**
	 * Pairs fields with get methods in the same way, but leaves out fields marked skipAutoAssign.
	 * A field whose only accessor starts with is gets no entry.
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
	 * Collects the fields declared on the object's class and on each superclass, walking from
	 * Object down, and keeps those isMapped accepts; the HashSet drops that order. Private and
	 * static fields count too. A null object gives an empty set.
	 */
	private Set<Field> getFields(Object obj) { 
		final Set<Field> fields = new HashSet<Field>(); 
		List<Class<?>> classes = new ArrayList<Class<?>>();
		Class<?> clazz = obj == null ? null : obj.getClass();
		while (clazz != null) {
			classes.add(clazz);
			clazz = clazz.getSuperclass();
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

	/**
	 * A field without PersistentField counts as mapped. Only an explicit isMapped = false excludes
	 * it.
	 */
	private boolean isMapped(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot == null || fieldAnnot.isMapped();
	}

	private boolean skipAssign(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot != null && fieldAnnot.skipAutoAssign();
	}
	
	/**
	 * Strips one leading underscore only: _name becomes name, __name becomes _name.
	 */
	private String fixFieldName(String fieldName) {
		if (fieldName.charAt(0) == '_') {
			fieldName = fieldName.substring(1);
		}
		return fieldName;
	}
	
	/**
	 * A non-empty fieldName in PersistentField wins; otherwise the underscore-stripped Java name
	 * is used, so _supplierName maps to supplierName.
	 */
	private String getFieldName(Field field) {
		PersistentField fieldAnnot = field.getAnnotation(PersistentField.class);
		return fieldAnnot == null || fieldAnnot.fieldName() == null || fieldAnnot.fieldName().isEmpty() ? fixFieldName(field.getName()) : fieldAnnot.fieldName();
	}
	
	private String methodName(final Field field, final String prefix) {
		StringBuffer name = new StringBuffer(fixFieldName(field.getName()));
		// Accessor names always come from the Java field name, never from the annotation's
		// fieldName, so a renamed field still needs accessors named after its own name.
		name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
		name.insert(0, prefix);
		return name.toString();
	}

	/**
	 * The map is a per-call cache of the class's public methods, inherited ones included, keyed by
	 * name. It is filled only while empty, so one map must serve one class. When methods share a
	 * name, only the last one put is kept.
	 */
	private Method method(final Class<?> clazz, final String methodName, final Map<String, Method> methods) {
		if (methods.isEmpty())	{ //lazy loading
			for (Method method : clazz.getMethods()) {
				methods.put(method.getName(), method);
			}
		}
		return methods.get(methodName);
	}
	
	/**
	 * Converts the values in place and returns the same list; a null list comes back as null.
	 */
	public List<CustomAttribute> convertFromXml(final List<CustomAttribute> customAttributes, final BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		if (customAttributes != null) {
			for (CustomAttribute customAttribute : customAttributes) {
				convertFromXml(customAttribute, bod);
			}
		}
		return customAttributes;
	}
	
	private void convertFromXml(final CustomAttribute customAttribute, final BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		// Values still held as a DOM Element are converted according to the attribute of the same
		// name. Names the definition returns no attribute for are left unchanged.
		if (customAttribute.getValue() instanceof Element) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			if (attribute != null) {
				try {
					// Business object types that are not plain-value wrappers are unmarshalled
					// with JAXB. The element is renamed, in its own document, to the class's root
					// name and namespace so the unmarshaller accepts it as that class. When no
					// namespace resolves, the value stays an Element.
					if (attribute.getType() instanceof BusinessObjectDefinition && !isWebObjectSimpleType(attribute)) {
						Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition) attribute.getType());
						String namespace = getInstance().getBusinessObjectXsdNamespace(clazz);
						if (namespace != null) {
							JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
							Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
							Element xml = (Element)customAttribute.getValue();
							xml.getOwnerDocument().renameNode(xml, namespace, getInstance().getBusinessObjectXsdName(clazz));
							customAttribute.setValue(jaxbUnmarshaller.unmarshal(xml));
						}
					} else {
						String value = ((Element)customAttribute.getValue()).getTextContent();
						// Date text is parsed as xsd:dateTime, turned into epoch milliseconds and
						// then into the attribute's value.
						if (attribute.getType() == SimpleType.DATE && value != null && !value.isEmpty()) {
							Calendar cal = DatatypeConverter.parseDate(value);
							customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
						} else if (isWebObjectSimpleType(attribute) && value != null && !value.isEmpty()){
							Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition) attribute.getType());
							customAttribute.setValue(clazz.getDeclaredConstructor(String.class).newInstance(value));
						} else {
							// Remaining cases, empty text included, go through the attribute
							// type's own toValue.
							customAttribute.setValue(attribute.getType().toValue(value));
						}
					}
				} catch (Throwable t) {
					throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(
							bod.getSimpleName(),
							attribute.getType().getSimpleName(),
							((Element)customAttribute.getValue()).getTextContent(),
							attribute.getName()
					), t);
				}
			}
		} else if (customAttribute.getValue() instanceof XMLGregorianCalendar) {
			Attribute attribute = bod.getAttribute(customAttribute.getName());
			if (attribute != null) {
				if (attribute.getType() == SimpleType.DATE) {
					Calendar cal = ((XMLGregorianCalendar)customAttribute.getValue()).toGregorianCalendar();
					customAttribute.setValue(attribute.getType().toValue(cal == null ? null : cal.getTimeInMillis()));
				}
			}
		}
	}
	
	/**
	 * Checks only non-custom STRING attributes holding a String. It appends a message instead of
	 * throwing, so callers can collect several errors; a size of zero or less means no limit.
	 * Example: size 40 and a 41-character value add LENGTH_TOO_LONG with the attribute's full name
	 * and 40.
	 */
	public void validateLength(final Attribute attr, final Object value, List<Message> errors) {
		if (!attr.isCustom() && value instanceof String && SimpleType.STRING.equals(attr.getType())) {
			int maxSize = attr.getSize();
			int actualSize = ((String) value).length();
			if (maxSize > 0 && actualSize > maxSize) {
				errors.add(MessageVSM.LENGTH_TOO_LONG.args(attr.getFullName(), maxSize));
			}
		}
	}
	
	/**
	 * True only when the attribute's type is a business object definition whose web service class
	 * has PersistentType with a non-empty simpleTypeField.
	 */
	public boolean isWebObjectSimpleType(final Attribute attr) throws RMException {
		if (attr != null && attr.getType() instanceof BusinessObjectDefinition) {
			Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition) attr.getType());
			PersistentType annot = clazz.getAnnotation(PersistentType.class);
			return annot != null && !StringUtil.isEmptyString(annot.simpleTypeField());
		}
		return false;
	}
	
	/**
	 * Maps that simpleTypeField through the same PersistentField rules as getFieldName.
	 * getDeclaredField searches only the class itself, so a field declared on a superclass ends in
	 * an RMException. Returns null when the attribute is not such a type.
	 */
	public String getWebObjectSimpleTypeMappedAttribute(final Attribute attr) throws RMException {
		if (attr != null && attr.getType() instanceof BusinessObjectDefinition) {
			Class<?> clazz = BODFactory.getInstance().getType((BusinessObjectDefinition) attr.getType());
			PersistentType annot = clazz.getAnnotation(PersistentType.class);
			if (annot != null && !StringUtil.isEmptyString(annot.simpleTypeField())) {
				try {
					Field field = clazz.getDeclaredField(annot.simpleTypeField());
					return getFieldName(field);
				} catch (Exception e) {
					throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(
							clazz.getSimpleName(),
							attr.getType().getSimpleName(),
							annot.simpleTypeField(),
							attr.getName()
					), e);
				}
			}
		}
		return null;
	}
	
	/**
	 * Clears the converted objects cached by ConverterFactory before the base clears the
	 * application instance.
	 */
	@Override
	public void clearApplicationInstance() {
		ConverterFactory.getInstance().clearConvertedPojos();
		super.clearApplicationInstance();
	}
	
}
