/*
 * Tracks, per thread, whether the current work comes from a web service request, which API version
 * that request uses and whether attribute sizes should be validated, and carries a per-request map
 * from Persistent objects to converted values. All of this lives in one ThreadLocal holding a
 * detail object. startWebServiceRequest installs a new web-service detail and endWebServiceRequest
 * installs a new non-web-service one, so start and end should be paired on the same thread; a
 * pooled thread otherwise keeps the last request's state. The query methods read whatever detail
 * is current, and a thread that never called start sees the initial non-web-service detail.
 */
package com.jalvolio.service;

import com.jalvolio.batch.generic.BatchUploadContext;
import com.jalvolio.or.Persistent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Determines if a thread is associated with a web service request or
 * a batch job.
 *
 */
public final class ServiceRequestContext {

    /**
     * Each thread lazily gets its own default detail: not a web service request and no version,
     * which leaves attribute size validation on.
     */
    private static final ThreadLocal<ServiceRequestContextDetail> IS_WEB_SERVICE_REQUEST =
        new ThreadLocal<ServiceRequestContextDetail>() {
            @Override
            protected ServiceRequestContextDetail initialValue() {
                return new ServiceRequestContextDetail(Boolean.FALSE, null);
            }            
        };
    
    private ServiceRequestContext() {
    }


    /**
     * 
     * Returns true if the request has come through a web service or 
     * Batch job
     */
    public static boolean isServiceRequest() {
        // Batch jobs count too, so this is true when either the thread-local flag or the batch
        // context says so.
        if (isWebServiceRequest() || BatchUploadContext.isBatchJob()) {
        	return true;
        }
        return false;
    }
    
    /**
     * Returns true if this thread has been associated with a web service 
     * request.
     * 
     */
    public static boolean isWebServiceRequest() {
        ServiceRequestContextDetail contextDetail = IS_WEB_SERVICE_REQUEST.get();
        return contextDetail.isWebServiceReqest();
    }
    
	/**
	 * Null when the thread is outside a request or when the request was started without a version.
	 */
	public static String getWebServiceAPIVersion() {
		ServiceRequestContextDetail contextDetail = IS_WEB_SERVICE_REQUEST.get();
		return contextDetail.getWebServiceAPIVersion();
	}
    
	/**
	 * Defaults to true, and is false only when the request was started with one of the versions in
	 * the detail class's skip set.
	 */
	public static boolean shouldValidateAttributeSize() {
		ServiceRequestContextDetail contextDetail = IS_WEB_SERVICE_REQUEST.get();
		return contextDetail.shouldValidateAttributeSize();
	}
    
	/**
     * Associates the executing thread with a Web Service request
     */
    public static void startWebServiceRequest() {
        // The detail is replaced rather than changed, so each request gets a new, empty
        // converted-pojos map.
        ServiceRequestContextDetail serviceRequestContextDetail = 
            new ServiceRequestContextDetail(Boolean.TRUE, null);
        IS_WEB_SERVICE_REQUEST.set(serviceRequestContextDetail);
    }
    
    public static void startWebServiceRequest(String version) {
        ServiceRequestContextDetail serviceRequestContextDetail = 
            new ServiceRequestContextDetail(Boolean.TRUE, version);
        IS_WEB_SERVICE_REQUEST.set(serviceRequestContextDetail);
    }
    
    /**
     * Disassociates the current thread from the Web Service request
     */
    public static void endWebServiceRequest() {
        ServiceRequestContextDetail serviceRequestContextDetail = 
            new ServiceRequestContextDetail(Boolean.FALSE, null);
        // After this the thread reads as a non-web-service thread with no version and an empty
        // converted map, the same as the initial value.
        IS_WEB_SERVICE_REQUEST.set(serviceRequestContextDetail);
    }
    
    /**
     * The map belongs to the current detail, so entries added during a request are gone once start
     * or end installs a new detail.
     */
    public static Map<Persistent, Object> getConvertedPojos() {
        ServiceRequestContextDetail contextDetail = IS_WEB_SERVICE_REQUEST.get();
        return contextDetail.getConvertedPojos();
    }
    
    private static class ServiceRequestContextDetail {
    	boolean isWebServiceRequest = false;
        String webServiceAPIVersion = null;
        boolean validateAttributeSize = true;
        /**
         * Shared by all instances; a request started with a version in this set turns attribute
         * size validation off.
         */
        private static Set<String> s_skipValidationWebServiceAPIs = new HashSet<String>();
        static {
            s_skipValidationWebServiceAPIs.add("v10_0_1_0");
            s_skipValidationWebServiceAPIs.add("v10_0_2_0");
            s_skipValidationWebServiceAPIs.add("v10_0_2_2");
            s_skipValidationWebServiceAPIs.add("v10_0_2_7");
        }
        private Map<Persistent, Object> _convertedPojos = new HashMap<Persistent, Object> ();
        
        public ServiceRequestContextDetail(boolean isWebServiceReqest, String webServiceAPIVersion) {
        	this.isWebServiceRequest = isWebServiceReqest;
        	this.webServiceAPIVersion = webServiceAPIVersion;
        	// A null version is not in the set, since HashSet accepts null lookups, so validation
        	// stays on.
        	if(s_skipValidationWebServiceAPIs.contains( webServiceAPIVersion )) {
        		validateAttributeSize = false;
        	} else {
        		validateAttributeSize = true;
        	}
        	if(!isWebServiceReqest) {
        		_convertedPojos.clear();
            }
        }
        
        public Map<Persistent, Object> getConvertedPojos() {
        	return _convertedPojos;
        }
        
        public boolean isWebServiceReqest() {
        	return this.isWebServiceRequest;
        }
        public String getWebServiceAPIVersion() {
        	return this.webServiceAPIVersion;
        }
        public boolean shouldValidateAttributeSize() {
        	return this.validateAttributeSize;
        }
    }
}
