/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Benchmark_Certification  implements java.io.Serializable
{
	private static final long serialVersionUID = -2194770868660745120L;
}
