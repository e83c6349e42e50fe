package com.ibm.melnenix.softlayer.datatype;

/**
 * Carries no state; every instance is distinct under equals.
 */
public class SoftLayer_Security_Certificate_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 3573449200985728732L;
}
