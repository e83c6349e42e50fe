package com.ibm.emptoris.ssm.service.v10_0_2_2;

import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.Converter;
import com.jalvolio.or.Persistent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a web service type to the business object it stands for. BODFactory reads it on the types
 * the ObjectFactory classes return, ConverterFactory reads the converter from it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PersistentType {

	/**
	 * The business object class; its name is the name of the business object definition.
	 */
	Class<? extends Persistent> definitionClass();

	/**
	 * The converter from the business object to this type; Converter itself stands for "no
	 * conversion of the fields".
	 */
	Class<? extends Converter> converterClass() default Converter.class;

	/**
	 * Names the web service type exchanges as custom attributes although they are no custom
	 * attributes of the business object.
	 */
	String[] pseudoCustomAttributes() default {};

	/**
	 * For a type sent as a plain value: the field holding that value.
	 */
	String simpleTypeField() default "";
}
