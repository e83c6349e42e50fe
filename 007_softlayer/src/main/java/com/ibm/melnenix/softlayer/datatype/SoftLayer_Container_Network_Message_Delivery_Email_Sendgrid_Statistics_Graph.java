/*
 * Carries a graph result made of an error string, raw image bytes and a title, as a serializable
 * bean set through its constructor or setters. The byte array is stored and returned as the same
 * reference, not copied, so changes the caller makes to it later show up here and in equals and
 * hashCode. Equality compares the image by content, and the hash sums the individual byte values.
 * Two instances holding equal bytes in separate arrays therefore agree on both.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph  implements java.io.Serializable {
	private static final long serialVersionUID = 368667365052886876L;

	private java.lang.String graphError;

    /**
     * Raw image bytes, possibly null; shared by reference with whoever set or read them.
     */
    private byte[] graphImage;

    private java.lang.String graphTitle;

    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph() {
    }

    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph(
           java.lang.String graphError,
           byte[] graphImage,
           java.lang.String graphTitle) {
           this.graphError = graphError;
           // Keeps the caller's array itself, so edits to it after construction change this
           // object.
           this.graphImage = graphImage;
           this.graphTitle = graphTitle;
    }


    /**
     * Gets the graphError value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @return graphError
     */
    public java.lang.String getGraphError() {
        return graphError;
    }


    /**
     * Sets the graphError value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @param graphError
     */
    public void setGraphError(java.lang.String graphError) {
        this.graphError = graphError;
    }


    /**
     * Gets the graphImage value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @return graphImage
     */
    public byte[] getGraphImage() {
        return graphImage;
    }


    /**
     * Sets the graphImage value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @param graphImage
     */
    public void setGraphImage(byte[] graphImage) {
        this.graphImage = graphImage;
    }


    /**
     * Gets the graphTitle value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @return graphTitle
     */
    public java.lang.String getGraphTitle() {
        return graphTitle;
    }


    /**
     * Sets the graphTitle value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.
     * 
     * @param graphTitle
     */
    public void setGraphTitle(java.lang.String graphTitle) {
        this.graphTitle = graphTitle;
    }

    /**
     * Records the object under comparison so a re-entrant equals returns by identity instead of
     * recursing; it is cleared when the comparison finishes.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph)) return false;
        SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph other = (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Strings compare with equals and the image with Arrays.equals, so two distinct arrays
        // with the same length and bytes count as equal, while null matches only null.
        _equals = true && 
            ((this.graphError==null && other.getGraphError()==null) || 
             (this.graphError!=null &&
              this.graphError.equals(other.getGraphError()))) &&
            ((this.graphImage==null && other.getGraphImage()==null) || 
             (this.graphImage!=null &&
              java.util.Arrays.equals(this.graphImage, other.getGraphImage()))) &&
            ((this.graphTitle==null && other.getGraphTitle()==null) || 
             (this.graphTitle!=null &&
              this.graphTitle.equals(other.getGraphTitle())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null part, so an object with every field null hashes to 1.
        int _hashCode = 1;
        if (getGraphError() != null) {
            _hashCode += getGraphError().hashCode();
        }
        if (getGraphImage() != null) {
            // Walks the array through reflection, boxing each element to a Byte whose hash is its
            // signed value. For example, bytes {1, -2} add 1 + (-2) = -1, giving 0 when error and
            // title are null.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getGraphImage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getGraphImage(), i);
                // Only skips null or nested array elements, and a boxed byte is never either, so
                // every byte is added.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getGraphTitle() != null) {
            _hashCode += getGraphTitle().hashCode();
        }
        // Clears the re-entrancy flag so later calls compute the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
