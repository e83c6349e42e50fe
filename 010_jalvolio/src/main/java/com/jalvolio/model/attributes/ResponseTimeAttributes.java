package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ResponseTime;
import com.jalvolio.system.attributes.NodeAttributes;

/**
  * This class provides access to the ResponseTime Entity attributes.
  */
public class ResponseTimeAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a ResponseTime record.
	 */
	public ResponseTimeAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute from ResponseTime.DEFINITION.
	 */
	public ResponseTimeAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Identifier of the entity.
	  */
	public AttributePath id() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * The node for this entity.
	  */
	public NodeAttributes node() {
		// NodeAttributes comes from the system attributes package, unlike the other typed paths in
		// this file. The path continues into node attributes.
		return new NodeAttributes(this, ResponseTime.DEFINITION.getAttribute("node"));
	}
	
	
	/**
	  * Entity creation date.
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * The first request date.
	  */
	public AttributePath firstRequestDate() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("firstRequestDate"));
	}
	
	
	/**
	  * The last request date.
	  */
	public AttributePath lastRequestDate() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("lastRequestDate"));
	}
	
	
	/**
	  * The number of requests.
	  */
	public AttributePath noOfRequests() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("noOfRequests"));
	}
	
	
	/**
	  * Response Time Threshold for the first percentile.
	  */
	public AttributePath firstPercentileThreshold() {
		// The four percentiles each come as a threshold and value pair. Each of the eight methods
		// looks up its own attribute name, so adding a percentile means adding two methods.
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("firstPercentileThreshold"));
	}
	
	
	/**
	  * Response Time Value for the first percentile.
	  */
	public AttributePath firstPercentileValue() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("firstPercentileValue"));
	}
	
	
	/**
	  * Response Time Threshold for the second percentile.
	  */
	public AttributePath secondPercentileThreshold() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("secondPercentileThreshold"));
	}
	
	
	/**
	  * Response Time Value for the second percentile.
	  */
	public AttributePath secondPercentileValue() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("secondPercentileValue"));
	}
	
	
	/**
	  * Response Time Threshold for the third percentile.
	  */
	public AttributePath thirdPercentileThreshold() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("thirdPercentileThreshold"));
	}
	
	
	/**
	  * Response Time Value for the third percentile.
	  */
	public AttributePath thirdPercentileValue() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("thirdPercentileValue"));
	}
	
	
	/**
	  * Response Time Threshold for the fourth percentile.
	  */
	public AttributePath fourthPercentileThreshold() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("fourthPercentileThreshold"));
	}
	
	
	/**
	  * Response Time Value for the fourth percentile.
	  */
	public AttributePath fourthPercentileValue() {
		return new AttributePath(this, ResponseTime.DEFINITION.getAttribute("fourthPercentileValue"));
	}
	

}
