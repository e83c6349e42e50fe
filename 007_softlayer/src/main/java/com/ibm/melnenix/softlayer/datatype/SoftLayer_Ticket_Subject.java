/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Subject  implements java.io.Serializable
{
	private static final long serialVersionUID = -5402873070772887681L;
}
