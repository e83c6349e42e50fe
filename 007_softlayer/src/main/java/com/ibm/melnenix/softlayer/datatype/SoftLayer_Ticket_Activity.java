/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Activity  implements java.io.Serializable
{
	private static final long serialVersionUID = -4268456353843169032L;
}
