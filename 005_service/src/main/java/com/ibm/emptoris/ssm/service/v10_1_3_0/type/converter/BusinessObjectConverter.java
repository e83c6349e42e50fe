package com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter;

/**
 * The converter the business object types of this version name: the conversion of Converter,
 * which fills the fields from the attributes of the business object. (A type naming Converter
 * itself gets no conversion of its fields, see ConverterFactory.)
 */
public class BusinessObjectConverter extends Converter {
}
