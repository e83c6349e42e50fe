/*
 * Bundles three nullable arrays: raw sensor readings, speed graphs and temperature graphs. They
 * are set together through the constructor or one by one through setters. equals compares the
 * arrays element by element with java.util.Arrays.equals. hashCode sums the hash codes of the
 * elements, walking each array through java.lang.reflect.Array. Both methods are synchronized and
 * guarded by per-instance markers so that a call re-entering on the same object ends instead of
 * recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs implements java.io.Serializable {
	private static final long serialVersionUID = 1649764547974916233L;
	
	/**
	 * The arrays are stored and returned by reference, so writing into an array obtained from a
	 * getter changes this object's equality and hash.
	 */
	private SoftLayer_Container_RemoteManagement_SensorReading[] rawData;
    private SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] speedGraphs;
    private SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] temperatureGraphs;

    public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs() {
    }

    public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs(
           SoftLayer_Container_RemoteManagement_SensorReading[] rawData,
           SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] speedGraphs,
           SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] temperatureGraphs) {
           // Each argument is stored as given; null and zero-length arrays are both accepted and
           // are kept distinct.
           this.rawData = rawData;
           this.speedGraphs = speedGraphs;
           this.temperatureGraphs = temperatureGraphs;
    }


    /**
     * Gets the rawData value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @return rawData
     */
    public SoftLayer_Container_RemoteManagement_SensorReading[] getRawData() {
        return rawData;
    }


    /**
     * Sets the rawData value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @param rawData
     */
    public void setRawData(SoftLayer_Container_RemoteManagement_SensorReading[] rawData) {
        this.rawData = rawData;
    }


    /**
     * Gets the speedGraphs value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @return speedGraphs
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getSpeedGraphs() {
        return speedGraphs;
    }


    /**
     * Sets the speedGraphs value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @param speedGraphs
     */
    public void setSpeedGraphs(SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] speedGraphs) {
        this.speedGraphs = speedGraphs;
    }


    /**
     * Gets the temperatureGraphs value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @return temperatureGraphs
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getTemperatureGraphs() {
        return temperatureGraphs;
    }


    /**
     * Sets the temperatureGraphs value for this SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.
     * 
     * @param temperatureGraphs
     */
    public void setTemperatureGraphs(SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] temperatureGraphs) {
        this.temperatureGraphs = temperatureGraphs;
    }

    /**
     * Non-null only while equals is comparing this instance with the object it holds.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs)) return false;
        SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs other = (SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs) obj;
        // On re-entry, this returns true only for the object already being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals requires equal length and pairwise equal elements in the same order, with
        // nulls matching nulls. So [a, b] equals [a, b] but not [b, a]. A null array matches only
        // a null array; null against an empty array gives false.
        _equals = 
            ((this.rawData==null && other.getRawData()==null) || 
             (this.rawData!=null &&
              java.util.Arrays.equals(this.rawData, other.getRawData()))) &&
            ((this.speedGraphs==null && other.getSpeedGraphs()==null) || 
             (this.speedGraphs!=null &&
              java.util.Arrays.equals(this.speedGraphs, other.getSpeedGraphs()))) &&
            ((this.temperatureGraphs==null && other.getTemperatureGraphs()==null) || 
             (this.temperatureGraphs!=null &&
              java.util.Arrays.equals(this.temperatureGraphs, other.getTemperatureGraphs())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Returns 0 for a call that re-enters while this instance's hash is being computed.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds the hashCode of every qualifying element across all three
        // arrays. Null arrays and empty arrays therefore both contribute nothing, even though
        // equals tells them apart.
        int _hashCode = 1;
        if (getRawData() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRawData());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getRawData(), i);
                // Null elements and elements that are themselves arrays are skipped. Because the
                // sum ignores position, [a, b] and [b, a] hash alike while comparing unequal.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSpeedGraphs() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSpeedGraphs());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getSpeedGraphs(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTemperatureGraphs() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTemperatureGraphs());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getTemperatureGraphs(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared so later calls compute the sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
