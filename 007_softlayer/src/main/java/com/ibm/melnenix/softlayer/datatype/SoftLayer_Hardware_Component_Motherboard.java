/*
 * Extends the hardware component bean with a motherboard's network components: a count and an
 * array. The long constructor passes the inherited values to the superclass constructor and then
 * sets the two new fields. equals and hashCode first defer to the superclass and then fold in the
 * two added fields. Each uses its own per-instance flag so that cyclic references end rather than
 * recurse.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Hardware_Component_Motherboard extends SoftLayer_Hardware_Component implements Serializable {
	
	private static final long serialVersionUID = -7749369942788271653L;

	//NetworkComponents
	private Long networkComponentCount;
    private SoftLayer_Network_Component[] networkComponents;
    
    
	public SoftLayer_Hardware_Component_Motherboard(){}
	
	/**
	 * Arguments are forwarded to super in this exact order. Many neighbouring parameters share a
	 * type, so swapping two would still compile but fill the wrong fields.
	 */
	public SoftLayer_Hardware_Component_Motherboard(Integer hardwareComponentModelId,
	        						Integer hardwareId,
	        						Integer id,
	        						Calendar modifyDate,
	        						String name,
	        						String serialNumber,
	        						Integer serviceProviderId,
	        						Long childrenCount,
	        						Long downlinkHardwareComponentCount,
	        						Long uplinkHardwareComponentCount,
	        						BigDecimal capacity,
	        						SoftLayer_Hardware_Component[] children,
	        						SoftLayer_Hardware_Component[] downlinkHardwareComponents,
	        						SoftLayer_Hardware hardware,
	        						SoftLayer_Hardware_Component_Model hardwareComponentModel,
	        						SoftLayer_Hardware_Component_Type hardwareComponentType,
	        						SoftLayer_Account owner,
	        						SoftLayer_Hardware_Component parent,
	        						String raidMode,
	        						SoftLayer_Service_Provider serviceProvider,
	        						SoftLayer_Hardware_Component[] uplinkHardwareComponents,
	        						Long networkComponentCount,
	        						SoftLayer_Network_Component[] networkComponents
	        						) {
		
		super(hardwareComponentModelId, hardwareId, id, modifyDate, name, serialNumber,
        		serviceProviderId, childrenCount, downlinkHardwareComponentCount,	
				uplinkHardwareComponentCount, capacity, children,
				downlinkHardwareComponents, hardware, hardwareComponentModel,
				hardwareComponentType, owner, parent, raidMode,
				serviceProvider, uplinkHardwareComponents);		

		this.networkComponentCount = networkComponentCount;
		this.networkComponents = networkComponents;
	}

	public Long getNetworkComponentCount() {
		return networkComponentCount;
	}

	public void setNetworkComponentCount(Long networkComponentCount) {
		this.networkComponentCount = networkComponentCount;
	}

	public SoftLayer_Network_Component[] getNetworkComponents() {
		return networkComponents;
	}

	public void setNetworkComponents(SoftLayer_Network_Component[] networkComponents) {
		this.networkComponents = networkComponents;
	}


    /**
     * Private to this class, so it is kept apart from any state of the superclass; it holds the
     * object under comparison during equals and is null otherwise.
     */
    private Object __equalsCalc = null;
	/*
	 *
     *(non-Javadoc)
     *@see java.lang.Object#equals(java.lang.Object)
     */

    public synchronized boolean equals(Object obj) 
    {
        if (obj == null) { return false; }
        if (this == obj) { return true; }
        // Requires a motherboard or a subclass of it, so a network card with identical values is
        // never equal to it.
        if (!(obj instanceof SoftLayer_Hardware_Component_Motherboard)) { return false; }
        
        SoftLayer_Hardware_Component_Motherboard other = (SoftLayer_Hardware_Component_Motherboard) obj;

        // A nested call while a comparison is already running returns identity with the object
        // under comparison, which ends cycles that pass through the network components.
        if(__equalsCalc != null) { return (__equalsCalc == obj); } 
        __equalsCalc = obj;

        boolean _equals;

        // The other object must first pass the superclass comparison, and short-circuiting skips
        // the network fields when it does not. Arrays.equals then requires the same length and
        // equal elements at each position.
        _equals = super.equals(obj) && 
            	((this.networkComponentCount==null && other.getNetworkComponentCount()==null) || 
                 (this.networkComponentCount!=null &&
                  this.networkComponentCount.equals(other.getNetworkComponentCount()))) &&
            	((this.networkComponents==null && other.getNetworkComponents()==null) || 
                 (this.networkComponents!=null &&
                  java.util.Arrays.equals(this.networkComponents, other.getNetworkComponents())));
                 
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

	/* 
	 *
     *(non-Javadoc)
     *@see java.lang.Object#hashCode()
     */

    public synchronized int hashCode() 
    {
        if (__hashCodeCalc) 
        {
            return 0;
        }
        __hashCodeCalc = true;

        // Starts from the superclass hash rather than 1. With a network component count of 2 and
        // no array, the result is the superclass hash plus 2, since a small Long hashes to its
        // value.
        int _hashCode = super.hashCode();
        
        if(getNetworkComponentCount() != null)
        {
        	_hashCode += getNetworkComponentCount().hashCode();
        }
        
        if(getNetworkComponents() != null)
        {
        	// Adds each non-null element's hash, skipping nested arrays; a null or empty array
        	// contributes nothing.
        	for (int i=0;
                i<java.lang.reflect.Array.getLength(getNetworkComponents());
                i++) {
           Object obj = java.lang.reflect.Array.get(getNetworkComponents(), i);
           if (obj != null &&
         		  !obj.getClass().isArray()) {
               _hashCode += obj.hashCode();
           }
        }
        }
        
        // Cleared so later calls hash normally again.
        __hashCodeCalc = false;
        return _hashCode;
    }	
}
