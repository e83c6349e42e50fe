package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Data_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Tracking_Object_Details;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Tracking_Object_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Set;

/**
 * Each public method forwards to the base class with the attribute name after "get", the class to
 * bind the reply to and a flag; the overloads that take a mask also forward it to narrow the
 * returned fields.
 */
public class MetricTrackingObjectService extends BaseService {

	
	/**
	 * This service contains all operations related to the SoftLayer_Metric_Tracking_Object.
	 */
	public MetricTrackingObjectService(SoftLayerConnection con) {
		// Builds the service with only a connection, so the per-object reads below have no id or
		// global identifier of their own.
		super(con);
	}
	
	/**
	 * Builds out an Metric Tracking Object Service object with passed in parameters
	 * 
	 * @param con SoftLayer Connection
	 * @param id Object ID, SoftLayer assigned ID in SoftLayer Environment
	 * @param globalIdentifier Global Identifier
	 */
	public MetricTrackingObjectService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Binds the service to one tracking object by id and global identifier; the reads that
		// pass true as their flag are made against this object.
		super(con, id, globalIdentifier);
	}

	/**
	 * The unchecked warning is silenced because the reply is bound to an array class supplied at
	 * run time.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthData( Calendar startDateTime, Calendar endDateTime,  String type,  Integer rollupSeconds ) throws SoftLayerObjectReadException {
		// startDateTime, endDateTime, type and rollupSeconds are sent as the call's arguments, in
		// that order.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>execute("getBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime, type, rollupSeconds);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthData( Calendar startDateTime, Calendar endDateTime,  String type,  Integer rollupSeconds,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Same arguments as the unmasked overload, with the mask on the result.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>execute("getBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime, type, rollupSeconds);
	}

	/**
	 * Returns a BigInteger, so a total larger than a long is not cut short when it is bound.
	 */
	public BigInteger getBandwidthTotal( Calendar startDateTime, Calendar endDateTime,  String direction,  String type ) throws SoftLayerObjectReadException {
		// The date range, direction and type are sent as the call's arguments, in that order.
		return super.<BigInteger>execute("getBandwidthTotal", BigInteger.class, true, startDateTime, endDateTime, direction, type);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
 * @return <b>BigInteger</b>
* @throws SoftLayerObjectReadException
 */
public BigInteger getBandwidthTotal( Calendar startDateTime, Calendar endDateTime,  String direction,  String type,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Same arguments as the unmasked overload, with the mask on the result.
		return super.<BigInteger>execute("getBandwidthTotal", BigInteger.class, true, mask, startDateTime, endDateTime, direction, type);
	}

	/**
	 * Takes no arguments and reads the array of metric data types bound to this object.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Container_Metric_Data_Type[] getMetricDataTypes() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Data_Type[]>getAttribute("MetricDataTypes", SoftLayer_Container_Metric_Data_Type[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Container_Metric_Data_Type[] getMetricDataTypes( Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		// start and end are forwarded after the mask and bound the slice of the returned array.
		return super.<SoftLayer_Container_Metric_Data_Type[]>getAttribute("MetricDataTypes", SoftLayer_Container_Metric_Data_Type[].class, true, mask, start, end);
	}

	/**
	 * Reads minimum and maximum bandwidth values as an array of tracking data entries.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthMinMax() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("BandwidthMinMax", SoftLayer_Metric_Tracking_Object_Data[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthMinMax( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("BandwidthMinMax", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask);
	}

	/**
	 * graphType is sent as the call's argument.
	 */
	public SoftLayer_Container_Metric_Tracking_Object_Summary getSummary( String graphType ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Summary>execute("getSummary", SoftLayer_Container_Metric_Tracking_Object_Summary.class, true, graphType);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Metric_Tracking_Object_Summary getSummary( String graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		// graphType is sent as the call's argument, with the mask on the result.
		return super.<SoftLayer_Container_Metric_Tracking_Object_Summary>execute("getSummary", SoftLayer_Container_Metric_Tracking_Object_Summary.class, true, mask, graphType);
	}

	public SoftLayer_Metric_Tracking_Object_Type getType() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Type>getAttribute("Type", SoftLayer_Metric_Tracking_Object_Type.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Metric_Tracking_Object_Type getType( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Type>getAttribute("Type", SoftLayer_Metric_Tracking_Object_Type.class, true, mask);
	}

	/**
	 * graphContainer is sent as the call's argument; being a datatype object, it needs the complex
	 * form of the call, which throws UnsupportedOperationException. The reply is bound to the same
	 * graph container class.
	 */
	public SoftLayer_Container_Graph getCustomGraphData( SoftLayer_Container_Graph graphContainer ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Graph>execute("getCustomGraphData", SoftLayer_Container_Graph.class, true, graphContainer);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Graph getCustomGraphData( SoftLayer_Container_Graph graphContainer,  Set<String> mask ) throws SoftLayerObjectReadException {
		// graphContainer is sent as in the overload above, with the mask on the result.
		return super.<SoftLayer_Container_Graph>execute("getCustomGraphData", SoftLayer_Container_Graph.class, true, mask, graphContainer);
	}

	/**
	 * The date range and graphType array are sent as the call's arguments; the array needs the
	 * complex form of the call, which throws UnsupportedOperationException.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Container_Metric_Tracking_Object_Details[] getDetailsForDateRange( Calendar startDate, Calendar endDate,  String[] graphType ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Details[]>execute("getDetailsForDateRange", SoftLayer_Container_Metric_Tracking_Object_Details[].class, true, startDate, endDate, graphType);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Container_Metric_Tracking_Object_Details[] getDetailsForDateRange( Calendar startDate, Calendar endDate,  String[] graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Details[]>execute("getDetailsForDateRange", SoftLayer_Container_Metric_Tracking_Object_Details[].class, true, mask, startDate, endDate, graphType);
	}

	/**
	 * Seven arguments describe the graph; all are sent as the call's arguments, in that order.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthGraph( Calendar startDateTime, Calendar endDateTime,  String graphType,  Integer fontSize,  Integer graphWidth,  Integer graphHeight,  Boolean doNotShowTimeZone ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime, graphType, fontSize, graphWidth, graphHeight, doNotShowTimeZone);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthGraph( Calendar startDateTime, Calendar endDateTime,  String graphType,  Integer fontSize,  Integer graphWidth,  Integer graphHeight,  Boolean doNotShowTimeZone,  Set<String> mask ) throws SoftLayerObjectReadException {
		// The graph settings are sent as in the overload above, with the mask on the result.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime, graphType, fontSize, graphWidth, graphHeight, doNotShowTimeZone);
	}

	/**
	 * Reads the tracking object this service is bound to.
	 */
	public SoftLayer_Metric_Tracking_Object getObject() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object>getAttribute("Object", SoftLayer_Metric_Tracking_Object.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Metric_Tracking_Object getObject( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object>getAttribute("Object", SoftLayer_Metric_Tracking_Object.class, true, mask);
	}

	/**
	 * Shares its reply class with getBandwidthGraph, so callers read both through the same graph
	 * output type.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getGraph( Calendar startDateTime, Calendar endDateTime,  String[] graphType ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime, graphType);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getGraph( Calendar startDateTime, Calendar endDateTime,  String[] graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime, graphType);
	}

	/**
	 * The dates, validTypes and summaryPeriod are sent as the call's arguments; validTypes, being
	 * datatype objects, needs the complex form of the call, which throws
	 * UnsupportedOperationException.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Metric_Tracking_Object_Data[] getSummaryData( Calendar startDateTime, Calendar endDateTime,  SoftLayer_Container_Metric_Data_Type[] validTypes,  Integer summaryPeriod ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>execute("getSummaryData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime, validTypes, summaryPeriod);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Metric_Tracking_Object_Data[] getSummaryData( Calendar startDateTime, Calendar endDateTime,  SoftLayer_Container_Metric_Data_Type[] validTypes,  Integer summaryPeriod,  Set<String> mask ) throws SoftLayerObjectReadException {
		// The dates, valid types and summary period are sent as in the overload above, with the
		// mask on the result.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>execute("getSummaryData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime, validTypes, summaryPeriod);
	}

	/**
	 * Reads the BackboneBandwidthGraph attribute of this object.
	 * 
	 * @return SoftLayer_Container_Bandwidth_GraphOutputs
	* @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBackboneBandwidthGraph( String graphTitle ) throws SoftLayerObjectReadException {
		// graphTitle is sent as the call's argument.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getBackboneBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, graphTitle);
	}
	/**
 * Reads the BackboneBandwidthGraph attribute of this object, using a mask to describe the data that will be returned.
 * 
 * @return SoftLayer_Container_Bandwidth_GraphOutputs
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getBackboneBandwidthGraph( String graphTitle,  Set<String> mask ) throws SoftLayerObjectReadException {
		// graphTitle is sent as the call's argument, with the mask on the result.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>execute("getBackboneBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, graphTitle);
	}
}
