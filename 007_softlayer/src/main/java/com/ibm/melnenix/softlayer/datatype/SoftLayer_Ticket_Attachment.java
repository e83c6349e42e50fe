/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Attachment  implements java.io.Serializable
{
	private static final long serialVersionUID = 3420194701054321685L;
}
