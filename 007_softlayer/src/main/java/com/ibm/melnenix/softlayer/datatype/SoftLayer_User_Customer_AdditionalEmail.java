/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_AdditionalEmail  implements java.io.Serializable
{
	private static final long serialVersionUID = -4799182348702735215L;
}
