/*
 * Converts persistent business objects into service POJOs and remembers each result in a
 * converted-pojo map taken from ServiceRequestContext, so a persistent that is converted again
 * returns the existing POJO. convert picks a Converter from the target type's PersistentType
 * annotation, creates the new instance, checks the map, records the instance and only then fills
 * it. All three synchronized helpers go through getConvertedPojos and lock on this singleton.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0.type.converter;

import com.ibm.emptoris.ssm.service.v10_0_1_0.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_1_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;

import java.util.Map;

public class ConverterFactory {

	private final static ConverterFactory s_instance = new ConverterFactory();
	
	private ConverterFactory() {
	}
	
	public static ConverterFactory getInstance() {
		return s_instance;
	}
	
	public Map<Persistent,Object> getConvertedPojos() {
		return ServiceRequestContext.getConvertedPojos();
	}
	
	/**
	 * Shared default converter, created on first need by getConverter and reused for every target
	 * type whose annotation names the base Converter class.
	 */
	private Converter _basicConverter;
	
	@SuppressWarnings({ "rawtypes", "unchecked", "null" })
	public <T> T convert(Persistent pojo, boolean getAttrs, Class<T> targetType) throws RMException {
		
		Converter cvtr = s_instance.getConverter(targetType);
		// The instance is created before the map is checked so that its class can be compared with
		// the cached one. Example: a persistent already converted to type A and now requested as A
		// returns the cached A and drops the new instance; requested as B, the new B replaces the
		// map entry and is filled.
		T rtnval = (T)cvtr.newPojoInstance(pojo, getAttrs, targetType);
		
		if (containsConvertedPojo(pojo)) {
			Object tt = getFromConvertedPojos(pojo);
			//reuse the already converted pojo only if it has the same type as the new one
			if(tt == null || tt.getClass().equals(rtnval.getClass())) {
				ServiceUtility.s_log.debug("using the already converted pojo type:" + ((targetType != null && targetType.getName() != null) ? targetType.getName() : "null"));
				return (T) tt;
			}
		}
		
		ServiceUtility.s_log.debug("converting type:" + (pojo == null ? "null" : pojo.getDefinition().getName()));
		
		// Recorded before filling, so any convert call for the same persistent and type made while
		// convertFromBusinessObject runs gets this instance instead of starting another.
		addToConvertedPojos(pojo, rtnval);
		
		cvtr.convertFromBusinessObject(pojo, rtnval);
		
		return rtnval;
	}
	
	private <T> Converter getConverter(Class<T> targetType) throws RMException {
		
		PersistentType pojod = targetType.getAnnotation(PersistentType.class);
		// A converterClass equal to Converter itself means no custom converter. Any other class is
		// instantiated fresh on every call, and a failure to instantiate it is wrapped in
		// RMException.
		Class<? extends Converter> cc = pojod.converterClass();
		if(cc.equals(Converter.class)) {
			if(_basicConverter == null) _basicConverter = new Converter(){};
			return _basicConverter;
		}
		try {
			return cc.newInstance();
		}
		catch(Exception e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
		}
		
	}

	private synchronized void addToConvertedPojos(Persistent m, Object t) {
		s_instance.getConvertedPojos().put(m, t);
	}

	private synchronized Object getFromConvertedPojos(Persistent m) {
	   return s_instance.getConvertedPojos().get(m);
	}
	
	private synchronized boolean containsConvertedPojo(Persistent m) {
	   return s_instance.getConvertedPojos().containsKey(m);
	}
	
}
