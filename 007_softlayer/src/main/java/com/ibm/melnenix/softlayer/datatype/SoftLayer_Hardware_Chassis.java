/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Chassis  implements java.io.Serializable
{
	private static final long serialVersionUID = -4558152378282347380L;
}
