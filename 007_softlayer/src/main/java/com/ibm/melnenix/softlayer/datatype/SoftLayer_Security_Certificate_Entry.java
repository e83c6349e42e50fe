package com.ibm.melnenix.softlayer.datatype;

/**
 * No fields and no equals override; identity decides equality.
 */
public class SoftLayer_Security_Certificate_Entry  implements java.io.Serializable
{
	private static final long serialVersionUID = -804939744282902533L;
}
