package com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;

import java.util.Map;

/**
 * Represents an instance of a MDM object converter that can be retrieved using
 * the provided singleton instance.
 */

public class ConverterFactory {

	
	/**
	 * Eagerly created; the converter cache itself lives per request in ServiceRequestContext, not
	 * in this instance.
	 */
	private static final ConverterFactory s_instance = new ConverterFactory();

	private ConverterFactory() {
	}

	public static ConverterFactory getInstance() {
		return s_instance;
	}

	public Map<Persistent, Object> getConvertedPojos() {
		return ServiceRequestContext.getConvertedPojos();
	}

	/**
	 * Empties the converted objects of the current request, so no conversion outlives it.
	 */
	public void clearConvertedPojos() {
		getConvertedPojos().clear();
	}

	/**
	 * This method will convert the MDM Persistent object that is specified
	 * into the object being requested by the webservice request. 
	 * @param <T>
	 *            This is the pojo Webservice object being requested.
	 * 
	 * @param persistent
	 *            This is the persistent object that should be converted
	 * @param isLinked
	 *            passed on to the converter when creating the pojo instance
	 * @param clazz
	 *            This is the type to be converted to.
	 * @return Object Object represents the pojo populated with data from the
	 *         persistent parameter.
	 * @throws RMException
	 *             this represents an unexpected error, or one when
	 *             conversion is not supported.
	 */
	public <T> T convert(Persistent persistent, boolean isLinked, java.lang.Class<T> clazz) throws RMException{
		
		@SuppressWarnings("unchecked")
		T newWsObject = null;
		if(persistent != null) {
			Converter converter = null;
			try {
				// The converter is chosen from the pojo class mapped to the persistent's
				// definition; any failure there, including an unmapped definition, falls through
				// to the requested class.
				converter = s_instance.getConverter(BODFactory.getInstance().getType(persistent.getDefinition()));
			} catch(Exception e) {
				// fall back to the converter of the requested class below
			}
				
			if(converter == null) {
				// Here the requested class must carry PersistentType, otherwise getConverter fails
				// on the missing annotation.
				converter = s_instance.getConverter(clazz);
			}
			
			// An object that was already converted to the same pojo type is reused instead of
			// being converted again.
			newWsObject = converter.newPojoInstance(persistent, isLinked, clazz);
				
			// Reuse keeps repeated or cyclic references to the same persistent from being
			// converted twice within one request.
			if(containsConvertedPojo(persistent)) {

				T wsObject = (T) getFromConvertedPojos(persistent);
				// A cached null, or a cached pojo of exactly the same class as the fresh instance,
				// is returned; a different class means conversion into the new type continues.
				if(wsObject == null || wsObject.getClass().equals(newWsObject.getClass())) {
					ServiceUtility.s_log.debug("using the already converted pojo type:" + ((clazz == null || clazz.getName() == null) ? "null" : clazz.getName()));

					return wsObject;
				}
			}
			ServiceUtility.s_log.debug("converting type:" + ((persistent == null) ? "null" : persistent.getDefinition().getName()));
			
			
			
			// Registered before converting so that nested conversions reaching the same persistent
			// find this instance instead of recursing.
			addToConvertedPojos(persistent, newWsObject);		
			converter.convertFromBusinessObject(persistent, newWsObject);
		}
		return newWsObject;

	}

	private Converter _basicConverter;
	
	private <T> Converter getConverter(java.lang.Class<T> clazz) throws RMException {
		
		// determine what type of converter we need
		PersistentType persistentType = clazz.getAnnotation(PersistentType.class);
		Class<? extends Converter> converterClass =persistentType.converterClass();
		
		// Converter.class as the annotation value means no specific converter; one shared
		// anonymous default instance is then used.
		if(converterClass.equals(Converter.class))
		{
			// if we don't know what the converter is, use the default catch all converter
			if(_basicConverter == null) {
				_basicConverter = new Converter() {
				};
			}
			return _basicConverter;
			
		}
		else{
			try {
				// Specific converters get a fresh instance on every call and need a public
				// no-argument constructor.
				return converterClass.newInstance();
			} catch (Exception e) {
				throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
			}
		}
	}

	
	private synchronized void addToConvertedPojos(Persistent persistent, Object newWsObject) {
		s_instance.getConvertedPojos().put(persistent, newWsObject);
	}

	private synchronized Object getFromConvertedPojos(Persistent persistent) {
		return s_instance.getConvertedPojos().get(persistent);
	}

	private synchronized boolean containsConvertedPojo(Persistent persistent){
		return s_instance.getConvertedPojos().containsKey(persistent);
	}
}
