/*
 * Empty class, serializable, with a serialVersionUID as its sole declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Info  implements java.io.Serializable
{
	private static final long serialVersionUID = 4157212587695588800L;
}
