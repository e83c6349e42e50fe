/*
 * Serializable class with no instance fields, only a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Locale_Timezone  implements java.io.Serializable
{
	private static final long serialVersionUID = 8125988249534778787L;
}
