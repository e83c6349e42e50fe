/*
 * Converts Persistent business objects into web-service objects and caches each result in the
 * per-request map held by ServiceRequestContext, so the same object converted twice in one request
 * can yield the same instance. convert picks a Converter from the PersistentType annotation of the
 * class that BODFactory maps to the object's definition, and falls back to the requested class
 * when there is no mapping. The chosen converter builds a new instance, which is put in the map
 * before convertFromBusinessObject fills it. Because of that order, any convert call for the same
 * object made during the fill finds the cached instance. clearConvertedPojos empties the map.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_7.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;

import java.util.Map;

public class ConverterFactory {
	//Singleton for object factory

	private final static ConverterFactory s_instance = new ConverterFactory();
	/**
	 * Holds a converter with only Converter's default behaviour. It is created on first need and
	 * then shared by every class whose annotation leaves converterClass as Converter itself.
	 */
	private Converter _basicConverter;
	
	private ConverterFactory(){

	}	


	public static ConverterFactory getInstance(){
		return s_instance;
	}

	public Map<Persistent,Object> getConvertedPojos(){
		return ServiceRequestContext.getConvertedPojos();
	}

	/**
	 * Empties the converted objects of the current request, so no conversion outlives it.
	 */
	public void clearConvertedPojos() {
		getConvertedPojos().clear();
	}
	
	public <T> T convert(Persistent persistent, boolean isLinked, Class<T> clazz) throws RMException {

		T newWsObject = null;
		if(persistent!=null){
			//use the business object definition to get a pojo converter
			//if no converter can be found use the class
			Converter converter = null;
			try{
				// If the definition has no mapped class, getType throws, the empty catch swallows
				// it, and converter stays null so the requested class decides below.
				Class<?> boType = BODFactory.getInstance().getType(persistent.getDefinition());
				converter = s_instance.getConverter(boType);
			}catch(Exception e){
				
			}

			if(converter == null){
				converter = s_instance.getConverter(clazz);
			}
			
			// The fresh instance is built before the cache check because its runtime class is what
			// a cached object is compared against.
			newWsObject = converter.newPojoInstance(persistent, isLinked,clazz);
			//if already converted return the converted object
			if(containsConvertedPojo(persistent)){
				T wsObject = (T) getFromConvertedPojos(persistent);
				// A cached entry is reused only when it is null or has exactly the same class as
				// the fresh instance. Otherwise control falls through and the new instance
				// replaces the entry.
				if(wsObject == null || wsObject.getClass().equals(newWsObject.getClass())){
					ServiceUtility.s_log.debug("using the already converted pojo type:"+(clazz == null || clazz.getName() == null?"null":clazz.getName()));
					return wsObject;
				}
			}
			ServiceUtility.s_log.debug("converting type:"+(persistent == null?"null":persistent.getDefinition().getName()));
			//convert the object
			addToConvertedPojos(persistent, newWsObject);
			converter.convertFromBusinessObject(persistent, newWsObject);
		}

		return newWsObject;

	}

	private <T> Converter getConverter(Class<T> clazz) throws RMException {
		Converter converter = null;
		PersistentType persistentType = clazz.getAnnotation(PersistentType.class);
		Class<? extends Converter> converterClass = persistentType.converterClass();
		// Converter.class as the annotation value means that no specific converter is registered.
		if(converterClass.equals(Converter.class)){
			//No converter is registered use basic converter instance
			if(_basicConverter == null){
				_basicConverter = new Converter(){};

			}
			converter =  _basicConverter;
		}else{
			try {
				// A registered converter class is instantiated on every call through its
				// no-argument constructor. Any failure is wrapped in RMException.
				converter = converterClass.newInstance();
			} catch (Exception e) {
				throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION,e);
			}
		}
		return converter;
	}


	/**
	 * These helpers lock on the singleton, so map access through them is serialized even if the
	 * request map itself is not thread-safe.
	 */
	private synchronized void addToConvertedPojos(Persistent persistent, Object newWsObject) {
		s_instance.getConvertedPojos().put(persistent, newWsObject);
	}


	private synchronized Object getFromConvertedPojos(Persistent persistent) {
		return s_instance.getConvertedPojos().get(persistent);
	}


	private synchronized boolean containsConvertedPojo(Persistent persistent) {
		return s_instance.getConvertedPojos().containsKey(persistent);	
	}
}
