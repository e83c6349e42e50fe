package com.ibm.melnenix.audit;

/**
 * One captured argument of an audited call: its parameter name, the key it is reported under,
 * its value at the time of the call and its declared parameter type.
 */
public class Argument {
	private final String name;
	private final String key;
	private final Object value;
	/**
	 * The declared type, so a primitive parameter keeps int.class though its value is boxed.
	 */
	private final Class<?> type;

	public Argument(String name, String key, Object value, Class<?> type) {
		this.name = name;
		this.key = key;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public Class<?> getType() {
		return type;
	}
}
