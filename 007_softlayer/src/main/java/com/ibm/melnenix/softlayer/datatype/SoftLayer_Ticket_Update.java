/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Update  implements java.io.Serializable
{
	private static final long serialVersionUID = -440590986902358195L;
}
