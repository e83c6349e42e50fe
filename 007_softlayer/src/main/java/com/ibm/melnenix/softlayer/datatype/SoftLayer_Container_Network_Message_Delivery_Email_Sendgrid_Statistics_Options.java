/*
 * Serializable type that carries no data, only its fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options  implements java.io.Serializable
{
	private static final long serialVersionUID = 7267711291357071960L;
}
