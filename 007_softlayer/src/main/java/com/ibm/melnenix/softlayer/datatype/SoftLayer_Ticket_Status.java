/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 149216426784584139L;
}
