/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_AbuseEmail  implements java.io.Serializable
{
	private static final long serialVersionUID = -387347633039193493L;
}
