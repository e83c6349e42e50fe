/*
 * Empty serializable class; its single member is the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -8344495107749194837L;
}
