/*
 * Serializable class with no state; only the serialization version is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release_Contact_Press_Release  implements java.io.Serializable
{
	private static final long serialVersionUID = -8965280653477080727L;
}
