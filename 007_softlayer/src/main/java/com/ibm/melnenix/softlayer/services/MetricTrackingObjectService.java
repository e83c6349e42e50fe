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
		// Only the attribute name, reply class and flag are forwarded here; startDateTime,
		// endDateTime, type and rollupSeconds appear in the signature but are not part of the
		// call.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("BandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthData( Calendar startDateTime, Calendar endDateTime,  String type,  Integer rollupSeconds,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Same forwarding as the unmasked overload, with the mask added as the last argument; the
		// date range, type and rollup values are likewise not passed on.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("BandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask);
	}

	/**
	 * Returns a BigInteger, so a total larger than a long is not cut short when it is bound.
	 */
	public BigInteger getBandwidthTotal( Calendar startDateTime, Calendar endDateTime,  String direction,  String type ) throws SoftLayerObjectReadException {
		// The direction and type arguments appear in the signature but are not part of this call.
		return super.<BigInteger>getAttribute("BandwidthTotal", BigInteger.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
 * @return <b>BigInteger</b>
* @throws SoftLayerObjectReadException
 */
public BigInteger getBandwidthTotal( Calendar startDateTime, Calendar endDateTime,  String direction,  String type,  Set<String> mask ) throws SoftLayerObjectReadException {
		// The mask is the only argument passed on besides the attribute name, reply class and
		// flag.
		return super.<BigInteger>getAttribute("BandwidthTotal", BigInteger.class, true, mask);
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
	 * The graphType argument appears in the signature but is not part of the call.
	 */
	public SoftLayer_Container_Metric_Tracking_Object_Summary getSummary( String graphType ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Summary>getAttribute("Summary", SoftLayer_Container_Metric_Tracking_Object_Summary.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Metric_Tracking_Object_Summary getSummary( String graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Only the mask is forwarded; graphType is not part of this call.
		return super.<SoftLayer_Container_Metric_Tracking_Object_Summary>getAttribute("Summary", SoftLayer_Container_Metric_Tracking_Object_Summary.class, true, mask);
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
	 * The graphContainer argument appears in the signature but is not part of the call, and the
	 * reply is bound to the same graph container class.
	 */
	public SoftLayer_Container_Graph getCustomGraphData( SoftLayer_Container_Graph graphContainer ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Graph>getAttribute("CustomGraphData", SoftLayer_Container_Graph.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Graph getCustomGraphData( SoftLayer_Container_Graph graphContainer,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Only the mask is forwarded; graphContainer is not part of this call.
		return super.<SoftLayer_Container_Graph>getAttribute("CustomGraphData", SoftLayer_Container_Graph.class, true, mask);
	}

	/**
	 * The date range and graphType array appear in the signature but are not part of the call.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Container_Metric_Tracking_Object_Details[] getDetailsForDateRange( Calendar startDate, Calendar endDate,  String[] graphType ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Details[]>getAttribute("DetailsForDateRange", SoftLayer_Container_Metric_Tracking_Object_Details[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Container_Metric_Tracking_Object_Details[] getDetailsForDateRange( Calendar startDate, Calendar endDate,  String[] graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Tracking_Object_Details[]>getAttribute("DetailsForDateRange", SoftLayer_Container_Metric_Tracking_Object_Details[].class, true, mask);
	}

	/**
	 * Seven arguments describe the graph, none of them part of this call; only the attribute name,
	 * reply class and flag are sent.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthGraph( Calendar startDateTime, Calendar endDateTime,  String graphType,  Integer fontSize,  Integer graphWidth,  Integer graphHeight,  Boolean doNotShowTimeZone ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("BandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthGraph( Calendar startDateTime, Calendar endDateTime,  String graphType,  Integer fontSize,  Integer graphWidth,  Integer graphHeight,  Boolean doNotShowTimeZone,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Only the mask is forwarded; the graph settings are not part of this call.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("BandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask);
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
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("Graph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getGraph( Calendar startDateTime, Calendar endDateTime,  String[] graphType,  Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("Graph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask);
	}

	/**
	 * validTypes and summaryPeriod appear in the signature but are not part of the call, and
	 * neither are the dates.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Metric_Tracking_Object_Data[] getSummaryData( Calendar startDateTime, Calendar endDateTime,  SoftLayer_Container_Metric_Data_Type[] validTypes,  Integer summaryPeriod ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("SummaryData", SoftLayer_Metric_Tracking_Object_Data[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Metric_Tracking_Object_Data[] getSummaryData( Calendar startDateTime, Calendar endDateTime,  SoftLayer_Container_Metric_Data_Type[] validTypes,  Integer summaryPeriod,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Only the mask is forwarded; the dates, valid types and summary period are not part of
		// this call.
		return super.<SoftLayer_Metric_Tracking_Object_Data[]>getAttribute("SummaryData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask);
	}

	/**
	 * Reads the BackboneBandwidthGraph attribute of this object.
	 * 
	 * @return SoftLayer_Container_Bandwidth_GraphOutputs
	* @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBackboneBandwidthGraph( String graphTitle ) throws SoftLayerObjectReadException {
		// The graphTitle argument appears in the signature but is not part of the call.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("BackboneBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true);
	}
	/**
 * Reads the BackboneBandwidthGraph attribute of this object, using a mask to describe the data that will be returned.
 * 
 * @return SoftLayer_Container_Bandwidth_GraphOutputs
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Bandwidth_GraphOutputs getBackboneBandwidthGraph( String graphTitle,  Set<String> mask ) throws SoftLayerObjectReadException {
		// Only the mask is forwarded; graphTitle is not part of this call.
		return super.<SoftLayer_Container_Bandwidth_GraphOutputs>getAttribute("BackboneBandwidthGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask);
	}
}
