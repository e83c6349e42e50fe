/*
 * Serializable class with no properties, only a constant serialVersionUID for stable
 * serialization.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Model_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 2450760205946764279L;
}
