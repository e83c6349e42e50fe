/*
 * Serializable type with no fields; just a fixed serialVersionUID is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Model_Attribute_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -1052641681965012751L;
}
