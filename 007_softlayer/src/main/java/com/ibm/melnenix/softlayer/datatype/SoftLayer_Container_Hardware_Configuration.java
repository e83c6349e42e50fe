/*
 * Groups five nullable arrays of the same element type and keeps them by reference. The
 * constructor, the setters and the getters store and hand back the caller's arrays without
 * copying, so changes made to an array after it is set show up in equals and hashCode. equals
 * compares the arrays element by element in order, and hashCode adds up the hash codes of their
 * elements. Both methods are synchronized and carry per-instance guards, so a call that re-enters
 * the same object while its own computation runs returns at once.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Hardware_Configuration  implements java.io.Serializable {
    private static final long serialVersionUID = 7123016747848097782L;

	private SoftLayer_Container_Hardware_Configuration_Option[] datacenters;

	private SoftLayer_Container_Hardware_Configuration_Option[] hardDrives;

	private SoftLayer_Container_Hardware_Configuration_Option[] networkComponents;

	private SoftLayer_Container_Hardware_Configuration_Option[] operatingSystems;

	private SoftLayer_Container_Hardware_Configuration_Option[] processors;

    /**
     * All five arrays start null, and in equals a null array is not the same as an empty one.
     */
    public SoftLayer_Container_Hardware_Configuration() {
    }

    /**
     * Stores the given arrays themselves, so the caller and this object share them.
     */
    public SoftLayer_Container_Hardware_Configuration(
           SoftLayer_Container_Hardware_Configuration_Option[] datacenters,
           SoftLayer_Container_Hardware_Configuration_Option[] hardDrives,
           SoftLayer_Container_Hardware_Configuration_Option[] networkComponents,
           SoftLayer_Container_Hardware_Configuration_Option[] operatingSystems,
           SoftLayer_Container_Hardware_Configuration_Option[] processors) {
           this.datacenters = datacenters;
           this.hardDrives = hardDrives;
           this.networkComponents = networkComponents;
           this.operatingSystems = operatingSystems;
           this.processors = processors;
    }


    /**
     * Gets the datacenters value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @return datacenters
     */
    public SoftLayer_Container_Hardware_Configuration_Option[] getDatacenters() {
        // Returns the stored array itself, so writing into it changes this object's state,
        // including its equality and its hash code.
        return datacenters;
    }


    /**
     * Sets the datacenters value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @param datacenters
     */
    public void setDatacenters(SoftLayer_Container_Hardware_Configuration_Option[] datacenters) {
        this.datacenters = datacenters;
    }


    /**
     * Gets the hardDrives value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @return hardDrives
     */
    public SoftLayer_Container_Hardware_Configuration_Option[] getHardDrives() {
        return hardDrives;
    }


    /**
     * Sets the hardDrives value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @param hardDrives
     */
    public void setHardDrives(SoftLayer_Container_Hardware_Configuration_Option[] hardDrives) {
        this.hardDrives = hardDrives;
    }


    /**
     * Gets the networkComponents value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @return networkComponents
     */
    public SoftLayer_Container_Hardware_Configuration_Option[] getNetworkComponents() {
        return networkComponents;
    }


    /**
     * Sets the networkComponents value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @param networkComponents
     */
    public void setNetworkComponents(SoftLayer_Container_Hardware_Configuration_Option[] networkComponents) {
        this.networkComponents = networkComponents;
    }


    /**
     * Gets the operatingSystems value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @return operatingSystems
     */
    public SoftLayer_Container_Hardware_Configuration_Option[] getOperatingSystems() {
        return operatingSystems;
    }


    /**
     * Sets the operatingSystems value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @param operatingSystems
     */
    public void setOperatingSystems(SoftLayer_Container_Hardware_Configuration_Option[] operatingSystems) {
        this.operatingSystems = operatingSystems;
    }


    /**
     * Gets the processors value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @return processors
     */
    public SoftLayer_Container_Hardware_Configuration_Option[] getProcessors() {
        return processors;
    }


    /**
     * Sets the processors value for this SoftLayer_Container_Hardware_Configuration.
     * 
     * @param processors
     */
    public void setProcessors(SoftLayer_Container_Hardware_Configuration_Option[] processors) {
        this.processors = processors;
    }

    /**
     * Non-null only while equals runs, when it holds the object being compared, so that a nested
     * call on this instance can answer by identity instead of recursing.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so a null argument already returns false here.
        if (!(obj instanceof SoftLayer_Container_Hardware_Configuration)) return false;
        if (obj == null) return false;
        if (this == obj) return true;
        
        SoftLayer_Container_Hardware_Configuration other = (SoftLayer_Container_Hardware_Configuration) obj;
        // Reached with a non-null value only from a nested call on the same thread during an outer
        // comparison, which then answers by identity rather than comparing again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals requires equal length and pairwise-equal elements in the same order, and a
        // null element matches only null. Two null arrays match, but a null array and an empty one
        // do not. Each element comparison uses the element type's own equals.
        _equals = true && 
            ((this.datacenters==null && other.getDatacenters()==null) || 
             (this.datacenters!=null &&
              java.util.Arrays.equals(this.datacenters, other.getDatacenters()))) &&
            ((this.hardDrives==null && other.getHardDrives()==null) || 
             (this.hardDrives!=null &&
              java.util.Arrays.equals(this.hardDrives, other.getHardDrives()))) &&
            ((this.networkComponents==null && other.getNetworkComponents()==null) || 
             (this.networkComponents!=null &&
              java.util.Arrays.equals(this.networkComponents, other.getNetworkComponents()))) &&
            ((this.operatingSystems==null && other.getOperatingSystems()==null) || 
             (this.operatingSystems!=null &&
              java.util.Arrays.equals(this.operatingSystems, other.getOperatingSystems()))) &&
            ((this.processors==null && other.getProcessors()==null) || 
             (this.processors!=null &&
              java.util.Arrays.equals(this.processors, other.getProcessors())));
        // Must be reset here, or every later equals call on this instance would answer by identity
        // alone.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a nested call returns 0 instead of recursing without end.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash codes of every non-null element in all five arrays. Because
        // addition ignores order, reordered arrays hash the same even though equals tells them
        // apart. Example: datacenters holds elements hashing to 5 and 7 and the other arrays are
        // null, giving 1 + 5 + 7 = 13.
        int _hashCode = 1;
        if (getDatacenters() != null) {
            // Array.getLength and Array.get read the array by reflection, so the loop visits each
            // element once by index.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDatacenters());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDatacenters(), i);
                // Null elements, and elements that are themselves arrays, add nothing to the hash.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardDrives() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardDrives());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardDrives(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkComponents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkComponents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOperatingSystems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOperatingSystems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOperatingSystems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getProcessors() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProcessors());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProcessors(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared, so later calls compute normally instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
