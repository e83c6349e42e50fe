package com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_3_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Converts a business object to a web service object: first the instance is created, then (after
 * ConverterFactory has cached it, so references back to it find it) its fields are filled. By
 * default the instance is created with the no-argument constructor of the type asked for, and
 * filled from the attributes of the business object: every mapped field (see
 * PersistentField) with a public setter gets the value of the attribute path it names. References
 * to business objects become web service objects of the field's type, converted as linked (keys
 * of the referenced objects), and collections are converted element by element. The custom
 * attributes (and the type's pseudo custom attributes) of the business object go to the custom
 * attribute list of a key.
 */
public abstract class Converter {

	/**
	 * The field holding a key's internal id, mapped to the key attribute of the definition.
	 */
	private static final String INTERNAL_ID = "internalId";
	/**
	 * The custom attribute list has no business object attribute of that name, so the setter loop
	 * skips it and keys get it filled at the end.
	 */
	private static final String CUSTOM_ATTRIBUTES = "customAttributes";

	/**
	 * @param businessObject the object to convert
	 * @param isLinked true when the object is converted as the reference of another one
	 * @param clazz the web service type asked for
	 * @return a new, empty web service object for the business object
	 */
	public <T> T newPojoInstance(Persistent businessObject, boolean isLinked, Class<T> clazz) throws RMException {
		try {
			return clazz.newInstance();
		} catch (Exception e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
		}
	}

	/**
	 * Fills the web service object from the business object.
	 */
	public <T> void convertFromBusinessObject(Persistent businessObject, T converted) throws RMException {
		BusinessObjectDefinition<? extends Persistent> bod = businessObject.getDefinition();
		for (Map.Entry<String, Method> entry : ServiceUtility.getInstance().getNameSetterMap(converted).entrySet()) {
			if (CUSTOM_ATTRIBUTES.equals(entry.getKey())) {
				continue;
			}
			// A field the definition has no attribute for is left as the new instance set it.
			Attribute attribute = getAttribute(bod, entry.getKey());
			if (attribute == null) {
				continue;
			}
			Method setter = entry.getValue();
			Object value = toWebValue(businessObject.getValue(attribute), setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]);
			// A null cannot be handed to a primitive setter through invoke, so such a field keeps
			// its default value.
			if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
				continue;
			}
			try {
				setter.invoke(converted, value);
			} catch (Exception e) {
				throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
			}
		}
		// Only keys carry a custom attribute list, and it is filled after all mapped fields.
		if (converted instanceof BusinessObjectKey) {
			((BusinessObjectKey) converted).setCustomAttributes(getCustomAttributes(businessObject, converted.getClass()));
		}
	}

	/**
	 * @return the attribute a field name maps to, null when the definition has none of that name
	 */
	protected Attribute getAttribute(BusinessObjectDefinition<? extends Persistent> bod, String name) {
		if (INTERNAL_ID.equals(name)) {
			return bod.getKeyAttribute();
		}
		try {
			return bod.getAttribute(name);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The custom attributes of the object that have a value, then its pseudo custom attributes.
	 */
	protected List<CustomAttribute> getCustomAttributes(Persistent businessObject, Class<?> clazz) throws RMException {
		List<CustomAttribute> customAttributes = new ArrayList<CustomAttribute>();
		for (Attribute attribute : businessObject.getDefinition().getAttributes()) {
			if (attribute.isCustom()) {
				addCustomAttribute(customAttributes, attribute.getName(), businessObject.getValue(attribute));
			}
		}
		// Pseudo custom attributes follow the real ones; a name the definition lacks is skipped.
		for (String name : ServiceUtility.getInstance().getPseudoCustomAttributes(clazz)) {
			Attribute attribute = getAttribute(businessObject.getDefinition(), name);
			if (attribute != null) {
				addCustomAttribute(customAttributes, name, businessObject.getValue(attribute));
			}
		}
		return customAttributes;
	}

	private void addCustomAttribute(List<CustomAttribute> customAttributes, String name, Object value) throws RMException {
		// Attributes without a value are left out of the list.
		if (value != null) {
			CustomAttribute customAttribute = new CustomAttribute();
			customAttribute.setName(name);
			// With Object as the target, a referenced object becomes the type mapped to its
			// definition, converted as linked.
			customAttribute.setValue(value instanceof Persistent ? toWebValue(value, Object.class, Object.class) : value);
			customAttributes.add(customAttribute);
		}
	}

	/**
	 * Converts an attribute value to the type of a field: business objects to web service objects
	 * (for a field of type Object, the type mapped to the object's definition), collections element
	 * by element, numbers and other values to text for a text field.
	 */
	protected Object toWebValue(Object value, Class<?> type, Type genericType) throws RMException {
		if (value == null) {
			return null;
		}
		if (value instanceof Persistent) {
			Persistent persistent = (Persistent) value;
			// A text field gets the display text of a referenced object, not a converted object.
			if (String.class.equals(type)) {
				return persistent.toDisplay();
			}
			Class<?> target = Object.class.equals(type) ? BODFactory.getInstance().getType(persistent.getDefinition()) : type;
			return ConverterFactory.getInstance().convert(persistent, true, target);
		}
		// Only a List-typed field gets element-by-element conversion. The element type comes from
		// a plain class argument, e.g. List<String> gives String; a raw list or wildcard gives
		// Object.
		if (value instanceof Collection && List.class.isAssignableFrom(type)) {
			Class<?> elementType = Object.class;
			if (genericType instanceof ParameterizedType && ((ParameterizedType) genericType).getActualTypeArguments()[0] instanceof Class) {
				elementType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
			}
			List<Object> list = new ArrayList<Object>();
			for (Object element : (Collection<?>) value) {
				// Each element goes through the same rules, so a null element stays null and a
				// business object becomes a linked web object.
				list.add(toWebValue(element, elementType, elementType));
			}
			return list;
		}
		// The business object and collection cases come first, so only other values reach this
		// point, e.g. Long 12 becomes "12".
		if (String.class.equals(type) && !(value instanceof String)) {
			return value.toString();
		}
		// A primitive field takes the value as is; invoke unboxes it.
		if (type.isInstance(value) || type.isPrimitive()) {
			return value;
		}
		// Conversions between number types narrow or truncate: 5000000000L to Integer gives
		// 705032704, and 2.9 to Long gives 2.
		if (Long.class.equals(type) && value instanceof Number) {
			return Long.valueOf(((Number) value).longValue());
		}
		if (Integer.class.equals(type) && value instanceof Number) {
			return Integer.valueOf(((Number) value).intValue());
		}
		if (Double.class.equals(type) && value instanceof Number) {
			return Double.valueOf(((Number) value).doubleValue());
		}
		if (Boolean.class.equals(type) && value instanceof String) {
			// Only "yes" or "true" in any case give true; any other text, "1" included, gives
			// false.
			return Boolean.valueOf("yes".equalsIgnoreCase((String) value) || "true".equalsIgnoreCase((String) value));
		}
		// Any other mismatch gives null, which the setter loop skips for a primitive field and
		// sets otherwise.
		return null;
	}
}
