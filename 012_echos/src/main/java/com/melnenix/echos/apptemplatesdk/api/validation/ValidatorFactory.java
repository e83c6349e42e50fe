/*
 * Creates a Validator from a class name and name/value maps by loading the class, building it
 * through its no-argument constructor and applying each pair through a setter. A failed class load
 * propagates as ClassNotFoundException. Construction, cast, conversion and setter failures, and
 * unknown properties, become RuntimeException.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Makes validators from template configuration: the class is instantiated and each property
 * (a map with "name" and "value") is set through the validator's setter of that name.
 */
public class ValidatorFactory {

	public Validator getValidator(String className, List<Map<String, String>> properties) throws ClassNotFoundException {
		Class<?> type = Class.forName(className, true, getClassLoader());
		Validator validator;
		try {
			validator = (Validator) type.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Failed to create validator [" + className + "]", e);
		}
		if (properties != null) {
			for (Map<String, String> property : properties) {
				setProperty(validator, property.get("name"), property.get("value"));
			}
		}
		return validator;
	}

	private ClassLoader getClassLoader() {
		// Falls back to this class's own loader when the thread has no context loader.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : getClass().getClassLoader();
	}

	private void setProperty(Validator validator, String name, String value) {
		// Example: name "timeout" becomes "setTimeout". An empty name throws
		// StringIndexOutOfBoundsException, and a map without "name" throws NullPointerException;
		// neither is wrapped.
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : validator.getClass().getMethods()) {
			// Uses the first public one-argument method of that name in the order getMethods
			// returns; other matches are not tried.
			if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
				try {
					m.invoke(validator, convert(value, m.getParameterTypes()[0]));
					return;
				} catch (Exception e) {
					throw new RuntimeException("Failed to set property [" + name + "] of validator ["
							+ validator.getClass().getName() + "]", e);
				}
			}
		}
		throw new RuntimeException("Validator [" + validator.getClass().getName() + "] has no property [" + name + "]");
	}

	private Object convert(String value, Class<?> type) {
		if (type == boolean.class || type == Boolean.class) {
			// Boolean.valueOf gives false for any text other than "true" in any letter case.
			// Integer text that fails to parse throws NumberFormatException, which setProperty
			// wraps.
			return Boolean.valueOf(value);
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value);
		}
		return value;
	}
}
