/*
 * Serializable class declaring nothing but its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Region  implements java.io.Serializable
{
	private static final long serialVersionUID = -8591099090365836513L;
}
