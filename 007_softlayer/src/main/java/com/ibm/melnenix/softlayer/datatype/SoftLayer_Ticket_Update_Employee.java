/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Ticket_Update_Employee  implements java.io.Serializable
{
	private static final long serialVersionUID = 4258482293473074594L;
}
