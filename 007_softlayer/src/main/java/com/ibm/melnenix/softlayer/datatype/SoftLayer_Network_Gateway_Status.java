/*
 * Serializable class without fields beyond a constant serialVersionUID value declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Gateway_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -2689821203377112386L;
}
