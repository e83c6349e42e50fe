/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_MasterServiceAgreement  implements java.io.Serializable
{
	private static final long serialVersionUID = -5779924341749454220L;
}
