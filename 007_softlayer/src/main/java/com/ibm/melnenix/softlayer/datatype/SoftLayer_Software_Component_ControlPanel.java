/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_ControlPanel  implements java.io.Serializable
{
	private static final long serialVersionUID = 3047715199586649636L;
}
