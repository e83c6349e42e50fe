/*
 * Extends the hardware component bean for a network card, adding a count of network components and
 * the array of them. The full constructor passes the inherited values to the superclass and then
 * sets the two added fields. Equality and hashing build on the superclass results and add the two
 * new fields. Re-entry flags kept on each instance make calls that loop back through referenced
 * objects stop instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Hardware_Component_NetworkCard extends SoftLayer_Hardware_Component implements Serializable {
	
	private static final long serialVersionUID = 705326904929568235L;

	//NetworkComponents
	private Long networkComponentCount;
    private SoftLayer_Network_Component[] networkComponents;
    
    
	public SoftLayer_Hardware_Component_NetworkCard(){}
	
	/**
	 * The superclass receives the shared arguments in the same order they are declared here.
	 * Several adjacent parameters share a type, so a reordering would compile and silently
	 * misassign values.
	 */
	public SoftLayer_Hardware_Component_NetworkCard(Integer hardwareComponentModelId,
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
		
		super(hardwareComponentModelId, hardwareId, id, modifyDate, name, serialNumber, serviceProviderId,
				childrenCount, downlinkHardwareComponentCount,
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
     * Private guard for this class's equals; while a comparison runs it holds the other object,
     * and null otherwise.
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
        // Only network cards and their subclasses can match, so a motherboard with the same values
        // compares unequal.
        if (!(obj instanceof SoftLayer_Hardware_Component_NetworkCard)) { return false; }
        
        SoftLayer_Hardware_Component_NetworkCard other = (SoftLayer_Hardware_Component_NetworkCard) obj;

        // Re-entry during a running comparison is answered by reference identity with the object
        // under comparison, which cuts cycles through the network components.
        if(__equalsCalc != null) { return (__equalsCalc == obj); } 
        __equalsCalc = obj;

        boolean _equals;

        // The superclass comparison runs first, and short-circuiting means the network fields are
        // read only if it passes. The arrays must match in length and element by element in order.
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

        // Seeded with the superclass hash instead of 1. For example, a count of 4 and a null array
        // give the superclass hash plus 4.
        int _hashCode = super.hashCode();
        
        if(getNetworkComponentCount() != null)
        {
        	_hashCode += getNetworkComponentCount().hashCode();
        }
        
        if(getNetworkComponents() != null)
        {
        	// Each non-null element's hash is added, nested arrays are skipped, and an empty array
        	// adds nothing.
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
        
        // Cleared before returning so the next call computes a fresh hash.
        __hashCodeCalc = false;
        return _hashCode;
    }	
}
