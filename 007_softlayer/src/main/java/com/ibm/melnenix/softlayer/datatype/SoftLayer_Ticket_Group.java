/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = 3480503212265355971L;
}
