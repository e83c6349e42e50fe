/*
 * Empty serializable class; its only member is the fixed serialVersionUID constant used for
 * serialization.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference  implements java.io.Serializable
{
	private static final long serialVersionUID = -5706125134051661790L;
}
