/*
 * Serializable class without properties, declaring only its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -5898922066206458344L;
}
