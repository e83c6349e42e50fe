/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_State  implements java.io.Serializable
{
	private static final long serialVersionUID = 966775240885399082L;
}
