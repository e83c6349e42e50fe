/*
 * Empty serializable type holding nothing but its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release_Content  implements java.io.Serializable
{
	private static final long serialVersionUID = -634009013091606979L;
}
