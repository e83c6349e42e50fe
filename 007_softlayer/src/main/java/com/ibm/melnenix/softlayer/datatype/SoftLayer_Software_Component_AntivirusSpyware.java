/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_AntivirusSpyware  implements java.io.Serializable
{
	private static final long serialVersionUID = 5906725760236783973L;
}
