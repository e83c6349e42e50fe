/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_Password  implements java.io.Serializable
{
	private static final long serialVersionUID = 8798617188557194094L;
}
