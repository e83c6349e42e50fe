/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Partner_Referral_Prospect  implements java.io.Serializable
{
	private static final long serialVersionUID = 2178384736365633858L;
}
