/*
 * Serializable class with no state, only a constant serialVersionUID declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Reservation  implements java.io.Serializable
{
	private static final long serialVersionUID = -2345726014071943773L;
}
