package com.ibm.emptoris.ssm.service.v10_1_0_0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a field of a web service type maps to the attribute of its business object. A field without
 * this annotation is mapped under its own name (without a leading underscore).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PersistentField {

	/**
	 * The attribute path the field maps to; empty means the field name.
	 */
	String fieldName() default "";

	/**
	 * False leaves the field out of the mapping.
	 */
	boolean isMapped() default true;

	/**
	 * True keeps the field out of the automatic copy to the business object.
	 */
	boolean skipAutoAssign() default false;
}
