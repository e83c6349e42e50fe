/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Configuration_Template_Section_Definition_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 4042015021982841148L;
}
