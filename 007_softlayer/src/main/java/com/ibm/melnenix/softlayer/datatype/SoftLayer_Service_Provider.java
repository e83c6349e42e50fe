package com.ibm.melnenix.softlayer.datatype;

/**
 * No fields; equality falls back to object identity.
 */
public class SoftLayer_Service_Provider  implements java.io.Serializable
{
	private static final long serialVersionUID = 2741675820435333096L;
}
