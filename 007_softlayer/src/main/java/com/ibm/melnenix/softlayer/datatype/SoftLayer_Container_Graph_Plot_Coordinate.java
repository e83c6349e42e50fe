/*
 * Holds three nullable Float coordinates, xValue, yValue and zValue, which are filled through the
 * constructor or the setters. equals compares the three with Float.equals, and hashCode adds up
 * their hash codes. Both methods are synchronized on the instance and guarded by per-instance
 * fields against re-entrant calls.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Graph_Plot_Coordinate  implements java.io.Serializable {
    private static final long serialVersionUID = -4655255650863313968L;

	private Float xValue;

	private Float yValue;

	private Float zValue;

    /**
     * Leaves all three coordinates null, and a null coordinate matches only another null one.
     */
    public SoftLayer_Container_Graph_Plot_Coordinate() {
    }

    public SoftLayer_Container_Graph_Plot_Coordinate(
           Float xValue,
           Float yValue,
           Float zValue) {
           this.xValue = xValue;
           this.yValue = yValue;
           this.zValue = zValue;
    }


    /**
     * Gets the xValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @return xValue
     */
    public Float getXValue() {
        return xValue;
    }


    /**
     * Sets the xValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @param xValue
     */
    public void setXValue(Float xValue) {
        this.xValue = xValue;
    }


    /**
     * Gets the yValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @return yValue
     */
    public Float getYValue() {
        return yValue;
    }


    /**
     * Sets the yValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @param yValue
     */
    public void setYValue(Float yValue) {
        this.yValue = yValue;
    }


    /**
     * Gets the zValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @return zValue
     */
    public Float getZValue() {
        return zValue;
    }


    /**
     * Sets the zValue value for this SoftLayer_Container_Graph_Plot_Coordinate.
     * 
     * @param zValue
     */
    public void setZValue(Float zValue) {
        this.zValue = zValue;
    }

	/**
	 * Holds the object being compared while equals runs and is null otherwise, so a nested call
	 * can tell a cycle back to that object from a new comparison.
	 */
	private Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Graph_Plot_Coordinate))
			return false;
		SoftLayer_Container_Graph_Plot_Coordinate other = (SoftLayer_Container_Graph_Plot_Coordinate) obj;
		// During an outer comparison on this instance, this answers true only for the object
		// already being compared.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; a
		// coordinate that is null on one side only makes the result false.
		_equals = true
				&& ((this.xValue == null && other.getXValue() == null) || (this.xValue != null && this.xValue
						.equals(other.getXValue())))
				&& ((this.yValue == null && other.getYValue() == null) || (this.yValue != null && this.yValue
						.equals(other.getYValue())))
				&& ((this.zValue == null && other.getZValue() == null) || (this.zValue != null && this.zValue
						.equals(other.getZValue())));
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Marks a hash computation in progress, so a nested call returns 0 instead of recursing.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Adds Float hash codes, which are the floats' bit patterns, to a start of 1. For example,
		// x = 1.0f with y and z null gives 1 + 1065353216 = 1065353217.
		int _hashCode = 1;
		if (getXValue() != null) {
			_hashCode += getXValue().hashCode();
		}
		if (getYValue() != null) {
			_hashCode += getYValue().hashCode();
		}
		if (getZValue() != null) {
			_hashCode += getZValue().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

}
