/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 4786826736545267091L;
}
