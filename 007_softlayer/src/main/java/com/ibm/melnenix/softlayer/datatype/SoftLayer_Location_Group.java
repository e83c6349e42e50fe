/*
 * Empty serializable class; its only declaration is the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = 6153569257199882908L;
}
