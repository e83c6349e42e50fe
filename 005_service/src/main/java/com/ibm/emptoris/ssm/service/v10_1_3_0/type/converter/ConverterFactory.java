/*
 * Converts business objects to web service objects. Each result is cached in the converted objects
 * of ServiceRequestContext, so an object reached again during the same request returns the
 * instance already made. convert picks a converter, creates the instance, registers it and only
 * then fills its fields. That order lets recursive conversions of related objects find the
 * instance in the cache.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_3_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;

import java.util.Map;

public class ConverterFactory {

	private static final ConverterFactory s_instance = new ConverterFactory();

	private ConverterFactory() {
	}

	public static ConverterFactory getInstance() {
		return s_instance;
	}

	@SuppressWarnings("unchecked")
	public Map<Persistent, Object> getConvertedPojos() {
		return ServiceRequestContext.getConvertedPojos();
	}	

	/**
	 * Empties the converted objects of the current request, so no conversion outlives it.
	 */
	public void clearConvertedPojos() {
		getConvertedPojos().clear();
	}

	public <T> T convert(Persistent persistent,boolean isLinked,Class<T> clazz) throws RMException {
		T newWsObject = null;
		// A null persistent skips everything and returns null.
		if (persistent != null) {
			Converter converter = null;
			// The converter comes from the class mapped to the object's definition. When no class
			// is mapped, getType throws, and the converter of the requested class is used instead.
			try {
				converter = s_instance.getConverter(BODFactory.getInstance().getType(persistent.getDefinition()));
			}
			catch (Exception e)
			{
				// no mapped type; fall back to the converter of the requested class
			}
			if (converter == null) {
				converter = s_instance.getConverter(clazz);
				
			}
			// The instance is created before the cache lookup. When a cached object exists, this
			// instance serves only to compare classes.
			newWsObject = converter.newPojoInstance(persistent,isLinked,clazz);
			if (containsConvertedPojo(persistent)) {
				T wsObject = (T) getFromConvertedPojos(persistent);
				// A cached object is reused only when it is null or of the same class as the new
				// one. For example, an object first converted as a key and now asked for as a full
				// type is converted again and replaces the cache entry.
				if (wsObject == null || wsObject.getClass().equals(newWsObject.getClass())) {
					ServiceUtility.s_log.debug("using the already converted pojo type:"+((clazz != null && clazz.getName()!= null) ? clazz.getName(): "null"));
					return wsObject;
				}
			}
			ServiceUtility.s_log.debug("converting type:"+(persistent==null?"null":persistent.getDefinition().getName()));
			
			// Registered before the fields are filled, so a reference back to this object during
			// convertFromBusinessObject gets this instance instead of recursing.
			addToConvertedPojos(persistent, newWsObject);
			
			converter.convertFromBusinessObject(persistent, newWsObject);
		}
		return newWsObject;
	}

	
	private Converter _basicConverter;
	/**
	 * The class must carry PersistentType. Converter.class as the converterClass selects one
	 * shared converter that creates the instance but fills no fields. Any other converter class is
	 * instantiated anew on each call.
	 */
	private <T> Converter getConverter(Class<T> clazz) throws RMException {
		PersistentType persistentType = clazz.getAnnotation(PersistentType.class);
		Class<? extends Converter> converterClass = persistentType.converterClass();
		if(converterClass.equals(Converter.class)) {
			if(_basicConverter==null){
				_basicConverter = new Converter(){
	
					public <T> T newPojoInstance(Persistent businessObject,boolean isLinked,Class<T> clazz) throws RMException {
						T converted = null;
						try
						{
							converted = clazz.newInstance();
						}catch (Exception e) {
							throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
						}
						return converted;
					}
	
					public <T> void convertFromBusinessObject(Persistent businessObject, T converted) throws RMException {
						
					}
					};
			}
			return _basicConverter;
		}
		else { 
			try
			{
				return converterClass.newInstance();
			}catch (Exception e) {
				throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
			}
		}
	}
	
	/**
	 * The three cache helpers synchronize on the single factory instance.
	 */
	private synchronized void addToConvertedPojos(Persistent persistent,Object newWsObject) {
		s_instance.getConvertedPojos().put(persistent,newWsObject);
	}
	
	
	private synchronized Object getFromConvertedPojos(Persistent persistent) {
		return s_instance.getConvertedPojos().get(persistent);
	}
	
	private synchronized boolean containsConvertedPojo(Persistent persistent) {
		return s_instance.getConvertedPojos().containsKey(persistent);
	}
}
