/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Attachment_File  implements java.io.Serializable
{
	private static final long serialVersionUID = 6319976381984358082L;
}
