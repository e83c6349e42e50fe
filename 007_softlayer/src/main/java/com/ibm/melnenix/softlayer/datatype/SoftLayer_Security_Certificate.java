package com.ibm.melnenix.softlayer.datatype;

/**
 * Empty type; equality and hashing come from Object.
 */
public class SoftLayer_Security_Certificate  implements java.io.Serializable
{
	private static final long serialVersionUID = -1000910772544366492L;
}
